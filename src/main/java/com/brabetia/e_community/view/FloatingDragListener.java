/*
 * Lets a view added to the WindowManager be dragged with a finger. ACTION_DOWN records the raw
 * pointer position. Each ACTION_MOVE adds the pointer's travel since the last event to the
 * window's x and y, keeps the window on the display, pushes the new position with updateViewLayout
 * and records the pointer again. The layout params object is shared with whoever added the window,
 * so the listener moves that window directly.
 */
package com.brabetia.e_community.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class FloatingDragListener implements View.OnTouchListener {
    int lastRawX;
    int lastRawY;
    private final WindowManager.LayoutParams layoutParams;
    private final WindowManager windowManager;
    private final View targetView;

    FloatingDragListener(WindowManager.LayoutParams lp, WindowManager wm, View tv) {
        layoutParams = lp;
        windowManager = wm;
        targetView = tv;
    }

    /**
     * Returning false leaves the event unconsumed, so the view's own onTouchEvent still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX();
                int dy = (int) event.getRawY();
                int xOffset = dx - lastRawX;
                int yOffset = dy - lastRawY;
                // The delta is measured from the previous event, not from ACTION_DOWN, because
                // lastRawX and lastRawY are refreshed after every move.
                layoutParams.x += xOffset;
                layoutParams.y += yOffset;
                if (layoutParams.x < 0) {
                    layoutParams.x = 0;
                }
                // The low clamp runs before the high clamp, so if the view is larger than the
                // display the upper bound wins and the position can go negative.
                if (layoutParams.y < 0) {
                    layoutParams.y = 0;
                }
                int bottomBound = windowManager.getDefaultDisplay().getHeight() - targetView.getHeight();
                if (layoutParams.y > bottomBound) {
                    layoutParams.y = bottomBound;
                }
                // The window is kept inside the display width, for example x stays within 0 to 880
                // for a 1080-pixel display and a 200-pixel view.
                int rightBound = windowManager.getDefaultDisplay().getWidth() - targetView.getWidth();
                if (layoutParams.x > rightBound) {
                    layoutParams.x = rightBound;
                }
                windowManager.updateViewLayout(targetView, layoutParams);
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;
        }
        return false;
    }
}
