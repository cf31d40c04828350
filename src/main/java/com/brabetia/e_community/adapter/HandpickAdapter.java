/*
 * Renders up to three featured goods as rows with name, price per unit, purchase count and
 * picture; tapping a row opens that item's detail screen through HandpickClickListener. Like
 * GoodsAdapter, it takes a caller-supplied image loader, caps the count at three and reuses rows
 * through a ViewHolder tag, but it uses the handpickitem layout and makes its buying_wire view
 * visible.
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

public class HandpickAdapter extends BaseAdapter {
    Activity activity;
    private LayoutInflater inflater;
    private net.tsz.afinal.FinalBitmap imageLoader;
    private ArrayList<GoodInfoBean> goods;

    public HandpickAdapter(Activity activity, ArrayList<GoodInfoBean> goods, net.tsz.afinal.FinalBitmap imageLoader) {
        super();
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.goods = goods;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list gives 0, and more than three items still gives 3: with seven goods,
        // positions 0 to 2 are bound.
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
        // Returns the boxed position rather than the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return (long) Integer.parseInt(this.goods.get(position).getGoods_id());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HandpickAdapter.ViewHolder holder;
        GoodInfoBean info = this.goods.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.handpickitem, null);
            // Done only at inflation, since recycled rows already carry the visible state.
            convertView.findViewById(R.id.buying_wire).setVisibility(View.VISIBLE);
            holder = new HandpickAdapter.ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.buying_text);
            holder.priceText = (TextView) convertView.findViewById(R.id.buying_text2);
            holder.soldText = (TextView) convertView.findViewById(R.id.buying_text3);
            holder.image = (ImageView) convertView.findViewById(R.id.buying_ib);
            convertView.setTag(holder);
        } else {
            holder = (HandpickAdapter.ViewHolder) convertView.getTag();
        }

        holder.nameText.setText(info.getGoods_name());
        // Example: price "3.5" and unit "box" display as "￥3.5/box".
        holder.priceText.setText((new StringBuilder("￥")).append(info.getPrice()).append("/").append(info.getUnit()).toString());
        // The purchase count is turned into text with String.valueOf, so 12 becomes "12" followed
        // by the 人已购买 suffix.
        holder.soldText.setText((new StringBuilder(String.valueOf(info.getActual_nums()))).append("人已购买").toString());
        this.imageLoader.display(holder.image, ApiUrls.withSiteRoot(info.getPicture()));
        // Recreated on each bind so the row opens the goods it currently shows, not the one it
        // first displayed.
        convertView.setOnClickListener(new HandpickClickListener(this, info));
        return convertView;
    }

    class ViewHolder {
        TextView soldText;
        TextView nameText;
        TextView priceText;
        ImageView image;

        ViewHolder() {
            super();
        }
    }
}
