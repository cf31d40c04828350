/*
 * Moves a floating window by the pointer's travel on each ACTION_MOVE, starting from the raw
 * position saved on ACTION_DOWN. The new x and y are clamped to the display with the view's own
 * size subtracted, applied with updateViewLayout, and the pointer position is saved as the base
 * for the next move. It mutates the layout params it was given, which are the same object the
 * window was added with.
 */
package com.brabetia.e_community.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class FloatingDragListener2 implements View.OnTouchListener {
    int lastRawX;
    int lastRawY;
    private final WindowManager.LayoutParams layoutParams;
    private final WindowManager windowManager;
    private final View targetView;

    FloatingDragListener2(WindowManager.LayoutParams lp, WindowManager wm, View tv) {
        layoutParams = lp;
        windowManager = wm;
        targetView = tv;
    }

    /**
     * The event is never consumed here, so the view still gets it in onTouchEvent.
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
                // The offset is the travel since the last handled event, giving incremental
                // motion.
                int xOffset = dx - lastRawX;
                int yOffset = dy - lastRawY;
                layoutParams.x += xOffset;
                layoutParams.y += yOffset;
                if (layoutParams.x < 0) {
                    layoutParams.x = 0;
                }
                if (layoutParams.y < 0) {
                    layoutParams.y = 0;
                }
                // An example on a 1920-pixel-high display with a 300-pixel view: y is limited to 0
                // through 1620. A view taller than the display ends up at the negative bound,
                // since this clamp runs last.
                int bottomBound = windowManager.getDefaultDisplay().getHeight() - targetView.getHeight();
                if (layoutParams.y > bottomBound) {
                    layoutParams.y = bottomBound;
                }
                int rightBound = windowManager.getDefaultDisplay().getWidth() - targetView.getWidth();
                if (layoutParams.x > rightBound) {
                    layoutParams.x = rightBound;
                }
                windowManager.updateViewLayout(targetView, layoutParams);
                // The pointer position is stored only after the layout update, so the next move
                // starts from here.
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;
        }
        return false;
    }
}
