/*
 * Shows at most the first three goods of a list as image-and-name tiles, each opening that item's
 * detail screen through GoodClickListener. The image loader comes from the caller, so tiles share
 * whatever cache it holds, and rows are recycled through a ViewHolder tag.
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
import com.brabetia.e_community.jsonbean.GoodInfoBean;

import java.util.ArrayList;

public class GoodsAdapter extends BaseAdapter {
    Activity activity;
    private LayoutInflater inflater;
    private net.tsz.afinal.FinalBitmap imageLoader;
    private ArrayList<GoodInfoBean> goods;

    public GoodsAdapter(Activity activity, ArrayList<GoodInfoBean> goods, net.tsz.afinal.FinalBitmap imageLoader) {
        super();
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.goods = goods;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows and longer lists are cut to 3: with five goods, only positions
        // 0 to 2 are shown.
        int count;
        if (this.goods == null) {
            count = 0;
        } else if (this.goods.size() > 3) {
            count = 3;
        } else {
            count = this.goods.size();
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the GoodInfoBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id is the parsed goods_id string, which throws NumberFormatException if it is not an
        // integer.
        return (long) Integer.parseInt(this.goods.get(position).getGoods_id());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        GoodInfoBean info = this.goods.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.seller_goods_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.imgView);
            holder.title = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        imageLoader.display(holder.image, ApiUrls.withSiteRoot(info.getPicture()));
        holder.title.setText(info.getGoods_name());
        // Set on the whole row and recreated on each bind, so a recycled row opens the goods it
        // now shows.
        convertView.setOnClickListener(new GoodClickListener(this, info));
        return convertView;
    }

    /**
     * Caches the two child views found at inflation, so rebinding skips findViewById.
     */
    class ViewHolder {
        ImageView image;
        TextView title;
    }
}
