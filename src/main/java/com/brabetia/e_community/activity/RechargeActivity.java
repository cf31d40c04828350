/*
 * Runs an online top-up screen: the user picks a preset amount or types one, chooses Alipay or
 * UnionPay, and the confirm button validates the amount and posts an order request with user_type,
 * price and pay_mode. handleServerResponse reads the reply and, for status "2", branches on
 * payMethod. For Alipay it stores the order number and the server-sent partner, seller, key and
 * notify URL, then builds and RSA-signs an order string for AliPayThread; for UnionPay it starts
 * the plugin with the returned tn. payMethod, set by the click handler, decides both the pay_mode
 * sent and the payment started. UnionPay results return through onActivityResult.
 */
package com.brabetia.e_community.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.alipay.PayConfig;
import com.brabetia.e_community.alipay.RsaUtils;
import com.brabetia.e_community.bean.PayType;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.utils.HttpRequestUtil;
import com.brabetia.e_community.utils.MyApplication;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity{
	public static final String TAG = "RechargeActivity";
	EditText moneyInput;
	RadioButton fiftyRadio,hundredRadio,twoHundredRadio,fiveHundredRadio;
	private ImageView zhifubaoIcon,bankIcon,weixinIcon;
	/**
	 * Order number from the latest Alipay order response; buildOrderInfo writes it into
	 * out_trade_no, so it is null until such a response has been handled.
	 */
	private String outTradeNo; // 订单号

	// 银联支付模式
	private final String unionPayMode = "00";
	/**
	 * Starts as Alipay to match the icon checked in initViews; its enum name is sent as pay_mode,
	 * and the same value picks the branch in handleServerResponse.
	 */
	PayType payMethod = PayType.PAY_BAO;
	private static final int PAY_TYPE_ALIPAY = 1;
	private static final int PAY_TYPE_UNION = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_recharge);
		initTitle();
		setMenuButtonInvisible(true);
		initViews();
	}
	private void initViews() {
		moneyInput = (EditText) findViewById(R.id.recharge_money);
		fiftyRadio = (RadioButton) findViewById(R.id.radio1);
		hundredRadio = (RadioButton) findViewById(R.id.radio2);
		twoHundredRadio = (RadioButton) findViewById(R.id.radio3);
		fiveHundredRadio = (RadioButton) findViewById(R.id.radio4);
		zhifubaoIcon = (ImageView) findViewById(R.id.zhifubao_select_iv);
		bankIcon = (ImageView) findViewById(R.id.bank_select_iv);
		weixinIcon = (ImageView) findViewById(R.id.weixin_select_iv);
		//支付宝默认选中
		zhifubaoIcon.setImageResource(R.drawable.checked_true);
		moneyInput.addTextChangedListener(new RechargeAmountWatcher(this));
		// Created here so it exists before the confirm button passes it to postWithHandler.
		rechargeHandler = new RechargeHandler(this);
	}
	/**
	 * Keys are read in the order info, status, error, and get throws on a missing key, so status
	 * is set only when info and status both exist; a missing error key still shows the toast but
	 * lets the known status be handled below.
	 */
	final void handleServerResponse(String result) {
		String status = null;
		String info = null;
		String errorStr = null;
		if (result == null) {
			Toast.makeText(this, "服务器升级中...", Toast.LENGTH_LONG)
					.show();
		} else {

			try {
				JSONObject jsonObject = new JSONObject(result);
				info = jsonObject.get("info").toString();
				status = jsonObject.get("status").toString();
				errorStr = jsonObject.get("error").toString();

			} catch (JSONException e2) {
				Toast.makeText(this, "服务器升级中...", Toast.LENGTH_LONG)
						.show();
			}
			if (status != null) {
				// Status "2" starts payment for the current payMethod, "825" triggers the exit
				// broadcast, and any other status shows the server's error text.
				if (status.equals("2")) {
					switch (payMethod) {
					case PAY_BAO:
						try {
							// JSON解析数据
							JSONObject jsonObject = new JSONObject(info);
							// 获取相应的数据
							outTradeNo = jsonObject.get("out_trade_no")
									.toString();

							// These go into static PayConfig fields, which buildOrderInfo and
							// startAlipayPay read right after.
							PayConfig.partner = jsonObject.get("default_partner")
									.toString();
							PayConfig.seller = jsonObject.get("default_seller")
									.toString();
							PayConfig.privateKey = jsonObject.get("private")
									.toString();
							PayConfig.notifyUrl = jsonObject.get("notify_url")
									.toString();
							// A JSON null comes out of toString as the text "null", so that text
							// is rejected along with empty strings; any one of the four failing
							// blocks the payment.
							if (TextUtils.isEmpty(PayConfig.partner)
									|| PayConfig.partner.equals("null")
									|| TextUtils.isEmpty(PayConfig.seller)
									|| PayConfig.seller.equals("null")
									|| TextUtils.isEmpty(PayConfig.privateKey)
									|| PayConfig.privateKey.equals("null")
									|| TextUtils.isEmpty(PayConfig.notifyUrl)
									|| PayConfig.notifyUrl.equals("null")) {
								showToast("服务器维护中...");

							} else {
								// Must run after the assignments above, since the order string and
								// its signature are built from outTradeNo and PayConfig.
								startAlipayPay();
							}

						} catch (JSONException e) {
						}
						break;
					case PAY_UNION:
						try {
							JSONObject result1 = new JSONObject(info);
							String orderNumber = result1
									.getString("out_trade_no");
							// getString throws when tn is absent, which lands in the empty catch,
							// so no plugin starts and no message shows.
							String tn = result1.getString("tn");

							if (tn != null && tn.length() > 0) {
								startUnionPay(tn, unionPayMode);
							} else {
								Toast.makeText(this, "服务器升级中...", Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
						}
						break;
					case PAY_WX:
						try {
							JSONObject jsonObjectWx = new JSONObject(info);
						} catch (JSONException e) {
						}
						break;

					}

				} else if (status.equals("825")) {
					MyApplication.sendExitBroadcast(this);

				} else {
					Toast.makeText(this, errorStr, Toast.LENGTH_LONG).show();

				}
			} else {
				Toast.makeText(this, "服务器升级中...", Toast.LENGTH_LONG).show();
			}

		}
		// Closes the loading dialog that the confirm button opened, whichever branch ran above.
		LoadingDialog.dismiss();

	}
	private void initTitle(){
		setTitleText("在线充值");
	}
	@Override
	public void btnClick(View v) {
		super.btnClick(v);
		switch (v.getId()) {
		case R.id.radio1:
			moneyInput.setText("50");
			break;
		case R.id.radio2:
			moneyInput.setText("100");
			break;
		case R.id.radio3:
			moneyInput.setText("200");
			break;
		case R.id.radio4:
			moneyInput.setText("500");
			break;
		case R.id.recharge_zhifubao:
			payMethod = PayType.PAY_BAO;
			zhifubaoIcon.setImageResource(R.drawable.checked_true);
			bankIcon.setImageResource(R.drawable.checked_false);
			weixinIcon.setImageResource(R.drawable.checked_false);
			break;
		case R.id.recharge_bank:
			payMethod = PayType.PAY_UNION;
			zhifubaoIcon.setImageResource(R.drawable.checked_false);
			bankIcon.setImageResource(R.drawable.checked_true);
			weixinIcon.setImageResource(R.drawable.checked_false);
			break;
		case R.id.recharge_weixin:
			Toast.makeText(this, "开发中。。。", Toast.LENGTH_LONG).show();
		break;
		case R.id.comfirm_to:
			// Nothing is validated or sent unless requireLogin() returns true.
			if(requireLogin()){
				String price = moneyInput.getText().toString();
				if(price.length() < 1){
					Toast.makeText(this, "请输入充值金额", Toast.LENGTH_LONG).show();
					return;
				}
				// The amount must parse as a whole int: "12.5", "abc" and values past int range
				// such as "9999999999" are all rejected here.
				try {
					Integer.parseInt(price);
				} catch (NumberFormatException e) {
					Toast.makeText(this, "请输入正确的充值金额", Toast.LENGTH_LONG).show();
					return;
				}
				// Limits are inclusive: 50 and 5000 pass, while 49 and 5001 are refused.
				if(Integer.parseInt(price) < 50){
					Toast.makeText(this, "充值金额不能小于50元", Toast.LENGTH_LONG).show();
					return;
				}
				if(Integer.parseInt(price) > 5000){
					Toast.makeText(this, "充值金额不能大于5000元", Toast.LENGTH_LONG).show();
					return;
				}
				
				Map<String,String> params = new HashMap<String,String>();
				params.put("user_type",preferences.getString("E_COMMUNITY_USER_TYPE","1"));
				// Re-parsing normalises the text, so an input of "0100" is sent as "100".
				params.put("price",Integer.parseInt(moneyInput.getText().toString())+"");
				params.put("pay_mode", payMethod.name());
				LoadingDialog.dismiss();
				LoadingDialog.showLoading(this, false, false);
				HttpRequestUtil.postWithHandler(ApiUrls.createOrderUrl(),rechargeHandler,params);
			}
			break;
		}

	}
	/**
	 * RESULT_FAILED shares the value 0 that parseAlipayStatus returns for unknown strings, so
	 * showAlipayResult reports those as failures.
	 */
	public static final int RESULT_NONE = -1;
	public static final int RESULT_CONFIRM = 2;
	public static final int RESULT_FAILED = 0;

	
	Handler rechargeHandler;
	/**
	 * Signs the order string using the server-sent private key, URL-encodes the signature, then
	 * appends sign and sign_type, so the signed text excludes them; the full string goes to a new
	 * AliPayThread.
	 */
	private void startAlipayPay() {
	try {
	String orderInfo = buildOrderInfo();
	String sign = RsaUtils.sign(orderInfo, PayConfig.privateKey);
	sign = URLEncoder.encode(sign);
	orderInfo += "&sign=\"" + sign + "\"&" + getSignType();
	// start the pay.
	new AliPayThread(this,orderInfo).start();
	} catch (Exception ex) {
	Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
	}
	}

	/**
	* get the sign type we use.
	*/
	private String getSignType() {
	return "sign_type=\"RSA\"";
	}

	/**
	* create the order info.
	*/
	private String buildOrderInfo() {
	StringBuilder mStringBuilder = new StringBuilder();
	mStringBuilder.append("partner=\"").append(PayConfig.partner)
	.append("\"&out_trade_no=\"").append(outTradeNo)
	.append("\"&subject=\"")
	.append(preferences.getString("E_COMMUNITY_NICKNAME", "")+"在线充值")
			.append("\"&body=\"")
	.append("在线充值")
			.append("\"&total_fee=\"")
	.append(Integer.parseInt(moneyInput.getText().toString()))
			.append("\"&notify_url=\"")
	.append(URLEncoder.encode(PayConfig.notifyUrl)).append("\"&service=\"mobile.securitypay.pay")
	.append("\"&_input_charset=\"UTF-8").append("\"&return_url=\"")
	.append(URLEncoder.encode("http://m.alipay.com"))
	.append("\"&payment_type=\"1")
	.append("\"&seller_id=\"")
	.append(PayConfig.seller)
	.append("\"&it_b_pay=\"1m").append("\"");
	return new String(mStringBuilder);
	}

	/**
	* create the out_trade_no for every order
	*/
	public String getOutTradeNo() {
	SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss");
	Date date = new Date();
	String key = dateFormat.format(date);
	Random r = new Random();
	key += r.nextInt();
	key = key.substring(0, 15);
	return key;
	}

	/**
	 * Matches the whole string exactly, so only the four bare resultStatus forms map to their
	 * codes; anything else, including text with extra fields, returns 0.
	 */
	public int parseAlipayStatus(String info) {
	if (info.equals("resultStatus={6001}")) {
	return 6001;
	} else if (info.equals("resultStatus={9000}")) {
	return 9000;
	} else if (info.equals("resultStatus={4000}")) {
	return 4000;
	} else if (info.equals("resultStatus={6002}")) {
	return 6002;
	}
	return 0;
	}

	/**
	* display the payment result.
	*/
	public void showAlipayResult(int status) {
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	switch (status) {
	case RESULT_FAILED:
		builder.setMessage("充值失败");
	break;
	case 4000:
		builder.setMessage("充值失败");
	break;
	case 6001:
		builder.setMessage("充值请求已取消");
	break;
	case 6002:
		builder.setMessage("网络连接出错");
	break;
	case 9000:
		builder.setMessage("充值成功");
	break;
	}
	builder.setTitle("提示");
	builder.setPositiveButton("确定", new RechargeResultListener(this,status));
	builder.create().show();
	}

	/**
	 * Opens the plugin's PayActivity with the transaction number and mode; its outcome is read in
	 * onActivityResult below.
	 */
	public void startUnionPay(String tn, String uPPay_Mode) {
	// ************************************************
	//
	// 步骤2：通过银联工具类启动支付插件
	//
	// ************************************************
	UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null,tn,
	uPPay_Mode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	Intent data) {
	// Without result data no dialog is shown.
	if (data == null) {
	return;
	}
	String msg = "";
	/* 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消 */
	String str = data.getExtras().getString("pay_result");
	if (str.equalsIgnoreCase("success")) {
	msg = "支付成功！";
	} else if (str.equalsIgnoreCase("fail")) {
	msg = "支付失败！";
	} else if (str.equalsIgnoreCase("cancel")) {
	msg = "用户取消了支付";
	}
	// ************************************************
	//
	// 步骤3：处理银联手机支付控件返回的支付结果
	//
	// ************************************************
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle("支付结果通知");
	builder.setMessage(msg);
	builder.setInverseBackgroundForced(true);
	builder.setNegativeButton(("确定"), new RechargeDismissListener(this));
	builder.create().show();
	}
}
