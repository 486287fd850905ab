/*
 * The "我的" page. Its title-bar button opens the sliding menu. Tapping the header image opens
 * LoginActivity only when no user name is cached. Logout clears the cached credentials, restores
 * the default header image, stops location updates and empties the location text. A location
 * listener registered in the constructor writes each fix's latitude and longitude into
 * tv_location.
 */
package com.example.administrator.myapplicationn.pager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.example.administrator.myapplicationn.R;
import com.example.administrator.myapplicationn.activity.LoginActivity;
import com.example.administrator.myapplicationn.activity.MainActivity;
import com.example.administrator.myapplicationn.utils.CacheUtils;

/**
 * 我的: 头像(未登录时点击去登录), 定位, 退出登录
 */
public class MyPager extends BasePager {
    public ImageView iv_headerview;
    public LocationClient mLocationClient;
    private TextView tv_location;

    public MyPager(MainActivity activity) {
        super(activity);
        // The client is created and its listener registered when the pager is constructed. The
        // listener writes to tv_location, which is only assigned in initView, so initView must run
        // before any fix is delivered.
        mLocationClient = new LocationClient(mActivity);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A fix at 22.8, 108.3 shows as "当前位置: 纬度 22.8, 经度 108.3".
                tv_location.setText("当前位置: 纬度 " + location.getLatitude() + ", 经度 " + location.getLongitude());
            }
        });
    }

    @Override
    public View initView() {
        View view = View.inflate(mActivity, R.layout.mypager, null);
        TextView tv_bar_middle = (TextView) view.findViewById(R.id.tv_bar_middle);
        Button bt_bar_left = (Button) view.findViewById(R.id.bt_bar_left);
        bt_bar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.getSlidingMenu().showMenu();
            }
        });
        tv_bar_middle.setText("我的");
        tv_location = (TextView) view.findViewById(R.id.tv_location);
        iv_headerview = (ImageView) view.findViewById(R.id.iv_headerview);
        iv_headerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a user name cached the tap does nothing, so the login screen is never
                // opened twice for a logged-in user.
                if (TextUtils.isEmpty(CacheUtils.getString(mActivity, "login_success_username", ""))) {
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                }
            }
        });
        view.findViewById(R.id.bt_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty strings are the same value the header tap checks with isEmpty, so after
                // logout the next tap opens the login screen again.
                CacheUtils.putString(mActivity, "login_success_username", "");
                CacheUtils.putString(mActivity, "login_success_password", "");
                iv_headerview.setImageResource(R.mipmap.user_default);
                // Stops location before clearing the text, so a later fix does not refill it.
                mLocationClient.stop();
                tv_location.setText("");
            }
        });
        return view;
    }
}
