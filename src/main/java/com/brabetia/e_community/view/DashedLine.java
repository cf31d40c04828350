/*
 * Draws a faint dashed line through the middle of the view: vertical when the view is taller than
 * wide, horizontal otherwise.
 */
package com.brabetia.e_community.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 虚线
 *
 */
public class DashedLine extends View{
	

	public DashedLine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setStyle(Style.STROKE);
		// Black at alpha 0x40, about a quarter opacity.
		paint.setColor(0x40000000);

		Path path = new Path();
		final float startX, startY, stopX, stopY;
		// A square view takes the horizontal branch; the half sizes use integer division, so a
		// width of 5 gives x = 2.
		if (getWidth() < getHeight()) {
//			垂直虚线
			startX = getWidth() / 2;
			startY = 0;
			stopX = startX;
			stopY = getHeight();
		} else {
//			水平虚线
			startX = 0;
			startY = getHeight() / 2;
			stopX = getWidth();
			stopY = startY;
		}
		path.moveTo(startX, startY);
		path.lineTo(stopX, stopY);
		// Draws 2 px dashes with 2 px gaps, and the pattern is shifted by 1 px.
		PathEffect effects = new DashPathEffect(new float[] { 2, 2 }, 1);
		paint.setPathEffect(effects);
		canvas.drawPath(path, paint);
	} 
}
