package com.bytedance.labcv.bytedcertsdk.request;

import com.bytedance.labcv.bytedcertsdk.manager.BytedFaceLiveManager;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the face-verification SDK stand-in (no registry serves it): builds the service's requests,
 * dated and signed with HMAC-SHA256 under the keys set on BytedFaceLiveManager. The service host is
 * the system property "bytedcert.host".
 */
public class RequestService {
    public static final String HOST_PROPERTY = "bytedcert.host";

    public RequestParams buildRequest(String method, String action, String version, Map<String, String> params) {
        String host = System.getProperty(HOST_PROPERTY, "https://cv.volcengineapi.com");
        String query = "Action=" + action + "&Version=" + version;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = format.format(new Date());
        BytedFaceLiveManager keys = BytedFaceLiveManager.getInstance();
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("X-Date", date);
        // Signs the method, path, query and date with the bare secret as the HMAC key, and sends
        // the bare access key as the credential, unlike Volcengine's signature, which derives its
        // key from date, region and service and signs a canonical request.
        headers.put("Authorization", "HMAC-SHA256 Credential=" + keys.getAccessKey() + ", Signature="
                + sign(keys.getSecretKey(), method + "\n/\n" + query + "\n" + date));
        return new RequestParams(host + "/?" + query, headers);
    }

    private static String sign(String secretKey, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class ServiceProvider {
        private static final RequestService SERVICE = new RequestService();

        public static RequestService getService() {
            return SERVICE;
        }
    }
}
