/*
 * Lists location entries by their str1 text and highlights one selected row, whose index is read
 * and written through getSelected and setSelected.
 */
package com.brabetia.e_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.HelperPoSort;

import java.util.List;

public class LocationAdapter extends BaseAdapter {

	/**
	 * -1 means no row is highlighted, since no position equals it.
	 */
	private int selected = -1;
	private Context context;
	private List<HelperPoSort> items;
	private LayoutInflater inflater;
	private int mode;

	public LocationAdapter(Context context, List<HelperPoSort> items, int mode) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.mode = mode;
	}

	public int getSelected() {
		return selected;
	}

	/**
	 * Only stores the index; rows change colour when they are next bound, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelected(int selected) {
		this.selected = selected;
	}

	@Override
	public int getCount() {
		// A null list reports no rows.
		return (null == items || items.size() < 0) ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.lv_select_location_item, null);
		}
		HelperPoSort item = items.get(position);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		name.setText(item.getStr1());
		// Both branches set a background so a recycled row never keeps the highlight of the
		// position it showed before; the selected row uses black40 and the others use white.
		if (selected == position) {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.black40));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		}
		return convertView;
	}

}
