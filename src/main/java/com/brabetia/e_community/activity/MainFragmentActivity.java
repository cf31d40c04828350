/*
 * Runs the app's main screen: four bottom tabs whose fragments are reused from the FragmentManager
 * or created, then swapped with hide/show transactions, plus a title bar that changes with the
 * active tab. onCreate starts the push service and an update service, locks portrait, and calls
 * initViews, which finds the views, may register a broadcast receiver and shows tab 0. Each
 * onResume requests goods types, refreshes the city label, shows any stored push notice and may
 * post a delayed handler message. Click handlers open other screens, some only for a logged-in
 * user type, and the process-wide CommonUtils.EXIT_APPLICATION code, checked in onStart and
 * onNewIntent, decides whether to finish, go to login, update or restart.
 */
package com.brabetia.e_community.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.brabetia.e_community.R;
import com.brabetia.e_community.api.GoodsTypeLoader;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.Category;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.dialog.NoticeDialog;
import com.brabetia.e_community.home.HomeFragment;
import com.brabetia.e_community.home.MeFragment;
import com.brabetia.e_community.home.MoreFragment;
import com.brabetia.e_community.home.StoreFragment;
import com.brabetia.e_community.utils.HttpRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Serves as its own click listener for the tab bar and its own ResultCallback for category lists.
 */
public class MainFragmentActivity<T> extends FragmentActivity implements
		View.OnClickListener, ResultCallback<List<Category>> {
	public static final int REQUEST_SELECT_CITY = 5;

	// 切换的Tab下标
	private static int currentTab = 0;
	/**
	 * currentTab and previousTab are static, so they outlive one activity instance. selectTab
	 * compares them to decide whether a transaction is needed, and switchFragment compares them to
	 * pick the slide direction. For example, if an earlier instance was left on tab 2, a new
	 * instance's selectTab(0) sees 0 != 2 and switches from fragmentList[2] to fragmentList[0].
	 */
	private static int previousTab = 0;
	
	private ImageView imgHome, imgLottery, imgCommunity, imgMe, imgMore;
	RelativeLayout internetHintLayout;
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;
	private ImageButton menuButton;
	private TextView titleText;
	private RelativeLayout tabMoreLayout;
	private HomeFragment homeFragment;
	private MoreFragment moreFragment;
	private StoreFragment shopFragment;
	private MeFragment mineFragment;
	/**
	 * Holds the tab fragments in tab order: 0 home, 1 store, 2 me, 3 more. selectTab indexes it
	 * directly by tab number.
	 */
	private ArrayList<Fragment> fragmentList;
	private FragmentManager fragmentManager = null;
	/**
	 * Kept as a field so runSwitchAnimation can set animations on the transaction that
	 * switchFragment last began.
	 */
	private FragmentTransaction fragmentTransaction = null;
	/** 顶部标题栏 */
	private View titleShowLayout,titleShowLayout2;

	private TextView cityText;
	private GoodsTypeLoader listPresenter;
	/**
	 * Set by onNewIntent and acted on in onResume, which selects tab 1. It is cleared either in
	 * selectTab when tab 1 is already showing, or in switchFragment, which then commits without
	 * animation.
	 */
	private boolean fromIntentFlag;

	protected AlertDialog dialog;
	SharedPreferences prefs;

	private RelativeLayout tabHomeLayout, tabLotteryLayout, tabCommunityLayout,
			tabMeLayout;
	
	/**
	 * Static, so a pending back-press state is shared across instances. The first back press sets
	 * it, and a press while it is still true finishes the activity.
	 */
	static Boolean exitPending = false;

	Timer exitTimer = new Timer(); 
	// 判断是否是第一次显示fragment
	private boolean firstShow = true;
	
	boolean loadFailed=false;
	
	/**
	 * onResume posts message 100 to this handler after a delay when goods loading is still
	 * pending.
	 */
	Handler handler=new MainPollHandler(this);
	
	/**
	 * Request code for the city picker started in btnClick. onActivityResult matches on it.
	 */
	private int cityRequestCode=13;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Push registration uses a key that CommonUtils.getMetaData looks up under "api_key".
		PushManager.startWork(getApplicationContext(), 0,
				CommonUtils.getMetaData(this, "api_key"));
		startService(new Intent(this, com.brabetia.e_community.appservice.UpdateInfo.class));

		// Orientation is fixed before the layout is inflated.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.main_fragment);
		Log.i("test", "onCreate");
		// initViews must follow setContentView, because every findViewById in it needs the
		// inflated main_fragment layout.
		initViews();
	}

	public void loadGoodsTypes() {
		// The request always sends the same fixed agent_id, and its result goes to a
		// MainGoodsTypeCallback wrapping this activity.
		Map<String, String> paras = new HashMap<String, String>();
		paras.put("agent_id", "6");
		HttpRequestUtil.postWithLocation("http://shop.example/wap.php/Goods/goods_type2", paras, new MainGoodsTypeCallback(this),
				1, 12000);
	}

	/**
	 * Flat category list. filterByMenu picks from it the entries whose parentId equals a top-level
	 * menu id.
	 */
	ArrayList<Category> allMenuItems = new ArrayList<Category>();
	private ArrayList<Category> selectedMenuItems = new ArrayList<Category>();
	public interface PageLifecycle {
		void onPageShow();
		void onPageHide();
	}

	
	@Override
	public void onSuccess(List<Category> data, int nextAction, String type) {

		// Only type "2" changes state. It sets loadFailed and clears CommonUtils.LOADING_GOODS,
		// which is the flag onResume checks before scheduling the delayed handler message. The
		// data list is not kept here.
		if (type.equals("2")) {
			loadFailed = true;
			CommonUtils.LOADING_GOODS=false;
		}
		return;
	}

	@Override
	public void onError(String errorMessage, int nextAction, String type) {

		// Every error, whatever its type, marks the load as failed.
		loadFailed = true;
	}


	List<Category> menuList = new ArrayList<Category>();

	/**
	 * Rebuilds selectedMenuItems with the children of menuList[index]. For example, with
	 * menuList[1] id "7" and allMenuItems parentIds "7","3","7", the first and third entries are
	 * kept. An empty menuList returns early and leaves the previous selection in place.
	 */
	public void filterByMenu(int index) {

		if (menuList.size() == 0 || index > menuList.size()) {
			return;
		}
		// Clearing first stops repeated calls from piling up entries from earlier menus.
		selectedMenuItems.clear();

		String menuTag = menuList.get(index).getId();
		for (int i = 0; i < allMenuItems.size(); i++) {

			if (allMenuItems.get(i).getParentId().equals(menuTag)) {
				selectedMenuItems.add(allMenuItems.get(i));
			}
		}
	}

	@Override
	protected void onResume() {

		// The request is sent on every resume, so coming back from another screen reloads the
		// categories.
		loadGoodsTypes();
		cityText.setText(prefs.getString(CommonUtils.cityNameKey, "长沙市"));
		// A goto request delivered through onNewIntent is applied here, which is why onNewIntent
		// only sets the flag.
		if (fromIntentFlag) {
			selectTab(1);
		}
		String noticeContent = prefs.getString("E_COMMUNITY_PUSH_MESSAGE", "");
		if (noticeContent.length() > 0)
			NoticeDialog.showContent(this, noticeContent,prefs).show();
		// While goods loading is still flagged, message 100 is posted after CONNECTED_DELAY when
		// CommonUtils.isFastNetwork reports a fast network, and after DISCONNECTED_DELAY
		// otherwise.
		if (CommonUtils.LOADING_GOODS) {
			// 如果加载商品信息长时间未成功
			if (CommonUtils.isFastNetwork(this)) {
				handler.sendEmptyMessageDelayed(100, CommonUtils.CONNECTED_DELAY);
			} else {
				handler.sendEmptyMessageDelayed(100, CommonUtils.DISCONNECTED_DELAY);
			}
		}
		// super.onResume runs only after the refresh work above.
		super.onResume();
	}

	@Override
	public Resources getResources() {
		// Every call applies a default Configuration to the returned Resources.
		// Configuration.setToDefaults sets fontScale to 1, so text sizes ignore the user's system
		// font scale. This also runs on each drawable lookup in resetTabIcons and selectTab.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	private void initViews() {
		// prefs is loaded first, because onResume, btnClick, onActivityResult and clearPushTags
		// all read it.
		prefs = getSharedPreferences(CommonUtils.loginInfoKey, MODE_PRIVATE);
		titleShowLayout = this.findViewById(R.id.titleShow);
		titleShowLayout2=this.findViewById(R.id.titleShow2);
		Log.i("test", "Utils.EXIT_APPLICATION====" + CommonUtils.EXIT_APPLICATION);
		// The receiver is registered only when EXIT_APPLICATION is already 1 on entry. The code is
		// then forced to 1 either way. For example, an entry value of 0 skips registration but
		// still leaves 1 behind.
		if (CommonUtils.EXIT_APPLICATION == 1) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.brabetia.e_community.check_update");
			filter.addAction("com.brabetia.e_community.update_ad");
			filter.addAction("com.brabetia.e_community.fragment_push_notice");
			filter.addAction("com.brabetia.e_community.fragment_exit_system");
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(networkReceiver, filter);
		}
		CommonUtils.EXIT_APPLICATION = 1;
		tabHomeLayout = (RelativeLayout) findViewById(R.id.cd1);
		tabLotteryLayout = (RelativeLayout) findViewById(R.id.cd2);
		tabCommunityLayout = (RelativeLayout) findViewById(R.id.cd3);
		tabMeLayout = (RelativeLayout) findViewById(R.id.cd4);
		tabMoreLayout = (RelativeLayout) findViewById(R.id.cd5);
		cityText = (TextView) findViewById(R.id.main_select_city);
		menuButton = (ImageButton) findViewById(R.id.base_mune);
		titleText = (TextView) findViewById(R.id.top_title);

		imgHome = (ImageView) findViewById(R.id.img_home_page);
		imgLottery = (ImageView) findViewById(R.id.img_lottery_draw);
		imgCommunity = (ImageView) findViewById(R.id.img_community);
		imgMe = (ImageView) findViewById(R.id.img_me);
		imgMore = (ImageView) findViewById(R.id.img_more);
		
		internetHintLayout = (RelativeLayout) findViewById(R.id.fragment_internet_hint);
		// Taps on the no-network hint are handled by a WifiSettingsClickListener bound to this
		// activity.
		internetHintLayout.setOnClickListener(new WifiSettingsClickListener(this));

		// Each tab's icon and its surrounding layout both route to onClick, so either area
		// switches the tab.
		imgHome.setOnClickListener(this);
		imgLottery.setOnClickListener(this);
		imgCommunity.setOnClickListener(this);
		imgMe.setOnClickListener(this);
		imgMore.setOnClickListener(this);

		tabHomeLayout.setOnClickListener(this);
		tabLotteryLayout.setOnClickListener(this);
		tabCommunityLayout.setOnClickListener(this);
		tabMeLayout.setOnClickListener(this);
		tabMoreLayout.setOnClickListener(this);

		// fragmentManager must be set before selectTab(0), because loadFragments queries it for
		// existing fragments.
		fragmentManager = getSupportFragmentManager();

		selectTab(0);
		// CHECK_UPDATE is process-wide, so resetting it to 0 here keeps the update check from
		// running again for later instances until something sets it back.
		if (CommonUtils.CHECK_UPDATE == 1) {
			CommonUtils.checkForUpdate(this, prefs, networkReceiver);
			CommonUtils.CHECK_UPDATE = 0;
		}
	}

	public void resetTabIcons() {
		// Puts every tab back to its plain icon. selectTab then highlights only the chosen tab.
		imgHome.setImageDrawable(getResources().getDrawable(R.drawable.home));
		imgCommunity.setImageDrawable(getResources().getDrawable(
				R.drawable.home_shop));
		imgMe.setImageDrawable(getResources().getDrawable(R.drawable.home_mine));
		imgMore.setImageDrawable(getResources().getDrawable(
				R.drawable.home_more));
	}

	@Override
	public void onClick(View v) {

		// Maps each layout/icon pair to a tab index: cd1 to 0, cd3 to 1, cd4 to 2, cd5 to 3.
		switch (v.getId()) {

		case R.id.cd1:
		case R.id.img_home_page:
			selectTab(0);
			break;
		case R.id.cd3:
		case R.id.img_community:
			selectTab(1);
			break;

		case R.id.cd4:
		case R.id.img_me:
			selectTab(2);
			break;
		case R.id.cd5:
		case R.id.img_more:
			selectTab(3);
			break;

		}
	}

	/**
	 * 选择Tab
	 * 
	 * @param tabID Tab下标
	 * */
	public void selectTab(int tabID) {

		// 确保fragment初始化完毕
		ensureFragments();

		// 清除所有tab图标
		resetTabIcons();

		// 切换fragment
		switch (tabID) {
		case 0:
			currentTab = 0;
			imgHome.setImageDrawable(getResources().getDrawable(
					R.drawable.home_light));
			updateTitleBar("");
			// On launch both tabs are 0, so firstShow is what triggers the switch.
			// switchFragment(list[0], list[0]) finds nothing added to hide and adds the home
			// fragment.
			if (currentTab != previousTab || firstShow) {
				switchFragment(fragmentList.get(previousTab),
						fragmentList.get(currentTab));
			}
			// previousTab is updated only after switchFragment, because switchFragment reads the
			// old value to choose the animation direction.
			previousTab = 0;

			break;
		case 1:

			currentTab = 1;
			imgCommunity.setImageDrawable(getResources().getDrawable(
					R.drawable.home_shop_light));
			updateTitleBar("商城");
			if (currentTab != previousTab) {
				switchFragment(fragmentList.get(previousTab),
						fragmentList.get(currentTab));
			} else {
				// Re-selecting tab 1 skips the transaction, so the intent flag has to be consumed
				// here instead of in switchFragment.
				fromIntentFlag = false;
			}
			previousTab = 1;

			break;

		case 2:
			currentTab = 2;
			imgMe.setImageDrawable(getResources().getDrawable(
					R.drawable.home_mine_light));
			updateTitleBar("我");
			if (currentTab != previousTab) {
				switchFragment(fragmentList.get(previousTab),
						fragmentList.get(currentTab));
			}
			previousTab = 2;

			break;

		case 3:
			currentTab = 3;
			imgMore.setImageDrawable(getResources().getDrawable(
					R.drawable.home_more_light));
			updateTitleBar("购酷-社区");
			if (currentTab != previousTab) {
				switchFragment(fragmentList.get(previousTab),
						fragmentList.get(currentTab));
			}
			previousTab = 3;

			break;
		}
	}

	private void ensureFragments() {
		// Does nothing once the list already holds four fragments.
		loadFragments(false);
	}

	/**
	 * 初始化fragment
	 * */
	private synchronized void loadFragments(boolean forceReload) {
		// Fragment列表初始化
		if (fragmentList == null) {
			fragmentList = new ArrayList<Fragment>();
		}

		// A forced reload empties the list, so the size check below rebuilds it.
		if (forceReload) {
			fragmentList.clear();
		}

		if (fragmentList.size() < 4) {
			// 读取系统fragment列表
			List<Fragment> originalFragments = fragmentManager
					.getFragments();
			// After the system recreates the activity, the FragmentManager can still hold the
			// earlier tab fragments. Reusing them avoids adding duplicate copies into
			// fragment_content.
			if (originalFragments != null) {
				for (Fragment frag : originalFragments) {
					// Fragments are matched by class, so if two share a class, the later one in
					// the manager's list wins.
					if (frag instanceof HomeFragment) {
						homeFragment = (HomeFragment) frag;
					} else if (frag instanceof StoreFragment) {
						shopFragment = (StoreFragment) frag;
					} else if (frag instanceof MeFragment) {
						mineFragment = (MeFragment) frag;
					} else if (frag instanceof MoreFragment) {
						moreFragment = (MoreFragment) frag;
					}
				}
			}

			// 创建系统中不存在的Fragment
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
			}
			if (shopFragment == null) {
				shopFragment = new StoreFragment();
			}
			if (mineFragment == null) {
				mineFragment = new MeFragment();
			}
			if (moreFragment == null) {
				moreFragment = new MoreFragment();
			}
			// fragment加入到fragmentList中
			fragmentList.clear();
			fragmentList.add(homeFragment);
			fragmentList.add(shopFragment);
			fragmentList.add(mineFragment);
			fragmentList.add(moreFragment);
		}
	}

	/** 切换fragment */
	public void switchFragment(Fragment from,
			Fragment to) {
		// A missing fragment rebuilds the list and returns without any transaction. The tab fields
		// that selectTab set still move to the new tab.
		if (from == null || to == null) {
			loadFragments(true);
			return;
		}

		// The first display and intent-driven switches get a plain transaction with no slide.
		if (fromIntentFlag || firstShow) {
			fragmentTransaction = fragmentManager.beginTransaction();
		} else {
			// A higher tab index slides in from the right. For example, going from tab 0 to tab 2
			// uses in_from_right/out_to_left, and going from 2 to 0 uses the left-hand pair.
			if (currentTab > previousTab) {
				fragmentTransaction = fragmentManager.beginTransaction()
						.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left);
			} else {
				fragmentTransaction = fragmentManager.beginTransaction()
						.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_rigth);
			}
		}
		// Hide and show keep each fragment and its views alive between switches. add runs only the
		// first time a fragment is shown.
		if (from.isAdded()) {
			fragmentTransaction.hide(from);
		}
		if (to.isAdded()) {
			fragmentTransaction.show(to);
		} else {
			fragmentTransaction.add(R.id.fragment_content, to);
		}
		firstShow = false;
		// commit() throws IllegalStateException once the activity state has been saved. The
		// intent-driven switch, which runs from onResume, commits with commitAllowingStateLoss.
		if (fromIntentFlag) {
			fromIntentFlag = false;
			fragmentTransaction.commitAllowingStateLoss();
		} else {
			fragmentTransaction.commit();
		}
	}

	private void updateTitleBar(String titleString) {
		// The cart image is set on every call but stays hidden outside tab 1, where it is replaced
		// by the search icon.
		menuButton.setImageResource(R.drawable.shopping_cart);
		switch (currentTab) {

		case 1:
			menuButton.setVisibility(View.VISIBLE);
			menuButton.setImageResource(R.drawable.search_btn);
			break;

		default:
			menuButton.setVisibility(View.INVISIBLE);
			break;

		}
		// Tab 0 shows the alternate title layout and ignores titleString. The other tabs show the
		// standard layout with titleString as the title.
		if(0==currentTab){
			titleShowLayout.setVisibility(View.GONE);
			titleShowLayout2.setVisibility(View.VISIBLE);
		}else{
			titleShowLayout2.setVisibility(View.GONE);
			titleShowLayout.setVisibility(View.VISIBLE);
			titleText.setText(titleString);
		}
	}

	public void runSwitchAnimation() {

		// Works on the fragmentTransaction field, so a transaction must already have been started.
		// Equal tab indexes clear the animations with 0, 0.
		if (currentTab > previousTab) {
			fragmentTransaction.setCustomAnimations(R.anim.in_from_right_200,
					R.anim.out_to_left_200);
		} else if (currentTab < previousTab) {
			fragmentTransaction.setCustomAnimations(R.anim.in_from_left_200,
					R.anim.out_to_rigth_200);
		} else {
			fragmentTransaction.setCustomAnimations(0, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// The city label is refreshed for any result from the picker. Result code 9 resets
		// EXIT_APPLICATION to 1 and restarts through WelcomeActivity, so the next instance's
		// initViews registers the receiver.
		if (requestCode ==this.cityRequestCode) {
			cityText.setText(prefs.getString(CommonUtils.cityNameKey, "长沙市"));
			if (resultCode == 9) {
				CommonUtils.EXIT_APPLICATION = 1;
				Intent acitivityIntent = new Intent(this, WelcomeActivity.class);
				startActivity(acitivityIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * 事件处理
	 * 
	 * @param view 被点击的控件
	 */
	public void btnClick(View view) {

		switch (view.getId()) {
		case R.id.base_mune:
			if (currentTab != 1) {
				return;
			}
			// 商城页时继续执行下面的搜索跳转

		// 跳转到搜索页面
		case R.id.search_layout:
			Intent intent = new Intent(this, SearchShopingActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_bottom,
					R.anim.out_to_top);
			break;

			// 充值
		case R.id.recharge:
		case R.id.recharge_ib:
			// User type "1" is also the default when nothing is stored, so a fresh install goes to
			// ToLoginActivity instead of recharge.
			if (prefs.getString("E_COMMUNITY_USER_TYPE",
					"1").equals("1")) {
				Intent intent2 = new Intent(this, ToLoginActivity.class);
				startActivity(intent2);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			} else {
				Intent intent2 = new Intent(this, RechargeActivity.class);
				startActivity(intent2);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			break;

		// 刮刮乐
		case R.id.ottery_draw:
		case R.id.ottery_draw_ib:
			if (prefs.getString("E_COMMUNITY_USER_TYPE",
					"1").equals("1")) {
				Intent intent3 = new Intent(this, ToLoginActivity.class);
				startActivity(intent3);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			} else {
				Intent intent3 = new Intent(this, ScratchActivity.class);
				startActivity(intent3);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			break;

		// 卖家联盟
		case R.id.sellers_linear:
		case R.id.sellers_union:
			Intent intent4 = new Intent(this, SellersUnionAll.class);
			startActivity(intent4);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;

		// 购物车
		case R.id.buy:
		case R.id.buy_ib:
			if (prefs.getString("E_COMMUNITY_USER_TYPE",
					"1").equals("1")) {
				Intent intent5 = new Intent(this, ToLoginActivity.class);
				startActivity(intent5);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			} else {
				Intent intent5 = new Intent(this, MyShopingCartActivity.class);
				startActivity(intent5);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}

			break;

		// 限时抢购
		case R.id.flash_sale:
		case R.id.item_flash_sale_icon:
			// Shortcut i needs more than i entries in menuList. With a list of size 2, for
			// example, this case and the new-sale and seckill cases start nothing, but
			// overridePendingTransition still runs.
			if (menuList != null && menuList.size() > 0) {
				filterByMenu(0);
				Intent intent6 = new Intent(this, ClassifyVegetableActivity.class);
				intent6.putExtra("title", menuList.get(0).getTitle());
				intent6.putExtra("mune_id", menuList.get(0).getId());
				// 从剩下的选项中筛选展示给用户
				intent6.putExtra("select_mune", selectedMenuItems);
				intent6.putExtra("from", "main");
				startActivity(intent6);
			}
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;

		// 团购
		case R.id.team_buying_ib:
		case R.id.team_buying:
			if (menuList != null && menuList.size() > 1) {
				filterByMenu(1);
				Intent intent1 = new Intent(this, ClassifyVegetableActivity.class);
				intent1.putExtra("title", menuList.get(1).getTitle());
				intent1.putExtra("mune_id", menuList.get(1).getId());
				// 从剩下的选项中筛选展示给用户
				intent1.putExtra("select_mune", selectedMenuItems);
				intent1.putExtra("from", "main");
				startActivity(intent1);
			}
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;

		// 新品特卖
		case R.id.new_sale_ib:
		case R.id.new_sale:
			if (menuList != null && menuList.size() > 2) {
				filterByMenu(2);
				Intent intent2 = new Intent(this, ClassifyVegetableActivity.class);
				intent2.putExtra("title", menuList.get(2).getTitle());
				intent2.putExtra("mune_id", menuList.get(2).getId());
				// 从剩下的选项中筛选展示给用户
				intent2.putExtra("select_mune", selectedMenuItems);
				intent2.putExtra("from", "main");
				startActivity(intent2);
			}
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;

		// 秒杀
		case R.id.secKill:
		case R.id.secKill_ib:
			if (menuList != null && menuList.size() > 3) {
				filterByMenu(3);
				Intent intent3 = new Intent(this, ClassifyVegetableActivity.class);
				intent3.putExtra("title", menuList.get(3).getTitle());//获取标题
				intent3.putExtra("mune_id", menuList.get(3).getId());
				// 从剩下的选项中筛选展示给用户
				intent3.putExtra("select_mune", selectedMenuItems);
				intent3.putExtra("from", "main");
				startActivity(intent3);
			}
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;

		// 兑换
		case R.id.exchange:
		case R.id.exchange_ib:
			Intent intent7 = new Intent(this, EBuyActivity.class);
			// The title extra is null until AppState.indexResult has been loaded.
			intent7.putExtra("title", AppState.indexResult == null ? null : AppState.indexResult.getInfo().getArr_model().getExchange().getTitle());
			startActivity(intent7);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;

		// 顶部定位界面
		case R.id.main_select_city:
		case R.id.main_select_city2:
			Intent intent8 = new Intent(this, SelectDetailLocation2.class);
			// Started for a result with cityRequestCode, so onActivityResult can refresh the city
			// label afterwards.
			startActivityForResult(intent8, cityRequestCode);
			overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
			break;

		case R.id.main_base_mune:
			//跳转至通知消息列表
			Intent intent9 = new Intent(this,NoticeHistoryActivity.class);
			startActivity(intent9);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		default:
			break;
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		int gotoTag = intent.getIntExtra("", -1);
		// An extra "" of 2 only sets the flag. The switch to tab 1 happens in the following
		// onResume.
		if (gotoTag == 2) {
			fromIntentFlag = true;
		} else {
			// Every code resets EXIT_APPLICATION to 1 first. Code 2 clears push tags and finishes.
			// Code 3 clears tags and opens login while staying alive. Code 4 clears tags, opens
			// UpdataAppActivity and finishes. Code 5 opens WelcomeActivity and finishes without
			// clearing tags.
			if (2 == CommonUtils.EXIT_APPLICATION) {
				CommonUtils.EXIT_APPLICATION = 1;
				clearPushTags();
				finish();
			} else if (3 == CommonUtils.EXIT_APPLICATION) {
				CommonUtils.EXIT_APPLICATION = 1;
				clearPushTags();
				Intent intent1 = new Intent(this, ToLoginActivity.class);
				startActivity(intent1);
			} else if (4 == CommonUtils.EXIT_APPLICATION) {
				CommonUtils.EXIT_APPLICATION = 1;
				clearPushTags();
				Intent intent1 = new Intent(this, UpdataAppActivity.class);
				startActivity(intent1);
				overridePendingTransition(0, 0);
				finish();
			} else if (5 == CommonUtils.EXIT_APPLICATION) {
				CommonUtils.EXIT_APPLICATION = 1;
				Intent intent1 = new Intent(this, WelcomeActivity.class);
				startActivity(intent1);
				overridePendingTransition(0, 0);
				finish();
			}
			super.onNewIntent(intent);
		}
	}

	@Override
	protected void onStart() {

		getIntent().getIntExtra("flag", 0);
		// Handles the same codes as onNewIntent when the activity becomes visible, except that
		// code 5 only finishes here and does not start WelcomeActivity.
		if (2 == CommonUtils.EXIT_APPLICATION) {
			CommonUtils.EXIT_APPLICATION = 1;
			clearPushTags();
			finish();
		} else if (3 == CommonUtils.EXIT_APPLICATION) {
			CommonUtils.EXIT_APPLICATION = 1;
			clearPushTags();
			Intent intent1 = new Intent(this, ToLoginActivity.class);
			startActivity(intent1);
		} else if (4 == CommonUtils.EXIT_APPLICATION) {
			CommonUtils.EXIT_APPLICATION = 1;
			clearPushTags();
			Intent intent1 = new Intent(this, UpdataAppActivity.class);
			startActivity(intent1);
			overridePendingTransition(0, 0);
			finish();
		} else if (5 == CommonUtils.EXIT_APPLICATION) {
			CommonUtils.EXIT_APPLICATION = 1;
			finish();
			overridePendingTransition(0, 0);
		}
		super.onStart();
	}

	/*
	 * 切换网络环境
	 * */
	BroadcastReceiver networkReceiver = new MainFragmentReceiver(this);

	@Override
	protected void onDestroy() {
		// 接收器可能未注册
		try {
			unregisterReceiver(networkReceiver);
		} catch (Exception e) {
		}
		// 清空加载状态
		AppState.clearLoadingState();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back must be pressed twice to leave. The first press shows a toast and schedules a
		// ResetPushFlagTask for this activity on exitTimer 2500 ms later. A press while
		// exitPending is still true finishes the activity.
		if (!exitPending) {
			exitPending=true;
			Toast.makeText(getBaseContext(),
					"再按一次退出 应用", Toast.LENGTH_SHORT).show();
			ResetPushFlagTask resetFlagTask=new ResetPushFlagTask(this);
			exitTimer.schedule(resetFlagTask, 2500);
		} else {
			finish();
		}

	}
/**
 * 清除推送标签
 */
	public void clearPushTags() {
		// Builds four tags, each a prefix joined to a stored value, with an empty string when the
		// value is missing. For example, a stored mid of "42" gives "mid42". The tags are then
		// removed through PushManager.delTags.
		List<String> tags = new ArrayList<String>();
		tags.add("mid" + prefs.getString("E_COMMUNITY_MID", ""));
		tags.add("city" + prefs.getString("E_COMMUNITY_CITY", ""));
		tags.add("life" + prefs.getString("E_COMMUNITY_LIFEHALL_ID", ""));
		tags.add("prov" + prefs.getString("E_COMMUNITY_PROVINCE", ""));
		PushManager.delTags(getApplicationContext(), tags);
	}
}
