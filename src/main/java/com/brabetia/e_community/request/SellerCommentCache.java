/*
 * Loads a seller's comments page by page. It first looks in an in-memory list of weakly held
 * entries and otherwise requests the seller comment endpoint. A SellerCommentCallback parses each
 * reply, adds it to cache as a CachedSellerComments tagged with seller and page, and passes it on.
 * submitComment separately posts a comment with ratings through ApiRequest's dialog-showing
 * sender. Requests use whatever activity was last set.
 */
package com.brabetia.e_community.request;

import com.brabetia.e_community.activity.BaseActivity;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.jsonbean.Seller_Comment;
import com.brabetia.e_community.request.ApiRequest.InfoCallback;
import com.brabetia.e_community.request.ApiRequest.ObjectCallback;
import com.brabetia.e_community.request.ApiRequest.StringCallback;
import com.brabetia.e_community.utils.WeakHolder;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

public class SellerCommentCache {
	private BaseActivity activity;
	/**
	 * get() on an entry can return null, and such entries are skipped as misses.
	 */
	ArrayList<WeakHolder<CachedSellerComments>> cache = new ArrayList<WeakHolder<CachedSellerComments>>();

	
	public BaseActivity getActivity() {
		return activity;
	}

	public void setActivity(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * On the first entry matching both seller id and page, the cached page goes to callback with
	 * no request. errorCallback is used only when a request is made.
	 */
	public void loadSellerComments(int sellerId, int page,
			ObjectCallback<Seller_Comment> callback,
			StringCallback errorCallback) {
		for (WeakHolder<CachedSellerComments> cachedComments : cache) {
			CachedSellerComments cachedVal = cachedComments.get();
			if (null != cachedVal && cachedVal.getSellerId() == sellerId
					&& cachedVal.getPage() == page) {
				callback.onResult(cachedVal);
				return;
			}
		}
		fetchSellerComments(sellerId, page, callback, errorCallback);
	}

	/**
	 * Always requests, bypassing the lookup; the reply is then added to the cache by
	 * SellerCommentCallback.
	 */
	public void fetchSellerComments(final int sellerId, final int page,
			final ObjectCallback<Seller_Comment> callback,
			final StringCallback errorCallback) {

		final InfoCallback cb = new SellerCommentCallback(this, sellerId, page,
				callback);

		AjaxParams sellerParams = new AjaxParams();
		sellerParams.put("seller_id", sellerId + "");
		sellerParams.put("page", page + "");
		ApiRequest.sendRequest(activity, ApiUrls.sellerCommentInfoUrl(),
				sellerParams, false, cb, errorCallback);
	}

	public void submitComment(final int type, final int sellerId,
			final String comment, final int praise, final int commentId,
			final int orderId, final float totalPraise,
			final float attitudePraise, final float neatPraise,
			final float expressPraise, final StringCallback errorCallback,
			final InfoCallback successCallback) {
		AjaxParams params = new RequestParams().buildBaseParams();
		params.put("type", "" + type);
		params.put("seller_id", "" + sellerId);
		// Ids and praise count are sent only when positive. The four ratings are sent when zero or
		// above, so a negative rating is left out.
		if (commentId > 0) {
			params.put("comment_id", "" + commentId);
		}
		if (praise > 0) {
			params.put("praise_nums", "" + praise);
		}
		if (orderId > 0) {
			params.put("other_id", "" + orderId);
		}
		if (totalPraise >= 0) {
			params.put("total_praises", "" + totalPraise);
		}
		if (attitudePraise >= 0) {
			params.put("attitude_praises", "" + attitudePraise);
		}
		if (neatPraise >= 0) {
			params.put("neat_praises", "" + neatPraise);
		}

		if (expressPraise >= 0) {
			params.put("descrip_praises", "" + expressPraise);
		}

		// A comment of one character or fewer is not sent.
		if (comment != null && comment.length() > 1) {
			params.put("content", "" + comment);
		}
		ApiRequest.sendRequestWithDialog(activity,
				ApiUrls.sellerCommentReleaseUrl(), params, false, true,
				successCallback, errorCallback);
	}
	
	
	/**
	 * Inner class, so instances are created as owner.new CachedSellerComments(...) and keep a
	 * reference to their SellerCommentCache.
	 */
	public class CachedSellerComments extends Seller_Comment{
		private int sellerId;
		private int page; 
		

		public CachedSellerComments(ArrayList<Seller_Comment.Comment> list) {
			super(list);
		}

		// Entries for the same seller and page count as equal
		@Override
		public int hashCode() {
			// Example: seller 7, page 3 gives 7003.
			return sellerId * 1000 + page;
		}

		@Override
		public boolean equals(Object o) {
			return hashCode() == o.hashCode();
		}

		/**
		 * Takes the comment list of a parsed Seller_Comment and tags it with the seller and page
		 * it was fetched for.
		 */
		public CachedSellerComments(Seller_Comment seller_comment, int sellerId, int page) {
			super(seller_comment.getArr_comment());
			this.sellerId = sellerId;
			this.page = page;
		}

		public CachedSellerComments(ArrayList<Seller_Comment.Comment> list, int sellerId, int page) {
			super(list);
			this.sellerId = sellerId;
			this.page = page;
		}

		@Override
		public String toString() {
			return "Seller_CommertCacheBean [super"
					+ super.toString() + "seller_id=" + sellerId
					+ ", page=" + page + "]";
		}

		public int getPage() {
			return page;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public int getSellerId() {
			return sellerId;
		}

		public void setSellerId(int sellerId) {
			this.sellerId = sellerId;
		}
	}
}
