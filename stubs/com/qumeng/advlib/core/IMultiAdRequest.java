package com.qumeng.advlib.core;

/** Stand-in for one of the ad SDK's public types (an ad service is not rebuilt): empty. */
public interface IMultiAdRequest {
}
