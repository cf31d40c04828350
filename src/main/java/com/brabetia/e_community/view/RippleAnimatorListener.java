/*
 * Tracks whether a RippleView's animation is in progress. When the animation ends, it also
 * restores the view to zero radius and full opacity, so the next ripple starts from a clean state.
 */
package com.brabetia.e_community.view;

/**
 * Keeps rippleView.animationRunning in step with the animator callbacks onAnimationStart and onAnimationEnd.
 */
class RippleAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final RippleView rippleView;

    RippleAnimatorListener(RippleView rv) {
        rippleView = rv;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        rippleView.animationRunning = true;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // Radius and alpha are reset before animationRunning is cleared, so anything that waits on
        // the flag sees a view that is already restored.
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
