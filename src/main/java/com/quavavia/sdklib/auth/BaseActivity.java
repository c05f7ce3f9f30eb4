package com.quavavia.sdklib.auth;

import android.app.Activity;

/**
 * SDK 界面的基类
 */
public class BaseActivity extends Activity {
}
