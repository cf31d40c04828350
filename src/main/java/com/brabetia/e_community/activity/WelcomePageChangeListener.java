/*
 * Keeps the guide pager's controls in step with the page. It records the selected page in the
 * activity's mode, and on the last guide image it shows the finish button in place of the page
 * indicator.
 */
package com.brabetia.e_community.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 引导页界面键联动监听器
 */
class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
    final WelcomeActivity activity;
    private final View finishButton;

    WelcomePageChangeListener(WelcomeActivity activity, View finishButton) {
        this.activity = activity;
        this.finishButton = finishButton;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.mode = position;
        // For example, with 4 guide images page 3 shows the finish button, while pages 0 to 2 show
        // the indicator and hide the button. GONE also frees the layout space.
        if (this.activity.mode == this.activity.guideImages.length - 1) {
            this.finishButton.setVisibility(View.VISIBLE);
            this.activity.pageIndicator.setVisibility(View.GONE);
            return;
        }
        this.activity.pageIndicator.setVisibility(View.VISIBLE);
        this.finishButton.setVisibility(View.GONE);
    }
}
