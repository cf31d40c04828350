/*
 * Infinite-scroll listener for ContactActivity's phone-book list. An idle stop on the last row,
 * for example last visible index 19 of 20 rows, loads the next page through loadPhoneBookPage.
 */
package com.brabetia.e_community.activity;

import android.widget.AbsListView;

class ContactScrollListener implements AbsListView.OnScrollListener {
    final ContactActivity activity;

    ContactScrollListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 当不滚动时
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 判断是否滚动到底部
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                // This guard is set here but never cleared in this class, so later pages load only
                // after loadingMore is reset elsewhere.
                if (!activity.loadingMore) {
                    activity.page++;
                    activity.loadingMore = true;
                    activity.loadPhoneBookPage();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
