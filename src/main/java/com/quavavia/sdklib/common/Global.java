/*
 * Keeps process-wide SDK state in static fields: the Context, app and channel ids, SDK flag,
 * version, current screen size, and the init and floating-view flags. Values are written through
 * setters and read back through getters anywhere in the SDK, and nothing is validated. Until a
 * setter runs, its getter returns null, 0 or false.
 */
package com.quavavia.sdklib.common;

import android.content.Context;

/**
 * 游戏全局变量
 */
public class Global {
    /**
     * Null until setContext runs, which getPackageName guards against.
     */
    private static Context mContext;
    private static String appid;  //游戏应用id
    private static String channelId;  //渠道Id
    private static String sdkFlag;   //SDK标识
    private static int verCode;//版本号
    private static String verName; //版本名
    private static int realScreenHeight; //游戏当前运行状态的屏幕高度
    private static int realScreenWidth; //游戏当前运行状态的屏幕宽度
    /**
     * False until setAppInit(true) is called; nothing in this class sets it on its own.
     */
    private static boolean appInit; //是否已初始化
    private static boolean floatingPOpen; //悬浮窗是否打开

    public static void setContext(Context context) {
        mContext = context;
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getPackageName() {
        // Returns an empty string rather than throwing when no Context has been set yet.
        return getContext() == null ? "" : getContext().getPackageName();
    }

    public static String getAppId() {
        return appid;
    }

    public static void setAppId(String appid) {
        Global.appid = appid;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static void setChannelId(String channelId) {
        Global.channelId = channelId;
    }

    public static String getSdkFlag() {
        return sdkFlag;
    }

    public static void setSdkFlag(String sdkFlag) {
        Global.sdkFlag = sdkFlag;
    }

    public static int getVerCode() {
        return verCode;
    }

    public static void setVerCode(int verCode) {
        Global.verCode = verCode;
    }

    public static String getVerName() {
        return verName;
    }

    public static void setVerName(String verName) {
        Global.verName = verName;
    }

    public static int getRealScreenHeight() {
        return realScreenHeight;
    }

    public static void setRealScreenHeight(int realScreenHeight) {
        Global.realScreenHeight = realScreenHeight;
    }

    public static int getRealScreenWidth() {
        return realScreenWidth;
    }

    public static void setRealScreenWidth(int realScreenWidth) {

        Global.realScreenWidth = realScreenWidth;
    }


    public static boolean isAppInit() {
        return appInit;
    }

    public static void setAppInit(boolean appInit) {
        Global.appInit = appInit;
    }

    public static boolean isFloatingPOpen() {
        return floatingPOpen;
    }

    public static void setFloatingPOpen(boolean floatingPOpen) {
        Global.floatingPOpen = floatingPOpen;
    }


    /**
     * Private, so the class is used only through its static members.
     */
    private Global() {
    }
}
