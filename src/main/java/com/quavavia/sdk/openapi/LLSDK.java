/*
 * Singleton facade the game calls to init, log in, switch account, set role data, pay and exit.
 * Every call shares the fields below: the activity, the registered callback, the signed-in user
 * and the role. initSDK must run first, because it stores the activity that onExit later uses and
 * resolves the app id. login and pay go through LLServer and report through the ILLSDKCallback set
 * with setLLSDKCallback; pay needs an earlier login, and switchAccount clears the user. The
 * lifecycle hooks at the end do nothing.
 */
package com.quavavia.sdk.openapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import com.quavavia.sdklib.common.Constant.Constants;
import com.quavavia.sdklib.common.Constant.Constants.RespCode;
import com.quavavia.sdklib.common.Global;
import com.quavavia.sdklib.open.ILLSDKCallback;
import com.quavavia.sdklib.open.ILLSDKInitCallback;
import com.quavavia.sdklib.open.SDKBridge;
import com.quavavia.sdklib.open.reqinfo.OrderReq;
import com.quavavia.sdklib.open.reqinfo.RoleInfoReq;
import com.quavavia.sdklib.open.respinfo.UserResp;
import com.quavavia.sdklib.utils.StringUtils;
import com.quavavia.server.LLServer;

/**
 * 游戏 SDK 对外接口: 初始化、登录、切换账号、角色、支付、退出
 */
public class LLSDK {
    private Activity activity;
    private ILLSDKCallback callback;
    private UserResp user;
    private RoleInfoReq role;

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same fields.
     */
    private static final LLSDK instance = new LLSDK();

    private LLSDK() {
    }

    public static LLSDK getInstance() {
        return instance;
    }

    public void initSDK(Activity activity, ILLSDKInitCallback initCallback) {
        this.activity = activity;
        Global.setContext(activity.getApplicationContext());
        // An app id already set in Global wins; the manifest meta-data is read only when it is
        // null or empty.
        if (StringUtils.isEmpty(Global.getAppId())) {
            Global.setAppId(SDKBridge.get().getMetaData(Constants.LLSDK_APPID_KEY));
        }
        // Still empty after the manifest lookup, for example because getMetaData returned "" for
        // an absent key. Init then reports ERR_CONFIG and returns before setAppInit(true).
        if (StringUtils.isEmpty(Global.getAppId())) {
            initCallback.onInitResponse(RespCode.ERR_CONFIG, "no " + Constants.LLSDK_APPID_KEY);
            return;
        }
        Global.setAppInit(true);
        initCallback.onInitResponse(RespCode.SUCCESS, "init success");
    }

    public void setLLSDKCallback(ILLSDKCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity argument is not used; the user comes from LLServer.login and replaces any
     * earlier one.
     */
    public void login(Activity activity) {
        user = LLServer.login();
        // With no callback registered the user is still stored, but nobody is told.
        if (callback != null) callback.onLoginSuccess(user);
    }

    public void switchAccount() {
        user = null;
        if (callback != null) callback.onLogout();
    }

    public void setRoleData(RoleInfoReq roleInfoReq) {
        role = roleInfoReq;
    }

    public void pay(Activity activity, OrderReq orderReq) {
        // With no callback there is no way to report a result, so pay returns before it checks the
        // login or calls LLServer.
        if (callback == null) return;
        if (user == null) {
            callback.onPayFailure(RespCode.ERR_NO_LOGGED, "not logged in");
        } else if (LLServer.pay(user, role, orderReq)) {
            callback.onPayResponse();
        } else {
            callback.onPayFailure(RespCode.ERR_PAY_ORDER, "order not paid");
        }
    }

    public void onExit() {
        // Copied to a final local so that the listener finishes the activity that showed the
        // dialog, even if initSDK stores a different one later.
        final Activity current = activity;
        // A dialog cannot be shown on a null or finishing activity, so exit is skipped.
        if (current == null || current.isFinishing()) return;
        new AlertDialog.Builder(current)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        current.finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onRestart() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestory() {
    }
}
