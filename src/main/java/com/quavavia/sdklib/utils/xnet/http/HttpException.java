/*
 * The failure handed to RequestCallBack.onFailure, carrying either an HTTP status or the exception
 * that caused it.
 */
package com.quavavia.sdklib.utils.xnet.http;

public class HttpException extends Exception {
    private int exceptionCode; // HTTP 状态码, 网络异常时为 0

    public HttpException(int exceptionCode, String msg) {
        super(msg);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
