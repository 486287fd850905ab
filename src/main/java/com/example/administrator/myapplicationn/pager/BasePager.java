/*
 * Base for the content pagers: it keeps the hosting activity, shared title-bar widgets and the
 * root view. The constructor calls initData and then initView.
 */
package com.example.administrator.myapplicationn.pager;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.administrator.myapplicationn.activity.MainActivity;

public abstract class BasePager {
    public Button bt_bar_left,bt_bar_right;
    public TextView tv_bar_middle;
    public MainActivity mActivity;
    public View rootView;

    public BasePager(MainActivity activity) {
        mActivity = activity;
        // initData runs before rootView is set. It also runs before any subclass field
        // initializers, so overrides must not depend on either.
        initData();
        rootView = initView();
    }
    public abstract View initView();
    public void initData(){

    }
}
