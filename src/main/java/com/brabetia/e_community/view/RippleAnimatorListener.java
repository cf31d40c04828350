package com.brabetia.e_community.view;

/**
 * Keeps rippleView.animationRunning in step with the animator callbacks a and b.
 */
class RippleAnimatorListener implements com.c.a.a_2.a_3 {
    final RippleView rippleView;

    RippleAnimatorListener(RippleView rv) {
        rippleView = rv;
    }

    @Override
    public void a(com.c.a.a_2 animator) {
        rippleView.animationRunning = true;
    }

    @Override
    public void b(com.c.a.a_2 animator) {
        // Radius goes back to 0 before animationRunning is cleared.
        rippleView.setRadius(0);
        com.c.c.a_2.a(rippleView, 1.0f);
        rippleView.animationRunning = false;
    }

    @Override
    public void c(com.c.a.a_2 animator) {

    }

    @Override
    public void d(com.c.a.a_2 animator) {

    }
}
