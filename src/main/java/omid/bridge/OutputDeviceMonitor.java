/*
 * Tracks HDMI audio plug state in a static field that a broadcast receiver updates, and reports
 * that state only on devices in the CTV category. An unplug (state 0) sets NOT_DETECTED and a plug
 * (state 1) sets UNKNOWN again. The field stays UNKNOWN until registerHdmiReceiver has been called
 * with a Context.
 */
package omid.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.annotation.NonNull;

import com.iab.omid.library.mmadbridge.adsession.DeviceCategory;
import com.iab.omid.library.mmadbridge.adsession.OutputDeviceStatus;

public class OutputDeviceMonitor {
    public static OutputDeviceStatus outputDeviceStatus = OutputDeviceStatus.UNKNOWN;

    public static OutputDeviceStatus getOutputDeviceStatus() {
        DeviceCategory deviceCategory = ProcessUtils.getDeviceCategory();
        // Any category other than CTV gets UNKNOWN whatever is stored, so the HDMI state only
        // counts when ProcessUtils reports CTV.
        return deviceCategory == DeviceCategory.CTV? outputDeviceStatus : OutputDeviceStatus.UNKNOWN;
    }

    public static OutputDeviceStatus setOutputDeviceStatus(OutputDeviceStatus outputDeviceStatus) {
        OutputDeviceMonitor.outputDeviceStatus = outputDeviceStatus;
        return OutputDeviceMonitor.outputDeviceStatus;
    }

    public static void registerHdmiReceiver(@NonNull Context context) {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG);

        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (AudioManager.ACTION_HDMI_AUDIO_PLUG.equals(intent.getAction())) {
                    // A missing extra yields -1, which falls to the default branch and leaves the
                    // stored status as it was.
                    int state = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1);
                    switch (state) {
                        case 0:
                            setOutputDeviceStatus(OutputDeviceStatus.NOT_DETECTED);
                            break;

                        case 1:
                            setOutputDeviceStatus(OutputDeviceStatus.UNKNOWN);
                            break;

                        default:
                    } // switch
                } // if
            }

        }, intentFilter);
    }

}
