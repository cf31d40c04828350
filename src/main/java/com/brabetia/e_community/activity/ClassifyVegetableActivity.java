/*
 * Shows the goods of up to five sub-categories, each in its own ListView page inside a ViewPager
 * with a row of tabs above it. The category list comes from the intent extras. initViews builds
 * one page per category and requests the first page of the first category; the pager adapter is
 * installed only once a first result, or a code 808 error, arrives. Selecting a page, by swiping
 * or tapping a tab, requests that tab's data if its list is still null, and otherwise restores its
 * saved scroll row. Reaching the bottom of a list calls loadMore, which advances the current tab's
 * page index and asks GoodsRequest for the next page; onSuccess appends the rows, while
 * onLoadMoreFailed and onError step the index back. All per-tab state is kept in five parallel
 * groups of fields, chosen by the 1-based currentTab.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.adapter.GoodsListAdapter;
import com.brabetia.e_community.api.GoodsRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.Category;
import com.brabetia.e_community.bean.ShopPo;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.utils.ViewBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品列表类   
 */
public class ClassifyVegetableActivity extends BaseActivity implements
		OnScrollListener, ResultCallback<List<ShopPo>> {

	private int initialPosition = 0;
	private int selectedPagePosition = 0;
	private int previousPage = 0;
	/**
	 * 1-based number of the tab whose page is showing, from 1 to 5. Pager positions are 0-based,
	 * so onPageSelected stores position + 1 and initPager passes currentTab - 1 back to the pager.
	 * loadMore, onScroll, onLoadMoreFailed and onError all choose which of the five field groups
	 * to touch by this value.
	 */
	private int currentTab = 1;
	/**
	 * Set by loadMore before it requests a next page. It is cleared by onSuccess, onError and
	 * onLoadMoreFailed, and by a switch to another page. This stops repeated idle-scroll events at
	 * the bottom of a list from sending several requests for the same tab.
	 */
	private boolean isLoading = false;

	/**
	 * Next page number to request for each tab, starting at 1. loadMore increments it before the
	 * request, and onLoadMoreFailed or an 808 error decrements it again. For example, if the
	 * request for page 3 fails, the index goes back to 2, and the next loadMore asks for page 3
	 * once more.
	 */
	private int firstPageIndex = 1;
	private int secondPageIndex = 1;
	private int thirdPageIndex = 1;
	private int fourthPageIndex = 1;
	private int fifthPageIndex = 1;

	/**
	 * First visible row of each tab's list. onScroll saves it while that tab is current, and
	 * onPageSelected passes it to setSelection when the user returns to a tab whose list is
	 * already loaded.
	 */
	private int firstScrollPosition = 1;
	private int secondScrollPosition = 1;
	private int thirdScrollPosition = 1;
	private int fourthScrollPosition = 1;
	private int fifthScrollPosition = 1;
	
	/**
	 * Sends every goods request; its callback is this activity, so replies come back through
	 * onSuccess and onError.
	 */
	private GoodsRequest goodsLoader;
	/**
	 * Holds one page per selected menu; it has no adapter until initPager first runs.
	 */
	private ViewPager viewPager;
	private int visibleItemCount,totalItemCount;
	private View firstPageView, secondPageView, thirdPageView, fourthPageView,
			fifthPageView;
	private ListView firstListView, secondListView, thirdListView,
			fourthListView, fifthListView;
	private LinearLayout firstTabLayout, secondTabLayout, thirdTabLayout,
			fourthTabLayout, fifthTabLayout,loadMoreLayout;

	private TextView firstTabButton, secondTabButton, thirdTabButton,
			fourthTabButton, fifthTabButton;

	private GoodsListAdapter firstAdapter, secondAdapter, thirdAdapter,
			fourthAdapter, fifthAdapter;

	private String menuId;
	/**
	 * Goods keyed by menu id, read by getGoodsCount.
	 */
	private Map<String, List<ShopPo>> goodsByMenu;
	/**
	 * Sub-categories passed in the intent. Its size, from 1 to 5, decides how many tabs and pages
	 * exist. Its entries, in order, give each tab's name and the id sent with that tab's requests.
	 */
	private List<Category> selectedMenus;

	/**
	 * Loaded goods per tab. A null list means the tab's first request has not succeeded yet, and
	 * onPageSelected uses this to choose between requesting data and restoring the scroll; an
	 * empty but non-null list counts as loaded. Each list object is shared with its
	 * GoodsListAdapter, so appending to it and then calling notifyDataSetChanged shows the new
	 * rows.
	 */
	ArrayList<ShopPo> firstGoods,secondGoods,thirdGoods,fourthGoods,fifthGoods;  
	/**
	 * One page view per selected menu, added in initViews in tab order.
	 */
	ArrayList<View> pageViews;  
	long lastRequestTime;
  
    ImageView cartView;  
	Display display;  
    int touchDownX;  
    int touchDownY;  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_classify_vegetable);
		// The extra keys, with the spellings "mune_id" and "select_mune", must match the ones the
		// starting activity puts in the intent.
		menuId = getIntent().getExtras().getString("mune_id");
		
		setTitleText(getIntent().getExtras().getString("title"));
		selectedMenus = getIntent().getExtras().getParcelableArrayList(
				"select_mune");
		// initViews reads selectedMenus, so it must run after the extras are read.
		initViews();
	}

	/**
	 * Wires the views and listeners, builds one list page per selected menu, and sends the first
	 * request for the first menu. The pager stays without an adapter until onSuccess or onError
	 * calls initPager.
	 */
	private void initViews() {

		goodsLoader = new GoodsRequest(this);
        // The callback is set before any request is sent, so even the first reply reaches
        // onSuccess or onError.
        goodsLoader.setCallback(this);
        
        // The inherited menu button shows the search icon here; its click is handled in btnClick.
        getMenuButton().setImageDrawable(getResources().getDrawable(R.drawable.search_btn));
        
        loadMoreLayout = (LinearLayout)findViewById(R.id.loadMore);
		
		viewPager = (ViewPager) findViewById(R.id.classify_shoping_viewpager);

		firstTabButton = (TextView) findViewById(R.id.btn1);
		secondTabButton = (TextView) findViewById(R.id.btn2);
		thirdTabButton = (TextView) findViewById(R.id.btn3);
		fourthTabButton = (TextView) findViewById(R.id.btn4);
		fifthTabButton = (TextView) findViewById(R.id.btn5);

		firstTabLayout = (LinearLayout) findViewById(R.id.cd1);
		secondTabLayout = (LinearLayout) findViewById(R.id.cd2);
		thirdTabLayout = (LinearLayout) findViewById(R.id.cd3);
		fourthTabLayout = (LinearLayout) findViewById(R.id.cd4);
		fifthTabLayout = (LinearLayout) findViewById(R.id.cd5);

		// Page changes, whether from a swipe or a tab tap, go through TabPageChangeListener, which
		// does the highlighting and loading.
		viewPager.setOnPageChangeListener(new TabPageChangeListener());

		firstTabButton
				.setTextColor(getResources().getColor(R.color.main_color));
		secondTabButton.setTextColor(getResources().getColor(R.color.black144));
		thirdTabButton.setTextColor(getResources().getColor(R.color.black144));
		fourthTabButton.setTextColor(getResources().getColor(R.color.black144));
		fifthTabButton.setTextColor(getResources().getColor(R.color.black144));

		// Each tab listener holds its 0-based pager position. A tap only moves the pager, and the
		// data work then happens in onPageSelected.
		firstTabButton.setOnClickListener(new TabClickListener(0));
		secondTabButton.setOnClickListener(new TabClickListener(1));
		thirdTabButton.setOnClickListener(new TabClickListener(2));
		fourthTabButton.setOnClickListener(new TabClickListener(3));
		fifthTabButton.setOnClickListener(new TabClickListener(4));

		LayoutInflater mInflater = LayoutInflater.from(this);

		// All five pages are inflated from the same layout even when fewer tabs are shown, so none
		// of the five ListView fields found below is null.
		firstPageView = mInflater.inflate(R.layout.lv_second_info_activity,
				null);
		secondPageView = mInflater.inflate(R.layout.lv_second_info_activity,
				null);
		thirdPageView = mInflater.inflate(R.layout.lv_second_info_activity,
				null);
		fourthPageView = mInflater.inflate(R.layout.lv_second_info_activity,
				null);
		fifthPageView = mInflater.inflate(R.layout.lv_second_info_activity,
				null);
		pageViews = new ArrayList<View>();

		// 确定侧边菜单的控件
		switch (selectedMenus.size()) {
		// Each case shows as many tab layouts as there are menus. The first shown tab gets
		// order_title_1, the last gets order_title_3, and any tabs between get order_title_2; with
		// 3 menus, for example, tabs 1 to 3 get order_title_1, order_title_2 and order_title_3. A
		// single menu only sets the first tab's name. A size of 0 or above 5 matches no case and
		// leaves pageViews empty.
		case 5:
			firstTabLayout.setVisibility(View.VISIBLE);
			secondTabLayout.setVisibility(View.VISIBLE);
			thirdTabLayout.setVisibility(View.VISIBLE);
			fourthTabLayout.setVisibility(View.VISIBLE);
			fifthTabLayout.setVisibility(View.VISIBLE);

			firstTabButton.setText(selectedMenus.get(0).getName());
			secondTabButton.setText(selectedMenus.get(1).getName());
			thirdTabButton.setText(selectedMenus.get(2).getName());
			fourthTabButton.setText(selectedMenus.get(3).getName());
			fifthTabButton.setText(selectedMenus.get(4).getName());

			firstTabButton.setBackgroundResource(R.drawable.order_title_1);
			secondTabButton.setBackgroundResource(R.drawable.order_title_2);
			thirdTabButton.setBackgroundResource(R.drawable.order_title_2);
			fourthTabButton.setBackgroundResource(R.drawable.order_title_2);
			fifthTabButton.setBackgroundResource(R.drawable.order_title_3);

			pageViews.add(firstPageView);
			pageViews.add(secondPageView);
			pageViews.add(thirdPageView);
			pageViews.add(fourthPageView);
			pageViews.add(fifthPageView);
			break;
		case 4:
			firstTabLayout.setVisibility(View.VISIBLE);
			secondTabLayout.setVisibility(View.VISIBLE);
			thirdTabLayout.setVisibility(View.VISIBLE);
			fourthTabLayout.setVisibility(View.VISIBLE);
			firstTabButton.setText(selectedMenus.get(0).getName());
			secondTabButton.setText(selectedMenus.get(1).getName());
			thirdTabButton.setText(selectedMenus.get(2).getName());
			fourthTabButton.setText(selectedMenus.get(3).getName());
			firstTabButton.setBackgroundResource(R.drawable.order_title_1);
			secondTabButton.setBackgroundResource(R.drawable.order_title_2);
			thirdTabButton.setBackgroundResource(R.drawable.order_title_2);
			fourthTabButton.setBackgroundResource(R.drawable.order_title_3);
			pageViews.add(firstPageView);
			pageViews.add(secondPageView);
			pageViews.add(thirdPageView);
			pageViews.add(fourthPageView);

			break;
		case 3:
			firstTabLayout.setVisibility(View.VISIBLE);
			secondTabLayout.setVisibility(View.VISIBLE);
			thirdTabLayout.setVisibility(View.VISIBLE);
			firstTabButton.setText(selectedMenus.get(0).getName());
			secondTabButton.setText(selectedMenus.get(1).getName());
			thirdTabButton.setText(selectedMenus.get(2).getName());
			firstTabButton.setBackgroundResource(R.drawable.order_title_1);
			secondTabButton.setBackgroundResource(R.drawable.order_title_2);
			thirdTabButton.setBackgroundResource(R.drawable.order_title_3);
			pageViews.add(firstPageView);
			pageViews.add(secondPageView);
			pageViews.add(thirdPageView);
			break;
		case 2:
			firstTabLayout.setVisibility(View.VISIBLE);
			secondTabLayout.setVisibility(View.VISIBLE);
			firstTabButton.setText(selectedMenus.get(0).getName());
			secondTabButton.setText(selectedMenus.get(1).getName());
			firstTabButton.setBackgroundResource(R.drawable.order_title_1);
			secondTabButton.setBackgroundResource(R.drawable.order_title_3);
			pageViews.add(firstPageView);
			pageViews.add(secondPageView);
			break;
		case 1:
			firstTabButton.setText(selectedMenus.get(0).getName());
			pageViews.add(firstPageView);
			break;
		}

		// These colours replace the ones set before the switch. The first tab starts selected in
		// white and the others in main_color, the same scheme onPageSelected applies.
		firstTabButton.setTextColor(getResources().getColor(R.color.white));
		secondTabButton.setTextColor(getResources()
				.getColor(R.color.main_color));
		thirdTabButton.setTextColor(getResources()
				.getColor(R.color.main_color));
		fourthTabButton.setTextColor(getResources().getColor(
				R.color.main_color));
		fifthTabButton.setTextColor(getResources().getColor(
				R.color.main_color));

		firstTabButton.setSelected(true);
		secondTabButton.setSelected(false);
		thirdTabButton.setSelected(false);
		fourthTabButton.setSelected(false);
		fifthTabButton.setSelected(false);

		// Every page has its own ListView with the same id, so each one is looked up inside its
		// own page view rather than in the activity layout.
		firstListView = (ListView) firstPageView
				.findViewById(R.id.second_lv);
		secondListView = (ListView) secondPageView
				.findViewById(R.id.second_lv);
		thirdListView = (ListView) thirdPageView
				.findViewById(R.id.second_lv);
		fourthListView = (ListView) fourthPageView
				.findViewById(R.id.second_lv);
		fifthListView = (ListView) fifthPageView
				.findViewById(R.id.second_lv);
        
		display = getWindowManager().getDefaultDisplay();  
        // The display height is stored in the shared static CommonUtils.MAX_IMAGE_HEIGHT field.
        CommonUtils.MAX_IMAGE_HEIGHT = display.getHeight();
		
		// The cart image gets its layout from ViewBounds and its touch handling from
		// ShoppingCartTouchListener.
		cartView = (ImageView)this.findViewById(R.id.dmove_shopping_cart);
        ViewBounds.applyLayout(cartView); 
        cartView.setOnTouchListener(new ShoppingCartTouchListener(this));
		
		// Only the first tab is fetched now; each other tab is fetched the first time its page is
		// selected. The user type from preferences defaults to "1" and is sent with every request
		// in this class.
		if (selectedMenus.size() > 0) {
			  goodsLoader.loadGoodsBySubtype(selectedMenus.get(0).getId(),preferences.getString("E_COMMUNITY_USER_TYPE", "1"), firstPageIndex);
		}else{
			// With no menus, a toast is shown and no request is sent, so initPager never runs and
			// the pager stays empty.
			showToast("\u6682\u65f6\u6ca1\u6709\u8be5\u7c7b\u5546\u54c1\uff0c\u5feb\u6765\u7ed9\u70b9\u5efa\u8bae\u5427\uff01");
		}
		
		if (CommonUtils.isWifiConnected(this)) {
			handler.sendEmptyMessageDelayed(100, CommonUtils.CONNECTED_DELAY);
		} else {
			handler.sendEmptyMessageDelayed(100, CommonUtils.DISCONNECTED_DELAY);
		}
	}

	/*
	 * 设置ViewPager的适配器并切换到当前页
	 */
	public void initPager() {

		// A new pager adapter is created on each call. This happens whenever a tab's list gets its
		// first adapter in onSuccess, or its first empty list in onError. setCurrentItem with
		// currentTab - 1 keeps the pager on the tab being shown; if the third tab's first result
		// arrives, for example, currentTab is 3 and the pager stays on position 2.
		VegetablePagerAdapter pagerAdapter = new VegetablePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentTab - 1);
	}
	
    /** 
     * viewPager的PageChangeListener 
     */  
    public class TabPageChangeListener implements OnPageChangeListener {  
        
    	/** 
    	 * 当滑动状态改变时调用 
    	 */  
    	@Override  
    	public void onPageScrollStateChanged(int state) {  

    	}  

    	/** 
    	 * 当当前页面被滑动时调用 
    	 */  
    	@Override  
    	public void onPageScrolled(int position, float positionOffset,  
    			int positionOffsetPixels) {  

    	}  
        
        /** 
         * 当新的页面被选中时调用 
         */  
        @Override  
        public void onPageSelected(int position) {  
            // Moving to a different tab clears isLoading, so a next-page request still running for
            // the old tab does not block loadMore on the new one.
            if (position != currentTab - 1) {  
                isLoading = false;  
            }  
            // Every tab is first reset to the unselected colour and state; the case below then
            // highlights only the chosen one.
            firstTabButton.setTextColor(getResources().getColor(  
     					R.color.main_color));  
             secondTabButton.setTextColor(getResources().getColor(  
 					R.color.main_color));  
             thirdTabButton.setTextColor(getResources()  
 					.getColor(R.color.main_color));  
             fourthTabButton.setTextColor(getResources().getColor(  
 					R.color.main_color));  
              fifthTabButton.setTextColor(getResources().getColor(  
 					R.color.main_color));
            firstTabButton.setSelected(false);  
            secondTabButton.setSelected(false);  
            thirdTabButton.setSelected(false);  
            fourthTabButton.setSelected(false);  
            fifthTabButton.setSelected(false);  
            // The outer switch on the menu count only limits which positions are handled. For each
            // position the work is the same: set currentTab to position + 1, highlight that tab,
            // and then either request the tab's first page if its list is null or scroll its list
            // back to the saved row. Each tab uses its own request method: the first uses
            // loadGoodsBySubtype, then Sales, Price, New and Default for tabs two to five.
            switch (selectedMenus.size()) {  
            case 5:  
                switch (position) {  
                case 0:  
                    currentTab = 1;  
                    firstTabButton.setTextColor(getResources().getColor(R.color.white));  
                	firstTabButton.setSelected(true);  
                    if (firstGoods == null) {  
                        goodsLoader.loadGoodsBySubtype(selectedMenus.get(0)  
           					 .getId(), preferences.getString("E_COMMUNITY_USER_TYPE", "1"),  
                                firstPageIndex);  
                    }else {
                    	  firstListView.setSelection(firstScrollPosition); 
					}
                    break;  
                case 1:  
                    currentTab = 2;  
                    secondTabButton.setTextColor(getResources().getColor(R.color.white)); 
                    secondTabButton.setSelected(true);  
                    if (secondGoods == null) {  
                        goodsLoader.loadGoodsBySubtypeSales(selectedMenus.get(1)  
           					 .getId(),preferences.getString("E_COMMUNITY_USER_TYPE", "1"),  
                                secondPageIndex);  
                    }else {
                    	secondListView.setSelection(secondScrollPosition); 
					}
                    break;  
                case 2:  
                    currentTab = 3;  
                    thirdTabButton.setTextColor(getResources().getColor(R.color.white));   
                    thirdTabButton.setSelected(true);  
                    if (thirdGoods == null) {  
                        goodsLoader.loadGoodsBySubtypePrice(selectedMenus.get(2)  
           					 .getId(),preferences.getString("E_COMMUNITY_USER_TYPE", "1"),  
                                thirdPageIndex);  
                    }else {
                    	thirdListView.setSelection(thirdScrollPosition); 
					}
                    break;  
                case 3:  
                    currentTab = 4;  
                    fourthTabButton.setTextColor(getResources().getColor(R.color.white)); 
                    fourthTabButton.setSelected(true);  
                    if (fourthGoods == null) {  
                        goodsLoader.loadGoodsBySubtypeNew(selectedMenus.get(3)  
           					 .getId(),  preferences.getString("E_COMMUNITY_USER_TYPE", "1"),  
                                fourthPageIndex);  
                    }else {
                    	fourthListView.setSelection(fourthScrollPosition); 
					}
                    break;  
                case 4:  
                    currentTab = 5;  
                    fifthTabButton.setTextColor(getResources().getColor(R.color.white)); 
                    fifthTabButton.setSelected(true);  
                    if (fifthGoods == null) {  
                        goodsLoader.loadGoodsBySubtypeDefault(selectedMenus.get(4)  
           					 .getId(),preferences.getString("E_COMMUNITY_USER_TYPE", "1"),  
                                fifthPageIndex);  
                    }else {
                    	fifthListView.setSelection(fifthScrollPosition); 
					}
                    break;  
                }  
                selectedPagePosition = position;  
                break;  
            // With four menus the steps match the five-menu case, with no position 4.
            case 4:  
                switch (position) {  
                case 0:  
                    currentTab = 1;  
                    firstTabButton.setTextColor(getResources().getColor(R.color.white));  
                	firstTabButton.setSelected(true);   
                    if (firstGoods == null) {  
                        goodsLoader.loadGoodsBySubtype(selectedMenus.get(0)  
           					 .getId(),  preferences.getString("E_COMMUNITY_USER_TYPE", "1"),  
                                firstPageIndex);  
                    }else {
                    	 firstListView.setSelection(firstScrollPosition); 
					}
                    break;  
                case 1:  
                    currentTab = 2;  
                    secondTabButton.setTextColor(getResources().getColor(R.color.white)); 
                    secondTabButton.setSelected(true);  
                    if (secondGoods == null) {  
                        goodsLoader.loadGoodsBySubtypeSales(selectedMenus.get(1)  
           					 .getId(), preferences.getString("E_COMMUNITY_USER_TYPE", "1"),  
                                secondPageIndex);  
                    }else {
                    	secondListView.setSelection(secondScrollPosition); 
					}
                    break;  
                case 2:  
                    currentTab = 3;  
                    thirdTabButton.setTextColor(getResources().getColor(R.color.white));   
                    thirdTabButton.setSelected(true);  
                    if (thirdGoods == null) {  
                        goodsLoader.loadGoodsBySubtypePrice(selectedMenus.get(2)  
           					 .getId(), preferences.getString("E_COMMUNITY_USER_TYPE", "1"),  
                                thirdPageIndex);  
                    }else {
                    	   thirdListView.setSelection(thirdScrollPosition);  
					}
                    break;  
                case 3:  
                    currentTab = 4;  
                    fourthTabButton.setTextColor(getResources().getColor(R.color.white)); 
                    fourthTabButton.setSelected(true);  
                    if (fourthGoods == null) {  
                        goodsLoader.loadGoodsBySubtypeNew(selectedMenus.get(3)  
           					 .getId(), preferences.getString("E_COMMUNITY_USER_TYPE", "1"),  
                               fourthPageIndex);  
                    }else {
                    	fourthListView.setSelection(fourthScrollPosition); 
					}
                    break;  
                }  
                selectedPagePosition = position;  
                break; 
            // With three menus only positions 0 to 2 are handled.
            case 3:  
                switch (position) {  
                case 0:  
                    currentTab = 1;  
                    firstTabButton.setTextColor(getResources().getColor(R.color.white));  
                	firstTabButton.setSelected(true);   
                    if (firstGoods == null) {  
                        goodsLoader.loadGoodsBySubtype(selectedMenus.get(0)  
           					 .getId(),  preferences.getString("E_COMMUNITY_USER_TYPE", "1"),  
                                firstPageIndex);  
                    }else {
                    	 firstListView.setSelection(firstScrollPosition); 
					}
                    break;  
                case 1:  
                    currentTab = 2;  
                    secondTabButton.setTextColor(getResources().getColor(R.color.white)); 
                    secondTabButton.setSelected(true);  
                    if (secondGoods == null) {  
                        goodsLoader.loadGoodsBySubtypeSales(selectedMenus.get(1)  
           					 .getId(), preferences.getString("E_COMMUNITY_USER_TYPE", "1"),  
                                secondPageIndex);  
                    }else {
                    	secondListView.setSelection(secondScrollPosition); 
					}
                    break;  
                case 2:  
                    currentTab = 3;  
                    thirdTabButton.setTextColor(getResources().getColor(R.color.white));   
                    thirdTabButton.setSelected(true);  
                    if (thirdGoods == null) {  
                        goodsLoader.loadGoodsBySubtypePrice(selectedMenus.get(2)  
           					 .getId(), preferences.getString("E_COMMUNITY_USER_TYPE", "1"),  
                                thirdPageIndex);  
                    }else {
                    	thirdListView.setSelection(thirdScrollPosition); 
					}
                    break; 
                }  
                selectedPagePosition = position;  
                break;  
            // With two menus only positions 0 and 1 are handled. A single menu matches no case, so
            // nothing beyond the colour reset happens for it.
            case 2:  
                switch (position) {  
                case 0:  
                    currentTab = 1;  
                    firstTabButton.setTextColor(getResources().getColor(R.color.white));  
                   	firstTabButton.setSelected(true);   
                    if (firstGoods == null) {  
                        goodsLoader.loadGoodsBySubtype(selectedMenus.get(0)  
           					 .getId(), preferences.getString("E_COMMUNITY_USER_TYPE", "1"),  
                                firstPageIndex);  
                    }else {
                    	firstListView.setSelection(firstScrollPosition); 
					}
                    
                    break;  
                case 1:  
                    currentTab = 2;  
                    secondTabButton.setTextColor(getResources().getColor(R.color.white)); 
                    secondTabButton.setSelected(true);  
                    if (secondGoods == null) {  
                        goodsLoader.loadGoodsBySubtypeSales(selectedMenus.get(1)  
           					 .getId(), preferences.getString("E_COMMUNITY_USER_TYPE", "1"),  
                                secondPageIndex);  
                    }else {
                    	secondListView.setSelection(secondScrollPosition); 
					}
                    break;  
                }  
                selectedPagePosition = position;  
                break;  
            }  
        }  
    }  
    
    /**
     * 点击顶部TAB布局，切换到相应页面，构造方法传入组件的下标
     */  

	public class TabClickListener implements OnClickListener {

		/**
		 * 0-based pager position of the tab this listener belongs to.
		 */
		private int position = 0;

		public TabClickListener(int pos) {
			position = pos;
		}

		@Override
		public void onClick(View v) {
			// Changing the current item makes the pager call onPageSelected, which does the
			// highlighting and any loading.
			viewPager.setCurrentItem(position);
		}
	}
   
    /** 
     * 监听滑动状态的改变 
     */  
    @Override  
    public void onScrollStateChanged(AbsListView view, int scrollState) {  
        switch (scrollState) {  
        // 当不滚动时  
        case OnScrollListener.SCROLL_STATE_IDLE:  
            // Fires when a list comes to rest with its last row visible. For a list of 20 rows,
            // getLastVisiblePosition() returns 19, which equals getCount() - 1.
            if (view.getLastVisiblePosition() == view.getCount() - 1) {  
            	loadMore();  
            }  
            
            break;  
        }  
    }  
    
    @Override  
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,  
            int totalItemCount) {  
    	
        // Every list shares this listener, so the row is stored in the field of the current tab.
        switch (currentTab) {  
        case 1:  
            this.firstScrollPosition = firstVisibleItem;  
            break;  
        case 2:  
            this.secondScrollPosition = firstVisibleItem;  
            break;  
        case 3:  
            this.thirdScrollPosition = firstVisibleItem;  
            break;  
        case 4:  
            this.fourthScrollPosition = firstVisibleItem;  
            break;  
        case 5:  
            this.fifthScrollPosition = firstVisibleItem;  
            break; 
        }  
    }  
    
    /** 
     * 加载当前分类的下一页数据 
     */  
    public void loadMore() {  
        // For the current tab, a next page is requested only when no request is running and the
        // tab's list already has at least 10 items; a list with fewer items is treated as having
        // no further page. With 20 items and the index at 2, for example, the index becomes 3,
        // page 3 is requested, and the loadMore footer is shown.
        switch (currentTab) {  
        case 1:  
            if (!isLoading && firstGoods.size() >= 10) {  
                isLoading = true;  
                loadMoreLayout.setVisibility(View.VISIBLE);
                firstPageIndex++;  
                goodsLoader.loadGoodsBySubtype(selectedMenus.get(0).getId(), preferences.getString("E_COMMUNITY_USER_TYPE", "1"),  
                        firstPageIndex);  
            }  
            break;  
        case 2:  
            if (!isLoading && secondGoods.size() >= 10) {  
                isLoading = true;  
                secondPageIndex++; 
                loadMoreLayout.setVisibility(View.VISIBLE);
                goodsLoader.loadGoodsBySubtypeSales(selectedMenus.get(1).getId(), preferences.getString("E_COMMUNITY_USER_TYPE", "1"),  
                        secondPageIndex);  
            } 
            break;   
        case 3:  
        	if (!isLoading && thirdGoods.size() >= 10) {  
                isLoading = true;  
                thirdPageIndex++;  
                loadMoreLayout.setVisibility(View.VISIBLE);
                goodsLoader.loadGoodsBySubtypePrice(selectedMenus.get(2).getId(), preferences.getString("E_COMMUNITY_USER_TYPE", "1"),  
                        thirdPageIndex);  
            }
        	break;  
        case 4:  
        	if (!isLoading && fourthGoods.size() >= 10) {  
                isLoading = true;  
                fourthPageIndex++;  
                loadMoreLayout.setVisibility(View.VISIBLE);
                goodsLoader.loadGoodsBySubtypeNew(selectedMenus.get(3).getId(), preferences.getString("E_COMMUNITY_USER_TYPE", "1"),  
                   fourthPageIndex);  
            }  
            break;   
        case 5:  
        	if (!isLoading && fifthGoods.size() >= 10) {  
                isLoading = true;  
                fifthPageIndex++;  
                loadMoreLayout.setVisibility(View.VISIBLE);
                goodsLoader.loadGoodsBySubtypeDefault(selectedMenus.get(4).getId(), preferences.getString("E_COMMUNITY_USER_TYPE", "1"),  
                   fifthPageIndex);  
            }  
            break; 
        }  
    }  
   
    /**
     *加载更多失败
     */
    public void onLoadMoreFailed(){
    	// Reverses loadMore: clears the flag, hides the footer, and moves the current tab's page
    	// index back by one, so a later scroll asks for the same page again.
    	isLoading = false; 
    	loadMoreLayout.setVisibility(View.GONE);
        switch (currentTab) {  
        case 1:  
        	firstPageIndex--; 
            break;  
        case 2:  
        	secondPageIndex--;
            break;  
        case 3:  
        	thirdPageIndex--;
            break;  
        case 4:  
        	fourthPageIndex--; 
            break;  
        case 5:  
        	fifthPageIndex--; 
            break; 
        } 
    }
    
    /**
     * 获取指定分类的商品数量
     */
    public int getGoodsCount(int curIndex) {
		// Looks up the count in goodsByMenu by the id of the menu at curIndex; an empty map or a
		// missing entry gives 0. curIndex is 0-based and must be below selectedMenus.size().
		if (goodsByMenu.size() > 0) {
			return goodsByMenu.get(selectedMenus.get(curIndex).getId()) == null ? 0
					: goodsByMenu.get(selectedMenus.get(curIndex).getId()).size();
		} else {
			return 0;
		}

	}
    
    /**
     * 按钮点击
     */
    @Override  
    public void btnClick(View view) {  
        // super.btnClick runs first for every view; only base_mune is handled here.
        super.btnClick(view);  
        switch (view.getId()) {  
        case R.id.base_mune:  
        	 // The base_mune button, which shows the search icon set in initViews, opens the
        	 // search screen.
        	 Intent mIntent = new Intent(this, SearchShopingActivity.class);  
	             startActivity(mIntent);  
            break;  
        }  
    }

	/**
	 * 获取数据失败
	 */
    @Override  
    public void onError(String message, int requestType, String code) {  
    	// Any error ends the loading state and hides the footer, and pollingStopped is set on
    	// every error.
    	isLoading = false;  
 	    pollingStopped = true;  
 	    loadMoreLayout.setVisibility(View.GONE);
 	    // Only code "808" changes tab state, and it acts on currentTab rather than on requestType.
 	    // The tab's page index is stepped back, and a tab with no list yet gets an empty one and
 	    // the pager is set up. After that the tab counts as loaded, so selecting it again restores
 	    // the scroll instead of requesting, and loadMore skips it because it has fewer than 10
 	    // items. For example, a first-page 808 on the first tab moves firstPageIndex from 1 to 0.
 	    if (code.equals("808")) {  
            switch (currentTab) {  
            case 1:  
            	firstPageIndex--;
            	if (firstGoods == null) {  
            		firstGoods = new ArrayList<ShopPo>();  
                    initPager();  
                }  
            	break;  
            case 2:  
            	secondPageIndex--; 
            	if (secondGoods == null) {  
            		secondGoods = new ArrayList<ShopPo>();  
                    initPager();  
                }  
                break;  
            case 3:  
            	thirdPageIndex--;  
            	if (thirdGoods == null) {  
            		thirdGoods = new ArrayList<ShopPo>();  
                    initPager();  
                }  
                break;  
            case 4:  
            	fourthPageIndex--; 
            	if (fourthGoods == null) {  
            		fourthGoods = new ArrayList<ShopPo>();  
                    initPager();  
                }  
                break;  
            case 5:  
            	fifthPageIndex--; 
            	if (fifthGoods == null) {  
            		fifthGoods = new ArrayList<ShopPo>();  
                    initPager();  
                }  
                break; 
            }  
        }  
 	}

	/**
	 * 获取数据成功
	 */
	@Override  
    public void onSuccess(List<ShopPo> result, int requestType, String code) {
		// Replies are routed into tab lists by requestType, from 1 to 5, not by currentTab, so a
		// reply for a tab the user has since left still lands in that tab's list.
		isLoading = false;   
	    loadMoreLayout.setVisibility(View.GONE);
		switch(requestType){
		case 1:
			// Only request type 1 sets pollingStopped on success.
			pollingStopped = true; 
			// The list is created on first use and only appended to after that, so each new page
			// adds rows after the earlier ones.
			if (firstGoods == null) {  
                firstGoods = new ArrayList< ShopPo>();  
            }  
            firstGoods.addAll(result);  
            // The first result for a tab binds an adapter over that same list, attaches this
            // activity as scroll listener, adds the tab's item click handler, and installs the
            // pager through initPager. Later results only notify the adapter. Scroll listeners are
            // set only here, so loadMore cannot be triggered by a list before its first result
            // arrives.
            if (firstAdapter == null) {  
            	firstAdapter = new GoodsListAdapter(this, firstGoods, bitmapLoader);  
            	firstListView.setAdapter(firstAdapter);  
            	firstListView.setVerticalScrollBarEnabled(false);  
            	firstListView.setOnScrollListener(this);
            	firstListView.setOnItemClickListener(new FirstListItemClickListener(this));   
                initPager(); 
            }else{  
            	firstAdapter.notifyDataSetChanged(); 
            }
			break;
		// Cases 2 to 5 repeat case 1 for the other tabs, each with its own item click listener
		// class, and they leave pollingStopped unchanged.
		case 2:
			if (secondGoods == null) {  
				secondGoods = new ArrayList< ShopPo>();  
            }  
			secondGoods.addAll(result);  
            if (secondAdapter == null) {  
            	secondAdapter = new GoodsListAdapter(this, secondGoods, bitmapLoader);  
            	secondListView.setAdapter(secondAdapter);  
            	secondListView.setVerticalScrollBarEnabled(false);  
            	secondListView.setOnScrollListener(this);
            	secondListView.setOnItemClickListener(new SecondListItemClickListener(this));   
                initPager();  
            }else{  
            	secondAdapter.notifyDataSetChanged(); 
            }
			break; 
		case 3:
			if (thirdGoods == null) {  
				thirdGoods = new ArrayList< ShopPo>();  
            }  
			thirdGoods.addAll(result);  
            if (thirdAdapter == null) {  
            	thirdAdapter = new GoodsListAdapter(this, thirdGoods, bitmapLoader);  
            	thirdListView.setAdapter(thirdAdapter);  
            	thirdListView.setVerticalScrollBarEnabled(false);  
            	thirdListView.setOnScrollListener(this);
            	thirdListView.setOnItemClickListener(new ThirdListItemClickListener(this));   
                initPager();  
            }else{  
            	thirdAdapter.notifyDataSetChanged(); 
            }
			break; 
		case 4:
			if (fourthGoods == null) {  
				fourthGoods = new ArrayList< ShopPo>();  
            }  
			fourthGoods.addAll(result);  
            if (fourthAdapter == null) {  
            	fourthAdapter = new GoodsListAdapter(this, fourthGoods, bitmapLoader);  
            	fourthListView.setAdapter(fourthAdapter);  
            	fourthListView.setVerticalScrollBarEnabled(false);  
            	fourthListView.setOnScrollListener(this);
            	fourthListView.setOnItemClickListener(new FourthListItemClickListener(this));   
                initPager();  
            }else{  
            	fourthAdapter.notifyDataSetChanged(); 
            }
			break; 
		case 5:
			if (fifthGoods == null) {  
				fifthGoods = new ArrayList< ShopPo>();  
            }  
			fifthGoods.addAll(result);  
            if (fifthAdapter == null) {  
            	fifthAdapter = new GoodsListAdapter(this, fifthGoods, bitmapLoader);  
            	fifthListView.setAdapter(fifthAdapter);  
            	fifthListView.setVerticalScrollBarEnabled(false);  
            	fifthListView.setOnScrollListener(this);
            	fifthListView.setOnItemClickListener(new FifthListItemClickListener(this));   
                initPager();  
            }else{  
            	fifthAdapter.notifyDataSetChanged(); 
            }
			break; 
		}
    }  
	
	@Override
	protected void onDestroy() {
          // Drops the references to the goods lists and adapters before the base class's onDestroy
          // runs.
          firstGoods = null;  
          secondGoods = null; 
          thirdGoods = null; 
          fourthGoods = null; 
          fifthGoods = null; 
          firstAdapter = null;  
          secondAdapter = null; 
          thirdAdapter = null; 
          fourthAdapter = null; 
          fifthAdapter = null; 
		super.onDestroy();
	}

}
