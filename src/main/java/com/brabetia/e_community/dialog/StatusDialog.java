/*
 * Shows one animated status dialog picked by a type code from 1 to 5, each with its own layout and
 * button listener. The static current field holds the newest dialog, and showStatus cancels a
 * showing one before creating and showing the next. A type 1 walk dialog starts a 2-second timer
 * whose task replaces it with a type 4 crowd dialog, and it needs two back presses to close. A
 * type 3 dialog registers shareListener on create. Dismiss unregisters it unless the share button
 * set sharing, in which case the listener reports the result and unregisters itself.
 */
package com.brabetia.e_community.dialog;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.BaseActivity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Timer;
import java.util.TimerTask;

public class StatusDialog extends Dialog {
	private ImageView progressImage;
	private TextView titleView;
	private TextView hintView;
	private String title;
	String shareContent;
	private String hint;
	private String buttonText;
	/**
	 * Only created for type 1; dismiss checks it for null because the other types never set it.
	 */
	private Timer autoDismissTimer;
	/**
	 * Runs the task that follows a first back press in a type 1 dialog.
	 */
	Timer exitTimer = new Timer();
	/**
	 * Static, so it is shared by all dialogs: it is true after a first back press in a type 1
	 * dialog, and a press while it is true dismisses.
	 */
	static Boolean exiting = false;
	/**
	 * This and savedCount are reset to -1 by a back press in a type 1 dialog.
	 */
	int savedIndex;
	int savedCount;
	/**
	 * Static, so it holds the animation of whichever dialog most recently built its view.
	 */
	private static AnimationDrawable animation;
	BaseActivity activity;
	private Button cancelButton;
	/**
	 * The newest dialog from showStatus or from the walk timeout, used to cancel it before a
	 * replacement.
	 */
	public static StatusDialog current;
	private int type;
	/**
	 * Registered only by type 3 dialogs.
	 */
	SocializeListeners.SnsPostListener shareListener = new ShareResultListener(this);
	/**
	 * Set by the share button before dismiss so that shareListener stays registered until the
	 * result arrives.
	 */
	boolean sharing;

	StatusDialog(BaseActivity activity, String title, String shareContent, String hint, String buttonText, int type) {
		super(activity, R.style.dialog);
		this.activity = activity;
		this.title = title;
		this.shareContent = shareContent;
		this.hint = hint;
		this.buttonText = buttonText;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Any other type sets no content view, so the dialog shows empty and without listeners.
		switch (type) {
		case 1:
			this.setContentView(R.layout.progress_walk_dialog);
			initWalkView();
			break;
		case 2:
			this.setContentView(R.layout.progress_side_dialog);
			initSideView();
			break;
		case 3:
			this.setContentView(R.layout.progress_happy_dialog);
			initHappyView();
			break;
		case 4:
			this.setContentView(R.layout.progress_crowd_dialog);
			initCrowdView();
			break;
		case 5:
			this.setContentView(R.layout.progress_depressed_dialog);
			initDepressedView();
			break;
		}

	}

	private void initWalkView() {
		cancelButton = (Button) findViewById(R.id.cancelAdd);
		progressImage = (ImageView) findViewById(R.id.progress);
		titleView = (TextView) findViewById(R.id.dialogTitle);
		hintView = (TextView) findViewById(R.id.dialogHint);
		progressImage.setImageResource(R.drawable.rob_animation_walk);
		titleView.setText(title);
		hintView.setText(hint);
		cancelButton.setText(buttonText);
		// The drawable must be an animation list, or this cast throws ClassCastException.
		animation = (AnimationDrawable) progressImage.getDrawable();
		animation.start();
		cancelButton.setOnClickListener(new WalkCancelListener(this));
		autoDismissTimer = new Timer();
		// After 2000 ms, AutoDismissTask swaps this dialog for a crowd dialog unless dismiss has
		// cancelled the timer first.
		autoDismissTimer.schedule(new AutoDismissTask(this), 2000);
	}

	@Override
	public void dismiss() {
		// Cancelling here stops the walk timeout, so a walk dialog closed by its button or a
		// second back press is not replaced.
		if (autoDismissTimer != null)
			autoDismissTimer.cancel();
		// Unregisters the listener only for a plain close; a share in progress keeps it registered
		// until ShareResultListener removes it.
		if (type == 3 && !sharing)
			com.brabetia.e_community.config.CommonUtils.umengShareService
					.unregisterListener(shareListener);
		super.dismiss();
	}

	public void initSideView() {
		cancelButton = (Button) findViewById(R.id.cancelAdd);
		titleView = (TextView) findViewById(R.id.dialogTitle);
		hintView = (TextView) findViewById(R.id.dialogHint);
		progressImage = (ImageView) findViewById(R.id.progress);
		progressImage.setImageResource(R.drawable.rob_animation_side);
		titleView.setText(title);
		hintView.setText(hint);
		cancelButton.setText(buttonText);
		animation = (AnimationDrawable) progressImage.getDrawable();
		animation.start();
		cancelButton.setOnClickListener(new SideCancelListener(this));
	}

	public void initHappyView() {
		com.brabetia.e_community.config.CommonUtils.umengShareService
				.registerListener(shareListener);
		cancelButton = (Button) findViewById(R.id.cancelAdd);
		titleView = (TextView) findViewById(R.id.dialogTitle);
		hintView = (TextView) findViewById(R.id.dialogHint);
		progressImage = (ImageView) findViewById(R.id.progress);
		Button shareButton = (Button) findViewById(R.id.share);
		shareButton.setOnClickListener(new ShareClickListener(this));

		progressImage.setImageResource(R.drawable.rob_animation_happy);
		titleView.setText(title);
		hintView.setText(hint);
		cancelButton.setText(buttonText);
		animation = (AnimationDrawable) progressImage.getDrawable();
		animation.start();
		cancelButton.setOnClickListener(new HappyCancelListener(this));
	}

	public void initCrowdView() {
		cancelButton = (Button) findViewById(R.id.cancelAdd);
		titleView = (TextView) findViewById(R.id.dialogTitle);
		hintView = (TextView) findViewById(R.id.dialogHint);
		progressImage = (ImageView) findViewById(R.id.progress);
		progressImage.setImageResource(R.drawable.rob_animation_crowd);
		titleView.setText(title);
		hintView.setText(hint);
		cancelButton.setText(buttonText);
		animation = (AnimationDrawable) progressImage.getDrawable();
		animation.start();
		cancelButton.setOnClickListener(new CrowdCancelListener(this));
	}

	public void initDepressedView() {
		cancelButton = (Button) findViewById(R.id.cancelAdd);
		titleView = (TextView) findViewById(R.id.dialogTitle);
		hintView = (TextView) findViewById(R.id.dialogHint);
		progressImage = (ImageView) findViewById(R.id.progress);
		progressImage.setImageResource(R.drawable.rob_animation_depressed);
		titleView.setText(title);
		hintView.setText(hint);
		cancelButton.setText(buttonText);
		animation = (AnimationDrawable) progressImage.getDrawable();
		animation.start();
		cancelButton.setOnClickListener(new DismissClickListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only type 1 intercepts keys, and it returns false for every key, back included.
		if (type == 1) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// 重置摇一摇下标
				savedIndex = -1;
				savedCount = -1;
				// The first press shows a toast and schedules a 2500 ms task; a second press while
				// exiting is still true dismisses.
				if (!exiting) {
					exiting = true;
					Toast.makeText(activity, "再按一次退出排队", Toast.LENGTH_SHORT)
							.show();
					TimerTask task = new ResetLoadingFlagTask(this);
					exitTimer.schedule(task, 2500);
				} else {
					this.dismiss();
				}
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * cancel goes through the overridden dismiss, so the old dialog's timer and share listener are
	 * cleaned up before it is replaced.
	 */
	public static StatusDialog showStatus(BaseActivity activity, String title,
			String shareContent, String hint, String buttonText, int type) {
		if (StatusDialog.current != null && StatusDialog.current.isShowing())
			StatusDialog.current.cancel();
		// With a null activity nothing is created, and the previous current dialog is returned,
		// possibly just cancelled.
		if (activity != null) {
			StatusDialog.current = new StatusDialog(activity, title,
					shareContent, hint, buttonText, type);
			StatusDialog.current.show();
		}
		return current;
	}

	/**
	 * Unlike showStatus, this leaves current pointing at the cancelled dialog.
	 */
	public static void dismissCurrent() {
		if (StatusDialog.current != null && StatusDialog.current.isShowing())
			StatusDialog.current.cancel();
	}

}
