package com.gartelor.zkikct.sdk;

/**
 * What the page's bridge hands on: a payment to start, or an error code to call back with.
 */
public interface ZKIKCT_Android_ZKIKCT_JS_ZKIKCT_Protocol {
    void HGAndroidJSProtocolGPayAction(ZKIKCT_Pay_ZKIKCT_Viral_ZKIKCT_Model model);

    void HGAndroidJSProtocolExceAction(String code);

    void HGAndroidJSProtocolExceCustomEventErrorResultAction(String s);
}
