/*
 * Binds ShopPo goods into lv_vegetable_base_info_item rows showing the picture, the name, the list
 * and discount prices per unit, and the number of buyers. The caller supplies the FinalBitmap, so
 * any adapters given the same one share its loading setup. Recycled rows keep their five views in
 * a ViewHolder tag.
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
import com.brabetia.e_community.bean.ShopPo;
import com.brabetia.e_community.config.ApiUrls;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * Goods rows of the category tabs and the search results. Unlike GoodsAdapter it shows the whole
 * list, and getItem returns the ShopPo itself, which the search screen opens on a tap.
 */
public class GoodsListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private FinalBitmap imageLoader;
    private List<ShopPo> goods;

    public GoodsListAdapter(Activity activity, List<ShopPo> goods, FinalBitmap imageLoader) {
        super();
        // The list is kept by reference, so changes the caller makes appear after
        // notifyDataSetChanged.
        this.goods = goods;
        this.imageLoader = imageLoader;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any goods arrive;
        // getItem and getView still need a list.
        return this.goods == null ? 0 : this.goods.size();
    }

    @Override
    public Object getItem(int position) {
        return this.goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ShopPo item = this.goods.get(position);
        // Only a fresh row is inflated and looked up; a recycled one gets its holder back from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lv_vegetable_base_info_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.vegetable_image);
            holder.title = (TextView) convertView.findViewById(R.id.vegetable_title);
            holder.price = (TextView) convertView.findViewById(R.id.vegetable_price);
            holder.nowPrice = (TextView) convertView.findViewById(R.id.vegetable_now_price);
            holder.sales = (TextView) convertView.findViewById(R.id.vegetable_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Picture paths from the server are made absolute with the site root before loading.
        imageLoader.display(holder.image, ApiUrls.withSiteRoot(item.getPicture()));
        holder.title.setText(item.getName());
        // The same price texts as the goods detail screen: list price, then discount price.
        holder.price.setText(item.getPrice() + "元/" + item.getUnit());
        holder.nowPrice.setText(item.getDiscountPrice() + "元/" + item.getUnit());
        // For example, a sales count of 12 shows 12人已购买.
        holder.sales.setText(item.getSalesCount() + "人已购买");
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView title;
        TextView price;
        TextView nowPrice;
        TextView sales;
    }
}
