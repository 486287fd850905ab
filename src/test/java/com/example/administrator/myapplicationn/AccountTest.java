/*
 * Robolectric tests of the account flow against the stub server started by AppTest. The first test
 * walks register, login, location display, the repair shortcut and logout through the real
 * screens. The second checks that a wrong password caches nothing and that an empty field never
 * reaches the server. fillAndPress builds a LoginActivity, fills both fields and presses one
 * button without waiting for the reply.
 */
package com.example.administrator.myapplicationn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.myapplicationn.activity.BaoxiuActivity;
import com.example.administrator.myapplicationn.activity.LoginActivity;
import com.example.administrator.myapplicationn.activity.MainActivity;
import com.example.administrator.myapplicationn.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class AccountTest extends AppTest {

    @Test
    public void registerThenLogInShowsTheUserAndLetsRepairsThrough() throws Exception {
        // The expected location text is checked only for "22.8".
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.8);
        fix.setLongitude(108.3);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The shadow returns this fix as the last known GPS location for the rest of the test.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Opens the "我的" pager through the side menu; its header must still show the default
        // image.
        activity.getLeftFragment().ll_wode.performClick();
        ImageView header = activity.findViewById(R.id.iv_headerview);
        assertEquals(R.mipmap.user_default, shadowOf(header.getDrawable()).getCreatedFromResId());
        header.performClick();

        // Builds LoginActivity from the very intent the header tap started, then registers "lily".
        LoginActivity login = fillAndPress(shadowOf(activity).getNextStartedActivity(), "lily", "pw1", R.id.bt_register);
        waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        // The fields still hold the registered name and password, so pressing login logs that user
        // in.
        login.findViewById(R.id.bt_login).performClick();
        // The activity finishes only after a msg "1" login, so waiting for it proves the
        // credentials were cached.
        waitFor(login::isFinishing);

        // Drives MainActivity through stop and restart. The checks after it expect the logged-in
        // header image and the fix's latitude in tv_location.
        main.pause().stop().restart().start().resume();
        assertEquals(R.mipmap.user_logined, shadowOf(header.getDrawable()).getCreatedFromResId());
        TextView location = activity.findViewById(R.id.tv_location);
        waitFor(() -> location.getText().toString().contains("22.8"));
        activity.getLeftFragment().ll_shouye.performClick();
        activity.getContentFragment().fl_content.findViewById(R.id.ll_baoxiu).performClick();
        // While logged in, the repair shortcut on the home pager starts BaoxiuActivity.
        assertEquals(BaoxiuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.getLeftFragment().ll_wode.performClick();
        activity.findViewById(R.id.bt_logout).performClick();
        assertEquals(R.mipmap.user_default, shadowOf(header.getDrawable()).getCreatedFromResId());
        activity.getLeftFragment().ll_shouye.performClick();
        activity.getContentFragment().fl_content.findViewById(R.id.ll_baoxiu).performClick();
        // After logout the same shortcut starts nothing and only shows "请先登录".
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldLogsNobodyIn() throws Exception {
        LoginActivity login = fillAndPress(new Intent(), "mike", "right", R.id.bt_register);
        waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A rejected login leaves the screen open and caches no name; AppTest clears the cached
        // preferences before each test.
        assertEquals("", CacheUtils.getString(login, "login_success_username", ""));

        // Counts the login requests the server has seen so far, so the empty-password click can be
        // shown to add none.
        int asked = Collections.frequency(server.actions, "login");
        ((EditText) login.findViewById(R.id.et_password)).setText("");
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
        // Gives any stray request time to reach the server before the count is taken again.
        Thread.sleep(200);
        assertEquals(asked, Collections.frequency(server.actions, "login"));
    }

    private static LoginActivity fillAndPress(Intent intent, String user, String password, int button) {
        // setup creates, starts and resumes the activity, so its views and listeners are ready
        // before the fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(button).performClick();
        return login;
    }
}
