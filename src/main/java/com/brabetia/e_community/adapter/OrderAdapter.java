package com.brabetia.e_community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.MyOrderActivity;
import com.brabetia.e_community.bean.OrderItem;

import java.util.ArrayList;

/**
 * Rows of the goods orders tab of My orders: order number, name and order time. A tap opens the
 * order detail through the activity's OrderItemClickListener, which indexes the same list.
 */
public class OrderAdapter extends BaseAdapter {

	private ArrayList<OrderItem> items;
	private LayoutInflater inflater;

	public OrderAdapter(ArrayList<OrderItem> items, MyOrderActivity activity) {
		this.items = items;
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * Shows the given list, which the activity grows page by page.
	 */
	public void setItems(ArrayList<OrderItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderItem item = items.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_myorder_order_item, null);
		}
		((TextView) convertView.findViewById(R.id.order_id)).setText(item.getId());
		((TextView) convertView.findViewById(R.id.order_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.order_down)).setText(item.getDate());
		return convertView;
	}
}
