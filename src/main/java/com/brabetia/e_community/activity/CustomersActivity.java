/*
 * Shows goods of type 2 in a list headed by an auto-scrolling image carousel built from
 * AppState.ids. loadNextPage requests a page through GoodsLoader.loadGoodsPage, passing the goods
 * list and the adapter. The adapter's notifyDataSetChanged then shows any loader message, clears
 * hasMore on the no-more text, and hides the loading indicators. Each bound row that still has
 * time left runs its countdown runnable once and keeps it in pendingRunnables. A Timer runs
 * CustomersRefreshTask every 500 ms until onDestroy cancels it.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.adapter.ImageGridAdapter;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.dialog.SelectDialog;
import com.brabetia.e_community.jsonbean.GoodInfoBean;
import com.brabetia.e_community.request.GoodsLoader;
import com.brabetia.e_community.request.RequestParams;
import com.brabetia.e_community.utils.RobCountdownView;
import com.brabetia.e_community.view.MyListView;
import com.brabetia.e_community.viewFlow.CircleFlowIndicator;
import com.brabetia.e_community.viewFlow.ViewFlow;

import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;
import java.util.Timer;

public class CustomersActivity extends BaseActivity {
	private static final int GOODS_TYPE = 2;
	private LayoutInflater inflater;
	private MyListView listView;
	private ArrayList<GoodInfoBean> goods;
	private GoodsAdapter adapter;
	private DisplayMetrics metrics;
	/**
	 * Next page to ask for; loadNextPage increments it as soon as a request is issued, so it reads
	 * 2 after the first request whether or not that request succeeds.
	 */
	private int page = 1;
	View loadMoreView;
	private ViewFlow viewFlow;
	private Timer timer;
	/**
	 * Countdown runnables of rows that still have time left; getView removes before adding, so an
	 * equal runnable is listed only once.
	 */
	ArrayList<Runnable> pendingRunnables;
	
	
	/**
	 * Cleared by the adapter when the loader reports that there is nothing more to load.
	 */
	boolean hasMore = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_customers);
		setMenuButtonInvisible(true);
		initViews();
	}


	/**
	 * goods and adapter are created before the list is wired, because buildGoodsPageParams and
	 * getView read goods.
	 */
	private void initViews() {
		inflater = LayoutInflater.from(this);
		adapter = new GoodsAdapter();
		goods = new ArrayList<GoodInfoBean>();
		loadMoreView = findViewById(R.id.loadmore);
		
		listView = (MyListView) findViewById(R.id.lv1);

		// An absent id list is replaced by an empty one, so the header adapter and the size-based
		// calls below never see null.
		if(AppState.ids == null){
			AppState.ids = new ArrayList<>();
		}
		
		View header = inflater.inflate(R.layout.imageswitcher, null);
		viewFlow = (ViewFlow) header.findViewById(R.id.viewflow);
		viewFlow.setAdapter(new ImageGridAdapter(this, preferences, AppState.ids, 4));
		viewFlow.setmSideBuffer(AppState.ids.size());
		CircleFlowIndicator indic = (CircleFlowIndicator) header.findViewById(R.id.viewflowindic);
		viewFlow.setFlowIndicator(indic);
		viewFlow.setTimeSpan(5000L);
		// The carousel starts at ten times the image count, e.g. 3 images start at position 30;
		// with no images it starts at 0.
		viewFlow.setSelection(AppState.ids.size() * 10);
		viewFlow.startAutoScroll();
		
		
		listView.setOnScrollListener(new CustomersScrollListener(this));
		listView.addHeaderView(header);
		listView.setAdapter(adapter);
		listView.setVerticalScrollBarEnabled(false);
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Dismissed again in the adapter's notifyDataSetChanged and in onDestroy.
		LoadingDialog.showLoading(this, false, false);
		loadNextPage();
		
		
		pendingRunnables = new ArrayList<Runnable>();
		
		timer = new Timer();
		// The task starts at once and repeats every 500 ms until onDestroy cancels the timer.
		timer.schedule(new CustomersRefreshTask(this), 0L, 500L);
	}

	/**
	 * Page 1 sends no page parameter and empties goods, so a first load replaces any old rows;
	 * later pages add the page number and keep the existing rows.
	 */
	public AjaxParams buildGoodsPageParams() {
		AjaxParams params = new RequestParams(preferences).buildGoodsTypeOnlyParams(CustomersActivity.GOODS_TYPE);
		if (page > 1)
			params.put("page", "" + page);
		else
			goods.clear();
		return params;
	}

	final void loadNextPage() {
		GoodsLoader.loadGoodsPage(this, buildGoodsPageParams(), adapter, goods, true);
		page++;
	}


	@Override
	protected void onDestroy() {
		LoadingDialog.dismiss();
		timer.cancel();
		super.onDestroy();
	}
	
	
	
	@Override
	public void btnClick(View v) {
		super.btnClick(v);
		switch (v.getId()) {
		case R.id.base_mune:{
				startActivityForResult(new Intent(this,SelectDialog.class), 100);
				break;
			}
		default:
			break;
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	class GoodsAdapter extends BaseAdapter {
		final CustomersActivity activity = CustomersActivity.this;
		@Override
		public int getCount() {
			return goods.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			// Ids are goods_id parsed as a long; a non-numeric id throws NumberFormatException.
			return Long.parseLong(goods.get(position).getGoods_id());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final GoodInfoBean moreInfo = goods.get(position);
			GoodsHolder good_Holder;

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.lv_customers_item, null);
				good_Holder = new GoodsHolder();
				good_Holder.picture = (ImageView) convertView.findViewById(R.id.vegetable_image);
				good_Holder.title = (TextView) convertView.findViewById(R.id.vegetable_title);
				good_Holder.price = (TextView) convertView.findViewById(R.id.vegetable_price);
				good_Holder.nowPrice = (TextView) convertView.findViewById(R.id.vegetable_now_price);
				good_Holder.countdownView = convertView.findViewById(R.id.customers_time);
				good_Holder.endedView = convertView.findViewById(R.id.customers_time2);
				good_Holder.discount = (TextView) convertView.findViewById(R.id.discoun_tv);
				good_Holder.joinCount = (TextView) convertView.findViewById(R.id.customer_joinsum);
				good_Holder.countdown = new RobCountdownView(convertView);
				good_Holder.position = position;
				convertView.setTag(good_Holder);
			} else {
				good_Holder = (GoodsHolder) convertView.getTag();
			}
			// A negative end_seconds marks a finished sale: the ended view replaces the countdown
			// and no runnable is queued.
			if(moreInfo.getEnd_seconds() < 0){
				good_Holder.countdownView.setVisibility(View.GONE);
				good_Holder.endedView.setVisibility(View.VISIBLE);
			}else{
				good_Holder.countdownView.setVisibility(View.VISIBLE);
				good_Holder.endedView.setVisibility(View.GONE);
				// The runnable is run once right away, so the row shows its time as soon as it is
				// bound.
				Runnable r = good_Holder.countdown.createTimer(moreInfo);
				r.run();
				pendingRunnables.remove(r);
				pendingRunnables.add(r);
			}
			
			good_Holder.joinCount.setText("" + moreInfo.getActual_nums());
			bitmapLoader.display(good_Holder.picture, ApiUrls.withSiteRoot(moreInfo.getPicture()));
			good_Holder.title.setText(moreInfo.getGoods_name());
			good_Holder.price.setText("￥" + moreInfo.getPrice() + "/" +moreInfo.getUnit());
			good_Holder.nowPrice.setText("￥" + moreInfo.getDiscount() + "/" +moreInfo.getUnit());
			// The ratio of discount to price is shown in tenths and truncated: price 10 and
			// discount 8.57 give 85.7, cut to 85, shown as 8.5折.
			good_Holder.discount.setText((int)(moreInfo.getDiscount() / moreInfo.getPrice() * 100.0F) / 10.0F + "折");
			
			convertView.setOnClickListener(new CustomersGoodClickListener(this, moreInfo));
			return convertView;
		}
		@Override
		public void notifyDataSetChanged() {
			// A non-null loader message is shown as a toast; only the exact no-more text sets
			// hasMore to false.
			if(GoodsLoader.message != null){
				showToast(GoodsLoader.message);
				if("没有更多！".equals(GoodsLoader.message)){
					hasMore = false;
				}
			}
			LoadingDialog.dismiss();
			// Every update also hides the loading dialog and the load-more footer, whatever the
			// result.
			loadMoreView.setVisibility(View.GONE);
			super.notifyDataSetChanged();
		}
	}



	public static class GoodsHolder {
		public int position;
		public ImageView picture;
		public TextView title;
		public TextView price;
		public TextView nowPrice;
		public TextView discount;
		public TextView joinCount;
		public View countdownView;
		public View endedView;
		public RobCountdownView countdown;
	}
}
