/*
 * Handler that redraws the post composer's image slots from the shared imagePaths list when it
 * receives message 2. It ignores every other message.
 */
package com.brabetia.e_community.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

class SendContentImageHandler extends Handler{
	final SendContentActivity sendContent;
	
	SendContentImageHandler(SendContentActivity sendContent){
		super();
		this.sendContent = sendContent;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 2:
				if(sendContent.imagePaths!=null){
					// Later slots are cleared first, then earlier ones are filled from the paths:
					// one path fills slot one, and two paths fill slots one and two. Three or more
					// paths leave the views unchanged.
					if(sendContent.imagePaths.size()>0){
						switch(sendContent.imagePaths.size()){
						case 1:
							if(sendContent.imageViewThree!=null){
								sendContent.imageViewThree.setImageBitmap(null);
							}
							if(sendContent.imageViewTwo!=null){
								sendContent.imageViewTwo.setImageBitmap(null);
							}
							//图片的路径
							Bitmap bitmap0=BitmapFactory.decodeFile(sendContent.imagePaths.get(0));
							sendContent.imageViewOne.setImageBitmap(bitmap0);
							break;
						case 2:
							if(sendContent.imageViewThree!=null){
								sendContent.imageViewThree.setImageBitmap(null);
							}
							
							//图片的路径
							Bitmap bitmap1=BitmapFactory.decodeFile(sendContent.imagePaths.get(1));
							sendContent.imageViewTwo.setImageBitmap(bitmap1);
							
							//图片的路径
							Bitmap bitmap2=BitmapFactory.decodeFile(sendContent.imagePaths.get(0));
							sendContent.imageViewOne.setImageBitmap(bitmap2);
							
							break;
						default:
							break;
						}
					}else {
						if(sendContent.imageViewThree!=null){
							sendContent.imageViewThree.setImageBitmap(null);
						}
						if(sendContent.imageViewTwo!=null){
							sendContent.imageViewTwo.setImageBitmap(null);
						}
						if(sendContent.imageViewOne!=null){
							sendContent.imageViewOne.setImageBitmap(null);
						}
					}
				}
				break;

			default:
				break;
		}
	}
}
