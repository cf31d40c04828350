/*
 * Builds the home tab: a banner flow, five promotion buttons, a seller gallery, a broadcast line
 * and a grid of recommended goods. Its data is the shared AppState.indexResult; onResume either
 * requests it over HTTP, whose callback stores it and calls applyIndexData, or applies the cached
 * copy at once. applyIndexData fills the buttons and seller gallery, starts timed gallery
 * scrolling through HomeScrollHandler, and requests details for each recommended item. Messages
 * with code 3 carry the gallery steps: onResume and applyIndexData schedule them, onPause removes
 * them, and onDestroyView drops the handler so the chain stops.
 */
package com.brabetia.e_community.home;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.MainFragmentActivity;
import com.brabetia.e_community.adapter.ImageGridAdapter;
import com.brabetia.e_community.adapter.SellerAdapter;
import com.brabetia.e_community.bean.ShopPo;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.jsonbean.IndexBean;
import com.brabetia.e_community.utils.ImageUtils;
import com.brabetia.e_community.viewFlow.CircleFlowIndicator;
import com.brabetia.e_community.viewFlow.EGallery;
import com.brabetia.e_community.viewFlow.ViewFlow;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 首页
 */
public class HomeFragment extends Fragment  implements MainFragmentActivity.PageLifecycle{
	
	private GridView gridView;
	private View contentView;
	/**
	 * Loaded goods details that HomeGoodsClickListener matches against a clicked row id; emptied
	 * on each applyIndexData before new detail requests go out.
	 */
	ArrayList<ShopPo> shops;
	/**
	 * Backing list of the seller adapter, refilled in place rather than replaced, so the adapter
	 * created once keeps seeing the current sellers.
	 */
	ArrayList<IndexBean.SellerItem> sellers;
	private SellerAdapter sellerAdapter;
	GoodsAdapter goodsAdapter;
	/**
	 * Written by HomeScrollHandler on each timed step: the gallery position it moves the selection
	 * to.
	 */
	int galleryPosition;
	/**
	 * Reassigned from AppState in GoodsAdapter.getCount, so getItem and getView read the list
	 * found at the last count.
	 */
	ArrayList<IndexBean.GoodsItem> goods;
	
	private TextView broadcastText;
	private ViewFlow bannerFlow;
	private CircleFlowIndicator flowIndicator;
	private TextView flashSaleText;
	private TextView teamBuyingText;
	private TextView teamBuyingText2;
	private TextView newSaleText;
	private TextView newSaleText2;
	private TextView seckillText;
	private TextView seckillText2;
	private TextView exchangeText;
	private TextView exchangeText2;
	private ImageView flashSaleIcon;
    private ImageView teamBuyingIcon;
    private ImageView newSaleIcon;
    private ImageView seckillIcon;
    private ImageView exchangeIcon;
    EGallery sellerGallery;
    
    private ImageGridAdapter bannerAdapter;
    private FinalBitmap imageLoader;
    private SharedPreferences prefs;
    Activity activity;
	/**
	 * True only when the last applied data had more than three sellers; onResume reads it to
	 * decide whether to restart gallery scrolling.
	 */
	private boolean autoScroll;
	/**
	 * Created lazily in initAndLoad and set to null in onDestroyView; HomeScrollHandler stops
	 * rescheduling once it finds this null.
	 */
	Handler scrollHandler;
	
	/**
	 * Delay in milliseconds before each gallery step, as passed to sendEmptyMessageDelayed.
	 */
	private final int scrollDelay = 10000;
	/**
	 * Inflated once and reused when the view is recreated, so the layout is not inflated again.
	 */
	private View rootView = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 去除重构布局
    	if (rootView == null) {
    		rootView = inflater.inflate(R.layout.main_tab_fg_home_page2, null);
    	}
    	contentView = rootView;
    	activity = getActivity();
		//加载图片
		imageLoader = ImageUtils.getBitmapCache(activity);
		//获取偏好设置
        prefs = activity.getSharedPreferences(CommonUtils.loginInfoKey,
                Context.MODE_PRIVATE);
        
        gridView = (GridView)contentView.findViewById(R.id.main_home_gridview);
		
		// Widgets are bound here, before onResume runs, because refreshBanner and applyIndexData
		// write to them.
		bindViews();
		setupGrid();
		return rootView;
	}
	
	@Override
	public void onResume() {
		// Every resume either applies the cached index data or requests it, then rebuilds the
		// banner.
		initAndLoad();
		if (bannerFlow != null) {
			refreshBanner();
		}
		// Restart the gallery timer only if it was running and no step is already queued, so
		// resuming does not start a second chain of messages.
		if (scrollHandler != null && autoScroll && !scrollHandler.hasMessages(3)) {
			scrollHandler.sendEmptyMessageDelayed(3, scrollDelay);
		}
		super.onResume();
	}
	
	@Override
	public void onPause() {
		if (bannerFlow != null) {
			// Pausing cancels both the banner's own scrolling and any queued gallery step;
			// onResume restarts them.
			bannerFlow.stopAutoScroll();
		}
		if (scrollHandler != null) {
			scrollHandler.removeMessages(3);
		}
		super.onPause();
	}
	
	/**
	 * The reused root view is removed from its old parent here, because a view can have only one
	 * parent and the next onCreateView returns the same view to be added again.
	 */
	@Override
	public void onDestroyView() {
		((ViewGroup)rootView.getParent()).removeView(rootView);
		// With the handler gone a pending step finds the field null and does not reschedule;
		// initAndLoad creates a new handler on the next resume.
		scrollHandler = null;
		super.onDestroyView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * Uses AppState.indexResult when present; otherwise sends a request, and the response callback
	 * applies the data later.
	 */
	private void initAndLoad() {
		//设置要轮播的广告条
		if(scrollHandler == null){
			scrollHandler = new HomeScrollHandler(this);
		}
		if (AppState.indexResult == null) {
			fetchIndex();
		} else {
			applyIndexData();
		}
	}
	
	private void bindViews() {
		//滚动广播
		broadcastText = (TextView)contentView.findViewById(R.id.main_brodcast);
		//轮播消息
		bannerFlow = (ViewFlow) contentView.findViewById(R.id.home_viewflow);
    	flowIndicator = (CircleFlowIndicator) contentView.findViewById(R.id.viewflowindic);
    	//附带跟随图标
		bannerFlow.setFlowIndicator(flowIndicator);
		
		flashSaleText = (TextView) contentView.findViewById(R.id.item_flash_sale);
        flashSaleIcon = (ImageView) contentView.findViewById(R.id.item_flash_sale_icon);
        
        teamBuyingText = (TextView) contentView.findViewById(R.id.item_team_buying_text);
        teamBuyingText2 = (TextView) contentView.findViewById(R.id.item_team_buying_text2);
        teamBuyingIcon = (ImageView) contentView.findViewById(R.id.team_buying_ib);
        
        newSaleText = (TextView) contentView.findViewById(R.id.item_new_sale_text);
        newSaleText2 = (TextView) contentView.findViewById(R.id.item_new_sale_text2);
        newSaleIcon = (ImageView) contentView.findViewById(R.id.new_sale_ib);
        
        seckillText = (TextView) contentView.findViewById(R.id.item_seckill_text);
        seckillText2 = (TextView) contentView.findViewById(R.id.item_seckill_text2);
        seckillIcon = (ImageView) contentView.findViewById(R.id.secKill_ib);
        
        exchangeText = (TextView) contentView.findViewById(R.id.item_exchange_text);
        exchangeText2 = (TextView) contentView.findViewById(R.id.item_exchange_text2);
        exchangeIcon = (ImageView) contentView.findViewById(R.id.exchange_ib);
		
        //商家广告栏
        sellerGallery = (EGallery) contentView.findViewById(R.id.main_gallery_sale_select);
	}
	
	/**
	 * 推荐商品
	 */
	public void setupGrid() {
		// A fresh adapter whose count is read from AppState, so the grid is empty until index data
		// exists.
		goodsAdapter = new GoodsAdapter();
		gridView.setAdapter(goodsAdapter);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setOnItemClickListener(new HomeGoodsClickListener(HomeFragment.this));
		
	}
	
	/**
	 * 更新轮播消息
	 */
	public synchronized void refreshBanner() {
		// 设置要轮播的广告条
		if (AppState.names == null) {
			// Guarantees a list for the adapter and size calls below; with no names the count is 0
			// and the banner stops scrolling.
			AppState.names = new ArrayList<String>();
		}

		int amount = AppState.names.size();
		bannerAdapter = new ImageGridAdapter(activity, prefs, AppState.names,
				1);
		bannerFlow.setAdapter(bannerAdapter);
		bannerFlow.setmSideBuffer(AppState.names.size());
		// 可能图片有变化，要重新绘制
		bannerFlow.invalidate();
		flowIndicator.invalidate();
		if (amount > 0) {
			bannerFlow.setTimeSpan(5000);
			// The first selection is ten times the image count, for example 40 with 4 images, set
			// before auto scrolling starts.
			bannerFlow.setSelection(amount * 10);
			bannerFlow.startAutoScroll();
		} else {
			// 如果图片数量为0，不要滚动图片
			bannerFlow.stopAutoScroll();
		}
	}
	
	/**
	 * 从服务器获取index菜市驱动数据
	 */
	public void fetchIndex() {
		
		// Both ids come from the login preferences; if either is empty no request is sent and the
		// screen keeps whatever index data it already had.
		String agentId = prefs.getString("E_COMMUNITY_AGENT_ID", "");
		String lifeId = prefs.getString("E_COMMUNITY_LIFEHALL_ID", "");
		
		// 获取缓存的代理id和菜场id,从服务器获取数据
		if (!agentId.equals("") && !lifeId.equals("")) {
			FinalHttp fh = new FinalHttp();
			AjaxParams params = new AjaxParams();
			params.put("agent_id", agentId);
			params.put("lifehall_id", lifeId);
			// On success this callback stores the parsed result in AppState and calls
			// applyIndexData.
			AjaxCallBack<String> callback = new HomeIndexCallback(HomeFragment.this);
			//通过AfiniFal框架进行服务端数据的交互
			fh.post(ApiUrls.indexUrl(), params, callback);
		}
		bannerFlow.findFocus();
	}
	
	/**
	 * Posts one goods id to the goods_info endpoint, handled by GoodsLoadCallback; called once per
	 * recommended item and again when a clicked item has no loaded details.
	 */
	public void loadGoodsInfo(int id) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("gid", ""+id);
		GoodsLoadCallback callback = new GoodsLoadCallback(HomeFragment.this);
		fh.post(ApiUrls.baseUrl() + "/Goods/goods_info", params, callback);
		bannerFlow.findFocus();
	}

	/**
	 * Expects AppState.indexResult to be non-null; initAndLoad checks this and HomeIndexCallback
	 * sets it just before calling.
	 */
	final void applyIndexData() {
		// A status of 808 leaves every widget as it was.
		if (AppState.indexResult.getStatus() == 808) {
			return;
		}
		
		// The info object, arr_model and each of the five button items are read without checks, so
		// the response must contain them all.
		IndexBean content = AppState.indexResult.getInfo();
		//轮播消息等
		IndexBean.ModelItem arr_model = content.getArr_model();
		//抢购
		IndexBean.ModelItem.BtnItem robuy = arr_model.getRobuy();
		flashSaleText.setText(robuy.getTitle());
		//组团
		IndexBean.ModelItem.BtnItem team = arr_model.getTeam();
		teamBuyingText.setText(team.getTitle());
		teamBuyingText2.setText(team.getSub_title());
		
		IndexBean.ModelItem.BtnItem newgoods = arr_model.getNewgoods();
		newSaleText.setText(newgoods.getTitle());
		newSaleText2.setText(newgoods.getSub_title());
		
		IndexBean.ModelItem.BtnItem second = arr_model.getSecond();
		seckillText.setText(second.getTitle());
		seckillText2.setText(second.getSub_title());
		
		//兑换
		IndexBean.ModelItem.BtnItem exchange = arr_model.getExchange();
		exchangeText.setText(exchange.getTitle());
		exchangeText2.setText(exchange.getSub_title());
		
		//推荐商店
		ArrayList<IndexBean.SellerItem> sellItems = content.getArr_seller();
		// The same list instance is kept so an existing adapter sees new contents after
		// notifyDataSetChanged.
		if (sellers == null) {
			sellers = new ArrayList<IndexBean.SellerItem>();
		}
		// A missing or empty seller list hides the gallery instead of showing stale sellers.
		if(sellItems!=null&&sellItems.size()>0){
			sellerGallery.setVisibility(View.VISIBLE);
	        sellers.clear();
			sellers.addAll(sellItems);
			// The adapter and the centre margins are set up only on the first data; later calls
			// just refresh.
			if (sellerAdapter == null) {
				sellerAdapter = new SellerAdapter(activity, sellers);
				sellerGallery.setAdapter(sellerAdapter);
				sellerGallery.setupCenterMargins(activity);
			} else {
				sellerAdapter.notifyDataSetChanged();
			}
			if(sellers!=null&&sellers.size()>0){
				//设置滑动时可以点击的监听
				sellerGallery.setOnTouchListener(new TouchTimerListener(this));
		        // More than three sellers turn on timed scrolling, so four sellers schedule the
		        // first step after 10 seconds, while three or fewer leave the gallery still.
		        if (sellers.size()>3) {
					autoScroll = true;
					scrollHandler.sendEmptyMessageDelayed(3, scrollDelay);
				}else{
					autoScroll = false;
				}
		        //点击监听，进行跳转商家页面
				sellerGallery.setOnItemClickListener(new SellerItemClickListener(HomeFragment.this));
			}
		}else{
			sellerGallery.setVisibility(View.GONE);
		}
		//服务器HTTP broadcast
		broadcastText.setText(content.getPush_info());
		// Details from earlier loads are dropped before the new per-item requests below repopulate
		// the list.
		if (shops == null) {
			shops = new ArrayList<ShopPo>();
		}else{
			shops.clear();
		}
		//首页推荐商品
		if(content.getArr_goods() != null){
			// One goods_info request is sent for each recommended item, so ten items mean ten
			// requests.
			for (IndexBean.GoodsItem item : content.getArr_goods()) {
				loadGoodsInfo(item.getGoods_id());
			}
		}
		// The grid re-reads its count from AppState on refresh, so no list is copied here.
		if(goodsAdapter != null){
			goodsAdapter.notifyDataSetChanged();
		}
	}
	
	class GoodsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Re-reading the list here lets the grid follow the latest AppState data; with no
			// result or no info the count is 0.
			if (AppState.indexResult != null && AppState.indexResult.getInfo() != null) {
				goods = AppState.indexResult.getInfo().getArr_goods();
			} else {
				goods = null;
			}
			if (goods == null) {
				return 0;
			}
			return goods.size();
		}

		@Override
		public Object getItem(int pos) {
			return goods.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			// The goods id becomes the row id that HomeGoodsClickListener compares with loaded
			// shop details.
			return goods.get(pos).getGoods_id();
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			IndexBean.GoodsItem item = goods.get(pos);
			GoodsViewHolder holder;
			// Child views are inflated and looked up only for new rows; recycled rows reuse the
			// holder stored in the tag.
			if (view == null) {
				view = LayoutInflater.from(activity).inflate(R.layout.handpickitem, null);
				holder = new GoodsViewHolder();
				holder.nameText = (TextView)view.findViewById(R.id.buying_text);
				holder.priceText = (TextView)view.findViewById(R.id.buying_text2);
				holder.soldText = (TextView)view.findViewById(R.id.buying_text3);
				holder.imageView = (ImageView)view.findViewById(R.id.buying_ib);
				view.setTag(holder);
			} else {
				holder = (GoodsViewHolder)view.getTag();
			}
			holder.nameText.setText(item.getGoods_name());
			// Built as currency sign, discount, slash and unit; a discount of 3.5 with unit kg
			// shows ￥3.5/kg.
			holder.priceText.setText("￥" + item.getDiscount() + "/" + item.getUnit());
			holder.soldText.setText(item.getActual_nums() + "人已购买");
			imageLoader.display(holder.imageView, ApiUrls.withSiteRoot(item.getPicture()));
			return view;
		}
	}
	
	class GoodsViewHolder {
		TextView nameText;
		TextView priceText;
		public TextView soldText;
		ImageView imageView;
	}
	
	@Override
	public void onPageShow() {
		// Showing the page rebuilds the banner from the current AppState.names.
		refreshBanner();
	}

	@Override
	public void onPageHide() {
		// Hiding the page sends a fresh index request, provided both saved ids are set.
		fetchIndex();
	}
	
	protected Toast toast;
    /**
     * Can be called from network callbacks, since the toast work is posted to the UI thread.
     */
    public void showMessage(String message) {
        activity.runOnUiThread(new ToastRunnable(this, message));
    }
}
