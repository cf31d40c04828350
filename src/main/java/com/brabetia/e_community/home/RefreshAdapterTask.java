/*
 * Posted to the UI thread by GoodsLoadCallback to redraw the home goods list after the pictures
 * change.
 */
package com.brabetia.e_community.home;

class RefreshAdapterTask implements Runnable{
    final GoodsLoadCallback owner;

    RefreshAdapterTask(GoodsLoadCallback loadCallback) {
        owner = loadCallback;
    }

    @Override
    public void run() {
        owner.owner.goodsAdapter.notifyDataSetChanged();
    }
}
