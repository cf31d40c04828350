package com.brabetia.e_community.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Layout that draws a circle growing from the touch point on each press. RippleAnimatorListener
 * keeps animationRunning set while the circle grows and clears the circle at the end.
 */
public class RippleView extends RelativeLayout {
	private static final int RIPPLE_DURATION = 400;
	boolean animationRunning;
	private int radius;
	private float touchX;
	private float touchY;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RippleView(Context context) {
		super(context);
		init();
	}

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setWillNotDraw(false);
		paint.setColor(0x40000000);
	}

	/**
	 * Called by the animator through the "radius" property.
	 */
	public void setRadius(int radius) {
		this.radius = radius;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && !animationRunning) {
			touchX = event.getX();
			touchY = event.getY();
			ObjectAnimator animator = ObjectAnimator.ofInt(this, "radius", 0, Math.max(getWidth(), getHeight()));
			animator.setDuration(RIPPLE_DURATION);
			animator.addListener(new RippleAnimatorListener(this));
			animator.start();
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (radius > 0) {
			canvas.drawCircle(touchX, touchY, radius, paint);
		}
	}
}
