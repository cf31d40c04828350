/*
 * Binds each ShopCart entry to a cart row that shows the picture, name, unit price, discount,
 * quantity and line total, and wires per-row listeners for selection, decreasing or increasing the
 * quantity, and removal. Those listeners share the adapter's items list and handler, changing
 * entries in place and reporting through the handler, so the list passed in is the cart state
 * itself. Rows are recycled without a holder, so each bind looks up every view again and creates
 * every listener anew, capturing the position now shown.
 */
package com.brabetia.e_community.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.ShopCart;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.CommonUtils;

import java.util.List;

public class CartAdapter extends BaseAdapter {
    Context context;
    List<ShopCart> items;
    Handler handler;
    private LayoutInflater inflater;
    /**
     * Created once per adapter in the constructor, showing the default_life drawable while a
     * picture loads.
     */
    private net.tsz.afinal.FinalBitmap imageLoader;

    public CartAdapter(Context context, List<ShopCart> items, Handler handler) {
        super();
        this.context = context;
        this.items = items;
        this.handler = handler;
        this.imageLoader = net.tsz.afinal.FinalBitmap.create(context);
        this.imageLoader
                .configLoadingImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_life));
        this.inflater = LayoutInflater.from(context);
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
        // A reused row keeps only its inflated layout; every text, image and listener below is
        // overwritten for the new position.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.lv_shoping_cart_info_item, null);
        }

        ImageView image = (ImageView) convertView.findViewById(R.id.vegetable_image);
        this.imageLoader.display(image, ApiUrls.withSiteRoot(this.items.get(position).getPicture()));
        TextView titleText = (TextView) convertView.findViewById(R.id.vegetable_title);
        TextView priceText = (TextView) convertView.findViewById(R.id.price);
        TextView discountText = (TextView) convertView.findViewById(R.id.vegetable_weight);
        TextView totalText = (TextView) convertView.findViewById(R.id.shopingcatr_total);
        EditText numberEdit = (EditText) convertView.findViewById(R.id.shopingcatr_munber);
        ImageButton checkButton = (ImageButton) convertView.findViewById(R.id.checked_ic);
        ImageButton deleteButton = (ImageButton) convertView.findViewById(R.id.delete_shoping);
        LinearLayout reduceLayout = (LinearLayout) convertView.findViewById(R.id.reduce_ic);
        LinearLayout addLayout = (LinearLayout) convertView.findViewById(R.id.add_ic);
        titleText.setText(this.items.get(position).getName());
        priceText.setText((new StringBuilder("￥")).append(this.items.get(position).getPrice()).append("/")
                .append(this.items.get(position).getUnit()).toString());
        // Price and market price are strings parsed here, and a non-numeric value throws
        // NumberFormatException. Example: price "8" and market price "10" give 0.8, which
        // CommonUtils.formatRating formats before the discount suffix is appended. A market price
        // of "0" yields Infinity rather than an exception, since this is float division.
        float price = Float.parseFloat(this.items.get(position).getPrice());
        discountText.setText((new StringBuilder(String.valueOf(CommonUtils.formatRating(price
                / Float.parseFloat(this.items.get(position).getMarketPrice())))))
                .append("折").toString());
        numberEdit.setText(this.items.get(position).getNumber());
        // The line total is unit price times quantity, both parsed from strings: price "2.5" with
        // number "4" gives 10.0, which is passed to formatTwoDecimals.
        price = Float.parseFloat(this.items.get(position).getPrice());
        totalText.setText((new StringBuilder("￥")).append(CommonUtils.formatTwoDecimals(price
                * Float.parseFloat(this.items.get(position).getNumber()))).toString());
        // Only "0" shows the unchecked image; any other value counts as selected, and a null flag
        // throws.
        if (this.items.get(position).getIsSelect().equals("0")) {
            checkButton.setBackgroundResource(R.drawable.checked_false);
        } else {
            checkButton.setBackgroundResource(R.drawable.checked_true);
        }

        // New listeners are made on each bind so a recycled row never keeps callbacks tied to the
        // position it showed before.
        checkButton.setOnClickListener(new CheckClickListener(this, position, checkButton));
        reduceLayout.setOnClickListener(new ReduceClickListener(this, position, numberEdit, totalText));
        addLayout.setOnClickListener(new AddClickListener(this, position, numberEdit, totalText));
        deleteButton.setOnClickListener(new RemoveClickListener(this, position));
        return convertView;
    }

}
