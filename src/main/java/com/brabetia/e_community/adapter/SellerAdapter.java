/*
 * Shows sellers as picture-and-name rows, passing each picture path through ApiUrls.withSiteRoot
 * and loading it with the shared bitmap cache from ImageUtils. Rows are recycled through a
 * ViewHolder tag and get no click listener here. getSellers exposes the very list the adapter
 * reads, so changes made through it show once the view is refreshed.
 */
package com.brabetia.e_community.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.jsonbean.IndexBean;
import com.brabetia.e_community.utils.ImageUtils;

import java.util.ArrayList;

public class SellerAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private net.tsz.afinal.FinalBitmap imageLoader;
    private ArrayList<IndexBean.SellerItem> sellers;

    public SellerAdapter(Activity activity, ArrayList<IndexBean.SellerItem> sellers) {
        super();
        this.activity = activity;
        this.imageLoader = ImageUtils.getBitmapCache(activity);
        this.sellers = sellers;
        this.inflater = activity.getLayoutInflater();
    }

    public ArrayList<IndexBean.SellerItem> getSellers() {
        return sellers;
    }

    @Override
    public int getCount() {
        int count;
        // A null list means zero rows.
        if (this.sellers == null) {
            count = 0;
        } else {
            count = this.sellers.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the seller.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The count equals the list size, so the modulo leaves an in-range position unchanged:
        // with 5 sellers, position 3 stays 3. getView uses the same wrap to pick the seller.
        return (long) (position % this.sellers.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        int index = position % this.sellers.size();
        IndexBean.SellerItem item = this.sellers.get(index);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.selleritem, null);
            holder.image = (ImageView) convertView.findViewById(R.id.imgView);
            holder.name = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        this.imageLoader.display(holder.image, ApiUrls.withSiteRoot(item.getPicture()));
        holder.name.setText(item.getSeller_name());
        return convertView;
    }

    /**
     * Holds the image and name views found at inflation, so rebinding avoids findViewById.
     */
    class ViewHolder {
        ImageView image;
        TextView name;
    }

}
