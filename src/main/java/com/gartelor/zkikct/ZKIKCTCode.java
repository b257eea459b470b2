/*
 * Static helpers that MainActivity calls between its startup, network and init steps; each one
 * calls classes from the bootstrap, handlers and warmup packages, and no state is kept here.
 */
package com.gartelor.zkikct;

import com.gartelor.zkikct.warmup.WebviewWarmup;
import com.gartelor.zkikct.handlers.WifiOnceHandler;
import com.gartelor.zkikct.handlers.NetSdkInitializer;
import com.gartelor.zkikct.handlers.WifiEventLogger;
import com.gartelor.zkikct.handlers.NetworkErrorReporter;
import com.gartelor.zkikct.handlers.NetworkRetryHandler;
import com.gartelor.zkikct.handlers.UsageTracker;
import com.gartelor.zkikct.handlers.AdIdReporter;
import com.gartelor.zkikct.handlers.InitResponseParser;
import com.gartelor.zkikct.handlers.WebviewSetup;
import com.gartelor.zkikct.bootstrap.StartupAnalytics;
import com.gartelor.zkikct.bootstrap.StartupHook;
import com.gartelor.zkikct.bootstrap.ConfigLoader;
import com.gartelor.zkikct.bootstrap.InitResponseLogger;

public class ZKIKCTCode {
    /**
     * Attaches StartupHook with null, then runs begin and finish on a new StartupAnalytics, in
     * that order.
     */
    public static void code1() {
        StartupHook.attach(null);
        StartupAnalytics startupAnalytics = new StartupAnalytics();
        startupAnalytics.begin();
        startupAnalytics.finish();
    }

    public static void code2() {
        ConfigLoader.load();
    }

    /**
     * Calls initialize twice, then configure with null.
     */
    public static void code3() {
        NetSdkInitializer.initialize();
        NetSdkInitializer.initialize();
        NetSdkInitializer.configure(null);
    }

    /**
     * Only builds instances without keeping them; any effect comes from their constructors, as in
     * code5 to code9.
     */
    public static void code4() {
        new WifiOnceHandler();
        new WifiEventLogger();
        new NetSdkInitializer();
        new UsageTracker();
    }

    public static void code5() {
        new NetworkErrorReporter();
        new NetworkRetryHandler();
    }

    public static void code6() {
        new AdIdReporter();
        new UsageTracker();
    }

    public static void code7() {
        new InitResponseLogger();
    }

    public static void code8() {
        new InitResponseParser();
    }

    public static void code9() {
        new WebviewSetup();
        new WebviewWarmup();
    }
}
