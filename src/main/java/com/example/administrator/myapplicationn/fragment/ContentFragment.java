/*
 * Holds four pagers created in onCreate and shows one at a time inside a FrameLayout, starting
 * with the home pager. switchPager swaps the visible pager's root view and calls its initData.
 * onStart picks the header image on the pager at index 2 from a cached login name. The getters and
 * onStart depend on the order of the pagers in the list.
 */
package com.example.administrator.myapplicationn.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.administrator.myapplicationn.R;
import com.example.administrator.myapplicationn.activity.MainActivity;
import com.example.administrator.myapplicationn.pager.BasePager;
import com.example.administrator.myapplicationn.pager.HomePager;
import com.example.administrator.myapplicationn.pager.MyPager;
import com.example.administrator.myapplicationn.pager.SettingPager;
import com.example.administrator.myapplicationn.pager.ShangQuanPager;
import com.example.administrator.myapplicationn.utils.CacheUtils;

import java.util.ArrayList;
import java.util.List;

public class ContentFragment extends BaseFragment{

    public FrameLayout fl_content;
    public List<BasePager> basePagers;
    private int showingPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pagers are built here so the list already exists when onStart reads it by index.
        initBasePagers();
    }

    @Override
    public void onStart() {
        super.onStart();
        MyPager myPager = (MyPager) basePagers.get(2);
        String mylogin_success_username = CacheUtils.getString(mActivity,"login_success_username","");
        // A missing cached name (default "") counts as logged out and shows the default avatar.
        // Otherwise the logged-in avatar is shown and the location client is started.
        if (TextUtils.isEmpty(mylogin_success_username)){
            myPager.iv_headerview.setImageResource(R.mipmap.user_default);
        }else{
            myPager.iv_headerview.setImageResource(R.mipmap.user_logined);
            myPager.mLocationClient.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initBasePagers() {
        // Insertion order fixes the indexes: 0 home, 1 ShangQuanPager, 2 MyPager, 3 SettingPager.
        // The getters cast by these positions.
        basePagers = new ArrayList<>();
        basePagers.add(new HomePager((MainActivity) mActivity));
        basePagers.add(new ShangQuanPager((MainActivity) mActivity));
        basePagers.add(new MyPager((MainActivity) mActivity));
        basePagers.add(new SettingPager((MainActivity) mActivity));
    }

    @Override
    public View initView() {
        View fragment_content = View.inflate(mActivity,R.layout.fragment_content,null);
        fl_content = (FrameLayout)fragment_content.findViewById(R.id.fl_content);
        //添加首页
        View rootView = getHomePager().rootView;
        // A view can have only one parent, so the home root is detached from any previous parent
        // before addView. Otherwise addView would throw IllegalStateException.
        ViewGroup p = (ViewGroup) rootView.getParent();
         if (p!=null){
             p.removeAllViewsInLayout();
         }

        fl_content.addView(getHomePager().rootView);
        return fragment_content;
    }

    public void switchPager(int position) {
        BasePager pager = basePagers.get(position);
        // Clears the previously shown pager so only one root view sits in the container. For
        // example, switchPager(3) shows SettingPager and records 3.
        fl_content.removeAllViews();
        fl_content.addView(pager.rootView);
        showingPosition = position;
        pager.initData();//自动绑定数据
    }

    public HomePager getHomePager() {
        return (HomePager) basePagers.get(0);
    }

    public MyPager getMyPager() {
        return (MyPager) basePagers.get(2);
    }

    /**
     * Starts at 0, matching the home pager added in initView, until switchPager changes it.
     */
    public int getShowingPagerPosition(){
        return showingPosition;
    }

    public void showLeftMenu() {
        ((MainActivity) mActivity).showMenu();
    }
}
