/*
 * Merges a page of returned comments into the seller screen's list, then refreshes the adapter and
 * stops the refresh indicator.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.jsonbean.Seller_Comment;
import com.brabetia.e_community.request.ApiRequest;

class SellerCommentCallback implements ApiRequest.ObjectCallback<Seller_Comment> {
	
	final SellersInfo sellersInfo;
	
	SellerCommentCallback (SellersInfo sellersInfo){
		super();
		this.sellersInfo = sellersInfo;
	}

	@Override
	public void onResult(Seller_Comment s) {
		// A pageIndex of 0 or 1 means a first page, so the list is rebuilt rather than appended
		// to.
		if (sellersInfo.pageIndex < 2) {
			sellersInfo.commentList.clear();
		}
		sellersInfo.canLoadMore = true;
		// If any returned comment is already listed, canLoadMore is cleared, which stops scroll
		// paging.
		if (sellersInfo.commentList.removeAll(s.getArr_comment()))
			sellersInfo.canLoadMore = false;
		sellersInfo.commentList.addAll(s.getArr_comment());
		sellersInfo.commentAdapter.notifyDataSetChanged();
		sellersInfo.stopRefresh();
	}
}
