/*
 * Wraps an X5 WebResourceRequest as an android.webkit.WebResourceRequest, so code written against
 * the platform interface can handle requests from the X5 view. Each getter forwards to the wrapped
 * request at the moment it is called; no values are taken at wrap time.
 */
package com.valsalor.web.sdk;

import android.net.Uri;

import java.util.Map;

/**
 * X5 的 WebResourceRequest 转为 android.webkit.WebResourceRequest
 */
public class WebResourceRequestAdapter {

    public static android.webkit.WebResourceRequest adapter(
            final com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        // A null request gives null instead of a wrapper whose getters would fail.
        if (request == null) return null;
        return new android.webkit.WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return request.getUrl();
            }

            @Override
            public boolean isForMainFrame() {
                return request.isForMainFrame();
            }

            @Override
            public boolean isRedirect() {
                return request.isRedirect();
            }

            @Override
            public boolean hasGesture() {
                return request.hasGesture();
            }

            @Override
            public String getMethod() {
                return request.getMethod();
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return request.getRequestHeaders();
            }
        };
    }
}
