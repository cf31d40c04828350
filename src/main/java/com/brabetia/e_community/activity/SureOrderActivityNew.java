/*
 * Confirms an order for one product: it finds the product by id in AppState.goodsList, wraps it in
 * a one-item cart and shows how the subtotal will be split between the red-packet balance and the
 * account balance. Taps on the pickup/deliver and account/red-packet toggles change deliveryType,
 * payMode and the deduction hints. The pay button checks the combined balance, the delivery fields
 * and the community binding, then opens a PayPasswordDialog with this activity's handler. Message
 * 125 in onPollMessage builds the order request and queues it through FlashSale with payCallback.
 * totalPrice is written by updateTotalPrice and must be set before any pay or toggle branch parses
 * it.
 */
package com.brabetia.e_community.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.adapter.SureOrderCartAdapter;
import com.brabetia.e_community.bean.ShopCart;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.dialog.NoticeDialog;
import com.brabetia.e_community.dialog.PayPasswordDialog;
import com.brabetia.e_community.jsonbean.GoodInfoBean;
import com.brabetia.e_community.request.FlashSale;
import com.brabetia.e_community.request.RequestParams;
import com.brabetia.e_community.view.MyListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class SureOrderActivityNew extends BaseActivity {
	private int orderStep = 1;
	private List<ShopCart> cartItems;
	private MyListViewForScrollView cartListView;
	private SureOrderCartAdapter cartAdapter;

	private TextView totalMoneyTv, surePayMoneyTv, reduceAccountHintTv, reduceHongbaoHintTv, shippingFeeTv, reduceHongbaoTv;
	private TextView reduceAccountTv, deliveryScopeTv;
	private TextView deliveryLimitTv, pickupRemarkTv;
	private LinearLayout deliverGoodsRemarkLayout;
	private ImageView pickupGoodsIv, userAccountIv, userHongbaoIv, deliverGoodsIv;

	/**
	 * Money values are kept as decimal strings and parsed with Float or Double at each use;
	 * totalPrice is the goods subtotal only and never includes shippingFee.
	 */
	private String totalPrice, redAmount, accountAmount, shippingFee;

	private ProgressDialog progressDialog;

	private EditText sendAddressEt, sendPhoneEt, messageEt;

	private Spinner deliverTimeSpinner;

	private ArrayAdapter sendTimeAdapter;

	private GoodInfoBean goodInfo;

	private String goodId;

	/**
	 * Taken from the intent extra "num", with 1 when the extra is absent.
	 */
	private int quantity;

	// 配送方式，1自取，2送货。默认自取
	int deliveryType = 1;
	// 支付方式，1红包，2用户余额。默认用户余额
	private int payMode = 2;

	/**
	 * Index into goodInfo.getSend_time(), read only when a delivery order is built, so it must
	 * stay within that list.
	 */
	int sendTimeIndex = 0;

	/**
	 * When true, the pay label and the deduction hints add shippingFee to the subtotal; the pickup
	 * branch resets it to false.
	 */
	private boolean includeShippingFee = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_sure_order_new);

		setMenuButtonInvisible(true);

		initViews();
		// initViews calls finish() and returns when no product matches, but finish() does not stop
		// onCreate, so this guard keeps initCartAndPrices from reading a null goodInfo.
		if (goodInfo != null) {
			initCartAndPrices();
		}
	}

	@Override
	protected String getDefaultTitle() {
		return "订单确认";
	}

	private void initViews() {

		goodId = intent.getStringExtra("good_id");
		quantity = intent.getIntExtra("num", 1);

		// Ids are compared as integers, so "07" matches "7"; a null or non-numeric id throws
		// NumberFormatException here.
		for (GoodInfoBean item : AppState.goodsList)
			if (Integer.parseInt(item.getGoods_id()) == Integer.parseInt(goodId)) {
				goodInfo = item;
				break;
			}

		if (goodInfo == null) {
			showToast("程序出错！请稍后重试!");
			finish();
			return;
		}

		cartItems = new ArrayList<ShopCart>();

		cartListView = (MyListViewForScrollView) findViewById(R.id.cart_lv);

		totalMoneyTv = (TextView) findViewById(R.id.total_money);

		pickupGoodsIv = (ImageView) findViewById(R.id.pickup_goods_iv);
		userAccountIv = (ImageView) findViewById(R.id.user_account);
		userHongbaoIv = (ImageView) findViewById(R.id.user_hongbao);

		reduceHongbaoTv = (TextView) findViewById(R.id.reduce_hongbao_tv);
		reduceAccountTv = (TextView) findViewById(R.id.reduce_account_tv);

		deliveryScopeTv = (TextView) findViewById(R.id.delivery_scope_tv);
		deliveryLimitTv = (TextView) findViewById(R.id.delivery_limit_tv);
		shippingFeeTv = (TextView) findViewById(R.id.shipping_fee_tv);

		reduceHongbaoHintTv = (TextView) findViewById(R.id.reduce_hongbao);
		reduceAccountHintTv = (TextView) findViewById(R.id.reduce_account);

		deliverGoodsIv = (ImageView) findViewById(R.id.deliver_goods);
		pickupRemarkTv = (TextView) findViewById(R.id.pickup_remark);
		deliverGoodsRemarkLayout = (LinearLayout) findViewById(R.id.deliver_goods_remark);

		deliverTimeSpinner = (Spinner) findViewById(R.id.deliver_time);

		surePayMoneyTv = (TextView) findViewById(R.id.sure_pay_money);

		sendAddressEt = (EditText) findViewById(R.id.send_address);
		sendPhoneEt = (EditText) findViewById(R.id.send_phone);
		messageEt = (EditText) findViewById(R.id.message);

		shippingFee = preferences.getString("E_COMMUNITY_SHIPPING_FEE", "");

		// The delivery scope falls back to the built-in text when no value is stored, and the
		// phone field is prefilled from the stored mobile number.
		deliveryScopeTv
		        .setText("(" + preferences.getString("E_COMMUNITY_DELIVERY_SCOPE", "三公里以内送货") + ")");
		sendPhoneEt.setText(preferences.getString("E_COMMUNITY_MOBILE", ""));

	}

	@Override
	protected void onPollMessage(Message msg) {
		super.onPollMessage(msg);
		switch (msg.what) {
		// msg.obj is sent as the pay password, together with the chosen goods, quantity and
		// payMode.
		case 125:

			// 选择商品
			net.tsz.afinal.http.AjaxParams params = new RequestParams(preferences).buildGoodsParamsFromStringWithType(goodId, 1, quantity);

			// 用户支付密码
			params.put("paypassword", msg.obj.toString());
			params.put("pay_mode", payMode + "");
			// Only delivery orders send receive_type, address, phone and send time, plus the
			// message when it is non-empty; pickup orders omit all of these.
			if (deliveryType == 2) {
				params.put("receive_type", deliveryType + "");
				params.put("address", sendAddressEt.getText().toString() + "");
				params.put("mobile", sendPhoneEt.getText().toString() + "");
				params.put("send_time", goodInfo.getSend_time().get(sendTimeIndex) + "");
				if (messageEt.getText().toString().length() > 0) {
					params.put("message", messageEt.getText().toString() + "");

				}
			}

			FlashSale.joinQueueDefault(this, params, payCallback);

			break;

		default:
			break;
		}
	}

	/**
	 * The steps run in a fixed order: the cart item must exist before updateTotalPrice reads
	 * cartItems.get(0), and totalPrice must be set before the account hint shows it.
	 */
	private void initCartAndPrices() {
		// 初始化可选送货时间控件
		sendTimeAdapter = new ArrayAdapter<String>(SureOrderActivityNew.this, android.R.layout.simple_spinner_item,
		        goodInfo.getSend_time());
		sendTimeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		if (sendTimeAdapter == null) {
			finish();
			return;
		}
		deliverTimeSpinner.setAdapter(sendTimeAdapter);
		// 绑定 Spinner 事件处理器
		deliverTimeSpinner.setOnItemSelectedListener(new SureOrderNewSpinnerListener(this));

		cartItems.add(new ShopCart(goodId, goodInfo.getGoods_name(), "" + goodInfo.getPrice(),
		        "" + goodInfo.getDiscount(), goodInfo.getPicture(), goodInfo.getUnit(), "" + goodInfo.getUnit_num(), ""
		                + goodInfo.getType(), "" + goodInfo.getProvider_nums(), "", "" + quantity, "", 1));
		// 第一次是购物车合计金额
		updateTotalPrice();

		// 配置购物车列表适配器
		setupCartAdapter();

		/**
		 * 从红包和余额中扣除，不足额的话，先消耗掉红包
		 */
		redAmount = preferences.getString("E_COMMUNITY_AMOUNT_RED", "0");
		accountAmount = preferences.getString("E_COMMUNITY_AMOUNT", "0");

		reduceHongbaoTv.setText("使用红包-余额:￥" + redAmount);
		reduceAccountTv.setText("使用账户-余额:￥" + accountAmount);

		reduceAccountHintTv.setVisibility(View.VISIBLE);
		// The first hint assumes the default account payment with no shipping fee, so the whole
		// subtotal is shown as deducted from the account.
		reduceAccountHintTv.setText("(" + "-" + totalPrice + ")");
	}

	private void setupCartAdapter() {
		cartAdapter = new SureOrderCartAdapter(SureOrderActivityNew.this, cartItems);

		cartListView.setAdapter(cartAdapter);
	}

	@Override
	public void btnClick(View view) {
		super.btnClick(view);
		switch (view.getId()) {
		case R.id.sure_pay_order:

			// Account and red-packet balances are added and compared with the subtotal only. For
			// example, account 30 plus red 5 against a total of 40 gives 35 < 40, so the
			// insufficient-balance dialog opens and the order stops.
			if (Float.parseFloat(accountAmount) + Float.parseFloat(redAmount) < Float.parseFloat(totalPrice)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(SureOrderActivityNew.this);
				builder.setMessage("您的余额不足！");
				builder.setTitle("提示");
				builder.setPositiveButton("确定", new SureOrderNewDismissListener(this));
				builder.setNegativeButton("充值", new SureOrderRechargeListener(this));
				Dialog d = builder.create();
				d.show();
				return;
			}
			if (deliveryType == 2) {
				if (sendAddressEt.getText().toString().trim().length() < 1) {
					Toast.makeText(SureOrderActivityNew.this, "请填写详细送货地址", Toast.LENGTH_LONG).show();
					return;
				}
				// Only the trimmed length is checked: a phone value shorter than 7 characters is
				// rejected.
				if (sendPhoneEt.getText().toString().trim().length() < 7) {
					Toast.makeText(SureOrderActivityNew.this, "请填写正确的联系电话", Toast.LENGTH_LONG).show();
					return;
				}
			}
			// 如果未绑定社区的话，绑定
			if (!preferences.getString("E_COMMUNITY_USER_TYPE", "1").equals("2")) {
				new AlertDialog.Builder(SureOrderActivityNew.this).setTitle("提示").setMessage("请先去绑定小区门店！")
				        .setPositiveButton("确定", new SureOrderNewLocationListener(this))
				        .setNegativeButton("取消", new SureOrderNewCloseListener(this)).create().show();
				return;
				// 如果绑定了社区，显示支付密码窗口
			} else {
				new PayPasswordDialog(this, handler).show();
			}
			break;
		// 自取
		case R.id.pickup_goods_iv:
			// 自取时，无需加运费
			includeShippingFee = false;

			// The subtotal and pay label are recomputed first because every hint below parses
			// totalPrice.
			updateTotalPrice();

			if (payMode == 2) {

				reduceAccountHintTv.setText("(-" + CommonUtils.formatTwoDecimals(Float.parseFloat(totalPrice)) + ")");

			} else {
				// 使用红包
				if (Double.parseDouble(redAmount) >= Double.parseDouble(totalPrice)) {
					userAccountIv.setBackgroundResource(R.drawable.checked2_false);
					reduceAccountHintTv.setVisibility(View.GONE);

					reduceHongbaoHintTv.setText("(-" + totalPrice + ")");
				} else {
					reduceAccountHintTv.setVisibility(View.VISIBLE);
					reduceHongbaoHintTv.setText("(-" + redAmount + ")");
					reduceAccountHintTv.setText("(-"
					        + CommonUtils.formatTwoDecimals(Float.parseFloat(totalPrice) - Float.parseFloat(redAmount))
					        + ")");
				}
			}
			deliveryType = 1;
			pickupRemarkTv.setVisibility(View.VISIBLE);
			deliverGoodsRemarkLayout.setVisibility(View.GONE);
			pickupGoodsIv.setBackgroundResource(R.drawable.checked2_true);
			deliverGoodsIv.setBackgroundResource(R.drawable.checked2_false);

			break;
		// 送货
		case R.id.deliver_goods:
			double money = Double.parseDouble(totalPrice);
			deliveryType = 2;
			deliverGoodsIv.setBackgroundResource(R.drawable.checked2_true);
			pickupGoodsIv.setBackgroundResource(R.drawable.checked2_false);
			deliverGoodsRemarkLayout.setVisibility(View.VISIBLE);
			pickupRemarkTv.setVisibility(View.GONE);
			break;
		// 账户余额减免
		case R.id.user_account:

			// Choosing the account clears the red-packet hint and puts the full amount, with
			// shipping when included, on the account.
			payMode = 2;
			userAccountIv.setBackgroundResource(R.drawable.checked2_true);
			userHongbaoIv.setBackgroundResource(R.drawable.checked2_false);
			reduceAccountHintTv.setVisibility(View.VISIBLE);

			if (includeShippingFee) {
				reduceAccountHintTv.setText("(-"
				        + CommonUtils.formatTwoDecimals(Float.parseFloat(totalPrice) + Float.parseFloat(shippingFee))
				        + ")");
			}
			else
			{
				reduceAccountHintTv.setText("(-" + totalPrice + ")");
			}
			
			reduceHongbaoHintTv.setText("");

			break;
		// 红包余额减免
		case R.id.user_hongbao:
			// 如果当前是使用红包的状态的话，切换成余额
			if (payMode == 1) {
				payMode = 2;
				userAccountIv.setBackgroundResource(R.drawable.checked2_true);
				userHongbaoIv.setBackgroundResource(R.drawable.checked2_false);
				reduceAccountHintTv.setVisibility(View.VISIBLE);
				if (includeShippingFee) {
					reduceAccountHintTv
					        .setText("(-"
					                + CommonUtils.formatTwoDecimals(Float.parseFloat(totalPrice)
					                        + Float.parseFloat(shippingFee)) + ")");
				} else {
					reduceAccountHintTv.setText("(-" + totalPrice + ")");
				}

				reduceHongbaoHintTv.setText("");
			} else {

				// 看看有没有红包可用
				if (Double.parseDouble(redAmount) <= 0) {

					Toast.makeText(SureOrderActivityNew.this, "您没有红包可用", Toast.LENGTH_LONG).show();

					return;
				}

				payMode = 1;
				// 并设置好界面显示
				userHongbaoIv.setBackgroundResource(R.drawable.checked2_true);

				if (includeShippingFee) {
					// 和运费一起比

					if (Double.parseDouble(redAmount) >= (Double.parseDouble(totalPrice) + Float
					        .parseFloat(shippingFee))) {
						userAccountIv.setBackgroundResource(R.drawable.checked2_false);
						reduceAccountHintTv.setVisibility(View.GONE);

						reduceHongbaoHintTv.setText("(-"
						        + CommonUtils.formatTwoDecimals(Float.parseFloat(totalPrice)
						                + Float.parseFloat(shippingFee)) + ")");
					} else {
						reduceAccountHintTv.setVisibility(View.VISIBLE);
						reduceHongbaoHintTv.setText("(-" + redAmount + ")");
						reduceAccountHintTv.setText("(-"
						        + CommonUtils.formatTwoDecimals((Float.parseFloat(totalPrice) + Float
						                .parseFloat(shippingFee)) - Float.parseFloat(redAmount)) + ")");
					}

				} else {
					if (Double.parseDouble(redAmount) >= Double.parseDouble(totalPrice)) {
						userAccountIv.setBackgroundResource(R.drawable.checked2_false);
						reduceAccountHintTv.setVisibility(View.GONE);

						reduceHongbaoHintTv.setText("(-" + totalPrice + ")");
					} else {
						reduceAccountHintTv.setVisibility(View.VISIBLE);
						reduceHongbaoHintTv.setText("(-" + redAmount + ")");
						reduceAccountHintTv.setText("(-"
						        + CommonUtils.formatTwoDecimals(Float.parseFloat(totalPrice)
						                - Float.parseFloat(redAmount)) + ")");
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Handed to FlashSale.joinQueueDefault as the callback for the queued payment request.
	 */
	Runnable payCallback = new SureOrderPaymentResultTask(this);

	/**
	 * Multiplies the cart item's discount by its quantity. For example, discount 12.5 and num 2
	 * give 25, so the total label shows the 25 subtotal; with includeShippingFee and a fee of 5,
	 * the pay label uses 30. totalPrice still keeps the subtotal without the fee.
	 */
	public void updateTotalPrice() {
		float price = Float.parseFloat(cartItems.get(0).getDiscount());
		float total = 0;

		total += price * Float.parseFloat(cartItems.get(0).getNum());
		String totalPriceS2 = CommonUtils.formatTwoDecimals(total);
		String totalPriceS = totalPriceS2;

		if (includeShippingFee) {
			totalPriceS = CommonUtils.formatTwoDecimals((total + Float.parseFloat(shippingFee)));
		}
		totalMoneyTv.setText("￥" + totalPriceS2);
		surePayMoneyTv.setText("支付金额：￥" + totalPriceS);

		// 扣除金额
		totalPrice = totalPriceS2;
	}

	/**
	 * Shows the result text in a NoticeDialog whose callback task carries nextStep.
	 */
	public void showPayPasswordDialog(String infoResult, int nextStep) {
		NoticeDialog.showWithCallback(this, "-1", infoResult, null,
		        new SureOrderNewMainRedirectTask(this, nextStep)).show();
	}
}
