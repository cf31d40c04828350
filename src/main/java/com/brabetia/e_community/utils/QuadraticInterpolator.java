package com.brabetia.e_community.utils;

import android.view.animation.Interpolator;

/**
 * 插值器
 */
public class QuadraticInterpolator implements Interpolator {


    @Override
    public float getInterpolation(float v) {
        // Gives 0 at v=0 and 1 at v=1, so the output stays within 0..1.
        return v * v;
    }
}
