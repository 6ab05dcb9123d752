/*
 * Handles a click on a dialog button by playing the host activity's click animation and click
 * sound, then dismisses the dialog 100 ms later on the main thread, so the feedback starts before
 * the dialog closes.
 */
package app.dialog2;

import app.brush.adapter.MandalaColoringActivity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final MandalaColoringActivity host;
    public final Dialog dialog;

    @Override
    public void onClick(View v) {
        host.animateClick(v);
        host.soundEffects.playClick();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 100);
    }

    public DismissClickListener(MandalaColoringActivity host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
}
