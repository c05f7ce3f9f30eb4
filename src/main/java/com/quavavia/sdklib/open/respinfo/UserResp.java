/*
 * The signed-in user from LLServer.login, with a read-only uid and token, handed to
 * onLoginSuccess.
 */
package com.quavavia.sdklib.open.respinfo;

public class UserResp {
    private String uid;
    private String token;

    public UserResp(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
