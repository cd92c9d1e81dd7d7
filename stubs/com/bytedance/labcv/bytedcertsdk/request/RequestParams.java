package com.bytedance.labcv.bytedcertsdk.request;

import java.util.Map;

/** Part of the face-verification SDK stand-in (no registry serves it): a built request's address and headers. */
public class RequestParams {
    private final String url;
    public final Map<String, String> headers;

    public RequestParams(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }
}
