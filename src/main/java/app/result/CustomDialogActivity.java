/*
 * Shows a three-button dialog screen styled by the night-mode setting, where each tap plays a pop
 * animation and a sound before it acts. The "more" button asks AdHelper to show a banner ad. The
 * "no" button closes only this screen. The "yes" button closes this screen and every activity
 * below it in the task, then sends the user to the home screen. The views are looked up in
 * onCreate, and applyTheme relies on them being bound first.
 */
package app.result;

import mathquiz.fractions.R;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.tools.AppUtils;
import com.common.tools.AdHelper;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class CustomDialogActivity extends Activity implements View.OnClickListener {

    public Button yes_btn, no_btn, more_btn;
    public LinearLayout l1;
    public TextView text_dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_dialog);


        // System bars are hidden once here, and onResume calls AppUtils.setImmersiveMode again
        // each time the screen comes back to the foreground.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        Typeface tf = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        l1 = findViewById(R.id.l1);
        yes_btn = findViewById(R.id.btn_yes);
        yes_btn.setTypeface(tf);
        no_btn = findViewById(R.id.btn_no);
        no_btn.setTypeface(tf);
        more_btn = findViewById(R.id.btn_more);
        more_btn.setTypeface(tf);
        text_dialog = findViewById(R.id.txt_dia);
        text_dialog.setTypeface(tf);
        yes_btn.setOnClickListener(this);
        no_btn.setOnClickListener(this);
        more_btn.setOnClickListener(this);
        // Must stay after every findViewById above, because applyTheme dereferences l1 and all
        // three buttons.
        applyTheme();

    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
    }

    @Override
    public void onClick(View v) {
        // The animation and the sound run for every button before the branch, so they also start
        // on "yes" and "no", which then finish the activity.
        playPopAnimation(v);
        SoundPlayer.playSound(1, 1f);
        if (v.getId() == R.id.btn_more) {
            AdHelper.showBannerAd(CustomDialogActivity.this, true);
        } else if (v.getId() == R.id.btn_no) {
            finish();
        } else if (v.getId() == R.id.btn_yes) {
            // finishAffinity closes this activity and the ones beneath it with the same affinity,
            // and the HOME intent then brings the launcher forward.
            finish();
            finishAffinity();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            System.out.println("After Finish ::");
            startActivity(intent);
        }

    }

    /**
     * Reads GameSettings.nightMode only when called, which is once from onCreate, so a change made
     * while this screen is open shows only after it is recreated. In night mode the three buttons
     * share one drawable; in day mode each button gets its own.
     */
    public final void applyTheme() {
        if (GameSettings.nightMode) {
            l1.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            yes_btn.setBackgroundResource(R.drawable.night_btn);
            no_btn.setBackgroundResource(R.drawable.night_btn);
            more_btn.setBackgroundResource(R.drawable.night_btn);
        } else {
            l1.setBackgroundResource(R.drawable.transparent);
            yes_btn.setBackgroundResource(R.drawable.btn_bg1);
            no_btn.setBackgroundResource(R.drawable.btn_bg2);
            more_btn.setBackgroundResource(R.drawable.btn_bg3);
        }
    }

    /**
     * A fresh Animation is loaded on each call, so taps on different buttons never share animation
     * state.
     */
    public final void playPopAnimation(View v) {
        Animation animationUp = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(animationUp);
    }


}
