/*
 * Checks the shell around the game WebView once startGame has loaded it: which links leave the
 * app, the exit on a second back press, the language of the texts, and the WebView shift when a
 * keyboard opens. startGame's first argument is the mode, which the keyboard tests vary. Its
 * second is a comma-separated host list whose links are sent outside. typeNearTheBottom feeds a
 * touch, layout passes and changed display heights to the activity. It gives the WebView's
 * translation while the keyboard is open and after it closes.
 */
package com.gartelor.zkikct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;

import com.gartelor.zkikct.launcher.AppDriver;
import com.gartelor.zkikct.utilstool.ZKIKCT_MainLang_ZKIKCT_Class;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;

import java.time.Duration;

public class ShellTest extends AppTestBase {

    @Test
    public void payLinksOpenOutsideAndOtherLinksLoadInTheWebView() throws Exception {
        startGame("", "pay.test,shop.test");
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A true result means the WebView does not load the link. An ACTION_VIEW intent is started
        // for it instead, and the link never enters calls.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://shop.test/buy?item=1"));
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://shop.test/buy?item=1", outside.getDataString());
        assertFalse(calls.contains("https://shop.test/buy?item=1"));

        // A host not in the list returns false and is loaded in the WebView, and no outside
        // activity is started.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://game.test/level2"));
        assertTrue(calls.contains("https://game.test/level2"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // openUrl sends help.test outside as well, though it is not listed.
        activity.openUrl("https://help.test/");
        assertEquals("https://help.test/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backTwiceWithinAMomentExits() throws Exception {
        startGame("", "");
        activity.onBackPressed();
        // Running the looper for 50 ms lets the toast be posted before it is looked for.
        AppDriver.runFor(50);
        assertTrue(AppDriver.toasts().contains(ZKIKCT_MainLang_ZKIKCT_Class.getPressBackAgainStr()));
        assertFalse(activity.isFinishing());
        // The second press comes right after the first and finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void textsFollowTheDeviceLanguage() throws Exception {
        startGame("", "");
        // With zh-rCN qualifiers, the first toast is the escaped text and zh is stored under
        // language_type in lantype. The next test gives the English text and en.
        assertEquals("\u6b63\u5728\u68c0\u6d4b\u7f51\u7edc", AppDriver.toasts().get(0));
        assertEquals("zh", activity.getSharedPreferences("lantype", 0).getString("language_type", null));
    }

    @Test
    public void textsAreEnglishOnOtherDevices() throws Exception {
        startGame("", "");
        assertEquals("Checking the network", AppDriver.toasts().get(0));
        assertEquals("en", activity.getSharedPreferences("lantype", 0).getString("language_type", null));
    }

    /** Touches the WebView near its bottom, opens then closes a 300 px keyboard; gives the shifts. */
    private float[] typeNearTheBottom() {
        View decor = activity.getWindow().getDecorView();
        // This is the full display height before the keyboard opens, and the touch lands 20 px
        // above it.
        int height = ShadowDisplay.getDefaultDisplay().getHeight();
        // Robolectric's WebView has no size: the touch comes as from the content frame that it fills.
        View content = activity.findViewById(android.R.id.content);
        activity.onTouch(content, MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, height - 20, 0));
        // A layout pass at full height comes before the display shrinks.
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        // The keyboard opening reaches the layout listener as the display losing 300 px.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(height - 300);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        // Advancing the looper 300 ms lets queued work for the shift run before the translation is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        float shown = webView.getTranslationY();
        // Restoring the full height closes the keyboard again.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(height);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return new float[] {shown, webView.getTranslationY()};
    }

    @Test
    public void inModeNeTheKeyboardShiftsTheWebViewUpAndBack() throws Exception {
        startGame("ne", "");
        float[] shifts = typeNearTheBottom();
        // In mode ne the shift while the keyboard is open is negative, that is upward, and it
        // returns to 0 once the keyboard closes.
        assertTrue(String.valueOf(shifts[0]), shifts[0] < 0);
        assertEquals(0f, shifts[1], 0f);
    }

    @Test
    public void inOtherModesTheWebViewStays() throws Exception {
        startGame("", "");
        float[] shifts = typeNearTheBottom();
        // In other modes the WebView does not move, even while the keyboard is open.
        assertEquals(0f, shifts[0], 0f);
    }
}
