package com.qumeng.advlib.__remote__.__bootstrap__;

/** Stand-in for the ad SDK's loaded library (an ad service is not rebuilt): only its version. */
public class LibInit {
    private static final String aisdk_lib_version = "14.419";
}
