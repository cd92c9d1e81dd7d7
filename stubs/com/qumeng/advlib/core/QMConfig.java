package com.qumeng.advlib.core;

import android.content.Context;

/** Stand-in for the ad SDK's set-up config (an ad service is not rebuilt): it holds no settings. */
public class QMConfig {

    public static class Builder {
        public QMConfig build(Context context) {
            return new QMConfig();
        }
    }
}
