/*
 * Tracks APK downloads in one shared instance, keyed by download URL, and turns each task's state
 * changes into toasts, a progress notification and finally the system installer. startDownload
 * only asks LLService to begin a download, and tasks enter the map through addTask. Each
 * DownloadTask broadcast carries its URL and is passed to handleDownloadResult, which looks up the
 * task and acts on its state. Notifications share one lazily built manager and builder, with the
 * URL's hashCode as the id, so a later state can cancel the progress notification.
 */
package com.quavavia.sdklib.common.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.quavavia.sdklib.open.LLFileProvider;
import com.quavavia.sdklib.open.LLService;
import com.quavavia.sdklib.utils.LLLog;
import com.quavavia.sdklib.utils.StringUtils;
import com.quavavia.sdklib.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * apk的下载控制类
 */
public class DownloadManager {
    private final String logTag = getClass().getSimpleName();
    private NotificationManager notificationManager;
    private Notification.Builder notificationBuilder;
    /**
     * Keys are download URLs, the same value DownloadTask puts in its result broadcast and
     * cancelDownload passes in.
     */
    private Map<String, DownloadTask> tasks;

    private DownloadManager() {
        tasks = new HashMap<String, DownloadTask>();
    }

    /**
     * Holder idiom: the instance is built when getInstance first loads this class, and class
     * initialization makes sure only one is created.
     */
    private static class InstanceHolder {
        private static final DownloadManager instance = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * True only for a task in state 6 (downloading); any other outcome, including an unknown key
     * or a finished, failed or paused task, also removes the key, so a later addTask for the same
     * URL can register a new task.
     */
    public boolean isDownloading(String taskKey) {//不在下载中的任务会被移除
        boolean downloading = false;
        if (!StringUtils.isEmpty(taskKey) && tasks != null) {
            if (tasks.containsKey(taskKey)) {
                DownloadTask task = tasks.get(taskKey);
                downloading = task != null && task.getState() == 6;
            }
            if (!downloading) {
                removeTask(taskKey);
            }
        }
        return downloading;
    }

    public void addTask(String taskKey, DownloadTask task) {
        if (!StringUtils.isEmpty(taskKey) && tasks != null) {
            // The first task registered for a key wins; a second addTask with the same key is
            // ignored rather than replacing it.
            if (!tasks.containsKey(taskKey)) {
                tasks.put(taskKey, task);
            }
        }
    }

    public DownloadTask getTask(String taskKey) {
        DownloadTask task = null;
        if (!StringUtils.isEmpty(taskKey)
                && tasks != null && tasks.containsKey(taskKey)) {
            task = tasks.get(taskKey);
        }
        return task;
    }

    public void removeTask(String taskKey) {
        if (!StringUtils.isEmpty(taskKey)
                && tasks != null && tasks.containsKey(taskKey)) {
            tasks.remove(taskKey);
        }
    }

    public void startDownload(Context context, String apkUrl, String fileName) {
        // Sends service type 3 with the URL and file name as extras; no task is created or
        // registered here.
        context.startService(new Intent(context, LLService.class)
                .putExtra("intent_service_type", 3)
                .putExtra("intent_download_apk_url", apkUrl)
                .putExtra("intent_download_apk_name", fileName));
    }

    public void cancelDownload(String apkUrl) {
        if (!StringUtils.isEmpty(apkUrl)) {
            DownloadTask task = getTask(apkUrl);
            if (task != null) {
                // cancel sets state 3 first, so the broadcast that follows is handled as a pause
                // rather than a cancel.
                task.cancel();
            }
        }
    }

    public void installApk(Context context, String apkUrl, String fileName, String apkPackageName) {
        if (!StringUtils.isEmpty(fileName)) {
            LLLog.e(logTag,"sssss "+apkPackageName);
            // Only names ending in .apk, in any letter case, are handled; other names do nothing.
            if (fileName.toLowerCase(Locale.CHINA).endsWith(".apk")) {
                try {
                    // If the package is installed, its launcher activity opens instead of a
                    // reinstall; when no launch intent exists or the start fails, the exception
                    // sends control to the saved file below.
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(apkPackageName);
                    context.startActivity(launchIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Looks for the file under the same name in the download folder; a null folder
                    // means it could not be created, and nothing is shown.
                    File downloadDir = getDownloadDir();
                    if (downloadDir != null) {
                        File file = new File(downloadDir, fileName);
                        if (file.exists()) {
                            openApkInstaller(context, file);
                        } else {
                            ToastUtils.showToast(context,"安装包不存在,请重新下载");
                        }
                    }
                }
            }
        }
    }

    public File getDownloadDir() {
        // Resolves to LLSDK/cache/download under external storage and creates any missing folders;
        // null is returned only when mkdirs fails.
        File downloadDir = new File(Environment.getExternalStorageDirectory(),
                new StringBuffer().append("LLSDK").append(File.separator).append("cache")
                        .append(File.separator).append("download").toString());
        boolean result = true;
        if (!downloadDir.exists()) {
            result = downloadDir.mkdirs();
        }
        return result ? downloadDir : null;
    }

    public void handleDownloadResult(Context context, Intent intent) {
        if (intent != null) {
            String downloadUrl = intent.getStringExtra("intent_download_apk_url");
            // A missing or unknown URL gives no task, and the broadcast is ignored; states come
            // from DownloadTask: 1 done, 3 paused, 4 failed, 5 restart, 6 downloading.
            DownloadTask task = getTask(downloadUrl);
            if (task != null) {
                int apkFlag = task.getApkFlag();
                switch (task.getState()) {
                    case 1: // 下载完成
                        if (notificationManager != null) {
                            // Uses the same id as showProgressNotification, so this removes that
                            // URL's progress notification; the manager is null if no progress was
                            // ever shown.
                            notificationManager.cancel(downloadUrl.hashCode());
                        }
                        // Only files named .apk are passed to the installer; other downloads just
                        // finish.
                        if (apkFlag == 1) {
                            ToastUtils.showToast(context,"下载完成,开始安装");
                            openApkInstaller(context, task.getTargetFile());
                        }
                        break;
                    case 2: // 取消
                        if (notificationManager != null) {
                            notificationManager.cancel(downloadUrl.hashCode());
                        }
                        ToastUtils.showToast(context,"取消下载");
                        break;
                    case 3: // 暂停
                        if (notificationManager != null) {
                            notificationManager.cancel(downloadUrl.hashCode());
                        }
                        ToastUtils.showToast(context,"暂停下载");
                        break;
                    case 4: // 失败
                        if (notificationManager != null) {
                            notificationManager.cancel(downloadUrl.hashCode());
                        }
                        ToastUtils.showToast(context,"下载失败，请检查网络状态");
                        break;
                    case 5: // 覆盖下载
                        ToastUtils.showToast(context,"覆盖下载");
                        File targetFile = task.getTargetFile();
                        // State 5 comes from HTTP 416 (range not satisfiable), so the local file
                        // is deleted and the same task downloads again from scratch under the same
                        // name.
                        if (targetFile.exists()) {
                            targetFile.delete();
                        }
                        task.startDownload(downloadUrl, targetFile.getName());
                        break;
                    case 6: // 下载中
                        showProgressNotification(context, downloadUrl, task.getLoadedSize(),
                                task.getTotalSize(), task.getProgressText());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void openApkInstaller(Context context, File targetFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri data;
            // From Android N on, file URIs cannot be passed to other apps, so a content URI from
            // the file provider is used with read permission granted; its authority must match the
            // provider declared for this package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data = LLFileProvider.getUriForFile(context,
                        context.getPackageName() + ".llsdk_fileprovider",
                        targetFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                data = Uri.fromFile(targetFile);
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context,"安装失败");
        }
    }

    private void showProgressNotification(Context context, String downloadUrl,
                                          int loadedSize, int totalSize, String progressText) {
        // The manager, channel and builder are built on the first progress event only, then reused
        // for every download and update.
        if (notificationManager == null) {
            notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android O and later, notifications need a channel, so the builder and a
                // low-importance channel share the id llsdk_download1.
                notificationBuilder = new Notification.Builder(context,"llsdk_download1");
                NotificationChannel mChannel = new NotificationChannel("llsdk_download1", "llsdk_download1_desc", NotificationManager.IMPORTANCE_LOW);
                mChannel.setDescription("llsdk_download1_desc");
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.BLUE);// 闪灯
                mChannel.enableVibration(true); // 震动
                 mChannel.setVibrationPattern(new long[]{
                       100,
                       200,
                       300,
                       400,
                       500,
                       400,
                       300,
                       200,
                       400
               });
                notificationManager.createNotificationChannel(mChannel);
            } else {
                notificationBuilder = new Notification.Builder(context);
            }
            notificationBuilder.setContentTitle("下载游戏中").setTicker("游戏下载中")
                    .setOngoing(true).setWhen(System.currentTimeMillis());
            notificationBuilder.setSmallIcon(context.getApplicationInfo().icon);
        }
        // Divides as double, so 512 of 2048 bytes gives 25%; a total of 0 does not throw, and 0 of
        // 0 yields NaN, which the int cast turns into 0.
        String progress = (int) ((loadedSize * 1.0 / totalSize) * 100) + "%";
        notificationBuilder.setContentText(new StringBuffer().append(progressText)
                .append(" ").append(progress))
                .setProgress(totalSize, loadedSize, false);
        // build() exists from Jelly Bean on; older versions fall back to getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            notificationManager.notify(downloadUrl.hashCode(), notificationBuilder.build());
        }else {
            notificationManager.notify(downloadUrl.hashCode(), notificationBuilder.getNotification());
        }

    }
}
