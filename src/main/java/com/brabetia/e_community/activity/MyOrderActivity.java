/*
 * Shows five swipeable order lists in a ViewPager, each with its own title tab: orders, rob
 * orders, two customer lists and an order history. Four of them are paged through OrderRequest,
 * which reports back through onSuccess and onError with a type from 1 to 4 naming the list. Each
 * of those lists keeps its own next-page counter and has-more flag. The history list is paged by
 * OrderLoader instead, which fills its adapter directly and stops on its lastMessage. The next
 * page loads when a list comes to rest near its end, and currentPage chooses which list that is.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.adapter.CustomersAdapter;
import com.brabetia.e_community.adapter.CustomersAdapterSecond;
import com.brabetia.e_community.adapter.OrderAdapter;
import com.brabetia.e_community.adapter.OrderSecondAdapter;
import com.brabetia.e_community.adapter.RobAdapter;
import com.brabetia.e_community.api.OrderRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.OrderItem;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.request.OrderLoader;
import com.brabetia.e_community.request.RequestParams;
import com.brabetia.e_community.utils.MyApplication;

import java.util.ArrayList;

/**
 * 我的订单Activity
 */
public class MyOrderActivity extends BaseActivity implements AbsListView.OnScrollListener,ResultCallback<ArrayList<OrderItem>> {
	private ListView orderList;
	private ListView customersList;
	private ListView customersListSecond;
	private ListView orderListSecond;
	private ListView robList;
	/**
	 * Index of the page shown, 0 to 4. btnClick uses it to skip re-selecting the current page, and
	 * onScrollStateChanged uses it to pick which list loads more.
	 */
	int currentPage = 0;
	OrderRequest orderPresenter;
	private OrderAdapter orderAdapter;
	private CustomersAdapter customersAdapter;
	private RobAdapter robAdapter;
	private CustomersAdapterSecond customersAdapterSecond;
	
	private ViewPager viewPager;
	private TextView titleOne;
	private TextView titleTwo;
	private TextView titleThree;
	private TextView titleFour;
	private TextView titleFive;
	ArrayList<TextView> titleViews;
	/**
	 * Cleared once a page comes back with fewer than 10 items or the server answers 808; only
	 * hasMoreOrders is set back, in onActivityResult.
	 */
	boolean hasMoreOrders = true;
	boolean hasMoreRob = true;
	boolean hasMoreCustomers = true;
	boolean hasMoreCustomersSecond = true;
	/**
	 * Each counter is the next page to request. It is post-incremented when a request is sent and
	 * decremented on failure, never below 1.
	 */
	int pageOrders = 1;
	int pageRob = 1;
	int pageCustomers = 1;
	int pageCustomersSecond = 1;
	/**
	 * pageHistory is pre-incremented, so the first history request from onScrollStateChanged asks
	 * for page 2.
	 */
	int pageHistory = 1;
	ArrayList<OrderItem> orderItems;
	private ArrayList<OrderItem> robItems;
	private ArrayList<OrderItem> customersItems;
	private ArrayList<OrderItem> customersItemsSecond;
	/**
	 * Footer shown while a further page loads; onSuccess, onError and onHintDismissed hide it
	 * again.
	 */
	LinearLayout loadMoreView;
	String userType;
	OrderSecondAdapter orderSecondAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentLayout(R.layout.activity_myorder1);
		super.setTitleText("我的订单");
		super.setMenuButtonInvisible(true);
		initTitle();
	}

    private void initTitle() {
	    orderPresenter = new OrderRequest();
	    orderPresenter.setCallback(this);
	    
		// Any earlier loading dialog is dismissed before this one is shown for the first orders
		// request.
		LoadingDialog.dismiss();
		LoadingDialog.showLoading(this, false, false);
		orderItems = new ArrayList<OrderItem>();
		robItems = new ArrayList<OrderItem>();
		customersItems = new ArrayList<OrderItem>();
		customersItemsSecond = new ArrayList<OrderItem>();
		
		loadMoreView=(LinearLayout) findViewById(R.id.loadMore);
		viewPager = (ViewPager) this.findViewById(R.id.viewpage_myorder);
		titleOne = (TextView) this.findViewById(R.id.myorder_title_one);
		titleOne.setSelected(true);
		titleTwo = (TextView) this.findViewById(R.id.myorder_title_two);
		titleThree = (TextView) this.findViewById(R.id.myorder_title_three);
		titleFour = (TextView) this.findViewById(R.id.myorder_title_four);
		titleFive = (TextView) this.findViewById(R.id.myorder_title_five);
		titleViews = new ArrayList<TextView>();
		titleViews.add(titleOne);
		titleViews.add(titleTwo);
		titleViews.add(titleThree);
		titleViews.add(titleFour);
		titleViews.add(titleFive);
		View order = LayoutInflater.from(this).inflate(R.layout.myorder_order,null);
		View rob = LayoutInflater.from(this).inflate(R.layout.myorder_rob,null);
		// Both customer pages inflate the same layout as separate instances, so lv1 resolves to a
		// different ListView in each; the two order pages share myorder_order the same way.
		View customers = LayoutInflater.from(this).inflate(R.layout.activity_my_customers, null); 
		View customersSecond = LayoutInflater.from(this).inflate(R.layout.activity_my_customers, null);
		View orderHistory = LayoutInflater.from(this).inflate(R.layout.myorder_order,null);
		
		orderList = (ListView) order.findViewById(R.id.lv_myorder_order);
		robList = (ListView) rob.findViewById(R.id.lv_myorder_rob);
		customersList = (ListView) customers.findViewById(R.id.lv1);
		customersListSecond = (ListView) customersSecond.findViewById(R.id.lv1);
		orderListSecond = (ListView) orderHistory.findViewById(R.id.lv_myorder_order);
		
		// The order of this list fixes the page indexes: 0 orders, 1 rob, 2 customers, 3 second
		// customers, 4 history. These match currentPage and the title tabs.
		ArrayList<View> views = new ArrayList<View>();
		views.add(order);
		views.add(rob);
		views.add(customers);
		views.add(customersSecond);
		views.add(orderHistory);
		userType = preferences.getString("E_COMMUNITY_USER_TYPE", "1");
		viewPager.setAdapter(new OrderPagerAdapter(this, views));
		viewPager.setOnPageChangeListener(new OrderPageChangeListener(this));
		
		initViews();
		// Only the orders list loads at start: page 1 is requested and pageOrders becomes 2.
		orderPresenter.loadMyGoods(1, pageOrders++,userType);
	}
    
    private void initViews() {
		orderAdapter = new OrderAdapter(orderItems,this);
		orderList.setAdapter(orderAdapter);
		// Every list registers this activity as its scroll listener, so one handler serves all
		// five.
		orderList.setOnScrollListener(this);
		orderList.setOnItemClickListener(new OrderItemClickListener(this));
		// OrderSecondAdapter starts empty and is filled by OrderLoader.loadList, not by onSuccess.
		orderSecondAdapter=new OrderSecondAdapter(this);
		orderListSecond.setAdapter(orderSecondAdapter);
		orderListSecond.setOnScrollListener(this);
		
		robAdapter = new RobAdapter(robItems, this);
		robList.setAdapter(robAdapter);
		robList.setOnScrollListener(this);
		
		customersAdapter = new CustomersAdapter(customersItems, this);
		customersList.setAdapter(customersAdapter);
		customersList.setOnScrollListener(this);
		
		customersAdapterSecond = new CustomersAdapterSecond(customersItemsSecond, this);
		customersListSecond.setAdapter(customersAdapterSecond);
		customersListSecond.setOnScrollListener(this);
		// Because it is not focusable and has a transparent selector, the second customer list
		// shows no highlight when touched.
		customersListSecond.setFocusable(false);
		customersListSecond.setSelector(R.color.transparent);
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// When the child started with request 100 returns 10, the orders tab is rebuilt from page
		// 1. The counter, flag and list are reset before the reload, so onSuccess does not append
		// to stale rows.
		if(requestCode==100&&resultCode==10){
    		pageOrders=1;
    		hasMoreOrders=true;
			orderItems.clear();
    		LoadingDialog.showLoading(this, false, false);
    		orderPresenter.loadMyGoods(1, pageOrders++, userType);
		}
	}
	
	@Override
	public void btnClick(View v) {
		// The base handler runs first; the guards avoid re-selecting a page that is already shown.
		super.btnClick(v);
		switch (v.getId()) {
		case R.id.myorder_title_one:
			if (currentPage != 0) {
				viewPager.setCurrentItem(0);
			}
			break;
		case R.id.myorder_title_two:
			if (currentPage != 1) {
				viewPager.setCurrentItem(1);
			}
			break;
		case R.id.myorder_title_three:
			if (currentPage != 2) {
				viewPager.setCurrentItem(2);
			}
			break;
		case R.id.myorder_title_four:
			if (currentPage != 3) {
				viewPager.setCurrentItem(3);
			}
			break;
		case R.id.myorder_title_five:
			if (currentPage != 4) {
				viewPager.setCurrentItem(4);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires within two rows of the end when scrolling comes to rest. The list that scrolled is
		// not checked; currentPage decides which page is loaded.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 2) {
			if (currentPage == 0) {
				if (hasMoreOrders) {
					// The footer shows only once this list has already requested a page; for
					// orders, pageOrders is already 2 after the start-up load.
					if (pageOrders > 1) {
						loadMoreView.setVisibility(View.VISIBLE);
					}
					orderPresenter.loadMyGoods(1, pageOrders++,userType);
				}
			} else if (currentPage == 1) {
				if (hasMoreRob) {
					if (pageRob > 1) {
						loadMoreView.setVisibility(View.VISIBLE);
					}
					// Type numbers 1 to 4 come back in onSuccess and onError to choose the list.
					// Argument order differs: type is second for rob and group loads, and first
					// for orders and second orders.
					orderPresenter.loadRobOrders(userType, 2, pageRob++);
				}
			} else if (currentPage == 2) {
				if (hasMoreCustomers) {
					if (pageCustomers > 1) {
						loadMoreView.setVisibility(View.VISIBLE);
					}
					orderPresenter.loadMyGroup(userType, 3, pageCustomers++);
				}
			} else if (currentPage == 3) {
				if (hasMoreCustomersSecond) {
					if (pageCustomersSecond > 1) {
						loadMoreView.setVisibility(View.VISIBLE);
					}
					orderPresenter.loadMySecondOrders(4, pageCustomersSecond++, userType);
				}
			}else if(currentPage==4){
				// History stops once OrderLoader.lastMessage equals the no-more text; until then
				// each idle scroll near the end requests the next page.
				if(!"没有更多！".equals(OrderLoader.lastMessage)){
					loadMoreView.setVisibility(View.VISIBLE);
					pageHistory++;
					OrderLoader.loadList(this,new RequestParams(preferences).buildPageParams(pageHistory), orderSecondAdapter);
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	
	}

	/**
	 * Shows OrderLoader's last message if there is one, then hides the footer and the loading
	 * dialog before the base handling.
	 */
	@Override
	public void onHintDismissed() {
		if(OrderLoader.lastMessage!=null){
			showToast(OrderLoader.lastMessage);
		}
		loadMoreView.setVisibility(View.GONE);
		LoadingDialog.dismiss();
		super.onHintDismissed();
	}
	
	/**
	 * Appends the page to the list named by type and hands that list to its adapter. A page under
	 * 10 items ends that list: with 7 rows back, hasMore goes false and later scrolls request
	 * nothing. Unknown types change only the footer.
	 */
	@Override
	public void onSuccess(ArrayList<OrderItem> list, int type, String message) {
		switch (type) {
		case 1:
			if(list.size()<10){
				hasMoreOrders=false;
			}
	    	orderItems.addAll(list);
		    orderAdapter.setItems(orderItems);
			break;
		case 2:
			if(list.size()<10){
				hasMoreRob=false;
			}
			robItems.addAll(list);
			robAdapter.setItems(robItems);
			break;
		case 3:
			if(list.size()<10){
				hasMoreCustomers=false;
			}
			customersItems.addAll(list);
			customersAdapter.setItems(customersItems);
			break;
		case 4:
			if(list.size()<10){
				hasMoreCustomersSecond=false;
			}
			customersItemsSecond.addAll(list);
			customersAdapterSecond.setItems(customersItemsSecond);
			break;
		default:
			break;
		}
		loadMoreView.setVisibility(View.GONE);
	}
	/**
	 * 808 means no more records: the counter steps back and that list stops loading. 825 sends the
	 * exit broadcast. Any other non-empty code steps back and shows the error; an empty code steps
	 * back with a generic message. Example: after rob page 3 is requested, pageRob is 4; a failure
	 * sets it back to 3, so the next scroll asks for page 3 again.
	 */
	@Override
	public void onError(String error, int type, String resultCode) {
		if("808".equals(resultCode)){
			switch (type) {
				case 1:
					if(pageOrders>1){
						pageOrders--;
					}
					hasMoreOrders=false;
					break;
				case 2:
					if(pageRob>1){
						pageRob--;
					}
					hasMoreRob=false;
					break;
				case 3:
					if(pageCustomers>1){
						pageCustomers--;
					}
					hasMoreCustomers=false;
					break;
				case 4:
					if(pageCustomersSecond>1){
						pageCustomersSecond--;
					}
					hasMoreCustomersSecond=false;
					break;

			}
		    showToast( "没有更多记录了!");
		}else if("825".equals(resultCode)){
			MyApplication.sendExitBroadcast(this);
		}else if(!"".equals(resultCode)){
			stepBackPage(type);
			showToast(error);
		}else{
			stepBackPage(type);
			showToast("服务器升级中...");
		}
		loadMoreView.setVisibility(View.GONE);
	}
	/**
	 * Undoes the post-increment made when the failed request was sent, so the same page is asked
	 * for again; counters stop at 1, and unknown types are ignored.
	 */
	private void stepBackPage(int type) {
		switch (type) {
			case 1:
				if(pageOrders>1){
					pageOrders--;
				}
				break;
			case 2:
				if(pageRob>1){
					pageRob--;
				}
				break;
			case 3:
				if(pageCustomers>1){
					pageCustomers--;
				}
				break;
			case 4:
				if(pageCustomersSecond>1){
					pageCustomersSecond--;
				}
				break;
		}
	}
	/**
	 * Each call resets the resources' configuration to defaults, so this screen uses default
	 * values such as font scale 1 whatever the system settings are.
	 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();    
	    Configuration config=new Configuration();      
	    config.setToDefaults();
	    res.updateConfiguration(config,res.getDisplayMetrics() );
		return res;
	}
	
}
