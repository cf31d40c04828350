/*
 * Turns HTTP callbacks into Android Handler messages. Start, success and failure each post a
 * Message whose what field holds a code, and whose obj holds the body text or the Throwable.
 */
package com.brabetia.e_community.utils;

import android.os.Handler;
import android.os.Message;

import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.http.AsyncResponseHandler;

import org.apache.http.Header;

class HandlerResponseHandler extends AsyncResponseHandler {

    private final Handler handler;
    HandlerResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(int code, String content) {
        Message message = Message.obtain();
        message.what = code;
        message.obj = content;
        // A null handler makes each callback do nothing, except that a failure still dismisses the
        // loading dialog.
        if(handler != null)
            handler.sendMessage(message);
    }

    @Override
    public void onFailure(int code, Header headers[], byte responseBody[], Throwable throwable) {
        Message message = Message.obtain();
        message.what = code;
        message.obj = throwable;
        if(handler != null)
            handler.sendMessage(message);
        LoadingDialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Message message = Message.obtain();
        // Start posts the fixed code 100, while success and failure pass on the code they receive.
        message.what = 100;
        if(handler != null)
            handler.sendMessage(message);
    }
}
