/*
 * Runs a three-problem subtraction drill. Each round draws three operand pairs by difficulty and
 * shows the larger number of each pair on top. The player types the differences on an on-screen
 * keypad into whichever answer box was tapped last. Text watchers show verify only while all three
 * boxes hold text; verify parses and grades the boxes, and next draws a fresh round. Correct and
 * wrong counts build up in fields and, once the back flow's full-screen ad closes, are merged into
 * today's row of the stats database before the subtraction menu opens.
 */
package app.subtraction.game;

import mathgame.core.R;

import app.game.data.StatsDatabase;
import app.result.LanguageSettingActivity;
import app.game.ui.DrawFragment;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * The activity is the click listener for every keypad key, answer box, clear, back, verify and
 * next view, and onClick dispatches on the view id.
 */
public class SubtractionGameActivity3 extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public LinearLayout backgroundLayout;
    /**
     * Keypad keys; each appends its own digit to the selected answer box.
     */
    public TextView digit1Button, digit2Button, digit3Button, digit4Button, digit5Button,
            digit6Button, digit7Button, digit8Button, digit9Button, digit0Button;
    public LinearLayout clearLayout;
    public TextView nextButton;
    public TextView verifyButton;
    public TextView answer2View;
    public TextView answer3View;
    /**
     * Answers graded correct in this activity instance; only the first verify of a round adds to
     * it, and it is saved and zeroed when leaving through back.
     */
    public int correctCount;
    public TextView answer1View;
    /**
     * Expected answer for row one: the larger operand minus the smaller, so it is never negative.
     */
    public int difference1;
    public int difference2;
    public int difference3;
    /**
     * Answer box tapped last; keypad digits and clear act on it, and they do nothing until some
     * box has been tapped.
     */
    public View selectedView;
    /**
     * True once the current round has been verified, so repeated verifies only recolour the boxes;
     * next clears it.
     */
    public boolean hasChecked;
    public TextView row1TopView, row1BottomView;
    public TextView row2TopView, row2BottomView;
    public TextView row3TopView, row3BottomView;
    /**
     * Stats database opened in onCreate; saveResult and its three lookups read and write game rows
     * through it.
     */
    public StatsDatabase recordStore;
    /**
     * Raw text read from each box at the last verify, before parsing.
     */
    public String answer1Text;
    public String answer2Text;
    public String answer3Text;
    /**
     * Raw random operands before ordering; generateProblem decides which of each pair shows on
     * top.
     */
    public int row1Top, row1Bottom;
    public int row2Top, row2Bottom;
    public int row3Top, row3Bottom;
    public TextView sign1View;
    public TextView equals1View;
    public TextView sign2View;
    public TextView equals2View;
    public TextView signView;
    public TextView equalsView;
    public RelativeLayout adLayout;
    public LinearLayout contentLayout;
    /**
     * Preferences store created in onCreate when absent; it supplies the difficulty level and the
     * user profile used in stats rows.
     */
    public PrefsStore saveSettings;
    /**
     * The names are shifted against the boxes: userAnswer2 holds the first box, userAnswer3 the
     * second and userAnswer1 the third. They are compared with difference1, difference2 and
     * difference3 in that order.
     */
    public int userAnswer1;
    public int userAnswer2;
    public int userAnswer3;
    /**
     * Answers graded wrong, under the same first-verify-only rule as correctCount.
     */
    public int wrongCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Title removal is requested before super.onCreate and setContentView, since window
        // features must be set before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_subtraction_game4);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        recordStore = new StatsDatabase(this);
        // bindViews must run before the watchers and generateProblem below, because both
        // dereference the view fields it fills.
        bindViews();
        if (this.saveSettings == null) {
            this.saveSettings = new PrefsStore("pref_name_save_setting_subtraction",
                    "pref_key_save_setting_subtraction");
        }
        // Difficulty goes into the shared static before generateProblem, which picks its operand
        // ranges from it.
        GameSettings.difficultyLevel = this.saveSettings.getSettingSubtraction(this);
        // The three watchers are identical and each one recomputes verify visibility from all
        // three boxes. Verify shows only while every box holds at least one character, and
        // emptying any box, by delete or by next, hides it again.
        this.answer1View.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String t1 = SubtractionGameActivity3.this.answer1View.getText().toString();
                String t2 = SubtractionGameActivity3.this.answer2View.getText().toString();
                String t3 = SubtractionGameActivity3.this.answer3View.getText().toString();
                if (t1.equals("") || t2.equals("") || t3.equals("")) {
                    SubtractionGameActivity3.this.verifyButton.setVisibility(View.GONE);
                    return;
                }
                SubtractionGameActivity3.this.verifyButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });
        this.answer2View.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String t1 = SubtractionGameActivity3.this.answer1View.getText().toString();
                String t2 = SubtractionGameActivity3.this.answer2View.getText().toString();
                String t3 = SubtractionGameActivity3.this.answer3View.getText().toString();
                if (t1.equals("") || t2.equals("") || t3.equals("")) {
                    SubtractionGameActivity3.this.verifyButton.setVisibility(View.GONE);
                    return;
                }
                SubtractionGameActivity3.this.verifyButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });
        this.answer3View.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String t1 = SubtractionGameActivity3.this.answer1View.getText().toString();
                String t2 = SubtractionGameActivity3.this.answer2View.getText().toString();
                String t3 = SubtractionGameActivity3.this.answer3View.getText().toString();
                if (t1.equals("") || t2.equals("") || t3.equals("")) {
                    SubtractionGameActivity3.this.verifyButton.setVisibility(View.GONE);
                    return;
                }
                SubtractionGameActivity3.this.verifyButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });
        // Counters and the check flag start fresh for this instance; generateProblem then hides
        // verify and next for the first round.
        this.correctCount = 0;
        this.wrongCount = 0;
        this.hasChecked = false;
        generateProblem();
        setupAdBanner();
        setupDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // Banner availability is checked again on every resume, so a banner disabled since
        // creation is hidden here.
        if (!ConfigManager.isBannerEnabled(this)) {
            adLayout.setVisibility(View.GONE);
        }
    }

    public final void bindViews() {
        // Numbers, signs and keys use the bundled font asset; verify and next use the font path
        // chosen on the language settings screen.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        Typeface languageTypeface = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        this.backgroundLayout = (LinearLayout) findViewById(R.id.bg_back);

        this.sign1View = findViewById(R.id.sgn1);
        this.sign1View.setTypeface(typeface);
        this.equals1View = findViewById(R.id.eql1);
        equals1View.setTypeface(typeface);
        this.sign2View = findViewById(R.id.sgn2);
        this.sign2View.setTypeface(typeface);
        this.equals2View = findViewById(R.id.eql2);
        equals2View.setTypeface(typeface);
        this.signView = findViewById(R.id.sgn);
        this.signView.setTypeface(typeface);
        this.equalsView = findViewById(R.id.eql);
        equalsView.setTypeface(typeface);
        this.row1TopView = findViewById(R.id.n11);
        this.row1TopView.setTypeface(typeface);
        this.row1BottomView = findViewById(R.id.n21);
        this.row1BottomView.setTypeface(typeface);
        this.row2TopView = findViewById(R.id.n12);
        this.row2TopView.setTypeface(typeface);
        this.row2BottomView = findViewById(R.id.n22);
        this.row2BottomView.setTypeface(typeface);
        this.row3TopView = findViewById(R.id.n1);
        this.row3TopView.setTypeface(typeface);
        this.row3BottomView = findViewById(R.id.n2);
        this.row3BottomView.setTypeface(typeface);
        this.answer1View = findViewById(R.id.ans1);
        this.answer1View.setTypeface(typeface);
        this.answer1View.setHint("?");
        this.answer2View = findViewById(R.id.ans2);
        this.answer2View.setTypeface(typeface);
        this.answer2View.setHint("?");
        this.answer3View = findViewById(R.id.ans3);
        this.answer3View.setTypeface(typeface);
        this.answer3View.setHint("?");
        this.clearLayout = (LinearLayout) findViewById(R.id.bg_clear);
        this.digit0Button = findViewById(R.id.key0);
        this.digit0Button.setTypeface(typeface);
        this.digit1Button = findViewById(R.id.key1);
        this.digit1Button.setTypeface(typeface);
        this.digit2Button = findViewById(R.id.key2);
        this.digit2Button.setTypeface(typeface);
        this.digit3Button = findViewById(R.id.key3);
        this.digit3Button.setTypeface(typeface);
        this.digit4Button = findViewById(R.id.key4);
        this.digit4Button.setTypeface(typeface);
        this.digit5Button = findViewById(R.id.key5);
        this.digit5Button.setTypeface(typeface);
        this.digit6Button = findViewById(R.id.key6);
        this.digit6Button.setTypeface(typeface);
        this.digit7Button = findViewById(R.id.key7);
        this.digit7Button.setTypeface(typeface);
        this.digit8Button = findViewById(R.id.key8);
        this.digit8Button.setTypeface(typeface);
        this.digit9Button = findViewById(R.id.key9);
        this.digit9Button.setTypeface(typeface);
        // The activity itself handles every key, box and button click, routed by view id in
        // onClick.
        this.digit0Button.setOnClickListener(this);
        this.digit1Button.setOnClickListener(this);
        this.digit2Button.setOnClickListener(this);
        this.digit3Button.setOnClickListener(this);
        this.digit4Button.setOnClickListener(this);
        this.digit5Button.setOnClickListener(this);
        this.digit6Button.setOnClickListener(this);
        this.digit7Button.setOnClickListener(this);
        this.digit8Button.setOnClickListener(this);
        this.digit9Button.setOnClickListener(this);
        this.clearLayout.setOnClickListener(this);
        this.answer1View.setOnClickListener(this);
        this.answer2View.setOnClickListener(this);
        this.answer3View.setOnClickListener(this);
        this.backButton = (ImageView) findViewById(R.id.bck);
        this.backButton.setOnClickListener(this);
        this.verifyButton = findViewById(R.id.verify);
        this.verifyButton.setTypeface(languageTypeface);
        this.verifyButton.setOnClickListener(this);
        this.nextButton = findViewById(R.id.next);
        this.nextButton.setTypeface(languageTypeface);
        this.nextButton.setOnClickListener(this);
        this.contentLayout = (LinearLayout) findViewById(R.id.l4);
        // Both action buttons start hidden: the text watchers reveal verify, and a verify click
        // reveals next.
        this.nextButton.setVisibility(View.GONE);
        this.verifyButton.setVisibility(View.GONE);
    }

    public final void setupDrawer() {
        findViewById(R.id.drawerBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A visible drawer closes and any other state opens it.
                if (SubtractionGameActivity3.this.findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
                    SubtractionGameActivity3.this.hideDrawer();
                } else {
                    SubtractionGameActivity3.this.showDrawer();
                }
            }
        });
        try {
            // The drawer's content fragment gets a close callback that runs the same slide-out as
            // the toggle button.
            getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    new DrawFragment(new DrawFragment.DrawerCloseListener() {
                        @Override
                        public void onClose() {
                            SubtractionGameActivity3.this.hideDrawer();
                        }
                    })).commit();
        } catch (Exception e) { }
    }

    public final void showDrawer() {
        // Slides from 2000 pixels right of its layout position back into place over one second.
        // The drawer is made visible before the animation starts so that it is drawn while it
        // moves.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 2000.0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
        animation.setDuration(1000L);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(animation);
        SoundPlayer.playSound(10, 1.0f);
        // The toggle button is disabled while a slide runs and enabled again at its end, so taps
        // cannot start overlapping animations.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                SubtractionGameActivity3.this.findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                SubtractionGameActivity3.this.findViewById(R.id.drawerBtn).setEnabled(true);
            }
        });
    }

    public void hideDrawer() {
        // Reverse slide out to 2000 pixels right. The view stays visible during the animation and
        // becomes GONE only in onAnimationEnd, and the toggle tests that visibility.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 2000.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
        animation.setDuration(1000L);
        findViewById(R.id.drawer).startAnimation(animation);
        SoundPlayer.playSound(10, 1.0f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                SubtractionGameActivity3.this.findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                SubtractionGameActivity3.this.findViewById(R.id.drawer).setVisibility(View.GONE);
                SubtractionGameActivity3.this.findViewById(R.id.drawerBtn).setEnabled(true);
            }
        });
    }

    public final void setupAdBanner() {
        // adLayout is bound here, after setContentView, and onResume relies on it being non-null.
        adLayout = (RelativeLayout) findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adLayout);
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    public final void animateClicked(View view) {
        // Plays the pop animation on whichever view was clicked, including the answer boxes.
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     * Answer text is reset to white. The dark-mode branch returns early, so
     * the day backgrounds below apply only when dark mode is off.
     */
    public final void applyTheme() {
        this.answer1View.setTextColor(Color.WHITE);
        this.answer2View.setTextColor(Color.WHITE);
        this.answer3View.setTextColor(Color.WHITE);
        if (GameSettings.nightMode) {
            this.contentLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            this.backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);
            this.verifyButton.setBackgroundResource(R.drawable.night_top_game);
            this.nextButton.setBackgroundResource(R.drawable.night_top_game);
            this.digit0Button.setBackgroundResource(R.drawable.night_btn);
            this.digit1Button.setBackgroundResource(R.drawable.night_btn);
            this.digit2Button.setBackgroundResource(R.drawable.night_btn);
            this.digit3Button.setBackgroundResource(R.drawable.night_btn);
            this.digit4Button.setBackgroundResource(R.drawable.night_btn);
            this.digit5Button.setBackgroundResource(R.drawable.night_btn);
            this.digit6Button.setBackgroundResource(R.drawable.night_btn);
            this.digit7Button.setBackgroundResource(R.drawable.night_btn);
            this.digit8Button.setBackgroundResource(R.drawable.night_btn);
            this.digit9Button.setBackgroundResource(R.drawable.night_btn);
            this.answer1View.setBackgroundResource(R.drawable.night_btn);
            this.answer2View.setBackgroundResource(R.drawable.night_btn);
            this.answer3View.setBackgroundResource(R.drawable.night_btn);
            this.clearLayout.setBackgroundResource(R.drawable.night_btn);
            return;
        }
        this.contentLayout.setBackgroundResource(R.color.s1Color);
        this.backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
        this.verifyButton.setBackgroundResource(R.drawable.layout_bg3);
        this.nextButton.setBackgroundResource(R.drawable.layout_bg4);
        this.digit0Button.setBackgroundResource(R.drawable.btn_bg2);
        this.digit1Button.setBackgroundResource(R.drawable.btn_bg2);
        this.digit2Button.setBackgroundResource(R.drawable.btn_bg2);
        this.digit3Button.setBackgroundResource(R.drawable.btn_bg2);
        this.digit4Button.setBackgroundResource(R.drawable.btn_bg2);
        this.digit5Button.setBackgroundResource(R.drawable.btn_bg2);
        this.digit6Button.setBackgroundResource(R.drawable.btn_bg2);
        this.digit7Button.setBackgroundResource(R.drawable.btn_bg2);
        this.digit8Button.setBackgroundResource(R.drawable.btn_bg2);
        this.digit9Button.setBackgroundResource(R.drawable.btn_bg2);
        this.answer1View.setBackgroundResource(R.drawable.btn_bg6);
        this.answer2View.setBackgroundResource(R.drawable.btn_bg6);
        this.answer3View.setBackgroundResource(R.drawable.btn_bg6);
        this.clearLayout.setBackgroundResource(R.drawable.btn_bg2);
    }

    public void generateProblem() {
        // Hiding both buttons and reapplying the theme turns green or red grading colours back to
        // white for the new round.
        this.verifyButton.setVisibility(View.GONE);
        this.nextButton.setVisibility(View.GONE);
        applyTheme();
        Random random = new Random();
        // Ranges by level: 0 draws 1 to 10, 1 draws 1 to 30 and 2 draws 50 to 999. Differences
        // therefore reach at most 9, 29 and 949, which all fit the keypad's four-character limit.
        if (GameSettings.difficultyLevel == 0) {
            this.row1Top = random.nextInt(10) + 1;
            this.row1Bottom = random.nextInt(10) + 1;
            this.row2Top = random.nextInt(10) + 1;
            this.row2Bottom = random.nextInt(10) + 1;
            this.row3Top = random.nextInt(10) + 1;
            this.row3Bottom = random.nextInt(10) + 1;
        } else if (GameSettings.difficultyLevel == 1) {
            this.row1Top = random.nextInt(30) + 1;
            this.row1Bottom = random.nextInt(30) + 1;
            this.row2Top = random.nextInt(30) + 1;
            this.row2Bottom = random.nextInt(30) + 1;
            this.row3Top = random.nextInt(30) + 1;
            this.row3Bottom = random.nextInt(30) + 1;
        } else if (GameSettings.difficultyLevel == 2) {
            this.row1Top = random.nextInt(950) + 50;
            this.row1Bottom = random.nextInt(950) + 50;
            this.row2Top = random.nextInt(950) + 50;
            this.row2Bottom = random.nextInt(950) + 50;
            this.row3Top = random.nextInt(950) + 50;
            this.row3Bottom = random.nextInt(950) + 50;
        }
        // The larger operand goes in the top view so the answer is never negative. For example,
        // row1Top 3 and row1Bottom 8 show 8 over 3 with difference1 5; equal operands take the
        // else branch and give 0.
        if (this.row1Top > this.row1Bottom) {
            this.difference1 = this.row1Top - this.row1Bottom;
            this.row1TopView.setText(Integer.toString(this.row1Top));
            this.row1BottomView.setText(Integer.toString(this.row1Bottom));
        } else {
            this.difference1 = this.row1Bottom - this.row1Top;
            this.row1BottomView.setText(Integer.toString(this.row1Top));
            this.row1TopView.setText(Integer.toString(this.row1Bottom));
        }
        if (this.row2Top > this.row2Bottom) {
            this.difference2 = this.row2Top - this.row2Bottom;
            this.row2TopView.setText(Integer.toString(this.row2Top));
            this.row2BottomView.setText(Integer.toString(this.row2Bottom));
        } else {
            this.difference2 = this.row2Bottom - this.row2Top;
            this.row2BottomView.setText(Integer.toString(this.row2Top));
            this.row2TopView.setText(Integer.toString(this.row2Bottom));
        }
        if (this.row3Top > this.row3Bottom) {
            this.difference3 = this.row3Top - this.row3Bottom;
            this.row3TopView.setText(Integer.toString(this.row3Top));
            this.row3BottomView.setText(Integer.toString(this.row3Bottom));
        } else {
            this.difference3 = this.row3Bottom - this.row3Top;
            this.row3BottomView.setText(Integer.toString(this.row3Top));
            this.row3TopView.setText(Integer.toString(this.row3Bottom));
        }
        Integer.toString(this.difference1);
        Integer.toString(this.difference2);
        Integer.toString(this.difference3);
    }

    /**
     * Grades each box against its row's difference, colouring it opaque green or
     * opaque red. Counters change only on the first check of a problem, so pressing
     * verify again after editing recolours the boxes without scoring twice.
     */
    public void checkAnswers() {
        // Example: with difference1 5 and the first box holding 5, a first verify adds one to
        // correctCount and paints the box green, and a later verify of the same round only
        // repaints it.
        if (this.userAnswer2 == this.difference1) {
            if (!this.hasChecked) {
                this.correctCount++;
            }
            this.answer1View.setTextColor(Color.GREEN);
        } else {
            if (!this.hasChecked) {
                this.wrongCount++;
            }
            this.answer1View.setTextColor(Color.RED);
        }
        if (this.userAnswer3 == this.difference2) {
            if (!this.hasChecked) {
                this.correctCount++;
            }
            this.answer2View.setTextColor(Color.GREEN);
        } else {
            if (!this.hasChecked) {
                this.wrongCount++;
            }
            this.answer2View.setTextColor(Color.RED);
        }
        if (this.userAnswer1 == this.difference3) {
            if (!this.hasChecked) {
                this.correctCount++;
            }
            this.answer3View.setTextColor(Color.GREEN);
        } else {
            if (!this.hasChecked) {
                this.wrongCount++;
            }
            this.answer3View.setTextColor(Color.RED);
        }
        // Sound 2 plays only when all three rows match; any single mismatch plays sound 3 instead.
        if (this.userAnswer2 == this.difference1 && this.userAnswer3 == this.difference2 && this.userAnswer1 == this.difference3) {
            SoundPlayer.playSound(2, 1.0f);
        } else {
            SoundPlayer.playSound(3, 1.0f);
        }
        // Set after all three rows are graded, so every row in this pass sees the same pre-check
        // state when deciding whether to count.
        this.hasChecked = true;
    }

    @Override
    public void onClick(View view) {
        // Every click pops the view and plays sound 1 before dispatch; box taps also play sound 6
        // in selectView.
        animateClicked(view);
        SoundPlayer.playSound(1, 1.0f);
        int id = view.getId();
        if (id == R.id.ans1) {
            selectView(view);
        } else if (id == R.id.bck) {
            onBackPressed();
        } else if (id == R.id.bg_clear) {
            deleteLastDigit();
        } else if (id == R.id.next) {
            // The flag is cleared before the new round so its first verify scores. Emptying the
            // boxes fires the watchers, which keep verify hidden.
            this.hasChecked = false;
            generateProblem();
            this.answer1View.setText("");
            this.answer2View.setText("");
            this.answer3View.setText("");
        } else if (id == R.id.verify) {
            // Next becomes available as soon as verify is pressed, whatever the answers are.
            this.nextButton.setVisibility(View.VISIBLE);
            // Verify shows only when all three boxes are filled, and the keypad enters only
            // digits, at most four per box, so each text parses as a non-negative int. Grading
            // runs from finally.
            try {
                this.answer1Text = this.answer1View.getText().toString();
                this.userAnswer2 = Integer.parseInt(this.answer1Text);
                this.answer2Text = this.answer2View.getText().toString();
                this.userAnswer3 = Integer.parseInt(this.answer2Text);
                this.answer3Text = this.answer3View.getText().toString();
                this.userAnswer1 = Integer.parseInt(this.answer3Text);
            } catch (Exception e) {
            } finally {
                checkAnswers();
            }
        } else if (id == R.id.ans2) {
            selectView(view);
        } else if (id == R.id.ans3) {
            selectView(view);
        } else if (id == R.id.key0) {
            // Each key appends its own digit to the selected box.
            appendDigit("0");
        } else if (id == R.id.key1) {
            appendDigit("1");
        } else if (id == R.id.key2) {
            appendDigit("2");
        } else if (id == R.id.key3) {
            appendDigit("3");
        } else if (id == R.id.key4) {
            appendDigit("4");
        } else if (id == R.id.key5) {
            appendDigit("5");
        } else if (id == R.id.key6) {
            appendDigit("6");
        } else if (id == R.id.key7) {
            appendDigit("7");
        } else if (id == R.id.key8) {
            appendDigit("8");
        } else if (id == R.id.key9) {
            appendDigit("9");
        }
    }

    public final void selectView(View selected) {
        SoundPlayer.playSound(6, 1.0f);
        this.selectedView = selected;
        // Every box goes back to white text and the unselected background, which clears grading
        // colours; then only the tapped box gets the highlight.
        this.answer1View.setTextColor(getResources().getColor(R.color.white));
        this.answer2View.setTextColor(getResources().getColor(R.color.white));
        this.answer3View.setTextColor(getResources().getColor(R.color.white));
        if (GameSettings.nightMode) {
            this.answer1View.setBackgroundResource(R.drawable.night_btn);
            this.answer2View.setBackgroundResource(R.drawable.night_btn);
            this.answer3View.setBackgroundResource(R.drawable.night_btn);
        } else {
            this.answer1View.setBackgroundResource(R.drawable.btn_bg6);
            this.answer2View.setBackgroundResource(R.drawable.btn_bg6);
            this.answer3View.setBackgroundResource(R.drawable.btn_bg6);
        }
        selected.setBackgroundResource(R.drawable.selected_bg);
        ((TextView) selected).setTextColor(getResources().getColor(R.color.white));
    }

    public final void appendDigit(String digit) {
        if (this.selectedView != null) {
            TextView target = (TextView) this.selectedView;
            // A box holds at most four characters, so once 1234 is entered further digits are
            // ignored. The digit is added with append, which fires the watchers that may show
            // verify.
            if (target.getText().toString().length() != 4) {
                target.append(digit);
                target.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    public final void deleteLastDigit() {
        if (this.selectedView != null) {
            TextView target = (TextView) this.selectedView;
            // Text is trimmed before its last character is removed, so 120 becomes 12; an empty
            // box is left unchanged.
            String text = target.getText().toString().trim();
            if (text.length() != 0) {
                target.setText(text.substring(0, text.length() - 1));
                target.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Static bridge that lets the ad listener below call the instance's saveResult.
     */
    public static void callSaveResult(SubtractionGameActivity3 activity) {
        activity.saveResult();
    }

    /**
     * Static bridge to showDrawer on the given instance.
     */
    public static void callShowDrawer(SubtractionGameActivity3 activity) {
        activity.showDrawer();
    }

    @Override
    public void onBackPressed() {
        // Leaving waits for the full-screen ad flow. Only when its close callback arrives are
        // results saved, counters zeroed, the subtraction menu started and this activity finished.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int requestCode) {
                callSaveResult(SubtractionGameActivity3.this);
                // Counters are zeroed only after saveResult has merged them into the database.
                correctCount = 0;
                wrongCount = 0;
                startActivity(new Intent(SubtractionGameActivity3.this, SubtractionActivity.class));
                finish();
            }
        });
    }

    public final void saveResult() {
        // Rows are keyed by today's local date as year-month-day, game type 2, difficulty, user
        // profile and day flag 1.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // If a matching row exists, the session counts are added to its stored counts: stored 4
        // correct and 1 wrong plus a session of 3 and 2 writes 7 and 3. Otherwise a new row holds
        // only this session's counts.
        if (hasRecord(today, 2, GameSettings.difficultyLevel, this.saveSettings.getUserProfile(this), 1)) {
            if (this.recordStore.updateGameStat(2, this.saveSettings.getUserProfile(this),
                    GameSettings.difficultyLevel,
                    getStoredCorrect(today, 2, GameSettings.difficultyLevel, this.saveSettings.getUserProfile(this), 1) + this.correctCount,
                    getStoredWrong(today, 2, GameSettings.difficultyLevel, this.saveSettings.getUserProfile(this), 1) + this.wrongCount,
                    today, 1)) {
                Toast.makeText(this, "Updated", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Update failed", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (this.recordStore.insertGameStat(2, this.saveSettings.getUserProfile(this),
                    GameSettings.difficultyLevel, this.correctCount, this.wrongCount, today, 1, 3)) {
                Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Save failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final boolean hasRecord(String date, int type, int level, int user, int day) {
        boolean exists = false;
        // Scans every stored row, matching on column 0 as type, 1 as user, 2 as level, 5 as date
        // and 6 as day flag. An empty table gives false, and the cursor is closed after the loop.
        Cursor cursor = this.recordStore.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == type && cursor.getString(5).equals(date) &&
                    cursor.getInt(2) == level && cursor.getInt(1) == user &&
                    cursor.getInt(6) == day) {
                exists = true;
            }
        }
        cursor.close();
        return exists;
    }

    public final int getStoredCorrect(String date, int type, int level, int user, int day) {
        int value = 0;
        // Uses the same match as hasRecord and returns column 3 of the last matching row, or 0
        // when no row matches.
        Cursor cursor = this.recordStore.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == type && cursor.getString(5).equals(date) &&
                    cursor.getInt(2) == level && cursor.getInt(1) == user &&
                    cursor.getInt(1) == user && cursor.getInt(6) == day) {
                value = cursor.getInt(3);
            }
        }
        cursor.close();
        return value;
    }

    public final int getStoredWrong(String date, int type, int level, int user, int day) {
        int value = 0;
        // Returns column 4 of the last matching row, the stored wrong count, or 0 when no row
        // matches; the full table is scanned again on each call.
        Cursor cursor = this.recordStore.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == type && cursor.getString(5).equals(date) &&
                    cursor.getInt(2) == level && cursor.getInt(1) == user &&
                    cursor.getInt(1) == user && cursor.getInt(6) == day) {
                value = cursor.getInt(4);
            }
        }
        cursor.close();
        return value;
    }
}
