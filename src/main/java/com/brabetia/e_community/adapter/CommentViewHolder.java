package com.brabetia.e_community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Views of one item_seller_comment row, kept as the row's tag by CommentAdapter.
 */
class CommentViewHolder {
    ImageView headImage;
    TextView contentText;
    TextView nameText;
    LinearLayout replyLayout;
    TextView timeText;
    RatingBar ratingBar;
    View replyButton;
    TextView likeText;
}
