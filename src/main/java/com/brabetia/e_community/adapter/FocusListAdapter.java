/*
 * Turns each ParcelableItem into an lv_neighbour_item row with the member's head picture and
 * nickname. getCount reads the size on every call, so the activity can add to its own list and
 * call notifyDataSetChanged without passing the list in again. Recycled rows keep their two views
 * in a FocusViewHolder tag.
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
import com.brabetia.e_community.activity.AttentionInfoActivity;
import com.brabetia.e_community.bean.ParcelableItem;
import com.brabetia.e_community.config.ApiUrls;

import java.util.List;

/**
 * Members the user follows, or the user's followers: head picture and nickname.
 * The list is kept by reference.
 */
public class FocusListAdapter extends BaseAdapter {

	private List<ParcelableItem> items;
	private LayoutInflater inflater;
	private net.tsz.afinal.FinalBitmap imageLoader;

	public FocusListAdapter(AttentionInfoActivity activity, List<ParcelableItem> items) {
		this.items = items;
		inflater = LayoutInflater.from(activity);
		imageLoader = net.tsz.afinal.FinalBitmap.create(activity);
		// Rows show default_life while their picture loads.
		imageLoader.configLoadingImage(BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_life));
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
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ParcelableItem item = items.get(position);
		FocusViewHolder holder;
		// A view is inflated only when nothing is recycled; otherwise the holder in its tag saves
		// the lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_neighbour_item, null);
			holder = new FocusViewHolder();
			holder.head = (ImageView) convertView.findViewById(R.id.neighbour_iv);
			holder.name = (TextView) convertView.findViewById(R.id.neighbour_tv);
			convertView.setTag(holder);
		} else {
			holder = (FocusViewHolder) convertView.getTag();
		}
		// Picture paths from the server are made absolute with the site root before loading.
		imageLoader.display(holder.head, ApiUrls.withSiteRoot(item.getPicture()));
		holder.name.setText(item.getNickname());
		return convertView;
	}

	class FocusViewHolder {
		ImageView head;
		TextView name;
	}
}
