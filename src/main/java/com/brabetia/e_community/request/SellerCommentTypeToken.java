/*
 * Gson type token for Seller_Comment, used by SellerCommentCallback to parse the seller comment
 * reply.
 */
package com.brabetia.e_community.request;

import com.google.gson.reflect.TypeToken;
import com.brabetia.e_community.jsonbean.Seller_Comment;

class SellerCommentTypeToken extends TypeToken<Seller_Comment> {
	final SellerCommentCallback owner;

	SellerCommentTypeToken(SellerCommentCallback owner) {
		this.owner = owner;
	}
}
