/*
 * Tracks whether an HDMI output device is attached, keeping one static status field that a
 * broadcast receiver writes and readers query. register installs a receiver for HDMI audio plug
 * broadcasts: an unplug sets NOT_DETECTED and a plug resets the status to UNKNOWN. getStatus
 * reports the stored value only on CTV-category devices and answers UNKNOWN everywhere else. The
 * status starts as UNKNOWN until the first broadcast arrives.
 */
package ad.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.annotation.NonNull;

import com.iab.omid.library.vungle.adsession.DeviceCategory;
import com.iab.omid.library.vungle.adsession.OutputDeviceStatus;

public class HdmiOutputMonitor {

    public static OutputDeviceStatus status = OutputDeviceStatus.UNKNOWN;

    public static OutputDeviceStatus getStatus() {
        // Non-CTV devices report UNKNOWN even after a disconnect broadcast has stored
        // NOT_DETECTED.
        if (AdHelper.getDeviceCategory() != DeviceCategory.CTV) {
            return OutputDeviceStatus.UNKNOWN;
        }
        return status;
    }

    public static OutputDeviceStatus setStatus(OutputDeviceStatus status) {
        return HdmiOutputMonitor.status = status;
    }

    public static void register(@NonNull final Context context) {
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (AudioManager.ACTION_HDMI_AUDIO_PLUG.equals(intent.getAction())) {
                    // -1 is returned when the extra is absent; it falls to the default branch and
                    // leaves the status unchanged.
                    int state = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1);
                    switch (state) {
                        case 0:  // Disconnected
                            setStatus(OutputDeviceStatus.NOT_DETECTED);
                            break;
                        case 1:  // Connected
                            setStatus(OutputDeviceStatus.UNKNOWN);
                            break;
                        default:  // Unknown
                    }
                }
            }
        };
        // Each call registers a fresh receiver, so repeated calls leave several receivers all
        // writing the same static status.
        context.registerReceiver(receiver, filter);
    }
}
