// Stand-in for the CacheWebView library: decides which URLs the cache takes.
package ren.yale.android.cachewebviewlib;

public interface ResourceInterceptor {
    boolean interceptor(String url);
}
