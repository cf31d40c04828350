/*
 * Sends the text typed on the seller screen as a comment through AppState.adManager, keeping it in
 * pendingText so the failure callback can put it back. The success and failure callbacks are built
 * once, in the constructor.
 */
package com.brabetia.e_community.activity;

import android.view.View;

import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.request.ApiRequest;

class SellersCommentSubmitListener implements android.view.View.OnClickListener {
	
	final SellersInfo sellersInfo;
	private ApiRequest.InfoCallback successListener;
	private ApiRequest.StringCallback failureListener;

	SellersCommentSubmitListener(SellersInfo sellersInfo){
		super();
		this.sellersInfo = sellersInfo;
		successListener = new CommentSubmitSuccessCallback(this);
		failureListener = new CommentSubmitFailureCallback(this);
	}

	@Override
	public void onClick(View arg0) {
		sellersInfo.pendingText = sellersInfo.takeCommentText();
		if (sellersInfo.pendingText != null && sellersInfo.pendingText.length() > 0){
			// Kind 3 is sent when commentPosition2 is above 0, else kind 2. Text that contains
			// replyText loses its first replyText.length() characters, e.g. a 5-character reply
			// prefix on 12 characters leaves 7.
			AppState.adManager.submitComment(
					sellersInfo.commentPosition2 > 0 ? 3 : 2, 
					sellersInfo.sellerInfo.getSeller_id(), 
					sellersInfo.pendingText.contains(sellersInfo.replyText) ? sellersInfo.pendingText.substring(sellersInfo.replyText.length(), sellersInfo.pendingText.length()) : sellersInfo.pendingText, 
					-1, 
					sellersInfo.commentPosition,
					sellersInfo.commentPosition2,
					-1.0F, 
					-1.0F, 
					-1.0F, 
					-1.0F, 
					failureListener, 
					successListener);
		}
	}

}
