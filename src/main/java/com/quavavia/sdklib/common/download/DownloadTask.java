/*
 * Runs one HTTP download into the shared download folder and reports every change by broadcasting
 * ACTION_DOWNLOAD_APK_RESULT with its URL. Each callback sets state before broadcasting, so
 * whoever handles the broadcast reads the current state, sizes and file through the getters.
 * cancel sets its own state and stops the request.
 */
package com.quavavia.sdklib.common.download;

import android.content.Context;
import android.content.Intent;

import com.quavavia.sdklib.common.Constant.Constants;
import com.quavavia.sdklib.utils.FileUtils;
import com.quavavia.sdklib.utils.LLLog;
import com.quavavia.sdklib.utils.StringUtils;
import com.quavavia.sdklib.utils.xnet.XHttpUtils;
import com.quavavia.sdklib.utils.xnet.http.HttpException;
import com.quavavia.sdklib.utils.xnet.http.HttpHandler;
import com.quavavia.sdklib.utils.xnet.http.ResponseInfo;
import com.quavavia.sdklib.utils.xnet.http.callback.RequestCallBack;

import java.io.File;
import java.util.Locale;

/**
 * 单个任务的下载
 */
public class DownloadTask {

    private final String logTag = getClass().getSimpleName();
    private Context context;
    /**
     * 0 until the first callback; then 1 done, 3 paused, 4 failed, 5 restart needed, 6
     * downloading.
     */
    private int state;
    private HttpHandler<File> httpHandler;
    private File targetFile;
    private String url;
    private int totalSize;
    private int loadedSize;
    /**
     * Set to 1 when the file name ends in .apk and never cleared, so later downloads by the same
     * task keep it.
     */
    private int apkFlag;

    /**
     * 实例化时传入当前上下文 context 来处理和该任务相关的操作
     */
    public DownloadTask(Context context) {
        this.context = context;
    }

    public void startDownload(String downloadUrl, String downloadFileName) {
        File downloadDir = DownloadManager.getInstance().getDownloadDir();
        // If the folder cannot be made, nothing is stored or started and no broadcast is sent.
        if (downloadDir != null) {
            url = downloadUrl;
            try {
                if (downloadFileName.toLowerCase(Locale.CHINA).endsWith(".apk")) {
                    apkFlag = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            targetFile = new File(downloadDir, downloadFileName);
            startHttpDownload();
        }
    }

    private void startHttpDownload() {
        httpHandler = new XHttpUtils().download(url, targetFile.getAbsolutePath(),
                true, false, new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        LLLog.e(logTag, "[LLSDK]-download task success");
                        state = 1; // 下载完成
                        sendResultBroadcast();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        state = 4; // 失败
                        if (error != null) {
                            LLLog.e(logTag, "[LLSDK]-download task failure " + error.getExceptionCode());
                            // 416 is HTTP range not satisfiable; state 5 asks the handler to
                            // delete the file and start again.
                            if (error.getExceptionCode() == 416) {
                                state = 5; // 覆盖下载
                            }
                        }
                        sendResultBroadcast();
                    }

                    @Override
                    public void onCancelled() {
                        LLLog.e(logTag, "[LLSDK]-download task cancel");
                        // State is left as it was, so after cancel() this reports 3.
                        sendResultBroadcast();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        state = 6; // 下载中
                        // Sizes are kept as int from the long values the callback supplies.
                        totalSize = (int) total;
                        loadedSize = (int) current;
                        sendResultBroadcast();
                    }
                });
    }

    private void sendResultBroadcast() {
        if (context != null) {
            // Only the URL travels in the broadcast; the handler must find this task under that
            // URL in DownloadManager, so the task needs to be added with its URL as key.
            context.sendBroadcast(new Intent(Constants.ACTION_DOWNLOAD_APK_RESULT)
                    .putExtra("intent_download_apk_url", url));
        }
    }

    public String getProgressText() {
        String completeSize = FileUtils.FormatFileSizeSuffix(loadedSize);
        String totalSize = FileUtils.FormatFileSizeSuffix(this.totalSize);
        return new StringBuffer().append(completeSize).append("/").append(totalSize).toString();
    }

    public File getTargetFile() {
        return targetFile;
    }

    public String getBaseName() {
        String baseName = "";
        if (targetFile != null) {
            baseName = targetFile.getName();
            if (!StringUtils.isEmpty(baseName)) {
                if (baseName.contains(".")) {
                    // Strips only the last extension: game.v2.apk gives game.v2, a name without a
                    // dot stays whole, and a missing file gives an empty string.
                    baseName = baseName.substring(0, baseName.lastIndexOf("."));
                }
            }
        }
        return baseName;
    }

    public int getApkFlag() {
        return apkFlag;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public int getLoadedSize() {
        return loadedSize;
    }

    public int getState() {
        return state;
    }

    public void cancel() {
        // State is set before cancelling, so the broadcast from the cancel callback reports a
        // pause; before any download starts, only the state changes.
        state = 3; // 暂停
        if (httpHandler != null) {
            httpHandler.cancel();
        }
    }
}
