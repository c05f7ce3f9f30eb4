/*
 * Results LLSDK reports to the game: login, logout after switchAccount, and the payment outcome.
 */
package com.quavavia.sdklib.open;

import com.quavavia.sdklib.open.respinfo.UserResp;

public interface ILLSDKCallback {

    void onLoginSuccess(UserResp userResp);

    void onLoginFailure(int code, String msg);

    void onLogout();

    void onPayResponse();

    void onPayFailure(int code, String msg);
}
