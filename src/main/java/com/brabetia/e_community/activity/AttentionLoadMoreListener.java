/*
 * Asks the attention activity for the next page when the list view reports load-more. It advances
 * pageIndex and sets loadMode to 2 before requestPage runs.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.pull_and_push.PullAndLoadListView;

class AttentionLoadMoreListener implements PullAndLoadListView.OnLoadMoreListener {
    final AttentionInfoActivity activity;

    AttentionLoadMoreListener(AttentionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.pageIndex++;
        this.activity.loadMode = 2;
        this.activity.requestPage();
    }
}
