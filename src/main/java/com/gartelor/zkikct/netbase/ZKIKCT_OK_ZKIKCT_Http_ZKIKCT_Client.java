/*
 * _connect runs a request synchronously: it checks connectivity, sends with a blocking execute,
 * and maps each outcome to a Result that goes to the request's own ZKIKCT_Response. The HTTP
 * request is built by the async class's static buildRequest, so both clients encode GET and form
 * fields identically. Because execute blocks, _connect must run off the main thread, where Android
 * rejects network access. isNetworkAvailable needs ZKIKCT_Device_ZKIKCT_Info.init to have stored a
 * context first.
 */
package com.gartelor.zkikct.netbase;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.gartelor.zkikct.net.ZKIKCT_On_ZKIKCT_OK_ZKIKCT_Http_ZKIKCT_Request;
import com.gartelor.zkikct.utilstool.ZKIKCT_Device_ZKIKCT_Info;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a ZKIKCT_Request with OkHttp and hands its response the outcome as a Result.
 */
public class ZKIKCT_OK_ZKIKCT_Http_ZKIKCT_Client extends ZKIKCT_Network_ZKIKCT_Client {
    private static final String TAG = "OKHttpClient";
    /**
     * Each of the three timeouts is REQUEST_TIMEDOUT milliseconds and applies on its own, so one
     * request can take longer in total than a single timeout.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(REQUEST_TIMEDOUT, TimeUnit.MILLISECONDS)
            .readTimeout(REQUEST_TIMEDOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(REQUEST_TIMEDOUT, TimeUnit.MILLISECONDS)
            .build();

    /**
     * Left empty, so starting a connection adds no work in this client.
     */
    @Override
    protected void onConnectStart(ZKIKCT_Request request) {
    }

    @Override
    protected void onConnectStop(ZKIKCT_Request request) {
    }

    @Override
    protected void _connect(ZKIKCT_Request request) {
        ZKIKCT_Response.Result result;
        // When offline no call is made and the response gets NETWORK_NOT_AVAILABLE with no data.
        if (!isNetworkAvailable()) {
            result = new ZKIKCT_Response.Result(ZKIKCT_Network_ZKIKCT_Code.NETWORK_NOT_AVAILABLE, null);
        } else {
            result = send(request);
        }
        // Only JSONException from the response handler is caught; it goes to android.util.Log, so
        // it is logged even when ZKIKCT_Log.debug is off, while other runtime exceptions reach
        // _connect's caller.
        try {
            request.getResponse().onResponse(result);
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
    }

    private ZKIKCT_Response.Result send(ZKIKCT_Request request) {
        // A malformed address is reported as UNKNOWN_HOST_ERROR, the same code as a failed DNS
        // lookup.
        HttpUrl url = HttpUrl.parse(request.getRequestAddress());
        if (url == null) {
            return new ZKIKCT_Response.Result(ZKIKCT_Network_ZKIKCT_Code.UNKNOWN_HOST_ERROR, null);
        }
        // execute blocks until the answer or a timeout; try-with-resources closes the response on
        // every return path.
        try (Response response = client.newCall(ZKIKCT_On_ZKIKCT_OK_ZKIKCT_Http_ZKIKCT_Request.buildRequest(url, request.getRequestMethod(), request.getParamMap())).execute()) {
            // Any non-2xx status gives SERVER_ERROR with no data, whatever the body holds.
            if (!response.isSuccessful()) {
                return new ZKIKCT_Response.Result(ZKIKCT_Network_ZKIKCT_Code.SERVER_ERROR, null);
            }
            try {
                // The body must be a JSON object with a "code" field; org.json's getInt also
                // accepts a numeric string, so "code":"200" yields 200. That server code, not the
                // HTTP status, becomes the Result's code.
                JSONObject body = new JSONObject(response.body().string());
                return new ZKIKCT_Response.Result(body.getInt("code"), body);
            } catch (JSONException e) {
                // Non-JSON text or a missing "code" ends here.
                return new ZKIKCT_Response.Result(ZKIKCT_Network_ZKIKCT_Code.UNKNOWN_SERVER_ERROR, null);
            }
        } catch (SocketTimeoutException e) {
            // Java requires these IOException subclasses to be caught before IOException; a read
            // that exceeds the timeout maps to NETWORK_TIMED_OUT.
            return new ZKIKCT_Response.Result(ZKIKCT_Network_ZKIKCT_Code.NETWORK_TIMED_OUT, null);
        } catch (UnknownHostException e) {
            return new ZKIKCT_Response.Result(ZKIKCT_Network_ZKIKCT_Code.UNKNOWN_HOST_ERROR, null);
        } catch (IOException e) {
            // Any other I/O failure, such as a reset connection, maps to UNKNOWN_IO_ERROR.
            return new ZKIKCT_Response.Result(ZKIKCT_Network_ZKIKCT_Code.UNKNOWN_IO_ERROR, null);
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        // Throws NullPointerException if ZKIKCT_Device_ZKIKCT_Info.init has not stored a context
        // yet.
        ConnectivityManager manager = (ConnectivityManager) ZKIKCT_Device_ZKIKCT_Info.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A connected network is not proof the server is reachable; that shows up later as a send
        // error.
        return info != null && info.isConnected();
    }
}
