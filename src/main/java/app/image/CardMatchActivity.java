/*
 * Runs a card-matching memory game. loadCardData parses a JSON item list from the launching
 * intent, swaps remote image URLs for cached local files (downloading missing ones), and collects
 * the ready items in shuffledCards. startGame lays out a grid of cover-backed ImageViews, and
 * shuffleCards gives each cell a pair value that indexes into that list. A tap goes through
 * CardClickListener to selectCard, which shows the picture; after a second card, a Timer posts to
 * TurnHandler 1300 ms later, and checkTurn either pops the matched pair away or flips both back.
 * When the last pair is matched, or the difficulty changes, the activity relaunches itself with
 * the same intent, and the static difficulty in ImageDefaults sets the new board size.
 */
package app.image;

import app.game.R;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.common.model.ImageItem;
import com.common.model.MenuItem;
import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.AudioPlayerHelper;
import com.common.tools.ConfigManager;
import com.common.tools.Sound;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.union.utils.AdPosType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import ads.mediation.EmptyFullScreenAdListener;
import app.ui3.LoadingConfig;
import app.ui3.LoadingHelper;

public class CardMatchActivity extends AppCompatActivity implements View.OnClickListener {

    // ==================== Card State ====================
    public static int rows = -1;
    /**
     * Together with rows, this is static, so it is shared by every instance and keeps its value
     * across the self-restart. Both are -1 until setupBoard writes them, which must happen before
     * createRow, createCardView or shuffleCards read them.
     */
    public static int columns = -1;
    /**
     * One listener instance is shared by every card view; onCreate creates it before startGame
     * builds the views.
     */
    public CardClickListener cardClickListener;
    /**
     * firstSelected and secondSelected hold the current turn's cards, and null means not chosen
     * yet. While both are set, CardClickListener ignores taps until checkTurn clears them.
     */
    public ImageSpec firstSelected;
    public ImageSpec secondSelected;
    /**
     * setupBoard replaces this with a new TableLayout; the one found in onCreate only supplies the
     * context for the new views.
     */
    public TableLayout cardTable;
    // ==================== Logic ====================
    public TurnHandler handler;
    public boolean clickLocked = false;
    /**
     * Set to true only after the exit ad closes; restartActivity checks it, so a delayed restart
     * does not relaunch a game the user has left.
     */
    public boolean exiting = false;
    /**
     * Holds only items whose images are all local. Order matters: pair value v shows
     * shuffledCards.get(v), so only the first pairCount entries ever appear on the board.
     */
    public List<ImageItem> shuffledCards = new ArrayList<>();
    /**
     * Chosen once per instance by pickCoverResource and used as the back of every card, including
     * cards flipped back after a miss.
     */
    public Integer coverResId;
    /**
     * Number of pairs on the board, 6 on easy and 10 on hard, which is always half the card count
     * that setupBoard builds.
     */
    public int pairCount = 0;
    /**
     * Counts the pairs matched before the current one; advanceTurn ends the game when a match
     * lands while it equals pairCount - 1.
     */
    public int turnIndex = 0;
    public boolean cardRevealed = false;
    /**
     * True from the start of a match animation until advanceTurn clears it; while true, taps and
     * TurnHandler messages are skipped.
     */
    public boolean animating = false;
    /**
     * A static monitor taken by the card listener, the Timer task and TurnHandler around the
     * selection state.
     */
    public static Object lock = new Object();
    // ==================== Views ====================
    public Context context;
    public ImageView easyButton;
    public ImageView hardButton;
    public RelativeLayout adLayout;
    /**
     * Loading-state helper attached to the root view; loadCardData calls showRetry on bad input
     * and showContent once enough items are ready.
     */
    public LoadingHelper cardBoard;
    // ==================== Animation ====================
    public Animation flipAnimation;
    // ==================== Screen ====================
    public int screenWidth;
    public int screenHeight;
    /**
     * Indexed [column][row]; each cell holds a pair value from 0 to pairCount - 1, and each value
     * appears in exactly two cells.
     */
    public int[][] cardValues;

    /**
     * Uses a fresh Random on each call and returns 0 to 3, one value for each cover drawable in
     * pickCoverResource.
     */
    public static int randomCoverIndex() {
        Random random = new Random();
        return random.nextInt(4);
    }

    /**
     * Must run before setupBoard, because createCardView reads coverResId. For example, index 2
     * selects cover_king, and any value above 2 falls to the last branch.
     */
    public final void pickCoverResource() {
        int index = randomCoverIndex();
        if (index == 0) {
            coverResId = R.drawable.cover_flower;
        } else if (index == 1) {
            coverResId = R.drawable.cover_flower_one;
        } else if (index == 2) {
            coverResId = R.drawable.cover_king;
        } else {
            coverResId = R.drawable.cover_question;
        }
    }


    // ==================== Image Loading Helpers ====================

    /**
     * ตรวจว่ารูปทุกรูปใน item ถูก cache แล้วหรือยัง และแทน URL ที่ cache แล้วด้วย path ในเครื่อง
     */
    public final boolean cacheItemImages(ImageItem item) {
        // ถ้า pic ยังเป็น URL อยู่ (ยังไม่ได้โหลด) → ยัง return false
        if (!TextUtils.isEmpty(item.getPic()) && item.getPic().startsWith("http")) {
            // The pic itself is never looked up here; loadCardData must already have swapped it
            // for a local path.
            return false;
        }

        // ตรวจสอบ option map
        if (item.getOption() != null) {
            Set<String> keys = item.getOption().keySet();
            for (String key : keys) {
                Object value = item.getOption().get(key);
                if (value instanceof String) {
                    String url = (String) value;
                    if (!TextUtils.isEmpty(url) && url.toLowerCase().startsWith("http")) {
                        String fileName = AppUtils.getFileNameFromUrl(url);
                        // The lookup uses the same two names that loadCardData passes to
                        // downloadFile, so a finished download is found here under the same key.
                        String cached = AppUtils.getCachedFileUrl(
                                CardMatchActivity.this, AppUtils.makeBitmapFileName(url), fileName);
                        if (cached != null) {
                            // cached แล้ว → อัปเดต URL เป็น file path
                            item.getOption().put(key, cached);
                        } else {
                            // ยังไม่ได้โหลด → return false
                            return false;
                        }
                    }
                }
            }
        }

        // ตรวจสอบ data list
        if (item.getData() != null) {
            for (int i = 0; i < item.getData().size(); i++) {
                // Assumes every data entry is a String; the cast fails on any other type.
                String value = (String) item.getData().get(i);
                if (!TextUtils.isEmpty(value) && value.toLowerCase().startsWith("http")) {
                    String fileName = AppUtils.getFileNameFromUrl(value);
                    String cached = AppUtils.getCachedFileUrl(
                            CardMatchActivity.this, AppUtils.makeBitmapFileName(value), fileName);
                    if (cached != null) {
                        // cached แล้ว → อัปเดต data
                        item.getData().set(i, cached);
                    } else {
                        // ยังไม่ได้โหลด → return false
                        return false;
                    }
                }
            }
        }

        return true; // ทุก URL ถูก cache แล้ว
    }

    // ==================== Activity Lifecycle ====================

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then exitGame shows the exit ad and finishes when
        // it closes.
        super.onBackPressed();
        exitGame();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before the content view is set, so this comes ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_card_match);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        // Portrait is locked because the screen size read once below is used for all card sizes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The order matters: the cover, the handler, the screen size, the click listener and the
        // context must all exist before startGame calls setupBoard.
        pickCoverResource();
        exiting = false;
        handler = new TurnHandler();

        readScreenSize();

        easyButton = (ImageView) findViewById(R.id.easy);
        easyButton.setOnClickListener(this);
        hardButton = (ImageView) findViewById(R.id.hard);
        hardButton.setOnClickListener(this);
        ImageView exitView = (ImageView) findViewById(R.id.btnExit);
        exitView.setOnClickListener(this);

        adLayout = findViewById(R.id.adViewTop);

        cardClickListener = new CardClickListener();
        cardTable = (TableLayout) findViewById(R.id.TableLayout03);
        TableRow.LayoutParams innerp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
        cardTable.setLayoutParams(innerp);
        // The context of the layout's table is used to build every later row and card view.
        context = cardTable.getContext();


        // Background music is loaded here; onResume starts it looping, onPause pauses it, and
        // onDestroy releases it.
        AudioPlayerHelper.loadPlayer(this, R.raw.match_bg);

        // A tap on the retry view resets the helper to its empty state and runs loadCardData
        // again.
        cardBoard = LoadingHelper.attach(this.findViewById(R.id.root), new LoadingConfig() {
            @Override
            public void onRetryViewReady(View retryText) {
                retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CardMatchActivity.this.cardBoard.showEmpty();
                       loadCardData();
                    }
                });
            }
        });
        // loadCardData runs before startGame, but the board is built whether or not any item is
        // ready. Cards whose pair value has no item yet simply ignore taps in selectCard until
        // downloads append more items.
        cardBoard.showEmpty();
        loadCardData();
        startGame();

        setupAd();
    }

    /**
     * Reads items, keeps those whose images are all local, and starts downloads for the rest; each
     * download callback re-runs the readiness check and may append the item and reveal the board.
     */
    public final void loadCardData() {
        // The "data" extra is a JSON MenuItem; without it the helper shows the retry state and
        // nothing else is loaded.
        String jsonData = getIntent().getStringExtra("data");
        if (TextUtils.isEmpty(jsonData)) {
            cardBoard.showRetry();
            return;
        }
        MenuItem menuItem = new Gson().fromJson(jsonData, MenuItem.class);

        // Round-tripping getData through JSON turns whatever Gson built for it into typed
        // ImageItem objects.
        List<ImageItem> dataList = new Gson().fromJson(new Gson().toJson(menuItem.getData()), new TypeToken<List<ImageItem>>() {
        }.getType());

        if (dataList == null || dataList.size() == 0) {
            cardBoard.showRetry();
            return;
        }
        // Clearing first means a retry rebuilds the list from the intent instead of adding to the
        // old one.
        this.shuffledCards.clear();
        for (final ImageItem item : dataList) {
            // Check pic
            if (item.getPic().startsWith("file")) {
                if (cacheItemImages(item)) {
                    this.shuffledCards.add(item);
                    // Shuffling after each add keeps the list in random order as it grows.
                    Collections.shuffle(this.shuffledCards);
                }
            } else if (item.getPic().startsWith("http")) {
                // The file name and the bitmap name together form the cache key used by
                // getCachedFileUrl and downloadFile.
                String fileNamez = AppUtils.getFileNameFromUrl(item.getPic());
                String fileName1 = AppUtils.makeBitmapFileName(item.getPic());
                String resultUri = AppUtils.getCachedFileUrl(CardMatchActivity.this, fileName1, fileNamez);
                if (resultUri == null) {
                    // When the pic is uncached and there is no network, no download starts and
                    // this branch never adds the item.
                    if (AppUtils.isNetworkConnected(this)) {
                        // The callback fires later. Each finished file re-checks the whole item,
                        // which is added once the check finds all its URLs local. It is added at
                        // the end, so the cards already dealt keep their pictures.
                        AppUtils.downloadFile(CardMatchActivity.this, item.getPic(), fileName1, fileNamez, new AppUtils.FileUrlCallback() {
                            @Override
                            public void onFileReady(String filePath) {
                                item.setPic(filePath);
                                if (isItemReady(CardMatchActivity.this, item)) {
                                    CardMatchActivity.this.shuffledCards.add(item);
                                }
                                // Compares against the original list size, so the content
                                // appears only after as many items as were parsed have been added.
                                if (CardMatchActivity.this.shuffledCards.size() == dataList.size()) {
                                    CardMatchActivity.this.cardBoard.showContent();
                                }
                            }
                        });

                    }
                } else {
                    item.setPic(resultUri);
                    // With the pic now local, the item is added only if every option and data URL
                    // is cached too.
                    if (cacheItemImages(item)) {
                        this.shuffledCards.add(item);
                        Collections.shuffle(this.shuffledCards);
                    }
                    if (this.shuffledCards.size() == dataList.size()) {
                        this.cardBoard.showContent();
                    }
                }
            }
            // Check option
            if (item.getOption() != null) {
                Set<String> keys = item.getOption().keySet();
                // key is final so the download callback can write the local path back under the
                // same key.
                for (final String key : keys) {
                    Object value = item.getOption().get(key);
                    if (value instanceof String) {
                        String stringValue = (String) value;
                        if (!TextUtils.isEmpty(stringValue)) {
                            // Download optionImageUrl if valid
                            if (stringValue.toLowerCase().startsWith("http")) {
                                String fileName = AppUtils.getFileNameFromUrl(stringValue);
                                String fileName1 = AppUtils.makeBitmapFileName(stringValue);
                                String resultUri = AppUtils.getCachedFileUrl(CardMatchActivity.this, fileName1, fileName);
                                if (resultUri == null) {
                                    if (AppUtils.isNetworkConnected(this)) {
                                        AppUtils.downloadFile(CardMatchActivity.this, stringValue, fileName1, fileName, new AppUtils.FileUrlCallback() {
                                            @Override
                                            public void onFileReady(String filePath) {
                                                // Storing the local path in place of the URL lets
                                                // isItemReady pass this entry on its next check.
                                                item.getOption().put(key, filePath);
                                                if (isItemReady(CardMatchActivity.this, item)) {
                                                    CardMatchActivity.this.shuffledCards.add(item);
                                                }
                                                if (CardMatchActivity.this.shuffledCards.size() == dataList.size()) {
                                                    CardMatchActivity.this.cardBoard.showContent();
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    // A cached hit replaces the URL at once and re-checks the
                                    // whole item.
                                    item.getOption().put(key, resultUri);
                                    if (cacheItemImages(item)) {
                                        this.shuffledCards.add(item);
                                        Collections.shuffle(this.shuffledCards);
                                    }
                                    if (this.shuffledCards.size() == dataList.size()) {
                                        this.cardBoard.showContent();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Download data
            if (item.getData() != null) {
                // index is copied to a final local so the callback can replace the matching entry
                // of the data list.
                for (int i = 0; i < item.getData().size(); i++) {
                    String dataUrl = (String) item.getData().get(i);
                    final int index = i;
                    if (!TextUtils.isEmpty(dataUrl)) {
                        // Download dataUrl if valid
                        if (dataUrl.toLowerCase().startsWith("http")) {
                            String fileName = AppUtils.getFileNameFromUrl(dataUrl);
                            String fileName1 = AppUtils.makeBitmapFileName(dataUrl);
                            String resultUri = AppUtils.getCachedFileUrl(CardMatchActivity.this, fileName1, fileName);
                            if (resultUri == null) {
                                if (AppUtils.isNetworkConnected(this)) {
                                    AppUtils.downloadFile(CardMatchActivity.this, dataUrl, fileName1, fileName, new AppUtils.FileUrlCallback() {
                                        @Override
                                        public void onFileReady(String filePath) {
                                            // The downloaded path replaces the URL at the same
                                            // position in the data list.
                                            item.getData().set(index, filePath);
                                            if (isItemReady(CardMatchActivity.this, item)) {
                                                CardMatchActivity.this.shuffledCards.add(item);
                                            }
                                            // All items downloaded
                                            if (CardMatchActivity.this.shuffledCards.size() == dataList.size()) {
                                                CardMatchActivity.this.cardBoard.showContent();
                                            }
                                        }
                                    });
                                }
                            } else {
                                // A cached hit replaces the URL in place, the same as a finished
                                // download would.
                                item.getData().set(index, resultUri);
                                if (cacheItemImages(item)) {
                                    this.shuffledCards.add(item);
                                    Collections.shuffle(this.shuffledCards);
                                }
                                if (this.shuffledCards.size() == dataList.size()) {
                                    this.cardBoard.showContent();
                                }
                            }
                        }
                    }
                }
            }


        }
        // A final pass for items that were already cached, or offline, where no download started
        // for the rest. showContent runs only if every collected item still passes the cache check.
        if (this.shuffledCards.size() == dataList.size() || !AppUtils.isNetworkConnected(this)) {
            boolean isallready = true;
            for (ImageItem item1 : this.shuffledCards) {
                if (!this.isItemReady(this, item1)) {
                    isallready = false;
                }
            }
            if (isallready) {
                this.cardBoard.showContent();
            }
        }
        // The board reads pictures by position, so this shuffle picks which items appear. For
        // example, with 15 ready items on the easy board, pair values 0 to 5 show shuffledCards
        // entries 0 to 5.
        Collections.shuffle(this.shuffledCards);
        return;
    }

    /**
     * Delegates to cacheItemImages, so it also rewrites cached URLs in the item while it checks
     * them.
     */
    public static boolean isItemReady(CardMatchActivity cardMatchActivity, ImageItem item) {


        return cardMatchActivity.cacheItemImages(item);

    }

    public static LoadingHelper getCardBoard(CardMatchActivity cardMatchActivity) {
        return cardMatchActivity.cardBoard;
    }

    /**
     * Returns the value it was given, not the field's previous value.
     */
    public static boolean setExiting(CardMatchActivity cardMatchActivity, boolean exiting) {
        cardMatchActivity.exiting = exiting;
        return exiting;
    }

    /**
     * Runs the same loading pass as onCreate and the retry view.
     */
    public static void reloadCards(CardMatchActivity cardMatchActivity) {
        cardMatchActivity.loadCardData();
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayerHelper.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is applied again on every resume, and the background music loop restarts.
        AppUtils.setImmersiveMode(this);
        AudioPlayerHelper.startLooping(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayerHelper.releasePlayer();
        // The player is released and AppUtils is asked to cancel downloads that this screen
        // started.
        AppUtils.cancelAllDownloads();
    }

    /**
     * Relaunching with the same intent reuses its "data" extra, and the new instance reads
     * ImageDefaults.defaultState to size its board. Nothing happens once exiting is set, and the
     * slide animation replaces the default transition.
     */
    public void restartActivity() {
        if (!this.exiting) {
            finish();
            Intent intent = getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }

    }

    // ==================== Card Board Setup ====================

    public final void setupBoard(int rowCount, int colCount) {
        // rows takes the second argument and columns the first: startGame's setupBoard(3, 4) gives
        // 4 table rows of 3 cards, or 12 cards, and setupBoard(4, 5) gives 5 rows of 4, or 20
        // cards.
        rows = colCount;
        columns = rowCount;

        // Sized column-first to match the card ids, which CardClickListener decodes back into
        // these two indices.
        cardValues = new int[columns][rows];

        TableRow boardContainer = (TableRow) findViewById(R.id.TableRow03);

        // Removing the old table makes a rebuild replace the grid instead of stacking a second one
        // under it.
        boardContainer.removeAllViews();
        cardTable = new TableLayout(context);
        boardContainer.addView(cardTable);

        for (int row = 0; row < CardMatchActivity.rows; row++) {
            TableRow tableRow = createRow(row);
            cardTable.addView(tableRow);
        }

        // The first selection is cleared, then shuffleCards fills cardValues for the new grid.
        firstSelected = null;
        shuffleCards();
    }

    /**
     * Builds one centred table row holding one card view for each column.
     */
    public final TableRow createRow(int rowIndex) {
        TableRow row = new TableRow(context);
        row.setHorizontalGravity(Gravity.CENTER);
        row.setVerticalGravity(Gravity.CENTER);
        row.setGravity(Gravity.CENTER);

        for (int col = 0; col < CardMatchActivity.columns; col++) {
            row.addView(createCardView(col, rowIndex));
        }

        return row;
    }

    /**
     * The id packs the column and row as column * 100 + row; for example, column 2 and row 3 give
     * 203. CardClickListener decodes it with / 100 and % 100, which works while there are fewer
     * than 100 rows.
     */
    public final View createCardView(int column, int row) {
        ImageView cardView = new ImageView(context);
        cardView.setBackgroundResource(coverResId);
        cardView.setId((column * 100) + row);

        // For example, on a 1080 x 1920 normal-size screen in easy mode, cards are 1080 / 3 - 50 =
        // 310 wide and 1920 / 5 - 70 = 314 tall. The extra row in the divisor leaves height for
        // the rest of the layout.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
                (screenWidth / CardMatchActivity.columns) - getScreenLayoutMargin(),
                (screenHeight / (CardMatchActivity.rows + 1)) - getCardMarginByWidth());
        // A fixed 10 px margin on each side is added on top of the size reductions computed above.
        layoutParams.setMargins(10, 10, 10, 10);
        cardView.setLayoutParams(layoutParams);

        cardView.setOnClickListener(cardClickListener);
        return cardView;
    }

    /**
     * Returns the width to subtract from each card for the screen's size class: large 10, normal
     * 50, small 30, xlarge 5, and 30 for any undefined class.
     */
    public final int getScreenLayoutMargin() {
        if ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return 10;
        } else if ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            return 50;
        } else if ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            return 30;
        } else if ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            return 5;
        } else {
            return 30;
        }
    }

    /**
     * Picks the height to subtract from each card by screen height band: up to 800 gives 40, up to
     * 1280 gives 50, up to 1920 gives 70, and a 2400-pixel screen gives 85.
     */
    public final int getCardMarginByWidth() {
        int height = ScreenUtils.getScreenHeight();
        if (height <= 800) {
            return 40;
        } else if (height <= 1280 && height > 800) {
            return 50;
        } else if (height <= 1920 && height > 1280) {
            return 70;
        } else if (height > 1920) {
            return 85;
        } else {
            return 30;
        }
    }

    /**
     * The size is read once in onCreate and used for every card built afterwards.
     */
    public final void readScreenSize() {
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();

    }

    /**
     * Draws the numbers 0 to total - 1 from a pool without replacement and stores each modulo
     * total / 2, so v and v + total / 2 share a pair value. With 12 cards, draws 3 and 9 both
     * become pair 3, and every pair value lands in exactly two cells.
     */
    public final void shuffleCards() {
        try {
            int totalCards = CardMatchActivity.rows * CardMatchActivity.columns;
            new StringBuilder().append("size=").append(totalCards);
            ArrayList<Integer> pool = new ArrayList<>();
            for (int i = 0; i < totalCards; i++) {
                pool.add(new Integer(i));
            }

            Random random = new Random();
            for (int i = totalCards - 1; i >= 0; i--) {
                // The pool still holds i + 1 numbers here, so the index is always in range.
                int index = i > 0 ? random.nextInt(i + 1) : 0;
                int pairedIndex = pool.remove(index);
                // Position i maps to column i % columns and row i / columns; with 3 columns, i = 7
                // fills cardValues[1][2].
                cardValues[i % CardMatchActivity.columns][i / CardMatchActivity.columns] = pairedIndex % (totalCards / 2);

                new StringBuilder().append("card[").append(i % CardMatchActivity.columns).append("][")
                        .append(i / CardMatchActivity.columns).append("]=")
                        .append(cardValues[i % CardMatchActivity.columns][i / CardMatchActivity.columns]);
            }
        } catch (Exception e) {
            new StringBuilder().append(e).append("");
        }
    }

    // ==================== Card Animations ====================

    public void hideCard(ImageView view) {
        // Plays a pop and a 100 ms flip, then clears the shown picture so only the cover
        // background that checkTurn restored stays visible.
        Sound.play(Sound.SoundType.POP);
        // Each call loads a new Animation; the field only keeps the latest one, so two cards
        // flipping at once each keep their own instance.
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
        flipAnimation.setDuration(100);
        view.startAnimation(flipAnimation);

        // Attaching the listener just after startAnimation still catches every callback, because
        // the animation only begins on a later frame.
        flipAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setImageResource(R.color.trans);
                view.setImageResource(R.color.trans);
            }
        });
    }

    public void showCard(ImageView view) {
        // Uses the flip's default duration and does nothing when it ends; selectCard sets the
        // picture and background itself.
        Sound.play(Sound.SoundType.POP);
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);

        view.startAnimation(flipAnimation);

        flipAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }

    // ==================== Game Logic ====================

    public final void startGame() {
        // A defaultState of 1 means easy and any other value means hard; the button for the
        // current difficulty is disabled so only the other one can restart the game.
        if (ImageDefaults.defaultState == 1) {
            easyButton.setEnabled(false);
            hardButton.setEnabled(true);
            // pairCount must equal half the cards that setupBoard builds: 6 pairs for 3 x 4 and 10
            // pairs for 4 x 5.
            pairCount = 6;
            setupBoard(3, 4);
        } else {
            hardButton.setEnabled(false);
            easyButton.setEnabled(true);
            pairCount = 10;
            setupBoard(4, 5);
        }
    }

    public void advanceTurn(ImageView view) {
        System.err.println("chekingg ::startShapePopAnimation");
        // Animates the second card of a match; its end decides whether the game goes on or is
        // over.
        Sound.play(Sound.SoundType.CORRECT_3);
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_in);
        flipAnimation.setDuration(100);
        view.startAnimation(flipAnimation);

        flipAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                System.err.println("chekingg ::onAnimationEnd");
                // INVISIBLE keeps the card's cell in the table, so the other cards do not move.
                view.setVisibility(View.INVISIBLE);
                cardRevealed = true;
                clickLocked = false;

                // With pairCount 6, the sixth match finds turnIndex at 5 and takes the else
                // branch. animating stays true from markCardMatched, so the board stays locked
                // until the restart.
                if (turnIndex < pairCount - 1) {
                    turnIndex++;
                    animating = false;
                } else {
                    Sound.play(Sound.SoundType.CLAP);
                    // The 1000 ms delay on the main looper lets the clap play before
                    // restartActivity relaunches the game.
                    Handler handler = new Handler(Looper.getMainLooper());
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            restartActivity();
                        }
                    };
                    handler.postDelayed(runnable, 1000);
                }
            }
        });
    }

    public void markCardMatched(final ImageView view) {
        // Animates the first card of a match and sets animating at its start, so taps and
        // TurnHandler wait until advanceTurn clears the flag.
        Sound.play(Sound.SoundType.CORRECT_3);

        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_in);
        flipAnimation.setDuration(100);
        view.startAnimation(flipAnimation);

        flipAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setClickable(false);
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
                cardRevealed = true;
                clickLocked = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Focus moves to the tapped button, which is then made non-focusable in touch mode again.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);

        int id = v.getId();
        if (id == R.id.btnExit) {
            Sound.play(Sound.SoundType.CLICK);
            exitGame();
        } else if (id == R.id.easy) {
            // The difficulty is stored statically before the relaunch, so the new instance's
            // startGame reads it.
            ImageDefaults.defaultState = 1;
            restartActivity();
            Sound.play(Sound.SoundType.CLICK);
        } else if (id == R.id.hard) {
            ImageDefaults.defaultState = 2;
            restartActivity();
            Sound.play(Sound.SoundType.CLICK);
        }
    }

    public void exitGame() {
        // The activity only finishes from the ad listener's close callback, and exiting is set
        // first so any pending restartActivity does nothing.
        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int from) {
                exiting = true;
                CardMatchActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and always goes through exitGame.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void setupAd() {
        RelativeLayout adContainer = findViewById(R.id.adViewTop);
        // The banner is shown only when the config enables this position; otherwise the container
        // is removed from the layout.
        if (ConfigManager.isAdEnabled(this, ConfigManager.bannerPosKey)) {
            AdManager.getInstance().showBannerAd(this, adContainer, AdPosType.CENTER_NONE);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the Timer's message on the main thread and settles the turn the two selected cards
     * started.
     */
    public class TurnHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Takes the same lock as the card listener and the Timer task, so the selection cannot
            // change while it is checked.
            synchronized (CardMatchActivity.lock) {
                System.err.println("chekinggggggggg ::" + animating);
                if (!animating && turnIndex < pairCount) {
                    checkTurn();
                }
            }
        }

        public void checkTurn() {
            System.err.println("chekingg turns::" + turnIndex);
            // The specs' width and height hold the first and second cardValues indices exactly as
            // selectCard received them, so equal values mean a pair.
            if (cardValues[secondSelected.width][secondSelected.height] == cardValues[firstSelected.width][firstSelected.height]) {
                clickLocked = true;

                markCardMatched(firstSelected.imageView);
                advanceTurn(secondSelected.imageView);

            } else {
                // On a miss, both pictures are cleared, the cover is restored, and both cards play
                // the flip-back animation.
                cardRevealed = false;
                secondSelected.imageView.setImageResource(R.drawable.transparent);
                firstSelected.imageView.setImageResource(R.drawable.transparent);
                secondSelected.imageView.setBackgroundResource(coverResId);
                firstSelected.imageView.setBackgroundResource(coverResId);
                hideCard(secondSelected.imageView);
                hideCard(firstSelected.imageView);
            }
            // Clearing both selections lets the next tap start a new turn.
            firstSelected = null;
            secondSelected = null;
        }
    }

    /**
     * Shared by every card view; the lock and the animating flag gate each tap.
     */
    public class CardClickListener implements View.OnClickListener {
        CardClickListener() {
        }

        @Override
        public void onClick(View v) {
            synchronized (CardMatchActivity.lock) {
                if (!animating) {
                    // A tap counts only while at most one card is chosen; between the second tap
                    // and checkTurn, taps are ignored.
                    if (firstSelected == null || secondSelected == null) {
                        int bcId = v.getId();
                        // Passes id / 100 and id % 100 as the first and second cardValues indices,
                        // so id 203 reads cardValues[2][3].
                        selectCard((ImageView) v, bcId / 100, bcId % 100);
                    }

                }
            }
        }

        /**
         * Does nothing for a card whose pair value has no loaded item; for example, with 4 ready
         * items on the easy board, cards with values 4 and 5 never open. A repeat tap on the first
         * card reloads its picture but does not count as a second choice.
         */
        public final void selectCard(ImageView view, int row, int col) {

            if (row < cardValues.length && col < cardValues[row].length && cardValues[row][col] < shuffledCards.size()) {
                showCard(view);
                view.setBackgroundResource(R.color.trans);
                // The background is cleared so the loaded picture replaces the cover; Glide shows
                // a loading placeholder until the item's pic, normally a local path by now, is
                // decoded.
                Glide.with(CardMatchActivity.this).load(shuffledCards.get(cardValues[row][col]).getPic())
                        .placeholder(R.drawable.loading).into(view);
                if (firstSelected == null) {
                    firstSelected = new ImageSpec(view, row, col);
                } else if (firstSelected.width != row || firstSelected.height != col) {
                    secondSelected = new ImageSpec(view, row, col);

                    // The task cancels its own Timer, so the timer thread ends after this single
                    // run; the 1300 ms delay leaves both pictures visible before checkTurn runs.
                    final Timer timer = new Timer(false);
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            timer.cancel();
                            try {
                                synchronized (CardMatchActivity.lock) {
                                    // Sending through the handler moves checkTurn from the Timer
                                    // thread onto the main thread, where it may touch views.
                                    handler.sendEmptyMessage(0);
                                }
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    }, 1300);
                }
            }
        }
    }
}
