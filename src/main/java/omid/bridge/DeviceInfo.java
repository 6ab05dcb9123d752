/*
 * Builds a JSON description of the device from android.os.Build: the manufacturer and model joined
 * by "; ", the SDK level as a decimal string, and a fixed OS name, each stored through
 * ViewStateJson.putSafely.
 */
package omid.bridge;

import android.os.Build;

import org.json.JSONObject;

final public class DeviceInfo {

    public static JSONObject getDeviceInfo() {
        JSONObject deviceInfo = new JSONObject();
        ViewStateJson.putSafely(deviceInfo, "deviceType", getDeviceModel());
        ViewStateJson.putSafely(deviceInfo, "osVersion", getOsVersion());
        ViewStateJson.putSafely(deviceInfo, "os", getOsName());
        return deviceInfo;
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + "; " + Build.MODEL;
    }

    public static String getOsVersion() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static String getOsName() {
        return "Android";
    }
}
