/*
 * Builds a side menu of four rows and lights the chosen row. A click switches the host activity's
 * content fragment to the pager at the same index, then shows the content.
 */
package com.example.administrator.myapplicationn.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.example.administrator.myapplicationn.R;
import com.example.administrator.myapplicationn.activity.MainActivity;

/**
 * 侧滑菜单: 首页, 商圈, 我的, 设置, in the order of ContentFragment's pagers
 */
public class LeftMenuFragment extends BaseFragment implements View.OnClickListener {
    public LinearLayout ll_shouye, ll_shangquan, ll_wode, ll_shezhi;
    /**
     * Rows in pager order; a row's index is the position passed to switchPager.
     */
    private LinearLayout[] items;

    @Override
    public View initView() {
        View view = View.inflate(mActivity, R.layout.left_menu, null);
        ll_shouye = (LinearLayout) view.findViewById(R.id.ll_shouye);
        ll_shangquan = (LinearLayout) view.findViewById(R.id.ll_shangquan);
        ll_wode = (LinearLayout) view.findViewById(R.id.ll_wode);
        ll_shezhi = (LinearLayout) view.findViewById(R.id.ll_shezhi);
        items = new LinearLayout[]{ll_shouye, ll_shangquan, ll_wode, ll_shezhi};
        for (LinearLayout item : items) {
            item.setOnClickListener(this);
        }
        // Only the first row is highlighted here; the content fragment is not switched.
        markItem(0);
        return view;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < items.length; i++) {
            // Identity check, so only the four rows match and any other view does nothing.
            if (items[i] == v) {
                switchAndShowContent(i);
            }
        }
    }

    /** 切换到第 position 个页面, 标记该条目并关闭菜单 */
    public void switchAndShowContent(int position) {
        // The cast throws ClassCastException if the host is not MainActivity.
        MainActivity mainActivity = (MainActivity) mActivity;
        mainActivity.getContentFragment().switchPager(position);
        markItem(position);
        mainActivity.showContent();
    }

    private void markItem(int position) {
        for (int i = 0; i < items.length; i++) {
            // Example: position 2 makes ll_wode light gray and the rest white; a position outside
            // 0 to 3 leaves all rows white.
            items[i].setBackgroundColor(i == position ? Color.LTGRAY : Color.WHITE);
        }
    }
}
