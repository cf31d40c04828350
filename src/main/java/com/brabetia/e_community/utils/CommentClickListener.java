/*
 * Click handler bound to one sub-comment row: it keeps the row's group and child positions and, on
 * tap, passes them with the comment author's id and name to a StatusCallback.
 */
package com.brabetia.e_community.utils;

import android.view.View;

import com.brabetia.e_community.jsonbean.Seller_Comment;

class CommentClickListener implements View.OnClickListener {
	private final StatusCallback listener;
	private final int groupPosition;
	private final int childPosition;
	private final Seller_Comment.Comment.Sub_Comment comment;

	CommentClickListener(StatusCallback listener, int groupPosition, int childPosition,
			Seller_Comment.Comment.Sub_Comment comment) {
		this.listener = listener;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		// regid goes through Integer.parseInt, so an id that is not numeric throws
		// NumberFormatException from inside the click.
		listener.onProgress(groupPosition, childPosition, Integer.parseInt(comment.getRegid()),
				comment.getRegname());

	}
	
}
