/*
 * Runs a timed memory-match game on a 3-by-4 grid of face-down cards, where each arithmetic
 * expression card pairs with a card showing its result. onCreate builds the grid, attaches
 * theme-specific click listeners and calls resetGame, which deals a freshly shuffled set of twelve
 * cards and starts the countdown. Clicks go through handleClick, which stores the two picks in
 * shared fields; checkMatch then either hides the pair or shakes both cards and turns them back.
 * When every card is hidden, startNextRound shortens the time limit, raises the bonus multiplier
 * and adds time-based points. When the countdown ends, a dialog leads to restartGame, which saves
 * the best score and relaunches the activity after a full-screen ad closes.
 */
package app.equations;

import app.core.R;

import app.main.BaseActivity;

import app.jalravia.equations.MainMenuActivity;

import app.prefs.PrefsStore;

import paused.CardItem;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.tools.AppUtils;
import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * Round state lives in public fields that click, animation and timer callbacks read and write; all
 * of these callbacks are posted to the main looper or the UI thread.
 */
public class MemoryMatchActivity extends BaseActivity implements OnClickListener {
    public int rows;
    public int columns;
    /**
     * Starts at 0, so no time points are scored before the first cleared board; startNextRound
     * raises it by one per cleared board.
     */
    public int bonusMultiplier = 0;
    /**
     * True when the next click is the first pick of a pair; handleClick toggles it.
     */
    public boolean isFirstSelection = true;
    /**
     * The two picks of the current turn; both are set back to null when the match or mismatch
     * animation ends.
     */
    public TextView firstCard;
    public TextView secondCard;
    public TextView[][] cardMatrix;
    public ArrayList<CardItem> cards;
    public GridLayout cardGrid;
    public TextView scoreText;
    public PrefsStore scoreStore;
    public int score = 0;
    public int matchCount = 0;
    /**
     * Countdown length in milliseconds; starts at 120000 from onCreate and is cut by
     * startNextRound.
     */
    public int timeLimitMs;
    public int timerSeconds;
    public CountDownTimer gameTimer;
    public CountDownTimer dialogTimer;
    public TextView timerText;
    /**
     * Set true once the board is cleared, so a countdown ending in the delay before the next round
     * cannot open the time-up dialog; resetGame clears it.
     */
    public boolean isTimeUp;
    public Typeface typeface;
    public boolean canPlay;
    public RelativeLayout adContainer;
    public LinearLayout boardLayout;
    public LinearLayout pauseOverlay;
    public ImageView restartButton;
    public ImageView backButton;
    public LinearLayout backBgLayout;
    public LinearLayout bestScoreBgLayout;
    public LinearLayout timerBgLayout;

    /**
     * Adds columns*rows blank cards sized from the screen width; it must run before applyTheme and
     * resetGame, which reach cards by child index.
     */
    public final void buildGrid() {
        int cardCount = columns * rows;
        cardGrid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        cardGrid.setColumnCount(columns);
        cardGrid.setRowCount(rows);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Leaves a tenth of the width free: on a 1080 px wide screen, gridSize = 1080 - 108 = 972.
        int gridSize = screenWidth - screenWidth / 10;

        // One params object is shared by every card.
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(
                (int) getResources().getDimension(R.dimen.Textsize3a),
                (int) getResources().getDimension(R.dimen.Textsize3a),
                (int) getResources().getDimension(R.dimen.Textsize3a),
                (int) getResources().getDimension(R.dimen.Textsize3a)
        );

        for (int i = 0; i < cardCount; i++) {
            TextView card = new TextView(this);
            card.setLayoutParams(layoutParams);
            // The division is integer, so 972 with 3 columns gives 324, and each card is 334 px
            // per side.
            int cellSize = Math.round(gridSize / columns);
            card.setHeight(cellSize + 10);
            card.setWidth(cellSize + 10);
            card.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize10));
            card.setTextColor(Color.WHITE);
            card.setTypeface(typeface);
            card.setBackgroundResource(R.drawable.squ_p_day);
            card.setGravity(Gravity.CENTER);
            cardGrid.addView(card);
        }
    }

    /**
     * Shows the custom_toast layout centered for a short time; the time-up dialog's OK button uses
     * it.
     */
    public void showToast() {
        View v = getLayoutInflater().inflate(R.layout.custom_toast, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(v);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Adds time points, then stops both timers so neither can fire again. It waits for the ad
     * callback before saving a higher best score and starting a new instance, whose score,
     * multiplier and time limit begin from their initial values.
     */
    public void restartGame() {
        updateScore();
        if (dialogTimer != null) {
            dialogTimer.cancel();
            dialogTimer = null;
        }
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        Context ctx = this;
        // The relaunch happens only inside onAdClosed, so this screen stays up until the ad
        // listener reports it closed.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int adType) {
                timerText.setText("0");
                if (score > scoreStore.getBestScoreMemoryMatch(ctx)) {
                    scoreStore.setBestScoreMemoryMatch(ctx, score);
                }
                Intent intent = new Intent(ctx, MemoryMatchActivity.class);
                finish();
                startActivity(intent);
            }
        });
    }

    /**
     * Shows a non-cancelable dialog with a five-second countdown; pressing close or letting the
     * countdown end both dismiss it and call restartGame.
     */
    public void showTimeUpDialog() {
        Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.game_time_dialog);
        LinearLayout bgDialog = dialog.findViewById(R.id.bg_dialog);
        LinearLayout okButton = dialog.findViewById(R.id.ok);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);

        // Counts 5000 ms in 1000 ms ticks; the counter shows millisUntilFinished / 1000, e.g. 4999
        // gives 4.
        dialogTimer = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                TextView counter = dialog.findViewById(R.id.counter);
                counter.setText(String.valueOf(millisUntilFinished / 1000));
                // The close and OK listeners are attached again on each tick.
                dialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        restartGame();
                    }
                });

                okButton.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        showToast();
                    }
                });
            }

            public void onFinish() {
                dialog.dismiss();
                restartGame();
            }
        };

        // Skipped when the board was just cleared or the activity is finishing; dialogTimer is
        // started only when the dialog is shown.
        if (!isTimeUp && !isFinishing()) {
            canPlay = false;
            if (GameSettings.nightMode) {
                bgDialog.setBackgroundResource(R.drawable.night_option);
                okButton.setBackgroundResource(R.drawable.bg_wrong);
            } else {
                bgDialog.setBackgroundResource(R.drawable.blue);
                okButton.setBackgroundResource(R.drawable.red1);
            }
            okButton.setAnimation(anim);
            dialog.show();
            dialogTimer.start();
        }
    }

    /**
     * Parses the seconds on the timer label and adds seconds × bonusMultiplier, e.g. 35 with
     * multiplier 2 adds 70, and multiplier 0 adds nothing. A score above the saved best is stored.
     */
    public void updateScore() {
        timerSeconds = Integer.parseInt(timerText.getText().toString());
        score += timerSeconds * bonusMultiplier;
        scoreText.setText("" + score);
        if (scoreStore.getBestScoreMemoryMatch(this) < score) {
            scoreStore.setBestScoreMemoryMatch(this, score);
        }
    }



    /**
     * Looks up views and routes the back and restart buttons to onClick; typeface must already be
     * loaded, since it is applied to the score label here.
     */
    public final void bindViews() {
        cardGrid = findViewById(R.id.grid);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        backBgLayout = findViewById(R.id.bg_back);
        bestScoreBgLayout = findViewById(R.id.bg_best_score);
        timerBgLayout = findViewById(R.id.bg_timer);
        timerText = findViewById(R.id.timer);
        boardLayout = findViewById(R.id.l1);
        pauseOverlay = findViewById(R.id.pause);
        restartButton = findViewById(R.id.btn_restart);
        restartButton.setOnClickListener(this);
        scoreText = findViewById(R.id.best_score);
        scoreText.setTypeface(typeface);
    }

    /**
     * Returns while any card is still visible. Once all are hidden it waits 500 ms, sets isTimeUp
     * to block the time-up dialog, and starts the next round.
     */
    public void checkBoardCleared() {
        for (int i = 0; i < getCardCount(); i++) {
            if (cardGrid.getChildAt(i).getVisibility() == View.VISIBLE) {
                return; 
            }
        }
        
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                isTimeUp = true; 
                startNextRound();
            }
        }, 500);
    }

    /**
     * Pops the matched pair with all cards disabled, then hides both, clears the picks and
     * re-enables input before checking for a cleared board.
     */
    public final void hideMatchedPair() {
        disableAllCards(); 
        // Cancels any flip animation still attached before the pop starts.
        firstCard.clearAnimation();
        secondCard.clearAnimation();
        
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in);
        // One Animation object drives both cards, so a single listener handles the pair.
        animation.setDuration(500);
        
        firstCard.startAnimation(animation);
        secondCard.startAnimation(animation);
        
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                SoundPlayer.play(2, 1.0f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hide both matched cards
                firstCard.setVisibility(View.INVISIBLE);
                secondCard.setVisibility(View.INVISIBLE);
                firstCard.setTextColor(Color.TRANSPARENT); 
                secondCard.setTextColor(Color.TRANSPARENT);
                
                // With the picks cleared, checkMatch ignores calls until two new cards are chosen.
                firstCard = null;
                secondCard = null;
                
                enableAllCards();
                
                // Start the next round once every card is hidden
                checkBoardCleared(); 
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Blocks further picks while a pair is being checked or animated.
     */
    public final void disableAllCards() {
        for (int i = 0; i < getCardCount(); i++) {
            cardGrid.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * Cards match when their tags are equal as trimmed strings, so two cards from different dealt
     * pairs also match if their tags are equal.
     */
    public void checkMatch() {
        if (firstCard == null || secondCard == null) {
            return;
        }

        firstCard.setEnabled(false);
        secondCard.setEnabled(false);

        if (firstCard.getTag().toString().trim().equals(secondCard.getTag().toString().trim())) {
            matchCount++;
            hideMatchedPair();
            return;
        }

        // A mismatched pair stays face up for one second before the shake, so both faces can be
        // read.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                shakeMismatch();
            }
        }, 1000);
    }

    /**
     * Re-enables every card and turns all faces down by making the text transparent and restoring
     * the theme's back drawable. Hidden cards stay invisible, so they receive no touches.
     */
    public void enableAllCards() {
        for (int i = 0; i < getCardCount(); i++) {
            cardGrid.getChildAt(i).setEnabled(true);
            if (GameSettings.nightMode) {
                ((TextView) cardGrid.getChildAt(i)).setTextColor(Color.TRANSPARENT); 
                ((TextView) cardGrid.getChildAt(i)).setBackground(getResources().getDrawable(R.drawable.night_btn));
            } else {
                ((TextView) cardGrid.getChildAt(i)).setTextColor(Color.TRANSPARENT); 
                ((TextView) cardGrid.getChildAt(i)).setBackground(getResources().getDrawable(R.drawable.btn_bg4));
            }
        }
    }

    /**
     * 12 for the 3-by-4 board set in init.
     */
    public final int getCardCount() {
        return columns * rows;
    }

    /**
     * Math.random() is in [0,1), so the cast gives 0 to 9 and the result is 1 to 10.
     */
    public final int randomOperandA() {
        return (int) (Math.random() * 10.0d) + 1;
    }

    public final int randomOperandB() {
        return (int) (Math.random() * 10.0d) + 1;
    }

    /**
     * Builds six pairs, twelve cards, one per grid cell. Each pair is an expression card followed
     * by its result card, and resetGame shuffles the list before dealing.
     */
    public final void buildCardList() {
        cards = new ArrayList<>();

        // Product matches
        int a = randomOperandA();
        int b = randomOperandB();
        // Example: a=3, b=4 gives "3 x 4" and "12".
        cards.add(new CardItem(a + " x " + b, a, b, a * b, a * b));
        cards.add(new CardItem((a * b) + "", a, b, a * b, a * b));

        int c = randomOperandA();
        int d = randomOperandB();
        cards.add(new CardItem(c + " x " + d, c, d, c * d, c * d));
        cards.add(new CardItem((c * d) + "", c, d, c * d, c * d));

        // Subtraction matches
        int e = randomOperandA();
        int f = randomOperandB();
        // The larger operand goes first so the difference is never negative: e=3, f=7 gives "7 -
        // 3" and "4"; equal operands give 0.
        if (e > f) {
            cards.add(new CardItem(e + " - " + f, e, f, e - f, e - f));
            cards.add(new CardItem((e - f) + "", e, f, e - f, e - f));
        } else {
            cards.add(new CardItem(f + " - " + e, f, e, f - e, f - e));
            cards.add(new CardItem((f - e) + "", f, e, f - e, f - e));
        }

        // Division matches
        int g = randomOperandA();
        int h = randomOperandB();
        // Building the dividend as g*h makes the division exact: g=6, h=4 gives "24 ÷ 4" and "6".
        int gh = g * h;
        cards.add(new CardItem(gh + " ÷ " + h, g, h, gh / h, gh / h));
        cards.add(new CardItem(g + "", g, h, gh / h, gh / h));
        
        // Addition matches
        int k = randomOperandA();
        int l = randomOperandB();
        // Example: k=5, l=8 gives "5 + 8" and "13".
        cards.add(new CardItem(k + " + " + l, k, l, k + l, k + l));
        cards.add(new CardItem((k + l) + "", gh, l, gh + l, k + l));

        // Second division match
        int i = randomOperandA();
        int j = randomOperandB();
        // Same exact-division scheme as above, with fresh operands.
        int ij = i * j;
        cards.add(new CardItem(ij + " ÷ " + j, i, j, ij / j, ij / j));
        cards.add(new CardItem(i + "", i, j, ij / j, ij / j));
    }

    /**
     * Shows a banner in the top container when the config enables it, otherwise hides the
     * container. It also assigns adContainer, which onResume uses.
     */
    public final void loadAd() {
        adContainer = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * After 1100 ms it cancels the old countdown and shortens the limit. It then deals a new
     * board, raises the multiplier and scores the seconds shown on the timer label.
     */
    public void startNextRound() {
        SoundPlayer.play(2, 1.0f);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                if (gameTimer != null) {
                    gameTimer.cancel();
                    gameTimer = null;
                }
                // From 120000 the limits go 110000, 100000 … 50000, then 40000, and stay at 40000.
                if (timeLimitMs > 40000) {
                    timeLimitMs = timeLimitMs - 10000;
                } else {
                    timeLimitMs = 40000;
                }
                resetGame(timeLimitMs);
                bonusMultiplier = bonusMultiplier + 1;
                // Runs after the increment, so the first cleared board scores seconds × 1.
                updateScore();
            }
        }, 1100);
    }

    /**
     * Sets the board and header backgrounds for the theme. It gives each card a listener that
     * shows the face in white on the theme's face drawable before calling handleClick. resetGame
     * reuses these views, so the listeners last through every round.
     */
    public final void applyTheme() {
        int i;
        int cardCount;
        if (GameSettings.nightMode) {
            boardLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            cardCount = getCardCount();
            for (i = 0; i < cardCount; i++) {
                cardGrid.getChildAt(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundPlayer.play(1, 1.0f);
                        ((TextView) v).setTextColor(Color.WHITE);
                        ((TextView) v).setBackground(getResources().getDrawable(R.drawable.night_btn));
                        handleClick(v);
                    }
                });
            }
            backBgLayout.setBackgroundResource(R.drawable.night_back_bg);
            bestScoreBgLayout.setBackgroundResource(R.drawable.night_top_game);
            timerBgLayout.setBackgroundResource(R.drawable.night_game_level);
        } else {
            boardLayout.setBackgroundColor(getResources().getColor(R.color.white));
            cardCount = getCardCount();
            for (i = 0; i < cardCount; i++) {
                cardGrid.getChildAt(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundPlayer.play(1, 1.0f);
                        ((TextView) v).setTextColor(Color.WHITE);
                        ((TextView) v).setBackground(getResources().getDrawable(R.drawable.btn_bg7));
                        handleClick(v);
                    }
                });
            }
            backBgLayout.setBackgroundResource(R.drawable.layout_bg_add);
            bestScoreBgLayout.setBackgroundResource(R.drawable.layout_bg3);
            timerBgLayout.setBackgroundResource(R.drawable.bg_timer);
        }
    }

    /**
     * Shakes both picks with one shared animation and a sound. When it ends, both flip, every card
     * is turned face down and re-enabled, and the picks are cleared.
     */
    public void shakeMismatch() {
        Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        firstCard.startAnimation(shakeAnim);
        secondCard.startAnimation(shakeAnim);
        shakeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                SoundPlayer.play(3, 1.0f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Flips run before the fields are nulled, because flipCard needs the views.
                flipCard(firstCard);
                flipCard(secondCard);
                enableAllCards();
                firstCard = null;
                secondCard = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Starts a round with the given limit: hides the pause overlay, replaces the countdown, clears
     * the selection and deals a freshly shuffled deck. Score, multiplier and matchCount are kept.
     */
    public void resetGame(int time) {
        pauseOverlay.setVisibility(View.GONE);
        isTimeUp = false;
        canPlay = false;
        timeLimitMs = time;
        // Cancelling stops the old timer from ticking the label or opening the dialog alongside
        // the new one.
        if (gameTimer != null) {
            gameTimer.cancel();
        }
        startCountdown();
        firstCard = null;
        secondCard = null;
        isFirstSelection = true;
        buildCardList();
        Collections.shuffle(cards);
        // Needs at least getCardCount() cards in the list; buildCardList makes exactly 12.
        for (int i = 0; i < getCardCount(); i++) {
            TextView card = (TextView) cardGrid.getChildAt(i);
            card.setVisibility(View.VISIBLE);
            card.setEnabled(true);
            card.setText(cards.get(i).getText());
            // Matching compares these tags, not the displayed text.
            card.setTag(cards.get(i).getValue());
            if (GameSettings.nightMode) {
                card.setTextColor(Color.TRANSPARENT); 
                card.setBackground(getResources().getDrawable(R.drawable.night_btn));
            } else {
                card.setTextColor(Color.TRANSPARENT); 
                card.setBackground(getResources().getDrawable(R.drawable.btn_bg4));
            }
        }
    }

    /**
     * Plays the flip animation on one card. Its listener does nothing, so callers go on without
     * waiting for the flip to end.
     */
    public void flipCard(TextView card) {
        Animation flipAnim = AnimationUtils.loadAnimation(this, R.anim.flip);
        card.startAnimation(flipAnim);
        flipAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Writes whole seconds left to the timer label on each tick, e.g. 119999 ms shows "119", and
     * opens the time-up dialog when it finishes.
     */
    public final void startCountdown() {
        gameTimer = new CountDownTimer(timeLimitMs, 1000L) {
            @Override
            public void onFinish() {
                showTimeUpDialog();
            }

            public void onTick(long millis) {
                timerText.setText(String.valueOf(millis / 1000));
            }
        }.start();
    }

    /**
     * Disabling the clicked card stops a second tap from picking it twice. A first pick is only
     * stored; a second pick disables the board and, after 300 ms, hands both picks to checkMatch.
     */
    public void handleClick(View view) {
        view.setEnabled(false);
        if (isFirstSelection) {
            isFirstSelection = false;
            firstCard = (TextView) view;
            flipCard(firstCard);
        } else {
            isFirstSelection = true;
            secondCard = (TextView) view;
            flipCard(secondCard);
            disableAllCards();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkMatch();
                }
            }, 300);
        }
    }

    /**
     * 3 columns by 4 rows must equal the twelve cards buildCardList makes.
     */
    public final void init() {
        columns = 3;
        rows = 4;
        cardMatrix = new TextView[rows][columns];
        buildGrid();
    }

    /**
     * Stops the countdown so the time-up dialog cannot open behind the ad. Once the ad closes, it
     * finishes and opens the main menu; the default back handling is not called.
     */
    @Override
    public void onBackPressed() {
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        final Context ctx = this;
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int adType) {
                finish();
                startActivity(new Intent(ctx, MainMenuActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.play(1, 1.0f);
        int id = v.getId();
        if (id == R.id.back) {
            animateClicked(v);
            onBackPressed();
        } else if (id == R.id.btn_restart) {
            // Keeps the current, possibly shortened, limit as well as score and multiplier.
            resetGame(timeLimitMs);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: typeface is loaded before bindViews and buildGrid use it, the grid exists
        // before applyTheme, and views are bound before resetGame starts writing the timer label.
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_memory_match);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (scoreStore == null) {
            scoreStore = new PrefsStore("pref_name", "pref_key");
        }
        bindViews();
        init();
        applyTheme();
        scoreText.setText("0");
        resetGame(120000);
        loadAd();
    }

    /**
     * Covers the board and stops the countdown. onResume does not restart it; the restart button
     * calls resetGame, which hides the overlay and starts a new countdown.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseOverlay.setVisibility(View.VISIBLE);
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
    }

    @Override
    public void onResume() {
        // adContainer was assigned by loadAd during onCreate, which runs before onResume.
        super.onResume();
        AppUtils.setImmersiveMode(this);
        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }
    }

    public final void animateClicked(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }
}
