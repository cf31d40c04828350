/*
 * Updates MyContentDetailActivity on the main thread from network results. Code 0 closes the
 * loading dialog and shows a no-network toast, and code 200 hands the raw reply text to
 * deliverResponse. Code 1 fills the screen from the first loaded detail: the poster's avatar, name
 * and text, up to three thumbnails whose listeners open the full picture, and one row per comment.
 */
package com.brabetia.e_community.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.bean.HelperPoList;
import com.brabetia.e_community.bean.OrderItem;

class ContentDetailHandler extends Handler {
	final MyContentDetailActivity activity;

	ContentDetailHandler(MyContentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			LoadingDialog.dismiss();
			Toast.makeText(activity.getApplicationContext(), "无网络连接", Toast.LENGTH_LONG).show();
			break;
		case 200:
			MyContentDetailActivity.deliverResponse(activity, msg.obj.toString());
			break;
		case 1:
			// Only the first detail is shown, and an empty list throws here, so code 1 must follow
			// a successful load.
			HelperPoList detail = activity.details.get(0);
			// Image paths are relative, so each one is prefixed with the site root before it is
			// loaded.
			activity.bitmapLoader.display(activity.userHead,
					ApiUrls.withSiteRoot(detail.getStr4()));
			activity.userName.setText(detail.getStr6());
			activity.contentView.setText(detail.getStr1());
			if ((detail.getSortList() != null)
					&& (detail.getSortList().size() != 0)) {
				// cases fall through so that every picture up to the count is shown
				switch (detail.getSortList().size()) {
				// For example, a list of two enters at case 2 and binds imageTwo and then
				// imageOne, leaving imageThree untouched.
				case 3:
					activity.bitmapLoader
							.display(activity.imageThree, ApiUrls
									.withSiteRoot(detail
											.getSortList().get(2).getStr1()));
					activity.imageThree
							.setOnClickListener(new ThirdPictureClickListener(
									this, detail));
				case 2:
					activity.bitmapLoader
							.display(activity.imageTwo, ApiUrls
									.withSiteRoot(detail
											.getSortList().get(1).getStr1()));
					activity.imageTwo
							.setOnClickListener(new SecondPictureClickListener(
									this, detail));
				case 1:
					activity.bitmapLoader
							.display(activity.imageOne, ApiUrls
									.withSiteRoot(detail
											.getSortList().get(0).getStr1()));
					activity.imageOne
							.setOnClickListener(new FirstPictureClickListener(
									this, detail));
				}
				// A count above three matches no case, so no picture is bound,
				// but the row is still shown.
				activity.imagesLayout.setVisibility(View.VISIBLE);
			}
			// The comment rows are added in list order, and the layout is made visible only when
			// at least one comment exists.
			if ((detail.getHps() != null) && (detail.getHps().size() != 0)) {

				for (OrderItem item : detail.getHps()) {
					activity.addComment(activity.commentsLayout, item.getNickname(),
							item.getContent());
				}
				activity.commentsLayout.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
}
