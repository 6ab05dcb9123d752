/*
 * Runs an addition memory-match game in which each card shows either a sum such as "7 + 12" or its
 * result "19", and the player flips two cards at a time to find equal sums. onCreate reads the
 * level into the static GameSettings.level, builds a grid of TextView cards sized from the screen
 * width, attaches themed click listeners and deals the first round; this order matters because the
 * board size, the listeners and the deal all read the grid built before them. A click goes to
 * handleClick, which fills firstFlipped and then secondFlipped and, 300 ms after the second pick,
 * calls checkMatch. A match animates both cards out and may end the round, while a mismatch shakes
 * them and turns them face down again. When no card is left visible, a new shuffled round is dealt
 * after about 1.6 seconds.
 */
package app.game.addition;

import mathgame.main.R;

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
import android.view.ViewGroup;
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

public class MemoryMatchActivity extends Activity {

    public GridLayout cardGrid;
    public LinearLayout timerBackground, bestScoreBackground, backgroundLayout, boardContainer;
    public TextView timerView, firstFlipped, secondFlipped;
    public ImageView backButton;
    public RelativeLayout adContainer;

    public Typeface fontTypeface;

    /**
     * gridRows times gridColumns, through getCardCount, bounds every loop over the grid's
     * children, so it must equal the number of cards generateCards deals.
     */
    public int gridRows;
    public int gridColumns;
    public TextView[][] cardViews;

    /**
     * True when the next tap is the first card of a pair; handleClick toggles it on each tap and
     * startNewGame sets it back.
     */
    public boolean isFirstSelection = true;

    public ArrayList<CardItem> cardItems;

    /**
     * Incremented on each match and not reset by startNewGame, so it counts across rounds.
     */
    public int matchedPairs = 0;
    public boolean resetPending = false;

    /**
     * Incremented once per cleared board in checkBoardCleared.
     */
    public int roundCount = 0;

    public PrefsStore prefHelper;

    /**
     * These hold dimension resource IDs rather than sizes; getDimension turns them into pixels
     * where they are used.
     */
    private static final int CARD_MARGIN_DP = R.dimen.Textsize3a;
    private static final int CARD_TEXT_SIZE_DP = R.dimen.Textsize10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_memory_match);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

        fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Fields start out null, so the first onCreate always creates the store here.
        if (prefHelper == null) {
            prefHelper = new PrefsStore("pref_name","pref_key");
        }

        // The level must be set before setupBoard and generateCards, which both branch on it.
        GameSettings.level = prefHelper.getSetting(this);
        bindViews();
        setupBoard();
        applyTheme();

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SoundPlayer.play(1, 1f);
                MemoryMatchActivity.this.animateClicked(v);
                onBackPressed();
            }
        });

        loadAd();
        startNewGame();
    }

    public final void loadAd() {
        adContainer = (RelativeLayout) findViewById(R.id.adViewTop);
        // With banners off, the container is hidden so it takes no space; onResume checks the same
        // setting again.
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    public final void bindViews() {
        cardGrid = (GridLayout) findViewById(R.id.grid);
        backButton = (ImageView) findViewById(R.id.back);
        backgroundLayout = (LinearLayout) findViewById(R.id.bg_back);
        bestScoreBackground = (LinearLayout) findViewById(R.id.bg_best_score);
        timerBackground = (LinearLayout) findViewById(R.id.bg_timer);
        timerView = (TextView) findViewById(R.id.timer);
        boardContainer = (LinearLayout) findViewById(R.id.l1);

        // The timer and best-score panels start hidden, but applyTheme still sets their
        // backgrounds.
        bestScoreBackground.setVisibility(View.INVISIBLE);
        timerBackground.setVisibility(View.INVISIBLE);
    }

    public final void setupBoard() {
        // Level 2 gives a 3 by 6 board, which is 18 cards or 9 pairs, and matches the three extra
        // pairs generateCards adds at that level; every other level gives 3 by 4, which is 12
        // cards or 6 pairs.
        if(GameSettings.level==2){
            gridRows =3;
            gridColumns =6;

        }
        else {
            gridRows =3;
            gridColumns =4;
        }

        cardViews = new TextView[gridColumns][gridRows];
        buildGrid();
    }

    /**
     * Creates getCardCount blank cards in the grid; startNewGame later fills each one by its child
     * index.
     */
    public final void buildGrid() {
        int total = gridRows * gridColumns;
        cardGrid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        cardGrid.setColumnCount(gridRows);
        cardGrid.setRowCount(gridColumns);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int adjustedWidth = metrics.widthPixels;
        // Nine tenths of the screen width, for example 1080 - 108 = 972 px on a 1080 px wide
        // screen.
        int size = adjustedWidth - (adjustedWidth / 10);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // A single LayoutParams object with equal margins on all four sides is passed to every
        // card.
        lp.setMargins(
                (int) getResources().getDimension(CARD_MARGIN_DP),
                (int) getResources().getDimension(CARD_MARGIN_DP),
                (int) getResources().getDimension(CARD_MARGIN_DP),
                (int) getResources().getDimension(CARD_MARGIN_DP)
        );

        for (int i = 0; i < total; i++) {
            TextView card = new TextView(this);
            card.setLayoutParams(lp);
            // size / gridRows is integer division before Math.round, so 972 / 3 gives 324; the
            // card is then 334 px wide, and 279 px tall at level 2 or 334 px tall otherwise.
            int value = Math.round(size / gridRows);
            if(GameSettings.level==2){
                card.setHeight(value - 45);
            }else {
                card.setHeight(value + 10);
            }
            card.setWidth(value + 10);
            // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            card.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(CARD_TEXT_SIZE_DP));
            card.setTextColor(Color.WHITE);
            card.setTypeface(fontTypeface);
            new StringBuilder().append(value).append("");
            card.setBackgroundResource(R.drawable.squ_p_day);
            card.setGravity(Gravity.CENTER);
            cardGrid.addView(card);
        }
    }

    public final void applyTheme() {
        // nightMode is read once here to pick the listeners and panel backgrounds, whereas
        // startNewGame and resetCardStyles read it again on every call.
        if (GameSettings.nightMode) {
            int dimColor = getResources().getColor(R.color.dark_grey);
            boardContainer.setBackgroundColor(dimColor);
            for (int i = 0; i < getCardCount(); i++) {
                // Each listener shows the card's face by turning its text white on the night
                // background, then passes the tap to handleClick.
                cardGrid.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        SoundPlayer.play(1, 1f);
                        TextView tv = (TextView) v;
                        tv.setTextColor(Color.WHITE);
                        tv.setBackground(getResources().getDrawable(R.drawable.night_btn));
                        handleClick(v);
                    }
                });
            }
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);
            bestScoreBackground.setBackgroundResource(R.drawable.night_top_game);
            timerBackground.setBackgroundResource(R.drawable.night_game_level);
        } else {
            boardContainer.setBackgroundColor(getResources().getColor(R.color.white));
            for (int i = 0; i < getCardCount(); i++) {
                // The day listener shows the face the same way, on the btn_bg7 background.
                cardGrid.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        SoundPlayer.play(1, 1f);
                        TextView tv = (TextView) v;
                        tv.setTextColor(Color.WHITE);
                        tv.setBackground(getResources().getDrawable(R.drawable.btn_bg7));
                        handleClick(v);
                    }
                });
            }
            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
            bestScoreBackground.setBackgroundResource(R.drawable.layout_bg3);
            timerBackground.setBackgroundResource(R.drawable.bg_timer);
        }
    }

    /**
     * Ranges by level: 0 and any unknown level give 1 to 20, level 1 gives 20 to 59, and level 2
     * gives 40 to 98, because Math.random() * 59 truncates to 0 to 58.
     */
    public final int randomOperand() {
        int value = 0;
        if (GameSettings.level == 0) {
            value = (int)(Math.random() * 20) + 1;
        } else if (GameSettings.level == 1) {
            value = (int)(Math.random() * 40) + 20;
        } else if (GameSettings.level == 2) {
            value = (int)(Math.random() * 59) + 40;
        } else {
            value = (int)(Math.random()*20)+1;
        }
        return value;
    }

    /**
     * Uses the same ranges as randomOperand, so at level 2 a sum can reach 98 + 98 = 196.
     */
    public final int randomSecondOperand() {
        int value = 0;
        if (GameSettings.level == 0) {
            value = (int)(Math.random() * 20) + 1;
        } else if (GameSettings.level == 1) {
            value = (int)(Math.random() * 40) + 20;
        } else if (GameSettings.level == 2) {
            value = (int)(Math.random() * 59) + 40;
        } else {
            value = (int)(Math.random()*20)+1;
        }
        return value;
    }

    /**
     * Clears any pending pick, deals new pairs and writes them into the grid by index, so
     * cardItems must hold exactly getCardCount items or get(i) fails.
     */
    public void startNewGame() {
        firstFlipped = null;
        secondFlipped = null;
        isFirstSelection = true;
        generateCards();
        // Shuffling spreads each expression card and its result card across random grid positions.
        Collections.shuffle(cardItems);

        for (int i = 0; i < getCardCount(); i++) {
            TextView card = (TextView) cardGrid.getChildAt(i);
            // Visibility and enabled state are restored here because matched cards were hidden and
            // disabled in the previous round.
            card.setVisibility(View.VISIBLE);
            card.setEnabled(true);
            card.setText(cardItems.get(i).getText());
            // The tag holds the sum; two cards match when their tags are equal
            card.setTag(cardItems.get(i).getValue());
            // A transparent text colour keeps the text on the card but hides it until a tap turns
            // it white.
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
     * Always deals six pairs, plus three more at level 2; for operands 7 and 12 the pair is "7 +
     * 12" and "19". Cards match by sum alone, so two different expressions with the same sum, such
     * as "3 + 4" and "2 + 5", also match.
     */
    public final void generateCards() {
        cardItems = new ArrayList<>();

        int firstA = randomOperand();
        int firstB = randomSecondOperand();
        int sumA = firstA + firstB;
        cardItems.add(new CardItem(firstA + " + " + firstB, firstA, firstB, sumA, sumA));
        cardItems.add(new CardItem("" + sumA, firstA, firstB, sumA, sumA));

        firstA = randomOperand();
        firstB = randomSecondOperand();
        sumA = firstA + firstB;
        cardItems.add(new CardItem(firstA + " + " + firstB, firstA, firstB, sumA, sumA));
        cardItems.add(new CardItem("" + sumA, firstA, firstB, sumA, sumA));

        firstA = randomOperand();
        firstB = randomSecondOperand();
        sumA = firstA + firstB;
        cardItems.add(new CardItem(firstA + " + " + firstB, firstA, firstB, sumA, sumA));
        cardItems.add(new CardItem("" + sumA, firstA, firstB, sumA, sumA));

        firstA = randomOperand();
        firstB = randomSecondOperand();
        sumA = firstA + firstB;
        cardItems.add(new CardItem(firstA + " + " + firstB, firstA, firstB, sumA, sumA));
        cardItems.add(new CardItem("" + sumA, firstA, firstB, sumA, sumA));

        firstA = randomOperand();
        firstB = randomSecondOperand();
        sumA = firstA + firstB;
        cardItems.add(new CardItem(firstA + " + " + firstB, firstA, firstB, sumA, sumA));
        cardItems.add(new CardItem("" + sumA, firstA, firstB, sumA, sumA));

        firstA = randomOperand();
        firstB = randomSecondOperand();
        sumA = firstA + firstB;
        cardItems.add(new CardItem(firstA + " + " + firstB, firstA, firstB, sumA, sumA));
        cardItems.add(new CardItem("" + sumA, firstA, firstB, sumA, sumA));

        // Level 2 needs 18 cards to fill its 3 by 6 board.
        if(GameSettings.level==2) {
            firstA = randomOperand();
            firstB = randomSecondOperand();
            sumA = firstA + firstB;
            cardItems.add(new CardItem(firstA + " + " + firstB, firstA, firstB, sumA, sumA));
            cardItems.add(new CardItem("" + sumA, firstA, firstB, sumA, sumA));

            firstA = randomOperand();
            firstB = randomSecondOperand();
            sumA = firstA + firstB;
            cardItems.add(new CardItem(firstA + " + " + firstB, firstA, firstB, sumA, sumA));
            cardItems.add(new CardItem("" + sumA, firstA, firstB, sumA, sumA));

            firstA = randomOperand();
            firstB = randomSecondOperand();
            sumA = firstA + firstB;
            cardItems.add(new CardItem(firstA + " + " + firstB, firstA, firstB, sumA, sumA));
            cardItems.add(new CardItem("" + sumA, firstA, firstB, sumA, sumA));
        }
    }

    /**
     * Plays the flip animation for effect only; the listener is empty, so nothing waits for the
     * animation to finish.
     */
    public void flipCard(TextView card) {
        Animation flipAnim = AnimationUtils.loadAnimation(this, R.anim.flip);
        card.startAnimation(flipAnim);
        flipAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    /**
     * Runs on a match: both cards play one shared pop-in animation lasting 500 ms, and when it
     * ends they are hidden and the round is checked for completion.
     */
    public final void removeMatchedCards() {
        // Every card stays disabled while the animation plays so no new pair can start.
        disableAllCards();
        firstFlipped.clearAnimation();
        secondFlipped.clearAnimation();
        Animation dropAnim = AnimationUtils.loadAnimation(this, R.anim.pop_in);
        dropAnim.setDuration(500);
        firstFlipped.startAnimation(dropAnim);
        secondFlipped.startAnimation(dropAnim);
        dropAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                SoundPlayer.play(2, 1f);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // The cards are hidden before checkBoardCleared runs so that its visibility scan
                // no longer counts them.
                firstFlipped.setVisibility(View.INVISIBLE);
                secondFlipped.setVisibility(View.INVISIBLE);
                firstFlipped.setTextColor(Color.TRANSPARENT);
                secondFlipped.setTextColor(Color.TRANSPARENT);
                firstFlipped = null;
                secondFlipped = null;
                resetCardStyles();
                checkBoardCleared();
            }
        });
    }

    /**
     * Re-enables every card and turns all faces down. Hidden matched cards are re-enabled as well,
     * but an INVISIBLE view receives no taps, so they stay out of play.
     */
    public void resetCardStyles() {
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
     * Does nothing unless both picks are set. Comparing the tags as trimmed strings works whatever
     * object type the tag holds.
     */
    public void checkMatch() {
        if (firstFlipped != null && secondFlipped != null) {
            // Both picks stay disabled while the result plays out, on top of the disableAllCards
            // call already made in handleClick.
            firstFlipped.setEnabled(false);
            secondFlipped.setEnabled(false);
            if (firstFlipped.getTag().toString().trim().equals(secondFlipped.getTag().toString().trim())) {
                matchedPairs++;
                removeMatchedCards();
            } else {
                // On a mismatch both faces stay visible for 1000 ms and all cards stay disabled
                // until hideMismatchedCards finishes.
                Handler handler1 = new Handler(Looper.getMainLooper());
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        MemoryMatchActivity.this.hideMismatchedCards();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Disables every card, including ones already hidden; resetCardStyles or startNewGame turns
     * them back on.
     */
    public final void disableAllCards() {
        for (int i = 0; i < getCardCount(); i++) {
            cardGrid.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * The board counts as cleared only when no child is VISIBLE. Then roundCount rises and, after
     * 500 ms plus the 1100 ms in scheduleNewRound, a fresh round is dealt.
     */
    public void checkBoardCleared() {
        boolean anyVisible = false;
        for (int i = 0; i < getCardCount(); i++) {
            if (cardGrid.getChildAt(i).getVisibility() == View.VISIBLE) {
                anyVisible = true;
                break;
            }
        }
        if (!anyVisible) {
            roundCount++;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    resetPending = true;
                    MemoryMatchActivity.this.scheduleNewRound();
                }
            }, 500);
        }
    }

    /**
     * Plays sound 2, then deals the next round 1100 ms later.
     */
    public void scheduleNewRound() {
        SoundPlayer.play(2, 1f);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                MemoryMatchActivity.this.startNewGame();
            }
        }, 1100);
    }

    /**
     * Shakes both wrong picks with sound 3. When the shake ends they flip back, all cards are
     * re-enabled face down, and both picks are cleared so the next tap starts a new pair.
     */
    public void hideMismatchedCards() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        firstFlipped.startAnimation(shake);
        secondFlipped.startAnimation(shake);
        shake.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                SoundPlayer.play(3, 1f);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                flipCard(firstFlipped);
                flipCard(secondFlipped);
                resetCardStyles();
                firstFlipped = null;
                secondFlipped = null;
            }
        });
    }

    /**
     * Disabling the tapped card first stops the same card from being picked again as the second
     * card.
     */
    public void handleClick(View view) {
        view.setEnabled(false);
        if (isFirstSelection) {
            isFirstSelection = false;
            firstFlipped = (TextView) view;
            flipCard(firstFlipped);
        } else {
            // Setting the flag back on the second pick means the next tap after the result starts
            // a new pair.
            isFirstSelection = true;
            secondFlipped = (TextView) view;
            flipCard(secondFlipped);
            // Every card is disabled once two are chosen, which blocks a third tap during the 300
            // ms wait and the later animations.
            disableAllCards();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    MemoryMatchActivity.this.checkMatch();
                }
            }, 300);
        }
    }

    public final int getCardCount() {
        return gridRows * gridColumns;
    }

    /**
     * Gives a short pop-in press feedback; the back button calls it before leaving.
     */
    public void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     * Leaving waits on the full-screen ad listener: only when its onAdClosed is called does the
     * activity finish and open MenuActivity.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int last_Ad) {
                finish();
                startActivity(new Intent(MemoryMatchActivity.this, MenuActivity.class));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is reapplied on each resume. adContainer is already set here because
        // loadAd runs in onCreate, before the first onResume.
        AppUtils.setImmersiveMode(this);
        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }
    }
}
