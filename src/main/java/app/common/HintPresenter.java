/*
 * Shows the given content view in a dialog without a title, using the custom alert style. A tap on
 * the content closes the dialog. When a session is given, it is handed the Lottie view found in
 * the content once the dialog is shown.
 */
package app.common;

import app.main.R;

import callbacks.GameSession;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Shows a hint view (the number-maze how-to animation) in a dialog; a tap on it closes it.
 */
public class HintPresenter {
    public Activity activity;

    public HintPresenter(Activity activity) {
        this.activity = activity;
    }

    public void show(View content, Activity host, GameSession session) {
        // The dialog is built on the host passed to show, not on the activity stored by the
        // constructor.
        final Dialog dialog = new Dialog(host, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        if (session != null) {
            // Runs after dialog.show; the content is expected to hold a LottieAnimationView with
            // the id lottie, as the cast requires.
            session.onDialogShown((LottieAnimationView) content.findViewById(R.id.lottie));
        }
    }
}
