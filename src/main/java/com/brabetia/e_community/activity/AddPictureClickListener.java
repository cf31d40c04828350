/*
 * Click handler for the add-picture button. While the shared imagePaths list holds fewer than
 * three entries, it opens the picture menu screen for a result with request code 100. Otherwise it
 * shows a toast instead.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class AddPictureClickListener implements View.OnClickListener{
	
	final SendContentActivity sendContent;
	
	AddPictureClickListener (SendContentActivity sendContent){
		super();
		this.sendContent = sendContent;
	}

	@Override
	public void onClick(View v) {
		if(sendContent.imagePaths.size()<3){
			Intent intent = new Intent(sendContent,GetPictureMuneActivity.class);
			sendContent.startActivityForResult(intent, 100);
		}else{
			Toast.makeText(sendContent.getApplicationContext(), "最多选择三张图片", Toast.LENGTH_LONG).show();
		}
	}
}
