/*
 * Drives CertRequestManager's postJson, postForm and doOcr against a local MockWebServer, and
 * feeds hand-built BDResponse objects straight into its nested callbacks. Every callback under
 * test puts its result on one blocking queue, and answer() takes from that queue with a timeout.
 * This lets each test wait for background work without sleeping, and keeps requests in the order
 * they were sent. ocrFor points RequestService at the server through a system property, sets the
 * signing keys and queues one reply before each OCR call. The manager comes from a shared
 * singleton holder rather than being built per test.
 */
package com.bytedance.labcv.bytedcertsdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.common.error.ErrorCode;
import com.bytedance.labcv.bytedcertsdk.cvlibrary.MessageEncryptionTool;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;
import com.bytedance.labcv.bytedcertsdk.request.RequestService;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** JOBS.md 22-23: CertRequestManager against a MockWebServer on this machine, and its callbacks. */
@RunWith(RobolectricTestRunner.class)
public class CertRequestManagerTest {
    private final MockWebServer server = new MockWebServer();
    private final CertRequestManager manager = CertRequestManager.InstanceHolder.getInstance();
    /**
     * Collects whatever the callbacks hand back: BDResponse objects from postJson and postForm, or
     * three-element lists from the OCR callback. It is unbounded, so a callback never blocks when
     * adding.
     */
    private final BlockingQueue<Object> answers = new LinkedBlockingQueue<>();
    /**
     * Drops the message and packs code, first and second into a list, so toString gives text such
     * as "[-2, , ]" that the tests compare directly.
     */
    private final SDKCallBack.OcrCallback ocr = (code, message, first, second) ->
            answers.add(Arrays.asList(code, first, second));

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Returns null if nothing arrives within ten seconds, so a callback that never fires fails the
     * test instead of hanging it.
     */
    private Object answer() throws InterruptedException {
        return answers.poll(10, TimeUnit.SECONDS);
    }

    /**
     * Queued responses are served in order, one per incoming request.
     */
    private void serve(int status, String body) {
        server.enqueue(new MockResponse().setResponseCode(status).setBody(body));
    }

    private String ocrFor(boolean front, String card) throws Exception {
        System.setProperty(RequestService.HOST_PROPERTY, server.url("").toString().replaceAll("/$", ""));
        // The keys must be set before doOcr, because the request is signed; the Authorization
        // header checked later depends on them.
        BytedFaceLiveManager.getInstance().setSignAccessKeySecretAccessKey(null, null, "ak", "sk");
        // Code 10000 in the envelope is what the manager treats as success, as the json.success
        // assertion below shows.
        serve(200, "{\"code\":10000,\"message\":\"ok\",\"data\":" + card + "}");
        manager.doOcr(front, "aW1hZ2U=", ocr);
        return answer().toString();
    }

    /**
     * Two replies are queued in advance: a 200 with code 10000 becomes a successful response, and
     * a 500 becomes a failure whose errorCode and errorMsg are read from its body.
     */
    @Test
    public void postJsonAndPostFormSendBodyHeadersAndUserAgent() throws Exception {
        serve(200, "{\"code\":10000,\"message\":\"ok\",\"data\":{\"a\":1}}");
        serve(500, "{\"code\":50000,\"message\":\"busy\"}");
        Map<String, String> headers = Collections.singletonMap("X-Trace", "t1");
        // LinkedHashMap keeps insertion order, so the form body must come out exactly as
        // "b=2&a=1", not sorted.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("b", "2");
        form.put("a", "1");

        // Waiting for each answer before the next call keeps the recorded requests in the same
        // order as the bodies checked in the loop below.
        manager.postJson(answers::add, server.url("/json").toString(), headers, "{\"k\":1}");
        BDResponse json = (BDResponse) answer();
        manager.postForm(answers::add, server.url("/form").toString(), headers, form);
        BDResponse failed = (BDResponse) answer();

        assertTrue(json.success);
        assertEquals(1, json.jsonData.getInt("a"));
        assertFalse(failed.success);
        assertEquals(50000, failed.errorCode);
        assertEquals("busy", failed.errorMsg);
        // Checks each recorded request in send order (JSON first, then form) for its body, its
        // content type, the passed-through custom header and the fixed User-Agent.
        for (String body : new String[]{"{\"k\":1}", "b=2&a=1"}) {
            RecordedRequest request = server.takeRequest();
            assertEquals(body, request.getBody().readUtf8());
            assertEquals(body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded",
                    request.getHeader("Content-Type"));
            assertEquals("t1", request.getHeader("X-Trace"));
            assertEquals("volc-sdk-android/v1.0.0", request.getHeader("User-Agent"));
        }
    }

    @Test
    public void refusedConnectionGivesNetworkError() throws Exception {
        // Starting and then shutting down yields a real port with nothing listening, so both posts
        // fail to connect.
        server.start();
        String url = server.url("/").toString();
        server.shutdown();

        manager.postJson(answers::add, url, Collections.emptyMap(), "{}");
        manager.postForm(answers::add, url, Collections.emptyMap(), Collections.emptyMap());
        for (int i = 0; i < 2; i++) {
            // The cast to int makes assertEquals compare two numbers instead of a boxed value
            // against an int.
            assertEquals((int) ErrorCode.NETWORK_ERROR.first, ((BDResponse) answer()).errorCode);
        }
    }

    @Test
    public void doOcrReadsTheFrontDecryptedAndTheBackAsSent() throws Exception {
        // Front-card fields are sent encrypted. The expected list shows the manager decrypts them
        // and reports the id number first and the name second, with code 0.
        String front = "{\"card_front\":{\"name\":\"" + MessageEncryptionTool.native_AES_256_CBC_Encrypt("张三")
                + "\",\"id_number\":\"" + MessageEncryptionTool.native_AES_256_CBC_Encrypt("11010119900307123X") + "\"}}";
        assertEquals("[0, 11010119900307123X, 张三]", ocrFor(true, front));
        // Back-card fields are plain text and come back unchanged, with the issuing authority
        // first and the valid period second.
        assertEquals("[0, 某公安局, 2010.01.01-2030.01.01]",
                ocrFor(false, "{\"card_back\":{\"issue_authority\":\"某公安局\",\"valid_period\":\"2010.01.01-2030.01.01\"}}"));

        // takeRequest returns the earliest recorded request, here the front-side OCR call.
        RecordedRequest request = server.takeRequest();
        assertEquals("/?Action=IDCard&Version=2020-08-26", request.getPath());
        assertNotNull(request.getHeader("X-Date"));
        assertTrue(request.getHeader("Authorization").startsWith("HMAC-SHA256 "));
        // The body holds two form fields. The first is the URL-encoded, encrypted image, which
        // decrypts back to the image that was sent.
        String[] fields = request.getBody().readUtf8().split("&");
        assertEquals("aW1hZ2U=", MessageEncryptionTool.native_AES_256_CBC_Decrypt(
                URLDecoder.decode(fields[0].substring("image_base64=".length()), "UTF-8")));
        assertEquals("encryption_mode=0", fields[1]);
    }

    @Test
    public void doOcrErrors() throws Exception {
        // With a null image, the callback must still answer, with code 100 and both strings empty.
        manager.doOcr(true, null, ocr);
        assertEquals("[100, , ]", answer().toString());
        // Card objects without their fields give -2.
        assertEquals("[-2, , ]", ocrFor(true, "{\"card_front\":{}}"));
        assertEquals("[-2, , ]", ocrFor(false, "{\"card_back\":{}}"));
        // A card_front that is a string and not an object, or a front request answered with only
        // card_back, gives PARSE_ERROR.
        assertEquals("[" + ErrorCode.PARSE_ERROR.first + ", , ]", ocrFor(true, "{\"card_front\":\"x\"}"));
        assertEquals("[" + ErrorCode.PARSE_ERROR.first + ", , ]", ocrFor(true, "{\"card_back\":{}}"));
        // This call relies on the host property and keys set by the ocrFor calls above.
        // MockResponse defaults to status 200, so only the unparsable body makes it fail.
        server.enqueue(new MockResponse().setBody("not json"));
        manager.doOcr(true, "aW1hZ2U=", ocr);
        assertEquals("[" + ErrorCode.PARSE_ERROR.first + ", , ]", answer().toString());
    }

    /**
     * Calls each callback's onRequestFinish directly with no network, collecting what it forwards
     * into got in call order.
     */
    @Test
    public void requestCallbacksOnTheirBranches() throws Exception {
        List<BDResponse> got = new ArrayList<>();
        String sealed = MessageEncryptionTool.native_AES_256_CBC_Encrypt("best");
        // Both image fields carry the same encrypted text, so either one decrypting to "best"
        // shows that the callback decrypted it in place.
        String images = "\"images\":{\"image_best\":\"" + sealed + "\",\"image_env\":\"" + sealed + "\"}";
        BDResponse passed = new BDResponse(true, new JSONObject("{\"result\":true," + images + "}"));
        new CertRequestManager.VerifyResultCallback(manager, got::add).onRequestFinish(passed);
        BDResponse refused = new BDResponse(true, new JSONObject("{\"result\":false," + images + "}"));
        // With result false, images present and a success code, the callback turns the response
        // into VERIFY_FAILED but still decrypts the images.
        refused.errorCode = BDResponse.SUCCESS_CODE;
        new CertRequestManager.VerifyResultCallback(manager, got::add).onRequestFinish(refused);
        // Without images, a false result is forwarded as the very same object. A missing result
        // gives PARSE_ERROR, and a failed response is forwarded unchanged.
        BDResponse other = new BDResponse(true, new JSONObject("{\"result\":false}"));
        new CertRequestManager.VerifyResultCallback(manager, got::add).onRequestFinish(other);
        new CertRequestManager.VerifyResultCallback(manager, got::add).onRequestFinish(new BDResponse(true, new JSONObject("{}")));
        BDResponse unreached = new BDResponse(ErrorCode.NETWORK_ERROR);
        new CertRequestManager.VerifyResultCallback(manager, got::add).onRequestFinish(unreached);

        assertTrue(got.get(0).success);
        assertEquals("best", got.get(0).jsonData.getJSONObject("images").getString("image_best"));
        assertEquals((int) ErrorCode.VERIFY_FAILED.first, got.get(1).errorCode);
        assertEquals("best", got.get(1).jsonData.getJSONObject("images").getString("image_env"));
        assertSame(other, got.get(2));
        assertEquals((int) ErrorCode.PARSE_ERROR.first, got.get(3).errorCode);
        assertSame(unreached, got.get(4));

        got.clear();
        BDResponse failure = new BDResponse(ErrorCode.NETWORK_ERROR);
        new CertRequestManager.ForwardingCallback(manager, got::add).onRequestFinish(failure);
        // The saved token and config are read back from BytedFaceLiveManager's cert info below. An
        // empty object gives PARSE_ERROR.
        new CertRequestManager.TokenSavingCallback(manager, got::add).onRequestFinish(
                new BDResponse(true, new JSONObject("{\"byted_token\":\"t\",\"client_config\":\"c\"}")));
        new CertRequestManager.TokenSavingCallback(manager, got::add).onRequestFinish(new BDResponse(true, new JSONObject("{}")));
        new CertRequestManager.TokenSavingCallback(manager, got::add).onRequestFinish(failure);
        // The "result" string is parsed as JSON into the forwarded jsonData; a result that is not
        // JSON, such as "x", gives PARSE_ERROR.
        new CertRequestManager.ResultUnwrappingCallback(manager, got::add).onRequestFinish(new BDResponse(true, new JSONObject("{\"result\":\"{\\\"x\\\":1}\"}")));
        new CertRequestManager.ResultUnwrappingCallback(manager, got::add).onRequestFinish(new BDResponse(true, new JSONObject("{\"result\":\"x\"}")));
        new CertRequestManager.ResultUnwrappingCallback(manager, got::add).onRequestFinish(failure);
        new CertRequestManager.MainThreadCallback(manager, got::add).onRequestFinish(failure);

        assertSame(failure, got.get(0));
        assertTrue(got.get(1).success);
        assertEquals("t", BytedFaceLiveManager.getInstance().getCertInfo().bytedToken);
        assertEquals("c", BytedFaceLiveManager.getInstance().getCertInfo().clientConfig);
        assertEquals((int) ErrorCode.PARSE_ERROR.first, got.get(2).errorCode);
        assertSame(failure, got.get(3));
        assertEquals(1, got.get(4).jsonData.getInt("x"));
        assertEquals((int) ErrorCode.PARSE_ERROR.first, got.get(5).errorCode);
        assertSame(failure, got.get(6));
        // MainThreadCallback posts to the main looper, so its answer is missing until the looper
        // is idled; after that it is the same failure object.
        assertEquals(7, got.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(failure, got.get(7));
    }
}
