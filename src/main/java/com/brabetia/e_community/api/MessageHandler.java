/*
 * Runs on the thread of the LifeCircleRequest that created it, parsing upload (2) and delete (5)
 * responses and reporting their failures, which arrive as 19 and 49.
 */
package com.brabetia.e_community.api;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

	final LifeCircleRequest owner;
	
	MessageHandler(LifeCircleRequest owner){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			owner.parseUploadResult(msg.obj.toString(), msg.what);
			break;
		case 5:
			owner.parseDeleteResult(msg.obj.toString(), msg.what);
			break;
		// failures of requests 2 and 5, encoded as requestId * 10 - 1
		case 19:
			// (19 + 1) / 10 gives back request id 2.
			owner.stringCallback.onError(msg.obj.toString(),
					(msg.what + 1) / 10, "");
			break;
		case 49:
			owner.voidCallback.onError(msg.obj.toString(),
					(msg.what + 1) / 10, "");
			break;

		}
	}
}
