package com.bytedance.labcv.bytedcertsdk.manager;

import com.bytedance.labcv.bytedcertsdk.common.error.ErrorCode;
import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unwraps a success whose "result" field holds JSON text. The text is parsed into an object and
 * passed on as a new successful response.
 */
final class CertRequestManager$10 implements SDKCallBack.CommonRequestCallback {
    final CertRequestManager manager;
    final SDKCallBack.CommonRequestCallback callback;

    CertRequestManager$10(CertRequestManager manager, SDKCallBack.CommonRequestCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onRequestFinish(BDResponse response) {
        // A missing "result" or text that is not a JSON object becomes PARSE_ERROR. Failures are
        // forwarded unchanged.
        if(response.success){
            try {
                JSONObject body = response.jsonData;
                String resultString = body.getString("result");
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
