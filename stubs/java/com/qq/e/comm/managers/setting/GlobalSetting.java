/* Stand-in for the Tencent GDT ad SDK (com.qq.e, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }
}
