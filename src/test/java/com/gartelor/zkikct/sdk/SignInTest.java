/*
 * Checks the two sign-in paths the page starts with yWdLoginMessageAction. Type fb starts an
 * activity for result with request code 64206, and type go starts one with 9001. The result handed
 * to onActivityResult reaches the page as window.logincallback, carrying a JSON of token, type and
 * userid, plus email for go. A cancelled result, or for fb an OK result without data, shows a
 * failure toast instead. loginCallback waits for that call and parses its argument.
 */
package com.gartelor.zkikct.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.gartelor.zkikct.launcher.AppDriver;
import com.gartelor.zkikct.utilstool.ZKIKCT_MainLang_ZKIKCT_Class;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class SignInTest extends PageTestBase {

    private JSONObject loginCallback() throws Exception {
        assertTrue(AppDriver.runUntil(() -> called("window.logincallback('")));
        for (String call : calls) {
            // The 22 characters of "window.logincallback('" and the closing "')" are cut off. For
            // example, window.logincallback('{"type":"fb"}') gives {"type":"fb"}.
            if (call.startsWith("window.logincallback('")) return new JSONObject(call.substring(22, call.length() - 2));
        }
        // Fails the test if no call starts with the prefix.
        throw new AssertionError();
    }

    @Test
    public void facebookSignInEndsInTheLoginCallback() throws Exception {
        startGame("", "");
        page().yWdLoginMessageAction("{\"type\":\"fb\"}");
        assertEquals(64206, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // The access_token and user_id extras come back as token and userid.
        activity.onActivityResult(64206, Activity.RESULT_OK, new Intent().putExtra("access_token", "fb-token").putExtra("user_id", "fb-user"));
        JSONObject login = loginCallback();
        assertEquals("fb-token", login.getString("token"));
        assertEquals("fb", login.getString("type"));
        assertEquals("fb-user", login.getString("userid"));
    }

    @Test
    public void googleSignInEndsInTheLoginCallback() throws Exception {
        startGame("", "");
        page().yWdLoginMessageAction("{\"type\":\"go\"}");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, started.requestCode);
        // This extra is the server_client_id meta-data that StorageRulesTest reads from the
        // manifest.
        assertEquals("set-your-server-client-id", started.intent.getStringExtra("server_client_id"));
        activity.onActivityResult(9001, Activity.RESULT_OK, new Intent().putExtra("id_token", "go-token")
                .putExtra("email", "player@example.test").putExtra("id", "go-user"));
        JSONObject login = loginCallback();
        assertEquals("go-token", login.getString("token"));
        assertEquals("player@example.test", login.getString("email"));
        assertEquals("go", login.getString("type"));
        assertEquals("go-user", login.getString("userid"));
    }

    @Test
    public void aCancelledOrFailedSignInShowsItsToast() throws Exception {
        startGame("", "");
        // An access token set before sign-in is cleared when fb sign-in starts.
        AccessToken.setCurrentAccessToken(new AccessToken("old", "old-user"));
        page().yWdLoginMessageAction("{\"type\":\"fb\"}");
        assertNull(AccessToken.getCurrentAccessToken());
        activity.onActivityResult(64206, Activity.RESULT_CANCELED, null);
        // A cancel and an OK result with an empty intent each give the Facebook failure toast,
        // hence two.
        activity.onActivityResult(64206, Activity.RESULT_OK, new Intent());
        String failed = ZKIKCT_MainLang_ZKIKCT_Class.getFacebookLoginFailedStr();
        assertEquals(2, AppDriver.toasts().stream().filter(failed::equals).count());

        page().yWdLoginMessageAction("{\"type\":\"go\"}");
        activity.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        // The test waits for the Google failure toast, since it comes after the result is handled.
        assertTrue(AppDriver.runUntil(() -> AppDriver.toasts().contains("Google\u767b\u5165\u5931\u8d25")));
        AppDriver.runFor(100);
        // Neither failure loads the login callback.
        assertFalse(called("window.logincallback"));
    }
}
