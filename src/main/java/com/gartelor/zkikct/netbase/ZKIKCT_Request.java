/*
 * Holds one request's address, method, parameters, decryption flag and response handler, plus
 * state flags, and hands itself to a client to run. Setters return this for chaining. The client
 * calls onConnectStart and onConnectStop around the transport call, and these move the processing
 * and finished flags.
 */
package com.gartelor.zkikct.netbase;

import com.gartelor.zkikct.net.ZKIKCT_Req_ZKIKCT_Http_ZKIKCT_Method;

import java.util.HashMap;
import java.util.Map;

public class ZKIKCT_Request {
    protected Map<String, String> paramMap;
    /**
     * Each request builds its own client instance.
     */
    private ZKIKCT_Network_ZKIKCT_Client defaultClient = new ZKIKCT_OK_ZKIKCT_Http_ZKIKCT_Client();
    /**
     * Volatile because in async mode these flags are written on the connect thread and may be read
     * from other threads.
     */
    protected volatile boolean interrupted;
    protected volatile boolean finished;
    protected volatile boolean processing;
    protected String requestAddress;
    protected String requestMethod;
    protected ZKIKCT_Response response;
    protected Boolean isDecryption = false;

    public ZKIKCT_Request() {
        interrupted = false;
        finished = false;
        processing = false;
        paramMap = new HashMap<>();
        // POST is the method used when none is set.
        requestMethod = ZKIKCT_Req_ZKIKCT_Http_ZKIKCT_Method.POST;
    }

    public void connect() {
        defaultClient.connect(this);
    }

    public ZKIKCT_Request setRequestAddress(String address) {
        requestAddress = address;
        return this;
    }

    public ZKIKCT_Request setIsDecryption(Boolean isDecryption) {
        this.isDecryption = isDecryption;
        return this;
    }

    public ZKIKCT_Request addParam(String key, String value) {
        paramMap.put(key, value);
        return this;
    }

    public ZKIKCT_Request setResponse(ZKIKCT_Response response) {
        this.response = response;
        return this;
    }

    public ZKIKCT_Request setRequestMethod(String method) {
        requestMethod = method;
        return this;
    }


    public boolean isInterrupted() {
        return interrupted;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isProcessing() {
        return processing;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public String getRequestAddress() {
        return requestAddress;
    }

    /**
     * Returns the map itself, not a copy, so a caller's changes show up in the request.
     */
    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public Boolean getIsDecryption() {
        return isDecryption;
    }

    public ZKIKCT_Response getResponse() {
        return response;
    }

    /**
     * Clears all three flags; parameters, address and handler are kept.
     */
    public void reset() {
        interrupted = false;
        finished = false;
        processing = false;
    }

    /**
     * Only sets the flag; it does not stop a running thread.
     */
    public void interrupt() {
        interrupted = true;
    }

    protected void onConnectStart() {
        processing = true;
    }

    protected void onConnectStop() {
        processing = false;
        finished = true;
    }


}
