/*
 * Binds a list of HelperPoSort entries to rows that each have an icon and a label. Each row's icon
 * is loaded through FinalBitmap from str2, resolved against the site root, and str1 becomes the
 * label. Rows are recycled through a NeighbourViewHolder kept as the view's tag.
 */
package com.brabetia.e_community.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.config.ApiUrls;

import java.util.List;

/**
 * 邻居图标界面的适配器
 *
 */
public class NeighbourAdapter extends BaseAdapter {

	private List<HelperPoSort> items;
	private Context context;
	/**
	 * Shared loader for every row, which shows the default_life drawable while an icon is still
	 * loading.
	 */
	private net.tsz.afinal.FinalBitmap imageLoader;

	public NeighbourAdapter(List<HelperPoSort> items,Context context) {
		this.items = items;
		this.context=context;
	     imageLoader = net.tsz.afinal.FinalBitmap.create(context);
	     imageLoader.configLoadingImage(BitmapFactory.decodeResource(
	                context.getResources(),
	                R.drawable.default_life));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the entry, so callers must index items themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HelperPoSort helperPosort = items.get(position);
		NeighbourViewHolder holder;
		// A new row is inflated and its two child views are looked up once. A recycled row reads
		// the holder back from its tag, so the tag must always be set on this branch.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_neighbour_item, null);
			holder=new NeighbourViewHolder();
			holder.icon=(ImageView) convertView.findViewById(R.id.neighbour_iv);
			holder.label=(TextView) convertView.findViewById(R.id.neighbour_tv);
			convertView.setTag(holder);
		} else {
			holder=(NeighbourViewHolder) convertView.getTag();
		}
		imageLoader.display(holder.icon, ApiUrls.withSiteRoot(helperPosort.getStr2()));
		holder.label.setText(helperPosort.getStr1());
		return convertView;
	}
	
	/**
	 * Caches the icon and label views so binding a recycled row needs no findViewById calls.
	 */
	class NeighbourViewHolder{
		ImageView icon;
		TextView label;
	}
	

}
