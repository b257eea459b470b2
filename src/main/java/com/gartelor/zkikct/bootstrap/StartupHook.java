/*
 * A static attach() call that ignores its target and returns.
 */
package com.gartelor.zkikct.bootstrap;

public class StartupHook {
    public static void attach(Object target) {
    }
}
