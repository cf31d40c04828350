/*
 * Shows a short toast for HomeFragment. It first cancels the one held in owner.toast, so a new
 * message replaces the old one instead of waiting behind it.
 */
package com.brabetia.e_community.home;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final HomeFragment owner;
    private final String message;

    ToastRunnable(HomeFragment fragment, String message) {
        owner = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        if (owner.toast != null) {
            owner.toast.cancel();
            owner.toast = null;
        }
        owner.toast = Toast.makeText(owner.activity, message,
                Toast.LENGTH_SHORT);
        owner.toast.show();
    }
}
