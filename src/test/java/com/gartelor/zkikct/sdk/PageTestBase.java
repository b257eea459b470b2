package com.gartelor.zkikct.sdk;

import static org.robolectric.Shadows.shadowOf;

import com.gartelor.zkikct.AppTestBase;

/** Reaches the bridge that the app gives the page as yWdMessage. */
public abstract class PageTestBase extends AppTestBase {

    protected ZKIKCT_Web_ZKIKCT_New_ZKIKCT_Class.ZKIKCT_Android_ZKIKCT_JS page() {
        return (ZKIKCT_Web_ZKIKCT_New_ZKIKCT_Class.ZKIKCT_Android_ZKIKCT_JS) shadowOf(webView).getJavascriptInterface("yWdMessage");
    }
}
