/*
 * Scroll listener that records the last visible row on every scroll. When scrolling stops on the
 * last post row and more pages exist, it loads the next page and shows the progress bar.
 */
package com.brabetia.e_community.activity;

import android.view.View;
import android.widget.AbsListView;

class MyContentScrollListener implements AbsListView.OnScrollListener {
    final MyContentActivity activity;

    MyContentScrollListener(MyContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Because of the one-row offset, the last post sits at row posts.size(); with 10 posts
        // that is row 10.
        int lastItemId = activity.posts.size() - 1 + 1; // 数据集最后一项的id
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && (activity.lastVisiblePosition == lastItemId) && activity.hasMore) {
            activity.loadNextPage();
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first row 5 with 6 rows visible gives last visible row 10.
        activity.lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
    }
}
