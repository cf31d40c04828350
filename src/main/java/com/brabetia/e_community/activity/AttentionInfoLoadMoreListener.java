/*
 * Handles a load-more request for AttentionInfoActivity by moving to the next page and requesting
 * it in load mode 2.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.pull_and_push.PullAndLoadListView;

class AttentionInfoLoadMoreListener implements PullAndLoadListView.OnLoadMoreListener {

    final AttentionInfoActivity activity;

    AttentionInfoLoadMoreListener(AttentionInfoActivity attentionInfoActivity) {
        activity = attentionInfoActivity;
    }

    @Override
    public void onLoadMore() {
        // The index is raised before requestPage, so the request fetches the following page: page
        // 1 becomes 2.
        activity.pageIndex = 1 + activity.pageIndex;
        activity.loadMode = 2;
        activity.requestPage();
    }
}
