/*
 * Paging scroll listener for the local contact list. When a scroll comes to rest on the last row,
 * it asks the activity for the next page, unless a load is already marked as running.
 */
package com.brabetia.e_community.activity;

import android.widget.AbsListView;

/**
 * Runs the same bottom-of-list check as ContactScrollListener, but advances localPage and reloads
 * through loadLocalContacts instead.
 */
class ContactPagingScrollListener implements AbsListView.OnScrollListener {
    final ContactActivity activity;

    ContactPagingScrollListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 当不滚动时
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 判断是否滚动到底部
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                //加载更多功能的代码
                if (!activity.loading) {
                    // The page is advanced and loading is set before the call. Until something
                    // else clears loading, further idle stops at the bottom do nothing, so a
                    // second request for the same page cannot start.
                    activity.localPage++;
                    activity.loading = true;
                    activity.loadLocalContacts();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
