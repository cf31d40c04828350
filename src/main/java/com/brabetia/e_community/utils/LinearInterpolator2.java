package com.brabetia.e_community.utils;

import android.view.animation.Interpolator;

/**
 * 相当于LinearInterpolator
 */
public class LinearInterpolator2 implements Interpolator{

	@Override
	public float getInterpolation(float input) {
		// Identity mapping: output equals input, giving constant speed.
		return input;
	}

}
