/*
 * Offers begin() and finish() calls whose bodies perform no work.
 */
package com.gartelor.zkikct.bootstrap;

public class StartupAnalytics {
    public void begin() {
    }

    public void finish() {
    }
}
