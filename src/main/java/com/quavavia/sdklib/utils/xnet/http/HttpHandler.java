/*
 * Controls one request across the worker thread and the main thread. The worker calls sendLoading,
 * sendSuccess or sendFailure, and each posts to the main looper, where the callback runs. cancel
 * sets a volatile flag that the worker polls, and it posts onCancelled. On the main thread,
 * cancelled and finished decide delivery, so the callback sees at most one of onSuccess, onFailure
 * or onCancelled, and nothing after it.
 */
package com.quavavia.sdklib.utils.xnet.http;

import android.os.Handler;
import android.os.Looper;

import com.quavavia.sdklib.utils.xnet.http.callback.RequestCallBack;

/**
 * 一次请求的控制: 把后台线程的结果交给主线程的回调, 取消后不再交付
 */
public class HttpHandler<T> {
    private final RequestCallBack<T> callBack;
    /**
     * Bound to the main looper whatever thread constructs the handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile because the download thread polls it while another thread sets it.
     */
    private volatile boolean cancelled;
    private boolean finished; // 仅在主线程读写

    public HttpHandler(RequestCallBack<T> callBack) {
        this.callBack = callBack;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        // A repeated call returns here, so onCancelled is posted once.
        if (cancelled) return;
        cancelled = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // If success or failure was already delivered, onCancelled does not follow it.
                if (!finished) {
                    finished = true;
                    callBack.onCancelled();
                }
            }
        });
    }

    public void sendLoading(final long total, final long current) {
        deliver(false, new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, false);
            }
        });
    }

    public void sendSuccess(final ResponseInfo<T> responseInfo) {
        deliver(true, new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(responseInfo);
            }
        });
    }

    public void sendFailure(final HttpException error, final String msg) {
        deliver(true, new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }

    private void deliver(final boolean last, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the message runs, not when it is posted, so progress queued before
                // a cancel is dropped as well.
                if (cancelled || finished) return;
                // Progress passes false, so any number of progress calls may run; success or
                // failure sets finished to true and closes delivery.
                finished = last;
                callback.run();
            }
        });
    }
}
