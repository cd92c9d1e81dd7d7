package com.bytedance.labcv.bytedcertsdk.manager;

import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

public final class CertRequestManager$3 implements SDKCallBack.CommonRequestCallback {
    final CertRequestManager manager;
    final SDKCallBack.CommonRequestCallback callback;

    public CertRequestManager$3(CertRequestManager manager, SDKCallBack.CommonRequestCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * Forwards the response untouched. No parsing, decryption or thread change happens at this
     * step.
     */
    @Override
    public final void onRequestFinish(BDResponse response) {
        callback.onRequestFinish(response);
    }
}
