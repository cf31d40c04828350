/*
 * Shows a paged list of allied sellers for one category, taken from AppState.sellerTypes by the
 * "select" extra. Each page is a POST to /Public/seller_info with agent id, type, optional sub
 * type, optional distance, current location and page number, answered through SellerInfoCallBack.
 * page is the next page to request. It is used and then incremented, and it drops back to 1 on
 * pull-to-refresh or a filter change. A page-1 request clears the list. Scrolling to the end asks
 * for the next page while canLoadMore holds. One filter panel serves two modes: category plus sub
 * type, or distance. Its first list is shared, and whether the sub type list is shown tells which
 * mode is active.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.jsonbean.Seller_TypeBean;
import com.brabetia.e_community.jsonbean.Sellers_infoBean;
import com.brabetia.e_community.pull_to_refresh.PullToRefreshBase;
import com.brabetia.e_community.pull_to_refresh.PullToRefreshListView;
import com.brabetia.e_community.utils.LocationTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * 联盟商户界面
 */
public class SellersClass extends BaseActivity {

	/**
	 * Gates paging on scroll; set back to true whenever the list restarts from page 1.
	 */
	protected boolean canLoadMore = true;
	int sellerType;
	/**
	 * Index into AppState.sellerTypes; -1 from the intent closes the screen.
	 */
	int selectedIndex; // 选中的某大类

	ArrayList<Sellers_infoBean.seller_infoItem> sellers;
	/**
	 * Next page to request; callers pass page++ so 1 is sent first and 2 is stored.
	 */
	int page = 1;
	private PullToRefreshListView pullListView;

	private ListView sellerList;
	private LocationTracker locationHelper;
	View moreView;
	private View noMoreView;

	BaseAdapter typeAdapter;

	/**
	 * Row position in the sub type list, used only to highlight it: 0 is "全部" and -1 means no row.
	 */
	int selectedSubType;
	BitmapDrawable tickDrawable;
	ListView subTypeListView; // 二级分类列表1
	SellerAdapter sellerAdapter;
	TextView btn1Text, btn2Text;
	private View filterPanel;
	private ListView typeListView;
	private BaseAdapter subTypeAdapter;
	private ArrayList<String> typeNames;
	private ArrayList<String> subTypeNames;
	/**
	 * Row i of distanceOptions maps to distances[i] metres, so row 2 "1000米" sends 1000; row 0
	 * sends no distance.
	 */
	final List<String> distanceOptions = Arrays.asList("全部", "500米", "1000米", "1500米", "2000米");
	private final int[] distances = new int[] { 0, 500, 1000, 1500, 2000 };
	int distanceIndex;
	/**
	 * The sub type id sent to the server; -1 leaves it out of the request.
	 */
	int subType = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Decoded once; marks the chosen row in the filter lists.
		tickDrawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.tick));
		setContentLayout(R.layout.activity_sellers_class);
		setBackButtonInvisible(true);
		setTitleText("联盟商户");
		// readSelectedType runs before initViews. It sets selectedIndex, which initViews reads, and it
		// fires the first request while noMoreView is still null.
		readSelectedType();
		if (selectedIndex == -1)
			return;

		initViews();
		locationHelper = new LocationTracker(this, null);
	}

	/**
	 * 联盟商户重新selleClass之后，Intent带回来的select 表示选中的某一类
	 */
	private void readSelectedType() {
		selectedIndex = intent.getIntExtra("select", -1);
		if (selectedIndex == -1) {
			showToast("加载出错,请重试！");
			finish();
			return;
		} else {
			// The first page is requested here, before initViews, which is why the list and
			// noMoreView may not exist yet.
			sellerType = AppState.sellerTypes.get(selectedIndex).getSeller_type();
			loadNextPage();
		}
	}

	/**
	 * 初始化1界面的信息，然后根据初始化的信息联网获取信息
	 */
	final void loadNextPage() {
		// Sends the current page and advances the counter; noMoreView is null on the very first
		// call.
		requestSellers(null, subType, sellerType, page++);
		if (noMoreView != null)
			noMoreView.setVisibility(View.GONE);
	}

	
	/**
	 * 请求商铺信息并用于展示
	 * 
	 * @param sellerId
	 *            商铺的id
	 * @param sellerSubtype
	 *            商铺的子类型
	 * @param sellerType
	 *            商铺的类型
	 * @param page
	 *            联盟商户的页码
	 */
	private void requestSellers(String sellerId, int sellerSubtype, int sellerType, int page) {
		// The first call only creates the empty list. A later call with page below 2 clears it,
		// refreshes the adapter and re-enables paging, so each filter change starts over.
		if (sellers == null) {
			sellers = new ArrayList<Sellers_infoBean.seller_infoItem>();
		} else if (page < 2) {
			sellers.clear();
			sellerAdapter.notifyDataSetChanged();
			canLoadMore = true;
		}

		FinalHttp fh = new FinalHttp();
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("agent_id", preferences.getString("E_COMMUNITY_AGENT_ID", ""));
		// A positive seller type sends the type and, when positive, the sub type id. Otherwise
		// seller_id is sent, though both callers here pass null for it.
		if (sellerType > 0) {
			ajaxParams.put("seller_type", sellerType + "");
			if (sellerSubtype > 0)
				ajaxParams.put("seller_sub_type", sellerSubtype + "");
		} else
			ajaxParams.put("seller_id", sellerId);
		// Distance is sent only for rows above 0, as metres from distances.
		if (distanceIndex > 0)
			ajaxParams.put("distance", distances[distanceIndex] + "");
		// Location comes from LocationTracker's static fields at the moment of the request.
		ajaxParams.put("longitude", LocationTracker.longitude + "");
		ajaxParams.put("latitude", LocationTracker.latitude + "");
		if (page > 0)
			ajaxParams.put("page", page + "");
		SellerInfoCallBack strAjax = new SellerInfoCallBack(this);
		fh.post(ApiUrls.baseUrl() + "/Public/seller_info", ajaxParams, strAjax);
	}

	final void finishRefresh() {
		// Stops the pull-to-refresh indicator and hides the loading footer.
		pullListView.onRefreshComplete();
		moreView.setVisibility(View.GONE);
	}

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		noMoreView = findViewById(R.id.no_more);
		btn1Text = (TextView) findViewById(R.id.sellers_class_btn1_text);
		btn2Text = (TextView) findViewById(R.id.sellers_class_btn2_text);

		// 设置第一页的显示初始值
		btn1Text.setText(AppState.sellerTypes.get(selectedIndex).getSeller_type_name());
		pullListView = (PullToRefreshListView) findViewById(R.id.sellers_class_list);
		sellerList = pullListView.getRefreshableView();
		sellerList.setCacheColorHint(Color.TRANSPARENT);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resets to page 1. sellers is not null here because the first request in
				// readSelectedType created it.
				page = 1;
				sellers.clear();
				canLoadMore = true;
				loadNextPage();
			}
		});
		sellerAdapter = new SellerAdapter();
		sellerList.setAdapter(sellerAdapter);

		sellerList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The pull-to-refresh list may add header rows, so positions are shifted; a header
				// tap gives a negative index and is ignored.
				int index = position - sellerList.getHeaderViewsCount();
				if (index < 0)
					return;
				Sellers_infoBean.seller_infoItem item = sellers.get(index);
				// Sellers without a detail page ignore the tap.
				if (!item.sholdHaveDetail())
					return;
				Intent intent1 = new Intent(SellersClass.this, SellersInfo.class);
				intent1.putExtra("id", item.getSeller_id());
				startActivity(intent1);
			}
		});

		moreView = findViewById(R.id.more);
		sellerList.setVerticalScrollBarEnabled(false);
		sellerList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 滑到底部时加载下一页
				if (scrollState != SCROLL_STATE_IDLE || view.getLastVisiblePosition() != view.getCount() - 1)
					return;
				if (!canLoadMore)
					return;
				moreView.setVisibility(View.VISIBLE);
				// Shows the "more" footer, then requests the current page and advances the
				// counter.
				requestSellers(null, subType, sellerType, page++);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

		// 筛选界面的控件
		filterPanel = findViewById(R.id.sellers_classall_list);
		typeListView = (ListView) findViewById(R.id.sellers_class_listall1);
		subTypeListView = (ListView) findViewById(R.id.sellers_class_listall2);
		typeNames = new ArrayList<String>();
		subTypeNames = new ArrayList<String>();

		// The type adapter (1) feeds the shared first list for both categories and distances; the
		// sub type adapter is type 2.
		typeAdapter = new FilterAdapter(typeNames, 1);
		subTypeAdapter = new FilterAdapter(subTypeNames, 2);
		typeListView.setAdapter(typeAdapter);
		subTypeListView.setAdapter(subTypeAdapter);

		typeListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With the sub type list shown, the row is a category and only refills sub types.
				// Otherwise it is a distance, which closes the panel and reloads page 1.
				if (subTypeListView.isShown()) { // 选中二级分类
					// 加载三级分类
					selectedIndex = position;
					subType = -1;
					loadSubTypes();
				} else { // 选中某个距离
					// 筛选距离
					selectedSubType = -1;
					// A new distance drops the sub type highlight but keeps the subType id, so the
					// server filter stays.
					distanceIndex = position;
					showFilter(-1);
					page = 1;
					loadNextPage();
				}
			}
		});

		// 选中二级
		subTypeListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adView, View view, int position, long id) {
				// The sub type id is found by matching the row's name in the current category's
				// list; the first match wins. sellerType is re-read because the panel may have
				// switched category.
				selectedSubType = position;
				sellerType = AppState.sellerTypes.get(selectedIndex).getSeller_type();
				String subTypeName = subTypeNames.get(position);
				// 未选中全部分类
				if (position != 0) {
					for (Seller_TypeBean.Seller_type_item.Seller_Sub_type sub_type : AppState.sellerTypes.get(selectedIndex).getSub_type()) {
						if (subTypeName.equals(sub_type.getSub_type_name())) {
							btn2Text.setText(sub_type.getSub_type_name());
							subType = sub_type.getSub_type_id(); // id
							break;
						}
					}
				} else {
					// 选择了全部
					subType = -1;
					btn2Text.setText(subTypeName);
				}
				showFilter(-1);
				sellerAdapter.notifyDataSetChanged();
				sellerList.setSelection(0);
				// page 1 makes requestSellers clear the list before loading.
				page = 1;
				loadNextPage();
			}
		});

	}

	/**
	 * Highlights the row matching the mode. In distance mode that is the row equal to
	 * distanceIndex. In category mode type 1 rows match selectedIndex and type 2 rows match
	 * selectedSubType. Only sub type and distance rows get the tick; a chosen category row is only
	 * coloured red.
	 */
	public void styleFilterButton(TextView textBtn, int p, int type) {
		/**
		 * 可能选择了某主分类，属于type1 / 可能选择了子分类,属于type2 / 距离
		 **/
		if (!subTypeListView.isShown() && distanceIndex == p || (subTypeListView.isShown() && (type == 1 ? p == selectedIndex : p == selectedSubType))) {
			if (type == 2 || !subTypeListView.isShown())
				textBtn.setCompoundDrawablesWithIntrinsicBounds(tickDrawable, null, null, null);
			textBtn.setBackgroundColor(0x05000000);
			textBtn.setTextColor(Color.RED);
		} else {
			textBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			textBtn.setBackgroundColor(Color.TRANSPARENT);
			textBtn.setTextColor(Color.BLACK);
		}
	}

	@Override
	public void btnClick(View view) {
		switch (view.getId()) {
		case R.id.base_mune:
			startActivity(new Intent(this, SearchShopingActivity.class));
			break;
		case R.id.sellers_class_btn1:
			showFilter(1);
			break;
		case R.id.sellers_class_btn2:
			showFilter(2);
			break;
		case R.id.cancel:
			showFilter(-1);
			break;
		default:
			super.btnClick(view);
			break;
		}
	}

	/**
	 * 1 shows both lists with categories and the current category's sub types, 2 shows only the
	 * first list filled with distance options, and -1 hides the panel. Any other value changes
	 * nothing.
	 */
	void showFilter(int p) {
		switch (p) {
		case 1: // 类型
			filterPanel.setVisibility(View.VISIBLE);
			typeListView.setVisibility(View.VISIBLE);
			subTypeListView.setVisibility(View.VISIBLE);
			typeNames.clear();
			for (Seller_TypeBean.Seller_type_item t : AppState.sellerTypes)
				typeNames.add(t.getSeller_type_name());
			typeAdapter.notifyDataSetChanged();
			loadSubTypes();
			break;
		case 2: // 距离
			filterPanel.setVisibility(View.VISIBLE);
			typeListView.setVisibility(View.VISIBLE);
			subTypeListView.setVisibility(View.GONE);
			typeNames.clear();
			typeNames.addAll(distanceOptions);
			typeAdapter.notifyDataSetChanged();
			break;
		case -1:
			filterPanel.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// locationHelper is null when onCreate returned early on a bad "select" extra.
		if (locationHelper != null)
			locationHelper.stop();
		super.onDestroy();
	}

	/**
	 * 商家详情的适配器
	 */
	public class SellerAdapter extends BaseAdapter {

		private LayoutInflater inflater = getLayoutInflater();

		@Override
		public int getCount() {
			// Zero rows until the first request creates the list.
			return sellers == null ? 0 : sellers.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId carry no data; the click handler reads sellers by index
			// instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Sellers_infoBean.seller_infoItem item = sellers.get(position);
			SellerViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_sellers_class, null);
				holder = new SellerViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.seller_class_title);
				holder.info = (TextView) convertView.findViewById(R.id.seller_class_info);
				holder.image = (ImageView) convertView.findViewById(R.id.seller_class_image);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.seller_class_ratbar);

				holder.price = (TextView) convertView.findViewById(R.id.seller_class_price);
				holder.status = (TextView) convertView.findViewById(R.id.seller_class_iswork);
				holder.distance = (TextView) convertView.findViewById(R.id.seller_class_distance);
				convertView.setTag(holder);
			} else {
				holder = (SellerViewHolder) convertView.getTag();
			}
			holder.title.setText(item.getSeller_name());
			holder.info.setText(item.getSub_type_name());
			bitmapLoader.display(holder.image, ApiUrls.withSiteRoot(item.getPicture()));
			// total_praises is parsed as a float, so a non-numeric value throws
			// NumberFormatException.
			holder.ratingBar.setRating(Float.parseFloat(item.getTotal_praises()));
			holder.ratingBar.setIsIndicator(true);
			holder.price.setText(item.getLogistics());

			String statusText = item.getSeller_status();
			holder.status.setText(statusText);
			// Status text containing "停" or "关" is drawn black; any other status is green
			// (0xff00b046).
			if (statusText.contains("停") || statusText.contains("关"))
				holder.status.setTextColor(Color.BLACK);
			else
				holder.status.setTextColor(0xff00b046);

			holder.distance.setText(item.getStreet() + "  " + item.getDistance());
			return convertView;
		}

		public class SellerViewHolder {
			public RatingBar ratingBar;
			public ImageView image;
			public TextView title;
			public TextView info;
			public TextView price;
			public TextView distance;
			public TextView status;
		}

		@Override
		public void notifyDataSetChanged() {
			// Shows the "no more" view whenever the list is empty, so this needs noMoreView from
			// initViews.
			if (sellers == null || sellers.size() < 1)
				noMoreView.setVisibility(View.VISIBLE);
			else
				noMoreView.setVisibility(View.GONE);

			super.notifyDataSetChanged();
		}
	}

	public class FilterAdapter extends BaseAdapter {
		private LayoutInflater inflater = getLayoutInflater();
		private ArrayList<String> items;

		private int type;

		/**
		 * p is 1 for the shared category/distance list and 2 for sub types; getView passes it to
		 * styleFilterButton.
		 */
		public FilterAdapter(ArrayList<String> items, int p) {
			this.items = items;
			type = p;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FilterViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.simpletext, null);
				holder = new FilterViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.simple_text);
				convertView.setTag(holder);
			} else {
				holder = (FilterViewHolder) convertView.getTag();
			}
			styleFilterButton(holder.text, position, type);
			holder.text.setText(items.get(position));
			return convertView;
		}

		class FilterViewHolder {
			public TextView text;
		}
	}

	/**
	 * Row 0 is always "全部", so sub type row i is sub_type entry i-1 of the selected category.
	 */
	final void loadSubTypes() {
		subTypeNames.clear();
		subTypeNames.add("全部"); // 全部
		for (Seller_TypeBean.Seller_type_item.Seller_Sub_type sub_type : AppState.sellerTypes.get(selectedIndex).getSub_type()) {
			subTypeNames.add(sub_type.getSub_type_name());
		}
		subTypeAdapter.notifyDataSetChanged();
	}
}
