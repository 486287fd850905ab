/*
 * Lets the logged-in user file a repair request (title, content, phone) and lists that user's
 * earlier requests below the form. onCreate finds the views, reads the cached user name once,
 * wires the submit button and loads the list. A submit the server accepts (msg "1") loads the list
 * again, so the new request appears. Both calls are asynchronous xUtils requests. Their callbacks
 * parse the reply with Gson and then update the views.
 */
package com.example.administrator.myapplicationn.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.myapplicationn.R;
import com.example.administrator.myapplicationn.bean.BaoxiuListJson;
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

import java.util.List;

/**
 * 报修: 提交报修单, 下方列出本人的报修记录
 */
public class BaoxiuActivity extends Activity {
    private EditText et_title, et_content, et_phone;
    private ListView lv_baoxiu;
    /**
     * Read only in onCreate, so it keeps whatever name was cached when the screen opened; it is
     * the empty string when nothing was cached, and both requests then send an empty user name.
     */
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baoxiu);
        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);
        et_phone = (EditText) findViewById(R.id.et_phone);
        lv_baoxiu = (ListView) findViewById(R.id.lv_baoxiu);
        userName = CacheUtils.getString(this, "login_success_username", "");
        findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Loads the list as soon as the screen opens, before anything is submitted.
        getListFromServer();
    }

    /**
     * Only title and content are required; the phone is trimmed and sent even when it is empty.
     */
    private void submit() {
        String title = et_title.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        // Both fields are trimmed first, so text made only of spaces counts as empty and no
        // request goes out.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            Toast.makeText(this, "标题和内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_name", userName);
        params.addBodyParameter("title", title);
        params.addBodyParameter("content", content);
        params.addBodyParameter("user_tel", et_phone.getText().toString().trim());
        new HttpUtils().send(HttpRequest.HttpMethod.POST, Constants.baoxiuRootUrl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply is parsed as SignJson and its msbox is shown as a toast whether or not
                // the submit succeeded.
                SignJson signJson = new Gson().fromJson(responseInfo.result, SignJson.class);
                Toast.makeText(BaoxiuActivity.this, signJson.msbox, Toast.LENGTH_SHORT).show();
                // "1".equals keeps a missing msg from throwing; any other value leaves the list as
                // it is.
                if ("1".equals(signJson.msg)) {
                    getListFromServer();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(BaoxiuActivity.this, "联网失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getListFromServer() {
        // Uri.encode percent-encodes the name, so a name with spaces, '&' or non-ASCII letters
        // cannot break the query. The name is joined with '&', so it follows whatever query the
        // constant already carries.
        String url = Constants.baoxiuListRootUrl + "&user_name=" + Uri.encode(userName);
        new HttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaoxiuListJson baoxiuListJson = new Gson().fromJson(responseInfo.result, BaoxiuListJson.class);
                // With no ds in the reply the old adapter stays; otherwise each successful load
                // replaces the adapter with a new one over the fresh list.
                if (baoxiuListJson.ds != null) {
                    lv_baoxiu.setAdapter(new BaoxiuAdapter(baoxiuListJson.ds));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failed list load is only printed, with no toast, and the current list stays on
                // screen.
                System.out.println("请求报修列表联网失败=================" + e);
            }
        });
    }

    private class BaoxiuAdapter extends BaseAdapter {
        /**
         * Uses the list from the parsed reply as given; the adapter only reads it.
         */
        private final List<BaoxiuListJson.DS> ds;

        BaoxiuAdapter(List<BaoxiuListJson.DS> ds) {
            this.ds = ds;
        }

        @Override
        public int getCount() {
            return ds.size();
        }

        @Override
        public Object getItem(int position) {
            return ds.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the request's server id rather than its position.
            return ds.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when the ListView has no recycled view to reuse; otherwise every
            // field is overwritten below.
            if (convertView == null) {
                convertView = View.inflate(BaoxiuActivity.this, R.layout.baoxiu_lv_item, null);
            }
            BaoxiuListJson.DS item = ds.get(position);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.title);
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.content);
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(item.add_time);
            // Status 0 reads "待处理" and any other value reads "已处理". A reply, if present, is
            // appended, so status 1 with reply "已修好" shows "已处理: 已修好".
            String status = item.status == 0 ? "待处理" : "已处理";
            if (!TextUtils.isEmpty(item.reply_content)) {
                status += ": " + item.reply_content;
            }
            ((TextView) convertView.findViewById(R.id.tv_status)).setText(status);
            return convertView;
        }
    }
}
