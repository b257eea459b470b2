/*
 * Checks the app's start: the init POST it sends, the game page the backend names, the endpoints
 * and orientation it keeps, the values it injects once the page finishes, and how an HTTP failure,
 * another code, no network or an installed Play Services package change that path. Each test puts
 * the init answer into answers, calls startApp, then drives the looper with AppDriver until a
 * condition holds. It then reads the server's recorded requests, the URLs the WebView was asked to
 * load (kept in calls) and the activity's state. A runUntil that gives false fails its assertTrue.
 */
package com.gartelor.zkikct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Build;

import com.gartelor.zkikct.launcher.AppDriver;
import com.gartelor.zkikct.utilstool.ZKIKCT_Constants;
import com.gartelor.zkikct.utilstool.ZKIKCT_Device_ZKIKCT_Info;
import com.gartelor.zkikct.utilstool.ZKIKCT_MainLang_ZKIKCT_Class;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class MainActivityStartTest extends AppTestBase {

    @Test
    public void startLoadsTheGamePageThatTheBackendNames() throws Exception {
        // The agreement field carries the game URL in base64. With tp 1 the orientation checked
        // below is landscape, and pa and ux are kept in the default preferences under those same
        // names.
        answers.put(ZKIKCT_Constants.INTERFACE_INIT, json("{\"code\":200,\"be\":\"ne\",\"tp\":1,\"agreement\":\""
                + base64(GAME) + "\",\"xt\":\"\",\"pa\":\"http://backend.test/pa\",\"ux\":\"http://backend.test/ux\"}"));
        startApp();
        // The test waits for both the first page load and the stored ux, so that neither assert
        // below runs too early.
        assertTrue(AppDriver.runUntil(() -> !calls.isEmpty() && activity.getSharedPreferences("default", 0).contains("ux")));

        // takeRequest gives recorded requests in arrival order, so this first one is the init.
        RecordedRequest init = server.takeRequest();
        assertEquals("POST", init.getMethod());
        assertEquals(ZKIKCT_Constants.INTERFACE_INIT, init.getPath());
        String form = init.getBody().readUtf8();
        assertTrue(form, form.contains("mob=android"));
        assertTrue(form, form.contains("bundleId=com.gartelor.zkikct"));

        String deviceId = ZKIKCT_Device_ZKIKCT_Info.getJyDid();
        // The loaded URL is the decoded agreement with "&idfa=" and the device id appended.
        assertEquals(GAME + "&idfa=" + deviceId, calls.get(0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals("http://backend.test/pa", activity.getSharedPreferences("default", 0).getString("pa", null));
        assertEquals("http://backend.test/ux", activity.getSharedPreferences("default", 0).getString("ux", null));

        // Robolectric's WebView loads nothing, so the client's page-finished callback is called by
        // hand to reach the injection step.
        Shadows.shadowOf(webView).getWebViewClient().onPageFinished(webView, calls.get(0));
        // The eight calls are the page load plus seven later loads. Only the device id, bundle id
        // and OS release ones are checked, at indexes 1, 2 and 6.
        assertEquals(8, calls.size());
        assertEquals("javascript:window.localStorage.setItem('kUChar', '" + deviceId + "');", calls.get(1));
        assertEquals("javascript:window.localStorage.setItem('kDChar', 'com.gartelor.zkikct');", calls.get(2));
        assertEquals("javascript:window.localStorage.setItem('kOChar', '" + Build.VERSION.RELEASE + "');", calls.get(6));

        // The device id is kept: the next start sends the same one.
        startApp();
        assertTrue(AppDriver.runUntil(() -> !calls.isEmpty()));
        assertEquals(GAME + "&idfa=" + deviceId, calls.get(0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void failedInitIsRetriedThreeTimesThenShowsALongToast() throws Exception {
        // An HTTP 500 gives four requests (the first try and three retries), then the unreachable
        // toast and no page load.
        answers.put(ZKIKCT_Constants.INTERFACE_INIT, new MockResponse().setResponseCode(500));
        startApp();
        String message = ZKIKCT_MainLang_ZKIKCT_Class.getServerUnreachableStr();
        assertTrue(AppDriver.runUntil(() -> AppDriver.toasts().contains(message)));
        assertEquals(4, server.getRequestCount());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void anotherCodeShowsTheRetryToast() throws Exception {
        // Here the HTTP call succeeds but the body's code is not 200. The result is one request
        // only, no retry, and the server-error toast instead.
        answers.put(ZKIKCT_Constants.INTERFACE_INIT, json("{\"code\":\"500\"}"));
        startApp();
        String message = ZKIKCT_MainLang_ZKIKCT_Class.getServerErrorStr();
        assertTrue(AppDriver.runUntil(() -> AppDriver.toasts().contains(message)));
        assertEquals(1, server.getRequestCount());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void withoutNetworkItWaitsAndGoesOnOnceWhenOneComes() throws Exception {
        answerInit("", 0, "");
        // With network type -1, nothing is sent even after 500 ms.
        AppDriver.setNetwork(-1);
        startApp();
        AppDriver.runFor(500);
        assertEquals(0, server.getRequestCount());

        AppDriver.setNetwork(ConnectivityManager.TYPE_MOBILE);
        // The init goes out only once a network is back and the connectivity broadcast arrives.
        // With this answer the page is portrait.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppDriver.runUntil(() -> !calls.isEmpty()));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // A second broadcast after the start sends no second init, so the count stays at one.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.runFor(500);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void withPlayServicesTheAdvertisingIdIsSentOnce() throws Exception {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // This test installs a package named com.google.android.gms in Robolectric's package
        // manager before the start, so that an advertising id is read.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        answerInit("", 0, "");
        startApp();
        assertTrue(AppDriver.runUntil(() -> !calls.isEmpty()));
        String advertId = ZKIKCT_Device_ZKIKCT_Info.getAdvertId();
        assertNotEquals("", advertId);
        // The advertising id goes along in the init form.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("advertId=" + advertId));
        AppDriver.runFor(500);
        // Only one request is made in all, so the id is not sent in a separate call.
        assertEquals(1, server.getRequestCount());
    }
}
