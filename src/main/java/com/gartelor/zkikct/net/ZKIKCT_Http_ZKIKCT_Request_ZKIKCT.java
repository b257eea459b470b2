/*
 * Wraps a request object built from the URL, method and parameter map, and forwards its failure
 * and success callbacks to two abstract hooks that subclasses implement.
 */
package com.gartelor.zkikct.net;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

public abstract  class ZKIKCT_Http_ZKIKCT_Request_ZKIKCT {


    public ZKIKCT_Http_ZKIKCT_Request_ZKIKCT(String method, String url, Map<String, ?> map) {
        // The argument order here is url then method, the reverse of this constructor's own
        // parameters; the created object is not kept in a field.
        new ZKIKCT_On_ZKIKCT_OK_ZKIKCT_Http_ZKIKCT_Request(url, method, map) {
            @Override
            protected void onOKRequestFailed(Call call) {
                onHttpRequestOnFailed();
            }

            @Override
            protected void onOKRequestSuccess(Call call, Response response) throws IOException, JSONException {
                onHttpRequestOnSuccess(response);

            }
        };
    }

    protected abstract void onHttpRequestOnFailed();

    protected abstract void onHttpRequestOnSuccess(Response response) throws IOException, JSONException;


}
