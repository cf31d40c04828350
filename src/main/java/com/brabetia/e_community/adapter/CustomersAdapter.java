/*
 * Binds OrderItem entries into recycled lv_customers_item2 rows, keeping the five looked-up views
 * in a CustomersViewHolder set as the row's tag. Pictures load asynchronously through a
 * FinalBitmap and are made absolute with the site root first. The price line gets its unit through
 * unitOf, which a subclass can override, so one row layout serves orders that store the unit in
 * another field. The list is held by reference until setItems swaps in another one.
 */
package com.brabetia.e_community.adapter;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.MyOrderActivity;
import com.brabetia.e_community.bean.OrderItem;
import com.brabetia.e_community.config.ApiUrls;

import java.util.ArrayList;

/**
 * Rows of the team buying orders tab of My orders: picture, name, price per unit, order time
 * and the order's state text.
 */
public class CustomersAdapter extends BaseAdapter {

	private ArrayList<OrderItem> items;
	private LayoutInflater inflater;
	private net.tsz.afinal.FinalBitmap imageLoader;

	public CustomersAdapter(ArrayList<OrderItem> items, MyOrderActivity activity) {
		this.items = items;
		inflater = LayoutInflater.from(activity);
		imageLoader = net.tsz.afinal.FinalBitmap.create(activity);
		// Each row shows default_life until its own picture has loaded.
		imageLoader.configLoadingImage(BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_life));
	}

	/**
	 * Shows the given list, which the activity grows page by page.
	 */
	public void setItems(ArrayList<OrderItem> items) {
		// Only the reference is stored, so later additions to this list show after the next
		// notifyDataSetChanged.
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * The unit the price is given in. Team buying orders carry it as unit.
	 */
	String unitOf(OrderItem item) {
		// CustomersAdapterSecond overrides this to read nums instead.
		return item.getUnit();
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
		// Rows have no stable id of their own, so the position serves as one.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderItem item = items.get(position);
		CustomersViewHolder holder;
		// A row is inflated only when no recycled view is offered; a recycled row reuses the
		// holder in its tag instead of calling findViewById again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_customers_item2, null);
			holder = new CustomersViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.vegetable_image);
			holder.title = (TextView) convertView.findViewById(R.id.vegetable_title);
			holder.price = (TextView) convertView.findViewById(R.id.vegetable_now_price);
			holder.time = (TextView) convertView.findViewById(R.id.order_down);
			holder.status = (TextView) convertView.findViewById(R.id.status);
			convertView.setTag(holder);
		} else {
			holder = (CustomersViewHolder) convertView.getTag();
		}
		imageLoader.display(holder.image, ApiUrls.withSiteRoot(item.getPicture()));
		holder.title.setText(item.getName());
		// For example, a discount of 5 with unit 斤 shows 5元/斤.
		holder.price.setText(item.getDiscount() + "元/" + unitOf(item));
		holder.time.setText(item.getDate());
		holder.status.setText(item.getExtra());
		return convertView;
	}

	class CustomersViewHolder {
		ImageView image;
		TextView title;
		TextView price;
		TextView time;
		TextView status;
	}
}
