/*
 * Callback that reports progress with status, type and message, then completion.
 */
package com.brabetia.e_community.utils;

public interface StatusCallback {
    public abstract void onProgress(int progress,int Status,int type,String msg);

    public abstract void onComplete();
}
