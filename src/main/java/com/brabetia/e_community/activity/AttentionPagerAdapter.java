/*
 * Pages a fixed list of prepared views for the attention activity's ViewPager. A view is added to
 * the pager when it is instantiated and removed when it is destroyed.
 */
package com.brabetia.e_community.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * 界面适配器
 */
class AttentionPagerAdapter extends PagerAdapter {
    final AttentionInfoActivity activity;
    private final ArrayList views;

    AttentionPagerAdapter(AttentionInfoActivity activity, ArrayList views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // An identity match works because instantiateItem returns the very view it added.
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return this.views.size();
    }

    /**
     * It removes the view by position from the list rather than using object; both refer to the
     * same view.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) this.views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) this.views.get(position));
        return this.views.get(position);
    }
}
