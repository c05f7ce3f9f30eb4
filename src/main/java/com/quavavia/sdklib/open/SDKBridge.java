/*
 * Singleton that reads application meta-data from the manifest through the context held in Global;
 * getWGU is getMetaData for the LL_WGU key. Every path that finds nothing returns "" instead of
 * null, so callers test the result with StringUtils.isEmpty.
 */
package com.quavavia.sdklib.open;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.quavavia.sdklib.common.Global;

/**
 * 读取游戏在 manifest 中的配置
 */
public class SDKBridge {
    private static final String WGU_KEY = "LL_WGU"; // 网页游戏地址

    private static final SDKBridge instance = new SDKBridge();

    private SDKBridge() {
    }

    public static SDKBridge get() {
        return instance;
    }

    public String getWGU() {
        return getMetaData(WGU_KEY);
    }

    /**
     * application 的 meta-data, 没有时为空串
     */
    public String getMetaData(String key) {
        Context context = Global.getContext();
        // Nothing can be read before initSDK has stored the context in Global.
        if (context == null) return "";
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // String.valueOf also turns meta-data that is not a string into text; an integer app
            // id of 1001 becomes "1001".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
