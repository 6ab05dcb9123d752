/*
 * Shows the agreement in a portrait or landscape layout that cannot be cancelled, and reports the
 * choices to the one Callback stored in listener. Ticking the box only reports the new state
 * through onCheckChanged. Confirm works only while the box is ticked, and then dismisses and calls
 * onAgree. Cancel and close always dismiss, then call onCancel(true) or onClose. The three text
 * links call AdHelper instead of the listener and leave the dialog open.
 */
package app.dialog;

import app.res.R;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.common.tools.AdHelper;

/**
 * The user agreement and privacy policy with a "read and agreed" box: agree, cancel (exit) or
 * close. Each choice goes to the listener. Feedback opens the feedback dialog.
 */
public class AgreementDialog extends Dialog {
    /**
     * Null until setOnActionListener runs, so every handler checks it; before then, buttons still
     * dismiss the dialog but no one is told.
     */
    public Callback listener;

    public interface Callback {
        void onCheckChanged(boolean isCheck);

        void onAgree();

        void onCancel(boolean isExit);

        void onClose();
    }

    public AgreementDialog(Context context, boolean isPortrait) {
        super(context, R.style.dialog_splash);
        setContentView(isPortrait ? R.layout.dialog_agreement_p : R.layout.dialog_agreement_l);
        // The back key and outside taps do nothing, so only the dialog's own buttons can close it.
        setCancelable(false);
        final CheckBox check = findViewById(R.id.agree);
        // Fires for both ticking and unticking while the dialog stays open; ticking alone never
        // agrees.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onCheckChanged(isChecked);
                }
            }
        });
        // These three links neither dismiss the dialog nor reach the listener. The first two pass
        // the orientation on to AdHelper.
        findViewById(R.id.tv_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.showOpenAd(getContext(), isPortrait);
            }
        });
        findViewById(R.id.tv_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.showGenericAd(getContext(), isPortrait);
            }
        });
        findViewById(R.id.tv_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.showUnionAd(getContext());
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing needs the box ticked.
                if (!check.isChecked()) {
                    return;
                }
                // The dialog is dismissed before the listener runs, so the callback always finds
                // it already closed.
                dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // Always true here, so this dialog never sends onCancel(false).
                    listener.onCancel(true);
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener.
     */
    public void setOnActionListener(Callback listener) {
        this.listener = listener;
    }
}
