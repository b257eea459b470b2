/*
 * Constant HTTP method names; ZKIKCT_Request defaults to POST.
 */
package com.gartelor.zkikct.net;

public interface ZKIKCT_Req_ZKIKCT_Http_ZKIKCT_Method {
    String GET = "GET";
    String POST = "POST";
}
