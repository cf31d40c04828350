/*
 * Two-tab neighbour screen. Tab 0 lists the members the user follows (listType 1,
 * "Neighbor/myfocus", focusList), and tab 1 lists the members following the user (listType 2,
 * "Neighbor/focusme", fansList). requestPage posts mid and page to the endpoint chosen by
 * listType. The reply reaches handleResponse through AttentionInfoHandler, which parses the
 * members into the matching list and rebinds that tab's adapter. The fields listType, pageIndex
 * and loadMode are shared between the pager, the pull-to-refresh and load-more listeners,
 * requestPage and handleResponse, so they must be set before each request.
 */
package com.brabetia.e_community.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.adapter.FocusListAdapter;
import com.brabetia.e_community.bean.ParcelableItem;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.pull_and_push.PullAndLoadListView;
import com.brabetia.e_community.utils.HttpRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttentionInfoActivity extends BaseActivity{

	private TextView indicator;
	private Button focusTabButton;
	private Button fansTabButton;
	private ViewPager tabPager;
	/**
	 * The x position where the indicator starts when it slides toward the second tab.
	 */
	private int firstTabOffset = 0;
	/**
	 * Half the display width, one slot per tab; for a 1080-pixel screen this is 540.
	 */
	private int tabWidth;
	/**
	 * The page selected last; onPageSelected uses it to decide the direction of the indicator
	 * slide.
	 */
	private int currentTab=0;
	
	private EditText inputEditText;
	
	private View focusPageView;
	private View fansPageView;
	
	private PullAndLoadListView focusListView;
	private PullAndLoadListView fansListView;
	
	FocusListAdapter focusAdapter;
	FocusListAdapter fansAdapter;
	
	List<ParcelableItem> focusList;
	List<ParcelableItem> fansList;
	
	private Handler attentionHandler;
	
	/**
	 * 1 selects the followed list and endpoint, 2 the followers list and endpoint.
	 */
	int listType=1;
	/**
	 * 1-based page number sent as the "page" parameter.
	 */
	int pageIndex=1;
	/**
	 * 0 means idle, 1 means refresh (the list is cleared before new items are added) and 2 means
	 * load more (pageIndex is stepped back when a page fails).
	 */
	int loadMode=0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_attention_info);
		initTitle();
		setMenuButtonInvisible(true);
		// initViews must run first, because it creates both lists, which handleResponse relies on.
		initViews();
		// The first request loads page 1 of the followed list.
		requestPage();
	}
	
	private void initTitle(){
		setTitleText("邻里关系");
	}
	
	final void requestPage() {
		// A listType other than 1 or 2 leaves url null.
		String url = null;
		if (listType == 1) {
			url = ApiUrls.baseUrl() + "Neighbor/myfocus";
		} else if (listType == 2) {
			url = ApiUrls.baseUrl() + "Neighbor/focusme";
		}
		Map<String,String> params = new HashMap<String,String>();
		params.put("mid",preferences.getString("E_COMMUNITY_MID", ""));
		params.put("page",pageIndex+"");
		// Only the first page shows the loading dialog; any open dialog is dismissed first, so
		// just one is shown.
		if(pageIndex<2){
			LoadingDialog.dismiss();
			LoadingDialog.showLoading(this, true, false);
		}
		attentionHandler = new AttentionInfoHandler(this);
		HttpRequestUtil.postWithHandler(url, attentionHandler, params);
	}
	
	protected void handleResponse(String s) {
		String status = null;
		// A null reply means the request failed; a failed load-more steps pageIndex back, e.g. 3
		// to 2, so the page number matches the last page that loaded.
		if (s == null) {
			if(loadMode==2) pageIndex--;
			// This call resets loadMode to 0, so the finishRefresh at the end of the method then
			// has no spinner left to stop.
			finishRefresh();
			Toast.makeText(this, "服务器升级中...",Toast.LENGTH_LONG).show();
		} else {
			String info = null;
			try {
				JSONObject bodyObject = new JSONObject(s);
				// If the body is not valid JSON, status stays null and the code falls through to
				// the final else branch.
				info = bodyObject.get("info").toString();
				status = bodyObject.get("status").toString();
			} catch (JSONException e) {
				Toast.makeText(this, "服务器升级中...", Toast.LENGTH_LONG).show();
			}
			// Status "2" is success; info holds a JSON object whose "members" array lists the
			// members.
			if("2".equals(status)){
				try{
					// A refresh replaces the current tab's list, while a load-more appends to it.
					if(loadMode==1){
						if(listType==1) focusList.clear(); else fansList.clear();
					}
					JSONObject o2=new JSONObject(info);
					JSONArray members = new JSONArray(o2.get("members").toString());
					// Each member becomes a ParcelableItem, with nid as its member id. A missing
					// key throws and ends the loop, but the items already added stay in the list.
					for(int i = 0;i < members.length();i++) {
						JSONObject member = new JSONObject(members.get(i).toString());
						ParcelableItem item=new ParcelableItem();
						item.setMemberId(member.getString("nid"));
						item.setLoginName(member.getString("loginname"));
						item.setNickname(member.getString("nickname"));
						item.setSign(member.getString("sign"));
						item.setPicture(member.getString("picture"));
						item.setFocus(member.getString("focus"));
						item.setBfocus(member.getString("bfocus"));
						if(listType==1) focusList.add(item); else fansList.add(item);
					}
				}catch (JSONException e){
					if(loadMode==2) pageIndex--;
					Toast.makeText(this, "服务器升级中...", Toast.LENGTH_LONG).show();
				}
				// The adapter is rebuilt even after a partial parse, so the list shows whatever
				// was added.
				bindListAdapter();
			}else if("840".equals(status)){
				if(loadMode==2) pageIndex--;
				if(listType==1){
					if(focusList.size() > 0){
						Toast.makeText(this, "没有更多数据", Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(this, "您还没关注别人", Toast.LENGTH_LONG).show();
					}
				}else{
					if(fansList.size() > 0){
						Toast.makeText(this, "没有更多数据", Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(this, "您还没有粉丝", Toast.LENGTH_LONG).show();
					}
				}
			}else{
				if(loadMode==2) pageIndex--;
				Toast.makeText(this, "服务器升级中...",Toast.LENGTH_LONG).show();
			}
		}
		finishRefresh();
		LoadingDialog.dismiss();
	}
	
	/**
	 * Creates a fresh adapter and item-click listener on every call, for the list view chosen by
	 * listType.
	 */
	private void bindListAdapter(){
		if(listType==1){
			focusAdapter=new FocusListAdapter(this,focusList);
			focusListView.setAdapter(focusAdapter);
			focusListView.setOnItemClickListener(new AttentionItemClickListener(this));
		}else{
			fansAdapter=new FocusListAdapter(this,fansList);
			fansListView.setAdapter(fansAdapter);
			fansListView.setOnItemClickListener(new FansItemClickListener(this));
		}
	}
	
	/**
	 * Stops the refresh or load-more spinner that matches loadMode and listType, then marks the
	 * screen idle. It must run before listType changes, or the spinner of the wrong list would be
	 * stopped.
	 */
	public void finishRefresh() {
		if (loadMode == 1) {
			if (listType == 1) focusListView.onRefreshComplete();
			else fansListView.onRefreshComplete();
		} else if (loadMode == 2) {
			if (listType == 1) focusListView.loadComplete();
			else fansListView.loadComplete();
		}
		loadMode = 0;
	}
	
	private void initViews(){
		focusList=new ArrayList<ParcelableItem>();
		fansList=new ArrayList<ParcelableItem>();
		tabPager = (ViewPager) findViewById(R.id.projectTabpager);
		tabPager.setOnPageChangeListener(new TabPageChangeListener());
		focusTabButton = (Button) findViewById(R.id.myProject);
		fansTabButton = (Button) findViewById(R.id.myJoinProject);
		indicator = (TextView) findViewById(R.id.img_tab_now);
		focusTabButton.setOnClickListener(new TabClickListener(0));
		fansTabButton.setOnClickListener(new TabClickListener(1));
		Display currentDisplay = getWindowManager().getDefaultDisplay();
		int dw = currentDisplay.getWidth();
		currentDisplay.getHeight();
		// Example: a 1080-pixel-wide display makes each tab and the indicator 540 pixels wide.
		tabWidth = dw / 2;
		ViewGroup.LayoutParams params = indicator.getLayoutParams();
		params.width = tabWidth;
		indicator.setLayoutParams(params);
		LayoutInflater mInflater=LayoutInflater.from(this);
		// Both pages come from the same layout, so each list view is looked up inside its own page
		// view rather than through the activity.
		focusPageView=mInflater.inflate(R.layout.lv_pull_and_load_listview_layout, null);
		fansPageView=mInflater.inflate(R.layout.lv_pull_and_load_listview_layout, null);
		ArrayList<View> pageViews = new ArrayList<View>();
		pageViews.add(focusPageView);
		pageViews.add(fansPageView);
		focusListView = (PullAndLoadListView)focusPageView.findViewById(R.id.pull_to_refresh_listview);
		fansListView = (PullAndLoadListView)fansPageView.findViewById(R.id.pull_to_refresh_listview);
		// Each list view gets its own refresh and load-more listener classes.
		focusListView.setOnRefreshListener(new AttentionInfoRefreshListener(this));
		focusListView.setOnLoadMoreListener(new AttentionInfoLoadMoreListener(this));
		fansListView.setOnRefreshListener(new AttentionRefreshListener(this));
		fansListView.setOnLoadMoreListener(new AttentionLoadMoreListener(this));
		AttentionPagerAdapter pagerAdapter=new AttentionPagerAdapter(this,pageViews);
		tabPager.setAdapter(pagerAdapter);
	}
		
	public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {		
			Animation animation = null;
			// The tab left behind stops loading; its reply is dropped by AttentionInfoHandler.
			finishRefresh();
			switch (arg0) {
			case 0:				
				listType = 1;
				// Switching tabs restarts at page 1 and clears the target list before it is
				// reloaded.
				pageIndex = 1;
				focusList.clear();
				requestPage();
				focusTabButton.setTextColor(getResources().getColor(R.color.green));
				if(currentTab==1){
					// The indicator slides from tabWidth back to 0 only when the user arrives from
					// tab 1.
					animation = new TranslateAnimation(tabWidth, 0, 0, 0);
					fansTabButton.setTextColor(getResources().getColor(R.color.black));
				}
				break;
			case 1:
				listType = 2;
				pageIndex = 1;
				fansList.clear();
				requestPage();
				fansTabButton.setTextColor(getResources().getColor(R.color.green));
				if(currentTab==0){
					// Example: with tabWidth 540, the indicator slides from 0 to 540.
					animation = new TranslateAnimation(firstTabOffset, tabWidth,0, 0);
					focusTabButton.setTextColor(getResources().getColor(R.color.black));	
				}
				break;
			}
			currentTab = arg0;
			// setFillAfter keeps the indicator at its end position after the 150 ms slide.
			animation.setFillAfter(true);
			animation.setDuration(150);
			indicator.startAnimation(animation);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
	
	public class TabClickListener implements View.OnClickListener {
		private int tabIndex = 0;
		
		public TabClickListener(int i) {
			this.tabIndex = i;
		}

		@Override
		public void onClick(View v) {
			// Only moves the pager; loading and the indicator slide happen in onPageSelected.
			tabPager.setCurrentItem(tabIndex);
		}
	};
}
