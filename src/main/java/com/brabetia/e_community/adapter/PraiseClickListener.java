/*
 * Forwards a like tap on a comment to the comment adapter's StatusCallback, calling onProgress
 * with position -1, the comment id parsed to int, then -1 and null.
 */
package com.brabetia.e_community.adapter;

import android.view.View;

import com.brabetia.e_community.jsonbean.Seller_Comment;

class PraiseClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    private final Seller_Comment.Comment comment;

    PraiseClickListener(CommentAdapter adapter, Seller_Comment.Comment comment) {
        super();
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // Unlike a reply tap, which passes the row position, this passes -1 as the first argument
        // every time.
        this.adapter.callback.onProgress(-1, Integer.parseInt(this.comment.getComment_id()), -1,
                null);
    }
}
