/*
 * Runs an addition drill that shows three two-operand sums at once and lets the player type each
 * answer on an on-screen digit pad. onCreate binds the views, reads the saved difficulty, installs
 * text watchers and calls generateProblem. After that, onClick routes every tap: an answer field
 * becomes the keypad target through selectView, the digit keys and clear edit that target, verify
 * parses the three fields and calls checkAnswers, and next draws a fresh problem. correctCount and
 * wrongCount build up across problems and are written to StatsDatabase by saveRecord only after
 * the back action's full-screen ad closes, while a DrawFragment drawer slides in and out on its
 * own button.
 */
package app.game.addition;

import mathgame.app.R;

import app.result.LanguageSettingActivity;
import app.game.data.StatsDatabase;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class AdditionGameActivity7 extends AppCompatActivity implements View.OnClickListener {
    public RelativeLayout adLayout;
    // Views and Widgets
    public TextView key1View, key2View, key3View, key4View, key5View,
            key6View, key7View, key8View, key9View, key0View;
    /**
     * Both start hidden. verifyView appears only while all three answer fields hold text, and
     * nextView appears after each check.
     */
    public TextView nextView, verifyView, answer1View, answer2View, answer3View;
    public ImageView backView;

    public TextView operand11View, operand12View, operand21View, operand22View, operand31View, operand32View;
    public TextView signView, sign1View, sign2View;
    public TextView equalsView, equals1View, equals2View;
    public LinearLayout mainLayout, backgroundLayout, clearLayout;
    /**
     * Created in onCreate if still null. It supplies the stored difficulty and the user profile id
     * that keys every record lookup and write.
     */
    public PrefsStore settingPrefs; // Use PrefsStore wrapper

    // UI State
    public View selectedView;

    // Game Logic
    public int correctCount, wrongCount;
    /**
     * Operand pairs for the three sums, redrawn by each generateProblem call.
     */
    public int operand11, operand12, operand21, operand22, operand31, operand32;
    /**
     * Target sums that checkAnswers compares the parsed answers against.
     */
    public int sum1, sum2, sum3;
    /**
     * Set from the answer fields on verify. All three start at 0 because int fields default to
     * zero, and they keep their last parsed values until the next verify.
     */
    public int answer1Value, answer2Value, answer3Value = 0;
    public String firstAnswerText, secondAnswerText, thirdAnswerText;
    /**
     * Per-problem flag that lets checkAnswers change the counts only on the first check of a
     * problem.
     */
    public boolean submitted = false;

    // Record Management  
    public StatsDatabase recordDb;

    /**
     * Draws six fresh operands and computes the three target sums. bindViews must have run first,
     * because this writes to the operand views and, through applyTheme, to the answer and key
     * views. It does not clear the answer fields, so onClick's next branch does that after calling
     * it.
     */
    public void generateProblem() {
        // Reset UI state for new problem
        nextView.setVisibility(View.GONE);
        verifyView.setVisibility(View.GONE);

        // Re-applying the theme here also turns any green or red check colour in the answer fields
        // back to white.
        applyTheme();

        Random rand = new Random();
        // Only 0, 1 and 2 are handled. Any other value leaves the operands as they were (0 on the
        // first call), and the sums are recomputed from those.
        int difficulty = GameSettings.difficulty;
        if (difficulty == 0) {
            // Easy
            operand11 = rand.nextInt(10) + 1;
            // nextInt(10) + 1 gives 1 to 10, so each easy sum lies between 2 and 20.
            operand12 = rand.nextInt(10) + 1;
            operand21 = rand.nextInt(10) + 1;
            operand22 = rand.nextInt(10) + 1;
            operand31 = rand.nextInt(10) + 1;
            operand32 = rand.nextInt(10) + 1;
        } else if (difficulty == 1) {
            // Medium
            operand11 = rand.nextInt(30) + 1;
            // Each medium operand is 1 to 30, so sums run from 2 to 60.
            operand12 = rand.nextInt(30) + 1;
            operand21 = rand.nextInt(30) + 1;
            operand22 = rand.nextInt(30) + 1;
            operand31 = rand.nextInt(30) + 1;
            operand32 = rand.nextInt(30) + 1;
        } else if (difficulty == 2) {
            // Hard
            operand11 = rand.nextInt(950) + 50;
            // nextInt(950) + 50 gives 50 to 999, so a hard sum ranges from 100 to 1998. The
            // four-character cap in appendDigit just fits the largest, 999 + 999 = 1998.
            operand12 = rand.nextInt(950) + 50;
            operand21 = rand.nextInt(950) + 50;
            operand22 = rand.nextInt(950) + 50;
            operand31 = rand.nextInt(950) + 50;
            operand32 = rand.nextInt(950) + 50;
        }

        sum1 = operand11 + operand12;
        sum2 = operand21 + operand22;
        sum3 = operand31 + operand32;

        String check1 = Integer.toString(sum1);
        String check2 = Integer.toString(sum2);
        String check3 = Integer.toString(sum3);

        // Each operand view gets its own value. Where each view sits on screen follows from the
        // layout ids bound in bindViews.
        operand11View.setText(Integer.toString(operand11));
        operand12View.setText(Integer.toString(operand12));
        operand21View.setText(Integer.toString(operand21));
        operand22View.setText(Integer.toString(operand22));
        operand31View.setText(Integer.toString(operand31));
        operand32View.setText(Integer.toString(operand32));


    }

    /**
     * Slides the drawer 2000 pixels to the right over one second, then hides it. The drawer button
     * is disabled while the slide runs, so a second tap cannot start a competing animation.
     */
    public void hideDrawer() {
        TranslateAnimation translate = new TranslateAnimation(0, 2000, 0, 0);
        translate.setDuration(1000);

        findViewById(R.id.drawer).startAnimation(translate);
        SoundPlayer.play(10,1.0f);

        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is set only when the slide ends so the motion stays visible. setupListeners
                // also checks this visibility to pick the next toggle direction.
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    // Helper Methods
    public final void deleteLastChar() {

        // Does nothing until an answer field has been chosen through selectView.
        if (selectedView != null) {
            TextView selectedTextView = (TextView) selectedView;
            // The text is trimmed before the last character is dropped, so " 12" becomes "1". An
            // empty field is left unchanged.
            String currentText = selectedTextView.getText().toString().trim();

            if (currentText.length() != 0) {
                String updatedText = currentText.substring(0, currentText.length() - 1);
                selectedTextView.setText(updatedText);
                // Resets the text to white, removing any red or green left by an earlier check.
                selectedTextView.setTextColor(getResources().getColor(R.color.white));
            }

        }
    }

    /**
     * Scans every stored row and returns column 3 of the last row whose game type, user profile,
     * difficulty, date string and category all match, or 0 when none match. The local correctCount
     * shadows the field, so the field is left unchanged.
     */
    public final int queryRecordColumn3(String date, int gameType, int difficulty, int userProfile, int category) {
        Cursor cursor = recordDb.getAllGameStats();
        int correctCount = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameType && cursor.getString(5).equals(date) && cursor.getInt(2) == difficulty && cursor.getInt(1) == userProfile && cursor.getInt(1) == userProfile && cursor.getInt(6) == category) {
                correctCount = cursor.getInt(3);
            }
        }
        // Each lookup opens a fresh cursor from getAllGameStats and closes it after the full scan.
        cursor.close();
        return correctCount;
    }

    /**
     * Same five-way match as queryRecordColumn3, but returns column 4 of the last matching row, or
     * 0 when none match.
     */
    public final int queryRecordColumn4(String date, int gameType, int difficulty, int userProfile, int category) {
        Cursor cursor = recordDb.getAllGameStats();
        int incorrectCount = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameType && cursor.getString(5).equals(date) && cursor.getInt(2) == difficulty && cursor.getInt(1) == userProfile && cursor.getInt(1) == userProfile && cursor.getInt(6) == category) {
                incorrectCount = cursor.getInt(4);
            }
        }
        cursor.close();
        return incorrectCount;
    }

    /**
     * Reports whether any row satisfies the same match as the two column lookups. The loop keeps
     * going after a hit, so every call scans the whole table.
     */
    public final boolean hasRecord(String date, int gameType, int difficulty, int userProfile, int category) {
        boolean recordExists = false;
        Cursor cursor = recordDb.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameType && cursor.getString(5).equals(date) && cursor.getInt(2) == difficulty && cursor.getInt(1) == userProfile && cursor.getInt(6) == category) {
                recordExists = true;
            }
        }

        cursor.close();
        return recordExists;
    }

    /**
     * Looks up every view, applies fonts and sends taps to this activity's onClick. It must run
     * before generateProblem, applyTheme or any listener touches a view field, since those fields
     * are null until assigned here.
     */
    public final void bindViews() {
        // Apply fonts
        final Typeface numberTypeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        // Digits use a bundled font file, while the verify and next labels use the path held in
        // LanguageSettingActivity.fontPath.
        final Typeface textTypeface = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);

        // Main Layout
        backgroundLayout = (LinearLayout) this.findViewById(R.id.bg_back);

        // Operands and answer fields
        operand11View = (TextView) this.findViewById(R.id.n11);
        operand11View.setTypeface(numberTypeface);

        operand12View = (TextView) this.findViewById(R.id.n21);
        operand12View.setTypeface(numberTypeface);

        operand21View = (TextView) this.findViewById(R.id.n12);
        operand21View.setTypeface(numberTypeface);

        operand22View = (TextView) this.findViewById(R.id.n22);
        operand22View.setTypeface(numberTypeface);

        operand31View = (TextView) this.findViewById(R.id.n1);
        operand31View.setTypeface(numberTypeface);

        operand32View = (TextView) this.findViewById(R.id.n2);
        operand32View.setTypeface(numberTypeface);

        answer1View = (TextView) this.findViewById(R.id.ans1);
        answer1View.setTypeface(numberTypeface);
        // The "?" hint shows while a field is empty.
        answer1View.setHint("?");

        answer2View = (TextView) this.findViewById(R.id.ans2);
        answer2View.setTypeface(numberTypeface);
        answer2View.setHint("?");

        answer3View = (TextView) this.findViewById(R.id.ans3);
        answer3View.setTypeface(numberTypeface);
        answer3View.setHint("?");

        // Control Buttons
        clearLayout = (LinearLayout) this.findViewById(R.id.bg_clear);

        key0View = (TextView) this.findViewById(R.id.key0);
        key0View.setTypeface(numberTypeface);

        key1View = (TextView) this.findViewById(R.id.key1);
        key1View.setTypeface(numberTypeface);

        key2View = (TextView) this.findViewById(R.id.key2);
        key2View.setTypeface(numberTypeface);

        key3View = (TextView) this.findViewById(R.id.key3);
        key3View.setTypeface(numberTypeface);

        key4View = (TextView) this.findViewById(R.id.key4);
        key4View.setTypeface(numberTypeface);

        key5View = (TextView) this.findViewById(R.id.key5);
        key5View.setTypeface(numberTypeface);

        key6View = (TextView) this.findViewById(R.id.key6);
        key6View.setTypeface(numberTypeface);

        key7View = (TextView) this.findViewById(R.id.key7);
        key7View.setTypeface(numberTypeface);

        key8View = (TextView) this.findViewById(R.id.key8);
        key8View.setTypeface(numberTypeface);

        key9View = (TextView) this.findViewById(R.id.key9);
        key9View.setTypeface(numberTypeface);

        // Click listeners
        key0View.setOnClickListener(this);
        // The keys, the clear area, the answer fields, the back icon, verify and next all share
        // this activity as listener, so onClick tells them apart by view id.
        key1View.setOnClickListener(this);
        key2View.setOnClickListener(this);
        key3View.setOnClickListener(this);
        key4View.setOnClickListener(this);
        key5View.setOnClickListener(this);
        key6View.setOnClickListener(this);
        key7View.setOnClickListener(this);
        key8View.setOnClickListener(this);
        key9View.setOnClickListener(this);

        clearLayout.setOnClickListener(this);

        answer1View.setOnClickListener(this);
        answer2View.setOnClickListener(this);
        answer3View.setOnClickListener(this);

        backView = (ImageView) this.findViewById(R.id.bck);
        backView.setOnClickListener(this);

        verifyView = (TextView) findViewById(R.id.verify);
        verifyView.setTypeface(textTypeface);
        verifyView.setOnClickListener(this);

        nextView = (TextView) findViewById(R.id.next);
        nextView.setTypeface(textTypeface);
        nextView.setOnClickListener(this);

        sign1View = (TextView) this.findViewById(R.id.sgn1);
        sign1View.setTypeface(numberTypeface);

        equals1View = (TextView) this.findViewById(R.id.eql1);
        equals1View.setTypeface(numberTypeface);

        sign2View = (TextView) this.findViewById(R.id.sgn2);
        sign2View.setTypeface(numberTypeface);

        equals2View = (TextView) this.findViewById(R.id.eql2);
        equals2View.setTypeface(numberTypeface);

        signView = (TextView) this.findViewById(R.id.sgn);
        signView.setTypeface(numberTypeface);

        equalsView = (TextView) this.findViewById(R.id.eql);
        equalsView.setTypeface(numberTypeface);

        // Main Layout
        mainLayout = (LinearLayout) this.findViewById(R.id.l4);

        // Animation
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.flip);

        // Initial visibility
        nextView.setVisibility(View.GONE);
        // Verify stays hidden until the text watchers see all three fields filled.
        verifyView.setVisibility(View.GONE);
    }

    public final void setupListeners() {
        // Toggles on the drawer's current visibility: visible slides it out, anything else slides
        // it in.
        findViewById(R.id.drawerBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
                    hideDrawer();
                } else {
                    showDrawer();
                }
            }
        });

        // Any exception while adding the DrawFragment is caught and dropped, so the game still
        // runs without drawer content.
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();

            // The close callback lets the fragment hide the drawer through the same animated path
            // as the button.
            Fragment fragment = new DrawFragment(new DrawFragment.DrawerCloseListener() {
                @Override
                public void onClose() {
                    hideDrawer();
                }
            });
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Adds a digit to the selected field unless it already holds four characters. With no field
     * selected, a key press only plays the click sound.
     */
    public final void appendDigit(String digit) {
        if (selectedView != null) {
            TextView selectedTextView = (TextView) selectedView;
            String currentText = selectedTextView.getText().toString();

            // The keypad adds one character at a time, and clear and next only shorten or empty a
            // field, so stopping at exactly four keeps every field at four characters or fewer.
            if (currentText.length() != 4) {
                selectedTextView.append(digit);
                selectedTextView.setTextColor(getResources().getColor(R.color.white));
            }

        }
    }

    /**
     * Merges this session's counts into today's row for game type 2, the current difficulty and
     * user profile, and category 0. With a stored row of 5 correct and 2 wrong and a session of 3
     * and 1, the row becomes 8 and 4. Without a row, a new one is inserted holding just the
     * session counts.
     */
    public final void saveRecord() {
        // Get current date for record tracking
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Year-month-day formatting means every session on one calendar day shares the same date
        // key.
        String currentDate = dateFormat.format(new Date());

        // Check if record exists for today
        boolean hasTodayRecord = hasRecord(currentDate, 2, GameSettings.difficulty, settingPrefs.getUserProfile(this), 0);

        // Each helper call rescans the whole table, so an update costs three full scans.
        if (hasTodayRecord) {
            // Update existing record
            int updatedCorrect = queryRecordColumn3(currentDate, 2, GameSettings.difficulty, settingPrefs.getUserProfile(this), 0) + correctCount;
            int updatedWrong = queryRecordColumn4(currentDate, 2, GameSettings.difficulty, settingPrefs.getUserProfile(this), 0) + wrongCount;

            recordDb.updateGameStat(2, settingPrefs.getUserProfile(this),
                    GameSettings.difficulty, updatedCorrect, updatedWrong, currentDate, 0);
        } else {
            // Create new record
            recordDb.insertGameStat(2, settingPrefs.getUserProfile(this),
                    GameSettings.difficulty, correctCount, wrongCount, currentDate, 0, 3);
        }
    }

    public final void showDrawer() {
        TranslateAnimation translate = new TranslateAnimation(2000, 0, 0, 0);
        translate.setDuration(1000);
        // The drawer is made visible before the slide from 2000 pixels starts, since a GONE view
        // is not drawn during the animation.
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(translate);
        SoundPlayer.play(10,1.0f);

        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Re-enabling the button only at the end blocks a hide from starting while the
                // drawer is still sliding in.
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * Assigns adLayout, which onResume later reads. The banner is requested only when the config
     * enables it; otherwise the slot is hidden.
     */
    public final void loadAd() {
        // Banner Ad
        adLayout = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adLayout);
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    public final void applyTheme() {
        // White clears the green or red left by the previous check.
        answer1View.setTextColor(Color.WHITE);
        // All three fields get white text, whatever the theme.
        answer2View.setTextColor(Color.WHITE);
        answer3View.setTextColor(Color.WHITE);

        // Night mode swaps the backgrounds of the main area, verify, next, keys, answer fields and
        // clear for night drawables. The day branch sets the same views back to their day
        // resources.
        if (GameSettings.nightMode) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);
            verifyView.setBackgroundResource(R.drawable.night_top_game);
            nextView.setBackgroundResource(R.drawable.night_top_game);

            key0View.setBackgroundResource(R.drawable.night_btn);
            key1View.setBackgroundResource(R.drawable.night_btn);
            key2View.setBackgroundResource(R.drawable.night_btn);
            key3View.setBackgroundResource(R.drawable.night_btn);
            key4View.setBackgroundResource(R.drawable.night_btn);
            key5View.setBackgroundResource(R.drawable.night_btn);
            key6View.setBackgroundResource(R.drawable.night_btn);
            key7View.setBackgroundResource(R.drawable.night_btn);
            key8View.setBackgroundResource(R.drawable.night_btn);
            key9View.setBackgroundResource(R.drawable.night_btn);

            answer1View.setBackgroundResource(R.drawable.night_btn);
            answer2View.setBackgroundResource(R.drawable.night_btn);
            answer3View.setBackgroundResource(R.drawable.night_btn);
            clearLayout.setBackgroundResource(R.drawable.night_btn);
        } else {
            mainLayout.setBackgroundResource(R.color.s1Color);
            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
            verifyView.setBackgroundResource(R.drawable.layout_bg3);
            nextView.setBackgroundResource(R.drawable.layout_bg4);

            key0View.setBackgroundResource(R.drawable.btn_bg2);
            key1View.setBackgroundResource(R.drawable.btn_bg2);
            key2View.setBackgroundResource(R.drawable.btn_bg2);
            key3View.setBackgroundResource(R.drawable.btn_bg2);
            key4View.setBackgroundResource(R.drawable.btn_bg2);
            key5View.setBackgroundResource(R.drawable.btn_bg2);
            key6View.setBackgroundResource(R.drawable.btn_bg2);
            key7View.setBackgroundResource(R.drawable.btn_bg2);
            key8View.setBackgroundResource(R.drawable.btn_bg2);
            key9View.setBackgroundResource(R.drawable.btn_bg2);

            answer1View.setBackgroundResource(R.drawable.btn_bg6);
            answer2View.setBackgroundResource(R.drawable.btn_bg6);
            answer3View.setBackgroundResource(R.drawable.btn_bg6);
            clearLayout.setBackgroundResource(R.drawable.btn_bg2);
        }
    }

    /**
     * Colours each answer green or red against its sum, plays one sound when all three are right
     * and another otherwise, then reveals next. Counts change only on the first check of a
     * problem: if that check finds two right and one wrong, correctCount rises by 2 and wrongCount
     * by 1, and re-checking after edits only recolours the fields.
     */
    public void checkAnswers() {
        // Check first answer
        if (answer1Value == sum1) {
            if (!submitted) {
                correctCount++;
            }
            answer1View.setTextColor(Color.GREEN);
        } else {
            if (!submitted) {
                wrongCount++;
            }
            answer1View.setTextColor(Color.RED);
        }

        // Check second answer
        if (answer2Value == sum2) {
            if (!submitted) {
                correctCount++;
            }
            answer2View.setTextColor(Color.GREEN);
        } else {
            if (!submitted) {
                wrongCount++;
            }
            answer2View.setTextColor(Color.RED);
        }

        // Check third answer
        if (answer3Value == sum3) {
            if (!submitted) {
                correctCount++;
            }
            answer3View.setTextColor(Color.GREEN);
        } else {
            if (!submitted) {
                wrongCount++;
            }
            answer3View.setTextColor(Color.RED);
        }

        // Play success sound if all correct, otherwise play error sound
        if (answer1Value == sum1 && answer2Value == sum2 && answer3Value == sum3) {
            // The success sound needs all three answers right; a single miss plays the other
            // sound.
            SoundPlayer.play(2,1.0f);
        } else {
            SoundPlayer.play(3,1.0f);
        }

        nextView.setVisibility(View.VISIBLE);
        // Stays true until the next button clears it, so later verifies on this problem leave the
        // counts alone.
        submitted = true;
    }

    @Override
    public void onClick(View view) {
        // Every tap plays the click sound first, and the view id then picks the action. Any other
        // id gets only the sound.
        SoundPlayer.play(1,1.0f);

        int viewId = view.getId();

        if (viewId == R.id.ans1) {
            animateClicked(view);
            selectView(view);
        } else if (viewId == R.id.bck) {
            onBackPressed();
        } else if (viewId == R.id.bg_clear) {
            animateClicked(view);
            deleteLastChar();
        } else if (viewId == R.id.next) {
            animateClicked(view);
            // Cleared before the new problem is drawn so the first check of that problem counts.
            submitted = false; // Reset submission state for new problem
            generateProblem();

            // Clearing the fields fires the text watchers, which keep verify hidden until all
            // three are filled again.
            answer1View.setText("");
            answer2View.setText("");
            answer3View.setText("");

        } else if (viewId == R.id.verify) {
            animateClicked(view);

            // Verify is shown only when all three fields hold text and the keypad adds only
            // digits, so parsing normally succeeds. If a parse throws, values parsed before it are
            // kept, later fields keep their previous values, and finally still runs checkAnswers.
            try {
                firstAnswerText = answer1View.getText().toString();
                answer1Value = Integer.parseInt(firstAnswerText);

                secondAnswerText = answer2View.getText().toString();
                answer2Value = Integer.parseInt(secondAnswerText);

                thirdAnswerText = answer3View.getText().toString();
                answer3Value = Integer.parseInt(thirdAnswerText);

            } catch (Exception e) {
                // Ignore parsing errors
            } finally {
                checkAnswers();
            }

        } else if (viewId == R.id.ans2) {
            animateClicked(view);
            selectView(view);
        } else if (viewId == R.id.ans3) {
            animateClicked(view);
            selectView(view);
        } else if (viewId == R.id.key0) {
            animateClicked(view);
            appendDigit("0");
        } else if (viewId == R.id.key1) {
            animateClicked(view);
            appendDigit("1");
        } else if (viewId == R.id.key2) {
            animateClicked(view);
            appendDigit("2");
        } else if (viewId == R.id.key3) {
            animateClicked(view);
            appendDigit("3");
        } else if (viewId == R.id.key4) {
            animateClicked(view);
            appendDigit("4");
        } else if (viewId == R.id.key5) {
            animateClicked(view);
            appendDigit("5");
        } else if (viewId == R.id.key6) {
            animateClicked(view);
            appendDigit("6");
        } else if (viewId == R.id.key7) {
            animateClicked(view);
            appendDigit("7");
        } else if (viewId == R.id.key8) {
            animateClicked(view);
            appendDigit("8");
        } else if (viewId == R.id.key9) {
            animateClicked(view);
            appendDigit("9");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title request is made before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_addition_game4);

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Initialize database
        recordDb = new StatsDatabase(this);

        // bindViews runs before anything here that reads a view field.
        bindViews();

        // The preferences wrapper is created on demand and then read for the difficulty that
        // generateProblem uses.
        if (settingPrefs == null) {
            settingPrefs = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
        }

        // Overwrites the shared static difficulty with the saved value before the first problem is
        // drawn.
        GameSettings.difficulty = settingPrefs.getSetting(this);

        // The three watchers apply one rule: verify shows only when none of the answer fields is
        // empty, whichever field changed.
        answer1View.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String answer1Text = answer1View.getText().toString();
                String answer2Text = answer2View.getText().toString();
                String answer3Text = answer3View.getText().toString();

                if (answer1Text.equals("") || answer2Text.equals("") || answer3Text.equals("")) {
                    verifyView.setVisibility(View.GONE);
                } else {
                    verifyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Not used
            }
        });
        answer2View.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String answer1Text = answer1View.getText().toString();

                String answer2Text = answer2View.getText().toString();

                String answer3Text = answer3View.getText().toString();

                if (answer1Text.equals("") || answer2Text.equals("") || answer3Text.equals("")) {
                    verifyView.setVisibility(View.GONE);

                } else {
                    verifyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Not used
            }
        });
        answer3View.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String answer1Text = answer1View.getText().toString();

                String answer2Text = answer2View.getText().toString();

                String answer3Text = answer3View.getText().toString();

                if (answer1Text.equals("") || answer2Text.equals("") || answer3Text.equals("")) {
                    verifyView.setVisibility(View.GONE);

                } else {
                    verifyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Not used
            }
        });

        // Counts start at zero for a new screen. They are saved and reset again only on the back
        // path.
        correctCount = 0;
        wrongCount = 0;
        submitted = false;
        generateProblem();

        // Set up banner ad
        loadAd();

        // The drawer button and its fragment are wired last, after the problem and banner are in
        // place.
        setupListeners();

    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // Handle case where banner might not be available
        if (!ConfigManager.isBannerEnabled(this)) {
            // Relies on loadAd having assigned adLayout in onCreate, which runs before onResume.
            adLayout.setVisibility(View.GONE);
        }
    }

    // Selection Management
    public final void selectView(View view) {
        // Makes the tapped answer field the keypad target. All three fields get white text and
        // their theme background, and then only the chosen one gets the selected background, which
        // also wipes any green or red from an earlier check.
        SoundPlayer.play(6,1.0f);

        TextView textView;
        selectedView = view;

        answer1View.setTextColor(getResources().getColor(R.color.white));
        answer2View.setTextColor(getResources().getColor(R.color.white));

        answer3View.setTextColor(getResources().getColor(R.color.white));

        if (GameSettings.nightMode) {
            answer1View.setBackgroundResource(R.drawable.night_btn);
            answer2View.setBackgroundResource(R.drawable.night_btn);
            answer3View.setBackgroundResource(R.drawable.night_btn);

        } else {
            answer1View.setBackgroundResource(R.drawable.btn_bg6);
            answer2View.setBackgroundResource(R.drawable.btn_bg6);
            answer3View.setBackgroundResource(R.drawable.btn_bg6);
        }

        view.setBackgroundResource(R.drawable.selected_bg);

        textView = (TextView) view;
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Plays a short pop animation, loaded afresh on each tap.
     */
    public final void animateClicked(View view) {
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.pop_in_low);
        view.startAnimation(animation);
    }

    @Override
    public void onBackPressed() {
        // Leaving shows a full-screen ad first. Saving, resetting the counts, closing this screen
        // and opening the menu all wait until the ad reports it has closed.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int nextActivity) {
                // saveRecord runs before the counts are zeroed, since it reads them.
                saveRecord();
                correctCount = 0;
                wrongCount = 0;
                finish();
                startActivity(new Intent(AdditionGameActivity7.this, MenuActivity.class));

            }
        });
    }
}
