/*
 * Serves an endless run of images that cycles through a copied URL list, each shown through the
 * shared bitmap cache from ImageUtils and given an ImageClickListener with its raw position. The
 * flag and preferences are kept in package-visible fields next to the URLs and context.
 */
package com.brabetia.e_community.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.utils.ImageUtils;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
	Context context;
	int flag;
	private LayoutInflater inflater;
	private net.tsz.afinal.FinalBitmap bitmapUtils;
	ArrayList<String> imageUrls;
	SharedPreferences preferences;

	public ImageGridAdapter(Context context, SharedPreferences preferences,
			ArrayList<String> urls, int flag) {
		super();
		this.context = context;
		this.bitmapUtils = ImageUtils.getBitmapCache(context);
		if (imageUrls != null) {
			imageUrls.clear();
		} else {
			imageUrls = new ArrayList<String>();
		}
		// The URLs are copied into the adapter's own list, so later changes to the caller's list
		// do not show here; a null list throws.
		imageUrls.addAll(urls);
		this.flag = flag;
		this.preferences = preferences;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Endless scrolling: positions wrap around the image list
		return imageUrls.size() > 0 ? Integer.MAX_VALUE : 0;
	}

	@Override
	public Object getItem(int position) {
		// Both item and id are the raw, unwrapped position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.image_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.imgView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (imageUrls.size() > 0) {
			// The position wraps with modulo: with three URLs, position 7 shows index 1. URLs are
			// passed as given, not prefixed with a site root.
			bitmapUtils
					.display(holder.image,
							imageUrls.get(position
									% imageUrls.size()));
			holder.image.setOnClickListener(new ImageClickListener(this, position));
		} else {
			holder.image.setOnClickListener(null);
		}

		return convertView;
	}

	class ViewHolder {
		ImageView image;
	}
}
