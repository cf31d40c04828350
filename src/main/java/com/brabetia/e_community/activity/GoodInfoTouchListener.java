/*
 * Touch handler for GoodInfo's draggable cart icon. Down stores the start point and time on the
 * activity. Move repositions the icon up-left of the finger and clamps it to the display. Up
 * treats a quick, short gesture as a tap that opens the shopping cart, and every event is
 * consumed.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import com.brabetia.e_community.R;
import com.brabetia.e_community.utils.ViewBounds;

class GoodInfoTouchListener implements View.OnTouchListener {
    final GoodInfo activity;
    private final Display display;

    GoodInfoTouchListener(GoodInfo activity, Display display) {
        this.activity = activity;
        this.display = display;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point and time are kept on the activity so that ACTION_UP can measure
                // how long and how far the gesture went.
                activity.pendingFlagU = (int) event.getRawX();
                activity.pendingFlagV = (int) event.getRawY();
                activity.lastUpdateTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE: {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                // Example with a 90x90 icon and the finger at (500, 800): left 500-90+30=440, top
                // 800-135-30=635, right 530, bottom 725. The box keeps the icon's width, and its
                // height for a square icon.
                int left = x - activity.cartIcon.getWidth() + activity.cartIcon.getWidth() / 3;
                int top = y - (int) (activity.cartIcon.getHeight() * 1.5) - activity.cartIcon.getWidth() / 3;
                int right = x + activity.cartIcon.getWidth() / 3;
                int bottom = y - activity.cartIcon.getHeight() / 2 - activity.cartIcon.getWidth() / 3;

                // 限制左右
                if (left <= 0) {
                    left = 0;
                    right = activity.cartIcon.getWidth();
                }
                if (right >= display.getWidth()) {
                    right = display.getWidth();
                    left = right - activity.cartIcon.getWidth();
                }

                // 限制上下
                if (top <= 1) {
                    top = 1;
                    bottom = activity.cartIcon.getHeight() + 1;
                }
                if (bottom >= display.getHeight() - activity.cartIcon.getHeight() * 1.3) {
                    bottom = (int) (display.getHeight() - activity.cartIcon.getHeight() * 1.3);
                    top = bottom - activity.cartIcon.getHeight();
                }

                ViewBounds.setBoundsAndLayout(left, top, right, bottom, activity.cartIcon);
                break;
            }
            case MotionEvent.ACTION_UP:
                float endX = event.getRawX();
                float endY = event.getRawY();
                // A tap is a release within 200 ms of the down event and less than 30 px from the
                // start point. Anything slower or farther counts as a drag and opens nothing.
                if (System.currentTimeMillis() - activity.lastUpdateTime < 200) {
                    double distance = Math.sqrt(Math.abs(activity.pendingFlagU - endX) * Math.abs(activity.pendingFlagU - endX) + Math.abs(activity.pendingFlagV - endY) * Math.abs(activity.pendingFlagV - endY));
                    if (distance < 30.0) {
                        // The cart screen opens on a tap only while addToCartEnabled is set.
                        if (activity.addToCartEnabled) {
                            Intent intent = new Intent(activity, MyShopingCartActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.in_from_right,
                                    R.anim.out_to_left);
                        }
                    }
                }
                break;
        }
        // Returning true consumes every event, so move and up keep arriving here and the view gets
        // no separate click.
        return true;
    }
}
