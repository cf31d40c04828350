/*
 * Moves the seller gallery back and forth on a timer: each message with code 3 shifts the
 * selection one place and queues the next step 10 seconds later. The chain stops once the
 * fragment's handler, gallery or gallery adapter is missing when a step arrives.
 */
package com.brabetia.e_community.home;

import android.os.Handler;
import android.os.Message;

class HomeScrollHandler extends Handler {

    /**
     * Direction flag that flips when the new position passes either end; with 5 items, stepping
     * forward to 4 (above 5 minus 2) sets it, and stepping back to 0 clears it.
     */
    private boolean reverse;
    final HomeFragment fragment;

    HomeScrollHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 3) {
            // 推荐商家GALLERY,循环显示商家
            if (fragment.sellerGallery != null && fragment.scrollHandler != null &&
                    fragment.sellerGallery.getAdapter() != null) {
                // 计算循环数量
                fragment.galleryPosition = fragment.sellerGallery.getSelectedItemPosition();
                int calIndex = fragment.sellerGallery.getAdapter().getCount();

                if (reverse) {
                    fragment.galleryPosition--;
                } else {
                    fragment.galleryPosition++;
                }
                //到达两端时改变滚动方向
                if (fragment.galleryPosition < 1) {
                    reverse = false;
                } else if (fragment.galleryPosition > calIndex - 2) {
                    reverse = true;
                }
                fragment.sellerGallery.setSelection(fragment.galleryPosition);
                fragment.scrollHandler.sendEmptyMessageDelayed(3, 10000L);
            }
        }
    }
}
