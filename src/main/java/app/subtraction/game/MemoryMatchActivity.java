/*
 * Runs a subtraction memory-match game. The board is a grid of face-down cards, and each pair is
 * one card showing an expression such as "15 - 7" and one showing its answer. onCreate reads the
 * stored difficulty into GameSettings.level, builds an empty grid of TextViews sized for that
 * level and attaches tap listeners, then resetBoard deals freshly generated, shuffled CardItems
 * onto the cards. A tap reveals a card and passes it to handleClick. The second tap locks the
 * board, and after short Handler delays checkMatch either hides the pair or shakes it and covers
 * it again. The shared fields firstCard, secondCard and firstPick carry the current pair between
 * these callbacks, and once every card is hidden a new round is dealt.
 */
package app.subtraction.game;

import games.math.R;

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
import android.widget.TextView;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * The card TextViews are the children of boardGrid in index order, and every loop over
 * getCardCount() assumes the grid holds exactly columnCount * rowCount children.
 */
public class MemoryMatchActivity extends Activity {
    public GridLayout boardGrid;       // Holds dynamically created cells
    /**
     * The first and second revealed card of the current attempt. Both are set back to null once
     * the pair is hidden or flipped back, and checkMatch tests for that null.
     */
    public TextView firstCard;
    public TextView secondCard;
    /**
     * matchCount and roundCount only ever increase here: matchCount by one per matched pair,
     * roundCount by one per cleared board.
     */
    public int columnCount, rowCount, roundCount, matchCount;
    /**
     * True when the next tap starts a new pair; handleClick toggles it on every tap.
     */
    public boolean firstPick = true;
    public Typeface typeface;
    public TextView[][] cardViews;   // grid reference
    public ArrayList<CardItem> cardItems;
    public PrefsStore prefStore;

    public TextView timerText;

    public ImageView backButton;
    public LinearLayout backLayout, bestScoreLayout, timerLayout, mainLayout;
    /**
     * Set to true just before a new round is scheduled after the board is cleared.
     */
    public boolean boardReady;

    //region Initialization
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag, ImmersionBar and sticky immersive flags together hide the status
        // and navigation bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_memory_match);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Fonts
        typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

        if (prefStore == null) {
            // Created only when absent, so an existing store is kept.
            prefStore = new PrefsStore("pref_name", "pref_key");
        }
        // The level must be read before setupBoard, because both the grid size and the number of
        // generated pairs depend on it.
        GameSettings.level = prefStore.getSettingSubtraction(this);

        // The order matters. initViews finds boardGrid, setupBoard adds the card children to it,
        // applyTheme attaches listeners to those children, and resetBoard deals values onto them.
        // Moving a step earlier would hit null views or missing children.
        initViews();
        setupBoard();
        applyTheme();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.play(1, 1f);
                animateClicked(view);
                onBackPressed();
            }
        });
        // Deals the first round onto the empty cards.
        resetBoard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is reapplied each time the activity returns to the foreground.
        AppUtils.setImmersiveMode(this);
    }

    public final void initViews() {
        boardGrid = (GridLayout) findViewById(R.id.grid);
        backButton = (ImageView) findViewById(R.id.back);
        backLayout = (LinearLayout) findViewById(R.id.bg_back);
        bestScoreLayout = (LinearLayout) findViewById(R.id.bg_best_score);
        timerLayout = (LinearLayout) findViewById(R.id.bg_timer);
        timerText = (TextView) findViewById(R.id.timer);
        mainLayout = (LinearLayout) findViewById(R.id.l1);

        // The best-score and timer panels are hidden on this screen, although applyTheme still
        // sets their backgrounds.
        bestScoreLayout.setVisibility(View.INVISIBLE);
        timerLayout.setVisibility(View.INVISIBLE);
    }

    public final void setupBoard() {
        // Decide grid size based on difficulty
        if (GameSettings.level == 2) {
            columnCount = 3;
            rowCount = 6;
        } else {
            columnCount = 3;
            rowCount = 4;
        }

        cardViews = new TextView[rowCount][columnCount];
        buildGrid();
    }
    //endregion

    //region Board Setup
    public final void buildGrid() {
        int cardCount = columnCount * rowCount;

        boardGrid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        boardGrid.setColumnCount(columnCount);
        boardGrid.setRowCount(rowCount);

        // Usable width: the screen width minus a tenth
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // rowHeight holds 90% of the screen width in pixels. For example, a width of 1080 gives
        // 1080 - 108 = 972.
        int rowHeight = displayMetrics.widthPixels - displayMetrics.widthPixels / 10;

        // Layout params add margins
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The same margin is used on all four sides, and this single params object is reused by
        // every card.
        params.setMargins(
                (int) getResources().getDimension(R.dimen.Textsize3a),
                (int) getResources().getDimension(R.dimen.Textsize3a),
                (int) getResources().getDimension(R.dimen.Textsize3a),
                (int) getResources().getDimension(R.dimen.Textsize3a)
        );

        for (int idx = 0; idx < cardCount; idx++) {
            TextView cardView = new TextView(this);
            cardView.setLayoutParams(params);
            // Integer division already truncates here: 972 / 3 = 324. Level 2 cards are then 279
            // px tall and 334 px wide, and other levels get 334 by 334, before margins.
            int height = Math.round(rowHeight / columnCount);
            if (GameSettings.level == 2) {
                cardView.setHeight(height - 45);
            } else {
                cardView.setHeight(height + 10);
            }
            cardView.setWidth(height + 10);
            // getDimension already returns pixels, so the size is applied in PX units to avoid
            // scaling it a second time.
            cardView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize10));
            cardView.setTextColor(Color.WHITE);
            cardView.setTypeface(typeface);
            new StringBuilder().append(height).append("");
            // This background is temporary; resetBoard replaces it with the theme's card back.
            cardView.setBackgroundResource(R.drawable.squ_p_day);
            cardView.setGravity(Gravity.CENTER);
            boardGrid.addView(cardView);
        }
    }
    //endregion

    //region Helpers: Random
    public final int randomValueForLevel() {
        // Level 0 yields 1..20, level 1 yields 20..59 and level 2 yields 40..98; any other level
        // falls back to 1..20. The int cast truncates Math.random() * n to 0..n-1 before the
        // offset is added.
        if (GameSettings.level == 0) {
            return (int) (Math.random() * 20) + 1;

        } else if (GameSettings.level == 1) {
            return (int) (Math.random() * 40) + 20;

        } else if (GameSettings.level == 2) {
            return (int) (Math.random() * 59) + 40;
        }
        return (int) (Math.random() * 20) + 1;
    }

    /**
     * Uses the same ranges as randomValueForLevel. buildCardItems draws one operand from each
     * method, so the two operands can be equal.
     */
    public final int randomValueForLevelAlt() {
        if (GameSettings.level == 0) {
            return (int) (Math.random() * 20) + 1;

        } else if (GameSettings.level == 1) {
            return (int) (Math.random() * 40) + 20;

        } else if (GameSettings.level == 2) {
            return (int) (Math.random() * 59) + 40;
        }
        return (int) (Math.random() * 20) + 1;
    }

    //endregion

    //region Card Interaction
    public void handleClick(View view) {
        // Disabling the tapped card stops a second tap on the same card from counting as its
        // partner.
        view.setEnabled(false);
        if (firstPick) {
            firstPick = false;
            firstCard = (TextView) view;
            flipCard(firstCard);
        } else {
            firstPick = true;
            secondCard = (TextView) view;
            flipCard(secondCard);
            // All cards stay locked while the pair is compared. resetCards is what unlocks them,
            // either after a matched pair disappears or after a wrong pair is shaken.
            disableCards();
            // The 300 ms delay lets the second card's flip show before the comparison.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkMatch();
                }
            }, 300);
        }

    }

    public void checkMatch() {
        // Guards against a delayed call that arrives after the pair references were cleared.
        if (firstCard == null || secondCard == null) return;
        firstCard.setEnabled(false);
        secondCard.setEnabled(false);
        // The tags come from CardItem.getValue() in resetBoard. The two cards of one generated
        // pair are built from identical numbers and differ only in their display text, and their
        // tags are compared as trimmed strings.
        if (firstCard.getTag().toString().trim().equals(secondCard.getTag().toString().trim())) {
            matchCount++;
            hideMatchedPair();
        } else {
            // A wrong pair stays face up for one second before shaking, so the player can read
            // both values.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    shakeWrongPair();
                }
            }, 1000);
        }
    }

    public final void disableCards() {
        // Disables every child, including cards already hidden by earlier matches.
        for (int idx = 0; idx < getCardCount(); idx++) {
            boardGrid.getChildAt(idx).setEnabled(false);
        }
    }

    public final int getCardCount() {
        return columnCount * rowCount;
    }
    //endregion

    public void resetBoard() {
        // Clearing the pair state first means a new deal never inherits half of a pair.
        firstCard = null;
        secondCard = null;
        firstPick = true;
        buildCardItems();
        // The shuffle scatters each pair across random indices. Item i goes to grid child i, so
        // cardItems needs at least getCardCount() entries.
        Collections.shuffle(cardItems);
        for (int i = 0; i < getCardCount(); i++) {
            final TextView cardView = (TextView) boardGrid.getChildAt(i);
            cardView.setVisibility(View.VISIBLE);
            cardView.setEnabled(true);
            cardView.setText(cardItems.get(i).getText());
            cardView.setTag(cardItems.get(i).getValue());
            if (GameSettings.nightMode) {
                // Transparent text is how a card shows face down; the click listener set in
                // applyTheme turns the text white to reveal it.
                cardView.setTextColor(Color.TRANSPARENT);
                cardView.setBackground(getResources().getDrawable(R.drawable.night_btn));
            } else {
                cardView.setTextColor(Color.TRANSPARENT);
                cardView.setBackground(getResources().getDrawable(R.drawable.btn_bg4));
            }
        }
    }

    public void checkBoardCleared() {
        // The board counts as cleared only when no card is VISIBLE; hideMatchedPair makes matched
        // cards INVISIBLE.
        boolean anyVisible = false;
        for (int idx = 0; idx < getCardCount(); idx++) {
            if (boardGrid.getChildAt(idx).getVisibility() == View.VISIBLE) {
                anyVisible = true;
                break;
            }
        }
        if (!anyVisible) {
            roundCount++;
            // The total wait before the next deal is this 500 ms plus the 1100 ms in
            // scheduleNewRound.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    boardReady = true;
                    scheduleNewRound();
                }
            }, 500);
        }
    }

    /**
     * Each pair draws two numbers, puts the larger first so the answer is never negative, and adds
     * an expression card and an answer card. For example, draws of 7 and 15 take the else branch
     * and give "15 - 7" and "8". Equal draws also take the else branch and give an answer of 0.
     */
    public final void buildCardItems() {
        cardItems = new ArrayList<CardItem>();
        int firstVal = randomValueForLevel();
        int secondVal = randomValueForLevelAlt();
        if (firstVal > secondVal) {
            cardItems.add(new CardItem(firstVal + " - " + secondVal, firstVal, secondVal, firstVal - secondVal, firstVal - secondVal));
            cardItems.add(new CardItem((firstVal - secondVal) + "", firstVal, secondVal, firstVal - secondVal, firstVal - secondVal));
        } else {
            cardItems.add(new CardItem(secondVal + " - " + firstVal, secondVal, firstVal, secondVal - firstVal, secondVal - firstVal));
            cardItems.add(new CardItem((secondVal - firstVal) + "", secondVal, firstVal, secondVal - firstVal, secondVal - firstVal));
        }

        firstVal = randomValueForLevel();
        secondVal = randomValueForLevelAlt();
        if (firstVal > secondVal) {
            cardItems.add(new CardItem(firstVal + " - " + secondVal, firstVal, secondVal, firstVal - secondVal, firstVal - secondVal));
            cardItems.add(new CardItem((firstVal - secondVal) + "", firstVal, secondVal, firstVal - secondVal, firstVal - secondVal));
        } else {
            cardItems.add(new CardItem(secondVal + " - " + firstVal, secondVal, firstVal, secondVal - firstVal, secondVal - firstVal));
            cardItems.add(new CardItem((secondVal - firstVal) + "", secondVal, firstVal, secondVal - firstVal, secondVal - firstVal));
        }

        firstVal = randomValueForLevel();
        secondVal = randomValueForLevelAlt();
        if (firstVal > secondVal) {
            cardItems.add(new CardItem(firstVal + " - " + secondVal, firstVal, secondVal, firstVal - secondVal, firstVal - secondVal));
            cardItems.add(new CardItem((firstVal - secondVal) + "", firstVal, secondVal, firstVal - secondVal, firstVal - secondVal));
        } else {
            cardItems.add(new CardItem(secondVal + " - " + firstVal, secondVal, firstVal, secondVal - firstVal, secondVal - firstVal));
            cardItems.add(new CardItem((secondVal - firstVal) + "", secondVal, firstVal, secondVal - firstVal, secondVal - firstVal));
        }
        firstVal = randomValueForLevel();
        secondVal = randomValueForLevelAlt();
        if (firstVal > secondVal) {
            cardItems.add(new CardItem(firstVal + " - " + secondVal, firstVal, secondVal, firstVal - secondVal, firstVal - secondVal));
            cardItems.add(new CardItem((firstVal - secondVal) + "", firstVal, secondVal, firstVal - secondVal, firstVal - secondVal));
        } else {
            cardItems.add(new CardItem(secondVal + " - " + firstVal, secondVal, firstVal, secondVal - firstVal, secondVal - firstVal));
            cardItems.add(new CardItem((secondVal - firstVal) + "", secondVal, firstVal, secondVal - firstVal, secondVal - firstVal));
        }
        firstVal = randomValueForLevel();
        secondVal = randomValueForLevelAlt();
        if (firstVal > secondVal) {
            cardItems.add(new CardItem(firstVal + " - " + secondVal, firstVal, secondVal, firstVal - secondVal, firstVal - secondVal));
            cardItems.add(new CardItem((firstVal - secondVal) + "", firstVal, secondVal, firstVal - secondVal, firstVal - secondVal));
        } else {
            cardItems.add(new CardItem(secondVal + " - " + firstVal, secondVal, firstVal, secondVal - firstVal, secondVal - firstVal));
            cardItems.add(new CardItem((secondVal - firstVal) + "", secondVal, firstVal, secondVal - firstVal, secondVal - firstVal));
        }
        firstVal = randomValueForLevel();
        secondVal = randomValueForLevelAlt();
        if (firstVal > secondVal) {
            cardItems.add(new CardItem(firstVal + " - " + secondVal, firstVal, secondVal, firstVal - secondVal, firstVal - secondVal));
            cardItems.add(new CardItem((firstVal - secondVal) + "", firstVal, secondVal, firstVal - secondVal, firstVal - secondVal));
        } else {
            cardItems.add(new CardItem(secondVal + " - " + firstVal, secondVal, firstVal, secondVal - firstVal, secondVal - firstVal));
            cardItems.add(new CardItem((secondVal - firstVal) + "", secondVal, firstVal, secondVal - firstVal, secondVal - firstVal));
        }

        // Level 2 adds three more pairs, growing the 12 items to the 18 its larger grid needs.
        if (GameSettings.level == 2) {
            firstVal = randomValueForLevel();
            secondVal = randomValueForLevelAlt();
            if (firstVal > secondVal) {
                cardItems.add(new CardItem(firstVal + " - " + secondVal, firstVal, secondVal, firstVal - secondVal, firstVal - secondVal));
                cardItems.add(new CardItem((firstVal - secondVal) + "", firstVal, secondVal, firstVal - secondVal, firstVal - secondVal));
            } else {
                cardItems.add(new CardItem(secondVal + " - " + firstVal, secondVal, firstVal, secondVal - firstVal, secondVal - firstVal));
                cardItems.add(new CardItem((secondVal - firstVal) + "", secondVal, firstVal, secondVal - firstVal, secondVal - firstVal));
            }
            firstVal = randomValueForLevel();
            secondVal = randomValueForLevelAlt();
            if (firstVal > secondVal) {
                cardItems.add(new CardItem(firstVal + " - " + secondVal, firstVal, secondVal, firstVal - secondVal, firstVal - secondVal));
                cardItems.add(new CardItem((firstVal - secondVal) + "", firstVal, secondVal, firstVal - secondVal, firstVal - secondVal));
            } else {
                cardItems.add(new CardItem(secondVal + " - " + firstVal, secondVal, firstVal, secondVal - firstVal, secondVal - firstVal));
                cardItems.add(new CardItem((secondVal - firstVal) + "", secondVal, firstVal, secondVal - firstVal, secondVal - firstVal));
            }
            firstVal = randomValueForLevel();
            secondVal = randomValueForLevelAlt();
            if (firstVal > secondVal) {
                cardItems.add(new CardItem(firstVal + " - " + secondVal, firstVal, secondVal, firstVal - secondVal, firstVal - secondVal));
                cardItems.add(new CardItem((firstVal - secondVal) + "", firstVal, secondVal, firstVal - secondVal, firstVal - secondVal));
            } else {
                cardItems.add(new CardItem(secondVal + " - " + firstVal, secondVal, firstVal, secondVal - firstVal, secondVal - firstVal));
                cardItems.add(new CardItem((secondVal - firstVal) + "", secondVal, firstVal, secondVal - firstVal, secondVal - firstVal));
            }

        }
    }

    //region Animations
    public void animateClicked(View view) {
        // A short pop animation, used here as feedback for the back button.
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    @Override
    public void onBackPressed() {
        // The screen is left only inside onAdClosed, which finishes this activity and then opens
        // SubtractionActivity.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int adId) {

                finish();
                startActivity(new Intent(MemoryMatchActivity.this, SubtractionActivity.class));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    public final void hideMatchedPair() {
        // Keeps the board locked while the matched pair animates away.
        disableCards();
        // Any running flip is cleared so the pop animation takes over at once.
        firstCard.clearAnimation();
        secondCard.clearAnimation();
        Animation scaleAnim = AnimationUtils.loadAnimation(MemoryMatchActivity.this, R.anim.pop_in);
        scaleAnim.setDuration(500);

        firstCard.startAnimation(scaleAnim);
        secondCard.startAnimation(scaleAnim);

        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                SoundPlayer.play(2, 1.0f);

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // The steps run in order: hide both cards, clear the references, re-enable and
                // cover the remaining cards, then test for a cleared board. The test must come
                // after the cards are INVISIBLE, or the last pair would never end the round.
                firstCard.setVisibility(View.INVISIBLE);
                secondCard.setVisibility(View.INVISIBLE);
                firstCard.setTextColor(Color.TRANSPARENT);
                secondCard.setTextColor(Color.TRANSPARENT);
                firstCard = null;
                secondCard = null;
                resetCards();
                checkBoardCleared();
            }
        });
    }

    /**
     * Returns every card to face down and enabled, including cards already hidden by a match. A
     * card is face down when its text is transparent over the theme's back drawable.
     */
    public void resetCards() {
        for (int i = 0; i < getCardCount(); i++) {
            boardGrid.getChildAt(i).setEnabled(true);
            if (GameSettings.nightMode) {
                ((TextView) boardGrid.getChildAt(i)).setTextColor(Color.TRANSPARENT);
                ((TextView) boardGrid.getChildAt(i)).setBackground(getResources().getDrawable(R.drawable.night_btn));
            } else {
                ((TextView) boardGrid.getChildAt(i)).setTextColor(Color.TRANSPARENT);
                ((TextView) boardGrid.getChildAt(i)).setBackground(getResources().getDrawable(R.drawable.btn_bg4));
            }
        }
    }

    public final void applyTheme() {
        // Night and day themes differ only in colours and drawables. Both attach a listener to
        // each card that plays a sound, reveals the card and calls handleClick, so the cards must
        // already exist from buildGrid.
        if (GameSettings.nightMode) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));

            for (int i = 0; i < getCardCount(); i++) {
                boardGrid.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The card is revealed by making its text white and swapping its
                        // background before handleClick records it.
                        SoundPlayer.play(1, 1.0f);
                        ((TextView) view).setTextColor(Color.WHITE);
                        ((TextView) view).setBackground(getResources().getDrawable(R.drawable.night_btn));
                        handleClick(view);
                    }
                });
            }
            backLayout.setBackgroundResource(R.drawable.night_back_bg);
            bestScoreLayout.setBackgroundResource(R.drawable.night_top_game);
            timerLayout.setBackgroundResource(R.drawable.night_game_level);
        } else {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
            for (int i = 0; i < getCardCount(); i++) {
                boardGrid.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SoundPlayer.play(1, 1.0f);
                        ((TextView) view).setTextColor(Color.WHITE);
                        ((TextView) view).setBackground(getResources().getDrawable(R.drawable.btn_bg7));
                        handleClick(view);
                    }
                });
            }
            backLayout.setBackgroundResource(R.drawable.layout_bg_add);
            bestScoreLayout.setBackgroundResource(R.drawable.layout_bg3);
            timerLayout.setBackgroundResource(R.drawable.bg_timer);
        }

    }

    public void scheduleNewRound() {
        // Plays the same sound as a match, then deals the new board 1100 ms later.
        SoundPlayer.play(2, 1.0f);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                resetBoard();
            }
        }, 1100);
    }

    public void shakeWrongPair() {
        // One shake animation instance is shared by both wrong cards.
        Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        firstCard.startAnimation(shakeAnim);
        secondCard.startAnimation(shakeAnim);

        shakeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                SoundPlayer.play(3, 1.0f);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // After the shake, both cards flip, and resetCards covers every card again and
                // unlocks the board. The references are cleared last because flipCard still uses
                // them.
                flipCard(firstCard);
                flipCard(secondCard);
                resetCards();
                firstCard = null;
                secondCard = null;
            }
        });
    }

    /**
     * Only plays the flip animation, and its listener callbacks are empty. The visible change of
     * face comes from the click listener or from resetCards, not from this method.
     */
    public void flipCard(final TextView textView) {
        Animation flip = AnimationUtils.loadAnimation(this, R.anim.flip);
        textView.startAnimation(flip);

        flip.setAnimationListener(new Animation.AnimationListener() {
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
    //endregion
}
