/*
 * Checks that each event the page sends through the bridge reaches AppsFlyer or Firebase Analytics
 * according to its type field. The test reads those libraries' log lines through ShadowLog. A
 * second test shows that a debuggable build keeps Firebase silent.
 */
package com.gartelor.zkikct.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;

import com.gartelor.zkikct.utilstool.ZKIKCT_Device_ZKIKCT_Info;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class AnalyticsTest extends PageTestBase {

    /**
     * Returns true when any log line under the tag contains the text.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void aPageEventGoesToTheServiceItsTypeNames() throws Exception {
        startGame("", "");
        assertTrue(logged("FirebaseAnalytics", "SDKActivated"));
        assertTrue(logged("AppsFlyer", "start set-your-appsflyer-dev-key"));
        // The init form carries afuid with the AppsFlyer id.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("afuid=" + ZKIKCT_Device_ZKIKCT_Info.getAppsFlyerId()));

        // Type af goes to AppsFlyer only, with par in its log line. Type fb, below, goes to
        // Firebase only, and an event with no type goes to neither.
        page().yWdEventMessageAction("{\"event\":\"level_up\",\"type\":\"af\",\"par\":\"p1\"}");
        assertTrue(logged("AppsFlyer", "level_up"));
        assertTrue(logged("AppsFlyer", "par=p1"));
        assertFalse(logged("FirebaseAnalytics", "level_up"));

        page().yWdEventMessageAction("{\"event\":\"level_done\",\"type\":\"fb\",\"par\":\"p2\"}");
        assertTrue(logged("FirebaseAnalytics", "level_done"));
        assertTrue(logged("FirebaseAnalytics", "par=p2"));
        assertFalse(logged("AppsFlyer", "level_done"));

        page().yWdEventMessageAction("{\"event\":\"no_type\",\"par\":\"p3\"}");
        assertFalse(logged("AppsFlyer", "no_type") || logged("FirebaseAnalytics", "no_type"));
    }

    @Test
    public void aDebuggableBuildSendsNoFirebaseEvents() throws Exception {
        // The flag is set before startGame, so the app sees a debuggable build from the start.
        // Firebase then neither activates nor logs the event.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        startGame("", "");
        page().yWdEventMessageAction("{\"event\":\"level_done\",\"type\":\"fb\",\"par\":\"p2\"}");
        assertFalse(logged("FirebaseAnalytics", "SDKActivated") || logged("FirebaseAnalytics", "level_done"));
    }
}
