/*
 * Shows a short toast through the application context of the given context, and does nothing when
 * that context is null.
 */
package com.quavavia.sdklib.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
