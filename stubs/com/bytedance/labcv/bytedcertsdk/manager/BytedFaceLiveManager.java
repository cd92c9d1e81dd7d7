package com.bytedance.labcv.bytedcertsdk.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the face-verification SDK's manager (no registry serves it; the identity service
 * and the camera are not rebuilt). A token is issued for a request with both keys, a name and an
 * ID number; the face check passes for a token it issued whose ID number has the 18-character form.
 * Both answer on the main thread.
 */
public class BytedFaceLiveManager {
    private static final BytedFaceLiveManager INSTANCE = new BytedFaceLiveManager();
    private final CertInfo certInfo = new CertInfo();
    /** ID number of each token issued. */
    private final Map<String, String> issued = new HashMap<>();
    private String accessKey = "";
    private String secretKey = "";

    public static BytedFaceLiveManager getInstance() {
        return INSTANCE;
    }

    public void setSignAccessKeySecretAccessKey(Context context, String stsToken, String accessKey, String secretKey) {
        this.accessKey = accessKey == null ? "" : accessKey;
        this.secretKey = secretKey == null ? "" : secretKey;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public CertInfo getCertInfo() {
        return certInfo;
    }

    public void startBytedToken(boolean online, HashMap<String, String> extras, SDKCallBack.BytedTokenCallback callback) {
        String idNumber = extras.get("idcard_no");
        if (accessKey.isEmpty() || secretKey.isEmpty() || isEmpty(extras.get("idcard_name")) || isEmpty(idNumber)) {
            executeInMainThread(() -> callback.onBytedTokenFinish(-1, "missing key, name or ID number", "", ""));
            return;
        }
        String token = UUID.randomUUID().toString();
        issued.put(token, idNumber);
        String outerToken = UUID.randomUUID().toString();
        executeInMainThread(() -> callback.onBytedTokenFinish(0, "", token, outerToken));
    }

    public void startFaceCert(Activity activity, boolean online, String bytedToken, String bytedOuterToken,
                              SDKCallBack.ResultCallback callback) {
        String idNumber = issued.get(bytedToken);
        boolean passed = idNumber != null && idNumber.matches("\\d{17}[\\dX]");
        executeInMainThread(() -> callback.onResultFinish(passed ? 0 : -1, passed ? "" : "face check failed",
                new JSONObject()));
    }

    public void executeInMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** What the service gave for the current certification. */
    public static class CertInfo {
        public String bytedToken;
        public String clientConfig;
    }
}
