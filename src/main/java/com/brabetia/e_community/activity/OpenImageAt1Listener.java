/*
 * Click handler for the second picture of a circle post: it opens ShowBigPictureActivity with a
 * "url" extra built from "/" and the picture's getStr1(), with no transition animation.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;

import com.brabetia.e_community.bean.HelperPoSort;

import java.util.List;

class OpenImageAt1Listener implements View.OnClickListener{

	final CircleLifeActivity.CircleLifeAdapter owner;
	private final List images;
	
	OpenImageAt1Listener(CircleLifeActivity.CircleLifeAdapter owner,List images){
		this.owner=owner;
		this.images=images;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity,
				ShowBigPictureActivity.class);
		// The list needs at least two HelperPoSort entries; e.g. getStr1() "b.jpg" gives "/b.jpg".
		intent.putExtra("url", "/"
				+ ((HelperPoSort) (images.get(1)))
						.getStr1());

		owner.activity.startActivity(intent);
		owner.activity.overridePendingTransition(0, 0);
	
	}

}
