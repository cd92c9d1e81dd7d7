package com.bytedance.labcv.bytedcertsdk.manager;

import com.bytedance.labcv.bytedcertsdk.common.error.ErrorCode;
import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.cvlibrary.MessageEncryptionTool;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class CertRequestManager$2 implements SDKCallBack.CommonRequestCallback {
    final CertRequestManager manager;
    final SDKCallBack.CommonRequestCallback callback;

    public CertRequestManager$2(CertRequestManager manager, SDKCallBack.CommonRequestCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onRequestFinish(BDResponse response) {
        try {
            JSONObject body = response.jsonData;
            // Images are decrypted before the result check, so every outcome, VERIFY_FAILED
            // included, carries the decrypted images.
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
                // A missing or non-boolean "result" throws and is reported as PARSE_ERROR.
                boolean result = body.getBoolean("result");
                if (result) {
                    callback.onRequestFinish(new BDResponse(result, response.jsonData));
                    return;
                }
                // When result is false, only errorCode 10000 is turned into VERIFY_FAILED, and the
                // decrypted body is kept. Any other code is forwarded as is.
                if (response.errorCode == 10000) {
                    BDResponse badResp = new BDResponse(ErrorCode.VERIFY_FAILED);
                    badResp.jsonData = response.jsonData;
                    callback.onRequestFinish(badResp);
                    return;
                }
            }
            callback.onRequestFinish(response);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onRequestFinish(new BDResponse(ErrorCode.PARSE_ERROR));
        }
    }
}
