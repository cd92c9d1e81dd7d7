package com.bytedance.labcv.bytedcertsdk.net;

import android.util.Pair;

import com.bytedance.labcv.bytedcertsdk.common.error.ErrorCode;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the face-verification SDK stand-in (no registry serves it): a service answer. The
 * service's JSON body is {"code": 10000 on success, "message": ..., "data": {...}}.
 */
public class BDResponse {
    public static final int SUCCESS_CODE = 10000;

    public boolean success;
    public int errorCode;
    public String errorMsg;
    public JSONObject jsonData;

    public BDResponse(Pair<Integer, String> error) {
        errorCode = error.first;
        errorMsg = error.second;
    }

    public BDResponse(boolean success, JSONObject jsonData) {
        this.success = success;
        this.jsonData = jsonData;
    }

    /** Success needs a 2xx status and code 10000; a body that is not JSON gives PARSE_ERROR. */
    public BDResponse(Response response) throws IOException {
        try {
            JSONObject body = new JSONObject(response.body().string());
            errorCode = body.optInt("code", response.code());
            errorMsg = body.optString("message", response.message());
            jsonData = body.optJSONObject("data");
            success = response.isSuccessful() && errorCode == SUCCESS_CODE;
        } catch (JSONException e) {
            errorCode = ErrorCode.PARSE_ERROR.first;
            errorMsg = ErrorCode.PARSE_ERROR.second;
        } finally {
            response.close();
        }
    }
}
