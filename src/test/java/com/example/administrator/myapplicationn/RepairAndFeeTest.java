/*
 * Fills and submits the repair and fee forms, then checks the screen against the stub server's
 * actions log. Repairs are listed in the order sent, and forms with an empty field show a toast
 * and send no request.
 */
package com.example.administrator.myapplicationn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.myapplicationn.activity.BaoxiuActivity;
import com.example.administrator.myapplicationn.activity.InputPropertyInfoActivity;
import com.example.administrator.myapplicationn.activity.MainActivity;
import com.example.administrator.myapplicationn.utils.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class RepairAndFeeTest extends AppTest {

    @Before
    public void logIn() {
        // Runs before each test, so every test starts with the same name and password under the
        // login_success_* cache keys.
        CacheUtils.putString(RuntimeEnvironment.getApplication(), "login_success_username", "ann");
        CacheUtils.putString(RuntimeEnvironment.getApplication(), "login_success_password", "pw");
    }

    @Test
    public void submittedRepairsAreListed() throws Exception {
        BaoxiuActivity activity = Robolectric.buildActivity(BaoxiuActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_baoxiu);
        submit(activity, R.id.et_title, "水管漏水", R.id.et_content, "厨房水管漏水", R.id.et_phone, "13800000000");
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Fields left out of a submit keep their text, so the phone typed above stays in its
        // field.
        submit(activity, R.id.et_title, "灯坏了", R.id.et_content, "楼道灯不亮");
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Builds the row views so getChildAt can reach them; child 1 is the second repair because
        // rows keep the order they were sent in.
        shadowOf(list).populateItems();
        assertEquals("灯坏了", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("楼道灯不亮", ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("待处理", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());

        // The count is taken before the empty-title try, and the pause gives any background
        // request time to reach the server, so an equal count means nothing was sent.
        int asked = Collections.frequency(server.actions, "addrepairs");
        submit(activity, R.id.et_title, "", R.id.et_content, "没有标题");
        assertEquals("标题和内容不能为空", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertEquals(asked, Collections.frequency(server.actions, "addrepairs"));
    }

    @Test
    public void theFeeFormShowsTheServersOrderNumber() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking only records an intent, so the next activity is built from it by hand.
        main.getContentFragment().fl_content.findViewById(R.id.ll_jiaofei).performClick();
        InputPropertyInfoActivity activity = Robolectric.buildActivity(InputPropertyInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        int asked = Collections.frequency(server.actions, "addorders");
        submit(activity, R.id.et_building, "3栋", R.id.et_room, "502", R.id.et_amount, "");
        assertEquals("请填写完整的缴费信息", ShadowToast.getTextOfLatestToast());

        // Only the amount is set; building and room keep 3栋 and 502 from the try above.
        submit(activity, R.id.et_amount, "120.5");
        TextView order = activity.findViewById(R.id.tv_order);
        waitFor(() -> order.getText().length() > 0);
        // The stub answers with 14 digits of yyyyMMddHHmmss followed by its order count, which is
        // at least 1, so the number has 15 or more digits.
        assertTrue(order.getText().toString().matches("订单号: \\d{15,}"));
        // Exactly one more addorders shows that the incomplete try above sent none.
        assertEquals(asked + 1, Collections.frequency(server.actions, "addorders"));
    }

    /** Types each text into the field with the id before it, then presses 提交. */
    private static void submit(Activity activity, Object... fields) {
        // Fields alternate a view id and its text, so an odd count throws at fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) activity.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        activity.findViewById(R.id.bt_submit).performClick();
    }
}
