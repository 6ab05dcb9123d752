/*
 * Polls DeviceIdStore for a device id, rescheduling itself every interval until one is found, then
 * saves it to storage and stops.
 */
package app.schedule;

import android.os.Handler;
import android.text.TextUtils;

import app.device.DeviceIdStore;

import app.log.AppLogger;

public class DeviceIdTask extends DelayedTask {

    public DeviceIdTask(Handler handler, long delay, long interval) {
        super(handler, delay, interval);
    }

    @Override
    public void run() {
        String did = DeviceIdStore.getInstance().getDeviceId();
        // An empty id or "0" counts as missing; with the manager's 15000 ms interval this retries
        // every 15 seconds.
        if (TextUtils.isEmpty(did) || "0".equals(did)) {
            // no valid device id yet, check again after the interval
            scheduleAfter(getInterval());
            AppLogger.log("[DeviceIdTask] did is null, continue check.");
        } else {
            DeviceIdStore.getStorage().setDeviceId(did);
            AppLogger.log("[DeviceIdTask] did is " + did);
        }
    }
}
