/*
 * Runs a landscape spelling-match game: at start it shuffles 41 words, draws each word's text onto
 * a transparent label bitmap, and wraps each word's data in a GridCell. The game then plays rounds
 * of three words. In each round, setupRound takes the next three cells at progress and turns them
 * into six tiles, and buildBoard gives each tile a random slot in a left or right column before
 * handing slots and labels to a MatchBoardView on rootLayout. The board's listener drives the
 * elephant animation and reports answers to handleRoundResult. After one second that method starts
 * the next round or, once progress reaches 15, shows the game-over dialog.
 */
package app.match;

import app.main.R;

import app.drawing2.Bounds;
import app.drawing2.GridCell;
import app.drawing2.Label;
import app.drawing2.StateListener;

import ads.mediation.EmptyFullScreenAdListener;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ScreenUtils;
import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.Sound;
import com.common.tools.TouchSoundPlayer;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class MatchSpellingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * boardView is repositioned each round; pictureView only serves as a scratch view for
     * getDrawableState.
     */
    public ImageView backButton, pictureView, boardView;
    /**
     * Main-thread handler for the one-second round delays; onBackPressed clears everything posted
     * here.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Raw sound ids played after a correct round, label text colour ids, and the slot numbers (1
     * to 3) already taken this round in the left and right columns.
     */
    public ArrayList<Integer> encouragementIds, colorIds, excludedIndexes, excludedIndexes2;
    /**
     * Parallel lists filled by initWordData in the shuffled word order, so index i in each, and in
     * wordBitmaps, refers to the same word.
     */
    public ArrayList<Integer> wordStates, wordIds, wordSounds;
    /**
     * Six slot bounds for the current board, added in tile order by buildBoard.
     */
    public ArrayList<Bounds> matchSlots;
    public ArrayList<Bitmap> wordBitmaps;
    /**
     * The six tiles of the current round: even indexes come from a cell's getRow, odd ones from
     * its getColumn.
     */
    public ArrayList<GridCell> tiles;
    /**
     * One cell per word, same order as wordIds.
     */
    public ArrayList<GridCell> gridCells;
    public ArrayList<Label> wordList;
    public HashMap<Integer, Integer> idMap;
    /**
     * Set while the activity is paused so the encouragement sound is skipped.
     */
    public boolean paused = false;
    /**
     * progress is the index of the next unused word in gridCells, so after n full rounds it is 3n.
     */
    public int attemptCount, correctStreak, progress, screenWidth, screenHeight;
    public ConstraintLayout rootLayout;
    /**
     * Label bitmaps of the three words in the current round, handed to MatchBoardView.
     */
    public ArrayList<Bitmap> shownBitmaps;
    public LottieAnimationView penAnimation;

    /**
     * Resizes a bitmap to a fixed size in pixels derived from the default display metrics. For a
     * 2400x1080 screen the limits are 480 by 270, giving 480x265, or 475x265 when the source is
     * wider than 480.
     */
    public Bitmap scaleBitmap(Bitmap source) {
        int sourceHeight = source.getHeight();
        int sourceWidth = source.getWidth();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float dpHeight = outMetrics.heightPixels / 4.0f;
        float dpWidth = outMetrics.widthPixels / 5.0f;

        Bitmap resizedBitmap;

        // Scale to a quarter of the screen height and a fifth of its width
        if (sourceHeight > dpHeight) {
            // Both branches of this first step produce the same width by height-minus-5 size,
            // whatever the source height.
            resizedBitmap = Bitmap.createScaledBitmap(source, (int) dpWidth, (int) (dpHeight) - 5, true);
        } else {
            resizedBitmap = Bitmap.createScaledBitmap(source, (int) dpWidth, (int) (dpHeight) - 5, true);
        }

        // Only this step depends on the source: five more pixels come off the width when the
        // original was wider than a fifth of the screen.
        if (sourceWidth > dpWidth) {
            resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, (int) dpWidth - 5, (int) (dpHeight) - 5, true);
        } else {
            resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, (int) dpWidth, (int) (dpHeight) - 5, true);
        }

        return resizedBitmap;
    }

    /**
     * Shows the bitmap in pictureView as a side effect, then returns the first entry of that
     * view's drawable state array. After initWordData the view is left showing the last word's
     * label.
     */
    public int getDrawableState(Bitmap bitmap) {
        pictureView.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        return pictureView.getDrawableState()[0];
    }

    /**
     * Only correct answers change state. Wrong ones are just counted by onToggle in buildBoard.
     */
    public void handleRoundResult(boolean correct) {
        if (correct) {
            attemptCount = 0;
            correctStreak = 0;
            Sound.play(Sound.SoundType.CLAP);
            // The one-second delay lets the clap play before the board is rebuilt. Because it is
            // posted on uiHandler, onBackPressed cancels it.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new StringBuilder().append(" ").append(wordIds.size());
                    new StringBuilder().append(" ").append(progress);
                    // Five rounds of three words bring progress from 0 to 15, which ends the game,
                    // so the 41-word list never runs short first.
                    if (progress >= 15) {
                        TouchSoundPlayer.play(R.raw.awesome_did_it);
                        showGameOverDialog();
                    } else {
                        Collections.shuffle(encouragementIds);
                        // Only the sound is skipped while paused; the next round is still set up.
                        if (!paused)
                            TouchSoundPlayer.play(encouragementIds.get(0));

                        setupRound();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Builds a mutable, screen-scaled copy of the drawable and draws the text centred on it in a
     * randomly chosen colour. Requires colorIds to be non-empty, which is why onCreate fills it
     * before initWordData runs.
     */
    public Bitmap createLabelBitmap(Context context, int drawableRes, String text) {
        Resources resources = context.getResources();
        float scale = resources.getDisplayMetrics().density;
        Bitmap youWin = BitmapFactory.decodeResource(resources, drawableRes);
        youWin = scaleBitmap(youWin);

        android.graphics.Bitmap.Config bitmapConfig =
                youWin.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        youWin = youWin.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(youWin);
        // new antialised Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // text color picked at random
        Collections.shuffle(colorIds);
        paint.setColor(getResources().getColor(colorIds.get(0)));
        // text size in pixels
        paint.setTextSize((int) (50 * scale));
        paint.setTypeface(ResourcesCompat.getFont(this, R.font.arlrdbd));
        // text shadow
        paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);

        // draw text to the Canvas center
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // x centres the text width; y is the baseline placed so the text bounds sit roughly
        // centred vertically. Example: a 480x265 bitmap and 200x60 bounds give x = 140, y = 162.
        int x = (youWin.getWidth() - bounds.width()) / 2;
        int y = (youWin.getHeight() + bounds.height()) / 2;

        canvas.drawText(text, x, y, paint);
        return youWin;
    }

    /**
     * Disables taps on the animation for two seconds so repeated taps cannot restart it mid-play.
     * This handler is separate from uiHandler, so onBackPressed does not cancel the re-enable.
     */
    public void blockTouchBriefly(final LottieAnimationView imageView) {
        imageView.setClickable(false);
        imageView.setFocusable(false);
        // Create a handler on the current thread's looper
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setClickable(true);
                imageView.setFocusable(true);
            }
        }, 2000); // Delay of 2 seconds
    }

    public void showGameOverDialog() {
        // The local names are crossed here and crossed again when assigned to parms, so the panel
        // ends up six sevenths of the screen height tall and four fifths of the screen width wide.
        // For example, 2400x1080 gives height 926 and width 1920.
        int screenWidth = ScreenUtils.getScreenHeight();
        int screenHeight = ScreenUtils.getScreenWidth();
        int dialogW = screenWidth / 1;
        int dialogH = screenHeight / 1;
        dialogW = dialogW - (dialogW / 7);
        dialogH = dialogH - (dialogH / 5);
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        parms.height = dialogW;
        parms.width = dialogH;
        parms.gravity = Gravity.CENTER;
        final Dialog dialog;
        try {
            dialog = new Dialog(this, R.style.AlertDialogCustom);
            // The window is kept non-focusable while show() attaches it and made focusable again
            // right after, an Android idiom for keeping the activity's hidden system bars hidden
            // when a dialog appears.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setContentView(R.layout.spelling_game_over);
            AppUtils.setDialogImmersive(dialog);

            FrameLayout bgImage = dialog.findViewById(R.id.bg_dialog);
            ImageView replay = dialog.findViewById(R.id.replay);
            replay.setImageResource(R.drawable.amazing);
            bgImage.setLayoutParams(parms);

            // Close leaves through onBackPressed, so it passes through the ad before finishing.
            dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    onBackPressed();
                }
            });
            // This button finishes the activity directly, without the ad that onBackPressed shows.
            replay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Returns a random value from 1 to the interval size that is not in excludes
    public int pickRandomIndex(int minInc, int maxInc, ArrayList<Integer> excludes) {
        Random random = new Random();
        int interval = maxInc - minInc + 1;
        int rand = random.nextInt(interval);
        while (excludes.contains(++rand)) {
            rand = random.nextInt(interval);
        }
        return rand;
    }

    /**
     * Returns a slot in the right column for index 4, 5 or 6, sharing y with small slots 1, 2 and
     * 3; any other index yields {0, 0}. With a 2400x1080 screen, xOff = 240 and yOff = 135, so x =
     * 1320 and y is 90, 383 or 670.
     */
    public final int[] getLargeSlotPosition(int index) {
        int[] xy = new int[2];
        int xOff = screenWidth / 10, yOff = screenHeight / 8;
        int yDisp = screenHeight / 6;
        int xDisp = screenWidth / 5;
        if (index == 4) {
            xy[0] = xOff * 6 - (xOff / 2);
            xy[1] = yOff - (yOff / 3);
            new StringBuilder().append(" Image 4 X ").append(xy[0]).append(" Y ").append(xy[1]);
        } else if (index == 5) {
            xy[0] = xOff * 6 - (xOff / 2);
            xy[1] = yOff * 3 - (yOff / 6);
            new StringBuilder().append(" Image 5 X ").append(xy[0]).append(" Y ").append(xy[1]);
        } else if (index == 6) {
            xy[0] = xOff * 6 - (xOff / 2);
            xy[1] = yOff * 5 - (yOff / 24);
            new StringBuilder().append(" Image 6 X ").append(xy[0]).append(" Y ").append(xy[1]);
        }

        return xy;
    }

    /**
     * Needs initWordData to have run, because it reads the word lists by index; each word's sound
     * id is passed twice.
     */
    public final void buildGridCells() {

        for (int i = 0; i < wordIds.size(); i++) {
            GridCell gridCell =
                    new GridCell(wordIds.get(i), wordStates.get(i), wordSounds.get(i), wordSounds.get(i));
            gridCells.add(gridCell);
        }
    }

    /**
     * Takes up to three cells from index and advances progress past each one taken, also queueing
     * their label bitmaps. The six tiles are built only when exactly three cells were taken;
     * otherwise an empty list is returned.
     */
    public final ArrayList<GridCell> buildRowCells(int index) {
        int k = 0;
        ArrayList<GridCell> indexSet = new ArrayList<>();
        int[] sortSet = new int[6];
        new StringBuilder().append(" done index ").append(progress).append(" ").append(indexSet.size());
        for (int i = 0; i < 3; i++) {
            if (index < gridCells.size()) {
                indexSet.add(gridCells.get(index));
                shownBitmaps.add(wordBitmaps.get(index));
                index++;
                progress = index;
            }

        }
        ArrayList<GridCell> tileSet = new ArrayList<>();
        if (indexSet.size() == 3) {
            // j and k both run 0 to 2, so the tiles come out interleaved as row0, column0, row1,
            // column1, row2, column2, with even tiles from getRow and odd tiles from getColumn.
            for (int i = 0, j = 0; i < 6; i++) {
                if (i == 0 || i == 2 || i == 4) {
                    sortSet[i] = indexSet.get(j).getRow();
                    GridCell gridCell = new GridCell(indexSet.get(j).getRow(), indexSet.get(j).getRow(), indexSet.get(j).getWidth(),
                            indexSet.get(j).getWidth());
                    tileSet.add(gridCell);
                    j++;
                } else {
                    sortSet[i] = indexSet.get(k).getColumn();
                    GridCell gridCell = new GridCell(indexSet.get(k).getColumn(), indexSet.get(k).getColumn(), indexSet.get(k).getWidth(),
                            indexSet.get(k).getWidth());
                    tileSet.add(gridCell);
                    k++;
                }
            }
        }
        return tileSet;
    }

    /**
     * Creates the word lists and shuffles them, so each game uses a different word order. Must run
     * after pictureView and colorIds are set, and before init, which builds cells from these
     * lists.
     */
    public final void initWordData() {
        wordList = new ArrayList<>();
        wordIds = new ArrayList<>();
        wordStates = new ArrayList<>();
        wordSounds = new ArrayList<>();
        wordBitmaps = new ArrayList<>();

        wordList.add(new Label(R.drawable.anim_bear, "Bear", R.raw.bear, R.raw.bear_anim));
        wordList.add(new Label(R.drawable.anim_cow, "Cow", R.raw.cow, R.raw.cow_anim));
        wordList.add(new Label(R.drawable.bforball, "Ball", R.raw.ball, R.raw.colortouch1));
        wordList.add(new Label(R.drawable.anim_cat, "Cat", R.raw.cat, R.raw.cat_anim));
        wordList.add(new Label(R.drawable.anim_duck, "Duck", R.raw.duck, R.raw.duck_anim));
        wordList.add(new Label(R.drawable.anim_dog, "Dog", R.raw.dog, R.raw.dog_anim));
        wordList.add(new Label(R.drawable.veh_car, "Car", R.raw.car, R.raw.car_anim));
        wordList.add(new Label(R.drawable.nfornest, "Nest", R.raw.n_for_nest, R.raw.colortouch3));
        wordList.add(new Label(R.drawable.anim_fox, "Fox", R.raw.fox, R.raw.fox_anim));
        wordList.add(new Label(R.drawable.black_hat, "Hat", R.raw.hat, R.raw.colortouch2));
        wordList.add(new Label(R.drawable.anim_goat, "Goat", R.raw.goat, R.raw.goat_anim));
        wordList.add(new Label(R.drawable.oforowl, "Owl", R.raw.o_for_owl, R.raw.colortouch4));
        wordList.add(new Label(R.drawable.sforsun, "Sun", R.raw.s_for_sun, R.raw.colortouch5));
        wordList.add(new Label(R.drawable.yforyak, "Yak", R.raw.y_for_yak, R.raw.colortouch6));
        wordList.add(new Label(R.drawable.bat, "Bat", R.raw.bat, R.raw.bat_anim));
        wordList.add(new Label(R.drawable.anim_lion, "Lion", R.raw.lion, R.raw.lion_anim));
        wordList.add(new Label(R.drawable.anim_pig, "Pig", R.raw.pig, R.raw.pig_anim));
        wordList.add(new Label(R.drawable.veh_ship, "Ship", R.raw.ship, R.raw.ship_anim));
        wordList.add(new Label(R.drawable.anim_bee, "Bee", R.raw.bee, R.raw.colortouch8));
        wordList.add(new Label(R.drawable.shape_starfish, "Star", R.raw.star, R.raw.colortouch9));
        wordList.add(new Label(R.drawable.egg_white, "Egg", R.raw.egg, R.raw.colortouch10));
        wordList.add(new Label(R.drawable.anim_crow, "Crow", R.raw.crow, R.raw.crow_anim));
        wordList.add(new Label(R.drawable.anim_wolf, "Wolf", R.raw.wolf, R.raw.wolf_anim));
        wordList.add(new Label(R.drawable.fan, "Fan", R.raw.fan, R.raw.colortouch1));
        wordList.add(new Label(R.drawable.lamp, "Lamp", R.raw.lamp, R.raw.colortouch2));
        wordList.add(new Label(R.drawable.pink_book, "Book", R.raw.book, R.raw.colortouch3));
        wordList.add(new Label(R.drawable.fish, "Fish", R.raw.fish, R.raw.fishappear));
        wordList.add(new Label(R.drawable.veh_van, "Van", R.raw.van, R.raw.van_anim));
        wordList.add(new Label(R.drawable.doll, "Doll", R.raw.doll, R.raw.colortouch4));
        wordList.add(new Label(R.drawable.drum, "Drum", R.raw.drum, R.raw.drum_anim));
        wordList.add(new Label(R.drawable.f_kiwi, "Kiwi", R.raw.kiwi, R.raw.colortouch6));
        wordList.add(new Label(R.drawable.f_pear, "Pear", R.raw.pear, R.raw.colortouch7));
        wordList.add(new Label(R.drawable.v_corn, "Corn", R.raw.corn, R.raw.colortouch8));
        wordList.add(new Label(R.drawable.appletree, "Tree", R.raw.tree, R.raw.colortouch9));
        wordList.add(new Label(R.drawable.white_moon, "Moon", R.raw.moon, R.raw.colortouch10));
        wordList.add(new Label(R.drawable.cup, "Cup", R.raw.cup, R.raw.colortouch1));
        wordList.add(new Label(R.drawable.fork, "Fork", R.raw.fork, R.raw.colortouch2));
        wordList.add(new Label(R.drawable.jug, "Jug", R.raw.jug, R.raw.colortouch3));
        wordList.add(new Label(R.drawable.sm_jam, "Jam", R.raw.jam, R.raw.colortouch4));
        wordList.add(new Label(R.drawable.sm_cake, "Cake", R.raw.cake, R.raw.colortouch5));
        wordList.add(new Label(R.drawable.bed, "Bed", R.raw.bed, R.raw.colortouch5));

        // Shuffling before the copy loop keeps ids, sounds and bitmaps aligned in the same order.
        Collections.shuffle(wordList);
        for (int i = 0; i < wordList.size(); i++) {
            wordIds.add(wordList.get(i).getId());
            wordSounds.add(wordList.get(i).getStart());
            wordBitmaps.add(createLabelBitmap(this, R.drawable.transparent_color,
                    wordList.get(i).getText()));
        }

        for (int i = 0; i < wordBitmaps.size(); i++) {
            wordStates.add(getDrawableState(wordBitmaps.get(i)));
        }
    }

    /**
     * Left-column counterpart of getLargeSlotPosition for k 1 to 3, at x = 15% of the screen
     * width. Any other k yields {0, 0}.
     */
    public final int[] getSmallSlotPosition(int k) {
        int[] xy = new int[2];
        int xOff = screenWidth / 10, yOff = screenHeight / 8;
        int yDisp = screenHeight / 15;
        int xDisp = screenWidth / 5;
        if (k == 1) {
            xy[0] = xOff * 2 - (xOff / 2);
            xy[1] = yOff - (yOff / 3);
            new StringBuilder().append(" Image 1 X ").append(xy[0]).append(" Y ").append(xy[1]);
        } else if (k == 2) {
            xy[0] = xOff * 2 - (xOff / 2);
            xy[1] = yOff * 3 - (yOff / 6);
            new StringBuilder().append(" Image 2 X ").append(xy[0]).append(" Y ").append(xy[1]);
        } else if (k == 3) {
            xy[0] = xOff * 2 - (xOff / 2);
            xy[1] = yOff * 5 - (yOff / 24);
            new StringBuilder().append(" Image 3 X ").append(xy[0]).append(" Y ").append(xy[1]);
        }
        return xy;
    }

    /**
     * Resets the per-round state and removes the previous board from rootLayout. It builds the
     * tiles at once but builds the board one second later on uiHandler.
     */
    public void setupRound() {
        shownBitmaps.clear();
        matchSlots.clear();
        // Clearing both exclusion lists matters: pickRandomIndex draws until it finds a free slot,
        // so each column needs all three numbers free at the start of a round.
        excludedIndexes.clear();
        excludedIndexes2.clear();
        idMap.clear();
        rootLayout.removeAllViews();
        tiles = new ArrayList<>();
        tiles = buildRowCells(progress);//get 3 images set
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                buildBoard();
            }
        }, 1000);
    }

    /**
     * Even tiles get distinct random left slots and odd tiles distinct random right slots, so the
     * three words and their partners are shuffled independently. Relies on tiles holding six
     * entries.
     */
    public void buildBoard() {
        for (int i = 0; i < 6; i++) {
            if (i == 0 || i == 2 || i == 4) {
                int imgIndex = pickRandomIndex(1, 3, excludedIndexes);
                matchSlots.add(new Bounds(getSmallSlotPosition(imgIndex)[0],
                        getSmallSlotPosition(imgIndex)[1], tiles.get(i).getRow(), tiles.get(i).getWidth()));
                excludedIndexes.add(imgIndex);
                new StringBuilder().append("Excludes ").append(imgIndex);
            } else {
                int imgIndex = pickRandomIndex(1, 3, excludedIndexes2);
                matchSlots.add(new Bounds(getLargeSlotPosition(imgIndex + 3)[0],
                        getLargeSlotPosition(imgIndex + 3)[1], tiles.get(i).getRow(), tiles.get(i).getWidth()));
                excludedIndexes2.add(imgIndex);
                new StringBuilder().append("Excludes2 ").append(imgIndex);
            }
        }

        MatchBoardView currentView = new MatchBoardView(this, matchSlots, shownBitmaps, true);
        rootLayout.addView(currentView);
        // onShow plays the sad animation and onHide the happy one; onToggle counts the attempt and
        // passes the result on.
        currentView.setOnMatchList(new StateListener() {
            @Override
            public void onShow() {
                penAnimation.setAnimation("lottie/elephant_no.json");
                penAnimation.playAnimation();
                blockTouchBriefly(penAnimation);
            }

            @Override
            public void onHide() {
                penAnimation.setAnimation("lottie/elephant_happy.json");
                penAnimation.playAnimation();
                blockTouchBriefly(penAnimation);
            }

            @Override
            public void onToggle(boolean state) {
                attemptCount++;
                handleRoundResult(state);
            }
        });
        // The board image sits at one twelfth of the width across and one fortieth of the height
        // down, e.g. x = 200, y = 27 on 2400x1080.
        int yOffset = (int) (screenHeight / 40);
        boardView.setX(screenWidth / 12);
        boardView.setY(yOffset);
    }

    public void animateClick(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce_low);
        anim.setDuration(100);
        view.startAnimation(anim);
    }

    /**
     * Must follow initWordData, because buildGridCells reads the word lists. Sets progress to 0,
     * so the first setupRound starts at the first shuffled word.
     */
    public final void init() {
        rootLayout = findViewById(R.id.p_lay);
        boardView = findViewById(R.id.iv_board);
        backButton = findViewById(R.id.btn_back);
        penAnimation = findViewById(R.id.lottie_pen);
        backButton.setOnClickListener(this);
        shownBitmaps = new ArrayList<>();
        matchSlots = new ArrayList<>();
        excludedIndexes = new ArrayList<>();
        excludedIndexes2 = new ArrayList<>();
        idMap = new HashMap<>();
        gridCells = new ArrayList<>();
        buildGridCells();
        progress = 0;
        TouchSoundPlayer.play(R.raw.match_the_right_spelling);
        // colorIds is replaced with a new list of the same three colours already set in onCreate.
        colorIds = new ArrayList<>();
        colorIds.add(R.color.m_yellow);
        colorIds.add(R.color.m_pink);
        colorIds.add(R.color.m_blue);

    }

    /**
     * Cancels pending round work first so no new board or dialog appears while leaving. The
     * activity finishes only from the ad listener's onAdClosed callback.
     */
    @Override
    public void onBackPressed() {
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int from) {
                finish();
                overridePendingTransition(0, R.anim.slide_out_left);
            }
        });
    }

    /**
     * Every click bounces the view; only the back button does more.
     */
    @Override
    public void onClick(View view) {
        animateClick(view);
        if (view.getId() == R.id.btn_back) {
            Sound.play(Sound.SoundType.CLICK);
            onBackPressed();
        }

    }

    /**
     * The order of calls matters: screen sizes feed the slot positions, colorIds and pictureView
     * are needed by initWordData, and init and setupRound depend on the word data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_match_correct_spelling);
        AppUtils.hideStatusBar(this);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        pictureView = findViewById(R.id.iv);
        screenHeight = ScreenUtils.getScreenHeight();
        screenWidth = ScreenUtils.getScreenWidth();
        colorIds = new ArrayList<>();
        colorIds.add(R.color.m_yellow);
        colorIds.add(R.color.m_pink);
        colorIds.add(R.color.m_blue);
        encouragementIds = new ArrayList<>();
        encouragementIds.add(R.raw.lets_try_another_one);
        encouragementIds.add(R.raw.one_more_time);
        initWordData();
        init();
        setupRound();
        penAnimation.setAnimation("lottie/elephant_happy.json");
        penAnimation.playAnimation();
        // Tapping the elephant replays the greeting and locks taps for two seconds.
        penAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                penAnimation.setAnimation("lottie/elephant_happy.json");
                penAnimation.playAnimation();
                TouchSoundPlayer.play(R.raw.boy_hi);
                blockTouchBriefly(penAnimation);
            }
        });
    }

    /**
     * Routes the hardware back key through onBackPressed and consumes it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        AppUtils.setImmersiveMode(this);
    }

    /**
     * Reapplies immersive mode whenever focus returns, for instance after the game-over dialog
     * closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppUtils.setImmersiveMode(this);
    }
}
