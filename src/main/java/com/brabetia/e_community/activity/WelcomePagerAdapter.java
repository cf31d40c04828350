/*
 * Pages a fixed list of guide views for the welcome ViewPager, with no page titles. Each view is
 * attached to the container when it is instantiated and detached when it is destroyed.
 */
package com.brabetia.e_community.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class WelcomePagerAdapter extends PagerAdapter {
    final WelcomeActivity activity;
    private final ArrayList views;

    WelcomePagerAdapter(WelcomeActivity activity, ArrayList views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // An identity match holds because instantiateItem returns the same view it adds.
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) this.views.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // The PagerAdapter default reports POSITION_UNCHANGED, so pages already shown keep their
        // positions after notifyDataSetChanged.
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) this.views.get(position));
        return this.views.get(position);
    }
}
