package com.brabetia.e_community.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds references to one wallet list row's image view and five text views; it has no behaviour of
 * its own.
 */
class WalletViewHolder
{

    public ImageView imageView;
    public TextView priceView;
    public TextView countView;
    public TextView statusView;
    public TextView titleView;
    public TextView extraView;

    WalletViewHolder()
    {
    }
}
