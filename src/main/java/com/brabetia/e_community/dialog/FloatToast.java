/*
 * Shows a toast-styled view in its own overlay window for a fixed time. The constructor borrows
 * the view of a standard Toast and prepares the window parameters. show adds the view through the
 * WindowManager and schedules a HideToastTask on a Timer, which removes the view on the activity's
 * UI thread. The showing flag prevents a second add while the view is up; hide removes the view at
 * once and stops the timer.
 */
package com.brabetia.e_community.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.brabetia.e_community.R;

import java.util.Timer;

public class FloatToast {

	public static final boolean ENABLED = true;
	public static final boolean DISABLED = false;

	View view;
	private WindowManager.LayoutParams layoutParams;
	WindowManager windowManager;
	private boolean longDuration;
	boolean showing;
	private Timer timer;
	Activity activity;

	private FloatToast(Context context, String message, boolean longDuration) {
		this.longDuration = longDuration;
		showing = false;
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// This Toast is never shown; only its view, which carries the message text, is reused.
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		view = toast.getView();
		timer = new Timer();
		initLayoutParams();
	}

	private void initLayoutParams() {
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.windowAnimations = R.style.anim_view;
		layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		// The window cannot take focus or touches, so taps pass through to what lies beneath, and
		// the screen is kept on while it shows.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		// With only horizontal gravity set, y offsets the window 250 pixels vertically.
		layoutParams.y = 250;
	}

	public static FloatToast makeText(Activity activity, String message,
			boolean longDuration) {
		FloatToast floatToast = new FloatToast(activity, message, longDuration);
		// The activity is kept so that the hide task can post the removal back to its UI thread.
		floatToast.activity = activity;
		return floatToast;
	}

	public void show() {
		if (!showing) {
			showing = true;
			windowManager.addView(view, layoutParams);
			// A long toast stays up for 3500 ms, a short one for 2000 ms.
			int duration = longDuration ? 3500 : 2000;
			timer.schedule(new HideToastTask(this), duration);
		}
	}

	public void hide() {
		// The view is removed and the timer cancelled only while the timer is still set; after
		// that, hide only clears the flag.
		if (null != timer) {
			windowManager.removeView(view);
			timer.cancel();
			timer = null;
		}
		showing = false;
	}

}
