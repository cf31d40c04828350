/*
 * Receives the raw seller comment reply for one seller and page and parses it as a Seller_Comment.
 * It records the result in the owning SellerCommentCache, then passes the parsed object to the
 * caller's callback.
 */
package com.brabetia.e_community.request;

import com.brabetia.e_community.json.JsonParser;
import com.brabetia.e_community.jsonbean.Seller_Comment;
import com.brabetia.e_community.request.ApiRequest.InfoCallback;
import com.brabetia.e_community.request.ApiRequest.ObjectCallback;
import com.brabetia.e_community.request.SellerCommentCache.CachedSellerComments;
import com.brabetia.e_community.utils.WeakHolder;

class SellerCommentCallback implements InfoCallback {
	final SellerCommentCache owner;
	private final int sellerId;
	private final int page;
	private final ObjectCallback<Seller_Comment> callback;

	SellerCommentCallback(SellerCommentCache owner, int sellerId, int page,
			ObjectCallback<Seller_Comment> callback) {
		this.owner = owner;
		this.sellerId = sellerId;
		this.page = page;
		this.callback = callback;
	}

	@Override
	public void onResult(String info) {
		Seller_Comment seller_comment = JsonParser.fromJson(info,
				new SellerCommentTypeToken(this).getType());
		@SuppressWarnings("unchecked")
		WeakHolder<CachedSellerComments> cachedComments = new WeakHolder(owner.new CachedSellerComments(seller_comment, sellerId, page));
		// The remove relies on WeakHolder's equals, which decides whether an older entry for this
		// seller and page is dropped before the new one is appended.
		owner.cache.remove(cachedComments);
		owner.cache.add(cachedComments);
		// The caller gets the parsed object, not the cached copy.
		callback.onResult(seller_comment);
	}
}
