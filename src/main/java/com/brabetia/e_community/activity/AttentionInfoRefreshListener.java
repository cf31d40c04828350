/*
 * Pull-to-refresh listener that resets paging to page 1 in load mode 1 and requests it again, so a
 * failed reply leaves pageIndex as it is.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.pull_and_push.refresh.RefreshListener;

class AttentionInfoRefreshListener implements RefreshListener{
	
	final AttentionInfoActivity attentionInfo;
	AttentionInfoRefreshListener(AttentionInfoActivity attentionInfo){
		super();
		this.attentionInfo = attentionInfo;
	}

	@Override
	public void onRefresh() {
		attentionInfo.pageIndex = 1;
		attentionInfo.loadMode = 1;
		attentionInfo.requestPage();
	}
}
