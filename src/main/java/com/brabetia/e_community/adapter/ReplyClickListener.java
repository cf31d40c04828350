/*
 * Sends a reply tap on a comment row to the comment adapter's StatusCallback, passing the row
 * position and the comment id parsed to int, with -1 and null for the remaining arguments.
 */
package com.brabetia.e_community.adapter;

import android.view.View;

import com.brabetia.e_community.jsonbean.Seller_Comment;

class ReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    private final int position;
    private final Seller_Comment.Comment comment;

    ReplyClickListener(CommentAdapter adapter, int position, Seller_Comment.Comment comment) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // With a null callback the tap does nothing.
        if (this.adapter.callback != null) {
            this.adapter.callback.onProgress(this.position,
                    Integer.parseInt(this.comment.getComment_id()), -1,
                    null);
        }
    }
}
