/*
 * Main-thread listener for one HttpHandler; only success and failure must be implemented.
 * onLoading receives total -1 when the size is unknown.
 */
package com.quavavia.sdklib.utils.xnet.http.callback;

import com.quavavia.sdklib.utils.xnet.http.HttpException;
import com.quavavia.sdklib.utils.xnet.http.ResponseInfo;

/**
 * 请求回调, 在主线程调用
 */
public abstract class RequestCallBack<T> {

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);

    public void onCancelled() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }
}
