package com.brabetia.e_community.view;

/**
 * Same behaviour as RippleAnimatorListener: a sets animationRunning, b resets it.
 */
class RippleAnimatorListener2 implements com.c.a.a_2.a_3 {
    final RippleView rippleView;

    RippleAnimatorListener2(RippleView ripplerView) {
        rippleView = ripplerView;
    }

    @Override
    public void a(com.c.a.a_2 animator) {
        rippleView.animationRunning = true;
    }

    @Override
    public void b(com.c.a.a_2 animator) {
        // Resets the radius to 0 first, then clears the running flag.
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
