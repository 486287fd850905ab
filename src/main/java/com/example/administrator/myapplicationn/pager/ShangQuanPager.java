/*
 * Shows a pull-to-refresh list of entries loaded as JSON from Constants.shangQuanListUrl. initData
 * parses any cached copy into shangquanListDs and also asks the server. A successful response is
 * cached, reparsed and pushed to the adapter. The adapter shows at most mItemCount rows, and each
 * pull runs GetDataTask, which raises that limit by up to seven and then refreshes the list. The
 * list field and the limit are shared by the network callback, the adapter, the background task
 * and the click handler.
 */
package com.example.administrator.myapplicationn.pager;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.myapplicationn.R;
import com.example.administrator.myapplicationn.activity.MainActivity;
import com.example.administrator.myapplicationn.bean.ShangquanListJson;
import com.example.administrator.myapplicationn.utils.CacheUtils;
import com.example.administrator.myapplicationn.utils.Constants;
import com.example.administrator.myapplicationn.view.ShangQuanItemDetailActivity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/*商圈的分页*/

public class ShangQuanPager extends BasePager {
    private ShangQuanLvAdapter shangQuanLvAdapter;
    private PullToRefreshListView lv_shangquan;
    private ProgressBar pb_shangquan;
    private BitmapUtils bitmapUtils;
    /**
     * Stays null until the first successful parse; while null the adapter reports zero rows and a
     * tap shows a toast instead of opening details.
     */
    private List<ShangquanListJson.DS> shangquanListDs;
    /**
     * 加载数据条目数
     */
    private int mItemCount = 7;

    public ShangQuanPager(MainActivity activity) {
        super(activity);
        // One BitmapUtils per pager, reused by every getView call to load row images.
        bitmapUtils=new BitmapUtils(mActivity);
    }
    @Override
    public View initView() {
        shangQuanLvAdapter = new ShangQuanLvAdapter();
        View view = View.inflate(mActivity, R.layout.shangquan_view, null);
        pb_shangquan = (ProgressBar) view.findViewById(R.id.pb_shangquan);
        TextView tv_bar_middle = (TextView) view.findViewById(R.id.tv_bar_middle);
        Button bt_bar_left = (Button) view.findViewById(R.id.bt_bar_left);
        bt_bar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.getSlidingMenu().showMenu();
            }
        });
        tv_bar_middle.setText("商圈");
        lv_shangquan = (PullToRefreshListView) view.findViewById(R.id.lv_shangquan);
        // The adapter is attached before any data exists; getCount returns 0 until shangquanListDs
        // is set and notifyDataSetChanged is called.
        lv_shangquan.setAdapter(shangQuanLvAdapter);

        lv_shangquan.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The refresh header's "last updated" text shows the pull time with date and time
                // in abbreviated form.
                String label = DateUtils.formatDateTime(
                        mActivity.getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 加载更多条目
                new GetDataTask().execute();

            }
        });
        lv_shangquan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position counts the pull-to-refresh header views, so the data index
                // subtracts getHeaderViewsCount; with one header, tapping the first entry gives
                // position 1 and index 0.
                if (shangquanListDs == null) {
                    Toast.makeText(mActivity, "没有获取到数据", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    //进入子条目详情界面，使用intent进行跳转
                    Intent intent = new Intent(mActivity, ShangQuanItemDetailActivity.class);
                    //在Intent中存入条目id

                    // position 计入了下拉刷新的头布局
                    intent.putExtra("id", shangquanListDs.get(position - ((ListView) parent).getHeaderViewsCount()).id);
                    //开启Activity
                    mActivity.startActivity(intent);

                }
            }
        });
        return view;
    }

    @Override
    public void initData() {
        System.out.println("initData()开始执行。。。。。。。。。。。");
        //1.请求数据(请求本地缓存)
        String cacheJson = CacheUtils.getString(mActivity, Constants.shangQuanListUrl, null);
        // The cache is keyed by the list URL; a missing or empty string counts as no cache. The
        // server is requested after either branch.
        if (TextUtils.isEmpty(cacheJson)) {
            //a.没有本地缓存->请求服务器(xUtils)->相应数据(json)
            getDataFromServer();
        } else {
            //b.有本地缓存->解析缓存数据显示页面
            processData(cacheJson);
        }
        //无论是否有,都要从服务器请求数据。
        getDataFromServer();
    }

    /**
     * Only replaces the list reference and does not notify the adapter; the network callback calls
     * notifyDataSetChanged itself.
     */
    private void processData(String cacheJson) {
        ShangquanListJson shangquanListJson = parseJsonStr(cacheJson);//拿到解析数据
        System.out.println(shangquanListJson.toString());
        shangquanListDs = shangquanListJson.ds;//拿到ds集合数据
    }

    private void getDataFromServer() {
        new Thread() {
            @Override
            public void run() {
                HttpUtils httpUtils = new HttpUtils();
                httpUtils.send(HttpRequest.HttpMethod.GET, Constants.shangQuanListUrl, new RequestCallBack<String>() {
                    @Override

                    //联网成功
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        //缓存并解析
                        CacheUtils.putString(mActivity, Constants.shangQuanListUrl, responseInfo.result);
                        // The raw response is stored before parsing, so the next initData can show
                        // it from cache before the network answers.
                        processData(responseInfo.result);
                        shangQuanLvAdapter.notifyDataSetChanged();

                    }

                    //联网失败
                    @Override
                    public void onFailure(HttpException e, String s) {
                        System.out.println("请求商品列表联网失败================="+e);
                        // With data already on screen, whether from cache or an earlier response,
                        // a failure is only logged; the progress bar is hidden and a toast shown
                        // only when nothing was loaded.
                        if (shangquanListDs == null) {
                            pb_shangquan.setVisibility(View.GONE);
                            Toast.makeText(mActivity, "没有获取到数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }.start();
    }


    private class ShangQuanLvAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // The list asks for the count after every notify, so this is also where the progress
            // bar is hidden once data exists. For example, with 20 entries and mItemCount 7, seven
            // rows are shown.
            if (shangquanListDs == null) {
                System.out.println("shangquanListDs==null=================");
                return 0;
            } else {
                System.out.println("shangquanListDs!=null=================" + shangquanListDs.size());
                pb_shangquan.setVisibility(View.GONE);
                System.out.println("mItemCount.................." + mItemCount);
                return Math.min(mItemCount, shangquanListDs.size());
            }
            
        }


        @Override
        public Object getItem(int position) {
            // Rows are never read back through getItem or getItemId; the click handler indexes
            // shangquanListDs directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
          /*加载布局*/
            ViewHolder viewHolder = null;
            // A recycled row carries its ViewHolder in the tag set below, so only newly inflated
            // rows pay for findViewById.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mActivity, R.layout.shangquan_lv_item, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_total_title = (TextView) convertView.findViewById(R.id.tv_total_title);
                viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
                viewHolder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
                convertView.setTag(viewHolder);
            }

            // FIT_XY stretches each image to the ImageView's bounds regardless of its aspect
            // ratio.
            viewHolder.iv_icon.setScaleType(ImageView.ScaleType.FIT_XY);
            if(shangquanListDs!=null){
                viewHolder.tv_total_title.setText(shangquanListDs.get(position).user_name);
                viewHolder.tv_address.setText(shangquanListDs.get(position).seo_title);
                viewHolder.tv_number.setText(shangquanListDs.get(position).seo_keywords);
                // img_url is joined to Constants.iconRoot to form the full image address;
                // BitmapUtils loads it into the view.
                bitmapUtils.display(viewHolder.iv_icon, Constants.iconRoot + shangquanListDs.get(position).img_url);

            }

            return convertView;
        }


    }

    /**
     * viewHolder优化
     */
    static class ViewHolder {
        /**
         * Child views of one row, looked up once when the row is inflated and reused whenever the
         * row is recycled.
         */
        TextView tv_total_title;
        TextView tv_address;
        TextView tv_number;
        ImageView iv_icon;
    }

    /**
     * 解析Json字符串
     */

    private ShangquanListJson parseJsonStr(String jsStr) {
        // Gson maps JSON keys onto the fields of ShangquanListJson by name, including the ds list
        // read by processData.
        Gson gson = new Gson();
        return gson.fromJson(jsStr,ShangquanListJson.class);
    }

    /**
     * Started by each pull-to-refresh; doInBackground grows the row limit off the main thread and
     * onPostExecute redraws the list.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                // The 1.5 second pause keeps the refresh header visible before the limit changes;
                // an interruption skips the check and returns the current count.
                Thread.sleep(1500);
                //判断是否还有更多数据
                // 还有数据: 条目数 < list条目数, 每次最多多加载7条
                if (shangquanListDs != null && mItemCount <= shangquanListDs.size()
                        && mItemCount != shangquanListDs.size()) {
                    // Adds seven while more than seven entries remain, otherwise just the
                    // remainder. With 20 entries the limit goes 7, 14, 20, and the next pull shows
                    // "no more data".
                    if (shangquanListDs.size() - mItemCount > 7) {
                        mItemCount = mItemCount + 7;
                    } else {
                        // Adds exactly the remaining entries, so the limit ends equal to the list
                        // size and the outer condition fails on the next pull.
                        mItemCount = mItemCount
                                + (shangquanListDs.size() - mItemCount);
                    }
                } else {
                    //没有更多数据了, 在UI线程提示
                    mActivity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // The toast is posted through runOnUiThread because doInBackground
                            // runs on a worker thread.
                            Toast.makeText(mActivity, "没有更多数据了",
                                    Toast.LENGTH_SHORT).show();

                        }
                    });
                }

            } catch (InterruptedException e) {
                // 被中断时直接返回当前条目数
            }

            // The new limit is also kept in the shared mItemCount field, which getCount reads, so
            // onPostExecute does not use this value.
            return mItemCount;
        }

        /**
         * Runs on the main thread: notifying makes getCount read the new limit, and
         * onRefreshComplete then resets the pull header.
         */
        @Override
        protected void onPostExecute(Integer result) {
            //刷新适配器
            shangQuanLvAdapter.notifyDataSetChanged();
            //还原下拉刷新头和上拉加载脚

            lv_shangquan.onRefreshComplete();
        }
    }
}
