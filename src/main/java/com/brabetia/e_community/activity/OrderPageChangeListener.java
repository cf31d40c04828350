/*
 * Keeps the order tabs' titles and data in step with the pager. Each change hides the load-more
 * footer, swaps the highlighted title, starts a load for the new tab and shows a loading dialog.
 * Tabs 0 to 3 load only while their page counter is at most 1 and their more flag is set, so each
 * loads its first page once.
 */
package com.brabetia.e_community.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.request.OrderLoader;
import com.brabetia.e_community.request.RequestParams;

class OrderPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyOrderActivity activity;

	OrderPageChangeListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		activity.loadMoreView.setVisibility(View.GONE);
		// Here currentPage still names the tab being left, which is why it is updated only at the
		// end.
		TextView preTextView = this.activity.titleViews
				.get(this.activity.currentPage);
		preTextView.setTextColor(this.activity.getResources().getColor(
				R.color.main_color));
		preTextView.setSelected(false);
		TextView currentTitle = this.activity.titleViews.get(arg0);
		currentTitle.setSelected(true);
		currentTitle.setTextColor(this.activity.getResources().getColor(
				R.color.white));
		switch (arg0) {
		case 0:
			if (this.activity.pageOrders <= 1 && this.activity.hasMoreOrders) {
				// The post-increment sends the current counter and then advances it: a counter of
				// 1 requests page 1 and leaves 2, so a later visit does not load again.
				this.activity.orderPresenter.loadMyGoods(1,
						this.activity.pageOrders++, this.activity.userType);
				LoadingDialog.showLoading(this.activity, false, false);
			}
			break;
		case 1:
			if (this.activity.pageRob <= 1 && this.activity.hasMoreRob) {
				// Each loader takes the page counter in a different argument position.
				this.activity.orderPresenter.loadRobOrders(
						this.activity.userType, 2, this.activity.pageRob++);
				LoadingDialog.showLoading(this.activity, false, false);
			}
			break;
		case 2:
			if (this.activity.pageCustomers <= 1
					&& this.activity.hasMoreCustomers) {
				this.activity.orderPresenter.loadMyGroup(
						this.activity.userType, 3,
						this.activity.pageCustomers++);
				LoadingDialog.showLoading(this.activity, false, false);
			}
			break;
		case 3:
			if (this.activity.pageCustomersSecond <= 1
					&& this.activity.hasMoreCustomersSecond) {
				this.activity.orderPresenter.loadMySecondOrders(
						4, this.activity.pageCustomersSecond++,
						this.activity.userType);
				LoadingDialog.showLoading(this.activity, false, false);
			}
			break;
		case 4:
			// Tab 4 has no guard and never advances pageHistory, so every visit repeats the same
			// page request.
			OrderLoader.loadList(this.activity,
					new RequestParams(this.activity.preferences)
							.buildPageParams(this.activity.pageHistory),
					this.activity.orderSecondAdapter);
			LoadingDialog.showLoading(this.activity, false, false);
		}
		this.activity.currentPage = arg0;
	}
}
