/*
 * Sets up a request whose result is sorted into a success or a failure callback. The superclass
 * constructor runs first and adds device fields. This constructor then sets the method, decryption
 * flag and address and copies the caller's parameters. The response handler it installs turns each
 * result code into a call to onCommOKHttpRequestSuccess or onCommOKHttpRequestFailed.
 */
package com.gartelor.zkikct.netbase;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ZKIKCT_Comm_ZKIKCT_OK_ZKIKCT_Http_ZKIKCT_Request extends ZKIKCT_Net_ZKIKCT_Request_ZKIKCT_Utils {
    public ZKIKCT_Comm_ZKIKCT_OK_ZKIKCT_Http_ZKIKCT_Request(String url, String method, Boolean isDecry, Map<String, String> param) {
        setRequestMethod(method);
        setIsDecryption(isDecry);
        setRequestAddress(url);
        // A null map adds nothing; a caller key that matches a device key, such as country,
        // overwrites the device value because the map keeps one value per key.
        if (param != null) {
            for (Map.Entry<String, String> entity : param.entrySet()) {
                addParam(entity.getKey(), entity.getValue());
            }
        }
        setResponse(new ZKIKCT_Response() {
            @Override
            public void onResponse(Result result) throws JSONException {
                int code = result.getCode();
                JSONObject response = result.getData();
                // Code 0 is success, and the data object is handed on without checks.
                if (code == ZKIKCT_Network_ZKIKCT_Code.NO_ERROR) {
                    //请求成功
                    onCommOKHttpRequestSuccess(response);
                } else {
                    String msg =null;
                    // Codes 1 to 6 get a fixed local message and a null response; for example,
                    // code 2 leads to onCommOKHttpRequestFailed(2, null, getStr1002()).
                    if (code == ZKIKCT_Network_ZKIKCT_Code.NETWORK_NOT_AVAILABLE) {
                        //网络连接错误
                        onCommOKHttpRequestFailed(code, null, ZKIKCT_Network_ZKIKCT_Code_ZKIKCT_Msg.getStr1001());
                    } else if (code == ZKIKCT_Network_ZKIKCT_Code.NETWORK_TIMED_OUT) {
                        onCommOKHttpRequestFailed(code, null, ZKIKCT_Network_ZKIKCT_Code_ZKIKCT_Msg.getStr1002());
                    } else if (code == ZKIKCT_Network_ZKIKCT_Code.UNKNOWN_SERVER_ERROR) {
                        onCommOKHttpRequestFailed(code, null, ZKIKCT_Network_ZKIKCT_Code_ZKIKCT_Msg.getStr1003());
                    } else if (code == ZKIKCT_Network_ZKIKCT_Code.UNKNOWN_HOST_ERROR) {
                        onCommOKHttpRequestFailed(code, null, ZKIKCT_Network_ZKIKCT_Code_ZKIKCT_Msg.getStr1004());
                    } else if (code == ZKIKCT_Network_ZKIKCT_Code.UNKNOWN_IO_ERROR) {
                        onCommOKHttpRequestFailed(code, null, ZKIKCT_Network_ZKIKCT_Code_ZKIKCT_Msg.getStr1005());
                    } else if (code == ZKIKCT_Network_ZKIKCT_Code.SERVER_ERROR) {
                        onCommOKHttpRequestFailed(code, null, ZKIKCT_Network_ZKIKCT_Code_ZKIKCT_Msg.getStr1006());
                    } else {
                        // Any other code is treated as a server result: msg comes from the
                        // response's msg field when present and otherwise stays null; if getString
                        // fails, the stack trace is printed and msg stays null.
                        if (response != null&&response.has("msg")) {
                            try {
                                msg = response.getString("msg");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        onCommOKHttpRequestFailed(code, response, msg);
                    }

                }
            }
        });
    }

    protected abstract void onCommOKHttpRequestSuccess(JSONObject response) throws JSONException;

    protected abstract void onCommOKHttpRequestFailed(int code, JSONObject response, String msg) throws JSONException;
}
