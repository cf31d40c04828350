package com.brabetia.e_community.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.ScaleImageFromSdcardActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnail grid of the picture picker. Selected grid positions are kept in the static
 * selectedItems, which the picker clears when it closes; each position is the key of the file
 * path in ScaleImageFromSdcardActivity.imagePathMap.
 */
public class ScaleImageGridAdapter extends BaseAdapter {

	public static List<Integer> selectedItems = new ArrayList<Integer>();

	private LayoutInflater inflater;
	private List<Bitmap> items = new ArrayList<Bitmap>();

	public ScaleImageGridAdapter(ScaleImageFromSdcardActivity activity) {
		inflater = LayoutInflater.from(activity);
	}

	public void setItems(List<Bitmap> items) {
		this.items = items;
	}

	/**
	 * Called for every decoded thumbnail; the grid is redrawn with the grown list.
	 */
	public void setThumbnails(List<Bitmap> thumbnails) {
		this.items = thumbnails;
		notifyDataSetChanged();
	}

	public List<Integer> getSelectedItems() {
		return selectedItems;
	}

	/**
	 * Selects the position, or unselects it when it is already selected.
	 */
	public void toggleSelection(int position) {
		if (selectedItems.contains(position)) {
			selectedItems.remove(Integer.valueOf(position));
		} else {
			selectedItems.add(position);
		}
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
		GridViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_grid_item, null);
			holder = new GridViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.iv);
			holder.check = (ImageView) convertView.findViewById(R.id.AdapterGridItemTwoImage);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		holder.image.setImageBitmap(items.get(position));
		holder.check.setVisibility(selectedItems.contains(position) ? View.VISIBLE : View.GONE);
		return convertView;
	}

	class GridViewHolder {
		ImageView image;
		ImageView check;
	}
}
