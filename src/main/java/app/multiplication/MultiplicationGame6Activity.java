/*
 * Runs a timed-free multiplication true-or-false quiz: each round shows "a x b = c", where c is
 * either the real product or the product plus a small offset, and the player taps the first option
 * when c is right or the second when it is wrong. addQuestion draws the numbers and records them
 * in history lists, onClick scores only the first tap of each round and moves on after a right
 * tap, and openResultScreen saves the day's totals and hands the histories to the shared QuizState
 * before opening the result screen. The settings dialog writes ranges straight into GameSettings
 * and restarts the game on OK. Initialize must run before addQuestion, because addQuestion reads
 * the views it binds.
 */
package app.multiplication;

import mathgame.base.R;

import app.result.LanguageSettingActivity;
import app.result.ResultActivity2;
import app.game.data.StatsDatabase;
import app.game.ui.DrawFragment;

import app.prefs.PrefsStore;

import app.quizstats.QuizState;

import settings.GameSettings;

import sound.SoundPlayer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class MultiplicationGame6Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Left factor of the current question; 1 to 10, 4 to 8 or 11 to 31 by difficulty, or drawn
     * from the custom range.
     */
    public int firstFactor;
    /**
     * Preference store read for the saved difficulty and the user profile id; created lazily in
     * onCreate before either is read.
     */
    public PrefsStore get;

    /**
     * Per-day statistics table, read by the query helpers and written by saveResult.
     */
    public StatsDatabase resultStore;
    public int secondFactor;
    /**
     * True product, firstFactor times secondFactor; compared with correctAnswer to decide which
     * option is right.
     */
    public int product;
    /**
     * Answer shown on screen, which is either product or product plus 2 to 6, so it is only
     * correct when it equals product.
     */
    public int correctAnswer;
    /**
     * Rounds whose first tap was wrong; a later right tap in the same round does not lower it.
     */
    public int wrongCount = 0;
    /**
     * Questions shown so far, incremented by every addQuestion call and shown as the current
     * question number.
     */
    public int questionCount = 0;
    /**
     * Rounds finished with a right tap; the game ends when it reaches GameSettings.questionCount,
     * whether or not the first tap was right.
     */
    public int answeredCount = 0;
    public int rightCount = 0;
    /**
     * 0 until the first tap of a round is scored and 1 afterwards, so retries after a wrong tap
     * never change rightCount, wrongCount or answerResults.
     */
    public int answeredThisRound = 0;

    public TextView questionView,signView, equalsView,option1View,option2View, firstFactorView, secondFactorView,answerView, rightView,wrongView,questionNumberView;
    public ImageView backButton,settingButton;

    public LinearLayout mSeLL,mFCl,option1Layout,option2Layout,mL;
    public Animation mFAn;
    public String operator;

    /**
     * Process-wide QuizState singleton that carries this game's histories to the result screen.
     */
    public QuizState gameSession;
    /**
     * One entry per question shown, all appended together in addQuestion, so the lists stay
     * index-aligned; chosenAnswerHistory holds the displayed answer, not the player's tap.
     */
    public ArrayList<String> firstFactorHistory,secondFactorHistory,equationHistory,productHistory,chosenAnswerHistory;
    /**
     * One entry per round, added on the first tap only: true if that tap was right.
     */
    public ArrayList<Boolean> answerResults;
    /**
     * Last navigation intent built; kept in a field so the ad callbacks can fill and start it.
     */
    public Intent pendingIntent;

    public RelativeLayout adContainer;

    /**
     * Builds the screen, clears the shared session and histories, loads the difficulty and shows
     * the first question; the steps run in an order where each one finds what it reads already set
     * up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_multiplication_game6);

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        resultStore = new StatsDatabase(this);
        // Reset drops any data left in the singleton by an earlier game so the result screen sees
        // only this one.
        this.gameSession = QuizState.getInstance();
        this.gameSession.reset();
        this.firstFactorHistory = new ArrayList();
        this.secondFactorHistory = new ArrayList();
        this.equationHistory = new ArrayList();
        this.productHistory = new ArrayList();
        this.chosenAnswerHistory = new ArrayList();
        this.answerResults = new ArrayList();


        // Binds every view and font; addQuestion below would fail on null views without it.
        Initialize();

        if (this.get == null) {
            this.get = new PrefsStore("pref_name_save_setting_multiplication", "pref_key_save_setting_multiplication");
        }
        // Difficulty is a static shared by the game; it must be loaded before addQuestion picks
        // number ranges from it.
        GameSettings.difficulty = this.get.getSettingMultiplication(this);
        addQuestion();
        if (GameSettings.customEnabled) {
            this.settingButton.setImageResource(R.drawable.setting_check);
        } else {
            this.settingButton.setImageResource(R.drawable.setting_u);
        }
        // Sets adContainer, which onResume later reads.
        initAds();

        initDrawerAndFragment();
    }

    /**
     * Shows the top banner when the config allows it; otherwise the container is removed from the
     * layout.
     */
    public final void initAds() {
        adContainer = findViewById(R.id.adViewTop);

        // ✅ Banner ad on top
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returning to the screen reapplies immersive mode and re-hides the banner area if banners are
     * off.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a new round: recolors the card, resets per-round state, draws factors and a decoy,
     * picks which value to show, and appends to all history lists.
     */
    public void addQuestion() {
        // -1 is 0xFFFFFFFF as an ARGB int, the same white set on the first option, so both option
        // texts return to white after a wrong tap turned one black.
        int startColor = -1;
        // The flip animation plays on the question card at the start of every round.
        this.mFCl.startAnimation(this.mFAn);
        Resources res = getResources();
        int[] androidColors = res.getIntArray(R.array.androidcolors);
        // Day-mode card color is a random pick from the color array, so it changes each question;
        // night mode below uses fixed resources instead.
        int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];

        if (GameSettings.nightMode) {
            mFCl.setBackgroundColor(res.getColor(R.color.dark_grey));
            mL.setBackgroundResource(R.drawable.night_back_bg);
            mSeLL.setBackgroundResource(R.drawable.night_game_level);
            // Resetting the option backgrounds clears the green or red mark left by the previous
            // round's taps.
            option1Layout.setBackgroundResource(R.drawable.night_option);
            option2Layout.setBackgroundResource(R.drawable.night_option);
            rightView.setTextColor(res.getColor(R.color.white));
            rightView.setBackgroundResource(R.drawable.night_point_green);
            wrongView.setTextColor(res.getColor(R.color.white));
            wrongView.setBackgroundResource(R.drawable.night_points_red);
        } else {
            mFCl.setBackgroundColor(randomAndroidColor);
            mL.setBackgroundResource(R.drawable.layout_bg_add);
            mSeLL.setBackgroundResource(R.drawable.bg_timer);
            option1Layout.setBackgroundResource(R.drawable.blue);
            option2Layout.setBackgroundResource(R.drawable.blue);
            rightView.setTextColor(res.getColor(R.color.white));
            rightView.setBackgroundResource(R.drawable.green1);
            wrongView.setTextColor(res.getColor(R.color.white));
            wrongView.setBackgroundResource(R.drawable.red1);
        }
        // Clearing this flag lets the first tap of the new round be scored.
        this.answeredThisRound = 0;
        this.questionCount++;
        this.option1View.setTextColor(Color.WHITE);
        this.option2View.setTextColor(startColor);
        // Options were disabled after the previous right tap; they are enabled again here.
        this.option1Layout.setEnabled(true);
        this.option2Layout.setEnabled(true);
        Random random1 = new Random();
        // Decoy offset is 2 to 6, so a wrong displayed answer is always larger than the true
        // product.
        int difference = random1.nextInt(5) + 2;
        if (GameSettings.customEnabled) {
            // nextInt(max - min) + min yields min up to max - 1; with min 2 and max 12 each factor
            // is 2 to 11.
            this.firstFactor = random1.nextInt(GameSettings.maxRange - GameSettings.minRange) + GameSettings.minRange;
            this.secondFactor = random1.nextInt(GameSettings.maxRange - GameSettings.minRange) + GameSettings.minRange;
            new StringBuilder().append("min1: ").append(GameSettings.minRange).append(" max1: ").append(GameSettings.maxRange).append(" min2: ").append(GameSettings.minRange).append(" max2: ").append(GameSettings.maxRange);
        } else if (GameSettings.difficulty == 0) {
            // Easy: both factors 1 to 10.
            this.firstFactor = random1.nextInt(10) + 1;
            this.secondFactor = random1.nextInt(10) + 1;
        } else if (GameSettings.difficulty == 1) {
            // Medium: first factor 4 to 8, second 11 to 98.
            this.firstFactor = random1.nextInt(5) + 4;
            this.secondFactor = random1.nextInt(88) + 11;
        } else if (GameSettings.difficulty == 2) {
            // Hard: both factors 11 to 31.
            this.firstFactor = random1.nextInt(21) + 11;
            this.secondFactor = random1.nextInt(21) + 11;
        }
        this.product = this.firstFactor * this.secondFactor;
        // The two-item list is shuffled and its first element shown, so each case comes up about
        // half the time; for 3 x 4 with offset 3 the list is [12, 15], and if 15 lands first the
        // second option is the right tap.
        ArrayList array = new ArrayList();
        array.add(Integer.valueOf(this.product));
        array.add(Integer.valueOf(this.product + difference));
        Collections.shuffle(array);
        this.correctAnswer = ((Integer) array.get(0)).intValue();
        this.firstFactorView.setText(Integer.toString(this.firstFactor));
        this.secondFactorView.setText(Integer.toString(this.secondFactor));
        this.answerView.setText(Integer.toString(this.correctAnswer));
        StringBuilder sb = new StringBuilder();
        sb.append(this.firstFactor);
        sb.append("");
        this.firstFactorHistory.add(sb.toString());
        this.secondFactorHistory.add(this.secondFactor + "");
        this.operator = "x";
        this.equationHistory.add(this.firstFactor + " x " + this.secondFactor);
        this.productHistory.add(this.product + "");
        this.chosenAnswerHistory.add(this.correctAnswer + "");
        // Navigation bar is hidden again each round, since the sticky flag can be lost after the
        // dialog or ads.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Counter views are refreshed here because the settings OK path zeroes the counts before
        // calling this.
        this.rightView.setText(Integer.toString(this.rightCount));
        this.wrongView.setText(Integer.toString(this.wrongCount));
        this.questionNumberView.setText(Integer.toString(this.questionCount));
    }

    /**
     * Opens the custom range dialog; slider moves write GameSettings ranges at once, while the
     * custom on/off choice is only applied, and the game restarted, when OK is pressed.
     */
    public final void setting() {
        Dialog dialog;
        final Dialog dialog2;
        SeekBar seek_max;
        SeekBar seek_min;
        TextView val_min;
        TextView val_max;

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Square dialog at eight-ninths of screen width; 1080 px gives 1080 - 120 = 960 px per
        // side.
        int customDialogWidth = width - (width / 9);
        final Dialog dialog3 = new Dialog(this, R.style.AlertDialogCustom);
        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog3.setCancelable(false);
        // The window is made unfocusable before show and the flag is cleared after show, so
        // showing it does not take focus from the immersive activity but it still takes input
        // afterwards.
        dialog3.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog3.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        dialog3.setContentView(R.layout.dialog_customize1);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.width = customDialogWidth;
        params.height = customDialogWidth;
        params.gravity = Gravity.CENTER;
        ConstraintLayout par = (ConstraintLayout) dialog3.findViewById(R.id.parent);
        par.setLayoutParams(params);
        final CheckBox ch_custom = (CheckBox) dialog3.findViewById(R.id.ch_custom);
        final SeekBar seek_min2 = (SeekBar) dialog3.findViewById(R.id.seek_min);
        final SeekBar seek_max2 = (SeekBar) dialog3.findViewById(R.id.seek_max);
        final TextView val_min2 = (TextView) dialog3.findViewById(R.id.val_min);
        final TextView val_max2 = (TextView) dialog3.findViewById(R.id.val_max);
        ImageView close_dialog = (ImageView) dialog3.findViewById(R.id.close);
        final Button ok = (Button) dialog3.findViewById(R.id.ok);
        final TextView title_min = (TextView) dialog3.findViewById(R.id.title_min);
        final TextView title_max = (TextView) dialog3.findViewById(R.id.title_max);
        ((TextView) dialog3.findViewById(R.id.txt_custom)).setTypeface(font);
        title_min.setTypeface(font);
        title_max.setTypeface(font);
        ok.setTypeface(font);
        val_max2.setTypeface(font);
        val_min2.setTypeface(font);
        // With custom mode off, the range controls start dimmed and disabled.
        if (!GameSettings.customEnabled) {
            seek_min2.setAlpha(0.5f);
            seek_max2.setAlpha(0.5f);
            val_min2.setAlpha(0.5f);
            val_max2.setAlpha(0.5f);
            title_min.setAlpha(0.5f);
            title_max.setAlpha(0.5f);
            seek_min2.setEnabled(false);
            seek_max2.setEnabled(false);
            val_min2.setEnabled(false);
            val_max2.setEnabled(false);
        }
        if (GameSettings.nightMode) {
            par.setBackgroundResource(R.drawable.night_home);
            ok.setBackgroundResource(R.drawable.night_btn);
        } else {
            par.setBackgroundResource(R.drawable.subtraction);
            ok.setBackgroundResource(R.drawable.btn_bg5);
        }
        ch_custom.setChecked(GameSettings.customEnabled);
        // Sliders start at the stored ranges; setting progress may fire onProgressChanged, which
        // writes the same values back.
        seek_max2.setProgress(GameSettings.maxRange);
        seek_min2.setProgress(GameSettings.minRange);
        val_max2.setText(String.valueOf(GameSettings.maxRange));
        val_min2.setText(String.valueOf(GameSettings.minRange));
        // One-element array so the anonymous listeners can change the checkbox state; checkedFinal
        // points to the same array, so OK reads the latest toggle.
        final boolean[] checked = {GameSettings.customEnabled};
        final boolean[] checkedFinal = checked;
        seek_max = seek_max2;
        val_max = val_max2;
        seek_min = seek_min2;
        val_min = val_min2;
        // Toggles the local custom flag and dims or enables the range controls to match;
        // GameSettings.customEnabled itself changes only on OK.
        ch_custom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SoundPlayer.play(1,1.0f);
                if (checked[0]) {
                    checked[0] = false;
                    seek_min.setAlpha(0.5f);
                    seek_max.setAlpha(0.5f);
                    val_min.setAlpha(0.5f);
                    val_max.setAlpha(0.5f);
                    title_min.setAlpha(0.5f);
                    title_max.setAlpha(0.5f);
                    seek_min.setEnabled(false);
                    seek_max.setEnabled(false);
                    val_min.setEnabled(false);
                    val_max.setEnabled(false);
                } else {
                    checked[0] = true;
                    seek_min.setAlpha(1.0f);
                    seek_max.setAlpha(1.0f);
                    val_min.setAlpha(1.0f);
                    val_max.setAlpha(1.0f);
                    title_min.setAlpha(1.0f);
                    title_max.setAlpha(1.0f);
                    seek_min.setEnabled(true);
                    seek_max.setEnabled(true);
                    val_min.setEnabled(true);
                    val_max.setEnabled(true);
                }
                // The box is set from the local flag so its check state follows checked[0] rather
                // than the click's own toggle.
                ch_custom.setChecked(checked[0]);
            }
        });
        seek_max.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // On release, the max slider is held at 2 or above; if min is then at or above max,
            // min drops to 1, whose progress callback updates minRange.
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() <= 2) {
                    seek_max.setProgress(2);
                }
                if (GameSettings.minRange >= GameSettings.maxRange) {
                    seek_min2.setProgress(1);
                }
            }

            // Writes maxRange on every move, so the range is live even if the dialog is then
            // closed without OK.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                GameSettings.maxRange = progress;
                val_max.setText(String.valueOf(progress));
            }
        });
        seek_min.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // On release, min is held at 1 or above and falls back to 1 when it reaches max; with
            // max 10 and min dragged to 12, min ends at 1.
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() <= 1) {
                    seekBar.setProgress(1);
                }
                if (GameSettings.minRange >= GameSettings.maxRange) {
                    seekBar.setProgress(1);
                }
            }

            // Like the max slider, every move writes minRange directly into GameSettings.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                GameSettings.minRange = progress;
                val_min.setText(String.valueOf(progress));
            }
        });
        dialog2 = dialog3;
        // Close dismisses without applying the checkbox choice or restarting; the settings icon
        // just reflects the current customEnabled value.
        close_dialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                animateClicked(view);
                SoundPlayer.play(1,1.0f);
                dialog2.dismiss();
                if (GameSettings.customEnabled) {
                    MultiplicationGame6Activity.this.settingButton.setImageResource(R.drawable.setting_check);
                } else {
                    MultiplicationGame6Activity.this.settingButton.setImageResource(R.drawable.setting_u);
                }
            }
        });
        dialog = dialog3;
        // OK applies the custom flag, zeroes every counter, clears the session and all history
        // lists, and starts a fresh first question.
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                animateClicked(view);
                SoundPlayer.play(1,1.0f);
                GameSettings.customEnabled = checkedFinal[0];
                MultiplicationGame6Activity.this.rightCount = 0;
                MultiplicationGame6Activity.this.wrongCount = 0;
                MultiplicationGame6Activity.this.answeredCount = 0;
                MultiplicationGame6Activity.this.answeredThisRound = 0;
                MultiplicationGame6Activity.this.questionCount = 0;
                MultiplicationGame6Activity.this.questionNumberView.setText(String.valueOf(0));
                MultiplicationGame6Activity.this.rightView.setText(String.valueOf(MultiplicationGame6Activity.this.rightCount));
                MultiplicationGame6Activity.this.wrongView.setText(String.valueOf(MultiplicationGame6Activity.this.wrongCount));
                dialog.dismiss();
                // Fresh lists are created rather than cleared, so the lists handed to the session
                // earlier are left as they were.
                MultiplicationGame6Activity.this.gameSession.reset();
                MultiplicationGame6Activity.this.firstFactorHistory = new ArrayList();
                MultiplicationGame6Activity.this.secondFactorHistory = new ArrayList();
                MultiplicationGame6Activity.this.equationHistory = new ArrayList();
                MultiplicationGame6Activity.this.productHistory = new ArrayList();
                MultiplicationGame6Activity.this.chosenAnswerHistory = new ArrayList();
                MultiplicationGame6Activity.this.answerResults = new ArrayList();
                // Runs after questionCount was zeroed, so the new first question shows as 1.
                MultiplicationGame6Activity.this.addQuestion();
                if (GameSettings.customEnabled) {
                    MultiplicationGame6Activity.this.settingButton.setImageResource(R.drawable.setting_check);
                } else {
                    MultiplicationGame6Activity.this.settingButton.setImageResource(R.drawable.setting_u);
                }
            }
        });
        dialog.show();
        // Clearing the flag after show lets the dialog's widgets receive input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Slides the drawer 2000 px to the right over one second, then hides it; the drawer button is
     * disabled while it moves so taps cannot start a second animation.
     */
    public void hideDrawer() {
        Animation rightSwipe = new TranslateAnimation(0.0f, 2000.0f, 0.0f, 0.0f);
        rightSwipe.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(rightSwipe);
        SoundPlayer.play(10, 1.0f);
        rightSwipe.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Scans every stats row and returns column 3 of the last row whose columns 0, 5, 2, 1 and 6
     * match the arguments; returns 0 when none match.
     */
    public final int queryRightTotal(String today, int intRightWrong, int intDiffID, int intUserID, int operationType) {
        Cursor cursor = this.resultStore.getAllGameStats();
        int iRight = 0;

        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == intRightWrong
                    && cursor.getString(5).equals(today)
                    && cursor.getInt(2) == intDiffID
                    && cursor.getInt(1) == intUserID
                    && cursor.getInt(1) == intUserID
                    && cursor.getInt(6) == operationType
            ) {
                // Later matches overwrite earlier ones, so with duplicate rows the last one read
                // wins.
                iRight = cursor.getInt(3);
            }
        }
        cursor.close();
        return iRight;
    }

    /**
     * Same scan as queryRightTotal, returning column 4 of the last matching row, or 0.
     */
    public final int queryWrongTotal(String today, int intRightWrong, int intDiffID, int intUserID, int operationType) {
        Cursor cursor = this.resultStore.getAllGameStats();
        int iWrong = 0;

        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == intRightWrong
                    && cursor.getString(5).equals(today)
                    && cursor.getInt(2) == intDiffID
                    && cursor.getInt(1) == intUserID
                    && cursor.getInt(1) == intUserID
                    && cursor.getInt(6) == operationType
            ) {
                iWrong = cursor.getInt(4);
            }
        }
        cursor.close();
        return iWrong;
    }

    /**
     * Returns true as soon as one row matches all five keys; the cursor is closed on both exits.
     */
    public final boolean hasRecordToday(String today, int intRightWrong, int intDiffID, int intUserID, int operationType) {
        Cursor cursor = this.resultStore.getAllGameStats();

        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == intRightWrong
                    && cursor.getString(5).equals(today)
                    && cursor.getInt(2) == intDiffID
                    && cursor.getInt(1) == intUserID
                    && cursor.getInt(6) == operationType
            ) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    /**
     * Binds views, sets fonts and click listeners, and loads the flip animation that addQuestion
     * plays.
     */
    public final void Initialize() {

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        mL = findViewById(R.id.bg_back);
        mSeLL = findViewById(R.id.bg_setting);
        this.rightView = findViewById(R.id.right1);
        this.rightView.setTypeface(font);
        this.wrongView = findViewById(R.id.wrong1);
        this.wrongView.setTypeface(font);
        this.questionNumberView = findViewById(R.id.qno);
        this.questionNumberView.setTypeface(font);
        this.signView = findViewById(R.id.sgn);
        this.signView.setTypeface(font);
        this.equalsView = findViewById(R.id.eql);
        this.equalsView.setTypeface(font);
        this.questionView = findViewById(R.id.question);
        this.questionView.setTypeface(font);
        // Shows the total number of questions after the current question number.
        this.questionView.setText("/" + GameSettings.questionCount);
        this.firstFactorView = findViewById(R.id.n1);
        this.firstFactorView.setTypeface(font);
        this.secondFactorView = findViewById(R.id.n2);
        this.secondFactorView.setTypeface(font);
        this.answerView = findViewById(R.id.ans);
        this.answerView.setTypeface(font);
        // Underlines the displayed answer by adding the underline bit to the existing paint flags.
        this.answerView.setPaintFlags(this.answerView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.option1View = findViewById(R.id.opt11);
        this.option2View = findViewById(R.id.opt21);
        this.option1Layout = findViewById(R.id.opt1);
        this.option1Layout.setOnClickListener(this);
        // Option texts use the font path chosen in the language settings, while the other views
        // use the bundled font.
        this.option1View.setTypeface(font2);
        this.option2Layout = findViewById(R.id.opt2);
        this.option2Layout.setOnClickListener(this);
        this.option2View.setTypeface(font2);
        this.backButton = findViewById(R.id.bck);
        this.backButton.setOnClickListener(this);
        this.settingButton = findViewById(R.id.setting);
        this.settingButton.setOnClickListener(this);
        this.mFCl = findViewById(R.id.ld1);
        this.mFAn = AnimationUtils.loadAnimation(this, R.anim.flip);
    }

    /**
     * Wires the drawer toggle and loads the drawer fragment, giving it hideDrawer so it can close
     * the drawer itself.
     */
    public final void initDrawerAndFragment() {
        // The drawer's visibility decides the direction: visible hides it, anything else shows it.
        findViewById(R.id.drawerBtn).setOnClickListener(view -> {
            if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
                hideDrawer();
            } else {
                showDrawer();
            }
        });

        // Any exception from the fragment transaction is swallowed, leaving the screen usable
        // without drawer content.
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            DrawFragment frag = new DrawFragment(this::hideDrawer);
            ft.replace(R.id.container, frag).commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Makes the drawer visible first so the slide from 2000 px to 0 can be seen, and disables the
     * button until the slide ends.
     */
    public final void showDrawer() {
        Animation left = new TranslateAnimation(2000, 0, 0, 0);
        left.setDuration(1000);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(left);
        SoundPlayer.play(10, 1.0f);
        left.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Adds this game's right and wrong counts into today's stats row for this user and difficulty,
     * or creates the row if there is none yet.
     */
    @SuppressLint("SimpleDateFormat")
    public final void saveResult() {
        // The date string is the row's day key; the query helpers compare it for exact equality
        // with column 5.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = dateFormat.format(new Date());

        // The same key values (3 and 2) are passed to the lookup and to the write, so an update
        // finds the row it checked.
        boolean hasToday = hasRecordToday(today, 3, GameSettings.difficulty, get.getUserProfile(this), 2);

        // Existing totals are summed with this game's counts; with 5 right and 2 wrong stored and
        // a game of 8 and 3, the row becomes 13 and 5.
        if (hasToday) {
            resultStore.updateGameStat(
                    3,
                    get.getUserProfile(this),
                    GameSettings.difficulty,
                    rightCount + queryRightTotal(today, 3, GameSettings.difficulty, get.getUserProfile(this), 2),
                    wrongCount + queryWrongTotal(today, 3, GameSettings.difficulty, get.getUserProfile(this), 2),
                    today, 2);

        } else {
            // Inserts a new row holding only this game's counts.
            resultStore.insertGameStat(
                    3,
                    get.getUserProfile(this),
                    GameSettings.difficulty,
                    rightCount,
                    wrongCount,
                    today,
                    2,
                    4
            );
        }
    }

    /**
     * Shows a full-screen ad, and only once it is closed saves the stats, fills the shared session
     * and opens the result screen.
     */
    public void openResultScreen() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int error) {
                String correct_ans = Integer.toString(rightCount);
                String wrong_ans = Integer.toString(wrongCount);
                // Saving happens inside the ad callback, so the stats are written only if that
                // callback runs.
                saveResult();

                // The result screen reads these histories from the shared QuizState singleton, not
                // from the intent.
                gameSession.setChoices(firstFactorHistory);
                gameSession.setLabels(secondFactorHistory);
                gameSession.setMessage(operator);
                gameSession.setOptions(equationHistory);
                gameSession.setQuestions(productHistory);
                gameSession.setHints(chosenAnswerHistory);
                gameSession.setFlags(answerResults);
                // Marks the session as a completed game for the screen that reads it.
                gameSession.setFinished(true);

                pendingIntent = new Intent(MultiplicationGame6Activity.this, ResultActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("right", correct_ans);
                bundle.putString("wrong", wrong_ans);
                // Tells the result screen which game launched it; the counts travel as strings.
                bundle.putString("KEY_ACTIVITY", "MULTIPLICATION_GAME_6");
                pendingIntent.putExtras(bundle);
                // finish is called before startActivity so this game does not stay in the back
                // stack.
                finish();
                startActivity(pendingIntent);
            }
        });
    }


    /**
     * Plays the short pop animation on the tapped view.
     */
    public void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     * Handles the back button, both answer options and the settings icon; answers are scored only
     * on the first tap of a round.
     */
    @Override
    public void onClick(View v) {


        animateClicked(v);
        // all questions answered: the game is finished
        if (answeredCount == GameSettings.questionCount) {
            // After the last answer, any tap opens the multiplication menu without finishing this
            // screen.
            startActivity(pendingIntent = new Intent(this, MultiplicationActivity.class));

        } else
        {
            int id = v.getId();
            if (id == R.id.bck) {
                SoundPlayer.play(1,1.0f);
                // Leaving mid-game goes through a full-screen ad; nothing is saved on this path.
                AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int error) {

                        pendingIntent = new Intent(MultiplicationGame6Activity.this, MultiplicationActivity.class);
                        finish();
                        startActivity(pendingIntent);
                    }
                });
            } else if (id == R.id.opt1) {
                // The first option is right when the displayed answer equals the true product.
                if (this.correctAnswer == this.product) {
                    // Counted before the first-tap check, so a round answered right after a wrong
                    // tap still counts toward the total.
                    this.answeredCount++;
                    this.option1Layout.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2,1.0f);

                    // Only the first tap of the round changes the score; a right tap after a wrong
                    // one adds nothing.
                    if (this.answeredThisRound == 0) {
                        this.answeredThisRound++;
                        this.rightCount++;
                        this.answerResults.add(true);
                    }
                    // Both options are disabled during the 500 ms pause so the round cannot be
                    // tapped again.
                    this.option1Layout.setEnabled(false);
                    this.option2Layout.setEnabled(false);

                    this.rightView.setText(Integer.toString(this.rightCount));
                    this.wrongView.setText(Integer.toString(this.wrongCount));
                    this.questionNumberView.setText(Integer.toString(this.questionCount));
                    // After half a second the game either ends, if all answers are in, or draws
                    // the next question.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            if (answeredCount == GameSettings.questionCount) {
                                openResultScreen();
                            } else {
                                addQuestion();
                            }
                        }
                    }, 500);
                } else {
                    // A wrong tap scores only if it was first; the options stay enabled so the
                    // player can still pick the right one.
                    if (this.answeredThisRound == 0) {
                        this.answeredThisRound++;
                        this.wrongCount++;
                        this.answerResults.add(false);
                    }
                    this.rightView.setText(Integer.toString(this.rightCount));
                    this.wrongView.setText(Integer.toString(this.wrongCount));
                    this.questionNumberView.setText(Integer.toString(this.questionCount));
                    this.option1Layout.setBackgroundResource(R.drawable.red);
                    // Black text on the red option marks the wrong pick. addQuestion sets the text
                    // back to white for the next question.
                    this.option1View.setTextColor(Color.BLACK);
                    SoundPlayer.play(3,1.0f);
                }
            } else if (id == R.id.opt2) {
                // The second option is right when the displayed answer differs from the true
                // product, i.e. a decoy is shown.
                if (this.correctAnswer != this.product) {
                    this.option2Layout.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2,1.0f);

                    if (this.answeredThisRound == 0) {
                        this.answeredThisRound++;
                        this.rightCount++;
                        this.answerResults.add(true);
                    }
                    // Counted on every right tap, including one after an earlier wrong tap, like
                    // the first option.
                    this.answeredCount++;
                    if (this.answeredThisRound == 0) {
                        this.answeredThisRound++;
                        this.rightCount++;
                    }
                    this.option1Layout.setEnabled(false);
                    this.option2Layout.setEnabled(false);
                    this.rightView.setText(Integer.toString(this.rightCount));
                    this.wrongView.setText(Integer.toString(this.wrongCount));
                    this.questionNumberView.setText(Integer.toString(this.questionCount));
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            if (answeredCount == GameSettings.questionCount) {
                                openResultScreen();
                            } else {
                                addQuestion();
                            }
                        }
                    }, 500);
                } else {
                    // Wrong tap on the second option: scored only when first, marked red with
                    // black text, and left enabled for a retry.
                    if (this.answeredThisRound == 0) {
                        this.answeredThisRound++;
                        this.wrongCount++;
                        this.answerResults.add(false);
                    }
                    this.option2Layout.setBackgroundResource(R.drawable.red);
                    this.option2View.setTextColor(Color.BLACK);
                    SoundPlayer.play(3,1.0f);
                    this.rightView.setText(Integer.toString(this.rightCount));
                    this.wrongView.setText(Integer.toString(this.wrongCount));
                    this.questionNumberView.setText(Integer.toString(this.questionCount));
                }
            } else if (id == R.id.setting) {
                // Options are disabled while a right answer moves on; OK in the dialog would then
                // draw a second question on top of the pending one.
                if (!this.option1Layout.isEnabled()) {
                    return;
                }
                SoundPlayer.play(1,1.0f);
                setting();
            }
        }

    }

    /**
     * System back behaves like the back icon: an ad, then the menu, without saving.
     */
    @Override
    public void onBackPressed() {


        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int error) {

                pendingIntent = new Intent(MultiplicationGame6Activity.this,MultiplicationActivity.class);
                finish();
                startActivity(pendingIntent);
            }
        });
    }
}
