package com.brabetia.e_community.request;

import com.b.a.c.a_2;
import com.brabetia.e_community.jsonbean.Seller_Comment;

/**
 * Supplies the Seller_Comment type that JsonParser.fromJson parses into.
 */
class SellerCommentTypeToken extends a_2<Seller_Comment> {
	final SellerCommentCallback owner;

	SellerCommentTypeToken(SellerCommentCallback owner) {
		this.owner = owner;
	}
}
