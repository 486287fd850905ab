/*
 * Builds the settings screen: the title bar button opens the sliding menu, and the clear-cache row
 * removes every shared-preferences entry whose key starts with "http", which are the request
 * addresses under which server responses are cached, leaving other entries such as login data.
 */
package com.example.administrator.myapplicationn.pager;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.myapplicationn.R;
import com.example.administrator.myapplicationn.activity.MainActivity;
import com.example.administrator.myapplicationn.utils.CacheUtils;

/**
 * 设置中心
 */
public class SettingPager extends BasePager {
    private RelativeLayout rl_clean_cache;
    public SettingPager(MainActivity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        View settingView = View.inflate(mActivity, R.layout.setttingpager, null);
        TextView tv_bar_middle = (TextView)settingView.findViewById(R.id.tv_bar_middle);
        Button bt_bar_left = (Button)settingView.findViewById(R.id.bt_bar_left);
        bt_bar_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.getSlidingMenu().showMenu();
			}
		});
		rl_clean_cache = (RelativeLayout) settingView.findViewById(R.id.rl_clean_cache);
		rl_clean_cache.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 删除以请求地址为键缓存的服务端数据, 登录信息保留
				SharedPreferences sp = CacheUtils.getmSharedPreferences();
				SharedPreferences.Editor editor = sp.edit();
				// getAll returns a map that must not be modified, so removals go through the
				// editor and take effect only at commit.
				for (String key : sp.getAll().keySet()) {
					if (key.startsWith("http")) {
						editor.remove(key);
					}
				}
				// commit writes synchronously on the UI thread before the toast appears.
				editor.commit();
				Toast.makeText(mActivity, "缓存已清空", Toast.LENGTH_SHORT).show();
			}
		});
        tv_bar_middle.setText("设置");

        return settingView;
    }
}
