/*
 * Pager adapter that reads the activity's pageViews list on every call, so the pager reflects that
 * list; each page's key is its view, added on instantiate and removed on destroy.
 */
package com.brabetia.e_community.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class VegetablePagerAdapter extends PagerAdapter{
	final ClassifyVegetableActivity activity;
	
	VegetablePagerAdapter(ClassifyVegetableActivity activity){
		this.activity=activity;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {


		// Identity comparison matches because instantiateItem returns the view itself.
		return view == object;
	}

	@Override
	public int getCount() {

		// Changing pageViews needs notifyDataSetChanged before the pager sees the new count.
		return activity.pageViews.size();
	}

	@Override
	public void destroyItem(android.view.View container, int position,
			Object object) {
		((ViewPager) container).removeView(activity.pageViews.get(position));
	}

	@Override
	public Object instantiateItem(android.view.View container,
			int position) {
		((ViewPager) container).addView(activity.pageViews.get(position));
		return activity.pageViews.get(position);
	}

}
