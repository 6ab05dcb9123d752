package com.common.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the storage permission that saving a picture needs (only before Android 10; from then
 * on saving needs none) and calls back with the answer. The activity forwards the system's answer
 * through onRequestPermissionsResult, and onResume delivers a grant given meanwhile in the
 * system settings.
 */
public class PermissionHelper {
    public interface PermissionCallback {
        void onResult(int requestCode, boolean granted);
    }

    private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final Map<Integer, PermissionCallback> pending = new HashMap<>();

    private static boolean isGranted(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(activity, PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, int requestCode, PermissionCallback callback) {
        if (isGranted(activity)) {
            callback.onResult(requestCode, true);
            return;
        }
        pending.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, new String[]{PERMISSION}, requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending.remove(requestCode);
        if (callback != null) {
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            callback.onResult(requestCode, granted);
        }
    }

    public static void onResume(Activity activity) {
        if (pending.isEmpty() || !isGranted(activity)) {
            return;
        }
        Map<Integer, PermissionCallback> waiting = new HashMap<>(pending);
        pending.clear();
        for (Map.Entry<Integer, PermissionCallback> entry : waiting.entrySet()) {
            entry.getValue().onResult(entry.getKey(), true);
        }
    }
}
