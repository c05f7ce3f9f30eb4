/*
 * Background service that downloads APK files. A start intent with intent_service_type 3 creates a
 * DownloadTask for intent_download_apk_url, registers it with the shared DownloadManager and
 * starts it under intent_download_apk_name; a URL that is already downloading is skipped. A
 * receiver that lives as long as the service passes download-result broadcasts to
 * DownloadManager.handleDownloadResult.
 */
package com.quavavia.sdklib.open;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.quavavia.sdklib.common.Constant.Constants;
import com.quavavia.sdklib.common.download.DownloadManager;
import com.quavavia.sdklib.common.download.DownloadTask;

/**
 * SDK 后台服务; intent_service_type 3: 下载 apk
 */
public class LLService extends Service {
    private BroadcastReceiver downloadReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                DownloadManager.getInstance().handleDownloadResult(context, intent);
            }
        };
        // Registered in onCreate and unregistered in onDestroy, so results are handled only while
        // the service exists.
        registerReceiver(downloadReceiver, new IntentFilter(Constants.ACTION_DOWNLOAD_APK_RESULT));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Guards against a null start intent; any other service type is ignored.
        if (intent != null && intent.getIntExtra("intent_service_type", 0) == 3) {
            String apkUrl = intent.getStringExtra("intent_download_apk_url");
            // The check comes before addTask, so a second start for the same URL does not create a
            // second task.
            if (!DownloadManager.getInstance().isDownloading(apkUrl)) {
                DownloadTask task = new DownloadTask(this);
                DownloadManager.getInstance().addTask(apkUrl, task);
                task.startDownload(apkUrl, intent.getStringExtra("intent_download_apk_name"));
            }
        }
        // If the process is killed, the system does not restart the service with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }
}
