/*
 * Pager adapter over a fixed list of prepared views: each page's key object is the view itself,
 * added to the pager on instantiate and removed on destroy.
 */
package com.brabetia.e_community.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class PicturePagerAdapter extends PagerAdapter{

	final CirclePicturesShowActivity activity;
	private final ArrayList<View> views;
	
	PicturePagerAdapter(CirclePicturesShowActivity activity,ArrayList<View> views){
		this.activity=activity;
		this.views=views;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {

		// Identity comparison matches because instantiateItem returns the view itself as the key.
		return view == object;
	}

	@Override
	public int getCount() {
		// The count follows the held list, so a change to that list needs notifyDataSetChanged
		// before the pager sees it.
		return views.size();
	}

	@Override
	public void destroyItem(android.view.View container, int position,
			Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(android.view.View container,
			int position) {
		((ViewPager) container).addView(views.get(position));
		return views.get(position);
	}
	
}
