/*
 * Linear layout that clips its own drawing to a rounded rectangle, with corner radii read from
 * layout attributes.
 */
package com.brabetia.e_community.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brabetia.e_community.R2;

@SuppressLint("DrawAllocation")
public class CropLinearLayout extends LinearLayout {

	/**
	 * Horizontal and vertical corner radii in pixels; they are public, so code may change them and
	 * the next onDraw uses the new values.
	 */
	public int radiusX  = 10;
	public int radiusY  = 10; 

	@SuppressLint("NewApi")
	public CropLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initAttributes(context, attrs);
	}

	public CropLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initAttributes(context, attrs);
	}

	/**
	 * This constructor skips initAttributes, so the radii stay at 10 and no software layer is set.
	 */
	public CropLinearLayout(Context context) {
		super(context);
	}
	@SuppressLint("NewApi")
	private void initAttributes(Context context, AttributeSet attrs) {
		// On API 12 and above the view draws on a software layer, where the path clip in onDraw is
		// applied.
		if (android.os.Build.VERSION.SDK_INT > 11) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		TypedArray array = context.obtainStyledAttributes(attrs,
				R2.Styleable.CropLinearLayout);
		// Both radii default to 10 px.
		radiusX = array.getDimensionPixelSize(R2.Styleable.CropLinearLayout_x_radius, 10);
		radiusY = array.getDimensionPixelSize(R2.Styleable.CropLinearLayout_y_radius, 10);
		array.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Turns on anti-aliasing and bitmap filtering for everything drawn on this canvas, which
		// softens the clipped edge.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG)); 
		Path path = new  Path(); 
		int w = this.getWidth(); 
		int h = this.getHeight(); 
		// 按圆角矩形裁剪
		path.addRoundRect( new  RectF(0, 0, w, h), radiusX, radiusY,Path.Direction.CW);
		// The clip is set before super.onDraw, so what the superclass draws stays inside the
		// rounded corners.
		canvas.clipPath(path);
		super.onDraw(canvas);
	}

}
