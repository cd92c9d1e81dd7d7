package com.bytedance.labcv.bytedcertsdk.manager;

import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

public final class CertRequestManager$11 implements SDKCallBack.CommonRequestCallback {
    final CertRequestManager manager;
    final SDKCallBack.CommonRequestCallback callback;

    public CertRequestManager$11(CertRequestManager manager, SDKCallBack.CommonRequestCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onRequestFinish(final BDResponse response) {
        // Forwards the response unchanged, but through executeInMainThread. The callback therefore
        // runs there instead of on the thread that delivered the response.
        BytedFaceLiveManager.getInstance().executeInMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onRequestFinish(response);
            }
        });
    }
}
