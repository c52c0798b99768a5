// Stand-in for vivo's ad SDK, which no registry serves: there is no ad network here: never reported.
package com.vivo.ad.model;

public class AdError {
    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }
}
