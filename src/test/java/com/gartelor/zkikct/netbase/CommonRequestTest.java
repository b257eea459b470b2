/*
 * Checks how the request class turns each server outcome into one of its two hooks. A body with
 * code 0 reaches the success hook with that body. An HTTP error status, a body that is not JSON, a
 * connection cut mid-body, no network, or another code such as 42 reach the failure hook with a
 * code, a body or null, and a message. connect enqueues one answer, builds an anonymous subclass
 * whose hooks complete a future, and blocks on that future. The server answers in enqueue order,
 * so each connect uses up one answer.
 */
package com.gartelor.zkikct.netbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;

import com.gartelor.zkikct.launcher.AppDriver;
import com.gartelor.zkikct.utilstool.ZKIKCT_Device_ZKIKCT_Info;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class CommonRequestTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        ZKIKCT_Device_ZKIKCT_Info.init(RuntimeEnvironment.getApplication());
        // Wi-Fi makes the network check pass. The last part of the failure test sets -1 to reach
        // NETWORK_NOT_AVAILABLE.
        AppDriver.setNetwork(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Connects a request to the server and gives what its hooks received: code, body, message. */
    private Object[] connect(MockResponse answer) throws Exception {
        server.enqueue(answer);
        CompletableFuture<Object[]> outcome = new CompletableFuture<>();
        // The map's idfa entry travels in the form beside bundleId, as the first test checks.
        new ZKIKCT_Comm_ZKIKCT_OK_ZKIKCT_Http_ZKIKCT_Request(server.url("/api").toString(), "POST", false,
                Collections.singletonMap("idfa", "caller-id")) {
            @Override
            protected void onCommOKHttpRequestSuccess(JSONObject response) {
                // Success is recorded with code 0 and a null message, so outcome[0] is 0 on this
                // path.
                outcome.complete(new Object[] {0, response, null});
            }

            @Override
            protected void onCommOKHttpRequestFailed(int code, JSONObject response, String msg) {
                outcome.complete(new Object[] {code, response, msg});
            }
        }.connect();
        // If neither hook runs within 20 seconds, get throws and the test fails.
        return outcome.get(20, TimeUnit.SECONDS);
    }

    @Test
    public void codeZeroIsASuccessWithTheBody() throws Exception {
        Object[] outcome = connect(new MockResponse().setBody("{\"code\":0,\"data\":\"d\"}"));
        assertEquals(0, outcome[0]);
        assertEquals("d", ((JSONObject) outcome[1]).getString("data"));
        String form = server.takeRequest().getBody().readUtf8();
        assertTrue(form, form.contains("idfa=caller-id") && form.contains("bundleId=com.gartelor.zkikct"));
    }

    @Test
    public void transportFailuresGiveTheirFixedMessagesAndNoBody() throws Exception {
        // A 500 with a valid body still gives SERVER_ERROR, and no body is passed on.
        Object[] outcome = connect(new MockResponse().setResponseCode(500).setBody("{\"code\":0}"));
        assertEquals(ZKIKCT_Network_ZKIKCT_Code.SERVER_ERROR, outcome[0]);
        assertNull(outcome[1]);
        assertEquals(ZKIKCT_Network_ZKIKCT_Code_ZKIKCT_Msg.getStr1006(), outcome[2]);

        // A 200 whose body is not JSON gives UNKNOWN_SERVER_ERROR.
        outcome = connect(new MockResponse().setBody("not json"));
        assertEquals(ZKIKCT_Network_ZKIKCT_Code.UNKNOWN_SERVER_ERROR, outcome[0]);
        assertEquals(ZKIKCT_Network_ZKIKCT_Code_ZKIKCT_Msg.getStr1003(), outcome[2]);

        // The 4096 spaces give the server a body to cut in the middle, and the broken read gives
        // UNKNOWN_IO_ERROR.
        outcome = connect(new MockResponse().setBody(" ".repeat(4096)).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        assertEquals(ZKIKCT_Network_ZKIKCT_Code.UNKNOWN_IO_ERROR, outcome[0]);
        assertEquals(ZKIKCT_Network_ZKIKCT_Code_ZKIKCT_Msg.getStr1005(), outcome[2]);

        AppDriver.setNetwork(-1);
        // With network type -1 the outcome is NETWORK_NOT_AVAILABLE, even though an answer is
        // queued.
        outcome = connect(new MockResponse());
        assertEquals(ZKIKCT_Network_ZKIKCT_Code.NETWORK_NOT_AVAILABLE, outcome[0]);
        assertEquals(ZKIKCT_Network_ZKIKCT_Code_ZKIKCT_Msg.getStr1001(), outcome[2]);
    }

    @Test
    public void anotherCodeIsAFailureWithTheBodysMessage() throws Exception {
        // Code 42 reaches the failure hook with 42, the whole body, and the body's msg field as
        // the message.
        Object[] outcome = connect(new MockResponse().setBody("{\"code\":42,\"msg\":\"no such player\"}"));
        assertEquals(42, outcome[0]);
        assertEquals(42, ((JSONObject) outcome[1]).getInt("code"));
        assertEquals("no such player", outcome[2]);
    }
}
