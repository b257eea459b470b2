/*
 * The whole request runs from the constructor: it merges the fields, validates the url, builds the
 * call through buildRequest and enqueues it on one shared client. Callbacks then arrive on
 * OkHttp's dispatcher thread, not the main thread. For a missing or unparsable url,
 * onOKRequestFailed runs inside the constructor itself, before a subclass's own field initializers
 * have run. buildRequest is static and public, so the blocking netbase client builds its requests
 * the same way.
 */
package com.gartelor.zkikct.net;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

/**
 * Sends the device fields and the caller's params with OkHttp, asynchronously: GET as a query,
 * POST as a form. A 2xx answer goes to onOKRequestSuccess, anything else to onOKRequestFailed.
 */
public abstract class ZKIKCT_On_ZKIKCT_OK_ZKIKCT_Http_ZKIKCT_Request {
    /**
     * Shared by every instance so connections are pooled; it keeps OkHttp's default timeouts,
     * unlike the netbase client.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public ZKIKCT_On_ZKIKCT_OK_ZKIKCT_Http_ZKIKCT_Request(String url, String method, Map<String, ?> params) {
        new ZKIKCT_Request_ZKIKCT_Utils();
        // Copied into a new map so the putAll below never changes the map getParamMap returns;
        // caller params are added second, so on a shared key such as "lang" the caller's value is
        // the one sent.
        Map<String, Object> fields = new HashMap<>(ZKIKCT_Request_ZKIKCT_Utils.getParamMap());
        if (params != null) fields.putAll(params);

        // HttpUrl.parse yields null for a malformed or non-http(s) address, and a null url takes
        // the same path.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            // Called with a null Call, on the thread that ran the constructor.
            onOKRequestFailed(null);
            return;
        }
        // enqueue returns at once; the Callback runs later on a background thread.
        client.newCall(buildRequest(httpUrl, method, fields)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onOKRequestFailed(call);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response and its body are closed once this block ends, so onOKRequestSuccess
                // must read the body before returning and must not keep the Response.
                try (Response answer = response) {
                    // Only 200–299 count as success; a 404 or 500 reaches onOKRequestFailed
                    // without the body.
                    if (!answer.isSuccessful()) {
                        onOKRequestFailed(call);
                        return;
                    }
                    // Any exception from the subclass, including an IOException reading the body
                    // or a JSONException, becomes a failure report, so onOKRequestFailed can
                    // follow a partly run onOKRequestSuccess.
                    try {
                        onOKRequestSuccess(call, answer);
                    } catch (Exception e) {
                        onOKRequestFailed(call);
                    }
                }
            }
        });
    }

    /**
     * GET carries the fields as a query, any other method as a form; a null value is sent as "".
     */
    public static Request buildRequest(HttpUrl url, String method, Map<String, ?> fields) {
        Request.Builder builder = new Request.Builder();
        // Any method not equal to the GET constant, null included, takes the form branch below.
        if (ZKIKCT_Req_ZKIKCT_Http_ZKIKCT_Method.GET.equals(method)) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            for (Map.Entry<String, ?> field : fields.entrySet()) {
                // Keys and values are percent-encoded and appended after any query already in the
                // url: "index.html?ch=1" plus a=b becomes "?ch=1&a=b".
                urlBuilder.addQueryParameter(field.getKey(), valueOf(field.getValue()));
            }
            return builder.url(urlBuilder.build()).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, ?> field : fields.entrySet()) {
            form.add(field.getKey(), valueOf(field.getValue()));
        }
        // post() makes the request a POST whatever method string was passed.
        return builder.url(url).post(form.build()).build();
    }

    private static String valueOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Receives a null Call when the url could not be parsed.
     */
    protected abstract void onOKRequestFailed(Call call);

    protected abstract void onOKRequestSuccess(Call call, Response response) throws IOException, JSONException;
}
