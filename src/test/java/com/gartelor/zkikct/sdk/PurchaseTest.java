/*
 * Drives the purchase path the page starts with yIapWdMessageAction. The app gets the order from
 * /pa, queries the product and runs a flow in the BillingClient stub, and sends a verify form to
 * /ux. It ends by loading window.iapPayCallback with a code. The helpers set the /pa answer, list
 * a product for the stub, and make the next flow paid. Codes seen here: 200 paid and verified, 402
 * order status 0, 403 empty goodsid or no info, 405 no usable /pa answer, 407 product not listed,
 * 409 flow not paid, 411 verify still failing.
 */
package com.gartelor.zkikct.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.gartelor.zkikct.launcher.AppDriver;
import com.gartelor.zkikct.utilstool.ZKIKCT_MainLang_ZKIKCT_Class;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class PurchaseTest extends PageTestBase {

    private void pay(String sn) {
        page().yIapWdMessageAction("{\"info\":{\"code\":\"" + sn + "\",\"currency\":\"USD\",\"preorderToken\":\"p\",\"orderToken\":\"o\"}}");
    }

    private void answerOrder(String goodsid, int status) {
        // The order names its product in goodsid. Status 1 lets the flow go on and status 0 gives
        // 402. The money, with the page's USD, shows as 1.99 USD in the AppsFlyer report.
        answers.put("/pa", json("{\"code\":0,\"data\":{\"goodsid\":\"" + goodsid + "\",\"cid\":\"c1\",\"skutype\":\"1\",\"status\":"
                + status + ",\"money\":\"1.99\"}}"));
    }

    private static void listProduct(String sku) throws Exception {
        BillingClient.listProductForTest(new SkuDetails("{\"productId\":\"" + sku
                + "\",\"type\":\"inapp\",\"price\":\"$1.99\",\"price_currency_code\":\"USD\"}"));
    }

    private boolean callsBack(String code) throws Exception {
        return AppDriver.runUntil(() -> called("window.iapPayCallback('" + code));
    }

    /** The form of the last verify that the backend received. */
    private String lastVerifyForm() throws Exception {
        String form = null;
        // received is read once, so the loop takes exactly the requests recorded so far.
        for (int taken = 0, received = server.getRequestCount(); taken < received; taken++) {
            RecordedRequest request = server.takeRequest();
            // Each later /ux body replaces the earlier one, and the result stays null if no
            // request went to /ux.
            if (request.getPath().equals("/ux")) form = request.getBody().readUtf8();
        }
        return form;
    }

    @Test
    public void aPaidPurchaseIsVerifiedCalledBackConsumedAndReported() throws Exception {
        listProduct("gem_paid");
        BillingClient.payNextFlowForTest();
        answerOrder("gem_paid", 1);
        answers.put("/ux", json("{\"code\":0}"));
        startGame("", "");
        pay("SN1");
        assertTrue(callsBack("200,"));
        String form = lastVerifyForm();
        // The verify form holds the page's sn, paychannel 23, the sku, and the GPA. order id the
        // stub gives each purchase.
        assertTrue(form, form.contains("sn=SN1") && form.contains("paychannel=23") && form.contains("sku=gem_paid")
                && form.contains("gpayorderid=GPA."));
        // The Firebase purchase event may come after the callback, so the test waits for it.
        assertTrue(AppDriver.runUntil(() -> ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("purchase"))));
        assertTrue(ShadowLog.getLogsForTag("AppsFlyer").stream().anyMatch(log -> log.msg.startsWith("validateAndLogInAppPurchase") && log.msg.endsWith("1.99 USD")));
        // Once the purchase is consumed, the ORDER preferences are empty.
        assertTrue(activity.getSharedPreferences("ORDER", 0).getAll().isEmpty());
        assertTrue(AppDriver.toasts().contains(ZKIKCT_MainLang_ZKIKCT_Class.getPaymentDoneStr()));
    }

    @Test
    public void anUnpaidFlowCallsBackCancelled() throws Exception {
        listProduct("gem_unpaid");
        answerOrder("gem_unpaid", 1);
        startGame("", "");
        pay("SN2");
        // Without payNextFlowForTest, the stub ends the flow USER_CANCELED, which the page gets as
        // 409 along with the cancelled toast.
        assertTrue(callsBack("409,"));
        assertTrue(AppDriver.toasts().contains(ZKIKCT_MainLang_ZKIKCT_Class.getPaymentCancelledStr()));
    }

    @Test
    public void eachErrorCallsBackItsCode() throws Exception {
        startGame("", "");
        answerOrder("gem_closed", 0);
        pay("SN3");
        assertTrue(callsBack("402"));
        answerOrder("", 1);
        pay("SN3");
        assertTrue(callsBack("403"));
        answers.remove("/pa");
        pay("SN3");
        assertTrue(callsBack("405"));
        // Earlier calls are cleared so that the next callsBack cannot match the 405 already in
        // calls.
        calls.clear();
        answers.put("/pa", json("not json"));
        pay("SN3");
        assertTrue(callsBack("405"));
        calls.clear();
        // An empty message with no info at all gives 403.
        page().yIapWdMessageAction("{}");
        assertTrue(callsBack("403"));
        int requests = server.getRequestCount();
        // An info holding only a code gives no 404 callback and sends no request within 500 ms.
        page().yIapWdMessageAction("{\"info\":{\"code\":\"SN3\"}}");
        AppDriver.runFor(500);
        assertFalse(called("window.iapPayCallback('404"));
        assertEquals(requests, server.getRequestCount());
        answerOrder("gem_unlisted", 1);
        pay("SN3");
        // gem_unlisted is never listed, so the product query finds nothing: the page gets 407 and
        // the not-found toast is shown.
        assertTrue(callsBack("407,"));
        assertTrue(AppDriver.toasts().contains(ZKIKCT_MainLang_ZKIKCT_Class.getProductNotFoundStr()));
    }

    @Test
    public void aFailingVerifyIsRetriedThenTheOwnedPurchaseIsSentAgain() throws Exception {
        listProduct("gem_retry");
        BillingClient.payNextFlowForTest();
        answerOrder("gem_retry", 1);
        answers.put("/ux", new MockResponse().setResponseCode(500));
        startGame("", "");
        pay("SN4");
        for (int attempt = 1; attempt <= 4; attempt++) {
            int count = attempt;
            // Requests one and two are the init and the /pa lookup, so the count-th verify makes
            // the total 2 + count. A delayed task must also be queued, and moving the clock 5 s
            // runs it.
            assertTrue(AppDriver.runUntil(() -> server.getRequestCount() == 2 + count
                    && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        // After four failed verifies the page gets 411, and no further request is made.
        assertTrue(callsBack("411,"));
        assertEquals(6, server.getRequestCount());

        // The purchase stays owned: the next flow finds it and sends it with its own order's sn.
        answers.put("/ux", json("{\"code\":0}"));
        // /pa still names gem_retry, so this flow runs into the purchase that SN4 left owned.
        pay("SN5");
        assertTrue(callsBack("200,"));
        assertTrue(lastVerifyForm().contains("sn=SN4"));
    }
}
