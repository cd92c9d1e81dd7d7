package com.cynotix.cdwy;

import android.view.View;

/**
 * One row of the native express list: a description, or an ad view (getAd is null for a text row).
 */
public class NativeExpressBean {
    private String desc;
    private View ad;

    public NativeExpressBean(String desc) {
        this.desc = desc;
    }

    public NativeExpressBean(View ad) {
        this.ad = ad;
    }

    public String getDesc() {
        return desc;
    }

    public View getAd() {
        return ad;
    }
}
