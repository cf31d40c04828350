/*
 * Scroll listener for CustomersActivity. When scrolling stops on the last row and the activity
 * still reports more data, it shows the load-more footer and requests the next page.
 */
package com.brabetia.e_community.activity;

import android.view.View;
import android.widget.AbsListView;

class CustomersScrollListener implements AbsListView.OnScrollListener {
    final CustomersActivity activity;

    CustomersScrollListener(CustomersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 當不滾動時
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 判斷是否滾動到底部
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                // 加載更多功能的代碼
                if (activity.hasMore) {
                    // Nothing here blocks a repeat request, so each idle stop at the bottom calls
                    // loadNextPage again for as long as hasMore stays true.
                    activity.loadMoreView.setVisibility(View.VISIBLE);
                    activity.loadNextPage();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
