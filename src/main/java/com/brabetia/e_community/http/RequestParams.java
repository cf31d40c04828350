package com.brabetia.e_community.http;

/**
 * Form parameters for ApiHttpClient, sent UTF-8 encoded.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
