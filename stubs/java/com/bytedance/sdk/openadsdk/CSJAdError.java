/* Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final String msg;

    public CSJAdError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
