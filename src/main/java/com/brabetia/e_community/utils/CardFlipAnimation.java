package com.brabetia.e_community.utils;

import android.view.animation.Transformation;

/**
 * 卡片翻转动画: the Y-axis turn of Rotate3dAnimation, with the card moving depthZ away while it
 * turns (reverse true) or coming back from there (reverse false).
 */
public class CardFlipAnimation extends Rotate3dAnimation {
	/** Camera distance in pixels (8 inches at 72 dpi), which sets how much depth shrinks. */
	private static final float CAMERA_DISTANCE = 576f;
	private final float centerX;
	private final float centerY;
	private final float depthZ;
	private final boolean reverse;

	public CardFlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ,
			boolean reverse) {
		// Rotate3dAnimation holds angles past 180 at 180, so 270..360 is passed as the same turn
		// -90..0.
		super(fromDegrees > 180 || toDegrees > 180 ? fromDegrees - 360 : fromDegrees,
				fromDegrees > 180 || toDegrees > 180 ? toDegrees - 360 : toDegrees, depthZ, centerX, centerY);
		this.centerX = centerX;
		this.centerY = centerY;
		this.depthZ = depthZ;
		this.reverse = reverse;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		float z = reverse ? depthZ * interpolatedTime : depthZ * (1.0f - interpolatedTime);
		float scale = CAMERA_DISTANCE / (CAMERA_DISTANCE + z);
		t.getMatrix().postScale(scale, scale, centerX, centerY);
	}
}
