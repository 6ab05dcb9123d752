/*
 * Shows a ten-row table of numbers beside their squares, for one of three ranges picked with three
 * buttons: 1–10, 11–20 or 21–30. onCreate loads the font, wires the views, fills in the first
 * range, highlights the first button and sets up the banner. Each button click restyles the
 * buttons so the tapped one stands out, then refills the table with a flip animation, a sound and
 * a random header colour. Back, from either the on-screen button or the system key, goes through a
 * full-screen ad whose close callback finishes this screen and opens MainMenuActivity.
 */
package app.exponential;

import com.mathgame.R;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class RootLearnActivity extends Activity implements View.OnClickListener {

    /**
     * numberLabelN shows the square of the value in resultLabelN.
     */
    public TextView numberLabel1, numberLabel2, numberLabel3, numberLabel4, numberLabel5, numberLabel6, numberLabel7, numberLabel8, numberLabel9, numberLabel10;
    public TextView resultLabel1, resultLabel2, resultLabel3, resultLabel4, resultLabel5, resultLabel6, resultLabel7, resultLabel8, resultLabel9, resultLabel10;
    public TextView btn1, btn2, btn3;
    public ImageView backButton;
    public LinearLayout  bgBackLayout,tableBg,levelLayout;
    public Typeface font;
    public android.view.animation.Animation flipAnimation;
    /**
     * Banner container; it is assigned in initAd, so it stays null until onCreate reaches that
     * call.
     */
    public RelativeLayout adContainer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sq_root_game1);

        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        // Hide the navigation bar in sticky immersive mode
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        font = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        initViews();
        // showSequence runs before applyBackgrounds here, so the header ends up with the random
        // colour applyBackgrounds picks; each of the two picks its own.
        showSequence(1);
        applyBackgrounds(btn1);
        // initAd runs last in onCreate. onResume reads adContainer, and Android calls onResume
        // after onCreate, so the field is set by then.
        initAd();
    }

    public final void initViews() {
        bgBackLayout = findViewById(R.id.bg_back);
        numberLabel1 = findViewById(R.id.no1);
        numberLabel1.setTypeface(font);
        numberLabel2 = findViewById(R.id.no2);
        numberLabel2.setTypeface(font);
        numberLabel3 = findViewById(R.id.no3);
        numberLabel3.setTypeface(font);
        numberLabel4 = findViewById(R.id.no4);
        numberLabel4.setTypeface(font);
        numberLabel5 = findViewById(R.id.no5);
        numberLabel5.setTypeface(font);
        numberLabel6 = findViewById(R.id.no6);
        numberLabel6.setTypeface(font);
        numberLabel7 = findViewById(R.id.no7);
        numberLabel7.setTypeface(font);
        numberLabel8 = findViewById(R.id.no8);
        numberLabel8.setTypeface(font);
        numberLabel9 = findViewById(R.id.no9);
        numberLabel9.setTypeface(font);
        numberLabel10 = findViewById(R.id.no10);
        numberLabel10.setTypeface(font);
        resultLabel1 = findViewById(R.id.result1);
        resultLabel1.setTypeface(font);
        resultLabel2 = findViewById(R.id.result2);
        resultLabel2.setTypeface(font);
        resultLabel3 = findViewById(R.id.result3);
        resultLabel3.setTypeface(font);
        resultLabel4 = findViewById(R.id.result4);
        resultLabel4.setTypeface(font);
        resultLabel5 = findViewById(R.id.result5);
        resultLabel5.setTypeface(font);
        resultLabel6 = findViewById(R.id.result6);
        resultLabel6.setTypeface(font);
        resultLabel7 = findViewById(R.id.result7);
        resultLabel7.setTypeface(font);
        resultLabel8 = findViewById(R.id.result8);
        resultLabel8.setTypeface(font);
        resultLabel9 = findViewById(R.id.result9);
        resultLabel9.setTypeface(font);
        resultLabel10 = findViewById(R.id.result10);
        resultLabel10.setTypeface(font);
        btn1 = findViewById(R.id.btn1);
        btn1.setTypeface(font);
        btn2 = findViewById(R.id.btn2);
        btn2.setTypeface(font);
        btn3 = findViewById(R.id.btn3);
        btn3.setTypeface(font);
        backButton = findViewById(R.id.back);

        tableBg = findViewById(R.id.table_bg);
        levelLayout = findViewById(R.id.l1);

        backButton.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.common.tools.AppUtils.setImmersiveMode(this);
        // Re-checks the banner flag on every resume and hides the container if the flag is now
        // off; nothing here shows it again.
        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }
    }

    public final void initAd() {
        adContainer = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }



    /**
     * Fills the result labels with a to a+9 and the number labels with their squares. After the
     * ten result labels, a has been incremented nine times, so a-=9 brings it back to the start.
     * Example: a=11 gives results 11 to 20 and numbers 121 to 400.
     */
    public final void showSequence(int a){
        int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        // nextInt gives an index in [0, length); an empty colour array would make nextInt throw.
        int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
        if (GameSettings.nightMode) {
            levelLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
        } else {
            levelLayout.setBackgroundColor(randomAndroidColor);
        }
        SoundPlayer.play(2, 1.0f);
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
        tableBg.startAnimation(flipAnimation);
        resultLabel1.setText(""+a);
        a++;
        resultLabel2.setText(""+a);
        a++;
        resultLabel3.setText(""+a);
        a++;
        resultLabel4.setText(""+a);
        a++;
        resultLabel5.setText(""+a);
        a++;
        resultLabel6.setText(""+a);
        a++;
        resultLabel7.setText(""+a);
        a++;
        resultLabel8.setText(""+a);
        a++;
        resultLabel9.setText(""+a);
        a++;
        resultLabel10.setText(""+a);

        a-=9;
        numberLabel1.setText(""+power(a,2));
        a++;
        numberLabel2.setText(""+power(a,2));
        a++;
        numberLabel3.setText(""+power(a,2));
        a++;
        numberLabel4.setText(""+power(a,2));
        a++;
        numberLabel5.setText(""+power(a,2));
        a++;
        numberLabel6.setText(""+power(a,2));
        a++;
        numberLabel7.setText(""+power(a,2));
        a++;
        numberLabel8.setText(""+power(a,2));
        a++;
        numberLabel9.setText(""+power(a,2));
        a++;
        numberLabel10.setText(""+power(a,2));
    }

    /**
     * Starts at 1 and multiplies by c x times. x=0 or a negative x returns 1 because the loop
     * never runs. Example: power(21,2) gives 441. Int arithmetic wraps on overflow.
     */
    public final int power(int c,int x){
        int m= 1;
        for(int p=0;p<x;p++){
            m*=c;
        }
        return m;
    }
    /**
     * Resets all three buttons to the normal drawable, then gives v the btn_bg5 highlight, so only
     * the passed button stands out. Both modes use btn_bg5 for the highlight.
     */
    public final void applyBackgrounds(View v) {
        int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
        if (GameSettings.nightMode) {
            levelLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            bgBackLayout.setBackgroundResource(R.drawable.night_back_bg);
            btn1.setBackgroundResource(R.drawable.night_btn);
            btn2.setBackgroundResource(R.drawable.night_btn);
            btn3.setBackgroundResource(R.drawable.night_btn);
            v.setBackgroundResource(R.drawable.btn_bg5);
        } else {
            levelLayout.setBackgroundColor(randomAndroidColor);
            bgBackLayout.setBackgroundResource(R.drawable.layout_bg_add);
            btn1.setBackgroundResource(R.drawable.btn_bg4);
            btn2.setBackgroundResource(R.drawable.btn_bg4);
            btn3.setBackgroundResource(R.drawable.btn_bg4);
            v.setBackgroundResource(R.drawable.btn_bg5);
        }
    }
    @Override
    public void onClick(View v) {
        playPopAnimation(v);
        int id = v.getId();

        if (id == R.id.back) {
            // Only the back path plays sound 1 here; the range buttons get their sound from
            // showSequence.
            SoundPlayer.play(1, 1.0f);
            onBackPressed();

        } else if (id == R.id.btn1) {
            // Restyling comes before the refill, and showSequence sets the header colour again
            // afterwards, so its colour is the one shown.
            applyBackgrounds(v);
            showSequence(1);

        } else if (id == R.id.btn2) {
            applyBackgrounds(v);
            showSequence(11);

        } else if (id == R.id.btn3) {
            applyBackgrounds(v);
            showSequence(21);

        }
    }

    public final void playPopAnimation(View v) {
        android.view.animation.Animation anim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(anim);
    }

    @Override
    public void onBackPressed() {
        // finish and the menu launch happen only inside onAdClosed, so leaving this screen depends
        // on the ad manager calling that callback.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int code) {
                // Finishes this screen and then starts MainMenuActivity through an explicit
                // intent, instead of simply dropping back to the previous entry.
                finish();
                Intent i = new Intent(RootLearnActivity.this, MainMenuActivity.class);
                startActivity(i);
            }
        });
    }
}
