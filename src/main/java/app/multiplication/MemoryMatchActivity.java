/*
 * Runs a multiplication memory game on a grid of TextView cards, where each pair is a product and
 * a card showing its result. onCreate reads the difficulty from preferences into GameSettings,
 * builds the grid, attaches click listeners and deals shuffled cards whose faces stay hidden
 * through transparent text. A click goes through handleClick, which remembers the first card and,
 * on the second, locks the board and calls checkMatch after a short delay. A match pops both cards
 * away and deals a new round once none is visible; a mismatch shakes both cards and turns every
 * card face down again. firstCard, secondCard and firstTurn hold the selection state shared by
 * these callbacks, all posted to the main looper.
 */
package app.multiplication;

import app.main.R;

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
    /**
     * Rebuilt by buildCards on every deal; after shuffling, entry i supplies the text and tag of
     * grid child i, so its size must equal cardCount.
     */
    public ArrayList<CardItem> cards;
    /**
     * Selected cards of the current turn; set by handleClick, read by checkMatch and the animation
     * callbacks, and set to null once a pair is removed or turned back.
     */
    public TextView firstCard;
    public TextView secondCard;
    /**
     * True while the next click picks the first card of a pair; handleClick toggles it on each
     * click and dealCards sets it back to true.
     */
    public boolean firstTurn = true;
    public ImageView backButton;
    public Typeface cardTypeface;
    public LinearLayout mainLayout, backLayout, bestScoreLayout, timerLayout;
    /**
     * SHUFFLE_DELAY_MS is the wait before a new deal, CHECK_DELAY_MS the wait from the second
     * click to the comparison, and MATCH_REMOVE_DELAY_MS how long a mismatched pair stays face up
     * before it shakes.
     */
    private static final int SHUFFLE_DELAY_MS = 1100;
    private static final int CHECK_DELAY_MS = 300;
    private static final int MATCH_REMOVE_DELAY_MS = 1000;
    /**
     * matchedPairs counts matched pairs across all rounds; moves is incremented once per cleared
     * board, not per click.
     */
    public int matchedPairs = 0;
    public int moves = 0;
    /**
     * Grid shape chosen by setupLayout from the difficulty; rows times columns is the card count.
     */
    public int rows;
    public int columns;

    public PrefsStore prefs;
    public RelativeLayout adLayout;
    public TextView timerText;
    public TextView[][] cardViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag, ImmersionBar and the decor flags all hide the system bars; the
        // sticky immersive flag lets bars reappear on a swipe and hide again.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_memory_match);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        //immersive mode code
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);

        cardTypeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        // Created only when missing, so a store set earlier is kept; the stored multiplication
        // difficulty then drives grid size, number ranges and pair count.
        if (prefs == null) {
            prefs = new PrefsStore("pref_name", "pref_key");
        }
        GameSettings.difficulty = prefs.getSettingMultiplication(this);
        // Order matters: findViews gives setupLayout the grid, setupLayout adds the card views
        // that applyTheme reaches through getChildAt, and dealCards needs those children too;
        // reordering would give null children.
        findViews();

        setupLayout();

        applyTheme();
        // The back button plays sound 1 and the pop animation, then goes through onBackPressed so
        // it takes the same ad path as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SoundPlayer.play(1, 1.0f);
                animateClicked(view);
                onBackPressed();
            }
        });
        // setupAds assigns adLayout, which onResume reads afterward.
        setupAds();
        dealCards();
    }
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // Checked again on each resume so the banner area is removed if banners are turned off.
        if (!ConfigManager.isBannerEnabled(this)) {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public final void findViews() {
        cardGrid = findViewById(R.id.grid);
        backButton = findViewById(R.id.back);
        backLayout = findViewById(R.id.bg_back);
        bestScoreLayout = findViewById(R.id.bg_best_score);
        timerLayout = findViewById(R.id.bg_timer);
        timerText = findViewById(R.id.timer);
        mainLayout = findViewById(R.id.l1);
        // Best score and timer panels are laid out but kept invisible, so they still hold their
        // space.
        bestScoreLayout.setVisibility(View.INVISIBLE);
        timerLayout.setVisibility(View.INVISIBLE);
    }
    public final void setupLayout() {
        // Difficulty 2 gives a 3 by 6 grid for 18 cards, any other value 3 by 4 for 12; buildCards
        // produces the same count, 9 or 6 pairs, from the same setting.
        if (GameSettings.difficulty == 2) {
            columns = 3;
            rows = 6;
        } else {
            columns = 3;
            rows = 4;
        }
        this.cardViews = new TextView[this.rows][this.columns];
        buildGrid();
    }
    public final void buildGrid() {
        int cardCount = cardCount();
        this.cardGrid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        this.cardGrid.setColumnCount(this.columns);
        this.cardGrid.setRowCount(this.rows);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Cards size from 90 percent of the screen width split across the columns. For a 1080
        // pixel width: 1080 - 108 = 972, divided by 3 gives 324; cards are then 334 wide and, at
        // difficulty 2, 279 tall, else 334 tall.
        int boardWidth = displayMetrics.widthPixels;
        boardWidth = boardWidth-boardWidth/10;
        // One shared layout params object, with the Textsize3a dimension as margin on all four
        // sides, is applied to every card.
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) getResources().getDimension(R.dimen.Textsize3a), (int) getResources().getDimension(R.dimen.Textsize3a), (int) getResources().getDimension(R.dimen.Textsize3a), (int) getResources().getDimension(R.dimen.Textsize3a));
        for (int i2 = 0; i2 < cardCount; i2++) {
            TextView textView = new TextView(this);
            textView.setLayoutParams(layoutParams);
            // boardWidth / columns is integer division, so the value is already truncated before
            // Math.round.
            int round = Math.round(boardWidth / this.columns);
            if (GameSettings.difficulty == 2) {
                // Six-row grids use cards 45 pixels shorter than the base; four-row grids add 10
                // pixels, the same as the width.
                textView.setHeight(round-45);
            } else {
                textView.setHeight(round+10);
            }
            textView.setWidth(round+10);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize10));
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(this.cardTypeface);
            new StringBuilder().append(round).append("");
            // Each card starts with this background; dealCards and the click listeners replace it
            // later.
            textView.setBackgroundResource(R.drawable.squ_p_day);

            // The text is centred on both axes.
            textView.setGravity(Gravity.CENTER);
            cardGrid.addView(textView);
        }
    }
    public final int cardCount() {
            // Used as the bound of every loop over grid children, so it must agree with the number
            // of views buildGrid added.
            return columns * rows;

    }

    public final void setupAds() {
        adLayout = findViewById(R.id.adViewTop);
        // When banners are on, AdManager fills adLayout; otherwise the slot is removed from the
        // layout.
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adLayout);
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    public final void applyTheme() {
        // Both branches give each card a listener that reveals it by making the text white and
        // setting a face-up background, then passes the click to handleClick; only colours and
        // drawables differ between night and day.
        if (GameSettings.nightMode) {
            this.mainLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            for (int i = 0; i < cardCount(); i++) {
                this.cardGrid.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        SoundPlayer.play(1, 1.0f);
                        TextView textView = (TextView) view;
                        textView.setTextColor(Color.WHITE);
                        textView.setBackground(getResources().getDrawable(R.drawable.night_btn));
                        handleClick(view);
                    }
                });
            }
            this.backLayout.setBackgroundResource(R.drawable.night_back_bg);
            this.bestScoreLayout.setBackgroundResource(R.drawable.night_top_game);
            this.timerLayout.setBackgroundResource(R.drawable.night_game_level);
            // Returns early so the day theme below is not applied over the night one.
            return;
        }
        this.mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
        for (int i2 = 0; i2 < cardCount(); i2++) {
            this.cardGrid.getChildAt(i2).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SoundPlayer.play(1, 1.0f);
                    TextView textView = (TextView) view;
                    textView.setTextColor(Color.WHITE);
                    textView.setBackground(getResources().getDrawable(R.drawable.btn_bg7));
                    handleClick(view);
                }
            });
        }
        this.backLayout.setBackgroundResource(R.drawable.layout_bg_add);
        this.bestScoreLayout.setBackgroundResource(R.drawable.layout_bg3);
        this.timerLayout.setBackgroundResource(R.drawable.bg_timer);
    }

    /**
     * Plays the pop_in_low animation as press feedback; it changes no game state.
     */
    public void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     * Plays sound 2 and deals a fresh round after SHUFFLE_DELAY_MS, posted to the main looper so
     * the view updates run on the UI thread.
     */
    public void scheduleDeal() {
        SoundPlayer.play(2, 1.0f);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                dealCards();
            }
        }, SHUFFLE_DELAY_MS);
    }

    /**
     * Set to true just before the redeal that onBoardCleared schedules.
     */
    public boolean revealPending;
    public void dealCards() {
        // Clears any half-finished selection so a new deal always starts on a first-card turn.
        firstCard = null;
        secondCard = null;
        firstTurn = true;
        buildCards();
        // Shuffling the list, not the views, places pairs at random grid positions; child i then
        // takes text and tag from entry i.
        Collections.shuffle(cards);
        for (int i = 0; i < cardCount(); i++) {
            TextView textView = (TextView) cardGrid.getChildAt(i);
            // Visibility and enabled state are restored because matched cards were hidden and the
            // board may have been locked.
            textView.setVisibility(View.VISIBLE);
            textView.setEnabled(true);
            textView.setText(cards.get(i).getText());
            // The tag holds the card's value, which checkMatch compares to decide a match, while
            // the visible text differs between the two cards of a pair.
            textView.setTag(cards.get(i).getValue());

            if (GameSettings.nightMode) {
                // A transparent text colour keeps the card face hidden. The click listeners in
                // applyTheme reveal it by setting the colour to white.
                textView.setTextColor(Color.TRANSPARENT);
                textView.setBackground(getResources().getDrawable(R.drawable.night_btn));
            } else {
                textView.setTextColor(Color.TRANSPARENT);
                textView.setBackground(getResources().getDrawable(R.drawable.btn_bg4));
            }
        }
    }
    /**
     * Plays the flip animation on one card; the listener takes no action, so showing or hiding the
     * face is left to the click listeners and resetCards.
     */
    public void flipCard(TextView textView) {
        Animation loadAnimation = AnimationUtils.loadAnimation(MemoryMatchActivity.this, R.anim.flip);
        textView.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
    }
    /**
     * Runs after a mismatch: one shake animation is shared by both cards, sound 3 plays on start,
     * and on end both are flipped, every card is turned face down and re-enabled, and the
     * selection is cleared.
     */
    public void shakeAndFlipBack() {
        Animation loadAnimation = AnimationUtils.loadAnimation(MemoryMatchActivity.this, R.anim.shake);
        firstCard.startAnimation(loadAnimation);
        secondCard.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // firstCard and secondCard are still set here; they become null only after
                // resetCards.
                flipCard(firstCard);
                flipCard(secondCard);
                resetCards();
                firstCard = null;
                secondCard = null;
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                SoundPlayer.play(3, 1.0f);
            }
        });
    }

    public void checkMatch() {
        // Does nothing unless both cards of the turn are chosen.
        if (firstCard != null && secondCard != null) {
            // Both picks are disabled so they cannot be clicked again while the result animates.
            firstCard.setEnabled(false);
            secondCard.setEnabled(false);
            // Tags are compared as trimmed strings, so any two cards whose values print the same
            // count as a match.
            if (firstCard.getTag().toString().trim().equals(secondCard.getTag().toString().trim())) {
                matchedPairs++;
                removeMatchedCards();
                return;
            }
            // A mismatched pair stays face up for MATCH_REMOVE_DELAY_MS before shakeAndFlipBack
            // turns it back.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    shakeAndFlipBack();
                }
            }, MATCH_REMOVE_DELAY_MS);
        }
    }
    // Each pair is a "a x b" card and a card holding its product.
    public final void buildCards() {
        // A new list each deal, so no pair carries over. Both cards of a pair get identical
        // CardItem arguments, the two factors then the product twice, so only the text differs;
        // factors 7 and 4 give texts "7 x 4" and "28".
        cards = new ArrayList<>();
        int randomWidth = randomWidth();
        int randomHeight = randomHeight();
        StringBuilder sb = new StringBuilder();
        sb.append(randomWidth);
        sb.append(" x ");
        sb.append(randomHeight);
        cards.add(new CardItem(sb.toString(), randomWidth, randomHeight, randomWidth * randomHeight, randomWidth * randomHeight));
        StringBuilder sb2 = new StringBuilder();
        sb2.append(randomWidth * randomHeight);
        sb2.append("");
        cards.add(new CardItem(sb2.toString(), randomWidth, randomHeight, randomWidth * randomHeight, randomWidth * randomHeight));
        int randomWidth2 = randomWidth();
        int randomHeight2 = randomHeight();
        StringBuilder sb3 = new StringBuilder();
        sb3.append(randomWidth2);
        sb3.append(" x ");
        sb3.append(randomHeight2);
        cards.add(new CardItem(sb3.toString(), randomWidth2, randomHeight2, randomWidth2 * randomHeight2, randomWidth2 * randomHeight2));
        StringBuilder sb4 = new StringBuilder();
        sb4.append(randomWidth2 * randomHeight2);
        sb4.append("");
        cards.add(new CardItem(sb4.toString(), randomWidth2, randomHeight2, randomWidth2 * randomHeight2, randomWidth2 * randomHeight2));
        int randomWidth3 = randomWidth();
        int randomHeight3 = randomHeight();
        StringBuilder sb5 = new StringBuilder();
        sb5.append(randomWidth3);
        sb5.append(" x ");
        sb5.append(randomHeight3);
        cards.add(new CardItem(sb5.toString(), randomWidth3, randomHeight3, randomWidth3 * randomHeight3, randomWidth3 * randomHeight3));
        StringBuilder sb6 = new StringBuilder();
        sb6.append(randomWidth3 * randomHeight3);
        sb6.append("");
        cards.add(new CardItem(sb6.toString(), randomWidth3, randomHeight3, randomWidth3 * randomHeight3, randomWidth3 * randomHeight3));
        int randomWidth4 = randomWidth();
        int randomHeight4 = randomHeight();
        StringBuilder sb7 = new StringBuilder();
        sb7.append(randomWidth4);
        sb7.append(" x ");
        sb7.append(randomHeight4);
        cards.add(new CardItem(sb7.toString(), randomWidth4, randomHeight4, randomWidth4 * randomHeight4, randomWidth4 * randomHeight4));
        StringBuilder sb8 = new StringBuilder();
        sb8.append(randomWidth4 * randomHeight4);
        sb8.append("");
        cards.add(new CardItem(sb8.toString(), randomWidth4, randomHeight4, randomWidth4 * randomHeight4, randomWidth4 * randomHeight4));
        int randomWidth5 = randomWidth();
        int randomHeight5 = randomHeight();
        StringBuilder sb9 = new StringBuilder();
        sb9.append(randomWidth5);
        sb9.append(" x ");
        sb9.append(randomHeight5);
        cards.add(new CardItem(sb9.toString(), randomWidth5, randomHeight5, randomWidth5 * randomHeight5, randomWidth5 * randomHeight5));
        StringBuilder sb10 = new StringBuilder();
        sb10.append(randomWidth5 * randomHeight5);
        sb10.append("");
        cards.add(new CardItem(sb10.toString(), randomWidth5, randomHeight5, randomWidth5 * randomHeight5, randomWidth5 * randomHeight5));
        int randomWidth6 = randomWidth();
        int randomHeight6 = randomHeight();
        StringBuilder sb11 = new StringBuilder();
        sb11.append(randomWidth6);
        sb11.append(" x ");
        sb11.append(randomHeight6);
        cards.add(new CardItem(sb11.toString(), randomWidth6, randomHeight6, randomWidth6 * randomHeight6, randomWidth6 * randomHeight6));
        StringBuilder sb12 = new StringBuilder();
        sb12.append(randomWidth6 * randomHeight6);
        sb12.append("");
        cards.add(new CardItem(sb12.toString(), randomWidth6, randomHeight6, randomWidth6 * randomHeight6, randomWidth6 * randomHeight6));
        // Three more pairs only at difficulty 2, making 9 pairs for the 18 cards of the 3 by 6
        // grid; other levels stop at 6 pairs for 12 cards.
        if (GameSettings.difficulty == 2) {
            int randomWidth7 = randomWidth();
            int randomHeight7 = randomHeight();
            StringBuilder sb13 = new StringBuilder();
            sb13.append(randomWidth7);
            sb13.append(" x ");
            sb13.append(randomHeight7);
            cards.add(new CardItem(sb13.toString(), randomWidth7, randomHeight7, randomWidth7 * randomHeight7, randomWidth7 * randomHeight7));
            StringBuilder sb14 = new StringBuilder();
            sb14.append(randomWidth7 * randomHeight7);
            sb14.append("");
            cards.add(new CardItem(sb14.toString(), randomWidth7, randomHeight7, randomWidth7 * randomHeight7, randomWidth7 * randomHeight7));
            int randomWidth8 = randomWidth();
            int randomHeight8 = randomHeight();
            StringBuilder sb15 = new StringBuilder();
            sb15.append(randomWidth8);
            sb15.append(" x ");
            sb15.append(randomHeight8);
            cards.add(new CardItem(sb15.toString(), randomWidth8, randomHeight8, randomWidth8 * randomHeight8, randomWidth8 * randomHeight8));
            StringBuilder sb16 = new StringBuilder();
            sb16.append(randomWidth8 * randomHeight8);
            sb16.append("");
            cards.add(new CardItem(sb16.toString(), randomWidth8, randomHeight8, randomWidth8 * randomHeight8, randomWidth8 * randomHeight8));
            int randomWidth9 = randomWidth();
            int randomHeight9 = randomHeight();
            StringBuilder sb17 = new StringBuilder();
            sb17.append(randomWidth9);
            sb17.append(" x ");
            sb17.append(randomHeight9);
            cards.add(new CardItem(sb17.toString(), randomWidth9, randomHeight9, randomWidth9 * randomHeight9, randomWidth9 * randomHeight9));
            StringBuilder sb18 = new StringBuilder();
            sb18.append(randomWidth9 * randomHeight9);
            sb18.append("");
            cards.add(new CardItem(sb18.toString(), randomWidth9, randomHeight9, randomWidth9 * randomHeight9, randomWidth9 * randomHeight9));
        }

    }

    /**
     * Scales Math.random, which lies in [0, 1), and truncates: difficulty 0 gives 1 to 6,
     * difficulty 1 gives 5 to 11, difficulty 2 gives 10 to 19, and any other value falls back to 1
     * to 6. For example, 0.5 at difficulty 1 gives 3.5, cast to 3, plus 5 is 8.
     */
    public final int randomWidth() {
        if (GameSettings.difficulty == 0) {
            return (int) ((Math.random() * 6.0d) + 1.0d);
        }
        if (GameSettings.difficulty == 1) {
            return ((int) (Math.random() * 7.0d)) + 5;
        }
        if (GameSettings.difficulty == 2) {
            return ((int) (Math.random() * 10.0d)) + 10;
        }
        return (int) ((Math.random() * 6.0d) + 1.0d);
    }

    /**
     * Same ranges as randomWidth but drawn independently, so both factors may be equal and
     * different pairs may repeat a product.
     */
    public final int randomHeight() {
        if (GameSettings.difficulty == 0) {
            return (int) ((Math.random() * 6.0d) + 1.0d);
        }
        if (GameSettings.difficulty == 1) {
            return ((int) (Math.random() * 7.0d)) + 5;
        }
        if (GameSettings.difficulty == 2) {
            return ((int) (Math.random() * 10.0d)) + 10;
        }
        return (int) ((Math.random() * 6.0d) + 1.0d);
    }
    /**
     * Locks the whole board, used while two cards are face up and while a match animates.
     */
    public final void disableCards() {
        for (int i = 0; i < cardCount(); i++) {
            cardGrid.getChildAt(i).setEnabled(false);
        }
    }
    /**
     * Re-enables all cards and hides every face again; matched cards stay invisible because their
     * visibility is not touched here.
     */
    public void resetCards() {
        for (int i = 0; i < cardCount(); i++) {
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

    // Deals a new round once every card has been removed from the board.
    public void onBoardCleared() {
        // Scans until the first visible card; the flag ends false only when no card is visible,
        // that is when every pair has been matched.
        boolean checkCardVisibility = false;
        int i = 0;
        while (true) {
            if (i >= cardCount()) break;
            boolean visible = cardGrid.getChildAt(i).getVisibility() == View.VISIBLE;
            checkCardVisibility = visible;
            if (visible) break;
            i++;
        }

        if (!checkCardVisibility) {
            // A cleared board counts one move, then after 500 ms scheduleDeal adds its own 1100 ms
            // before dealing.
            moves++;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    revealPending = true;
                    scheduleDeal();
                }
            }, 500);
        }
    }
    public final void removeMatchedCards() {
        // The board is locked and earlier animations cleared so the pop animation starts from a
        // clean state.
        disableCards();
        firstCard.clearAnimation();
        secondCard.clearAnimation();
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_in);
        // Duration forced to 500 ms; on end both cards become invisible, the selection is cleared
        // before resetCards unlocks the board, and onBoardCleared checks for a finished round.
        loadAnimation.setDuration(500);
        firstCard.startAnimation(loadAnimation);
        secondCard.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                firstCard.setVisibility(View.INVISIBLE);
                secondCard.setVisibility(View.INVISIBLE);
                firstCard.setTextColor(Color.TRANSPARENT);
                secondCard.setTextColor(Color.TRANSPARENT);
                firstCard = null;
                secondCard = null;
                resetCards();
                onBoardCleared();
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                SoundPlayer.play(2, 1.0f);
            }
        });
    }
    public void handleClick(View view) {
        // The clicked card is disabled at once so a second tap on it cannot count as the other
        // half of the pair.
        view.setEnabled(false);
        if (firstTurn) {
            firstTurn = false;
            firstCard = (TextView) view;
            flipCard(firstCard);
        } else {
            firstTurn = true;
            secondCard = (TextView) view;
            flipCard(secondCard);
            // After the second pick the whole board stays locked until resetCards runs at the end
            // of the match or mismatch animation.
            disableCards();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    checkMatch();
                }
            }, CHECK_DELAY_MS);
        }
    }
    @Override
    public  void onBackPressed()
    {
        // Leaving the game waits on a full-screen ad: only when it closes does the activity finish
        // and open MultiplicationActivity.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {

            @Override
            public void onAdClosed(int i) {
                finish();
                Intent intent = new Intent(MemoryMatchActivity.this, MultiplicationActivity.class);
                startActivity(intent);
            }
        });

    }
}
