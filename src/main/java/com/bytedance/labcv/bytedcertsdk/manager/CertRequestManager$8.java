package com.bytedance.labcv.bytedcertsdk.manager;

import com.bytedance.labcv.bytedcertsdk.common.error.ErrorCode;
import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

import org.json.JSONException;
import org.json.JSONObject;

final class CertRequestManager$8 implements SDKCallBack.CommonRequestCallback {
    final CertRequestManager manager;
    final SDKCallBack.CommonRequestCallback callback;

    CertRequestManager$8(CertRequestManager manager, SDKCallBack.CommonRequestCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * On success, byted_token and client_config are stored in the shared cert info before
     * forwarding, so the callback can read them. If a key is missing, PARSE_ERROR is sent, and
     * byted_token may already have been overwritten.
     */
    @Override
    public final void onRequestFinish(BDResponse response) {
        if (response.success) {
            try {
                JSONObject jsonObject = response.jsonData;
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
