/*
 * Click handler for the first picture of a circle post: it opens ShowBigPictureActivity with a
 * "url" extra built from "/" and the picture's getStr1(), with no transition animation.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;

import com.brabetia.e_community.bean.HelperPoSort;

import java.util.List;

class OpenImageAt0Listener implements View.OnClickListener{

	final CircleLifeActivity.CircleLifeAdapter owner;
	private final List images;
	
	OpenImageAt0Listener(CircleLifeActivity.CircleLifeAdapter owner,List images){
		this.owner=owner;
		this.images=images;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity,
				ShowBigPictureActivity.class);

		// The list must hold a HelperPoSort at index 0; e.g. getStr1() "a.jpg" gives "/a.jpg".
		intent.putExtra("url", "/"
				+ ((HelperPoSort) (images.get(0)))
						.getStr1());

		owner.activity.startActivity(intent);
		owner.activity.overridePendingTransition(0, 0);
	
	}

}
