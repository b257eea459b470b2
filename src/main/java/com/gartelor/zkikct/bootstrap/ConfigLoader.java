/*
 * A static load() entry point whose body performs no work.
 */
package com.gartelor.zkikct.bootstrap;

public class ConfigLoader {
    public static void load() {
    }
}
