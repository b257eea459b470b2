/*
 * Static initialize() and configure() calls; neither body performs any work.
 */
package com.gartelor.zkikct.handlers;

public class NetSdkInitializer {
    public static void initialize() {
    }

    public static void configure(Object config) {
    }
}
