/*
 * Image view that slides a drawable, 1.25 times the view's width, back and forth horizontally. A
 * ScrollHandler on the creating thread moves a shared offset by one pixel every 50 ms and
 * invalidates the view. onDraw translates the canvas by that offset. onLayout sizes the drawable
 * and scales the view height to the bitmap's aspect ratio. startAnimation restarts the loop and
 * setImageDrawable stops it.
 */
package com.brabetia.e_community.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brabetia.e_community.R;

public class MoveImageView extends ImageView {

	/**
	 * Each instance keeps its own scroll offset and its own set of sizes.
	 */
	private int scrollOffset = 0;
	private int layoutWidth = 0;
	private int imageWidth = 0;
	private int viewHeight = 0;
	private int viewWidth = 0;
	Context context;
	private BitmapDrawable drawable;
	/**
	 * Direction flag for ScrollHandler; it is true while the offset moves left toward layoutWidth
	 * - imageWidth.
	 */
	private boolean forward = true;

	private ScrollHandler scrollHandler;

	public MoveImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Each constructor loads the default drawable before init, since onLayout and onDraw
		// dereference this field.
		drawable = (BitmapDrawable) context.getResources().getDrawable(
				R.drawable.bj1);
		init();
	}

	public MoveImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		drawable = (BitmapDrawable) context.getResources().getDrawable(
				R.drawable.bj1);
		init();
	}

	public MoveImageView(Context context) {
		super(context);
		this.context = context;
		drawable = (BitmapDrawable) context.getResources().getDrawable(
				R.drawable.bj1);
		init();
	}

	private void init() {
		startAnimation((BitmapDrawable) null);
	}

	public void startAnimation(BitmapDrawable drawable) {
		if (drawable != null) {
			this.drawable = drawable;
		}
		if (scrollHandler == null) {
			scrollHandler = new ScrollHandler();
		}
		// Clearing pending messages first leaves a single 300 ms kickoff and a single loop,
		// however often this is called.
		scrollHandler.removeCallbacksAndMessages(null);
		scrollHandler.sendEmptyMessageDelayed(1, 300);
	}

	public void stopAnimation() {
		scrollHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.translate(scrollOffset, 0);
		drawable.draw(canvas);
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (changed) {
			layoutWidth = r - l;
			// Multiplication binds before the shift, so a 400 px layout gives (400*5)>>2 = 500 px.
			imageWidth = layoutWidth * 5 >> 2;
			viewHeight = b - t;
			viewWidth = r - l;
			drawable.setBounds(0, 0, imageWidth, viewHeight);
			if (drawable.getBitmap() != null) {
				// Scales the bitmap height to the view width: a 1000x600 bitmap in a 400 px view
				// gives 240 px.
				getLayoutParams().height = drawable.getBitmap().getHeight()
						* viewWidth / drawable.getBitmap().getWidth();
			}
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		setImageBitmap(new BitmapDrawable(bm));
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		if (drawable != null) {
			drawable.setBounds(0, 0, imageWidth, viewHeight);
			super.setImageDrawable(drawable);
			// Any non-null drawable set this way ends the sliding loop; null is ignored.
			stopAnimation();
		}
	}

	public void setImageBitmap(BitmapDrawable drawable) {
		startAnimation(drawable);
		drawable.setBounds(0, 0, imageWidth, viewHeight);
		if (drawable.getBitmap() != null) {
			getLayoutParams().height = drawable.getBitmap().getHeight()
					* viewWidth / drawable.getBitmap().getWidth();
		}
	}

	/**
	 * 滚动控制器
	 * 
	 */
	public class ScrollHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (forward) {
				// With a 400 px layout the offset walks from 0 down to -100, steps back to -99 and
				// turns, then climbs to 0 and turns again.
				if (scrollOffset <= (layoutWidth - imageWidth)) {
					// 反向前进
					scrollOffset++;
					forward = false;
				} else {
					scrollOffset--;
				}
			} else {
				if (scrollOffset >= 0) {
					scrollOffset--;
					forward = true;
				} else {
					scrollOffset++;
				}
			}
			MoveImageView.this.invalidate();
			// Reposting itself keeps the loop running until stopAnimation removes the pending
			// message.
			scrollHandler.sendEmptyMessageDelayed(1, 50);
		}
	}
}
