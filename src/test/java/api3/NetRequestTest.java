/*
 * Runs NetRequest's calls against a local HTTPS server that answers with whatever body the test
 * sets, and records each callback event as text. setUp starts the server and points the client at
 * it. arrayAnswer and objectAnswer set the body, clear the record and send a request that goes
 * through one of the two parsers. They then wait on StandIn and return the record, so each
 * assertion compares one request's events.
 */
package api3;

import static org.junit.Assert.assertEquals;

import com.beldavex.sam.StandIn;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import callback.RequestCallback;
import standin.StandInServer;

/** The envelope rules of NetRequest's two parsers, against a server that answers the given body. */
@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {

    private HttpsServer server;
    private String body;
    /**
     * Cleared before each request; every callback appends its event here.
     */
    private final StringBuilder events = new StringBuilder();

    private final RequestCallback recorder = new RequestCallback() {
        // Progress events append nothing, so they never appear in the compared text.
        public void onProgress(Progress progress) { }
        public void onFailure(String result) { events.append("failure"); }
        public void onReLogin() { events.append("relogin"); }
        public void onError(int code, String msg, String msgEn) { events.append("error ").append(code).append(' ').append(msg).append(' ').append(msgEn); }
        public void onSuccess(JSONArray info) { events.append("array ").append(info); }
        // Only the info field of the data object is recorded.
        public void onSuccess(JSONObject data) { events.append("object ").append(data.opt("info")); }
        public void onRawResult(String raw) { events.append("raw ").append(raw); }
    };

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // Port 0 lets the system pick a free loopback port; the second 0 keeps the default
        // backlog.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(StandInServer.tls()));
        server.createContext("/", exchange -> {
            // body is read when each request arrives, so the value set just before the call is the
            // one sent.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("https.proxyPort", String.valueOf(StandInServer.tunnel(server.getAddress().getPort())));
        // Connections pooled from an earlier test's server are dropped, so this test connects
        // afresh.
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** sendVerifyCode is read by the info-array parser, getUserInfo by the data-object parser. */
    private String arrayAnswer(String answer) {
        body = answer;
        events.setLength(0);
        NetRequest.getInstance().sendVerifyCode("1", "0", this, recorder);
        StandIn.await();
        return events.toString();
    }

    private String objectAnswer(String answer) {
        body = answer;
        events.setLength(0);
        NetRequest.getInstance().getUserInfo("1", this, recorder);
        StandIn.await();
        return events.toString();
    }

    @Test
    public void infoArrayParser() {
        // Code "0": the info array goes to onSuccess(JSONArray).
        assertEquals("array [1,2]", arrayAnswer("{\"ret\":200,\"data\":{\"code\":\"0\",\"msg\":\"\",\"msgEn\":\"\",\"info\":[1,2]}}"));
        // Any other code goes to onError with the code, msg and msgEn.
        assertEquals("error 1001 坏 bad", arrayAnswer("{\"ret\":200,\"data\":{\"code\":\"1001\",\"msg\":\"坏\",\"msgEn\":\"bad\"}}"));
        // Code "700" calls onReLogin instead of onError.
        assertEquals("relogin", arrayAnswer("{\"ret\":200,\"data\":{\"code\":\"700\",\"msg\":\"\",\"msgEn\":\"\"}}"));
        // A ret other than 200 becomes error 400 with the top-level msg and an empty msgEn.
        assertEquals("error 400 down ", arrayAnswer("{\"ret\":500,\"msg\":\"down\"}"));
        // A body that is not JSON is reported as error -2 with the same message in both fields.
        assertEquals("error -2 JSON解析失败 JSON解析失败", arrayAnswer("not json"));
    }

    @Test
    public void dataObjectParser() {
        // The data-object parser passes data on, and the recorder prints its info field.
        assertEquals("object {\"a\":1}", objectAnswer("{\"ret\":200,\"data\":{\"info\":{\"a\":1}}}"));
        // A numeric code is read the same way as a text code.
        assertEquals("error 1001 坏 bad", objectAnswer("{\"ret\":200,\"data\":{\"code\":1001,\"msg\":\"坏\",\"msgEn\":\"bad\"}}"));
        // ret given as the text "200" still counts as success, and code "700" again asks for a new
        // login.
        assertEquals("relogin", objectAnswer("{\"ret\":\"200\",\"data\":{\"code\":\"700\"}}"));
        // Unlike the array parser, this parser passes an unparseable body to onRawResult
        // unchanged.
        assertEquals("raw not json", objectAnswer("not json"));
    }

    @Test
    public void noAnswerIsAFailure() {
        // With the server stopped no reply comes, and both parsers report onFailure.
        server.stop(0);
        assertEquals("failure", arrayAnswer(""));
        assertEquals("failure", objectAnswer(""));
    }
}
