// The start's launcher: runs MainActivity under Robolectric against the backend that the setting
// zkikct.host names, plays the browser's part when the game page has loaded, and prints what the
// app did. Run by stubs/start.
package com.gartelor.zkikct.launcher;

import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.gartelor.zkikct.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppDriver.RecordingWebView.class)
public class ZKIKCT_Launcher {

    @Test
    public void run() throws Exception {
        AppDriver.setNetwork(ConnectivityManager.TYPE_WIFI);
        MainActivity activity = AppDriver.start();
        WebView webView = AppDriver.webView(activity);
        List<String> calls = AppDriver.webCalls(activity);
        if (AppDriver.runUntil(() -> !calls.isEmpty())) {
            print("game page loaded: " + calls.get(0));
            print("orientation: " + (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "landscape" : "portrait"));
            Shadows.shadowOf(webView).getWebViewClient().onPageFinished(webView, calls.get(0));
            for (String script : calls.subList(1, calls.size())) print("injected: " + script);
        } else {
            print("no game page loaded");
        }
        for (String toast : AppDriver.toasts()) print("toast: " + toast);
    }

    private static void print(String line) {
        System.out.println("[app] " + line);
    }
}
