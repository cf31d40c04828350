/*
 * Shows a new-format order's details and offers cancelling it. initTitle shows the loading dialog,
 * binds all views and reads "order_id" from the intent. It then starts OrderLoader.loadAndRefresh
 * with an OrderDetailFillTask built on this activity. Most view fields are package-private, so
 * classes in this package such as that task can reach them. btnClick opens a dialog for the
 * order_return button whose two buttons go to OrderCancelListener and
 * NewOrderDetailDismissListener.
 */
package com.brabetia.e_community.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.OrderItem;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.request.OrderLoader;
import com.brabetia.e_community.request.RequestParams;
import com.brabetia.e_community.view.MyListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivityNew extends BaseActivity {

	TextView receiveText;
	TextView returnButton;
	TextView totalText;
	TextView amountText;
	TextView redbagText;
	private TextView dateText;
	TextView statusText;
	TextView sellerText;
	ImageView goodsImage;
	TextView goodsTitleText;
	TextView goodsPriceText;
	TextView goodsNumText;
	TextView orderNumText;
	TextView orderIdText;
	TextView orderTypeText;
	TextView orderDownText;
	TextView epointText;
	TextView receiveTimeText;
	TextView quickmarkInfoText;
	ImageView quickmarkImage;

	private MyListViewForScrollView goodsListView;
	/**
	 * Created in initTitle only when still null, so any list already set is kept.
	 */
	List<OrderItem> goodsItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_order_detail2);
		setMenuButtonInvisible(true);
		initTitle();
	}

	@Override
	protected String getDefaultTitle() {
		return "";
	}

	private void initTitle() {
		// Any loading dialog still showing is closed before a new one is opened for this load.
		LoadingDialog.dismiss();
		LoadingDialog.showLoading(this, false, false);
		receiveText = (TextView) findViewById(R.id.order_recei);
		dateText = (TextView) findViewById(R.id.order_detail_date);
		redbagText = (TextView) findViewById(R.id.order_redbag);
		totalText = (TextView) findViewById(R.id.order_total);
		amountText = (TextView) findViewById(R.id.order_amount);
		epointText = (TextView) findViewById(R.id.order_epoint);
		returnButton = (TextView) findViewById(R.id.order_return);
		statusText = (TextView) findViewById(R.id.order_status);
		sellerText = (TextView) findViewById(R.id.order_seller);
		goodsImage = (ImageView) findViewById(R.id.goods_img);
		goodsTitleText = (TextView) findViewById(R.id.goods_title);
		goodsPriceText = (TextView) findViewById(R.id.goods_price);
		goodsNumText = (TextView) findViewById(R.id.good_num);
		orderNumText = (TextView) findViewById(R.id.order_num);
		orderIdText = (TextView) findViewById(R.id.order_id);
		orderTypeText = (TextView) findViewById(R.id.order_type);
		orderDownText = (TextView) findViewById(R.id.order_down);
		receiveTimeText = (TextView) findViewById(R.id.order_receive_time);
		quickmarkInfoText = (TextView) findViewById(R.id.quickmark_info);
		quickmarkImage = (ImageView) findViewById(R.id.quickmark_img);

		// 如果订单号为空，提示并关闭界面
		String orderId = intent.getStringExtra("order_id");
		// A null or empty id shows a toast and asks the activity to finish.
		if (orderId == null || orderId.length() < 1) {
			showToast("没有找到该订单！");
			finish();
		}

		// 初始化商品列表容器
		if (this.goodsItems == null)
			this.goodsItems = new ArrayList<OrderItem>();

		// The fill task gets this activity so that it can write the loaded order into the views
		// bound above.
		OrderDetailFillTask callbackHandler = new OrderDetailFillTask(this);
		OrderLoader.loadAndRefresh(this, new RequestParams(preferences)
				.buildOrderParams(orderId), callbackHandler, true);
	}

	@Override
	public void btnClick(View v) {
		super.btnClick(v);
		// Only order_return gets a dialog here; other ids are left to the base class.
		if (v.getId() == R.id.order_return) {
			new AlertDialog.Builder(this)
					.setTitle("")
					.setMessage("")
					.setNegativeButton("",
							new OrderCancelListener(this))
					.setPositiveButton("", new NewOrderDetailDismissListener(this)).show();
		}
	}

}
