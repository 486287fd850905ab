/*
 * Property-fee form: the user enters building, room and amount, and the server answers with an
 * order number. submit checks that all three fields are filled, then posts them with the cached
 * user name. On msg "1" the order number from msbox is written into tv_order; any other reply
 * shows msbox as a toast.
 */
package com.example.administrator.myapplicationn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.myapplicationn.R;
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
 * 物业缴费: 填写楼号、房号和金额, 生成订单号
 */
public class InputPropertyInfoActivity extends Activity {
    private EditText et_building, et_room, et_amount;
    /**
     * Holds the latest order number and is overwritten by each successful submit.
     */
    private TextView tv_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_property);
        et_building = (EditText) findViewById(R.id.et_building);
        et_room = (EditText) findViewById(R.id.et_room);
        et_amount = (EditText) findViewById(R.id.et_amount);
        tv_order = (TextView) findViewById(R.id.tv_order);
        findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String building = et_building.getText().toString().trim();
        String room = et_room.getText().toString().trim();
        String amount = et_amount.getText().toString().trim();
        // All three values are trimmed before the check. The amount is sent as text, with no check
        // that it is a number.
        if (TextUtils.isEmpty(building) || TextUtils.isEmpty(room) || TextUtils.isEmpty(amount)) {
            Toast.makeText(this, "请填写完整的缴费信息", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        // The name is read at submit time, so a login made after the screen opened is used; when
        // nobody is logged in, an empty name is sent.
        params.addBodyParameter("user_name", CacheUtils.getString(this, "login_success_username", ""));
        params.addBodyParameter("building", building);
        params.addBodyParameter("room", room);
        params.addBodyParameter("amount", amount);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, Constants.ordernumber, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SignJson signJson = new Gson().fromJson(responseInfo.result, SignJson.class);
                // On success msbox carries the order number: msg "1" with msbox "A123" shows "订单号:
                // A123". Otherwise msbox is the server's message and goes to a toast.
                if ("1".equals(signJson.msg)) {
                    tv_order.setText("订单号: " + signJson.msbox);
                } else {
                    Toast.makeText(InputPropertyInfoActivity.this, signJson.msbox, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure leaves tv_order unchanged.
                Toast.makeText(InputPropertyInfoActivity.this, "联网失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
