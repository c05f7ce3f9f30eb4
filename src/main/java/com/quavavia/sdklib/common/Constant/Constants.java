/*
 * Gathers the SDK's shared static constants: version and configuration keys, default channel
 * values, broadcast actions and intent extra names for the APK download and pay-plugin flows,
 * preference keys, pay mode codes, result codes and resource type names. Nothing here holds state,
 * and the download classes send and match ACTION_DOWNLOAD_APK_RESULT to report each change in a
 * task's state.
 */
package com.quavavia.sdklib.common.Constant;

public class Constants {
    public static final String SDK_VERSION = "3.1.2"; // 游戏 SDK版本号
    public static final String SIGN_KEY = "YOUR_SIGN_KEY"; //游戏 校验秘钥
    public static final String PWD_KEY = "YOUR_PWD_KEY"; // 游戏 加密秘钥
    public static final String LLSDK_APPID_KEY = "LL_APPID"; // 游戏 id标记
    public static final String DEFAULT_LLSDKCL = "1"; // 游戏 默认渠道id
    public static final String DEFAULT_LLSDKFG = "DEFAULT"; // 游戏 默认渠道标记

    public static final String ACTION__RESULT = "com.valsalor.android.download.apk.ACTION_RESULT";
    /**
     * Holds the same string as ACTION__RESULT, so either name matches the same broadcast;
     * DownloadTask sends it with the task URL as its only extra.
     */
    public static final String ACTION_DOWNLOAD_APK_RESULT = "com.valsalor.android.download.apk.ACTION_RESULT";
    public static final String SP_FIRST_START = "sp_llsdk_first_start"; // 游戏  第一次首次启动游戏
    public static final String SP_ALREADY_LOGGED = "sp_llsdk_already_logged"; // 游戏  已经登陆
    public static final String SP_FLOATINGVIEW_TIME = "sp_llsdk_floatingview_time"; // 游戏  悬浮窗显示时间

    public static final String PLUGIN_P_PAG = "com.valsalor.android.paysdk.plugin"; //插件识别标记
    public static final String PLUGIN_P_SHOW_MAIN_VIEW = "com.valsalor.android.paysdk.plugin.TransactActivity"; //插件显示界面类名
    public static final String ACTION_PLUGIN_P_VIEW = "com.valsalor.android.paysdk.plugin.ACTION_P"; //插件显示
    public static final String ACTION_PLUGIN_P_RESULT = "com.valsalor.android.paysdk.plugin.ACTION_P_RESULT"; //插件返回
    public static final String INTENT_PLUGIN_P_STATUS = "llplugin_p_status"; //插件 返回状态
    public static final String INTENT_PLUGIN_P_MSG = "llplugin_p_msg"; //插件 返回消息
    public static final int PLUGIN_P_CALLBACK_SUCCESS = 1; // 插件回调成功值
    public static final int PLUGIN_P_CALLBACK_FAILED = 2; // 插件回调失败值


    /**
     * 支持的支付方式
     */
    public static int[] PlyMode = {
            Constants.PAY_MODE_H5,
            Constants.PAY_MODE_YYB
    };

    /**
     * 支付相关-支付方式
     */
    public static final int PAY_MODE_H5 = 1;  // h5 支付
    /**
     * Both pay modes are compile-time constants, so PlyMode above is filled with 1 and 3 even
     * though it is declared before them.
     */
    public static final int PAY_MODE_YYB = 3; // 应用宝支付


    /**
     * Result codes grouped by value: SUCCESS is 1, the small codes and 99 report local failures,
     * 101 to 109 report token, account, SMS and platform verification errors, and 201 reports a
     * pay order error.
     */
    public interface RespCode {
        int ERR_FAIL = 99;   // 失败
        int ERR_PARAM = 2;   // 参数异常
        int ERR_VERIFY_FAIL = 3;   // 开放平台返回错误编码
        int ERR_VERIFY_NUM = 109;   // 开放平台返回错误编码
        int ERR_CONFIG = 10;   // 配置异常
        int ERR_NETWORK = 11;   // 网络异常
        int ERR_NO_LOGGED = 12;   // 未登录
        int ERR_LOGGED = 13;   // 已登陆
        int ERR_PAY_MODE = 15;   // 不支持的支付渠道方式

        int SUCCESS = 1;   // 成功
        int ERR_TOKEN = 101;   // token，失败
        int ERR_TOKEN_OVERDUE = 102;   // token，过期
        int ERR_ACCOUNT_EXIST = 103;   //账号，已经存在
        int ERR_CHANNEL = 104;   // 渠道编码，异常
        int ERR_ACCOUNT_PWD = 105;   // 账号密码，错误
        int ERR_ACCOUNT_NO_EXIST = 106;   // 账号，不存在
        int ERR_BIND_ACCOUNT_PHONE_EXIST = 107;   // 绑定手机号，已经存在
        int ERR_SMS_SEND = 108;   // 请求发送手机验证码，失败
        int ERR_PAY_ORDER = 201;   // 支付订单出错
    }

    /**
     * Values are Android resource type names, such as layout or drawable.
     */
    public interface ResId {
        String RES_TYPE_ID = "id";
        String RES_TYPE_DRAWABLE = "drawable";
        String RES_TYPE_ANIM = "anim";
        String RES_TYPE_STYLE = "style";
        String RES_TYPE_LAYOUT = "layout";
        String RES_TYPE_COLOR = "color";
        String RES_TYPE_STRING = "string";
    }
}
