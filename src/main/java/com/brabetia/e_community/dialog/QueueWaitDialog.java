/*
 * A waiting dialog with a looping animation and a cancel button. The back key needs two presses
 * within 2.5 s to close it. The first press sets the static exitPending flag, shows a toast, and
 * schedules ResetExitFlagTask to clear the flag. A press while the flag is still set dismisses the
 * dialog.
 */
package com.brabetia.e_community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.brabetia.e_community.R;

import java.util.Timer;
import java.util.TimerTask;

public class QueueWaitDialog extends Dialog {

	private Button cancelButton;
	Timer timer = new Timer();
	Context context;
	private static AnimationDrawable loadingAnimation;
	/**
	 * Static, so the pending state is shared by all instances of this dialog.
	 */
	static Boolean exitPending = false;
	private ImageView progressView;

	public QueueWaitDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.progress_dialog);
		cancelButton = (Button) this.findViewById(R.id.cancelAdd);
		progressView = (ImageView) this.findViewById(R.id.progress);
		progressView.setImageResource(R.drawable.rob_animation_walk);
		// The animation is taken from the image view's drawable and started as soon as the dialog
		// is created.
		loadingAnimation = (AnimationDrawable) progressView.getDrawable();
		loadingAnimation.start();
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}

	int lastX, lastY;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			lastX = -1;
			lastY = -1;
			if (!exitPending) {
				exitPending = true;
				Toast.makeText(context, "再按一次退出排队", Toast.LENGTH_SHORT).show();

				TimerTask task = new ResetExitFlagTask(this);

				// After 2500 ms the task clears the flag, so a later back press starts over with
				// the toast.
				timer.schedule(task, 2500);
			} else {
				QueueWaitDialog.this.dismiss();
			}
		}
		// Returns false for every key without calling super.
		return false;
	}

}
