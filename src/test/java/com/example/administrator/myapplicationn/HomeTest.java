/*
 * Robolectric tests of the home, 商圈 and 设置 pagers against the stub server. They cover banner and
 * list loading, pull-to-load-more and the end-of-data toast, opening a business from a row,
 * switching pagers from the shortcuts and the menu, the 商圈 list, cache cleaning that keeps the
 * login, and running without the server or without any network. rows counts only data rows, and
 * pull fakes a finger drag.
 */
package com.example.administrator.myapplicationn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.myapplicationn.activity.MainActivity;
import com.example.administrator.myapplicationn.fragment.ContentFragment;
import com.example.administrator.myapplicationn.utils.CacheUtils;
import com.example.administrator.myapplicationn.view.ShangQuanItemDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeTest extends AppTest {

    @Test
    public void homeFillsBannerAndListAndPullingShowsTheRest() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PullToRefreshListView lv = activity.findViewById(R.id.lv);
        // Seven data rows are expected once the first page has loaded; headers are not counted.
        waitFor(() -> rows(lv.getRefreshableView()) == 7);
        // the banner turns after 3.5 s and then shows the pictures of the 3 businesses with is_slide 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        LinearLayout points = activity.findViewById(R.id.ll_tab_detail_point_group);
        // One point view per banner picture.
        assertEquals(3, points.getChildCount());
        ViewPager vp = activity.findViewById(R.id.vp);
        // The pager must be laid out and its last page's image must have loaded as a bitmap, not
        // just a placeholder.
        waitFor(() -> vp.getHeight() > 0 && ((ImageView) vp.getChildAt(vp.getChildCount() - 1)).getDrawable() instanceof BitmapDrawable);

        // The observer sits on the adapter shown now, so told only becomes true if the new rows
        // are announced through that same adapter rather than a replacement.
        AtomicBoolean told = new AtomicBoolean();
        lv.getRefreshableView().getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                told.set(true);
            }
        });
        pull(lv);
        // The first pull adds three rows, going from 7 to 10, and the refresh indicator must have
        // stopped.
        waitFor(() -> rows(lv.getRefreshableView()) == 10 && !lv.isRefreshing() && told.get());
        pull(lv);
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // The second pull finds nothing more, so the row count stays at 10.
        assertEquals(10, rows(lv.getRefreshableView()));
    }

    @Test
    public void aRowOpensItsBusiness() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv)).getRefreshableView();
        waitFor(() -> rows(list) == 7);
        // the row of the three shortcuts is a header too
        shadowOf(list).performItemClick(list.getHeaderViewsCount() - 1);
        // Clicking the last header starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Positions include the headers, so the header count plus 1 is the second data row.
        shadowOf(list).performItemClick(list.getHeaderViewsCount() + 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ShangQuanItemDetailActivity detail = Robolectric.buildActivity(ShangQuanItemDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        waitFor(() -> "阳光洗衣店".equals(name.getText().toString()));
        // The phone line is built from the "电话: " prefix and the entry's seo_keywords.
        assertEquals("电话: 0771-5550002", ((TextView) detail.findViewById(R.id.tv_number)).getText().toString());

        // Reuses the intent with an id the server has no entry for, which leads to the not-found
        // toast.
        intent.putExtra("id", 99L);
        Robolectric.buildActivity(ShangQuanItemDetailActivity.class, intent).setup();
        waitFor(() -> "没有找到该商家".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shortcutAndMenuSwitchThePager() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ContentFragment content = activity.getContentFragment();
        // The 商圈 shortcut on the home pager selects pager 1 and makes its root the only view in
        // fl_content.
        content.fl_content.findViewById(R.id.ll_shangquan).performClick();
        assertEquals(1, content.getShowingPagerPosition());
        assertTrue(content.fl_content.getChildAt(0) == content.basePagers.get(1).rootView);

        content.basePagers.get(1).rootView.findViewById(R.id.bt_bar_left).performClick();
        // The title-bar button on pager 1 opens the sliding menu.
        assertTrue(activity.getSlidingMenu().isMenuShowing());
        activity.getLeftFragment().ll_shezhi.performClick();
        // The 设置 row selects pager 3, closes the menu and turns the row light gray.
        assertEquals(3, content.getShowingPagerPosition());
        assertFalse(activity.getSlidingMenu().isMenuShowing());
        assertEquals(0xFFCCCCCC, ((android.graphics.drawable.ColorDrawable) activity.getLeftFragment().ll_shezhi.getBackground()).getColor());
    }

    @Test
    public void shangQuanListsTheBusinessesAndOpensOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View pager = activity.getContentFragment().basePagers.get(1).rootView;
        ListView list = ((PullToRefreshListView) pager.findViewById(R.id.lv_shangquan)).getRefreshableView();
        // the list hears of the answer even while 商圈 is not shown
        waitFor(() -> rows(list) == 7 && list.getCount() == list.getAdapter().getCount());
        activity.getLeftFragment().ll_shangquan.performClick();
        // Only after switching to 商圈 does the list lay out any rows.
        waitFor(() -> list.getChildCount() > 2);
        // Subtracting the first visible position from the header count gives the child index of
        // the first data row on screen.
        View first = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        assertEquals("好邻居便利店", ((TextView) first.findViewById(R.id.tv_total_title)).getText().toString());
        assertEquals("幸福路1号", ((TextView) first.findViewById(R.id.tv_address)).getText().toString());

        // The header count plus 2 is the third data row, whose business id is 3.
        shadowOf(list).performItemClick(list.getHeaderViewsCount() + 2);
        assertEquals(3L, shadowOf(activity).getNextStartedActivity().getLongExtra("id", 0));
    }

    @Test
    public void cleaningTheCacheKeepsTheLogin() throws Exception {
        // Counts requests made before this test, so only this activity's five are waited for.
        int asked = server.actions.size();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CacheUtils.putString(activity, "login_success_username", "tom");
        // two banner requests and three list requests, each cached under its URL
        waitFor(() -> server.actions.size() >= asked + 5 && CacheUtils.getmSharedPreferences().getAll().size() == 4);
        // Lets any late reply be handled before cleaning, so nothing is cached again after the
        // clean.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        activity.getLeftFragment().ll_shezhi.performClick();
        activity.findViewById(R.id.rl_clean_cache).performClick();
        assertEquals("缓存已清空", ShadowToast.getTextOfLatestToast());
        // Cleaning leaves only the login name among the cached keys.
        assertEquals("[login_success_username]", CacheUtils.getmSharedPreferences().getAll().keySet().toString());
    }

    @Test
    public void withoutTheServerHomeKeepsWorking() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Port 1 makes every proxied request fail. The finally block restores the port so later
        // tests reach the stub server again.
        System.setProperty("http.proxyPort", "1");
        try {
            // an empty banner list answered earlier, then no answer at all
            CacheUtils.putString(RuntimeEnvironment.getApplication(), "http://anyibao.example/ashx/common.ashx?action=getbanner", "{\"ds\":[]}");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Runs past the banner's first turn with an empty banner list.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            PullToRefreshListView lv = activity.findViewById(R.id.lv);
            pull(lv);
            // With no server, a pull must still end the refresh and show the end-of-data toast.
            waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()) && !lv.isRefreshing());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void withoutNetworkHomeSaysSo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the toast appears during setup, so no waiting is needed.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("没有联网哦，请联网哈", ShadowToast.getTextOfLatestToast());
    }

    static int rows(ListView list) {
        // Reads the adapter wrapped by HeaderViewListAdapter, so header rows are not counted; a
        // list without an adapter counts 0.
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Drags the list down from its top and lets go, as a finger does. */
    private static void pull(View lv) {
        // All events share one timestamp. Moves run from y 110 to 870 in steps of 40, and the up
        // event lands at 900, so the drag covers 800 pixels.
        long t = SystemClock.uptimeMillis();
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 110; y <= 900; y += 40) {
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
    }
}
