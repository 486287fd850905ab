/*
 * Detail screen for one business. The id comes from the intent and is appended to the detail URL.
 * The reply is parsed with the same list type as the business list, and only its first entry is
 * shown. A null or empty list shows "没有找到该商家" and leaves the layout's default content. Network
 * failure shows a toast.
 */
package com.example.administrator.myapplicationn.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.myapplicationn.R;
import com.example.administrator.myapplicationn.bean.ShangquanListJson;
import com.example.administrator.myapplicationn.utils.Constants;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 商家详情: 按 Intent 中的 id 请求服务端
 */
public class ShangQuanItemDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangquan_detail);
        // A missing extra gives 0, which is still sent to the server.
        long id = getIntent().getLongExtra("id", 0);
        // The id is concatenated as decimal digits, so id 3 requests the constant followed by "3".
        new HttpUtils().send(HttpRequest.HttpMethod.GET, Constants.shangQuanDetail + id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ShangquanListJson shangquanListJson = new Gson().fromJson(responseInfo.result, ShangquanListJson.class);
                if (shangquanListJson.ds == null || shangquanListJson.ds.isEmpty()) {
                    Toast.makeText(ShangQuanItemDetailActivity.this, "没有找到该商家", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first entry is used; any further entries are ignored.
                ShangquanListJson.DS ds = shangquanListJson.ds.get(0);
                ((TextView) findViewById(R.id.tv_name)).setText(ds.user_name);
                ((TextView) findViewById(R.id.tv_title)).setText(ds.title);
                ((TextView) findViewById(R.id.tv_address)).setText("地址: " + ds.seo_title);
                ((TextView) findViewById(R.id.tv_number)).setText("电话: " + ds.seo_keywords);
                ((TextView) findViewById(R.id.tv_content)).setText(ds.zhaiyao);
                // The image URL is iconRoot followed by img_url, loaded asynchronously into
                // iv_icon by BitmapUtils.
                new BitmapUtils(ShangQuanItemDetailActivity.this)
                        .display((ImageView) findViewById(R.id.iv_icon), Constants.iconRoot + ds.img_url);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(ShangQuanItemDetailActivity.this, "联网失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
