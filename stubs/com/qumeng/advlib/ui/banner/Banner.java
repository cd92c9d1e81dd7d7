package com.qumeng.advlib.ui.banner;

/** Stand-in for one of the ad SDK's public types (an ad service is not rebuilt): empty. */
public interface Banner {
}
