/*
 * Restarts the attention list from page 1 on pull-to-refresh. It resets the paging fields, empties
 * the list being shown, redraws its adapter and then calls requestPage.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.pull_and_push.PullToRefreshView;

/**
 * 加载刷新监听事件
 */
class AttentionRefreshListener implements PullToRefreshView.RefreshListener {
    final AttentionInfoActivity activity;

    AttentionRefreshListener(AttentionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.pageIndex = 1;
        this.activity.loadMode = 1;
        // listType 1 selects focusList, and every other value clears fansList. The adapter is
        // notified only if it has been created.
        if (this.activity.listType == 1) {
            this.activity.focusList.clear();
            if (this.activity.focusAdapter != null)
                this.activity.focusAdapter.notifyDataSetChanged();
        } else {
            this.activity.fansList.clear();
            if (this.activity.fansAdapter != null)
                this.activity.fansAdapter.notifyDataSetChanged();
        }
        this.activity.requestPage();
    }
}
