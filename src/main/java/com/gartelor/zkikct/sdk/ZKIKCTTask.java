/*
 * A single instance owns a Handler bound to the main looper. start creates it, and it must run
 * before getHandler or delayTask, which otherwise see null. Because the main looper is named
 * explicitly, start can be called from any thread. Calling start again replaces the handler, and
 * work already posted to the old one still runs on the same looper.
 */
package com.gartelor.zkikct.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the app's posted work (toasts, WebView calls, delayed retries) on the main thread.
 */
public class ZKIKCTTask {
    private static final ZKIKCTTask instance = new ZKIKCTTask();
    private Handler handler;

    public interface DelayListener {
        void end();
    }

    public static ZKIKCTTask getInstance() {
        return instance;
    }

    public void start() {
        handler = new Handler(Looper.getMainLooper());
    }

    public Handler getHandler() {
        // Returns null until start has run.
        return handler;
    }

    /**
     * Throws NullPointerException at once if start has not run.
     */
    public void delayTask(int seconds, final DelayListener listener) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread; a null listener fails here, when the delay expires, not
                // when posted.
                listener.end();
            }
        }, seconds * 1000L);
    }
}
