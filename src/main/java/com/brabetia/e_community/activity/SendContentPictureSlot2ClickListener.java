/*
 * Opens the picture viewer with request code 10 and selectionPosition 2, matching
 * SendContentPictureClickListener, so the result handling sees the same request from both.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;

class SendContentPictureSlot2ClickListener implements View.OnClickListener{

	final SendContentActivity sendContent;
	
	SendContentPictureSlot2ClickListener(SendContentActivity sendContent){
		super();
		this.sendContent = sendContent;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(sendContent,CirclePicturesShowActivity.class);
		intent.putExtra("selectionPosition", 2);
		sendContent.startActivityForResult(intent, 10);
	}
}
