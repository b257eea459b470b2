package com.gartelor.zkikct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.webkit.WebView;

import com.gartelor.zkikct.launcher.AppDriver;
import com.gartelor.zkikct.utilstool.ZKIKCT_Constants;
import com.gartelor.zkikct.utilstool.ZKIKCT_Device_ZKIKCT_Info;
import com.gartelor.zkikct.utilstool.ZKIKCT_Sharepre_ZKIKCT_Manager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppDriver.RecordingWebView.class)
public class MainActivityStartTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        ZKIKCT_Constants.UX_HOST_ADDRESS = server.url("/").toString().replaceAll("/$", "");
        AppDriver.setNetwork(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    @Test
    public void startLoadsTheGamePageThatTheBackendNames() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"be\":\"ne\",\"tp\":1,"
                + "\"agreement\":\"" + base64("https://game.test/index.html?ch=1") + "\","
                + "\"xt\":\"" + base64("pay.test") + "\",\"pa\":\"http://backend.test/pa\",\"ux\":\"http://backend.test/ux\"}"));
        MainActivity activity = AppDriver.start();
        WebView webView = AppDriver.webView(activity);
        List<String> calls = AppDriver.webCalls(activity);
        assertTrue(AppDriver.runUntil(() -> !calls.isEmpty()));

        RecordedRequest init = server.takeRequest();
        assertEquals("POST", init.getMethod());
        assertEquals(ZKIKCT_Constants.INTERFACE_INIT, init.getPath());
        String form = init.getBody().readUtf8();
        assertTrue(form, form.contains("mob=android"));
        assertTrue(form, form.contains("bundleId=com.gartelor.zkikct"));

        String deviceId = ZKIKCT_Device_ZKIKCT_Info.getJyDid();
        assertEquals("https://game.test/index.html?ch=1&idfa=" + deviceId, calls.get(0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals("http://backend.test/pa", ZKIKCT_Sharepre_ZKIKCT_Manager.getValueInnocentNameKeyCacheType(activity,
                ZKIKCT_Sharepre_ZKIKCT_Manager.CacheName.Urls, "pa", ZKIKCT_Sharepre_ZKIKCT_Manager.CacheType.SP));
        assertEquals("http://backend.test/ux", activity.getSharedPreferences("default", 0).getString("ux", null));

        org.robolectric.Shadows.shadowOf(webView).getWebViewClient().onPageFinished(webView, calls.get(0));
        assertEquals(8, calls.size());
        assertEquals("javascript:window.localStorage.setItem('kUChar', '" + deviceId + "');", calls.get(1));
        assertEquals("javascript:window.localStorage.setItem('kDChar', 'com.gartelor.zkikct');", calls.get(2));
        assertEquals("javascript:window.localStorage.setItem('kOChar', '" + android.os.Build.VERSION.RELEASE + "');", calls.get(6));
    }
}
