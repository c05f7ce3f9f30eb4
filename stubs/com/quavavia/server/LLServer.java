/*
 * Stand-in for the platform's account and order server (its sign-in and billing service), which is not
 * rebuilt here. Sign-in answers a guest account with a fresh uid and token; an order is checked against the
 * token that was handed out and answers unpaid, unless a test's own call setPaid(true) set orders paid.
 */
package com.quavavia.server;

import com.quavavia.sdklib.open.reqinfo.OrderReq;
import com.quavavia.sdklib.open.reqinfo.RoleInfoReq;
import com.quavavia.sdklib.open.respinfo.UserResp;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LLServer {
    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, String> tokens = new HashMap<String, String>(); // uid -> token
    private static boolean paid;

    public static synchronized UserResp login() {
        String uid = "guest_" + UUID.randomUUID().toString().replace("-", "");
        String token = new BigInteger(130, random).toString(32);
        tokens.put(uid, token);
        return new UserResp(uid, token);
    }

    public static synchronized boolean pay(UserResp user, RoleInfoReq role, OrderReq order) {
        return paid && user != null && user.getToken().equals(tokens.get(user.getUid()));
    }

    /** Only tests call this. */
    public static synchronized void setPaid(boolean paid) {
        LLServer.paid = paid;
    }
}
