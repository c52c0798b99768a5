// Stand-in for DCloud's HTML5+ runtime (io.dcloud), which no registry serves: the H5 page,
// to which JSUtil hands each callback.
package io.dcloud.common.DHInterface;

public interface IWebview {
    void onCallback(String callbackId, String message, int status, boolean keepCallback);
}
