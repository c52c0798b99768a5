/*
 * Pairs a webview with a JavaScript callback id, so SDKPlugin can later send a result to that
 * exact callback through JSUtil.
 */
package com.zennovik;

import io.dcloud.common.DHInterface.IWebview;

public class DDYH5BridgeModel {
    private IWebview iWebview;
    private String callbackId;

    public IWebview getiWebview() {
        return iWebview;
    }

    public void setiWebview(IWebview iWebview) {
        this.iWebview = iWebview;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }
}
