/*
 * Downloads a URL to a file on a new thread and reports through an HttpHandler, which passes
 * progress, success and failure to the callback on the main thread. download returns the handler
 * at once so the caller can cancel, and transfer checks for cancellation between chunks. With
 * autoResume, an existing file is continued with a Range request and appended to when the server
 * answers 206. An answer of 200 rewrites the file from the start.
 */
package com.quavavia.sdklib.utils.xnet;

import com.quavavia.sdklib.utils.xnet.http.HttpException;
import com.quavavia.sdklib.utils.xnet.http.HttpHandler;
import com.quavavia.sdklib.utils.xnet.http.ResponseInfo;
import com.quavavia.sdklib.utils.xnet.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP 下载: 传输在后台线程, 回调在主线程
 */
public class XHttpUtils {

    public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
                                      boolean autoRename, RequestCallBack<File> callBack) {
        // Created before the thread starts and returned at once, so the caller holds it while the
        // transfer runs.
        final HttpHandler<File> handler = new HttpHandler<File>(callBack);
        new Thread(new Runnable() {
            @Override
            public void run() {
                transfer(handler, url, new File(target), autoResume);
            }
        }, "XHttpUtils-download").start();
        return handler;
    }

    private void transfer(HttpHandler<File> handler, String url, File file, boolean autoResume) {
        HttpURLConnection conn = null;
        try {
            // The resume point is the length of the existing file: 1000 bytes on disk gives the
            // header "bytes=1000-". It is 0 when autoResume is off or no regular file exists.
            long start = autoResume && file.isFile() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int status = conn.getResponseCode();
            // Only 200 and 206 carry the body. Any other status, including 416 for a range past
            // the end, ends the request as a failure carrying that status.
            if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL) {
                handler.sendFailure(new HttpException(status, conn.getResponseMessage()), conn.getResponseMessage());
                return;
            }
            if (status == HttpURLConnection.HTTP_OK) {
                start = 0; // 服务器不支持断点续传, 重写文件
            }
            long length = conn.getContentLength();
            // On a 206, Content-Length counts only the remaining bytes, so the offset is added:
            // 1000 bytes on disk plus 64536 sent gives 65536. total is -1 when the length is
            // unknown.
            long total = length < 0 ? -1 : start + length;
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            InputStream in = conn.getInputStream();
            // The stream appends only when start is still above 0, so a 200 reply truncates any
            // partial file.
            OutputStream out = new FileOutputStream(file, start > 0);
            try {
                byte[] buffer = new byte[8192];
                long current = start;
                int read;
                // Cancellation is checked before each read, so a cancelled download stops after
                // the chunk in hand and leaves the partial file on disk. sendSuccess is still
                // called afterwards, but HttpHandler drops it once cancelled.
                while (!handler.isCancelled() && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    // One progress message is posted per chunk of at most 8192 bytes.
                    handler.sendLoading(total, current);
                }
            } finally {
                // Closing in finally releases the file and the stream even when a read or write
                // throws.
                out.close();
                in.close();
            }
            handler.sendSuccess(new ResponseInfo<File>(file));
        } catch (IOException e) {
            // Network and file errors become a failure whose HttpException code stays 0.
            handler.sendFailure(new HttpException(e), e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
