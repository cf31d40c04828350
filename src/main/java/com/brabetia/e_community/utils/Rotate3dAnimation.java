/*
 * Animation that turns a view about the vertical axis through (centerX, centerY), interpolating
 * from fromDegrees to toDegrees. The Camera is created in initialize, which the framework calls
 * before any applyTransformation.
 */
package com.brabetia.e_community.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
* 3D旋转动画
*/
public class Rotate3dAnimation extends Animation {
	private float fromDegrees;
	private float toDegrees;
	private float centerX;
	private float centerY;
	private Camera camera;

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float depthZ, float centerX, float centerY) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
	}
	
	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees = this.fromDegrees;
		// Example: 0 to 90 at interpolatedTime 0.5 gives 45 degrees.
		float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Matrix matrix = t.getMatrix();
		
		// Angles at or beyond ±180 are clamped to exactly ±180 and skip the z translation used in
		// the normal branch.
		if(degrees <= -180){
			camera.save();
			camera.rotateY(-180);
			camera.getMatrix(matrix);
		}else if(degrees >= 180){
			camera.save();
			camera.rotateY(180);
			camera.getMatrix(matrix);
		}else{
			camera.save();
			camera.translate(0.0f, 0.0f, 1.0f);
			camera.rotateY(degrees);
			camera.translate(0.0f, 0.0f, -1.0f);
			camera.getMatrix(matrix);
		}
		
		// Moving the pivot to the origin before the camera matrix and back afterwards makes the
		// rotation turn around the center point rather than the view's top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
