/*
 * Plain holder for order fields, each initialised to an empty string. Of these, the payment
 * request reads only safeCode.
 */
package com.gartelor.zkikct.sdk;

class ZKIKCT_Pay_ZKIKCT_Viral_ZKIKCT_Model {
    public String safeCode;
    public String currency;
    public String preorderToken;
    public String orderToken;
    public String pre;

    public ZKIKCT_Pay_ZKIKCT_Viral_ZKIKCT_Model() {
        safeCode = "";
        currency = "";
        preorderToken = "";
        orderToken = "";
        pre = "";
    }

}
