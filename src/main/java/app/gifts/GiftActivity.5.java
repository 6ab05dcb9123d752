package app.gifts;

import app.R;

import app.game.ProgressStore;
import app.game.DraggableImageView;
import app.game.AnswerDropLayout;
import app.game.DragController;

import util.AnimationHelper;
import util.Droppable;
import util.CloseListener;
import util.RandomUtil;
import util.ImmersiveMode;

import app.ui.cards.LevelScreen;
import app.ui.cards.GameEventListener;

import ads.mediation.EmptyFullScreenAdListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.common.model.MenuItem;
import com.common.tools.AdManager;
import com.common.tools.TouchSoundPlayer;
import com.common.tools.ConfigManager;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class GiftActivity extends Activity implements GameEventListener, View.OnTouchListener, View.OnLongClickListener, View.OnClickListener, AdapterView.OnItemClickListener {

    public static int m_currentSection;
    public static int m_levelDelay = 10000;
    public static int m_totalRows = 9;
    public static int m_totalColumns = 9;
    public static String[] GIFT_IMG_SHADOWS = {"gift1_shadow_", "gift2_shadow_", "gift3_shadow_", "gift4_shadow_",};
    public static Integer[] resultEventFlipImages;
    public static Integer[] stageCompleteImages;
    public static Integer[] SECTION_1_IMAGE_IDS;
    public static Integer[] SECTION_2_IMAGE_IDS;
    public static Integer[] SECTION_3_IMAGE_IDS;
    public static Integer[] HEADER_IMAGE_IDS;
    public static Integer[] SECTION_1_AUDIO_IDS;
    public static Integer[] SECTION_2_AUDIO_IDS;
    public static Integer[] SECTION_3_AUDIO_IDS;
    public boolean hasSolved;
    public boolean m_isRoundFinished;
    public boolean m_isInputLocked;
    public Date m_startTime;
    public FrameLayout m_cardLayout;
    public LevelScreen levelScreen;
    public AnswerDropLayout m_dragLayer;
    public DragController m_dragController;
    public HashMap<Integer, Integer> audioIdIntegerMap;
    public int curRow;
    public int curColumn;
    public Boolean isTouching;
    public Integer[][] m_cardArray;
    public ImageView[][] m_cards;
    public Integer[][] m_cardAudioIds;
    public Timer m_timer = new Timer();
    public int m_totalCardCount = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * highlightMatch runs on the UI thread even though the timer thread sends the message.
     */
    public Handler m_refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // curRow and curColumn are written by the timer thread just before the message is
            // sent. The wait restarts only when a card actually animates.
            if (highlightMatch(curRow, curColumn)) {
                m_lastMoveTime = new Date();
            }
        }
    };
    public Date m_lastMoveTime = null;
    public int m_lastRow = -1;
    public int m_lastCol = -1;
    public boolean m_isInputEnabled = true;
    public int m_totalShadowCount = 0;
    public boolean isLevelCompleted = false;

    /**
     * Animates the card at the given cell if it is one of the animated pictures.
     */
    public boolean highlightMatch(int row, int col) {
        // Rows and columns are 1-based, so cell (1, 1) is element [0][0]. cardPic is unboxed in
        // the comparisons below, so the cell must hold an id.
        Integer cardPic = getCardId(row, col);
        final ImageView imageView = m_cards[row - 1][col - 1];
        if (imageView == null) {
            return false;
        }

        if (cardPic == R.drawable.sea_1) {
            AnimationHelper.cycleImages(imageView, R.drawable.sea_1, R.drawable.sea_2, R.drawable.sea_3, 400, 6);
        }

        if (cardPic == R.drawable.bms_4) {
            AnimationHelper.startScaleAnimation(imageView, 1.0f, 0.7f, 1.0f, 0.7f, 1000L, 1);
        }

        // The chosen delay is a whole multiple of m_levelDelay; with the default 10000, a factor
        // of 2 gives 20000 ms before the next pick. Storing the cell stops the poller from
        // choosing the same cell again at once.
        if (cardPic.intValue() == R.drawable.sea_1 || cardPic.equals(R.drawable.bms_4)) {
            m_totalShadowCount++;
            m_lastRow = row;
            m_lastCol = col;
            m_totalCardCount = RandomUtil.randomInRange(1, 2) * m_levelDelay;
            return true;
        }
        return false;
    }

    /**
     * Both callbacks run right away on the calling thread, onAccept before onClose.
     */
    public void runDismissAction(CloseListener dismissAction, int dismissDelay) {
        dismissAction.onAccept();
        dismissAction.onClose();
    }

    public final boolean startDrag(View v) {
        // v must implement Droppable, or this cast throws.
        Droppable dropTarget = (Droppable) v;
        m_dragController.beginDragFromView(v, dropTarget, dropTarget, DragController.hideViewId);
        return true;
    }

    /**
     * Only the first caller gets true until unlockInput runs.
     */
    public final boolean tryLockInput() {
        if (m_isInputLocked) {
            return false;
        }
        m_isInputLocked = true;
        return true;
    }

    /**
     * Every 100 ms picks a random cell and animates it once the hover delay has passed.
     */
    public final void startPolling() {
        // A cancelled java.util.Timer cannot be scheduled again, so a new one replaces it.
        m_timer.cancel();
        m_timer = new Timer();
        // This runs on the timer's own thread every 100 ms, starting immediately. Any view work is
        // handed to m_refreshHandler.
        m_timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Ticks are skipped while the level timer is off or once more than m_totalRows (9)
                // cards have animated. The timer itself keeps running.
                if (!levelScreen.timerActive || m_totalShadowCount > m_totalRows) {
                    return;
                }

                int nextRow = levelScreen.randomizer.randomInRange(1, levelScreen.rowCount);
                int nextCol = levelScreen.randomizer.randomInRange(1, levelScreen.columnCount);

                if (nextRow == m_lastRow && nextCol == m_lastCol) {
                    return;
                }

                Date now = new Date();
                // The first pick does not wait, because m_lastMoveTime is still null. After that,
                // a pick waits for the delay set by highlightMatch.
                if (m_lastMoveTime == null || now.getTime() - m_lastMoveTime.getTime() >= m_totalCardCount) {
                    curRow = nextRow;
                    curColumn = nextCol;
                    m_refreshHandler.obtainMessage(1).sendToTarget();
                }
            }
        }, 0, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.match_edu_pre);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (getIntent() != null) {
            String data = getIntent().getStringExtra("data");
            if (!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                MenuItem itemData = gson.fromJson(data, MenuItem.class);
                // The level option is cast to String. An unrecognised name leaves the current
                // section unchanged.
                if (itemData.getOption() != null && itemData.getOption().containsKey("level")) {
                    String completedLevel = (String) itemData.getOption().get("level");
                    if (completedLevel.equalsIgnoreCase("ANIMALS_WORLD")) {
                        setCurrentSection(ProgressStore.TSectionType.ANIMALS_WORLD);
                    } else if (completedLevel.equalsIgnoreCase("BASIC_SKILLS")) {
                        setCurrentSection(ProgressStore.TSectionType.BASIC_SKILLS);
                    } else if (completedLevel.equalsIgnoreCase("ADVANCED_SKILLS")) {
                        setCurrentSection(ProgressStore.TSectionType.ADVANCED_SKILLS);
                    } else if (completedLevel.equalsIgnoreCase("ABC_MATH")) {
                        setCurrentSection(ProgressStore.TSectionType.ABC_MATH);
                    }
                }
            }
        }
        levelScreen = new LevelScreen(this);
        levelScreen.timerDuration = 90;
        isTouching = false;

        // A saved section overrides the one taken from the intent.
        if (savedInstanceState != null) {
            LevelScreen.currentSection = (ProgressStore.TSectionType) savedInstanceState.getSerializable("sectionType");
        }
        // Random row picks in startPolling stay within 1..2.
        levelScreen.rowCount = 2;

        m_dragController = new DragController(this);
        m_dragLayer = (AnswerDropLayout) findViewById(R.id.match_drag_layer);
        // The layer and the controller each hold a reference to the other, so the drag events come
        // back to this activity.
        m_dragLayer.setLesson(this);
        m_dragLayer.setDragController(m_dragController);
        m_dragController.setDragListener(m_dragLayer);
        m_dragController.setCurrentId(R.drawable.card_red_4);

        allocateGrids();
        populateCards();

        m_dragController.setIdOverrides(audioIdIntegerMap);

        showQuestionResult(1, true);
        startPolling();
        levelScreen.hideBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        levelScreen.recycleView(this.findViewById(R.id.match_layout));
    }

    /**
     * Validates a click on an answer card against the card currently on top.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no card left there is nothing to compare, and the lock is not taken.
        if (m_cardLayout.getChildCount() == 0) {
            return;
        }

        if (tryLockInput()) {
            // The last child is the card drawn on top.
            final DraggableImageView draggedImageView = (DraggableImageView) m_cardLayout.getChildAt(m_cardLayout.getChildCount() - 1);
            final DraggableImageView target = (DraggableImageView) view;
            if (target.highlightTarget && draggedImageView.clickEnabled) {
                startDrag(draggedImageView);
                // A correct answer unlocks at once. A wrong one keeps input locked until the sound
                // ends.
                if (draggedImageView.getDropId() == target.getId()) {
                    target.setTag(position);
                    target.highlightTarget = false;
                    draggedImageView.setHovered(target, true);
                    unlockInput();
                } else {
                    target.setBackgroundResource(R.drawable.incorrect_answer_bg);
                    Handler t = new Handler();
                    t.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A target that can still accept a card goes back to white. Otherwise
                            // it takes the controller's current id, which onCreate sets to
                            // card_red_4.
                            target.setBackgroundResource(target.highlightTarget ? R.drawable.card_white_4 : m_dragController.getCurrentId());
                        }
                    }, 1000);
                    // post runs after this method returns, so cancelDrag below is called before
                    // the sound starts.
                    t.post(new Runnable() {
                        @Override
                        public void run() {
                            MediaPlayer mediaPlayer = TouchSoundPlayer.play(R.raw.cartoon_sounds_bong_spring_01);
                            if (mediaPlayer != null) {
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        mediaPlayer.release();
                                        unlockInput();
                                    }
                                });
                            } else {
                                // With no player to wait on, input must be unlocked here or it
                                // stays locked.
                                unlockInput();
                            }
                        }
                    });
                }
                m_dragController.cancelDrag();
            } else {
                unlockInput();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always consumed. After completion it shows an interstitial, then the
            // result screen; otherwise the activity finishes when the ad closes.
            if (isLevelCompleted) {
                showInterstitial(levelScreen.sessionNumber);
            } else {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        levelScreen.pause();
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The section is static, so it is put back here and in onCreate from the same
        // "sectionType" key.
        LevelScreen.currentSection = (ProgressStore.TSectionType) savedInstanceState.getSerializable("sectionType");
    }

    @Override
    public void onResume() {
        levelScreen.resume();
        super.onResume();
        ImmersiveMode.enableImmersiveActivity(GiftActivity.this);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("sectionType", LevelScreen.currentSection);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !isTouching) {
            return startDrag(v);
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ImmersiveMode.enableImmersiveActivity(GiftActivity.this);
        }
    }

    public static Date setStartTime(GiftActivity activity, Date startTime) {
        activity.m_startTime = startTime;
        return startTime;
    }

    /**
     * Example: heightPixels 1920 at density 3.0 is 640 dp, which maps to 50 dp, or 150 px.
     */
    public static int getCardSizePx(DisplayMetrics dm) {
        return (int) (getCardSizeDp(dm) * dm.density);
    }

    public static int getCardSizeDp(DisplayMetrics dm) {
        int heightDp = (int) (dm.heightPixels / dm.density);
        int cardSizeDp = 0;
        // Screens up to 400 dp tall get 32 dp cards, up to 720 dp get 50 dp, and taller screens
        // get 60 dp.
        if (heightDp <= 400) {
            cardSizeDp = 32;
        } else if (heightDp <= 720) {
            cardSizeDp = 50;
        } else {
            cardSizeDp = 60;
        }
        return cardSizeDp;
    }

    @Override
    public Date getStartTime() {
        return m_startTime;
    }

    @Override
    public void showInterstitial(final int translate) {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int status) {
                // The start time and timer are cleared before the result screen is shown.
                setStartTime(GiftActivity.this, null);
                levelScreen.stopTimer();
                showQuestionResult(translate, false);
            }
        });
    }

    @Override
    public Integer getCardId(int row, int col) {
        Integer cardPic;
        cardPic = m_cardArray[row - 1][col - 1];
        return cardPic;
    }

    @Override
    public void setCardView(int row, int col, ImageView imageView) {
        m_cards[row - 1][col - 1] = imageView;
    }

    public final void scheduleNextLevel() {
        runDismissAction(new CloseCallback(), 50);
    }

    /**
     * The arguments are swapped once here, so layoutCards gets (second, first).
     */
    public final void layoutCardsSwappedWithDelay(int first, int second, Integer[] cards) {
        layoutCardsSwapped(first, second, cards, 300L);
    }

    public final void layoutCardsSwapped(int first, int second, Integer[] cards, Long delay) {
        layoutCards(second, first, cards, delay);
    }

    public final void placeCardPairReversed(Integer first, Integer second) {
        placeCardPair(second, first);
    }

    public final void layoutCardsWithDelay(int first, int second, Integer[] cards) {
        // The two swaps cancel out, so layoutCards gets (first, second).
        layoutCardsSwapped(second, first, cards, 300L);
    }

    public void setStage(int translate) {
        levelScreen.onLevelCompleted(translate);
    }

    public void unlockInput() {
        m_isInputLocked = false;
    }

    public final int getTopMarginPx() {
        // 15% of the screen height; for example, 1920 gives 288.
        int show = levelScreen.screenInfo.getHeight() * 15 / 100;
        return show;
    }

    public Integer getHemisphereOffset(Integer nameId) {
        // An id with no override is returned unchanged.
        return audioIdIntegerMap.containsKey(nameId) ? audioIdIntegerMap.get(nameId) : nameId;
    }

    /*
     * Half of the screen width */
    public int getHalfScreenWidth() {
        int show = levelScreen.screenInfo.getWidth() / 2;
        return show;
    }

    public final int getCardHeight() {
        // Large screens use the dp table; other screens use 10% of the screen height.
        return ConfigManager.isLargeScreen(this) ? getCardSizeFromContext(this) : levelScreen.screenInfo.getHeight() * 10 / 100;
    }

    public int getCardSizeFromContext(Context context) {
        return getCardSizePx(context.getResources().getDisplayMetrics());
    }

    public int getGapSize() {
        int show = levelScreen.screenInfo.getWidth() / 2;
        return show;
    }

    @Override
    public void exit() {
        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int status) {
                finish();
            }
        });
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public ProgressStore.TSectionType getType() {
        return LevelScreen.currentSection;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public class CloseCallback implements CloseListener {

        @Override
        public void onClose() {
            // Moves to the next level in the same session.
            startLevel(levelScreen.sessionNumber, levelScreen.levelOffset + 1);
        }

        @Override
        public void onAccept() {

        }
    }

    public class RandomCardGroup extends Card {

        public RandomCardGroup(ArrayList<Integer[]> arrays, String audio) {
            super(audio);
            // text gets one slot per source array, filled in list order with one randomly chosen
            // entry from each array.
            text = new Integer[arrays.size()];
            int i = 0;
            for (Integer[] array : arrays) {
                text[i] = array[RandomUtil.randomInRange(1, array.length) - 1];
                i++;
            }
        }
    }

    public class Card {
        public Integer[] text;
        public String audio;

        public Card(String audio) {
            // text stays null until a subclass fills it.
            this.text = null;
            this.audio = audio;
        }

        public Card(Integer[] text, String audio) {
            this.text = text;
            this.audio = audio;
        }
    }
}
