/*
 * Carries the result of a finished request, such as the downloaded File, to onSuccess.
 */
package com.quavavia.sdklib.utils.xnet.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
