/*
 * Main screen built on the sliding menu: ContentFragment fills the content frame and
 * LeftMenuFragment the menu behind it. Both are added under fixed tags, and the two getters look
 * them up by those tags. This lets the menu, the pagers and tests reach each other through the
 * activity.
 */
package com.example.administrator.myapplicationn.activity;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.example.administrator.myapplicationn.R;
import com.example.administrator.myapplicationn.fragment.ContentFragment;
import com.example.administrator.myapplicationn.fragment.LeftMenuFragment;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * 主界面: 内容 ContentFragment, 侧滑菜单 LeftMenuFragment
 */
public class MainActivity extends SlidingFragmentActivity {
    private static final String TAG_CONTENT = "content";
    private static final String TAG_LEFT_MENU = "left_menu";
    /**
     * Public so other classes can reach the loading indicator; it is found once in onCreate.
     */
    public ProgressBar pb_loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setBehindContentView(R.layout.menu_frame);
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        // Both fragments go in one transaction. replace is used rather than add, so a re-created
        // activity swaps in new instances. The commit runs later, so the getters below return null
        // until it has executed.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main, new ContentFragment(), TAG_CONTENT)
                .replace(R.id.fl_left, new LeftMenuFragment(), TAG_LEFT_MENU)
                .commit();
    }

    public LeftMenuFragment getLeftFragment() {
        return (LeftMenuFragment) getSupportFragmentManager().findFragmentByTag(TAG_LEFT_MENU);
    }

    public ContentFragment getContentFragment() {
        return (ContentFragment) getSupportFragmentManager().findFragmentByTag(TAG_CONTENT);
    }
}
