/*
 * Keeps one app-wide loading dialog in static fields. Showing one first dismisses the old dialog,
 * then starts an animated indicator and a LoadingTimeoutThread, which closes the dialog after
 * about 19.2 s (12 waits of 1.6 s) if it is still up.
 */
package com.brabetia.e_community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetia.e_community.R;

public class LoadingDialog {

	public static LoadingTimeoutThread timeoutThread;
	private static AnimationDrawable animation;

	public static Dialog dialog = null;

	public static void showLoading(Context context, boolean canCancel, boolean onTouchCancel) {
		showDialog(context, "", canCancel, onTouchCancel);
	}

	public static void showLoadingWithMessage(Context context, String message, boolean canCancel, boolean onTouchCancel) {
		showDialog(context, message, canCancel, onTouchCancel);
	}

	public static void dismiss() {
		// Does nothing when there is no dialog or it is already hidden; exceptions while closing
		// are swallowed.
		if (null != dialog && dialog.isShowing()) {
			try {
				animation.stop();
				if (timeoutThread != null) {
					// Interrupting wakes the timeout thread from its current sleep.
					timeoutThread.interrupt();
				}
				dialog.dismiss();
			} catch (Exception e) {
			}
		}
	}

	public static boolean isShowing() {
		return dialog == null ? false : dialog.isShowing();
	}

	private static void showDialog(Context context, String message, boolean canCancel, boolean onTouchCancel) {
		// Closing any previous dialog first means that only one loading dialog is ever held.
		dismiss();
		dialog = new Dialog(context, R.style.loading_dialog);
		dialog.setContentView(R.layout.loading_progress);
		dialog.setCancelable(canCancel);
		dialog.setCanceledOnTouchOutside(onTouchCancel);
		((TextView) dialog.findViewById(R.id.loading_message)).setText(message);
		ImageView imageView = (ImageView) dialog.findViewById(R.id.animationIV);
		animation = (AnimationDrawable) context.getResources().getDrawable(R.drawable.loading_animation_point);

		imageView.setImageDrawable(animation);

		animation.start();
		try {
			dialog.show();
			timeoutThread = new LoadingTimeoutThread();
			timeoutThread.start();

		} catch (Exception e) {
			// If show throws, the reference is cleared and no timeout thread is started, so
			// isShowing reports false and dismiss does nothing.
			dialog = null;
		}
	}
}
