/*
 * Sends requests to a cloud service over OkHttp and turns the replies into BDResponse objects
 * delivered through SDKCallBack.CommonRequestCallback. postJson and postForm build a POST from
 * caller headers plus a fixed User-Agent and enqueue it asynchronously. A transport failure
 * becomes NETWORK_ERROR, and any received response is wrapped as a BDResponse. doOcr encrypts an
 * ID-card image, has RequestService build the request, posts it as a form through the
 * InstanceHolder singleton, and maps the reply onto an OcrCallback. The nested callback classes
 * each wrap a downstream callback so they can be chained: decrypting verification images, saving
 * tokens, unwrapping a nested result string, or moving delivery to the main thread.
 */
package com.bytedance.labcv.bytedcertsdk.manager;

import android.util.Log;
import android.util.Pair;

import com.bytedance.labcv.bytedcertsdk.request.RequestParams;
import com.bytedance.labcv.bytedcertsdk.request.RequestService;
import com.bytedance.labcv.bytedcertsdk.common.error.ErrorCode;
import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.cvlibrary.MessageEncryptionTool;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/*
    云侧交互管理，请求经 OkHttp 异步发送
 */
public final class CertRequestManager {

    public boolean active = false;

    /**
     * json is sent as the bytes of getBytes(), so in the platform default charset. callBack runs
     * on OkHttp's callback thread, not the caller's; wrap it in MainThreadCallback when UI code
     * must run. A new OkHttpClient is built on every call.
     */
    public final void postJson(final SDKCallBack.CommonRequestCallback callBack, String requestUrl, Map<String, String> paramHeaders, String json) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.getBytes());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(requestUrl);

        // Headers are added, not set, so a caller header named User-Agent is sent alongside the
        // fixed one below rather than replaced by it.
        for (String paramsKey : paramHeaders.keySet()) {
            requestBuilder.addHeader(paramsKey, paramHeaders.get(paramsKey));
        }
        requestBuilder.addHeader("User-Agent", "volc-sdk-android/v1.0.0");
        requestBuilder.post(requestBody);
        Request request = requestBuilder.build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every IOException, whether a timeout or a refused connection, is reported only
                // as NETWORK_ERROR; the exception itself is dropped.
                BDResponse response = new BDResponse(ErrorCode.NETWORK_ERROR);
                callBack.onRequestFinish(response);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status arrives here, 4xx and 5xx included, so deciding success is left
                // to the BDResponse constructor.
                callBack.onRequestFinish(new BDResponse(response));
            }
        });

    }

    public final void postForm(final SDKCallBack.CommonRequestCallback callBack, String requestUrl, Map<String, String> paramHeaders, Map<String, String> paramBody) {
        OkHttpClient okHttpClient = new OkHttpClient();

        // Entries are joined as key=value with & between them, in the map's iteration order, and
        // nothing is encoded here, so values must already be URL-encoded, as doOcr does. For
        // example {a=1, b=2} gives "a=1&b=2", possibly in the other order for a HashMap. An empty
        // map sends an empty body.
        String body = "";
        for(String key : paramBody.keySet()){
            if(!body.isEmpty()){
                body += "&";
            }
            body += key;
            body += "=";
            body += paramBody.get(key);
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), body.getBytes());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(requestUrl);

        for (String paramsKey : paramHeaders.keySet()) {
            requestBuilder.addHeader(paramsKey, paramHeaders.get(paramsKey));
        }
        requestBuilder.addHeader("User-Agent", "volc-sdk-android/v1.0.0");
        requestBuilder.post(requestBody);
        Request request = requestBuilder.build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BDResponse response = new BDResponse(ErrorCode.NETWORK_ERROR);
                // The failure response is marked unsuccessful explicitly before it is delivered.
                response.success = false;
                callBack.onRequestFinish(response);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callBack.onRequestFinish(new BDResponse(response));
            }
        });
    }

    /**
     * A null image is rejected with code 100 before any network work, and that callback runs
     * synchronously on the caller's thread. All other outcomes arrive later on the OkHttp thread.
     * isFront chooses which card side is read from the reply.
     */
    public void doOcr(final boolean isFront, String imageBase64, final SDKCallBack.OcrCallback ocrCallback) {
        if (imageBase64 == null) {
            ocrCallback.onOcrFinish(100, "图片输入错误", "", "");
            return;
        }
        Map<String, String> params = new HashMap<>();
        try {
            // The image is AES-256-CBC encrypted natively and then URL-encoded, because postForm
            // concatenates values as they are. encryption_mode is sent as "0" alongside it.
            params.put("image_base64", URLEncoder.encode(MessageEncryptionTool.native_AES_256_CBC_Encrypt(imageBase64), "UTF-8"));
            params.put("encryption_mode", "0");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestService service = RequestService.ServiceProvider.getService();
        // The URL and headers of the built request feed postForm, while the same params map is
        // also sent as the form body.
        RequestParams requestParams = service.buildRequest("POST", "IDCard", "2020-08-26", params);

        InstanceHolder.getInstance().postForm(new SDKCallBack.CommonRequestCallback() {
            @Override
            public void onRequestFinish(BDResponse response) {
                // Only the requested side is read. Without it the answer is PARSE_ERROR.
                if (response.success) {
                    try {
                        JSONObject data = response.jsonData;
                        // isNull is also true for a missing key, so a reply without the requested
                        // side falls through to the PARSE_ERROR branch.
                        if (isFront && !data.isNull("card_front")) {
                            JSONObject card_front = data.getJSONObject("card_front");
                            String name = card_front.optString("name", "");
                            String idNumber = card_front.optString("id_number", "");
                            // The front side counts as read if either name or id number is
                            // non-empty; both empty yields code -2. The raw values are still
                            // passed, idNumber before name.
                            if (name.isEmpty() && idNumber.isEmpty()) {
                                Pair<Integer, String> error = new Pair<>(-2, "不是身份证正面");
                                Log.e("doOCR", String.format("fail(%d): %s", error.first, error.second));
                                ocrCallback.onOcrFinish(error.first, error.second, idNumber, name);
                                return;
                            }
                            // On success both front fields are decrypted before delivery, idNumber
                            // first, then name, in the same order as the error path.
                            ocrCallback.onOcrFinish(0, "", MessageEncryptionTool.native_AES_256_CBC_Decrypt(idNumber), MessageEncryptionTool.native_AES_256_CBC_Decrypt(name));
                        } else if (!isFront && !data.isNull("card_back")) {
                            JSONObject card_back = data.getJSONObject("card_back");
                            String issueAuthority = card_back.optString("issue_authority", "");
                            String validPeriod = card_back.optString("valid_period", "");
                            // The back side is accepted if either issuing authority or valid
                            // period is non-empty; both empty yields code -2.
                            if (issueAuthority.isEmpty() && validPeriod.isEmpty()) {
                                Pair<Integer, String> error = new Pair<>(-2, "不是身份证背面");
                                Log.e("doOCR", String.format("fail(%d): %s", error.first, error.second));
                                ocrCallback.onOcrFinish(error.first, error.second, issueAuthority, validPeriod);
                                return;
                            }
                            // Back-side values are delivered as received, with no decryption,
                            // issueAuthority first, then validPeriod.
                            ocrCallback.onOcrFinish(0, "", issueAuthority, validPeriod);
                        } else {
                            ocrCallback.onOcrFinish(ErrorCode.PARSE_ERROR.first, ErrorCode.PARSE_ERROR.second, "", "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("doOCR", String.format("fail(%d): %s", ErrorCode.PARSE_ERROR.first, ErrorCode.PARSE_ERROR.second));
                        ocrCallback.onOcrFinish(ErrorCode.PARSE_ERROR.first, ErrorCode.PARSE_ERROR.second, "", "");
                    }
                } else {
                    Log.e("doOCR", String.format("fail(%d): %s", response.errorCode, response.errorMsg));
                    ocrCallback.onOcrFinish(response.errorCode, response.errorMsg, "", "");
                }
            }
        }, requestParams.getUrl(), requestParams.headers, params);
    }

    public static final class InstanceHolder {
        /**
         * The instance is created eagerly when InstanceHolder is first loaded, and the private
         * constructor keeps other classes from making more.
         */
        private static CertRequestManager instance = new CertRequestManager();

        public static CertRequestManager getInstance() {
            return instance;
        }
    }

    private CertRequestManager() {
    }

    /**
     * Decrypts image_best and image_env under images in place, then decides the outcome from the
     * boolean result field. A missing image field becomes an empty string before it is decrypted.
     */
    public static final class VerifyResultCallback implements SDKCallBack.CommonRequestCallback {
        final CertRequestManager manager;
        final SDKCallBack.CommonRequestCallback callback;

        public VerifyResultCallback(CertRequestManager manager, SDKCallBack.CommonRequestCallback callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public final void onRequestFinish(BDResponse response) {
            try {
                JSONObject body = response.jsonData;
                if (body != null && !body.isNull("images")) {
                    JSONObject images = body.getJSONObject("images");
                    String imageBest = images.optString("image_best", "");
                    String imageEnv = images.optString("image_env", "");
                    String imageBestDecrypt = MessageEncryptionTool.native_AES_256_CBC_Decrypt(imageBest);
                    String imageEnvDecrypt = MessageEncryptionTool.native_AES_256_CBC_Decrypt(imageEnv);
                    images.put("image_best", imageBestDecrypt);
                    images.put("image_env", imageEnvDecrypt);
                    body.put("images", images);
                    response.jsonData = body;
                }
                if (response.success && body != null) {
                    // getBoolean throws when result is missing or is not a boolean, which ends in
                    // PARSE_ERROR and drops the decrypted body.
                    boolean result = body.getBoolean("result");
                    if (result) {
                        // A true result is delivered as a fresh success response carrying the
                        // decrypted body.
                        callback.onRequestFinish(new BDResponse(result, response.jsonData));
                        return;
                    }
                    // When result is false, only SUCCESS_CODE as errorCode is turned into VERIFY_FAILED, and the
                    // decrypted body is kept. Any other code is forwarded as is.
                    if (response.errorCode == BDResponse.SUCCESS_CODE) {
                        BDResponse badResp = new BDResponse(ErrorCode.VERIFY_FAILED);
                        badResp.jsonData = response.jsonData;
                        callback.onRequestFinish(badResp);
                        return;
                    }
                }
                // This line is reached for failed responses, a null body, or a false result with a
                // non-success code. These pass through unchanged, although their images may
                // already be decrypted.
                callback.onRequestFinish(response);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onRequestFinish(new BDResponse(ErrorCode.PARSE_ERROR));
            }
        }
    }

    /**
     * Passes every response unchanged to the wrapped callback, so it can fill a place in a
     * callback chain.
     */
    public static final class ForwardingCallback implements SDKCallBack.CommonRequestCallback {
        final CertRequestManager manager;
        final SDKCallBack.CommonRequestCallback callback;

        public ForwardingCallback(CertRequestManager manager, SDKCallBack.CommonRequestCallback callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public final void onRequestFinish(BDResponse response) {
            callback.onRequestFinish(response);
        }
    }

    /**
     * On success, stores byted_token and client_config in the shared cert info of
     * BytedFaceLiveManager before forwarding, so later steps can read them there.
     */
    static final class TokenSavingCallback implements SDKCallBack.CommonRequestCallback {
        final CertRequestManager manager;
        final SDKCallBack.CommonRequestCallback callback;

        TokenSavingCallback(CertRequestManager manager, SDKCallBack.CommonRequestCallback callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public final void onRequestFinish(BDResponse response) {
            if (response.success) {
                try {
                    JSONObject jsonObject = response.jsonData;
                    // The token is written before client_config is read. If client_config is
                    // missing, PARSE_ERROR is delivered but the new token stays stored.
                    BytedFaceLiveManager.getInstance().getCertInfo().bytedToken = jsonObject.getString("byted_token");
                    BytedFaceLiveManager.getInstance().getCertInfo().clientConfig = jsonObject.getString("client_config");
                    callback.onRequestFinish(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onRequestFinish(new BDResponse(ErrorCode.PARSE_ERROR));
                }
            } else {
                callback.onRequestFinish(response);
            }
        }
    }

    /**
     * Replaces a successful response with the JSON object encoded inside its result string. For
     * example {"result":"{\"a\":1}"} becomes {"a":1}, and other top-level fields are dropped.
     */
    static final class ResultUnwrappingCallback implements SDKCallBack.CommonRequestCallback {
        final CertRequestManager manager;
        final SDKCallBack.CommonRequestCallback callback;

        ResultUnwrappingCallback(CertRequestManager manager, SDKCallBack.CommonRequestCallback callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public final void onRequestFinish(BDResponse response) {
            if(response.success){
                try {
                    JSONObject body = response.jsonData;
                    String resultString = body.getString("result");
                    // If result is missing or is not valid JSON text, a JSONException is thrown
                    // and PARSE_ERROR is delivered instead.
                    JSONObject jsonObject = new JSONObject(resultString);
                    callback.onRequestFinish(new BDResponse(true, jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onRequestFinish(new BDResponse(ErrorCode.PARSE_ERROR));
                }
            } else {
                callback.onRequestFinish(response);
            }
        }
    }

    /**
     * Moves delivery from the network thread onto the main thread, so UI code can run in the
     * wrapped callback.
     */
    public static final class MainThreadCallback implements SDKCallBack.CommonRequestCallback {
        final CertRequestManager manager;
        final SDKCallBack.CommonRequestCallback callback;

        public MainThreadCallback(CertRequestManager manager, SDKCallBack.CommonRequestCallback callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public final void onRequestFinish(final BDResponse response) {
            // The response parameter is final so the Runnable can capture it, and the wrapped
            // callback then runs after this method has returned.
            BytedFaceLiveManager.getInstance().executeInMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onRequestFinish(response);
                }
            });
        }
    }
}
