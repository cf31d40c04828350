/*
 * Holds back HomeFragment's delayed message 3 while a finger is on the view and restarts the
 * 10-second wait when the touch ends, so the message is not delivered during a touch.
 */
package com.brabetia.e_community.home;

import android.view.MotionEvent;
import android.view.View;

     class TouchTimerListener implements View.OnTouchListener {
        final HomeFragment owner;

        TouchTimerListener(HomeFragment fragment) {
            owner = fragment;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Touching down cancels the handler's pending message 3. Lifting, or a cancelled touch,
            // re-queues it after 10 seconds.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (owner.scrollHandler != null) {
                    owner.scrollHandler.removeMessages(3);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (owner.scrollHandler != null) {
                    // For example, a finger lifted at 2 s means message 3 arrives no sooner than
                    // 12 s.
                    owner.scrollHandler.sendEmptyMessageDelayed(3,
                            10000L);
                }
            }
            // Returning false leaves the event unconsumed, so the view still runs its own touch
            // handling.
            return false;
        }
    }
