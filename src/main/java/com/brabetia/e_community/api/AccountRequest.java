/*
 * Posts account operations to endpoints under the base URL, each tagged with its own request code,
 * and acts as its own RequestCallback so that code comes back with the reply. onStart and onFinish
 * show and close the loading dialog, and onSuccess picks a JSON handler by code through
 * ResponseDispatcher. Each handler reads callback and context straight from this object to report
 * to the caller, and the handlers call the callback without a null check.
 */
package com.brabetia.e_community.api;

import android.content.Context;
import android.widget.Toast;

import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.utils.HttpRequestUtil;
import com.brabetia.e_community.utils.ResponseDispatcher;

import java.util.Map;

import org.apache.http.Header;

/**
 * Sends account requests, and each method's code picks the response handler. Codes 1, 2, 4, 7, 10,
 * 11 and 12 pass the data through unparsed, code 3 extracts a qrcode, and codes 5, 6, 8 and 9 go to
 * SimpleResponseCallback.
 */
public class AccountRequest implements RequestCallback {
    /**
     * Package-private and read directly by the handler classes when a reply is processed.
     */
    ResultCallback<String> callback;
    private int lastRequestCode;
    private String lastRequestTag;
    /**
     * Used for the loading dialog and toasts here, and for toasts and exit broadcasts in the
     * handlers.
     */
    Context context;

    public AccountRequest(Context context) {
        this.context = context;
    }

    public ResultCallback<String> getCallback() {
        return this.callback;
    }

    public void setCallback(ResultCallback<String> callback) {
        this.callback = callback;
    }

    /**
     * Each request method posts the given params unchanged. The number passed here is the code
     * onSuccess switches on, so a new endpoint needs a matching case there or the default branch
     * drops its reply.
     */
    public void requestBalance(Map<String, String> params) {
        HttpRequestUtil.postWithLocation(String.valueOf(ApiUrls.baseUrl()) + "Base/balance", params, this, 1, 10000);
    }

    public void requestAccount(Map<String, String> params) {
        HttpRequestUtil.postWithLocation(String.valueOf(ApiUrls.baseUrl()) + "Base/account", params, this, 2, 10000);
    }

    public void requestQrcode(Map<String, String> params) {
        HttpRequestUtil.postWithLocation(String.valueOf(ApiUrls.baseUrl()) + "Base/qrcode", params, this, 3, 10000);
    }

    public void requestGuideCode(Map<String, String> params) {
        HttpRequestUtil.postWithLocation(String.valueOf(ApiUrls.baseUrl()) + "Base/guide_code", params, this, 4, 10000);
    }

    public void requestAdvice(Map<String, String> params) {
        HttpRequestUtil.postWithLocation(String.valueOf(ApiUrls.baseUrl()) + "Base/advice", params, this, 5, 10000);
    }

    public void requestMyAdvice(Map<String, String> params) {
        HttpRequestUtil.postWithLocation(String.valueOf(ApiUrls.baseUrl()) + "Base/myadvice", params, this, 6, 10000);
    }

    public void requestVersion(Map<String, String> params) {
        HttpRequestUtil.postWithLocation(String.valueOf(ApiUrls.baseUrl()) + "Base/version", params, this, 7, 10000);
    }

    public void requestNick(Map<String, String> params) {
        HttpRequestUtil.postWithLocation(String.valueOf(ApiUrls.baseUrl()) + "Base/nick", params, this, 8, 10000);
    }

    public void requestAddress(Map<String, String> params) {
        HttpRequestUtil.postWithLocation(String.valueOf(ApiUrls.baseUrl()) + "Base/address", params, this, 9, 10000);
    }

    public void requestPassword(Map<String, String> params) {
        HttpRequestUtil.postWithLocation(String.valueOf(ApiUrls.baseUrl()) + "Base/password", params, this, 10, 10000);
    }

    public void requestPayPassword(Map<String, String> params) {
        HttpRequestUtil.postWithLocation(String.valueOf(ApiUrls.baseUrl()) + "Base/paypassword", params, this, 11, 10000);
    }

    /**
     * Sends params and files through the upload helper instead of a post. Code 12 is still routed
     * like the plain post replies.
     */
    public void uploadHead(Map<String, String> params, Map<String, String> files) {
        HttpRequestUtil.uploadFiles(String.valueOf(ApiUrls.baseUrl()) + "Base/head", this, 12, params, files);
    }

    @Override // com.brabetia.e_community.api.RequestCallback
    public void onStart(int requestCode) {
        // Runs for every code, so every account request shows the loading dialog. The previous
        // dialog is closed before the new one opens.
        LoadingDialog.dismiss();
        LoadingDialog.showLoading(this.context, true, true);
    }

    @Override // com.brabetia.e_community.api.RequestCallback
    public void onSuccess(int requestCode, String content) {
        // Each handler gets this object and the request code, and reads callback and context from
        // it.
        switch (requestCode) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 10:
            case 11:
            case 12:
                ResponseDispatcher.dispatch(content, new RawResponseCallback(this, requestCode));
                return;
            case 3:
                ResponseDispatcher.dispatch(content, new QrcodeCallback(this, requestCode));
                return;
            case 5:
            case 6:
            case 8:
            case 9:
                ResponseDispatcher.dispatch(content, new SimpleResponseCallback(this, requestCode));
                return;
            // Unknown codes are ignored. No handler runs and the callback is not called.
            default:
                return;
        }
    }

    @Override // com.brabetia.e_community.api.RequestCallback
    public void onFinish(int requestCode) {
        // Closes the dialog opened in onStart, whatever the code.
        LoadingDialog.dismiss();
    }

    @Override // com.brabetia.e_community.api.RequestCallback
    public void onFailure(int requestCode, int error_code, Header[] headers, Throwable ex) {
        // Transport failures only show a long toast with a fixed message and do not call onError.
        // Callers hear only of failures that the server reports through the handlers.
        Toast.makeText(this.context, "无网络连接", Toast.LENGTH_LONG).show();
    }
}
