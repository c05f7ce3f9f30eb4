/*
 * Builds an X5 WebResourceResponse from a platform response, field for field. A response written
 * for android.webkit can then be returned when the X5 view intercepts a request.
 */
package com.valsalor.web.sdk;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

/**
 * android.webkit.WebResourceResponse 转为 X5 的 WebResourceResponse; null 时由 WebView 自己加载
 */
public class WebResourceResponseAdapter {

    public static WebResourceResponse adapter(android.webkit.WebResourceResponse response) {
        if (response == null) return null;
        return new WebResourceResponse(response.getMimeType(), response.getEncoding(),
                response.getStatusCode(), response.getReasonPhrase(),
                response.getResponseHeaders(), response.getData());
    }
}
