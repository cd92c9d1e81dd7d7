package com.bytedance.labcv.bytedcertsdk.common.error;

import android.util.Pair;

/** Part of the face-verification SDK stand-in (no registry serves it): its error codes. */
public class ErrorCode {
    public static final Pair<Integer, String> NETWORK_ERROR = new Pair<>(-1001, "network error");
    public static final Pair<Integer, String> PARSE_ERROR = new Pair<>(-1002, "parse error");
    public static final Pair<Integer, String> VERIFY_FAILED = new Pair<>(-1003, "verify failed");
}
