/*
 * Runs each non-null entry of the activity's pendingRunnables in list order. CustomersRefreshTask
 * posts this runnable to the UI thread, so all of them run there.
 */
package com.brabetia.e_community.activity;

class CustomersUiRunnable implements Runnable {
    final CustomersRefreshTask task;

    CustomersUiRunnable(CustomersRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        for (Runnable r : task.activity.pendingRunnables) {
            if (r != null) {
                r.run();
            }
        }
    }
}
