package com.brabetia.e_community.utils;

import android.view.animation.Interpolator;

/**
 * 插值器
 */
public class QuadraticInterpolator implements Interpolator {


    @Override
    public float getInterpolation(float v) {
        // Gives 1 at v=0 and 7 at v=1, so the output exceeds 0..1.
        return 4 * v * v + 2 * v + 1;
    }
}
