package com.brabetia.e_community.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.brabetia.e_community.utils.CardFlipAnimation;

/**
 * A click handler that starts a card flip on WalletActivity's cardLayout, but only while
 * activity.animating is true. Which half-turn runs depends on activity.frontSide. Each animation
 * is handed a new CardFlipStartListener from the activity.
 */
class WalletFlipClickListener implements View.OnClickListener {

    final WalletActivity activity;

    WalletFlipClickListener(WalletActivity walletActivity) {
        activity = walletActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.animating) {
            RelativeLayout layout = activity.cardLayout;
            // Integer division happens before the float conversion, so an odd width of 301 gives a
            // center of 150.0.
            float centerX = layout.getWidth() / 2;
            float centerY = layout.getHeight() / 2;
            if (activity.frontSide) {
                // From the front, the card turns 0 to 90 degrees around its center at depth 310
                // over 500 ms; fillAfter keeps it edge-on once the animation ends.
                CardFlipAnimation animation = new CardFlipAnimation(0F, 90F, centerX, centerY, 310F, true);
                animation.setDuration(500L);
                animation.setFillAfter(true);
                animation.setAnimationListener(activity.new CardFlipStartListener());
                layout.startAnimation(animation);
            } else {
                // From the back, the card turns from 360 to 270 degrees, the mirror of the front's
                // turn, with the same center, depth and timing.
                CardFlipAnimation backAnimation = new CardFlipAnimation(360F, 270F, centerX, centerY, 310F, true);
                backAnimation.setDuration(500L);
                backAnimation.setFillAfter(true);
                backAnimation.setAnimationListener(activity.new CardFlipStartListener());
                layout.startAnimation(backAnimation);
            }
        }
    }
}
