/*
 * Before each test the mock server starts, the app's host constant is pointed at it, and the
 * network is set to Wi-Fi through AppDriver. A test puts answers into the map, then calls
 * startGame or startApp. startGame waits until the WebView has recorded calls and "ux" sits in the
 * "default" preferences file. After each test the server shuts down, so every test gets a new
 * server on a fresh port.
 */
package com.gartelor.zkikct;

import android.net.ConnectivityManager;
import android.util.Base64;
import android.webkit.WebView;

import com.gartelor.zkikct.launcher.AppDriver;
import com.gartelor.zkikct.utilstool.ZKIKCT_Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Starts MainActivity on Wi-Fi against a local backend that answers each path from `answers`
 * (404 for any other); the init answer names a game page, the given web mode and pay links.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppDriver.RecordingWebView.class)
public abstract class AppTestBase {
    /**
     * Sent base64-encoded as the init answer's "agreement" field.
     */
    protected static final String GAME = "https://game.test/index.html?ch=1";
    protected final MockWebServer server = new MockWebServer();
    /**
     * Concurrent because the dispatcher reads it on MockWebServer's threads while the test thread
     * writes.
     */
    protected final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    protected MainActivity activity;
    protected WebView webView;
    protected List<String> calls;

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // encodedPath leaves out the query, so "/app/init?x=1" matches the "/app/init"
                // entry.
                MockResponse answer = answers.get(request.getRequestUrl().encodedPath());
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ZKIKCT_Constants.UX_HOST_ADDRESS = server.url("/").toString().replaceAll("/$", "");
        AppDriver.setNetwork(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected static String base64(String text) {
        // NO_WRAP keeps the result on one line so it can sit inside a JSON string; getBytes uses
        // the default charset.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    protected static MockResponse json(String body) {
        // MockResponse defaults to status 200.
        return new MockResponse().setBody(body);
    }

    protected void answerInit(String be, int tp, String payLinks) {
        // code is sent as the string "200" and tp as a number; be is inserted unescaped, so it
        // must hold no quote or backslash. pa and ux point back at this server, where /pa and /ux
        // return 404 unless answered.
        answers.put(ZKIKCT_Constants.INTERFACE_INIT, json("{\"code\":\"200\",\"be\":\"" + be + "\",\"tp\":" + tp
                + ",\"agreement\":\"" + base64(GAME) + "\",\"xt\":\"" + base64(payLinks) + "\""
                + ",\"pa\":\"" + server.url("/pa") + "\",\"ux\":\"" + server.url("/ux") + "\"}"));
    }

    /** Starts the app and waits until its WebView has loaded the game page and the pa/ux addresses are kept. */
    protected void startGame(String be, String payLinks) throws Exception {
        answerInit(be, 0, payLinks);
        startApp();
        // "ux" matches Key_ux, and "default" is the file the Urls cache name falls to, so this
        // waits until the app has stored the ux address; a false from runUntil fails the test.
        if (!AppDriver.runUntil(() -> !calls.isEmpty() && activity.getSharedPreferences("default", 0).contains("ux"))) {
            throw new AssertionError("no game page loaded");
        }
    }

    protected void startApp() {
        // Each start replaces activity, webView and calls, so they refer to the latest launch.
        activity = AppDriver.start();
        webView = AppDriver.webView(activity);
        calls = AppDriver.webCalls(activity);
    }

    protected boolean called(String prefix) {
        // True if any recorded call begins with the prefix; with no recorded calls it is false
        // even for "".
        for (String call : calls) if (call.startsWith(prefix)) return true;
        return false;
    }
}
