/*
 * Receives the outcome of LLSDK.initSDK as a RespCode and a message.
 */
package com.quavavia.sdklib.open;

public interface ILLSDKInitCallback {

    void onInitResponse(int code, String msg);
}
