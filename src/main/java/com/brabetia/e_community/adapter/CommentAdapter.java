/*
 * Feeds seller comments into a list view, one inflated row per comment with avatar, name, time,
 * content, star rating, like count and nested replies. When the list is empty it reports one row
 * and returns a single, lazily built placeholder TextView whose click goes to the listener passed
 * in. Reply and like taps go to the shared StatusCallback through ReplyClickListener and
 * PraiseClickListener, and CommentFormatter fills the reply area using the same callback. Images
 * load through the activity's bitmapLoader.
 */
package com.brabetia.e_community.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.BaseActivity;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.jsonbean.Seller_Comment;
import com.brabetia.e_community.utils.CommentFormatter;
import com.brabetia.e_community.utils.StatusCallback;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
    private BaseActivity activity;
    private LayoutInflater inflater;
    private net.tsz.afinal.FinalBitmap imageLoader;
    private ArrayList<Seller_Comment.Comment> comments;
    /**
     * Created on the first empty bind and reused afterwards; it carries no ViewHolder tag.
     */
    private TextView emptyView;
    StatusCallback callback;
    private View.OnClickListener emptyClickListener;

    public CommentAdapter(final BaseActivity activity, ArrayList<Seller_Comment.Comment> comments, StatusCallback callback,
            View.OnClickListener emptyClickListener) {
        super();
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.imageLoader = activity.bitmapLoader;
        this.comments = comments;
        this.callback = callback;
        this.emptyClickListener = emptyClickListener;
    }

    @Override
    public int getCount() {
        // Reports one row even when empty, so the placeholder has a position to occupy.
        return (comments.size() >= 1) ? comments.size() : 1;
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the comment object's hash code, and 0 stands for the placeholder row.
        return (comments.size() > 0) ? comments.get(position).hashCode() : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (comments.size() < 1) {
            // No comments yet: show a single clickable placeholder row
            if (emptyView == null) {
                emptyView = new TextView(activity);
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT);
                emptyView.setLayoutParams(lp);
                // setPadding takes raw pixels, so this is 15px on every side regardless of screen
                // density.
                int count = 15;
                emptyView.setPadding(count, count, count, count);
                emptyView.setText("空空如野，求评论~~");
                emptyView.setGravity(Gravity.CENTER);
            }
            emptyView.setOnClickListener(emptyClickListener);
            convertView = emptyView;
        } else {
            CommentViewHolder holder = null;
            Seller_Comment.Comment comment = comments.get(position);
            // A recycled placeholder has no holder tag, so it is replaced by a freshly inflated
            // comment row rather than reused.
            if (convertView == null || convertView == emptyView) {
                holder = new CommentViewHolder();
                convertView = inflater.inflate(R.layout.item_seller_comment,
                        null);
                holder.headImage = (ImageView)convertView.findViewById(R.id.comment_head_image);
                holder.contentText = (TextView)convertView.findViewById(R.id.comment_content);
                holder.nameText = (TextView)convertView.findViewById(R.id.comment_name);
                holder.replyLayout = (LinearLayout)convertView.findViewById(R.id.comment_pl);
                holder.timeText = (TextView)convertView.findViewById(R.id.comment_time);
                holder.ratingBar = (RatingBar)convertView.findViewById(R.id.comment_ratbar);
                holder.replyButton = convertView.findViewById(R.id.comment_rep);
                holder.likeText = (TextView)convertView.findViewById(R.id.comment_like);
                // Indicator mode makes the bar display-only, so touches cannot change the shown
                // rating.
                holder.ratingBar.setIsIndicator(true);
                convertView.setTag(holder);
            } else {
                holder = (CommentViewHolder) convertView.getTag();
            }
            // Listeners are rebuilt on each bind so they capture the comment now shown in a
            // recycled row.
            holder.replyButton.setOnClickListener(new ReplyClickListener(this, position, comment));
            imageLoader.display(holder.headImage,
                    ApiUrls.withSiteRoot(comment.getPicture()));
            holder.likeText.setText(comment.getPraise_nums());
            holder.likeText.setOnClickListener(new PraiseClickListener(this, comment));
            holder.nameText.setText(comment.getRegname());
            holder.timeText.setText(comment.getRegtime());
            holder.contentText.setText(comment.getContent());
            // total_praises and comment_id are numeric strings; parseFloat and parseInt throw
            // NumberFormatException on anything else.
            holder.ratingBar.setRating(Float.parseFloat(comment.getTotal_praises()));

            CommentFormatter.populateComments(holder.replyLayout, comment.getSub_comment(),
                    position, Integer.parseInt(comment.getComment_id()),
                    callback);
        }

        return convertView;
    }
}
