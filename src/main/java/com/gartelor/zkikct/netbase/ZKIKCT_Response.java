package com.gartelor.zkikct.netbase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives a request's outcome: a ZKIKCT_Network_ZKIKCT_Code or the server's code, and the body.
 */
public interface ZKIKCT_Response {
    void onResponse(Result result) throws JSONException;

    class Result {
        private final int code;
        private final JSONObject data;

        public Result(int code, JSONObject data) {
            this.code = code;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public JSONObject getData() {
            return data;
        }
    }
}
