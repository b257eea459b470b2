/*
 * Static wrappers over android.util.Log that write only while the public debug flag is true. The
 * overloads without a tag use "ZKIKCT". Callers still build their message strings even when
 * nothing is written.
 */
package com.gartelor.zkikct.utilstool;

import android.util.Log;

/**
 * The app's logger: writes to android.util.Log only while debug is set.
 */
public class ZKIKCT_Log {
    private static final String TAG = "ZKIKCT";
    /**
     * Checked on every call, so changing it at run time affects the next message.
     */
    public static boolean debug = false;

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (debug) Log.i(tag, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debug) Log.d(tag, msg);
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (debug) Log.w(tag, msg);
    }

    /**
     * The only overload that logs a Throwable with its stack trace.
     */
    public static void w(String tag, Throwable tr) {
        if (debug) Log.w(tag, tr);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (debug) Log.e(tag, msg);
    }
}
