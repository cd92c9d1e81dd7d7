/*
 * Nests four one-method callbacks for finished token, face result, service request and OCR steps.
 */
package com.bytedance.labcv.bytedcertsdk.callback;

import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

import org.json.JSONObject;

/** Part of the face-verification SDK stand-in (no registry serves it): its callback types. */
public class SDKCallBack {
    public interface BytedTokenCallback {
        void onBytedTokenFinish(int errorCode, String errorMsg, String bytedToken, String bytedOuterToken);
    }

    public interface ResultCallback {
        void onResultFinish(int errorCode, String errorMsg, JSONObject result);
    }

    public interface CommonRequestCallback {
        void onRequestFinish(BDResponse response);
    }

    public interface OcrCallback {
        void onOcrFinish(int errorCode, String errorMsg, String first, String second);
    }
}
