/*
 * Wallet screen that shows the account balances and a paged list of trade records, with a card
 * image that flips when tapped. On creation it asks the AccountRequest presenter for the first
 * page of records and for the balance. Both replies come back through onSuccess into
 * handleResponse, where type 1 is the balance and type 2 a page of records. Balances are kept in
 * shared preferences, and showAccountInfo draws whatever is stored, so the last stored values
 * appear first and are redrawn when the balance reply arrives. The page counter moves forward on
 * each request, and onError moves it back when a later page fails.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.adapter.TradeRecordAdapter;
import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.pull_to_refresh.PullToRefreshListView;
import com.brabetia.e_community.api.AccountRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.utils.CardFlipAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends BaseActivity implements ResultCallback {

	private AccountRequest presenter;
	protected int lastVisiblePosition;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	List<HelperPoSort> records; 
	private TradeRecordAdapter recordAdapter;
	/**
	 * Number of the next records page to request; loadRecords sends it and then increments it, so
	 * after the first request it holds 2.
	 */
	int page = 1;
	/**
	 * onPollMessage ends the pull-to-refresh spinner when this is 2, then resets it to 0.
	 */
	private int retryState = 0;
	private ImageView cardImage;
	private TextView moneyText;
	private TextView cardIdText;
	private TextView redBagText;
	private TextView noCardHint;
	private TextView ebBalanceText;
	private TextView cardNicknameText;
	RelativeLayout cardLayout;
	/**
	 * Tracks which card face is showing; CardFlipEndListener toggles it when a flip completes.
	 */
	boolean frontSide = true;
	/**
	 * Set false when a flip animation starts, and true when a flip ends or when a card is first
	 * shown.
	 */
	boolean animating;
	/**
	 * Cleared by onError after a later page fails to load.
	 */
	protected boolean canLoadMore =true;
	
	private String iccard;
	private String amount;
	private String amountRed;
	private String point;

	@Override
	public void onSuccess(Object response, int type, String code) {
		// The response is cast to String, so the presenter must hand raw JSON text to this
		// callback.
		handleResponse((String) response, type, code);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_wallet);
		initTitle();
		setMenuButtonInvisible(true);
		initViews();
	}
	
	/**
	 * The adapter wraps the same records list that handleResponse fills, so new entries only need
	 * notifyDataSetChanged and no new adapter.
	 */
	private void initViews() {
		presenter = new AccountRequest(this);
		presenter.setCallback(this);
		records = new ArrayList<HelperPoSort>();
		
		View headView = LayoutInflater.from(this).inflate(
				R.layout.wallet_head_view, null);

		refreshListView = (PullToRefreshListView) findViewById(R.id.trading_record);
		listView = refreshListView.getRefreshableView();
		// The header is added before setAdapter, and the false flag makes it non-selectable.
		listView.addHeaderView(headView, null, false);

		cardLayout = (RelativeLayout) findViewById(R.id.card_rl);
		cardImage = (ImageView) findViewById(R.id.imageView1);
		moneyText = (TextView) findViewById(R.id.show_money);
		cardIdText = (TextView) findViewById(R.id.show_card_id);
		redBagText = (TextView) findViewById(R.id.show_redbag);
		noCardHint = (TextView) findViewById(R.id.no_card_hint);
		ebBalanceText = (TextView) findViewById(R.id.show_eb);
		cardNicknameText = (TextView) findViewById(R.id.show_card_nickname);
		
		recordAdapter = new TradeRecordAdapter(this, records);
		listView.setAdapter(recordAdapter);

		refreshListView.setOnRefreshListener(new WalletRefreshListener(this));

		listView.setOnScrollListener(new WalletScrollListener(this));

		listView.setOnItemClickListener(new WalletItemClickListener(this));

		if (records != null)
			records.clear();
		 else 
			records = new ArrayList<HelperPoSort>();
		
		// Both requests go out before showAccountInfo draws the stored values; handleResponse
		// redraws once the balance reply is parsed.
		loadRecords();
		loadAccountInfo();

		showAccountInfo();
	}
	
	/**
	 * Sends the stored user type (default "1") and the current page, then increments it. The first
	 * call sends page 1 and leaves page at 2.
	 */
	final void loadRecords() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_type", preferences.getString("E_COMMUNITY_USER_TYPE", "1"));
		params.put("page", String.valueOf(page++));
		presenter.requestAccount(params);
	}
	
	private void initTitle() {
	    setTitleText("我的钱包");
	}

	@Override
	protected void onPollMessage(Message msg) {
		if (retryState == 2) {
			refreshListView.onRefreshComplete();
		}
		retryState = 0;
		super.onPollMessage(msg);
	}
	
	/**
	 * Treats null, empty or the literal text "null" as zero, so a stored amount_red of "null"
	 * shows ￥0.00. Without a stored card number, the card image and number are hidden and the
	 * no-card hint shows.
	 */
	public void showAccountInfo() {

		iccard = preferences.getString("E_COMMUNITY_ICCARD", "");
		amount = preferences.getString("E_COMMUNITY_AMOUNT", "");
		amountRed = preferences.getString("E_COMMUNITY_AMOUNT_RED", "");
		point = preferences.getString("E_COMMUNITY_POINT", "");

		if (iccard == null || iccard.length() < 1) { 
			listView.setVisibility(View.VISIBLE);
			cardIdText.setVisibility(View.GONE);
			cardImage.setVisibility(View.GONE);
			noCardHint.setVisibility(View.VISIBLE);
		}else {
			listView.setVisibility(View.VISIBLE);
			cardImage.setVisibility(View.VISIBLE);
			frontSide = true;
			animating = true;
			// The flip tap handler is attached only when a card number exists, after frontSide and
			// animating are reset so the first tap starts from the front face.
			cardLayout.setOnClickListener(new WalletFlipClickListener(this));
			cardIdText.setVisibility(View.VISIBLE);
			noCardHint.setVisibility(View.GONE);
		}

		if (amountRed == null || amountRed.equals("null")
				|| amountRed.equals("")) {
			redBagText.setText("红包余额：￥0.00");
		} else {
			redBagText.setText("红包余额：￥" + amountRed);
		}

		if (point == null || point.equals("null")
				|| point.equals("")) {
			ebBalanceText.setText("K币余额：0枚");
		} else {
			ebBalanceText.setText("K币余额：" + point+"枚");
		}
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("E_COMMUNITY_POINT",
				point);
		editor.commit();
		if (amount == null || amount.equals("null")
				|| amount.equals("")) {
			moneyText.setText("账户余额：￥0.00");
		} else {
			moneyText.setText("账户余额：￥" + amount);
		}

		if (iccard == null || iccard.equals("null")
				|| iccard.equals("")) {
			cardIdText.setText("");
		} else {
			cardIdText.setText("");
		}
		
		String nickname = preferences.getString("E_COMMUNITY_NICKNAME", "");

		if (nickname == null || nickname.equals("null")
				|| nickname.equals("")) {
			cardNicknameText.setText("");
		} else {
			cardNicknameText.setText("");
		}
	}
	
	@Override
	public void btnClick(View v) {
		super.btnClick(v);
		switch (v.getId()) {
		case R.id.recharge:
			Intent cardActivity = new Intent(WalletActivity.this,
					RechargeActivity.class);
			// Both buttons use request code 100, so a result of 200 from either screen makes
			// onActivityResult reload the balance.
			startActivityForResult(cardActivity, 100);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
			case R.id.eb_detail:
			Intent rechargeActivity = new Intent(WalletActivity.this,
					EbDetailctivity.class);
			startActivityForResult(rechargeActivity, 100);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;

		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == 200) {
			loadAccountInfo();
		}
	}

	/**
	 * The balance reply comes back as type 1 in handleResponse, which stores it and redraws.
	 */
	final void loadAccountInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_type", preferences.getString("E_COMMUNITY_USER_TYPE", "1"));
		presenter.requestBalance(params);
	}
	
	/**
	 * A missing key makes getString throw, and the JSONException ends that reply with no message.
	 * For type 2, entries added before the failing one stay in records, but notifyDataSetChanged
	 * is not reached.
	 */
	public void handleResponse(String response, int type, String code) {
		switch (type) {
		case 1:
			try {
				JSONObject data = new JSONObject(response);
				iccard = data.getString("iccard");
				amount = data.getString("amount");
				amountRed = data.getString("amount_red");
				point = data.getString("point");
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("E_COMMUNITY_ICCARD", iccard);
				editor.putString("E_COMMUNITY_AMOUNT", amount);
				editor.putString("E_COMMUNITY_AMOUNT_RED", amountRed);
				editor.putString("E_COMMUNITY_POINT",
						point);
				editor.commit();
				showAccountInfo();
			} catch (JSONException e) {
			}
			break;
		case 2:
			try {
				JSONObject data = new JSONObject(response);
				JSONArray array = data.getJSONArray("trade");
				// page was already incremented when the request went out, so the reply to page 1
				// arrives with page equal to 2.
				if (page <= 2) // the first page, also after a pull to refresh, starts the list afresh
					records.clear();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					HelperPoSort bean = new HelperPoSort();
					bean.setOrderId(obj.getString("orderid"));
					bean.setType(obj.getString("type"));
					bean.setAmount(obj.getString("amount"));
					bean.setRegTime(obj.getString("regtime"));
					bean.setDemo(obj.getString("demo"));
					records.add(bean);
				}
				recordAdapter.notifyDataSetChanged();
				handler.sendEmptyMessageDelayed(123, 200);
				
			} catch (JSONException e) {
			}
			break;
		default:
			break;
		}
		// Runs for every type, including after a parse failure, so the spinner always stops.
		refreshListView.onRefreshComplete();
	}

	/**
	 * Only a failed later page is handled. Asking for page 3 leaves page at 4, and page-- brings
	 * it back to 3, so the next load retries page 3. canLoadMore is cleared either way.
	 */
	@Override
	public void onError(String errorMessage, int type, String errorCode) {
		switch (type) {
		case 2:
			if (page > 2) {
				// "808" keeps the page counter as it is
				if (!errorCode.equals("808") ) {
					page--;
				}
				retryState = 0;
				canLoadMore = false;
			}
			break;
		default:
			break;
		}
		refreshListView.onRefreshComplete();
	}

	/**
	 * Listener for the second half of a flip: when it ends, the face is marked as swapped and the
	 * card can be tapped again.
	 */
	public class CardFlipEndListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
			animating = false;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			frontSide = !frontSide;
			animating = true;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/**
	 * Listener for the first half of a flip. When that half ends it swaps the image and the
	 * visible label, then starts the second half around the layout centre over 500 ms.
	 */
	public class CardFlipStartListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
			animating = false;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			TextView leftCardId = cardIdText;
			TextView rightCardId = cardNicknameText;
			RelativeLayout containner = cardLayout;
			ImageView cardImage = WalletActivity.this.cardImage;

			// setfillAfter 要为true，动画转完后保留在视图上

			int centerX = containner.getWidth() / 2;
			int centerY = containner.getHeight() / 2;
			// frontSide still holds the face from before this flip, because CardFlipEndListener
			// toggles it only after the second half ends.
			if (frontSide) {
				leftCardId.setVisibility(View.GONE);
				rightCardId.setVisibility(View.VISIBLE);
				// The other face's image is set before the second rotation starts, so that half
				// shows the new side.
				cardImage.setBackgroundResource(R.drawable.mycard_contrary);
				CardFlipAnimation cardAnimation = new CardFlipAnimation(270,
						360, centerX, centerY, 310.0f, false);
				cardAnimation.setDuration(500);
				cardAnimation.setFillAfter(true);
				cardAnimation.setAnimationListener(new CardFlipEndListener());
				containner.startAnimation(cardAnimation);
			} else {
				leftCardId.setVisibility(View.VISIBLE);
				rightCardId.setVisibility(View.GONE);
				cardImage.setBackgroundResource(R.drawable.mycard_front);
				CardFlipAnimation cardAnimation = new CardFlipAnimation(90, 0,
						centerX, centerY, 310.0f, false);
				cardAnimation.setDuration(500);
				cardAnimation.setFillAfter(true);
				cardAnimation.setAnimationListener(new CardFlipEndListener());
				containner.startAnimation(cardAnimation);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

	}
}
