/*
 * Runs a division memory game in which each pair is a division card, such as 12 ÷ 4, and a card
 * showing its quotient, 3. onCreate reads the difficulty, builds the grid, installs the click
 * listeners and deals the first board through startNewGame. Each click goes to handleClick, which
 * stores the first and second picks in firstCard and secondCard. After the second pick, checkMatch
 * either removes the pair with an animation or shakes both cards and turns them back. When no card
 * is left visible, checkRoundComplete and scheduleNewGame deal a new board, with delayed
 * main-looper callbacks keeping these steps in order.
 */
package app.division.game;

import mathgame.resources.R;

import app.prefs.PrefsStore;

import settings.GameSettings;

import paused.CardItem;

import sound.SoundPlayer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * Game state lives in fields shared by click listeners, animation listeners and main-looper
 * callbacks, all of which run on the UI thread.
 */
public class MemoryMatchActivity extends Activity {

    /**
     * True when the next accepted click is the first pick of a turn; handleClick toggles it and
     * startNewGame sets it back to true.
     */
    public boolean isFirstFlip = true;
    /**
     * Item i is dealt to grid child i, so the list must be at least getCardCount() long.
     */
    public ArrayList<CardItem> cardItems;
    /**
     * The two picks of the current turn; they are null between turns and are cleared only after
     * the match or mismatch animation ends.
     */
    public TextView firstCard;
    public TextView secondCard;
    public Typeface typeface;
    public TextView[][] cards;
    /**
     * Set by setupGrid to 4 by 3 or 6 by 3.
     */
    public int rows, columns;
    public ImageView backButton;
    public LinearLayout backBackground;
    public LinearLayout bestScoreBackground;
    public LinearLayout timerBackground;
    public LinearLayout levelLayout;
    public GridLayout gridLayout;
    public TextView timerText;
    public RelativeLayout adContainer;
    public boolean canFlip;

    public PrefsStore preferences;
    /**
     * Raised once for each matched pair; attempts counts boards that have been fully cleared.
     */
    public int matches = 0;
    public int attempts= 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_memory_match);

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

        if (preferences == null) {
            preferences = new PrefsStore("pref_name", "pref_key");
        }
        // The static difficulty is read by setupGrid, buildGrid, buildCardItems and both factor
        // pickers, so it must be set before the grid is built.
        GameSettings.difficulty = preferences.getSettingDivision(MemoryMatchActivity.this);

        // Order matters: applyTheme and startNewGame walk the grid children by index, so they can
        // run only after setupGrid has created them through buildGrid.
        bindViews();
        setupGrid();
        applyTheme();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.playSound(1, 1.0f);
                // The pop animation only starts here; onBackPressed then waits for the ad before
                // leaving the screen.
                animateClicked(v);
                onBackPressed();
            }
        });

        setupAd();

        startNewGame();
    }

    public final void bindViews() {
        gridLayout = findViewById(R.id.grid);
        backButton = findViewById(R.id.back);
        backBackground = findViewById(R.id.bg_back);
        bestScoreBackground = findViewById(R.id.bg_best_score);
        timerBackground = findViewById(R.id.bg_timer);
        timerText = findViewById(R.id.timer);
        levelLayout = findViewById(R.id.l1);
        bestScoreBackground.setVisibility(View.INVISIBLE);
        timerBackground.setVisibility(View.INVISIBLE);
    }

    public final void setupGrid() {
        // Difficulty 2 gives 6 × 3 = 18 cards, which is nine pairs; any other value gives 12
        // cards, which is six pairs. Both counts match what buildCardItems produces for the same
        // difficulty.
        if (GameSettings.difficulty == 2) {
            rows = 6;
            columns = 3;
        } else {
            rows = 4;
            columns = 3;
        }

        cards = new TextView[rows][columns];
        buildGrid();
    }

    // Génère les paires « produit ÷ facteur » / quotient
    public final void buildCardItems() {

        // Always six pairs, plus three more at difficulty 2. The dividend is a product, so every
        // division is exact: with r1 = 3 and r2 = 4 the cards read "12 ÷ 4" and "3", and both
        // carry 12 / 4 = 3. The two cards of a pair get identical numbers and differ only in their
        // text.
        cardItems = new ArrayList<CardItem>();

        int r1, r2, r3, r4, r5, r6, r7, r8;
        int resultA, resultB, resultC, resultD;

        // --- Paire 1 ---
        r1 = randomFirstFactor();
        r2 = randomSecondFactor();
        // The second factor is at least 1 in every branch, so resultA / r2 never divides by zero.
        resultA = r1 * r2;

        cardItems.add(new CardItem(resultA + " ÷ " + r2, r1, r2, resultA / r2, resultA / r2));
        cardItems.add(new CardItem(r1 + "", r1, r2, resultA / r2, resultA / r2));

        // --- Paire 2 ---
        r3 = randomFirstFactor();
        // Pairs are not kept distinct, so if two pairs share a quotient, checkMatch accepts any
        // two of those four cards as a match.
        r4 = randomSecondFactor();
        resultB = r3 * r4;
        cardItems.add(new CardItem(resultB + " ÷ " + r4, r3, r4, resultB / r4, resultB / r4));
        cardItems.add(new CardItem(r3 + "", r3, r4, resultB / r4, resultB / r4));

        // --- Paire 3 ---
        r5 = randomFirstFactor();
        r6 = randomSecondFactor();
        resultC = r5 * r6;
        cardItems.add(new CardItem(resultC + " ÷ " + r6, r5, r6, resultC / r6, resultC / r6));
        cardItems.add(new CardItem(r5 + "", r5, r6, resultC / r6, resultC / r6));

        // --- Paire 4 ---
        r7 = randomFirstFactor();
        r8 = randomSecondFactor();
        resultD = r7 * r8;
        cardItems.add(new CardItem(resultD + " ÷ " + r8, r7, r8, resultD / r8, resultD / r8));
        cardItems.add(new CardItem(r7 + "", r7, r8, resultD / r8, resultD / r8));

        // --- Paire 5 ---
        int r9, r10, resultE;
        r9 = randomFirstFactor();
        r10 = randomSecondFactor();
        resultE = r9 * r10;
        cardItems.add(new CardItem(resultE + " ÷ " + r10, r9, r10, resultE / r10, resultE / r10));
        cardItems.add(new CardItem(r9 + "", r9, r10, resultE / r10, resultE / r10));

        // --- Paire 6 ---
        int r11, r12, resultF;
        r11 = randomFirstFactor();
        r12 = randomSecondFactor();
        resultF = r11 * r12;
        cardItems.add(new CardItem(resultF + " ÷ " + r12, r11, r12, resultF / r12, resultF / r12));
        cardItems.add(new CardItem(r11 + "", r11, r12, resultF / r12, resultF / r12));

        // --- Paires 7 à 9 (difficulté 2 uniquement) ---
        if (GameSettings.difficulty == 2) {

            // These three extra pairs bring the total to nine, which fills the 18-card grid.
            int r13, r14, resultG;
            r13 = randomFirstFactor();
            r14 = randomSecondFactor();
            resultG = r13 * r14;
            cardItems.add(new CardItem(resultG + " ÷ " + r14, r13, r14, resultG / r14, resultG / r14));
            cardItems.add(new CardItem(r13 + "", r13, r14, resultG / r14, resultG / r14));

            int r15, r16, resultH;
            r15 = randomFirstFactor();
            r16 = randomSecondFactor();
            resultH = r15 * r16;
            cardItems.add(new CardItem(resultH + " ÷ " + r16, r15, r16, resultH / r16, resultH / r16));
            cardItems.add(new CardItem(r15 + "", r15, r16, resultH / r16, resultH / r16));

            int r17, r18, resultI;
            r17 = randomFirstFactor();
            r18 = randomSecondFactor();
            resultI = r17 * r18;
            cardItems.add(new CardItem(resultI + " ÷ " + r18, r17, r18, resultI / r18, resultI / r18));
            cardItems.add(new CardItem(r17 + "", r17, r18, resultI / r18, resultI / r18));
        }
    }

    /**
     * Difficulty 0 gives 1 to 4, difficulty 1 gives 5 to 8 and difficulty 2 gives 6 to 8. In the
     * fallback, Math.random() * 5 - 1 lies in [-1, 4). The int cast truncates toward zero, so [-1,
     * 0) and [0, 1) both become 0. Adding 1 gives 1 to 4, with 1 twice as likely as each other
     * value.
     */
    public final int randomFirstFactor() {
        if (GameSettings.difficulty == 0) {
            return (int) (Math.random() * 4) + 1;
        } else if (GameSettings.difficulty == 1) {
            return (int) (Math.random() * 4) + 5;
        } else if (GameSettings.difficulty == 2) {
            return (int) (Math.random() * 3) + 6;
        }
        return (int) (Math.random() * 5 - 1) + 1;
    }

    /**
     * The ranges are 1 to 4, 3 to 6 and 8 to 10, with the same skewed 1 to 4 fallback as the first
     * factor. So at difficulty 2 the dividends run from 6 × 8 = 48 to 8 × 10 = 80.
     */
    public final int randomSecondFactor() {
        if (GameSettings.difficulty == 0) {
            return (int) (Math.random() * 4) + 1;
        } else if (GameSettings.difficulty == 1) {
            return (int) (Math.random() * 4) + 3;
        } else if (GameSettings.difficulty == 2) {
            return (int) (Math.random() * 3) + 8;
        } else {
            return (int) (Math.random() * 5 - 1) + 1;
        }
    }

    /**
     * Used as the bound of every loop over the grid children.
     */
    public final int getCardCount()
    {
        return rows * columns;
    }

    public final void buildGrid() {
        int totalCards = getCardCount();
        gridLayout.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        gridLayout.setColumnCount(columns);
        gridLayout.setRowCount(rows);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // The board takes nine tenths of the screen width. On a 1080 px screen that is 1080 - 108
        // = 972 px, and 972 / 3 = 324 px per column.
        int boardWidth = screenWidth - screenWidth / 10;
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // One margin resource is applied to all four sides, and this single params object is
        // shared by every card.
        cardParams.setMargins(
                (int) getResources().getDimension(R.dimen.Textsize3a),
                (int) getResources().getDimension(R.dimen.Textsize3a),
                (int) getResources().getDimension(R.dimen.Textsize3a),
                (int) getResources().getDimension(R.dimen.Textsize3a));

        for (int i = 0; i < totalCards; i++) {
            TextView card = new TextView(this);
            card.setLayoutParams(cardParams);
            // boardWidth / columns is integer division, so Math.round receives an already
            // truncated value. In the example the width is 334 px, and the height is 279 px at
            // difficulty 2 or 334 px otherwise.
            int cardSize = Math.round(boardWidth / columns);
            if (GameSettings.difficulty == 2) {
                card.setHeight(cardSize - 45);
            } else {
                card.setHeight(cardSize + 10);
            }
            card.setWidth(cardSize + 10);
            card.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize10));
            card.setTextColor(Color.WHITE);
            card.setTypeface(typeface);
            // startNewGame replaces this background with the face-down drawable for the current
            // theme.
            card.setBackgroundResource(R.drawable.squ_p_day);
            card.setGravity(Gravity.CENTER);
            gridLayout.addView(card);
        }
    }

    /**
     * Runs 300 ms after the second pick, and does nothing unless both picks are set. Tags hold
     * Integer values, so comparing their string forms compares the values. A mismatch stays face
     * up for 1000 ms before it is shaken and turned back.
     */
    public void checkMatch() {
        if (firstCard != null && secondCard != null) {
            // Keeps the two picks unclickable while the outcome plays; resetCards re-enables them
            // afterwards.
            firstCard.setEnabled(false);
            secondCard.setEnabled(false);

            if (firstCard.getTag().toString().trim().equals(secondCard.getTag().toString().trim())) {
                matches++;
                removeMatchedPair();
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideMismatchedCards();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Locks the whole grid while one pop_in animation, shortened to 500 ms, plays on both picks.
     */
    public final void removeMatchedPair() {
        disableCards();
        firstCard.clearAnimation();
        secondCard.clearAnimation();
        Animation bounceAnim = AnimationUtils.loadAnimation(MemoryMatchActivity.this, R.anim.pop_in);
        bounceAnim.setDuration(500);
        firstCard.startAnimation(bounceAnim);
        secondCard.startAnimation(bounceAnim);
        bounceAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                SoundPlayer.playSound(2,1);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps each cell in place, so the other cards do not shift, and
                // checkRoundComplete counts hidden cells as removed.
                firstCard.setVisibility(View.INVISIBLE);
                secondCard.setVisibility(View.INVISIBLE);
                firstCard.setTextColor(Color.TRANSPARENT);
                secondCard.setTextColor(Color.TRANSPARENT);
                firstCard = null;
                secondCard = null;
                // resetCards re-enables the hidden pair as well, but invisible views receive no
                // touches.
                resetCards();
                checkRoundComplete();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    // Relance une partie quand toutes les cartes ont été retirées
    public void checkRoundComplete() {
        // The scan stops at the first visible card. A board counts as cleared only when none
        // remain. The new board then appears after 500 ms here plus 1100 ms in scheduleNewGame,
        // about 1.6 s in total.
        boolean hasVisibleCard = false;
        for (int i = 0; i < getCardCount(); i++) {
            if (gridLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                hasVisibleCard = true;
                break;
            }
        }
        if (!hasVisibleCard) {
            attempts++;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    canFlip=true;
                    scheduleNewGame();
                }
            },500);
        }
    }

    /**
     * Ends a turn by turning every card face down again, with transparent text on the theme's
     * face-down background, and enabling every card.
     */
    public void resetCards() {
        for (int i = 0; i < getCardCount(); i++) {
            gridLayout.getChildAt(i).setEnabled(true);
            if (GameSettings.nightMode) {
                ((TextView) gridLayout.getChildAt(i)).setTextColor(Color.TRANSPARENT);
                ((TextView) gridLayout.getChildAt(i)).setBackground(getResources().getDrawable(R.drawable.night_btn));
            } else {
                ((TextView) gridLayout.getChildAt(i)).setTextColor(Color.TRANSPARENT);
                ((TextView) gridLayout.getChildAt(i)).setBackground(getResources().getDrawable(R.drawable.btn_bg4));
            }
        }
    }

    /**
     * Locks the grid while a pair is judged; resetCards or startNewGame unlock it.
     */
    public final void disableCards() {
        for (int i = 0; i < getCardCount(); i++) {
            gridLayout.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * nightMode is read once here, so each listener keeps the face-up background chosen at this
     * point. The face-down backgrounds set in resetCards and startNewGame read nightMode again
     * each time.
     */
    public final void applyTheme() {
        if (GameSettings.nightMode) {
            levelLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            for (int i = 0; i < getCardCount(); i++) {
                gridLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundPlayer.playSound(1, 1.0f);
                        TextView clickedCard = ((TextView) v);
                        // A card is shown by making its white text visible; handleClick then
                        // records it as a pick.
                        clickedCard.setTextColor(Color.WHITE);
                        clickedCard.setBackground(getResources().getDrawable(R.drawable.night_btn));
                        handleClick(v);
                    }
                });
            }

            backBackground.setBackgroundResource(R.drawable.night_back_bg);
            bestScoreBackground.setBackgroundResource(R.drawable.night_top_game);
            timerBackground.setBackgroundResource(R.drawable.night_game_level);

        } else {
            levelLayout.setBackgroundColor(getResources().getColor(R.color.white));
            for (int i = 0; i < getCardCount(); i++) {
                gridLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundPlayer.playSound(1, 1.0f);
                        TextView clickedCard = ((TextView) v);
                        clickedCard.setTextColor(Color.WHITE);
                        clickedCard.setBackground(getResources().getDrawable(R.drawable.btn_bg7));
                        handleClick(v);
                    }
                });
            }

            backBackground.setBackgroundResource(R.drawable.layout_bg_add);
            bestScoreBackground.setBackgroundResource(R.drawable.layout_bg3);
            timerBackground.setBackgroundResource(R.drawable.bg_timer);
        }
    }

    // Relance une nouvelle partie après un court délai
    public void scheduleNewGame() {

        // The sound plays at once, and the next board is dealt 1100 ms later.
        SoundPlayer.playSound(2, 1.0f);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startNewGame();
            }
        }, 1100);
    }

    // Génère les cartes puis réinitialise leur apparence
    public void startNewGame() {

        // Discards any pending pick, so the first click on the new board counts as a first pick.
        firstCard= null;
        secondCard= null;
        isFirstFlip = true;

        // Each board gets fresh random factors.
        buildCardItems();

        // Mélange les textes entre cartes visuelles
        Collections.shuffle(cardItems);

        // Réinitialise l'apparence visuelle (texte masqué, tag = valeur de la carte)
        for (int i = 0; i < getCardCount(); i++) {
            TextView card = (TextView) gridLayout.getChildAt(i);
            card.setVisibility(View.VISIBLE);
            card.setEnabled(true);
            // The shuffle decides which cell receives each division or quotient.
            card.setText(cardItems.get(i).getText());
            // checkMatch compares this tag; the text is only what the player sees.
            card.setTag(Integer.valueOf(cardItems.get(i).getValue()));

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
     * Only plays the flip animation. The listener ignores every event, so the card's text and
     * background are changed by the callers.
     */
    public void flipCard(final TextView card) {


        Animation fadeAnim = AnimationUtils.loadAnimation(MemoryMatchActivity.this, R.anim.flip);

        card.startAnimation(fadeAnim);

        fadeAnim.setAnimationListener(new Animation.AnimationListener() {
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
     * Shakes both picks with one shared animation and plays the error sound. When it ends, it
     * replays the flip on both picks and then resets the whole board.
     */
    public void hideMismatchedCards(){
        Animation shakeAnim = AnimationUtils.loadAnimation(MemoryMatchActivity.this,R.anim.shake);
        firstCard.startAnimation(shakeAnim);
        secondCard.startAnimation(shakeAnim);

        shakeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                SoundPlayer.playSound(3,1);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                flipCard(firstCard);
                flipCard(secondCard);
                resetCards();
                // The picks are cleared only after flipCard has used them; clearing them first
                // would pass null to flipCard.
                firstCard= null;
                secondCard= null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * The clicked card is disabled first, so the same card cannot become both picks. A first click
     * is only stored and flipped. A second click also locks the board and schedules checkMatch 300
     * ms later. isFirstFlip flips back at once, so the next click after the board is unlocked
     * starts a new turn.
     */
    public void handleClick(View v) {
        v.setEnabled(false);
        if (isFirstFlip) {
            isFirstFlip = false;
            firstCard = (TextView) v;
            flipCard(firstCard);

        } else {
            isFirstFlip = true;
            secondCard = (TextView) v;

            flipCard(secondCard);
            disableCards();

                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            checkMatch();
                        }
                    }, 300);

        }
    }

    /**
     * Shows a banner in the top container when ConfigManager reports banners enabled; otherwise
     * the container is set to GONE.
     */
    public final void setupAd() {
        adContainer = findViewById(R.id.adViewTop);

        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate, so adContainer is already bound; it is hidden again if banners are
        // now disabled.
        AppUtils.setImmersiveMode(this);
        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void animateClicked(final View v) {
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(anim);
    }

    /**
     * Does not call the superclass, so Back never closes the screen directly. The activity
     * finishes and opens MainMenuActivity2 only from the ad's onAdClosed callback.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance().loadSplash(MemoryMatchActivity.this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int adType) {
                finish();
                Intent intent = new Intent(MemoryMatchActivity.this, MainMenuActivity2.class);
                startActivity(intent);
            }
        });
    }
}
