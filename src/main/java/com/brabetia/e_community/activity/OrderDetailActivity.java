/*
 * Shows the details of one order and supports cancelling it. initTitle picks one of two loading
 * paths from the intent's "new" flag. New orders go through OrderLoader with an
 * OrderDetailUpdater. Older orders are posted to "Goods/order_detail" with the activity's handler,
 * and parseOrderDetail turns such a JSON reply into labels, computed amounts and a goods list
 * shown by OrderGoodsAdapter. The activity is also the ResultCallback of an OrderRequest, so
 * cancel results come back to onSuccess and onError. btnClick opens the confirmation dialog for
 * the order_return button.
 */
package com.brabetia.e_community.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.OrderRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.OrderItem;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.request.OrderLoader;
import com.brabetia.e_community.request.RequestParams;
import com.brabetia.e_community.utils.HttpRequestUtil;
import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.view.MyListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity implements
		ResultCallback<ArrayList<OrderItem>> {

	TextView receiveButton;
	private TextView orderNoText;
	TextView returnButton;
	TextView totalText;
	TextView amountText;
	TextView redbagText;
	private TextView dateText;
	private String totals;
	private String amount;
	private String redbag;
	private String shippingFee;
	/**
	 * Difference between the order total and the goods plus shipping; it is shown negated.
	 */
	private float balance;
	private TextView orderCountText;
	private String orderStatus;
	/**
	 * Sum of the goods' "total" values; parseOrderDetail adds to it without resetting it.
	 */
	private float goodsTotal;
	TextView shippingText;
	MyListViewForScrollView goodsListView;
	/**
	 * Backs OrderGoodsAdapter; parseOrderDetail replaces it with a new list on each parse.
	 */
	List<OrderItem> goods;

	/**
	 * Because setCallback(this) is called on it, its results arrive in this activity's onSuccess
	 * and onError.
	 */
	OrderRequest presenter;

	/**
	 * Chooses between the OrderLoader path and the older HTTP post path in initTitle.
	 */
	public boolean isNewOrder = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_order_detail);

		setMenuButtonInvisible(true);

		initTitle();
	}

	@Override
	protected String getDefaultTitle() {
		return "";
	}

	private void initTitle() {

		// 订单取消请求的回调
		presenter = new OrderRequest();
		presenter.setCallback(this);

		// Any loading dialog still showing is dismissed before a new one is shown; on the older
		// path parseOrderDetail dismisses it when it ends.
		LoadingDialog.dismiss();
		LoadingDialog.showLoading(this, false, false);
		receiveButton = (TextView) findViewById(R.id.order_recei);
		dateText = (TextView) findViewById(R.id.order_detail_date);
		totalText = (TextView) findViewById(R.id.order_total);
		redbagText = (TextView) findViewById(R.id.order_redbag);
		amountText = (TextView) findViewById(R.id.order_amount);
		shippingText = (TextView) findViewById(R.id.shipping_free_tv);
		returnButton = (TextView) findViewById(R.id.order_return);
		orderNoText = (TextView) findViewById(R.id.order_no);
		orderCountText = (TextView) findViewById(R.id.order_mun);
		goodsListView = (MyListViewForScrollView) findViewById(R.id.lv_order_detail);
		handler = new OrderDetailHandler(this);
		dateText.setText(intent.getStringExtra("date"));

		// 判断是新版还是旧版订单
		isNewOrder = intent.getBooleanExtra("new", false);
		if (isNewOrder) {
			String orderId = intent.getStringExtra("order_id");
			if (orderId == null || orderId.length() < 1) {
				showToast("没有找到该订单！");
				finish();
			}

			// A list already present is kept; otherwise an empty one is created.
			if (this.goods == null)
				this.goods = new ArrayList<OrderItem>();

			OrderDetailUpdater callbackHandler = new OrderDetailUpdater(this);
			OrderLoader.loadAndRefresh(this, new RequestParams(preferences)
					.buildOrderParams(orderId), callbackHandler, true);
		} else {
			String url = new StringBuffer(ApiUrls.baseUrl()).append(
					"Goods/order_detail").toString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("orderid", intent.getExtras().getString(""));
			params.put("user_type", preferences.getString(
					"E_COMMUNITY_USER_TYPE", "1"));
			// The reply goes to the handler created above rather than to a callback passed here.
			HttpRequestUtil.postWithHandler(url, handler, params);
		}
	}

	@Override
	public void btnClick(View v) {
		super.btnClick(v);
		// Only the order_return button is handled here beyond what the base class does.
		if (v.getId() == R.id.order_return) {
			new AlertDialog.Builder(this)
					.setTitle("")
					.setMessage("")
					.setNegativeButton("",
							new OrderPayDialogClickListener(this))
					.setPositiveButton("",
							new OrderDetailDismissListener(this)).show();
		}
	}

	/**
	 * Expects a JSON object whose "status", "info" and "error" keys must all exist, where "info"
	 * is itself a JSON string that is parsed again. Any missing key or malformed JSON raises
	 * JSONException and shows the generic server message, and a null info shows the same message.
	 * The loading dialog is dismissed after each of these branches.
	 */
	void parseOrderDetail(String info) {
		goods = new ArrayList<OrderItem>();
		if (info != null) {
			try {
				JSONObject jsonObject = new JSONObject(info);
				String status = jsonObject.get("status").toString();
				String information = jsonObject.get("info").toString();
				String error = jsonObject.get("error").toString();
				// Only status "2" fills the screen; any other status shows the server's error text
				// as a toast.
				if ("2".equals(status)) {
					JSONObject obj = new JSONObject(information);
					redbag = obj.get("redbag").toString();
					amount = obj.get("amount").toString();
					totals = obj.get("totals").toString();
					shippingFee = obj.get("shipping_fee").toString();
					orderStatus = obj.get("status").toString();
					JSONArray array = new JSONArray(obj.get("goods").toString());
					for (int i = 0; i < array.length(); i++) {
						OrderItem OrderItem = new OrderItem();
						JSONObject jsonObject1 = new JSONObject(array.get(i)
								.toString());
						OrderItem.setId(jsonObject1.getString(""));// id
						OrderItem.setName(jsonObject1.getString("name"));// name
						OrderItem.setNums(jsonObject1.getString("num"));// number
						OrderItem.setDiscount(jsonObject1.getString("discount"));// price
						OrderItem.setPicture(jsonObject1.getString("picture"));// imgurl
						// A missing "total" becomes "0", so that item adds nothing to goodsTotal.
						OrderItem.setTotal(jsonObject1.optString("total", "0"));// 金额
						goods.add(OrderItem);
					}
					// Number parsing failures here are swallowed, so the plain labels below are
					// still filled.
					try {
						if (goods != null && goods.size() > 0) {
							for (int i = 0; i < goods.size(); i++) {
								goodsTotal += Float
										.parseFloat(goods.get(i).getTotal());
							}
						}

						if (goodsTotal > 0) {
							orderCountText.setText(""
									+ goodsTotal + "");
						}

						// 总金额减去商品金额和运费
						balance = Float.parseFloat(totals) - goodsTotal
								- Float.parseFloat(shippingFee);
						if (Float.parseFloat(totals) >= 0) {
							orderNoText.setVisibility(View.VISIBLE);
							orderNoText.setText("" + -balance + ""); // 取负数显示
						} else {
							orderNoText.setVisibility(View.GONE);
						}

					} catch (Exception e) {

					}

					totalText.setText("" + totals + "");
					redbagText.setText("" + redbag + "");
					amountText.setText("" + amount + "");
					shippingText.setText("" + shippingFee + "");
					// Status "2" shows the return button; other statuses leave its visibility as
					// the layout set it.
					if ("2".equals(orderStatus)) {
						returnButton.setVisibility(View.VISIBLE);
					}
					// A new adapter is created on each parse, so it lists only the items of this
					// response.
					goodsListView.setAdapter(new OrderGoodsAdapter());
				} else {
					Toast.makeText(OrderDetailActivity.this, error,
							Toast.LENGTH_LONG).show();
					Log.e("TAG", "error:" + error);
				}
			} catch (JSONException e) {
				Toast.makeText(OrderDetailActivity.this, "服务器升级中...",
						Toast.LENGTH_LONG).show();
				Log.e("TAG", e.getLocalizedMessage());
			}
		} else {
			Toast.makeText(OrderDetailActivity.this, "服务器升级中...",
					Toast.LENGTH_LONG).show();
			Log.e("TAG", "");
		}
		LoadingDialog.dismiss();
	}

	/**
	 * Called when the cancel request succeeds; the confirm listener handles what happens after the
	 * dialog closes.
	 */
	@Override
	public void onSuccess(ArrayList<OrderItem> result, int resultCode,
			String message) {
		new AlertDialog.Builder(OrderDetailActivity.this)
				.setTitle("")
				.setMessage("取消该订单成功")
				.setNegativeButton("", new OrderDetailConfirmListener(this))
				.show();
	}

	@Override
	public void onError(String message, int statusCode, String errorCode) {
		// Codes 823, 811 and 808 show the message in a dialog, and 825 sends the app-wide exit
		// broadcast. Any other code, including null, toasts the message. Only an empty code toasts
		// the generic server text.
		if ("823".equals(errorCode) || "811".equals(errorCode)
				|| "808".equals(errorCode)) {
			new AlertDialog.Builder(OrderDetailActivity.this)
					.setTitle("")
					.setMessage(message)
					.setNegativeButton("",
							new OrderDetailDialogCloseListener(this)).show();
		} else if ("825".equals(errorCode)) {
			MyApplication.sendExitBroadcast(this);
		} else if (!"".equals(errorCode)) {
			Toast.makeText(OrderDetailActivity.this, message,
					Toast.LENGTH_LONG).show();
			Log.e("TAG", "error:" + message);
		} else {
			Toast.makeText(OrderDetailActivity.this, "服务器升级中...",
					Toast.LENGTH_LONG).show();
			Log.e("TAG", "error:" + message);
		}
	}

	/**
	 * Reads the activity's goods field each time, so it reflects whichever list that field holds.
	 */
	public class OrderGoodsAdapter extends BaseAdapter {

		public int getCount() {
			return goods.size();
		}

		public Object getItem(int position) {
			return goods.get(position);
		}

		public long getItemId(int position) {
			// Parses the item id as a long, so a non-numeric id throws NumberFormatException.
			return Long.parseLong(goods.get(position).getId());
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			GoodsViewHolder convert;
			if (convertView == null) {
				convertView = LayoutInflater.from(OrderDetailActivity.this)
						.inflate(R.layout.lv_myorder_order_detail_item, null);
				convert = new GoodsViewHolder();
				convert.image = (ImageView) convertView
						.findViewById(R.id.myorder_order_image);
				convert.titleText = (TextView) convertView
						.findViewById(R.id.myorder_order_title);
				convert.priceText = (TextView) convertView
						.findViewById(R.id.myorder_order_price);
				convert.numText = ((TextView) convertView
						.findViewById(R.id.order_good_num));
				convertView.setTag(convert);
			} else {
				convert = (GoodsViewHolder) convertView.getTag();
			}
			// The local name shadows the field, which is why the list is reached through
			// OrderDetailActivity.this.
			OrderItem goods = OrderDetailActivity.this.goods
					.get(position);
			convert.titleText.setText(goods.getName());
			convert.numText.setText("" + goods.getNums());
			convert.priceText.setText("" + goods.getDiscount() + "");
			// The picture path is joined to the site root before the image loader fetches it.
			bitmapLoader.display(convert.image,
					ApiUrls.withSiteRoot("" + goods.getPicture()));
			return convertView;
		}

		class GoodsViewHolder {
			ImageView image;
			TextView titleText;
			TextView priceText;
			TextView numText;
		}
	}
}
