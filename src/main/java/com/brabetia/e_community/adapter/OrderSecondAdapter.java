/*
 * Reads the shared static AppState.orders directly instead of holding its own list, so the count
 * and every row reflect that list at the moment the view asks. Rows are not cached in a holder:
 * each bind looks up its views again and fills the picture, title, total, coloured status and
 * time. Pictures go through the activity's bitmapLoader.
 */
package com.brabetia.e_community.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.MyOrderActivity;
import com.brabetia.e_community.activity.OrderDetailActivityNew;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.jsonbean.OrderBean;

/**
 * Rows of the history tab of My orders: the seller orders that OrderLoader merges into
 * AppState.orders. A tap opens the order with its pickup code in OrderDetailActivityNew.
 */
public class OrderSecondAdapter extends BaseAdapter {

	final MyOrderActivity activity;
	private LayoutInflater inflater;

	public OrderSecondAdapter(MyOrderActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// The count is read live, so whoever changes AppState.orders must call
		// notifyDataSetChanged before the list view asks for a row that is gone.
		return AppState.orders.size();
	}

	@Override
	public Object getItem(int position) {
		return AppState.orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declared final so the click listener below can capture this row's order.
		final OrderBean order = AppState.orders.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_single_order, null);
		}
		// Picture paths are made absolute with the site root before loading.
		activity.bitmapLoader.display((ImageView) convertView.findViewById(R.id.goods_img),
				ApiUrls.withSiteRoot(order.getPicture()));
		((TextView) convertView.findViewById(R.id.goods_title)).setText(order.getGoods_name());
		((TextView) convertView.findViewById(R.id.order_total)).setText(order.getAmount_total() + "元");
		TextView statusText = (TextView) convertView.findViewById(R.id.order_status);
		statusText.setText(order.getStatus_name());
		// Status "1" is an open order, shown in red as on the detail screen.
		statusText.setTextColor("1".equals(order.getStatus()) ? 0xFFFF0000 : 0xFF000000);
		((TextView) convertView.findViewById(R.id.order_down)).setText(order.getRegtime());
		// A new listener is set on every bind, so a recycled row opens the order it now shows, not
		// the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, OrderDetailActivityNew.class);
				intent.putExtra("order_id", order.getOrder_id());
				// The result comes back to MyOrderActivity under request code 100.
				activity.startActivityForResult(intent, 100);
				activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		return convertView;
	}
}
