/*
 * Pager adapter over a fixed list of page views, where each page's key object is its own view.
 */
package com.brabetia.e_community.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class OrderPagerAdapter extends PagerAdapter {
	final MyOrderActivity activity;
	private final ArrayList views;

	OrderPagerAdapter(MyOrderActivity activity, ArrayList views) {
		this.activity = activity;
		this.views = views;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The keys are the views themselves, so an identity check is enough.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view is only detached, and the list keeps it for reuse.
		container.removeView((View)views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view must be detached before it is added again, because Android refuses a child that
		// already has a parent.
		container.addView((View) this.views.get(position));
		return this.views.get(position);
	}

	@Override
	public int getCount() {
		return this.views.size();
	}
}
