package com.qumeng.advlib.common;

/** Stand-in for the ad SDK's internals (an ad service is not rebuilt): the SDK's version fields. */
public class d {
    public static String c;
    public static String d_3;
}
