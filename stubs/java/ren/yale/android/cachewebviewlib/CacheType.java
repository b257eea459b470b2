// Stand-in for the CacheWebView library: its cache modes.
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    NORMAL,
    FORCE
}
