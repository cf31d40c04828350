/*
 * Binds a caller-owned list of ShopCart lines to rows of lv_sure_order_item, showing the quantity
 * with an "x" prefix and both prices with "￥". Recycled rows come back through convertView, but no
 * holder is stored, so the four TextViews are looked up again on every call.
 */
package com.brabetia.e_community.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.ShopCart;
import com.brabetia.e_community.config.CommonUtils;

import java.util.List;

/**
 * Read-only cart lines of the order confirmation screens: name, quantity, unit price and line
 * total. The prices are the discount prices the order totals are made of.
 */
public class SureOrderCartAdapter extends BaseAdapter {
    /**
     * The caller's own list, not a copy: its size is the row count, its order is the row order,
     * and changes show after notifyDataSetChanged.
     */
    private List<ShopCart> items;
    private LayoutInflater inflater;

    public SureOrderCartAdapter(Activity activity, List<ShopCart> items) {
        super();
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated. A recycled row already has the same layout, so its views
        // are just refilled below.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.lv_sure_order_item, null);
        }
        ShopCart item = this.items.get(position);
        TextView titleText = (TextView) convertView.findViewById(R.id.vege_title);
        TextView numberText = (TextView) convertView.findViewById(R.id.number);
        TextView priceText = (TextView) convertView.findViewById(R.id.one_price);
        TextView totalText = (TextView) convertView.findViewById(R.id.total_price);
        titleText.setText(item.getName());
        numberText.setText("x" + item.getNum());
        // The unit price is the raw discount string, while the total goes through
        // formatTwoDecimals. So a discount of 12.5 shows as ￥12.5 next to a total of ￥25.00. A
        // null or non-numeric discount or num makes Float.parseFloat throw.
        priceText.setText("￥" + item.getDiscount());
        // Discount × quantity, as the confirmation screens add it up: 12.5 × 2 shows ￥25.00.
        totalText.setText("￥" + CommonUtils.formatTwoDecimals(Float.parseFloat(item.getDiscount())
                * Float.parseFloat(item.getNum())));
        return convertView;
    }
}
