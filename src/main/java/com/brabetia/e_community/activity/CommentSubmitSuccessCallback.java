/*
 * Success callback for comment submission. It shows a toast, sets pageIndex back to 0 and reloads
 * the comments from the start.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.request.ApiRequest;

class CommentSubmitSuccessCallback implements ApiRequest.InfoCallback{
	final SellersCommentSubmitListener commentSubmit;
	
	CommentSubmitSuccessCallback(SellersCommentSubmitListener commentSubmit ){
		super();
		this.commentSubmit = commentSubmit;
	}
	
	@Override
	public void onResult(String s) {
		commentSubmit.sellersInfo.showToast("评论成功！");
		commentSubmit.sellersInfo.pageIndex = 0;
		commentSubmit.sellersInfo.loadComments();
	}

}
