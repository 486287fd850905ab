/*
 * One screen serves both login and registration. Both buttons share onClick. It checks that both
 * fields are filled, picks the login or register URL from the button id, and posts user name and
 * password. Registering only shows the server's message and keeps the screen open. A successful
 * login (msg "1") caches both values under the keys the other screens read, then closes the
 * screen.
 */
package com.example.administrator.myapplicationn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.administrator.myapplicationn.R;
import com.example.administrator.myapplicationn.bean.LoginJson;
import com.example.administrator.myapplicationn.bean.SignJson;
import com.example.administrator.myapplicationn.utils.CacheUtils;
import com.example.administrator.myapplicationn.utils.Constants;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 登录与注册
 */
public class LoginActivity extends Activity implements View.OnClickListener {
    private EditText et_username, et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.bt_login).setOnClickListener(this);
        findViewById(R.id.bt_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Final so the request callback can use them when it caches a successful login.
        final String userName = et_username.getText().toString().trim();
        final String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "用户名和密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any view other than bt_login is treated as the register button.
        final boolean isLogin = v.getId() == R.id.bt_login;
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_name", userName);
        params.addBodyParameter("password", password);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, isLogin ? Constants.loginRootUrl : Constants.signRootUrl,
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();
                        // A registration reply is parsed as SignJson. Nothing is cached and the
                        // screen stays open, so the same fields can then be used to log in.
                        if (!isLogin) {
                            SignJson signJson = gson.fromJson(responseInfo.result, SignJson.class);
                            Toast.makeText(LoginActivity.this, signJson.msbox, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A login reply is parsed as LoginJson, and its msbox is shown whether or
                        // not the login succeeded.
                        LoginJson loginJson = gson.fromJson(responseInfo.result, LoginJson.class);
                        Toast.makeText(LoginActivity.this, loginJson.msbox, Toast.LENGTH_SHORT).show();
                        if ("1".equals(loginJson.msg)) {
                            // BaoxiuActivity, InputPropertyInfoActivity and MyPager read
                            // "login_success_username". MyPager's logout overwrites both keys with
                            // empty strings.
                            CacheUtils.putString(LoginActivity.this, "login_success_username", userName);
                            CacheUtils.putString(LoginActivity.this, "login_success_password", password);
                            // Closing returns to whatever screen started the login.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(LoginActivity.this, "联网失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
