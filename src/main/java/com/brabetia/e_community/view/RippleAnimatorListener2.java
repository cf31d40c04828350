/*
 * Mirrors a ripple animation's lifecycle on a RippleView. Start raises the animationRunning flag.
 * End drops the radius to zero, makes the view fully opaque again, and then clears the flag.
 * Cancel and repeat do nothing.
 */
package com.brabetia.e_community.view;

/**
 * Same behaviour as RippleAnimatorListener: onAnimationStart sets animationRunning, onAnimationEnd resets it.
 */
class RippleAnimatorListener2 implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final RippleView rippleView;

    RippleAnimatorListener2(RippleView ripplerView) {
        rippleView = ripplerView;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        rippleView.animationRunning = true;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // The visual reset comes first so the flag goes false only after the view is back to its
        // idle look.
        rippleView.setRadius(0);
        com.nineoldandroids.view.ViewHelper.setAlpha(rippleView, 1.0f);
        rippleView.animationRunning = false;
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

    }
}
