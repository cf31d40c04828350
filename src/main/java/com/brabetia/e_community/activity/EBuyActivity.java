/*
 * Shows goods of type 5, priced in K币, in a grid, loading pages into goods and the adapter through
 * GoodsLoader.loadIntoList. onScroll tracks the end of the visible range, and onScrollStateChanged
 * asks for the next page when scrolling stops there. The adapter's notifyDataSetChanged then ends
 * the request, clears hasMore on the loader's no-more message, and steps page back if nothing
 * arrived. page, hasMore and goods survive recreation through onSaveInstanceState and
 * restoreState, which runs before initViews.
 */
package com.brabetia.e_community.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.jsonbean.GoodInfoBean;
import com.brabetia.e_community.request.GoodsLoader;
import com.brabetia.e_community.request.RequestParams;

import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;

public class EBuyActivity extends BaseActivity implements OnScrollListener {
	private ArrayList<GoodInfoBean> goods;
	private GridView gridView;
	/**
	 * lastVisibleIndex is one past the last visible cell, e.g. first 4 with 6 visible gives 10.
	 */
	private int page, lastVisibleIndex;
	private GoodAdapter adapter;
	private final int pageSize = 5;
	View loadMoreView;
	
	boolean hasMore;
	boolean loadingMore;
	/**
	 * List size just before a load-more request; it is compared with the size after the reply to
	 * see whether anything arrived.
	 */
	int sizeBeforeLoad;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_e_buy);
		setMenuButtonInvisible(true);
		// State is restored before initViews, so a restored list is shown again and the first
		// request, made only for an empty list, uses the saved page and hasMore.
		restoreState(savedInstanceState);
		initViews();
	}

	@Override
	protected String getDefaultTitle() {
		return "E-兑换";
	}


	private void initViews() {
		loadMoreView = findViewById(R.id.more);
		gridView = (GridView) findViewById(R.id.listview);
		gridView.setOnScrollListener(this);
		if (goods == null) goods = new ArrayList<GoodInfoBean>();
		adapter = new GoodAdapter();
		gridView.setAdapter(adapter);
		// A list restored from saved state is shown as it is and not fetched again.
		if (!goods.isEmpty()) return;
		LoadingDialog.showLoading(this, false, false);
		GoodsLoader.loadIntoList(this, buildGoodsPageParams(), adapter, goods);
		
	}
	/**
	 * A bundle without a saved page yields 0, which is raised to 1 here.
	 */
	public AjaxParams buildGoodsPageParams() {
		AjaxParams params = new RequestParams(preferences).buildGoodsTypeOnlyParams(5);
		if (page < 1)
			page = 1;
		params.put("page", "" + page);
		return params;
	}
	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			page = savedInstanceState.getInt("page");
			hasMore = savedInstanceState.getBoolean("hasMore");
			goods = (ArrayList<GoodInfoBean>) savedInstanceState.getSerializable("goods");
		} else {
			page = 1;
			hasMore = true;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("page", page);
		outState.putBoolean("hasMore", hasMore);
		// goods is saved as a Serializable and cast back to ArrayList in restoreState.
		outState.putSerializable("goods", goods);
	}

	@Override
	public void onScroll(AbsListView view, int first, int current,int total) {
		this.lastVisibleIndex = first + current;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != OnScrollListener.SCROLL_STATE_IDLE)
			return;
		// Loads only when scrolling has stopped at the end, e.g. with 10 goods a lastVisibleIndex
		// of 10 triggers a load and 9 does not; hasMore false blocks it.
		if (this.lastVisibleIndex < goods.size() || !hasMore) {
			return;
		}
		loadMoreView.setVisibility(View.VISIBLE);
		// page is incremented before buildGoodsPageParams reads it, so the request asks for the
		// next page.
		page++;
		loadingMore = true;
		sizeBeforeLoad = goods.size();
		GoodsLoader.loadIntoList(this, buildGoodsPageParams(), adapter, goods);
		
	}
	
	class GoodViewHolder{
		View container;
		ImageView image;
		TextView title,price;
	}

	class GoodAdapter extends BaseAdapter {
		final EBuyActivity activity = EBuyActivity.this;
		@SuppressWarnings("unused")
		public final int columns = 2;

		@Override
		public int getCount() {
			return EBuyActivity.this.goods.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final GoodInfoBean good = EBuyActivity.this.goods.get(position);
			GoodViewHolder holder;
			if(convertView == null){
				convertView = View.inflate(EBuyActivity.this, R.layout.lv_e_buy, null);
				holder = new GoodViewHolder();
				holder.container = convertView.findViewById(R.id.ll_1);
				holder.image = (ImageView) convertView.findViewById(R.id.iv1);
				holder.title = (TextView) convertView.findViewById(R.id.title1);
				holder.price = (TextView) convertView.findViewById(R.id.price1);
				convertView.setTag(holder);
			}else{
				holder = (GoodViewHolder) convertView.getTag();
			}
			// The click listener is rebuilt on each bind, so a recycled cell opens its current
			// good.
			holder.container.setOnClickListener(new EBuyGoodClickListener(this, good));
			bitmapLoader.display(holder.image, ApiUrls.withSiteRoot(good.getPicture()));
			holder.title.setText(good.getGoods_name());
			holder.price.setText(good.getPoint() + "K币/" + good.getUnit());

			return convertView;
		}

		@Override
		public void notifyDataSetChanged() {
			if(GoodsLoader.message != null){
				showToast(GoodsLoader.message);
				if("没有更多！".equals(GoodsLoader.message)){
					hasMore = false;
				}
			}
			// After a load-more, an unchanged size while hasMore is still true undoes the page
			// step, e.g. page 3 bringing no goods returns page to 2, so the next scroll asks for 3
			// again.
			if (loadingMore) {
				loadingMore = false;
				if (hasMore && goods.size() == sizeBeforeLoad)
					page--;
			}
			
			LoadingDialog.dismiss();
			
			loadMoreView.setVisibility(View.GONE);
			super.notifyDataSetChanged();
		}
		@Override
		public void notifyDataSetInvalidated() {
			// Posts EBuyLoadRunnable to the UI thread before passing the invalidation on.
			EBuyActivity.this.runOnUiThread(new EBuyLoadRunnable(this));
			super.notifyDataSetInvalidated();
		}
	}
}
