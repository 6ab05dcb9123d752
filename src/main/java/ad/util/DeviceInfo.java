package ad.util;

import android.os.Build;

import org.json.JSONObject;

public final class DeviceInfo {

    /**
     * Get the device type.
     *
     * @return manufacturer and model
     */
    public static String getDeviceType() {
        // Joined as manufacturer, a semicolon and a space, then model.
        return Build.MANUFACTURER + "; " + Build.MODEL;
    }

    /**
     * Get the OS version.
     *
     * @return OS version
     */
    public static String getOsVersion() {
        // The API level number, such as "33", not the release name.
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    /**
     * Get the OS name.
     *
     * @return OS name
     */
    public static String getOsName() {
        return "Android";
    }

    /**
     * Build a JSON object with the device type, OS version and OS name.
     *
     * @return JSON object with the device information.
     */
    public static JSONObject getDeviceInfo() {
        JSONObject deviceInfo = new JSONObject();

        // Each put that fails is logged and its key left out instead of throwing.
        SessionJsonUtils.putSafe(deviceInfo, "deviceType", getDeviceType());
        SessionJsonUtils.putSafe(deviceInfo, "osVersion", getOsVersion());
        SessionJsonUtils.putSafe(deviceInfo, "os", getOsName());

        return deviceInfo;
    }
}
