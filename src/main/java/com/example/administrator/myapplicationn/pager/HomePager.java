/*
 * Builds the home screen: a pull-to-refresh list whose headers are an endlessly scrolling banner
 * carousel with dot indicators and a row of three shortcut buttons. initData fills the carousel
 * and the list from cached JSON when present and from server requests whose responses are cached
 * and parsed the same way. Both data sets are Gson-parsed ShangquanListJson lists; the banner
 * count drives the dot count and the modulo that maps pager positions to images. A Handler and a
 * Runnable take turns to advance the carousel on a timer, and each pull-to-refresh reveals up to
 * seven more list rows.
 */
package com.example.administrator.myapplicationn.pager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.myapplicationn.R;
import com.example.administrator.myapplicationn.activity.BaoxiuActivity;
import com.example.administrator.myapplicationn.activity.InputPropertyInfoActivity;
import com.example.administrator.myapplicationn.activity.MainActivity;
import com.example.administrator.myapplicationn.bean.ShangquanListJson;
import com.example.administrator.myapplicationn.utils.CacheUtils;
import com.example.administrator.myapplicationn.utils.Constants;
import com.example.administrator.myapplicationn.view.HorizontalScrollViewPager;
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

/**
 * 主页
 */
public class HomePager extends BasePager {

	//定义之前被选过的点的位置
	private static int previousEnablePointPosition = 800;
	private FrameLayout rl_lunbo; //轮播图布局
	/**
	 * Shared by all instances because it is static; it serves as the dot count and the divisor for
	 * position-to-image mapping, and processData replaces it only with a non-zero banner count.
	 */
	private static int vpImageSize = 4 ; //原始图片的个数
	private LinearLayout ll_sanxinxi; //三个按钮的布局
	private LinearLayout ll_tab_detail_point_group; //圆点指示器布局
	private Button bt_wuye,bt_baoxiu,btn_shangquan;  //物业、报修、商圈三个按钮
	private LinearLayout ll_shangquan, ll_jiaofei, ll_baoxiu; //三个按钮所在的线性布局
	private ProgressBar pb_shangquan_item; //商圈子类目加载数据进度条
	private PullToRefreshListView lv;//自定义的Listview
	/**
	 * Null means no banner data yet, and the pager then shows a placeholder image.
	 */
	private List<ShangquanListJson.DS> lunboListDs; //轮播图图片的集合
	private List<ShangquanListJson.DS> lvDs; //ListView中条目的集合
	/**
	 * Set when list data is parsed before the list view exists, so initView knows to attach the
	 * adapter itself.
	 */
	private boolean islvgetData = false; //Listview是否获取到数据
	private MyListViewAdapter myListViewAdapter;
	/**
	 * Number of rows currently revealed; it starts at 7 and each refresh raises it toward
	 * lvDs.size().
	 */
	private int mItemCount = 7; //要显示多少个Listview的条目个数
	private HorizontalScrollViewPager vp; //首页主页面轮播图
	private BitmapUtils bitmapUtils; //Bitmap工具类
	private MyInnerHandler myInnerHandler; //发送向ViewPager中发送图片索引的消息

	//构造函数
	public HomePager(MainActivity activity) {
		super(activity);
		//获取图片工具类
		if(bitmapUtils==null){
			bitmapUtils = new BitmapUtils(mActivity);
		}
		// 获取系统服务类来判断是否联网
		ConnectivityManager cm = (ConnectivityManager) mActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing network only produces a warning; loading still goes ahead and falls back to
		// cache or failure callbacks.
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		boolean isNetWorkReachable = networkInfo != null
				&& networkInfo.isConnectedOrConnecting();
		// 如果没有联网，就进行提示
		if (!isNetWorkReachable) {
			Toast.makeText(mActivity, "没有联网哦，请联网哈", Toast.LENGTH_SHORT)
					.show();
		}
	}


	@Override
	public View initView() {
		//轮播图布局
		rl_lunbo = (FrameLayout) View.inflate(mActivity,R.layout.homepager_rl_lunbo, null);
		//圆点指示器布局
		ll_tab_detail_point_group = (LinearLayout)rl_lunbo.findViewById(R.id.ll_tab_detail_point_group);
		//三个按钮的父容器
		ll_sanxinxi = (LinearLayout) View.inflate(mActivity,R.layout.homepager_sanxiang, null);
		//三个按钮
		ll_shangquan = (LinearLayout) ll_sanxinxi.findViewById(R.id.ll_shangquan);
		ll_jiaofei = (LinearLayout) ll_sanxinxi.findViewById(R.id.ll_jiaofei);
		ll_baoxiu = (LinearLayout) ll_sanxinxi.findViewById(R.id.ll_baoxiu);
		//商圈
		ll_shangquan.setOnClickListener(new View.OnClickListener() {
			// Shows the global loading spinner, switches the sliding menu's content to index 1,
			// and hides the spinner about 200 ms later from a background thread, then highlights
			// the matching menu row.
			@Override
			public void onClick(View v) {
				//显示加载圈
				mActivity.pb_loading.setVisibility(View.VISIBLE);
				//切换到子类目
				mActivity.getLeftFragment().switchAndShowContent(1);
				//休眠0.2秒后,取消加载圈
				new Thread(){
					@Override
					public void run() {
						super.run();
						try {
							sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// The view change is posted to the UI thread because this code runs on the
						// sleeping worker thread.
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mActivity.pb_loading.setVisibility(View.GONE);
							}
						});
					}
				}.start();
				//集市背景颜色
				mActivity.getLeftFragment().ll_shangquan.setBackgroundColor(Color.LTGRAY);
				//首页背景颜色
				mActivity.getLeftFragment().ll_shouye.setBackgroundColor(Color.WHITE);
			}
		});
		//物业缴费
		ll_jiaofei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A stored username and a stored password must both be non-empty to count as
				// logged in; otherwise only a toast is shown.
				String userName = CacheUtils.getString(mActivity, "login_success_username", "");
				String password = CacheUtils.getString(mActivity, "login_success_password", "");
				if(!TextUtils.isEmpty(userName)&&!TextUtils.isEmpty(password)){
					Intent intent = new Intent(mActivity, InputPropertyInfoActivity.class);
					mActivity.startActivity(intent);
				}else{
					Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
				}
			}
		});
		//报修
		ll_baoxiu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String userName = CacheUtils.getString(mActivity, "login_success_username", "");
				String password = CacheUtils.getString(mActivity, "login_success_password", "");
				if(!TextUtils.isEmpty(userName)&&!TextUtils.isEmpty(password)){
					Intent intent = new Intent(mActivity, BaoxiuActivity.class);
					mActivity.startActivity(intent);
				}else{
					Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
				}
			}
		});


		//圆点指示器
		initPoint();
		//轮播图
		vp = (HorizontalScrollViewPager)rl_lunbo.findViewById(R.id.vp);
		// The count is effectively unbounded, so the start position of 800 lets the user swipe
		// left as well as right; with 4 images, 800 % 4 = 0 shows the first image.
		vp.setAdapter(new MyViewPagerAdapter());
		//设置默认的界面位置
		vp.setCurrentItem(previousEnablePointPosition,true);

		//监听页面切换
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			//当某个页面被选中的时候会被回调
			@Override
			public void onPageSelected(int position) {
				//把之前的enable为false
				ll_tab_detail_point_group.getChildAt(previousEnablePointPosition%vpImageSize).setEnabled(false);
				//把当前的设置为true
				ll_tab_detail_point_group.getChildAt(position % vpImageSize).setEnabled(true);

				// Stores the raw position rather than the image index, because the next call
				// applies the modulo itself; with 4 images, moving from 800 to 801 turns off dot 0
				// and turns on dot 1.
				previousEnablePointPosition=position;//注意

			}



			//当ViewPager页面滑动状态发生变化的时候回调
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		//Listview
		View homePagerLv = View.inflate(mActivity, R.layout.home_pager_view, null);
		// This bar stays visible until list data has been attached or a list request fails.
		pb_shangquan_item = (ProgressBar)homePagerLv.findViewById(R.id.pb_shangquan_item);
		TextView tv_bar_middle = (TextView)homePagerLv.findViewById(R.id.tv_bar_middle);
		Button bt_bar_left = (Button)homePagerLv.findViewById(R.id.bt_bar_left);
		bt_bar_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.getSlidingMenu().showMenu();
			}
		});
		tv_bar_middle.setText("服务中心");
		lv = (PullToRefreshListView)homePagerLv.findViewById(R.id.lv);
		//设置刷新数据
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Formats the current time as an abbreviated date and time for the pull header's
				// last-updated text.
				String label = DateUtils.formatDateTime(mActivity.getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// 显示最后更新的时间
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				//异步刷新
				new GetDataTask().execute();
			}
		});
		//设置宽度
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		// Header children of a ListView need AbsListView.LayoutParams; one params object serves
		// both headers, each matching the list width.
		rl_lunbo.setLayoutParams(layoutParams);
		ll_sanxinxi.setLayoutParams(layoutParams);
		//添加头布局
		ListView truelv = lv.getRefreshableView();
		// Headers appear in the order added, so the carousel sits above the button row.
		truelv.addHeaderView(rl_lunbo);
		truelv.addHeaderView(ll_sanxinxi);
		truelv.setHeaderDividersEnabled(false);
		myListViewAdapter = new MyListViewAdapter();
		// Covers list data parsed before this view existed, when processLvData could not set the
		// adapter because lv was still null; the flag is cleared once it has been used.
		if (islvgetData) {
			lv.setAdapter(myListViewAdapter);
			pb_shangquan_item.setVisibility(View.GONE);
			islvgetData = false;
		}
		//监听Listview的Item的点击事件
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position 计入了 ListView 的头布局(下拉刷新头、轮播图、三个按钮)
				int index = position - ((ListView) parent).getHeaderViewsCount();
				//点到头布局(三个按钮之间的空白)时不打开条目
				if (index < 0) {
					return;
				}
				if(lvDs!=null){
					Intent intent = new Intent(mActivity, ShangQuanItemDetailActivity.class);
					// Rows show lvDs from index 0 in order, so the header-corrected index selects
					// the matching item's id for the detail screen.
					intent.putExtra("id", lvDs.get(index).id);
					mActivity.startActivity(intent);
				}else{
					Toast.makeText(mActivity, "没有获取到数据", Toast.LENGTH_SHORT).show();
				}
			}
		});


		// Returns the whole page, title bar included, not only the list.
		return homePagerLv;
	}

	//设置圆点指示器
	private void initPoint() {
		//先把多余的点数清除
		ll_tab_detail_point_group.removeAllViews();
		//加载
		for (int i = 0; i < vpImageSize; i++) {
			// One dot per banner image; each is 12×12 with a 10-pixel gap before every dot except
			// the first, and its drawable reflects the enabled state.
			View point = new View(mActivity);
			point.setBackgroundResource(R.drawable.top_news_point_bg);

			// 设置宽高，注意设置宽高时不能使用WRAP_CONTENT
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
			if (i != 0) {// 当前添加的圆点序号不为0时，设置新添加的圆点距前一个圆点的间距
				params.leftMargin = 10;
			}
			point.setLayoutParams(params);
			// 圆点的背景不去修改，而是通过设置其是否为有效状态，展示不同状态下的背景
			ll_tab_detail_point_group.addView(point);    // 把圆点指示器，添加到视图容器(LinearLayout)中
			//默认全部不选中
			ll_tab_detail_point_group.getChildAt(i).setEnabled(false);
		}

		//初始化完之后,让当前位置的点亮
		ll_tab_detail_point_group.getChildAt(previousEnablePointPosition% vpImageSize).setEnabled(true);
	}


	/**
	 * Loads the carousel first and then the list, each from cache when a non-empty entry exists
	 * under its request address, otherwise from the server.
	 */
	@Override
	public void initData() {
		//获取轮播图的本地缓存数据
		String cacheJson = CacheUtils.getString(mActivity, "http://anyibao.example/ashx/common.ashx?action=getbanner", null);
		if(TextUtils.isEmpty(cacheJson)){
			//如果没有就去取服务端
			getDataFromServer();
		}else{
			//有数据就解析
			processData(cacheJson);
		}
		// Requests the banner regardless of cache, so a fresh response overwrites the cached copy
		// and is parsed again.
		getDataFromServer();
		//获取Listview的本地缓存的数据
		String lvCacheJson = CacheUtils.getString(mActivity, "http://anyibao.example/ashx/common.ashx?action=getbuslist", null);
		if(TextUtils.isEmpty(lvCacheJson)){
			//如果没有就去取服务端
			getLvDataFromServer();
		}else{
			//有数据就解析
			processLvData(lvCacheJson);
		}

	}

	/**
	 * 获取服务端的数据
	 */
	private void getLvDataFromServer() {
		// The request is sent from a new thread; on success the raw JSON is cached under its
		// request address before parsing, and on failure the progress bar is hidden and a toast
		// shown.
		new Thread(){
			@Override
			public void run() {
				HttpUtils httpUtils = new HttpUtils();
				httpUtils.send(HttpRequest.HttpMethod.GET,"http://anyibao.example/ashx/common.ashx?action=getbuslist", new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						//保存缓存数据
						CacheUtils.putString(mActivity,"http://anyibao.example/ashx/common.ashx?action=getbuslist",responseInfo.result);
						//解析获得的数据
						processLvData(responseInfo.result);
					}

					@Override
					public void onFailure(HttpException e, String s) {
						System.out.println("请求商品列表联网失败================="+e);
						pb_shangquan_item.setVisibility(View.GONE);
						Toast.makeText(mActivity, "没有获取到数据", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}.start();
	}

	/**
	 * 解析服务端获取的json字符串
	 * @param jsonData json字符串
	 */
	private void processLvData(String jsonData) {
		//解析获取的json字符串
		ShangquanListJson shangquanListJson = parseJsonStr(jsonData);
		// Replaces the whole row list, so any rows already shown come from the new data on the
		// next redraw.
		lvDs = shangquanListJson.ds;
		//设置Listview数据
		if (lvDs.size() != 0) {
			// lv is null until initView runs; in that case only the flag is set and initView
			// attaches the adapter later.
			if (lv != null) {
				lv.setAdapter(myListViewAdapter);
				pb_shangquan_item.setVisibility(View.GONE);
			}
			islvgetData = true;
		} else {
			islvgetData = false;
		}
	}


	/**
	 * 获取服务端的数据
	 */
	private void getDataFromServer() {
		// Same cache-then-parse pattern as the list request, but a failure is only logged and the
		// carousel keeps its current state.
		new Thread(){
			@Override
			public void run() {
				HttpUtils httpUtils = new HttpUtils();
				httpUtils.send(HttpRequest.HttpMethod.GET,"http://anyibao.example/ashx/common.ashx?action=getbanner", new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						//保存缓存数据
						CacheUtils.putString(mActivity,"http://anyibao.example/ashx/common.ashx?action=getbanner",responseInfo.result);
						//解析获得的数据
						processData(responseInfo.result);
					}

					@Override
					public void onFailure(HttpException e, String s) {
						System.out.println("请求商品列表联网失败================="+e);
					}
				});
			}
		}.start();
	}

	/**
	 * 用Gson来解析json字符串
	 */
	private void processData(String jsonData) {
		//解析获取的json字符串
		ShangquanListJson shangquanListJson = parseJsonStr(jsonData);
		//打印看下
		System.out.println(shangquanListJson.toString());
		// A non-empty list resets the modulus, so 5 banners give 5 dots and position 803 maps to
		// image 3.
		lunboListDs = shangquanListJson.ds;
		if (lunboListDs != null && lunboListDs.size() != 0) {
			vpImageSize = lunboListDs.size();
		} else {
			//没有轮播图数据时,用占位图
			lunboListDs = null;
		}
		// The handler is created only once, so parsing cached data and then a server response
		// still starts a single auto-switch loop; the first switch runs after
		// Constants.TOP_NEWS_DISPLAY_TIME.
		if(myInnerHandler==null){
			myInnerHandler = new MyInnerHandler();
			// 清除handler中的任务
			myInnerHandler.removeCallbacksAndMessages(null);
			// 发送延时任务
			myInnerHandler.postDelayed(new AutoSwitchPagerRunnable(), Constants.TOP_NEWS_DISPLAY_TIME);
		}
	}


	/**
	 * 用Gson解析Json字符串
	 * @param jsStr json字符串
	 * @return 解析后的对象
	 */
	private ShangquanListJson parseJsonStr(String jsStr) {
		//创建Gson操作对象
		Gson gson = new Gson();
		//用Gson解析json字符串
		return gson.fromJson(jsStr,ShangquanListJson.class);
	}

	/**
	 * listview异步加载数据
	 */
	private class GetDataTask extends AsyncTask<Void, Void, Integer> {
		/**
		 * After a 1.5 s pause, reveals at most seven more rows: with 20 items, the count goes 7 to
		 * 14 (13 left, more than 7), then 14 to 20 (6 left), then stays at 20 and shows the
		 * no-more-data toast.
		 */
		@Override
		protected Integer doInBackground(Void... params) {
			// 模拟前台延时加载
			try {
				Thread.sleep(1500);
				// Null data or a count that already reaches the list size means nothing is left to
				// reveal; the toast goes through runOnUiThread because this is a background
				// thread.
				if (lvDs == null || mItemCount > lvDs.size() || mItemCount == lvDs.size()) {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(mActivity, "没有更多数据了", Toast.LENGTH_SHORT).show();
						}
					});
				} else if (lvDs.size() - mItemCount > 7) {
					mItemCount += 7;
				} else {
					mItemCount += (lvDs.size() - mItemCount);
				}
			} catch (InterruptedException e) {
			}
			//条目的个数
			return mItemCount;
		}

		/**
		 * Runs on the UI thread, so the adapter refresh and ending the pull animation happen
		 * there.
		 */
		@Override
		protected void onPostExecute(Integer result) {
			myListViewAdapter.notifyDataSetChanged();
			// Call onRefreshComplete when the list has been refreshed.
			lv.onRefreshComplete();
		}
	}
	/**
	 * ListView适配器
	 */
	private class MyListViewAdapter extends BaseAdapter {

		/**
		 * Caps the revealed count at the data size, so a count of 14 with 10 items shows 10 rows,
		 * and no data shows none.
		 */
		@Override
		public int getCount() {
			System.out.println("HomePager.mItemCount===="+mItemCount);
			// 不超过实际获取到的条目个数
			if (lvDs == null) {
				return 0;
			}
			return Math.min(mItemCount, lvDs.size());
		}

		/**
		 * The item click handler reads lvDs directly, so these placeholder return values are not
		 * used by this code.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// 先判断当前的缓存布局是否为空
			if (convertView != null && convertView instanceof RelativeLayout) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(mActivity, R.layout.homepager_lv_item, null);
				holder = new ViewHolder();
				holder.iv = (ImageView) convertView.findViewById(R.id.iv);
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
				convertView.setTag(holder);
			}

			//代码赋值
			ShangquanListJson.DS ds = lvDs.get(position); //对应position 获取javabean   从而给控件赋值

			// The image path from the JSON is relative and is prefixed with the server's base
			// address; BitmapUtils loads it into the row's image view.
			bitmapUtils.display(holder.iv, "http://anyibao.example/" + ds.img_url);
			holder.tv_title.setText(ds.title);
			holder.tv_content.setText(ds.zhaiyao);

			return convertView;
		}
	}

	/**
	 * 利用handler发送延时消息，实现轮播图自动切换
	 */
	class MyInnerHandler extends Handler {


		/**
		 * Each message moves the carousel one page forward with animation and schedules the next
		 * switch, so this method and AutoSwitchPagerRunnable form a loop that ends once the
		 * activity is destroyed.
		 */
		@Override
		public void handleMessage(Message paramMessage) {
			super.handleMessage(paramMessage);
			int i = vp.getCurrentItem() + 1;
			vp.setCurrentItem(i, true);
			//循环,界面销毁后停止
			if (!mActivity.isDestroyed()) postDelayed(new AutoSwitchPagerRunnable(), Constants.TOP_NEWS_DISPLAY_TIME);
		}
	}

	/**
	 * 自动切换页面的任务
	 */
	class AutoSwitchPagerRunnable implements Runnable {

		@Override
		public void run() {
			// Sends an empty message to the handler, which performs the actual page change on its
			// thread.
			myInnerHandler.obtainMessage().sendToTarget();
		}
	}

	/**
	 * 自定义的ViewPager的适配器
	 */
	private class MyViewPagerAdapter extends PagerAdapter {

		/**
		 * An effectively unlimited page count lets the carousel wrap around; instantiateItem
		 * reduces each position modulo the image count.
		 */
		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		//判断当前的view和object者两个东西是否相同
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		//初始化每个子view对象，相当于getview
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			//这里返回的position千万不能当成数组的下标，因为这里是将getCount设置为无穷大的。
			ImageView iv = new ImageView(mActivity);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			//获取真正的图片
			if (lunboListDs != null) {
				// With 4 images, position 801 uses entry 801 % 4 = 1; entries that are null or
				// have no image URL leave the page blank.
				if (lunboListDs.get(position % vpImageSize) != null && lunboListDs.get(position % vpImageSize).img_url != null) {
					// Dots are rebuilt after each real image is bound, so the indicator count
					// follows a banner count that changed after the first layout.
					bitmapUtils.display(iv, "http://anyibao.example/" + lunboListDs.get(position % vpImageSize).img_url);
					// 加载完后,初始化一下,防止报错
					initPoint();
				}
			}else{
				// 数据没加载好之前,用一张固定的图片占位
				iv.setImageResource(R.mipmap.ic_launcher);
			}

			//要记得加到容器里面
			container.addView(iv);
			// The image view itself is the page key, which isViewFromObject compares and
			// destroyItem removes.
			return iv;
		}

		//销毁
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page's view so pages scrolled out of range do not pile up in the
			// container.
			container.removeView((View) object);
		}
	}

	/**
	 * Caches a row's child views so reused rows skip the findViewById lookups.
	 */
	static class ViewHolder {
		ImageView iv;
		TextView tv_title,tv_content;
	}
}
