/*
 * Failure callback for comment submission. It shows the server message in a toast and, if the
 * comment box is empty, puts back the text kept in pendingText before sending.
 */
package com.brabetia.e_community.activity;

import android.text.TextUtils;

import com.brabetia.e_community.request.ApiRequest;

class CommentSubmitFailureCallback implements ApiRequest.StringCallback{
	final SellersCommentSubmitListener commentSubmit;
	
	CommentSubmitFailureCallback(SellersCommentSubmitListener commentSubmit ){
		super();
		this.commentSubmit = commentSubmit;
	}

	@Override
	public void onResult(String s) {
		commentSubmit.sellersInfo.showToast("评论失败！"+ s);
		if (TextUtils.isEmpty(commentSubmit.sellersInfo.commentEditText.getText().toString()))
			commentSubmit.sellersInfo.commentEditText.setText(commentSubmit.sellersInfo.pendingText);
	}
}
