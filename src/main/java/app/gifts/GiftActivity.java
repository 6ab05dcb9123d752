package app.gifts;

import app.main.R;

import app.game.AnswerDropLayout;
import app.game.DragController;
import app.game.ProgressStore;
import app.ui.cards.GameEventListener;
import app.ui.cards.LevelScreen;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import app.game.DraggableImageView;
import util.BitmapHelper;
import app.ui.cards.CardAdapter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.RelativeLayout;
import com.common.tools.AdManager;
import com.common.tools.TouchSoundPlayer;
import com.common.tools.ConfigManager;
import com.common.widget.MoreAppView;
import com.union.utils.AdPosType;
import java.util.ArrayList;
import util.AnimationHelper;
import util.Droppable;
import util.CloseListener;
import util.RandomUtil;
import util.ImmersiveMode;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import com.common.model.MenuItem;
import com.google.gson.Gson;
import ads.mediation.EmptyFullScreenAdListener;
import java.util.TimerTask;

public class GiftActivity extends Activity implements GameEventListener, View.OnTouchListener, View.OnLongClickListener,
		View.OnClickListener, AdapterView.OnItemClickListener {


	/**
	 * Cleared by onGiftDone just before it replays the current level; startLevel does not set it
	 * back to true.
	 */
	public boolean inputEnabled = true;

    /**
     * Tracks whether a finger is down on the answer grid. The grid's own touch listener sets it on
     * ACTION_DOWN and clears it on ACTION_UP, and onTouch only starts a card drag while it is
     * false, so a press on the grid does not also drag a stack card. startLevel resets it to false
     * for each new level.
     */
    public boolean isTouching;
    /**
     * Set by startLevel to levelNumber % 3 == hitCount + 1; with hitCount at its starting 0, that
     * is true for levels 1, 4, 7 and so on.
     */
    public boolean dragEnabled;
    /**
     * Lock taken by tryLockInput and released by unlockInput. onItemClick keeps it held while the
     * wrong-answer sound plays, so taps during that sound are dropped.
     */
    public boolean inputLocked;

    /**
     * Set to the current time by startLevel, cleared through setStartTime when the interstitial
     * closes, and returned by getStartTime.
     */
    public Date startTime;
    /**
     * The FrameLayout that createCardRow builds for the current level. Its last child is the card
     * on top, which onItemClick compares against; an empty container makes onItemClick return at
     * once.
     */
    public FrameLayout cardContainer;
    /**
     * Created in onCreate before allocateGrids runs, because RandomCardGroup and the level helpers
     * read its randomizer, screen info and row count. startLevel writes sessionNumber and
     * levelOffset back into it, and onGiftDone, CloseCallback and onKeyDown read them.
     */
    public LevelScreen config;
    /**
     * Created in onCreate and shared with the drop layout. populateCards registers answers and
     * result ids in it, and onCreate hands it imageToSoundMap through setIdOverrides once that map
     * is complete.
     */
    public DragController dragController;
    /**
     * The AnswerDropLayout found in the inflated layout. onCreate makes it the drag listener, and
     * each startLevel gives it the new card stack, the grid and the question numbers.
     */
    public AnswerDropLayout audioPlayer;

    public HashMap<Integer, Integer> viewIndexMap;
    public HashMap<Integer, Integer> cardIndexMap;

    // internal state
    public Card[][] cardGrid;

    /**
     * Per-cell sound resource that startLevel plays when it opens the cell. Only setCardFull
     * writes it, so other cells hold null and open silently. Its length, the number of level rows,
     * is also the divisor startLevel uses to wrap the session number.
     */
    public Integer[][] cardExtras;
    public Boolean boardLoaded;
    public Integer[][] cardImageIds;
    /**
     * Views registered per cell through setCardView, indexed row - 1 and col - 1. highlightMatch
     * returns false for a cell whose entry is null.
     */
    public ImageView[][] cardViews;
    public Integer[][] cardSlotIds;

    /**
     * startPolling replaces this with a fresh Timer, since a cancelled java.util.Timer cannot
     * schedule again; onDestroy cancels whichever one is current.
     */
    public Timer timer = new Timer();
    public int tapCount = 0;

    /**
     * Four name prefixes at indexes 0-3; entry i lines up with giftShadowPrefixes[i].
     */
    public static String[] giftPrefixes = new String[] {
        "gift1_",
        "gift2_",
        "gift3_",
        "gift4_"
    };

    /**
     * Same order as giftPrefixes, one shadow prefix per gift set.
     */
    public static String[] giftShadowPrefixes = new String[] {
        "gift1_shadow_",
        "gift2_shadow_",
        "gift3_shadow_",
        "gift4_shadow_"
    };

    /**
     * One level cell's picture set. groupImages are the candidate stack images that startLevel
     * clones, shuffles and cuts to boardSize, and groupName is the label passed to the setter.
     */
    public class Card {
        public Integer []groupImages;
        public String groupName;

        /**
         * Leaves groupImages null for a subclass to fill; RandomCardGroup fills it right after
         * calling this constructor.
         */
        public Card(String groupName) {
            this.groupImages = null;
            this.groupName = groupName;
        }

        /**
         * Keeps the array reference it is given; startLevel clones it before shuffling, so the
         * stored order stays as registered.
         */
        public Card(Integer[] groupImages, String groupName) {
            this.groupImages = groupImages;
            this.groupName = groupName;
        }
    };
    
    
    public int attemptCount = 0;
    /**
     * hitCount is the value startLevel compares levelNumber % 3 with when it sets isBusy and
     * dragEnabled; it starts at 0.
     */
    public int hitCount = 0;

    
	/**
	 * Set to true when startLevel opens a level and back to false when showQuestionResult puts up
	 * the level panel.
	 */
	public boolean hasLevel = false;
    /**
     * Replays the level just played with the same session and level numbers, whereas
     * CloseCallback.onClose starts levelOffset + 1.
     */
    @Override
    public void onGiftDone() {
        // Input is switched off before startLevel, which reuses config's current session number and
        // level offset, so config must already be set here.
        inputEnabled = false;
        startLevel(config.sessionNumber, config.levelOffset);
    }

    /**
     * Holds gift4_1 to gift4_16 in order; gift4ShadowIds holds the matching shadow at each index.
     */
    public static Integer[] advancedCardIds = new Integer[] {
            R.drawable.gift4_1,
            R.drawable.gift4_2,
            R.drawable.gift4_3,
            R.drawable.gift4_4,
            R.drawable.gift4_5,
            R.drawable.gift4_6,
            R.drawable.gift4_7,
            R.drawable.gift4_8,
            R.drawable.gift4_9,
            R.drawable.gift4_10,
            R.drawable.gift4_11,
            R.drawable.gift4_12,
            R.drawable.gift4_13,
            R.drawable.gift4_14,
            R.drawable.gift4_15,
            R.drawable.gift4_16,
    };

    /**
     * Holds gift2_1 to gift2_16 in order; gift2ShadowIds[i] is the shadow of entry i.
     */
    public static Integer[] animalCardIds = new Integer[] {
            R.drawable.gift2_1,
            R.drawable.gift2_2,
            R.drawable.gift2_3,
            R.drawable.gift2_4,
            R.drawable.gift2_5,
            R.drawable.gift2_6,
            R.drawable.gift2_7,
            R.drawable.gift2_8,
            R.drawable.gift2_9,
            R.drawable.gift2_10,
            R.drawable.gift2_11,
            R.drawable.gift2_12,
            R.drawable.gift2_13,
            R.drawable.gift2_14,
            R.drawable.gift2_15,
            R.drawable.gift2_16,
    };
    /**
     * Holds gift1_1 to gift1_16 in order; pairs by index with gift1ShadowIds.
     */
    public static Integer[] gift1Ids = new Integer[] {
            R.drawable.gift1_1,
            R.drawable.gift1_2,
            R.drawable.gift1_3,
            R.drawable.gift1_4,
            R.drawable.gift1_5,
            R.drawable.gift1_6,
            R.drawable.gift1_7,
            R.drawable.gift1_8,
            R.drawable.gift1_9,
            R.drawable.gift1_10,
            R.drawable.gift1_11,
            R.drawable.gift1_12,
            R.drawable.gift1_13,
            R.drawable.gift1_14,
            R.drawable.gift1_15,
            R.drawable.gift1_16,
    };

    /**
     * Holds gift3_1 to gift3_16 in order; pairs by index with gift3ShadowIds.
     */
    public static Integer[] basicCardIds = new Integer[] {
            R.drawable.gift3_1,
            R.drawable.gift3_2,
            R.drawable.gift3_3,
            R.drawable.gift3_4,
            R.drawable.gift3_5,
            R.drawable.gift3_6,
            R.drawable.gift3_7,
            R.drawable.gift3_8,
            R.drawable.gift3_9,
            R.drawable.gift3_10,
            R.drawable.gift3_11,
            R.drawable.gift3_12,
            R.drawable.gift3_13,
            R.drawable.gift3_14,
            R.drawable.gift3_15,
            R.drawable.gift3_16,
    };

    /**
     * gift2_shadow_1 to gift2_shadow_16, so index i is the shadow of animalCardIds[i].
     */
    public static Integer[] gift2ShadowIds = new Integer[] {
            R.drawable.gift2_shadow_1,
            R.drawable.gift2_shadow_2,
            R.drawable.gift2_shadow_3,
            R.drawable.gift2_shadow_4,
            R.drawable.gift2_shadow_5,
            R.drawable.gift2_shadow_6,
            R.drawable.gift2_shadow_7,
            R.drawable.gift2_shadow_8,
            R.drawable.gift2_shadow_9,
            R.drawable.gift2_shadow_10,
            R.drawable.gift2_shadow_11,
            R.drawable.gift2_shadow_12,
            R.drawable.gift2_shadow_13,
            R.drawable.gift2_shadow_14,
            R.drawable.gift2_shadow_15,
            R.drawable.gift2_shadow_16,
    };
    /**
     * gift1_shadow_1 to gift1_shadow_16, so index i is the shadow of gift1Ids[i].
     */
    public static Integer[] gift1ShadowIds = new Integer[] {
            R.drawable.gift1_shadow_1,
            R.drawable.gift1_shadow_2,
            R.drawable.gift1_shadow_3,
            R.drawable.gift1_shadow_4,
            R.drawable.gift1_shadow_5,
            R.drawable.gift1_shadow_6,
            R.drawable.gift1_shadow_7,
            R.drawable.gift1_shadow_8,
            R.drawable.gift1_shadow_9,
            R.drawable.gift1_shadow_10,
            R.drawable.gift1_shadow_11,
            R.drawable.gift1_shadow_12,
            R.drawable.gift1_shadow_13,
            R.drawable.gift1_shadow_14,
            R.drawable.gift1_shadow_15,
            R.drawable.gift1_shadow_16,
    };

	/**
	 * gift3_shadow_1 to gift3_shadow_16, so index i is the shadow of basicCardIds[i].
	 */
	public static Integer[] gift3ShadowIds = new Integer[] {
            R.drawable.gift3_shadow_1,
            R.drawable.gift3_shadow_2,
            R.drawable.gift3_shadow_3,
            R.drawable.gift3_shadow_4,
            R.drawable.gift3_shadow_5,
            R.drawable.gift3_shadow_6,
            R.drawable.gift3_shadow_7,
            R.drawable.gift3_shadow_8,
            R.drawable.gift3_shadow_9,
            R.drawable.gift3_shadow_10,
            R.drawable.gift3_shadow_11,
            R.drawable.gift3_shadow_12,
            R.drawable.gift3_shadow_13,
            R.drawable.gift3_shadow_14,
            R.drawable.gift3_shadow_15,
            R.drawable.gift3_shadow_16,
    };
    /**
     * gift4_shadow_1 to gift4_shadow_16, so index i is the shadow of advancedCardIds[i].
     */
    public static Integer[] gift4ShadowIds = new Integer[] {
            R.drawable.gift4_shadow_1,
            R.drawable.gift4_shadow_2,
            R.drawable.gift4_shadow_3,
            R.drawable.gift4_shadow_4,
            R.drawable.gift4_shadow_5,
            R.drawable.gift4_shadow_6,
            R.drawable.gift4_shadow_7,
            R.drawable.gift4_shadow_8,
            R.drawable.gift4_shadow_9,
            R.drawable.gift4_shadow_10,
            R.drawable.gift4_shadow_11,
            R.drawable.gift4_shadow_12,
            R.drawable.gift4_shadow_13,
            R.drawable.gift4_shadow_14,
            R.drawable.gift4_shadow_15,
            R.drawable.gift4_shadow_16,
    };

    /**
     * The 28 un_sti drawables, numbered 1 to 28 in order.
     */
    public static Integer[] initialOrder = new Integer[] {
        R.drawable.un_sti_1,
        R.drawable.un_sti_2,
        R.drawable.un_sti_3,
        R.drawable.un_sti_4,
        R.drawable.un_sti_5,
        R.drawable.un_sti_6,
        R.drawable.un_sti_7,
        R.drawable.un_sti_8,
        R.drawable.un_sti_9,
        R.drawable.un_sti_10,
        R.drawable.un_sti_11,
        R.drawable.un_sti_12,
        R.drawable.un_sti_13,
        R.drawable.un_sti_14,
        R.drawable.un_sti_15,
        R.drawable.un_sti_16,
        R.drawable.un_sti_17,
        R.drawable.un_sti_18,
        R.drawable.un_sti_19,
        R.drawable.un_sti_20,
        R.drawable.un_sti_21,
        R.drawable.un_sti_22,
        R.drawable.un_sti_23,
        R.drawable.un_sti_24,
        R.drawable.un_sti_25,
        R.drawable.un_sti_26,
        R.drawable.un_sti_27,
        R.drawable.un_sti_28,
    };

    /**
     * Row and column of the cell highlightMatch animated last, 1-based, or -1 before any. They are
     * volatile because highlightMatch writes them on the UI thread while the polling task reads
     * them on the timer thread to skip a repeat pick.
     */
    public volatile int lastRow = -1;
    public volatile int lastCol = -1;

    /**
     * Carries picks from the polling thread to the UI thread: msg.arg1 is the row and msg.arg2 the
     * column, as packed by obtainMessage in startPolling. onDestroy removes pending messages so
     * none reach highlightMatch after the views are recycled.
     */
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler binds to the looper of the thread that builds the activity,
            // so this runs on the UI thread. A message only stamps lastMoveTime when highlightMatch
            // accepts the row and column carried by the message; otherwise the old time, or null,
            // is kept.
            if (highlightMatch(msg.arg1, msg.arg2)) {
                lastMoveTime = new Date();
            }
        }
    };

    /**
     * Time of the last successful highlight. The timer thread reads it to enforce the wait held in
     * m_totalCardCount and the UI thread writes it, hence volatile; while null, the next pick is
     * sent without waiting.
     */
    public volatile Date lastMoveTime = null;

    /**
     * Nine: the cap on highlights checked in the polling task and the starting value of boardSize.
     */
    public static int defaultRows = 9;
    /**
     * Cards per level: startLevel copies this many images into the stack and the grid, and nine
     * cards in three columns make three rows of three.
     */
    public static int boardSize = defaultRows;

    /**
     * Base unit in milliseconds for the wait between highlights; highlightMatch multiplies it by
     * the value RandomUtil.randomInRange(1, 2) returns.
     */
    public static int maxDelay = 10000;
    /**
     * Zero-based section position written by setCurrentSection: 0 for value 1 up to 3 for value 4.
     */
    public static int sectionIndex = 0;

    // Maps the section type's value (1-4) to a zero-based index; anything else falls back to 0.
    public static void setCurrentSection(ProgressStore.TSectionType section) {
        // LevelScreen.setSection is called before the index is derived. onCreate calls
        // setCurrentSection before config exists, which works because both statements here are
        // static.
        LevelScreen.setSection(section);
        switch (section.getValue()) {
            case 1:
                sectionIndex = 0;
                break;
            case 2:
                sectionIndex = 1;
                break;
            case 3:
                sectionIndex = 2;
                break;
            case 4:
                sectionIndex = 3;
                break;

            default:
                sectionIndex = 0;
                break;
        }
    }


	/**
	 * Static, and separate from the local of the same name inside startLevel, which shadows it;
	 * startLevel therefore leaves this field untouched.
	 */
	public static int levelIndex;
	/**
	 * Starts at 0 for each new activity instance.
	 */
	public int matchedCount = 0;
	/**
	 * Set by startLevel to levelNumber % 3 == hitCount; with hitCount 0 that holds for levels 3,
	 * 6, 9 and so on. Since dragEnabled uses hitCount + 1, at most one of the two flags is true
	 * for any level.
	 */
	public boolean isBusy;
	/**
	 * Maps a stack image id to the id the grid shows for it. The registration helpers in
	 * populateCards fill it, mapCardId reads it, and onCreate passes it to
	 * dragController.setIdOverrides. A second put for the same key keeps the later value.
	 */
	public HashMap<Integer,Integer> imageToSoundMap; 
	/**
	 * Reverse of imageToSoundMap, written in the same mapCardPosition call. When several keys
	 * share one value the last registration wins: abc1 to abc4 all map to abc, so this map ends
	 * with abc → abc4.
	 */
	public HashMap<Integer, Integer> cardIdByPosition;
	/**
	 * Per-cell correctAnswer from the setters, indexed level - 1 and question - 1. The setters
	 * here pass 0, 1 or 2.
	 */
	public Integer[][] answerSets;
	/**
	 * Per-cell answer id, the last argument of setCardValues, e.g. R.drawable.the_numbers_o for
	 * cell (1,1) in the ABC_MATH section; getCardId and highlightMatch read it.
	 */
	public Integer[][] cardValues;

	/**
	 * Opens cell (offset, levelNumber) of the level table and rebuilds the screen for it. Both
	 * numbers are 1-based and wrap with modulo, so offset must be at least 1: offset 0 gives index
	 * -1 and throws. The chosen cell must hold a Card with at least boardSize images, because the
	 * stack slots past the copied images stay null.
	 */
	@Override
	public void startLevel(int offset, int levelNumber) {
	  // Local that shadows the static levelIndex. With the two rows onCreate sets up, offset 1
	  // gives 0, offset 2 gives 1 and offset 3 wraps back to 0.
	  int levelIndex = (offset - 1) % cardExtras.length;
	  Integer[] soundByQuestion = cardExtras[levelIndex];
	  // Column index from the 1-based level number; in a row of 12 cells, level 13 wraps back to
	  // index 0.
	  int questionIndex = (levelNumber - 1) % soundByQuestion.length;
	  hasLevel=true;
	  // Non-null only for cells set through setCardFull, such as see_animals in ANIMALS_WORLD and
	  // cars in ADVANCED_SKILLS.
	  Integer soundResId = soundByQuestion[questionIndex];
	  if (soundResId != null) {
	    TouchSoundPlayer.play(soundResId);
	  }
	  startTime = new Date();
	  // Stored so later calls can reuse or advance them: onGiftDone replays these numbers,
	  // CloseCallback adds one to levelOffset, and onKeyDown passes sessionNumber on.
	  config.sessionNumber = offset;
	  config.levelOffset = levelNumber;
	  // Both flags depend on levelNumber % 3 and hitCount, so they change as the level number
	  // advances within a session.
	  this.isBusy = levelNumber % 3 == hitCount;
	  this.dragEnabled = levelNumber % 3 == hitCount + 1;
	  this.isTouching = false;
	  RelativeLayout matchLayout = (RelativeLayout) findViewById(R.id.match_layout);
	  config.recycleView(matchLayout);
	  matchLayout.setBackgroundResource(R.drawable.playing_bg);
	  int screenWidth = config.screenInfo.getWidth();
	  int screenHeight = config.screenInfo.getHeight();
	  // Top band height: the dp-bucketed card size on a large screen, otherwise 10% of screen
	  // height, e.g. 128 px on a 1280 px screen.
	  int boardPadding = getBoardPadding();
	  // Bottom band reserved for the banner: 15% of screen height when the banner is enabled, e.g.
	  // 192 px on a 1280 px screen, otherwise 0.
	  int cardSize = getTileCount();
	  // Worked example on a 720 × 1280 screen with spacing 20, not large, banner on: reserved
	  // height is 128 + 192 = 320, and computeCardSize returns min((720 - 20 - 40) / 3, (1280 -
	  // 320 - 20 - 40) / 4) = min(220, 225) = 220.
	  int tileSize = computeCardSize(boardPadding + cardSize);
	  int availableHeight = screenHeight - boardPadding - cardSize;
	  // Continuing the example: availableHeight is 1280 - 128 - 192 = 960, a fifth of it is 192,
	  // so the slot row gets max(220, 192) = 220 px and the grid section the remaining 740 px.
	  int slotAreaHeight = Math.max(tileSize, availableHeight * 1 / 5);
	  int topMargin = config.screenInfo.getSpacing();
	  RelativeLayout topSection = new RelativeLayout(this);
	  // The ids 31, 32 and 33 exist so the next section can be placed BELOW this one; the bottom
	  // section gets no id because nothing is placed under it.
	  topSection.setId(31);
	  RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, boardPadding);
	  topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	  RelativeLayout slotSection = new RelativeLayout(this);
	  slotSection.setId(32);
	  RelativeLayout.LayoutParams slotParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, slotAreaHeight);
	  slotParams.addRule(RelativeLayout.BELOW, topSection.getId());
	  RelativeLayout gridSection = new RelativeLayout(this);
	  gridSection.setId(33);
	  // Height is what remains of the middle band once the slot row is taken out, so the four
	  // sections add up to the screen height.
	  RelativeLayout.LayoutParams gridContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, availableHeight - slotAreaHeight);
	  gridContainerParams.addRule(RelativeLayout.BELOW, slotSection.getId());
	  RelativeLayout bottomSection = new RelativeLayout(this);
	  RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, cardSize);
	  bottomParams.addRule(RelativeLayout.BELOW, gridSection.getId());
	  // Added top to bottom; each BELOW rule refers to a sibling added to the same layout.
	  matchLayout.addView(topSection, topParams);
	  matchLayout.addView(slotSection, slotParams);
	  matchLayout.addView(gridSection, gridContainerParams);
	  matchLayout.addView(bottomSection, bottomParams);
	  // The close button is added after the four sections, so it is drawn above them.
	  config.addCloseButton(matchLayout);
	  // The timer badge exists only when the section's timer is on; config.timerView is replaced
	  // with a new view on every level in that case.
	  if (config.sectionData.isTimerOn()) {
	    config.timerView = new ImageView(this);
	    // The badge height scales with screen width: at 720 px it is 720 * 80 / 768 = 75 px, and
	    // computeScaledWidth derives a width that keeps the drawable's proportions.
	    int badgeHeight = screenWidth * 80 / 768;
	    int badgeWidth = BitmapHelper.computeScaledWidth(this, R.drawable.tm_0, badgeHeight);
	    config.timerView.setBackgroundResource(R.drawable.tm_0);
	    RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(badgeWidth, badgeHeight);
	    // The left margin places the badge's right edge topMargin pixels from the right side of
	    // the screen, and its top edge topMargin pixels down.
	    badgeParams.setMargins(screenWidth - (badgeWidth + topMargin), topMargin, 0, 0);
	    matchLayout.addView(config.timerView, badgeParams);
	  }
	  // The cell must have been filled by setCardValues, setCardFull or setCardGroup, or group is
	  // null. Both modulos repeat the wrapping done above, since cardGrid has as many rows as
	  // cardExtras.
	  Card group = cardGrid[levelIndex % cardGrid.length][questionIndex % cardGrid[levelIndex % cardGrid.length].length];
	  // Cloned so the shuffle does not reorder the stored set. For a RandomCardGroup the images
	  // were picked once when allocateGrids built it, so every visit to that cell shows the same
	  // picks, only in a new order.
	  Integer[] options = group.groupImages.clone();
	  config.randomizer.shuffle(options);
	  Integer[] selected = new Integer[boardSize];
	  // Copies min(boardSize, options.length) images. With 12 options, only the first 9 after the
	  // shuffle are used, so each visit shows a different subset.
	  System.arraycopy(options, 0, selected, 0, boardSize > options.length ? options.length : boardSize);
	  Integer[] mapped = new Integer[boardSize];
	  for (int i = 0; i < boardSize; i++) {
	    // The grid image for each stack image comes from imageToSoundMap, and an id with no entry
	    // is shown as itself. For the body_1 cell, stack image body_2 was registered to body_1, so
	    // the grid shows body_1.
	    mapped[i] = mapCardId(selected[i]);
	  }
		// createCardRow shuffles its own copy again, so the stack order is independent of the grid
		// order.
		cardContainer = createCardRow(slotSection, selected, tileSize, tileSize);
		CardAdapter adapter = new CardAdapter(this, mapped, tileSize, tileSize);
		  int columns = 3;
		    // Half the screen spacing, used between grid cells; two more of it are added to the
		    // grid's size below.
		    int spacing = getGapSize() / 2;
		    GridView gridView = new GridView(this);
		    gridView.setNumColumns(columns);
		    gridView.setGravity(Gravity.CENTER);
		    gridView.setAdapter(adapter);
		    gridView.setHorizontalSpacing(spacing);
		    gridView.setVerticalSpacing(spacing);
		    RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		    // Height also multiplies by columns because nine cards in three columns form three
		    // rows. If the adapter reports 220 px cells and spacing is 10, the grid is 3 × 220 +
		    // 20 = 680 px wide, and on a 720 px screen each side margin is (720 - 680) / 2 = 20
		    // px.
		    gridParams.width = adapter.getWidth() * columns + spacing * 2;
		    gridParams.height = adapter.getHeight() * columns + spacing * 2;
		    int horizontalMargin = (screenWidth - gridParams.width) / 2;
		    gridParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);		  
		    // A transparent selector hides the default pressed highlight; wrong answers are shown
		    // through the card background in onItemClick instead.
		    gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		    gridView.setId(34);
		    // Taps reach onItemClick, which checks the tapped grid card against the stack's top
		    // card.
		    gridView.setOnItemClickListener(this);
		    // Returns false so the grid still handles the touch and delivers item clicks; it only
		    // records whether a press is in progress, which onTouch reads.
		    gridView.setOnTouchListener(new View.OnTouchListener(){
	
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getActionMasked();
					if(action== MotionEvent.ACTION_DOWN ){
						//down时
						isTouching = true;
					}
					if(action== MotionEvent.ACTION_UP){
						isTouching = false;
					}
					return false;
				}
		    });
		    // The drop layout gets the new stack and grid before the question is set; the 9 passed
		    // to setQuestion matches boardSize.
		    audioPlayer.setDragLayout(cardContainer);
		    audioPlayer.setDropGridView(gridView);		    
		    audioPlayer.setQuestion(offset, levelNumber, 9);	  
		    gridSection.addView(gridView, gridParams);
		// The countdown starts only after the whole screen is built.
		config.startCountdown();
		AdManager.getInstance().showAd(this, AdPosType.CENTER_BOTTOM);
	}

	@Override
	public void onQuestionFinished(int level, int question, int matchCount) {
		new StringBuilder().append("finish question #").append(question).append(" @ level #").append(level);
		this.config.recordAnswer(level, question, matchCount);
		this.config.stopTimer();
		checkLevelComplete();
	}

	/**
	 * Clears hasLevel and shows the level panel on the match layout with the given level and
	 * result. onCreate calls it with level 1 and true to show the first panel.
	 */
	@Override
	public void showQuestionResult(int level, boolean isCorrect) {
		hasLevel=false;
		this.config.showLevelPanel(
				(RelativeLayout) findViewById(R.id.match_layout),
				R.drawable.questions_bg, 2, 4, 3 , level, isCorrect, false);
	}

	/**
	 * isLevelSolved checks every cell of the section. When all are answered, setStage completes
	 * the section with the current session number; otherwise scheduleNextLevel opens levelOffset +
	 * 1 straight away.
	 */
	public void checkLevelComplete() {
		if (isLevelSolved())
			setStage(config.sessionNumber);
		else {
			scheduleNextLevel();
		} 
	}
	/**
	 * Pairs cardId with soundResId in both maps and records drawableResId as cardId's result id,
	 * without registering any answer sound. bindCard(amm_1, amm_2, amm_3) makes the grid show
	 * amm_2 for stack image amm_1.
	 */
	public final void bindCard(int cardId, int soundResId, int drawableResId) {
	  mapCardPosition(cardId, soundResId);
	  dragController.putResultId(cardId, drawableResId);
	}
	/**
	 * Wraps a single extra id in an array, or passes an empty one when it is 0; cardId is unboxed
	 * for that comparison, so null throws. placeSingleCard(body_2, body_1, body_3, 0) maps body_2
	 * → body_1, sets body_3 as body_2's result id and registers an empty answer with a 300 ms
	 * delay.
	 */
	public final void placeSingleCard(int position, int soundResId,int drawableResId,Integer cardId) {
		  placeCards(position, soundResId, drawableResId, (cardId == 0) ? new Integer[0] : new Integer[] { cardId });
		}
	/**
	 * position comes first here and is passed second to mapCardTo, so the map key is position and
	 * the value soundResId; the answer and result id are both stored under position.
	 */
	public final void placeCards(int position, int soundResId, int drawableResId, Integer[] cardIds) {
	  mapCardTo(soundResId, position, drawableResId);
	  dragController.putAnswer(position, cardIds, 300L);
	}
	/**
	 * Ends in placeCardsWithDelay(soundResId, position, ...), which maps position → soundResId and
	 * stores the answer under position. dealCard(fml1_2, fml1_1, 0) therefore makes the grid show
	 * fml1_1 for stack image fml1_2, with no answer sounds.
	 */
	public final void dealCard(int position, int soundResId, int cardId) {
		  animateSequence(position, soundResId, (cardId == 0) ? new Integer[0] : new Integer[] { cardId });
	}
	/**
	 * Same as placeCards with soundResId first; the map key, result id and answer are all stored
	 * under position.
	 */
	public final void placeAnswerCards(int soundResId, int position, int drawableResId, Integer[] cardIds) {
	  mapCardTo(soundResId, position, drawableResId);
	  dragController.putAnswer(position, cardIds, 300L);
	}

	// Builds the stack of draggable cards; only the topmost card is visible and draggable.
	public final FrameLayout createCardRow(RelativeLayout parent, Integer[] cardIds, int width, int height) {
		// Cloned so the caller's array keeps its order.
		Integer[] shuffled = cardIds.clone();
		config.randomizer.shuffle(shuffled);
		final FrameLayout container = new FrameLayout(this);
		BitmapHelper.setBackgroundImage(container, R.drawable.card_white_4);
		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(width, height);
		// Centers the stack horizontally: on a 720 px screen with 220 px cards each side gets (720
		// - 220) / 2 = 250 px.
		int sideMargin = (config.screenInfo.getWidth() - width) / 2;
		containerParams.setMargins(sideMargin, 0, sideMargin, 0);
		// Five percent of the card width, e.g. 11 px for a 220 px card.
		int padding = width * 5 / 100;
		int index = 0;
		// Walks the shuffled array backwards while index counts up, so shuffled[0] is added last
		// at child index length - 1 and is drawn on top in the FrameLayout.
		for (int i = shuffled.length - 1; i >= 0; i--, index++) {
			Integer cardId = shuffled[i];
			DraggableImageView cardView = new DraggableImageView(this);
			cardView.setPadding(padding, padding, padding, padding);
			cardView.setBackgroundResource(cardId);
			cardView.clickEnabled = false;
			// The view id is the drawable id itself.
			cardView.setId(cardId);
			// Every card starts hidden and unclickable; only the one added last is made visible
			// and clickable below.
			cardView.setAlpha(0.0f);
			if (index == shuffled.length - 1) {
				cardView.setAlpha(1.0f);
				cardView.clickEnabled = true;
			}
			// Each card can start a drag: touches go to onTouch, which begins it through
			// dragController.
			cardView.setDragController(dragController);
			cardView.setOnTouchListener(this);
			cardView.setOnClickListener(this);
			cardView.setOnLongClickListener(this);
			// Image box inside the padded card: for a 220 px card with 11 px padding it is 198 ×
			// 198 before the aspect fix.
			int innerPadding = padding * 2;
			float viewWidth = width - innerPadding;
			float viewHeight = height - innerPadding;
			Drawable drawable = getResources().getDrawable(cardId.intValue());
			// keep the image's aspect ratio inside the padded card
			if (drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight()) {
				// Landscape image: a 400 × 200 drawable gives a 198 × 99 box.
				viewHeight = viewHeight * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
			} else {
				// Portrait or square image: a 200 × 400 drawable gives 99 × 198, and a square one
				// keeps 198 × 198.
				viewWidth = viewWidth * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
			}
			FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams((int) viewWidth, (int) viewHeight);
			cardView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			cardParams.gravity = Gravity.CENTER;
			// The explicit index keeps the order built above, so the last child is the top card.
			container.addView(cardView, index, cardParams);
		}
		// The stack plays shrink and then grow, started from shrink's end listener, which gives a
		// horizontal flip when a level opens.
		Animation shrink = AnimationUtils.loadAnimation(this, R.anim.shrink_horizontally_to_middle);
		final Animation grow = AnimationUtils.loadAnimation(this, R.anim.grow_horizontally_from_middle);
		shrink.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Runs when shrink ends, so the two halves play one after the other.
				container.startAnimation(grow);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		container.startAnimation(shrink);
		parent.addView(container, containerParams);
		return container;
	}

	/**
	 * Maps position → soundResId, since animateReveal swaps its two arguments, and sets
	 * drawableResId as position's result id. mapCardTo(ap_7, ap_8, ap_9) makes the grid show ap_7
	 * for stack image ap_8 with ap_9 as its result id.
	 */
	public final void mapCardTo(int soundResId, int position, int drawableResId) {
		  animateReveal(soundResId, position);
		  dragController.putResultId(position, drawableResId);
		}
	/**
	 * dealSingleCard(ap_1, ap_2, ap_3, bird_sound) maps ap_2 → ap_1, sets ap_3 as ap_2's result id
	 * and registers bird_sound as ap_2's answer with a 300 ms delay; a 0 cardId registers no
	 * sound.
	 */
	public final void dealSingleCard(int soundResId, int position, int drawableResId, int cardId) {
		  placeAnswerCards(soundResId, position, drawableResId, (cardId == 0) ? new Integer[0] : new Integer[] { cardId });
	}
	/**
	 * placeCardsWithDelay receives position as its first argument, so questionIndex becomes the
	 * map key and answer slot. dealPair(ep_cc1, ep_cc2, red, triangle, 0) makes the grid show
	 * ep_cc1 for stack image ep_cc2 and registers [red, triangle] under ep_cc2 with delay 0.
	 */
	public final void dealPair(int position, int questionIndex, Integer leftCard, Integer rightCard,
			Long delayMillis) {
			  placeCardsWithDelay(position, questionIndex, new Integer[] { leftCard, rightCard }, delayMillis);
		}
	/**
	 * Maps in the opposite direction to dealCard: dealCardAt(pr_1, pr_2, farmer) maps pr_2 → pr_1
	 * and registers the farmer sound under pr_2, so the stack image is the second argument.
	 */
	public final void dealCardAt(int position, int soundResId, int cardId) {
		  animateSequenceSwapped(position, soundResId, (cardId == 0) ? new Integer[0] : new Integer[] { cardId });
	}
	/**
	 * Checks levels 1 to config.startLevel and questions 1 to config.timerSteps for the current
	 * section, stopping at the first unanswered one. With no rows or columns the loops do not run
	 * and it returns true.
	 */
	public boolean isLevelSolved() {
	  for (int level = 1; level <= config.startLevel; ++level) {
	    for (int question = 1; question <= config.timerSteps; ++question) {
	      if (!config.sectionData.isQuestionAnswered(getType(), level, question)) {
	        return false;
	      }
	    }
	  }
	  return true;
	}

	/**
	 * The step most helpers end in: animateReveal swaps its arguments, so the map key is position
	 * and the value soundResId, and cardIds become the answer registered for position with the
	 * given delay.
	 */
	public final void placeCardsWithDelay(int soundResId, int position, Integer[] cardIds, Long delayMillis) {
	  animateReveal(soundResId, position);
	  dragController.putAnswer(position, cardIds, delayMillis);
	}
	/**
	 * Writes both directions at once: imageToSoundMap[cardId] = soundResId and
	 * cardIdByPosition[soundResId] = cardId. Every other registration helper reaches the two maps
	 * through this method.
	 */
	public final void mapCardPosition(Integer cardId, Integer soundResId) {
	  imageToSoundMap.put(cardId, soundResId);
	  cardIdByPosition.put(soundResId, cardId);
	}
	// Picks one random image from each candidate set.
	public class RandomCardGroup extends Card {

		/**
		 * Picks once, at construction: randomInRange(1, n) - 1 turns the 1-based range into an
		 * array index, so a three-image family such as cl1, cl2, cl4 gives index 0, 1 or 2 if the
		 * range includes both ends. A one-image family such as ic1 always yields that image.
		 * config must already exist.
		 */
		public RandomCardGroup(ArrayList<Integer[]> groupImages,String groupName) {
			super(groupName);
		    // One image per family, so the group holds as many images as there are families: nine
		    // for both family lists in BASIC_SKILLS.
		    this.groupImages=new Integer[groupImages.size()];
			int i=0;
			for(Integer[] tempcardIds:groupImages){
				this.groupImages[i]=tempcardIds[config.randomizer.randomInRange(1, tempcardIds.length)-1];
				i++;
			}			
		}
	}

	/**
	 * Does everything setCardValues does and also stores soundResourceId, which startLevel plays
	 * when this cell opens. The three assignments after the call write the same values again.
	 */
	public final void setCardFull(int level, int question, String groupName,
			  Integer[] options, Integer correctAnswer, Integer answer, Integer soundResourceId) {
			  setCardValues(level, question, groupName, options, correctAnswer, answer);
			  int row = level - 1;
			  int col = question - 1;
			  answerSets[row][col] = correctAnswer;
			  cardValues[row][col] = answer;
			  cardGrid[row][col] = new Card(options, groupName);
			  cardExtras[row][col] = soundResourceId;
	}
	/**
	 * Fills cell (level, question), 1-based, in three parallel tables: answerSets gets
	 * correctAnswer, cardValues gets answer and cardGrid gets a Card over options. options is
	 * stored as given, and a later call for the same cell replaces all three entries.
	 */
	public final void setCardValues(int level, int question, String groupName,
	   Integer[] options, Integer correctAnswer, Integer answer) {
	  int row = level - 1;
	  int col = question - 1;
	  answerSets[row][col] = correctAnswer;
	  cardValues[row][col] = answer;
	  
	  cardGrid[row][col] = new Card(options, groupName);
	  
	}
	/**
	 * Largest square that fits three across and four down after one gap and two side margins. With
	 * width 720, height 1280, spacing 20 and reservedHeight 320: (720 - 20 - 40) / 3 = 220 and
	 * (1280 - 320 - 20 - 40) / 4 = 225, so 220.
	 */
	public int computeCardSize(int reservedHeight) {
		int screenWidth = config.screenInfo.getWidth();
		int screenHeight = config.screenInfo.getHeight();
		int gap = getGapSize();
		// getHalfScreenWidth returns the screen spacing, doubled here for the left and right
		// margins.
		int margins = getHalfScreenWidth() * 2;
		return Math.min((screenWidth - gap - margins) / 3, (screenHeight - reservedHeight - gap - margins) / 4);
	}
	
	/**
	 * Like setCardValues, but wraps the family lists in a RandomCardGroup, which picks one image
	 * per family right now; used for the families1 and families2 cells.
	 */
	public final void setCardGroup(int level, int question, String groupName,
			   ArrayList<Integer[]> options, int correctAnswer, int answer) {
			  int row = level - 1;
			  int col = question - 1;
			  answerSets[row][col] = correctAnswer;
			  cardValues[row][col] = answer;
			  
			  cardGrid[row][col] = new RandomCardGroup(options, groupName);
			  
	}
	
	/**
	 * Does nothing unless ConfigManager reports more apps. Otherwise it adds a square MoreAppView,
	 * sized like the top band, at the top-right corner, inset by 70% of the spacing.
	 */
	@Override
	public void addMoreAppButton(RelativeLayout container) {
		if (!ConfigManager.hasMoreApps(this)) {
			return;
		}
		int tileSize = getBoardPadding();
		// With spacing 20 this is 20 * 7 / 10 = 14 px on the top and right.
		int margin = config.screenInfo.getSpacing() * 7 / 10;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(	tileSize, tileSize);
		layoutParams.setMargins(config.screenInfo.getWidth() - tileSize	- margin, margin, margin, 0);
		container.addView(new MoreAppView(this), layoutParams);
	}

	// Allocates the level grids and registers the card sets of the current section.
	public void allocateGrids() {
		// All five tables share the size config.startLevel × config.timerSteps, so onCreate sets
		// startLevel before calling here. Calling again replaces the tables and drops every
		// registered cell.
		cardGrid = new Card[config.startLevel][config.timerSteps];

		cardValues = new Integer[config.startLevel][config.timerSteps];
		cardExtras = new Integer[config.startLevel][config.timerSteps];
		answerSets = new Integer[config.startLevel][config.timerSteps];
		cardViews = new ImageView[config.startLevel][config.timerSteps];

		// Passed as correctAnswer to every setCardValues and setCardFull call in this method;
		// setCardGroup gets a literal 0 instead.
		Integer defaultValue = 0;

		// The um ids serve the BASIC_SKILLS texture cell; they and capital_small_o are declared
		// outside the section blocks, so every section evaluates them.
		int um_5 = R.drawable.um_5;
		int um_1 = R.drawable.um_1;
		int um_3 = R.drawable.um_3;
		int um_7 = R.drawable.um_7;
		int um_9 = R.drawable.um_9;
		int um_11 = R.drawable.um_11;
		int um_13 = R.drawable.um_13;
		int um_15 = R.drawable.um_15;
		int um_17 = R.drawable.um_17;
		int um_19 = R.drawable.um_19;
		int um_21 = R.drawable.um_21;
		int um_23 = R.drawable.um_23;
		int um_25 = R.drawable.um_25;
		int um_27 = R.drawable.um_27;

		int capital_small_o = R.drawable.capital_small_o;

		// At most one of the four section blocks runs, chosen by LevelScreen.currentSection. For
		// ABC_MATH this block fills row 1 columns 1, 2, 4 and 6-10 and row 2 columns 3, 9, 10 and
		// 12; populateCards fills the other twelve, so each cell from (1,1) to (2,12) is set once.
		if (LevelScreen.currentSection == ProgressStore.TSectionType.ABC_MATH) {

			// Stack images for the basic-numbers cell; populateCards maps each one back to the odd
			// id before it through dealCardAt with a number sound.
			int nmb_14 = R.drawable.nmb_14;
			int ep_nmb_2 = R.drawable.ep_nmb_2;
			int ep_nmb_4 = R.drawable.ep_nmb_4;
			int ep_nmb_6 = R.drawable.ep_nmb_6;
			int ep_nmb_8 = R.drawable.ep_nmb_8;
			int nmb_12 = R.drawable.nmb_12;
			int nmb_10 = R.drawable.nmb_10;
			int nmb_16 = R.drawable.nmb_16;
			int nmb_18 = R.drawable.nmb_18;

			// Stack images for the counting cell; dealCardAt in populateCards makes the grid show
			// ep_lt2_nm5 for ep_lt2_nm6 and so on.
			int ep_lt2_nm6 = R.drawable.ep_lt2_nm6;
			int ep_lt2_nm4 = R.drawable.ep_lt2_nm4;
			int ep_lt2_nm2 = R.drawable.ep_lt2_nm2;
			int ep_lt2_nm14 = R.drawable.ep_lt2_nm14;
			int ep_lt2_nm16 = R.drawable.ep_lt2_nm16;
			int ep_lt2_nm10 = R.drawable.ep_lt2_nm10;
			int ep_lt2_nm8 = R.drawable.ep_lt2_nm8;
			int ep_lt2_nm12 = R.drawable.ep_lt2_nm12;
			int ep_lt2_nm18 = R.drawable.ep_lt2_nm18;


			// Stack images for the number-similarity cell; dealCard maps each forward, e.g. ns_5 →
			// ns_6 with the three sound.
			int ns_5 = R.drawable.ns_5;
			int ns_1 = R.drawable.ns_1;
			int ns_3 = R.drawable.ns_3;
			int ns_7 = R.drawable.ns_7;
			int ns_9 = R.drawable.ns_9;
			int ns_11 = R.drawable.ns_11;
			int ns_13 = R.drawable.ns_13;
			int ns_15 = R.drawable.ns_15;
			int ns_17 = R.drawable.ns_17;


			// Stack images for the abc cell; dealCard maps each forward with a letter sound, e.g.
			// lt2_abc5 → lt2_abc6 with the c sound.
			int lt2_abc5 = R.drawable.lt2_abc5;
			int lt2_abc3 = R.drawable.lt2_abc3;
			int lt2_abc1 = R.drawable.lt2_abc1;
			int lt2_abc7 = R.drawable.lt2_abc7;
			int lt2_abc13 = R.drawable.lt2_abc13;
			int lt2_abc17 = R.drawable.lt2_abc17;
			int lt2_abc9 = R.drawable.lt2_abc9;
			int lt2_abc15 = R.drawable.lt2_abc15;
			int lt2_abc11 = R.drawable.lt2_abc11;

			// Nine images for the abc-animals cell; populateCards registers each through
			// animateSequence with a letter sound followed by an animal sound.
			Integer[] lt3Abc = { R.drawable.lt3_ab3,
				R.drawable.lt3_ab7,
				R.drawable.lt3_ab7_eng,
				R.drawable.lt3_ab9,
				R.drawable.lt3_ab11,
				R.drawable.lt3_ab15,
				R.drawable.lt3_ab13,
				R.drawable.lt3_ab17,
				R.drawable.lt3_ab1 };

			// 26 images, so each visit to the upper-lower cell shows 9 of them. dealCardAt in
			// populateCards maps every even cs id back to the odd one before it, e.g. cs_2 shows
			// cs_1 with the a sound.
			Integer[] upperLowerCards = { R.drawable.cs_6, R.drawable.cs_4, R.drawable.cs_2, R.drawable.cs_8, R.drawable.cs_14, R.drawable.cs_18, R.drawable.cs_10, R.drawable.cs_16, R.drawable.cs_12, R.drawable.cs_20, R.drawable.cs_22, R.drawable.cs_24, R.drawable.cs_26, R.drawable.cs_28, R.drawable.cs_30, R.drawable.cs_32, R.drawable.cs_34, R.drawable.cs_36,
					R.drawable.cs_38, R.drawable.cs_40, R.drawable.cs_42, R.drawable.cs_44, R.drawable.cs_46, R.drawable.cs_48, R.drawable.cs_50, R.drawable.cs_52 };

			// Stack images for the hands-counting cell; dealCardAt makes lt2_hnd2 show lt2_hnd1
			// and so on.
			int lt2_hnd2 = R.drawable.lt2_hnd2;
			int lt2_hnd4 = R.drawable.lt2_hnd4;
			int lt2_hnd16 = R.drawable.lt2_hnd16;
			int lt2_hnd8 = R.drawable.lt2_hnd8;
			int lt2_hnd14 = R.drawable.lt2_hnd14;
			int lt2_hnd18 = R.drawable.lt2_hnd18;
			int lt2_hnd10 = R.drawable.lt2_hnd10;
			int lt2_hnd6 = R.drawable.lt2_hnd6;
			int lt2_hnd12 = R.drawable.lt2_hnd12;

			// Ten images for the object-coloring cell at (2,12); dealCard maps each forward with a
			// color sound, e.g. obc_7 → obc_8 with blue.
			Integer[] objectColoringCards = { R.drawable.obc_7, R.drawable.obc_3, R.drawable.obc_1,
				R.drawable.obc_5, R.drawable.obc_9, R.drawable.obc_11,
				R.drawable.obc_13, R.drawable.obc_15, R.drawable.obc_17, R.drawable.obc_19 };

			// Stack images for the objects-sum cell; mapCardPosition maps each forward without
			// sound, e.g. cnt_7 → cnt_8.
			int cnt_7 = R.drawable.cnt_7;
			int cnt_3 = R.drawable.cnt_3;
			int cnt_1 = R.drawable.cnt_1;
			int cnt_5 = R.drawable.cnt_5;
			int cnt_9 = R.drawable.cnt_9;
			int cnt_11 = R.drawable.cnt_11;
			int cnt_13 = R.drawable.cnt_13;
			int cnt_15 = R.drawable.cnt_15;
			int cnt_17 = R.drawable.cnt_17;

			// Stack images for the number-name cell; dealCardAt maps each back, e.g. nmw_16 shows
			// nmw_15 with the eight sound.
			int nmw_16 = R.drawable.nmw_16;
			int nmw_2 = R.drawable.nmw_2;
			int nmw_4 = R.drawable.nmw_4;
			int nmw_6 = R.drawable.nmw_6;
			int nmw_8 = R.drawable.nmw_8;
			int nmw_10 = R.drawable.nmw_10;
			int nmw_12 = R.drawable.nmw_12;
			int nmw_14 = R.drawable.nmw_14;
			int nmw_18 = R.drawable.nmw_18;

			// Stack images for the cubes cell; mapCardPosition maps each forward, e.g. cub_5 →
			// cub_6.
			int cub_5 = R.drawable.cub_5;
			int cub_1 = R.drawable.cub_1;
			int cub_3 = R.drawable.cub_3;
			int cub_7 = R.drawable.cub_7;
			int cub_9 = R.drawable.cub_9;
			int cub_11 = R.drawable.cub_11;
			int cub_13 = R.drawable.cub_13;
			int cub_15 = R.drawable.cub_15;
			int cub_17 = R.drawable.cub_17;

			// Stack images for the number-sum cell; mapCardPosition maps each forward, e.g. lt3_m1
			// → lt3_m2.
			int lt3_m1 = R.drawable.lt3_m1;
			int lt3_m3 = R.drawable.lt3_m3;
			int lt3_m5 = R.drawable.lt3_m5;
			int lt3_m7 = R.drawable.lt3_m7;
			int lt3_m9 = R.drawable.lt3_m9;
			int lt3_m11 = R.drawable.lt3_m11;
			int lt3_m13 = R.drawable.lt3_m13;
			int lt3_m15 = R.drawable.lt3_m15;
			int lt3_m17 = R.drawable.lt3_m17;


			int the_numbers_o = R.drawable.the_numbers_o;

			// Cell (1,1). Through dealCardAt each stack image shows the id before it, e.g. nmb_14
			// shows nmb_13 and nmb_10 shows ep_nmb_9.
			setCardValues(1, 1, "basic-numbers",
				new Integer[] {nmb_14,
					ep_nmb_2,
					ep_nmb_4,
					ep_nmb_6,
					ep_nmb_8,
					nmb_12,
					nmb_10,
					nmb_16,
					nmb_18}, defaultValue, the_numbers_o);

			int abc_animals_o = R.drawable.abc_animals_o;
			// lt3Abc is passed as it is as the option array for cell (1,2).
			setCardValues(1, 2, "abc-animals", lt3Abc, defaultValue, abc_animals_o);


			// Cell (2,12) of the ABC_MATH table; its ten options mean each visit leaves one out.
			setCardValues(2, 12, "object-coloring", objectColoringCards, defaultValue, R.drawable.naming_colors_o);


			// Cell (1,4): 9 of the 26 letter images per visit.
			setCardValues(1, 4, "upper-lower", upperLowerCards, defaultValue, capital_small_o);

			int similarities_o = R.drawable.similarities_o;
			// Cell (1,7); each ns image maps forward to the next id.
			setCardValues(1, 7, "number-similarity",
				new Integer[] {ns_5,
					ns_1,
					ns_3,
					ns_7,
					ns_9,
					ns_11,
					ns_13,
					ns_15,
					ns_17}, defaultValue, similarities_o);

			int match_abc_o = R.drawable.match_abc_o;
			// Cell (1,6).
			setCardValues(1, 6, "abc",
				new Integer[] {lt2_abc5,
					lt2_abc3,
					lt2_abc1,
					lt2_abc7,
					lt2_abc13,
					lt2_abc17,
					lt2_abc9,
					lt2_abc15,
					lt2_abc11}, defaultValue, match_abc_o);


			int counting_o = R.drawable.counting_o;
			// Cell (2,3).
			setCardValues(2, 3, "hands-counting",
				new Integer[] {lt2_hnd2,
					lt2_hnd4,
					lt2_hnd16,
					lt2_hnd8,
					lt2_hnd14,
					lt2_hnd18,
					lt2_hnd10,
					lt2_hnd6,
					lt2_hnd12}, defaultValue, counting_o);

			int match_123_o = R.drawable.match_123_o;
			// Cell (1,8).
			setCardValues(1, 8, "counting",
				new Integer[] {ep_lt2_nm6,
					ep_lt2_nm4,
					ep_lt2_nm2,
					ep_lt2_nm14,
					ep_lt2_nm16,
					ep_lt2_nm10,
					ep_lt2_nm8,
					ep_lt2_nm12,
					ep_lt2_nm18}, defaultValue, match_123_o);

			int addition_2_o = R.drawable.addition_2_o;
			// Cell (1,9).
			setCardValues(1, 9, "objects-sum",
				new Integer[] {cnt_7,
					cnt_3,
					cnt_1,
					cnt_5,
					cnt_9,
					cnt_11,
					cnt_13,
					cnt_15,
					cnt_17}, defaultValue, addition_2_o);

			int addition_1_o = R.drawable.addition_1_o;
			// Cell (1,10).
			setCardValues(1, 10, "number-sum",
				new Integer[] {lt3_m1,
					lt3_m3,
					lt3_m5,
					lt3_m7,
					lt3_m9,
					lt3_m11,
					lt3_m13,
					lt3_m15,
					lt3_m17}, defaultValue, addition_1_o);

			int numbers_o = R.drawable.numbers_o;
			// Cell (2,9).
			setCardValues(2, 9, "number-name",
				new Integer[] {nmw_16,
					nmw_2,
					nmw_4,
					nmw_6,
					nmw_8,
					nmw_10,
					nmw_12,
					nmw_14,
					nmw_18}, defaultValue, numbers_o);


			int building_cubes_o = R.drawable.building_cubes_o;
			// Cell (2,10).
			setCardValues(2, 10, "cubes",
				new Integer[] {cub_5,
					cub_1,
					cub_3,
					cub_7,
					cub_9,
					cub_11,
					cub_13,
					cub_15,
					cub_17}, defaultValue, building_cubes_o);

		}


		// ANIMALS_WORLD fills all of row 1 except column 7, plus cell (2,9); populateCards adds
		// (1,7) and the other eleven cells of row 2.
		if (LevelScreen.currentSection == ProgressStore.TSectionType.ANIMALS_WORLD) {
			// Ten nmn stack images; dealCardAt in populateCards makes each show the odd id before
			// it, e.g. nmn_2 shows nmn_1 with the horse sound.
			Integer[] nmnCards = { R.drawable.nmn_2, R.drawable.nmn_4, R.drawable.nmn_6, R.drawable.nmn_8, R.drawable.nmn_10, R.drawable.nmn_12, R.drawable.nmn_14, R.drawable.nmn_18, R.drawable.nmn_20, R.drawable.nmn_16 };

			// Stack images for the animal-food cell; animateReveal maps each back, e.g. anf_6
			// shows anf_5, with no sound.
			int anf_6 = R.drawable.anf_6;
			int anf_8 = R.drawable.anf_8;
			int anf_10 = R.drawable.anf_10;
			int anf_12 = R.drawable.anf_12;
			int anf_14 = R.drawable.anf_14;
			int anf_16 = R.drawable.anf_16;
			int anf_22 = R.drawable.anf_22;
			int anf_24 = R.drawable.anf_24;
			int anf_28 = R.drawable.anf_28;


			// Eleven stack images for cell (1,2); animateSequence maps each forward with two
			// sounds, e.g. an_17 → an_18 with tiger and a roar.
			Integer[] animalCards = { R.drawable.an_17, R.drawable.an_3, R.drawable.an_29, R.drawable.an_31,
				R.drawable.an_1, R.drawable.an_19, R.drawable.an_21,
				R.drawable.an_23, R.drawable.an_7, R.drawable.an_27,
				R.drawable.ep_an_13 };

			// Twelve images for cell (1,4); dealCardAt makes lt1_anm4 show lt1_anm3 with the cow
			// sound, and so on.
			Integer[] lt1AnimalCards = { R.drawable.lt1_anm10, R.drawable.lt1_anm4, R.drawable.lt1_anm8, R.drawable.lt1_anm6, R.drawable.lt1_anm16, R.drawable.lt1_anm12, R.drawable.lt1_anm22, R.drawable.lt1_anm28, R.drawable.lt1_anm30, R.drawable.lt1_anm32, R.drawable.lt1_anm34, R.drawable.lt1_anm36 };
			// Stack images for the sea cell; mapCardPosition maps each forward, e.g. se_15 →
			// se_16.
			int se_15 = R.drawable.se_15;
			int se_1 = R.drawable.se_1;
			int se_5 = R.drawable.se_5;
			int se_7 = R.drawable.se_7;
			int se_9 = R.drawable.se_9;
			int se_11 = R.drawable.se_11;
			int se_13 = R.drawable.se_13;
			int se_17 = R.drawable.se_17;
			int se_3 = R.drawable.se_3;
			int se_19 = R.drawable.se_19;

			// Stack images for the animal-home cell; ep_anm1 to ep_anm5 map forward silently and
			// the rest through dealCard with an animal sound.
			int ep_anm1 = R.drawable.ep_anm1;
			int ep_anm3 = R.drawable.ep_anm3;
			int ep_anm15 = R.drawable.ep_anm15;
			int ep_anm13 = R.drawable.ep_anm13;
			int ep_anm17 = R.drawable.ep_anm17;
			int ep_anm9 = R.drawable.ep_anm9;
			int ep_anm5 = R.drawable.ep_anm5;
			int ep_anm11 = R.drawable.ep_anm11;

			// anm21, anm23 and anm27 map forward silently; anm29 maps to anm30 with the bee sound.
			int anm21 = R.drawable.anm21;
			int anm23 = R.drawable.anm23;
			int anm27 = R.drawable.anm27;
			int anm29 = R.drawable.anm29;

			// Stack images for the animal-mouth cell; bindCard maps amm_1 → amm_2 and sets amm_3
			// as its result id.
			int amm_1 = R.drawable.amm_1;
			int amm_4 = R.drawable.amm_4;
			int amm_7 = R.drawable.amm_7;
			int amm_10 = R.drawable.amm_10;
			int amm_13 = R.drawable.amm_13;
			int amm_16 = R.drawable.amm_16;
			int amm_19 = R.drawable.amm_19;
			int amm_22 = R.drawable.amm_22;
			int amm_25 = R.drawable.amm_25;
			int amm_28 = R.drawable.amm_28;
			int amm_31 = R.drawable.amm_31;
			int amm_34 = R.drawable.amm_34;

			// Stack images for the fun-kid cell; mapCardPosition maps each forward, e.g. fnk_3 →
			// fnk_4.
			int fnk_3 = R.drawable.fnk_3;
			int fnk_5 = R.drawable.fnk_5;
			int fnk_7 = R.drawable.fnk_7;
			int fnk_9 = R.drawable.fnk_9;
			int fnk_11 = R.drawable.fnk_11;
			int fnk_13 = R.drawable.fnk_13;
			int fnk_15 = R.drawable.fnk_15;
			int fnk_17 = R.drawable.fnk_17;
			int fnk_21 = R.drawable.fnk_21;
			int fnk_23 = R.drawable.fnk_23;

			// Stack images for the birds cell; dealCard maps each forward with a bird sound, e.g.
			// br_1 → br_2.
			int br_1 = R.drawable.br_1;
			int br_3 = R.drawable.br_3;
			int br_5 = R.drawable.br_5;
			int br_7 = R.drawable.br_7;
			int br_11 = R.drawable.br_11;
			int br_13 = R.drawable.br_13;
			int br_15 = R.drawable.br_15;
			int br_23 = R.drawable.br_23;
			int br_27 = R.drawable.br_27;


			// Stack images for the insects cell; mapCardPosition maps each forward, e.g. in_5 →
			// in_6.
			int in_5 = R.drawable.in_5;
			int in_1 = R.drawable.in_1;
			int in_3 = R.drawable.in_3;
			int in_9 = R.drawable.in_9;
			int in_7 = R.drawable.in_7;
			int in_11 = R.drawable.in_11;
			int in_13 = R.drawable.in_13;
			int in_15 = R.drawable.in_15;
			int in_17 = R.drawable.in_17;


			// Stack images for the monkey cell; mapCardPosition maps each forward, e.g. mn_13 →
			// mn_14.
			int mn_13 = R.drawable.mn_13;
			int mn_15 = R.drawable.mn_15;
			int mn_9 = R.drawable.mn_9;
			int mn_7 = R.drawable.mn_7;
			int mn_11 = R.drawable.mn_11;
			int mn_17 = R.drawable.mn_17;
			int mn_19 = R.drawable.mn_19;
			int mn_21 = R.drawable.mn_21;
			int mn_23 = R.drawable.mn_23;

			// Stack images for the penguin cell; mapCardPosition maps each forward, e.g. pn7 →
			// pn8.
			int pn7 = R.drawable.pn7;
			int pn3 = R.drawable.pn3;
			int pn1 = R.drawable.pn1;
			int pn5 = R.drawable.pn5;
			int pn9 = R.drawable.pn9;
			int pn11 = R.drawable.pn11;
			int pn13 = R.drawable.pn13;
			int pn15 = R.drawable.pn15;
			int pn17 = R.drawable.pn17;

			int funny_birds_o = R.drawable.funny_birds_o;
			// Cell (1,1).
			setCardValues(1, 1, "birds", new Integer[] {br_1, br_3, br_5, br_7, br_11, br_13, br_15, br_23, br_27}, defaultValue, funny_birds_o);

			int animal_face_o = R.drawable.animal_face_o;
			// Cell (1,2) uses the eleven-image animalCards array.
			setCardValues(1, 2, "animal-faces", animalCards, defaultValue, animal_face_o);

			int animals_at_home_o = R.drawable.animals_at_home_o;
			// Cell (1,3) with twelve images, so 9 are drawn per visit.
			setCardValues(1, 3, "animal-home", new Integer[] {ep_anm1,
					ep_anm3,
					ep_anm15,
					ep_anm13,
					ep_anm17,
					ep_anm9,
					ep_anm5,
					ep_anm11,
					anm21,
					anm23,
					anm27,
					anm29}, defaultValue, animals_at_home_o);

			int where_is_me_o = R.drawable.where_is_me_o;
			// Cell (1,4).
			setCardValues(1, 4, "animal-similarity", lt1AnimalCards, defaultValue, where_is_me_o);

			int my_name_is_o = R.drawable.my_name_is_o;
			// Cell (1,5) with ten images.
			setCardValues(1, 5, "animal-name", nmnCards, defaultValue, my_name_is_o);

			int funny_animals_o = R.drawable.funny_animals_o;
			// Cell (1,6) with ten images.
			setCardValues(1, 6, "fun-kid", new Integer[] {fnk_3, fnk_5, fnk_7, fnk_9, fnk_11, fnk_13, fnk_15, fnk_17, fnk_21, fnk_23}, defaultValue, funny_animals_o);

			int animals_eat_o = R.drawable.animals_eat_o;
			// Cell (1,9).
			setCardValues(1, 9, "animal-food", new Integer[] {anf_6, anf_8, anf_10, anf_12, anf_14, anf_16, anf_22, anf_24, anf_28}, defaultValue, animals_eat_o);

			// Cell (1,8) is stored through setCardFull below, so besides the image set it keeps a
			// sound resource that startLevel plays when this cell opens.
			int sea_wonders_o = R.drawable.sea_wonders_o;

			// This level also carries a background sound
			setCardFull(1, 8, "see_animals", new Integer[] {se_15, se_1, se_5, se_7, se_9, se_11, se_13, se_17, se_3, se_19}, defaultValue, sea_wonders_o, R.raw.lake_waves_lapping_gentle_beach);

			int find_my_mouth_o = R.drawable.find_my_mouth_o;
			// Cell (2,9), the only row-2 cell this block fills.
			setCardValues(2, 9, "animal-mouth", new Integer[] {amm_1,
					amm_4,
					amm_7,
					amm_10,
					amm_13,
					amm_16,
					amm_19,
					amm_22,
					amm_25,
					amm_28,
					amm_31,
					amm_34}, defaultValue, find_my_mouth_o);

			int small_insects_o = R.drawable.small_insects_o;
			// Cell (1,10).
			setCardValues(1, 10, "insects", new Integer[] {in_5, in_1, in_3, in_9, in_7, in_11, in_13, in_15, in_17}, defaultValue, small_insects_o);


			int crazy_monkey_o = R.drawable.crazy_monkey_o;
			// Cell (1,11).
			setCardValues(1, 11, "monkey", new Integer[] {mn_13, mn_15, mn_9, mn_7, mn_11, mn_17, mn_19, mn_21, mn_23}, defaultValue, crazy_monkey_o);

			int the_penguin_o = R.drawable.the_penguin_o;
			// Cell (1,12).
			setCardValues(1, 12, "penguin", new Integer[] {pn7, pn3, pn1, pn5, pn9, pn11, pn13, pn15, pn17}, defaultValue, the_penguin_o);

		}

		// Basic Skills

		if (LevelScreen.currentSection == ProgressStore.TSectionType.BASIC_SKILLS) {
			// BASIC_SKILLS fills row 1 columns 3-6 and 8-12 and row 2 columns 1, 3 and 5;
			// populateCards fills the other twelve cells. These ep_cc images are the stack for the
			// triangle cell, registered through dealPair.
			int ep_cc6 = R.drawable.ep_cc6;
			int ep_cc2 = R.drawable.ep_cc2;
			int ep_cc4 = R.drawable.ep_cc4;
			int ep_cc8 = R.drawable.ep_cc8;
			int ep_cc10 = R.drawable.ep_cc10;
			int ep_cc12 = R.drawable.ep_cc12;
			int ep_cc14 = R.drawable.ep_cc14;
			int ep_cc16 = R.drawable.ep_cc16;
			int ep_cc18 = R.drawable.ep_cc18;

			// bms images map to themselves in populateCards, so the grid shows the same picture as
			// the stack; only the big, medium or small sound differs.
			int bms_10 = R.drawable.bms_10;
			int bms_11 = R.drawable.bms_11;
			int bms_12 = R.drawable.bms_12;
			int bms_13 = R.drawable.bms_13;
			int bms_14 = R.drawable.bms_14;
			int bms_15 = R.drawable.bms_15;
			int bms_16 = R.drawable.bms_16;
			int bms_17 = R.drawable.bms_17;
			int bms_18 = R.drawable.bms_18;

			// Stack images for the baby cell; most map forward silently, bab_7 and bab_13 through
			// dealCard with a sound.
			int bab_5 = R.drawable.bab_5;
			int bab_3 = R.drawable.bab_3;
			int bab_1 = R.drawable.bab_1;
			int bab_7 = R.drawable.bab_7;
			int bab_9 = R.drawable.bab_9;
			int bab_13 = R.drawable.bab_13;
			int bab_15 = R.drawable.bab_15;
			int bab_17 = R.drawable.bab_17;
			int bab_19 = R.drawable.bab_19;
			int bab_21 = R.drawable.bab_21;
			int bab_23 = R.drawable.bab_23;
			int bab_25 = R.drawable.bab_25;
			int bab_27 = R.drawable.bab_27;
			int bab_29 = R.drawable.bab_29;
			int bab_31 = R.drawable.bab_31;

			// Stack images for the tools cell; animateReveal maps each back, e.g. lt2_tl2 shows
			// lt2_tl1, and lt2_tl8 also gets the hammering sound through dealCardAt.
			int lt2_tl2 = R.drawable.lt2_tl2;
			int lt2_tl4 = R.drawable.lt2_tl4;
			int lt2_tl6 = R.drawable.lt2_tl6;
			int lt2_tl8 = R.drawable.lt2_tl8;
			int lt2_tl10 = R.drawable.lt2_tl10;
			int lt2_tl12 = R.drawable.lt2_tl12;
			int lt2_tl14 = R.drawable.lt2_tl14;
			int lt2_tl16 = R.drawable.lt2_tl16;
			int lt2_tl18 = R.drawable.lt2_tl18;

			// Stack images for the electricity cell; each maps forward, e.g. kt_25 → kt_26.
			int kt_25 = R.drawable.kt_25;
			int kt_5 = R.drawable.kt_5;
			int kt_3 = R.drawable.kt_3;
			int kt_13 = R.drawable.kt_13;
			int kt_7 = R.drawable.kt_7;
			int kt_9 = R.drawable.kt_9;
			int kt_11 = R.drawable.kt_11;
			int kt_19 = R.drawable.kt_19;
			int kt_21 = R.drawable.kt_21;
			int kt_23 = R.drawable.kt_23;

			// Each entry is one family of related pictures
			ArrayList<Integer[]> families1Groups = new ArrayList<Integer[]>();
			// RandomCardGroup takes one image from each of these nine families, so the families1
			// cell always has exactly nine: one abc, one bl and so on. populateCards maps every
			// member of a family to the same grid image, e.g. abc1 to abc4 all to abc.
			families1Groups.add(new Integer[] {R.drawable.abc1, R.drawable.abc2, R.drawable.abc3, R.drawable.abc4});
			families1Groups.add(new Integer[] {R.drawable.bl1, R.drawable.bl2, R.drawable.bl3, R.drawable.bl4});
			families1Groups.add(new Integer[] {R.drawable.by1, R.drawable.by2, R.drawable.by3, R.drawable.by4});
			families1Groups.add(new Integer[] {R.drawable.cl1, R.drawable.cl2, R.drawable.cl4});
			families1Groups.add(new Integer[] {R.drawable.el1, R.drawable.el2, R.drawable.el3, R.drawable.el4});
			families1Groups.add(new Integer[] {R.drawable.fd1, R.drawable.fd2, R.drawable.fd3, R.drawable.fd4});
			families1Groups.add(new Integer[] {R.drawable.fr1, R.drawable.fr2, R.drawable.fr3, R.drawable.fr4});
			families1Groups.add(new Integer[] {R.drawable.ins1, R.drawable.ins2, R.drawable.ins3, R.drawable.ins4});
			families1Groups.add(new Integer[] {R.drawable.sch1, R.drawable.sch2, R.drawable.sch4});

			ArrayList<Integer[]> families2Groups = new ArrayList<Integer[]>();
			// A one-member family: the families2 cell always contains ic1.
			families2Groups.add(new Integer[] {R.drawable.ic1});
			families2Groups.add(new Integer[] {R.drawable.jn1, R.drawable.jn2, R.drawable.jn3, R.drawable.jn4});
			families2Groups.add(new Integer[] {R.drawable.kt1, R.drawable.kt2, R.drawable.kt3, R.drawable.kt4});
			families2Groups.add(new Integer[] {R.drawable.mu1, R.drawable.mu2, R.drawable.mu3});
			families2Groups.add(new Integer[] {R.drawable.nm1, R.drawable.nm2, R.drawable.nm3, R.drawable.nm4});
			families2Groups.add(new Integer[] {R.drawable.ep_pg1, R.drawable.pg2, R.drawable.pg3, R.drawable.ep_pg4});
			families2Groups.add(new Integer[] {R.drawable.se2, R.drawable.se3, R.drawable.se4});
			families2Groups.add(new Integer[] {R.drawable.tr1, R.drawable.tr2, R.drawable.tr3, R.drawable.tr4});
			families2Groups.add(new Integer[] {R.drawable.wt1, R.drawable.wt2, R.drawable.wt3, R.drawable.wt4});


			int fr_6 = R.drawable.fr_6;
			int fr_8 = R.drawable.fr_8;
			int fr_10 = R.drawable.fr_10;
			int fr_12 = R.drawable.fr_12;
			int fr_14 = R.drawable.fr_14;
			int fr_16 = R.drawable.fr_16;
			int fr_18 = R.drawable.fr_18;
			int fr_20 = R.drawable.fr_20;
			int fr_28 = R.drawable.fr_28;
			// Nine stack images for the fruit cell; dealCardAt makes fr_6 show fr_5 with the
			// orange sound and fr_28 show fr_27 with melon.
			Integer[] fruitCards = { fr_6, fr_8, fr_10, fr_12, fr_14, fr_16, fr_18, fr_20, fr_28 };

			// Stack images for the roses-no-color cell; mapCardPosition maps each forward, e.g.
			// ros_7 → ros_8.
			int ros_7 = R.drawable.ros_7;
			int ros_3 = R.drawable.ros_3;
			int ros_1 = R.drawable.ros_1;
			int ros_5 = R.drawable.ros_5;
			int ros_9 = R.drawable.ros_9;
			int ros_11 = R.drawable.ros_11;
			int ros_13 = R.drawable.ros_13;
			int ros_15 = R.drawable.ros_15;
			int ros_17 = R.drawable.ros_17;
			int ros_19 = R.drawable.ros_19;
			int ros_21 = R.drawable.ros_21;
			int ros_23 = R.drawable.ros_23;

			// Stack images for the sports cell; each maps forward, prt_13 with a gunshot sound.
			int prt_1 = R.drawable.prt_1;
			int prt_3 = R.drawable.prt_3;
			int prt_7 = R.drawable.prt_7;
			int prt_9 = R.drawable.prt_9;
			int prt_11 = R.drawable.prt_11;
			int prt_13 = R.drawable.prt_13;
			int prt_15 = R.drawable.prt_15;
			int prt_19 = R.drawable.prt_19;
			int prt_21 = R.drawable.prt_21;
			int prt_23 = R.drawable.prt_23;
			int prt_25 = R.drawable.prt_25;
			int prt_27 = R.drawable.prt_27;

			// Stack images for the professionals cell; dealCardAt makes pr_2 show pr_1 with the
			// farmer sound.
			int pr_2 = R.drawable.pr_2;
			int pr_4 = R.drawable.pr_4;
			int pr_6 = R.drawable.pr_6;
			int pr_8 = R.drawable.pr_8;
			int pr_10 = R.drawable.pr_10;
			int pr_12 = R.drawable.pr_12;
			int pr_14 = R.drawable.pr_14;
			int pr_16 = R.drawable.pr_16;
			int pr_18 = R.drawable.pr_18;


			int sizes_o = R.drawable.sizes_o;

			// Cell (1,12).
			setCardValues(1, 12, "sizes", new Integer[] {bms_10, bms_11, bms_12, bms_13, bms_14, bms_15, bms_16, bms_17, bms_18}, defaultValue, sizes_o);

			int baby_o = R.drawable.baby_o;

			// Cell (1,5) with 15 images.
			setCardValues(1, 5, "baby", new Integer[] {bab_5, bab_3, bab_1, bab_7, bab_9, bab_13, bab_15, bab_17, bab_19, bab_21, bab_23, bab_25, bab_27, bab_29, bab_31 }, defaultValue, baby_o);


			// Both family cells take 0 as correctAnswer and pick their images here, once per
			// activity instance.
			setCardGroup(1, 6, "families1", families1Groups, 0, R.drawable.families_1_o);

			setCardGroup(2, 3, "families2", families2Groups, 0, R.drawable.families_2_o);


			int colors_shapes_o = R.drawable.colors_shapes_o;
			// Cell (1,3); each ep_cc stack image shows the odd id before it and carries two
			// sounds, a color then a shape.
			setCardValues(1, 3, "triangle", new Integer[] {ep_cc6, ep_cc2, ep_cc4, ep_cc8, ep_cc10, ep_cc12, ep_cc14, ep_cc16, ep_cc18}, defaultValue, colors_shapes_o);

			// Cell (1,9).
			setCardValues(1, 9, "friuts", fruitCards, defaultValue, R.drawable.fresh_fruits_o);


			int elec_devices_o = R.drawable.elec_devices_o;
			// Cell (2,1) with ten images.
			setCardValues(2, 1, "electricity", new Integer[] {kt_25, kt_5, kt_3, kt_13, kt_7, kt_9, kt_11, kt_19, kt_21, kt_23 }, defaultValue, elec_devices_o);

			// Cell (1,8) with 14 images; um_1 maps to um_2 and so on.
			setCardValues(1, 8, "texture", new Integer[] {um_5, um_1, um_3, um_7, um_9, um_11, um_13, um_15, um_17, um_19, um_21, um_23, um_25, um_27}, defaultValue, R.drawable.colored_umb_o);

			int work_tools_o = R.drawable.work_tools_o;
			// Cell (2,5).
			setCardValues(2, 5, "tools", new Integer[] {lt2_tl2, lt2_tl4, lt2_tl6, lt2_tl8, lt2_tl10, lt2_tl12, lt2_tl14, lt2_tl16, lt2_tl18 }, defaultValue, work_tools_o);


			int spring_flowers_o = R.drawable.spring_flowers_o;
			// Cell (1,10) with twelve images.
			setCardValues(1, 10, "roses-no-color", new Integer[] {ros_7, ros_3, ros_1, ros_5, ros_9, ros_11, ros_13,
					ros_15, ros_17, ros_19, ros_21, ros_23}, defaultValue, spring_flowers_o);

			int sport_o = R.drawable.sport_o;

			// Cell (1,11) with twelve images.
			setCardValues(1, 11, "sports", new Integer[] {prt_1, prt_3, prt_7, prt_9, prt_11, prt_13, prt_15,
					prt_19, prt_21, prt_23, prt_25, prt_27}, defaultValue, sport_o);

			int occupations_o = R.drawable.occupations_o;
			// Cell (1,4).
			setCardValues(1, 4, "professionals", new Integer[] {pr_2, pr_4, pr_6, pr_8, pr_10, pr_12, pr_14, pr_16, pr_18}, defaultValue,  occupations_o);

		}

		if (LevelScreen.currentSection == ProgressStore.TSectionType.ADVANCED_SKILLS) {

			// ADVANCED_SKILLS fills row 1 columns 1-3 and 6-10 and row 2 columns 2, 4, 8 and 10;
			// populateCards fills the rest. Each ap stack image shows the id before it and has the
			// id after it as result id, e.g. ap_2 shows ap_1 with result ap_3 and the bird sound.
			int ap_14 = R.drawable.ap_14;
			int ap_2 = R.drawable.ap_2;
			int ap_5 = R.drawable.ap_5;
			int ap_8 = R.drawable.ap_8;
			int ap_11 = R.drawable.ap_11;
			int ap_17 = R.drawable.ap_17;
			int ap_20 = R.drawable.ap_20;
			int ap_29 = R.drawable.ap_29;
			int ap_26 = R.drawable.ap_26;
			int ap_32 = R.drawable.ap_32;
			int ap_35 = R.drawable.ap_35;

			// Stack images for the rose-colring cell; animateReveal makes rs_2 show rs_1 and so
			// on.
			int rs_16 = R.drawable.rs_16;
			int rs_2 = R.drawable.rs_2;
			int rs_4 = R.drawable.rs_4;
			int rs_6 = R.drawable.rs_6;
			int rs_8 = R.drawable.rs_8;
			int rs_10 = R.drawable.rs_10;
			int rs_12 = R.drawable.rs_12;
			int rs_14 = R.drawable.rs_14;
			int rs_18 = R.drawable.rs_18;
			int rs_20 = R.drawable.rs_20;
			int rs_22 = R.drawable.rs_22;
			int rs_24 = R.drawable.rs_24;
			int rs_26 = R.drawable.rs_26;

			// Stack images for the directions cell; animateReveal makes ep_lt3_dr2 show ep_lt3_dr1
			// and lt3_dr16 show ep_lt3_dr15.
			int lt3_dr16 = R.drawable.lt3_dr16;
			int ep_lt3_dr2 = R.drawable.ep_lt3_dr2;
			int lt3_dr4 = R.drawable.lt3_dr4;
			int ep_lt3_dr6 = R.drawable.ep_lt3_dr6;
			int lt3_dr8 = R.drawable.lt3_dr8;
			int ep_lt3_dr10 = R.drawable.ep_lt3_dr10;
			int lt3_dr12 = R.drawable.lt3_dr12;
			int ep_lt3_dr14 = R.drawable.ep_lt3_dr14;
			int ep_lt3_dr18 = R.drawable.ep_lt3_dr18;

			// Stack images for the relations cell; rl_2 shows rl_1, and rl_4 shows rl_3 with the
			// hammering sound.
			int rl_2 = R.drawable.rl_2;
			int rl_4 = R.drawable.rl_4;
			int rl_6 = R.drawable.rl_6;
			int rl_14 = R.drawable.rl_14;
			int rl_16 = R.drawable.rl_16;
			int rl_18 = R.drawable.rl_18;
			int rl_20 = R.drawable.rl_20;
			int rl_24 = R.drawable.rl_24;
			int rl_26 = R.drawable.rl_26;
			int rl_28 = R.drawable.rl_28;
			int rl_30 = R.drawable.rl_30;

			// Stack images for the cars cell; animateReveal makes car_2 show car_1, with no
			// per-card sound.
			int car_2 = R.drawable.car_2;
			int car_4 = R.drawable.car_4;
			int car_6 = R.drawable.car_6;
			int car_8 = R.drawable.car_8;
			int car_10 = R.drawable.car_10;
			int car_12 = R.drawable.car_12;
			int car_14 = R.drawable.car_14;
			int car_16 = R.drawable.car_16;
			int car_18 = R.drawable.car_18;
			int car_20 = R.drawable.car_20;
			int car_22 = R.drawable.car_22;
			int car_24 = R.drawable.car_24;
			int car_26 = R.drawable.car_26;


			// Stack images for the spatial cell; ep_sp_2 shows ep_sp_1 and sp_16 shows ep_sp_15.
			int ep_sp_2 = R.drawable.ep_sp_2;
			int ep_sp_4 = R.drawable.ep_sp_4;
			int ep_sp_6 = R.drawable.ep_sp_6;
			int ep_sp_8 = R.drawable.ep_sp_8;
			int ep_sp_10 = R.drawable.ep_sp_10;
			int ep_sp_12 = R.drawable.ep_sp_12;
			int ep_sp_14 = R.drawable.ep_sp_14;
			int sp_16 = R.drawable.sp_16;
			int sp_18 = R.drawable.sp_18;

			// Stack images for the body cell; bindCard gives each the same result image, girle.
			int gr_1 = R.drawable.gr_1;
			int gr_3 = R.drawable.gr_3;
			int gr_5 = R.drawable.gr_5;
			int gr_7 = R.drawable.gr_7;
			int gr_9 = R.drawable.gr_9;
			int gr_11 = R.drawable.gr_11;
			int gr_13 = R.drawable.gr_13;
			int gr_15 = R.drawable.gr_15;
			int gr_17 = R.drawable.gr_17;

			// Stack images for the baloons cell; each maps forward, e.g. emn_1 → emn_2.
			int emn_1 = R.drawable.emn_1;
			int emn_3 = R.drawable.emn_3;
			int emn_5 = R.drawable.emn_5;
			int emn_7 = R.drawable.emn_7;
			int emn_9 = R.drawable.emn_9;
			int emn_11 = R.drawable.emn_11;
			int emn_13 = R.drawable.emn_13;
			int emn_15 = R.drawable.emn_15;
			int emn_17 = R.drawable.emn_17;
			int emn_19 = R.drawable.emn_19;
			int emn_21 = R.drawable.emn_21;
			int emn_23 = R.drawable.emn_23;


			// Stack images for the opposite cell; each maps forward, e.g. opp_1 → opp_2.
			int opp_1 = R.drawable.opp_1;
			int opp_3 = R.drawable.opp_3;
			int opp_5 = R.drawable.opp_5;
			int opp_7 = R.drawable.opp_7;
			int opp_9 = R.drawable.opp_9;
			int opp_11 = R.drawable.opp_11;
			int opp_13 = R.drawable.opp_13;
			int opp_15 = R.drawable.opp_15;
			int opp_17 = R.drawable.opp_17;

			// Stack images for the hat-texture cell; each maps forward, e.g. ht_5 → ht_6.
			int ht_5 = R.drawable.ht_5;
			int ht_1 = R.drawable.ht_1;
			int ht_3 = R.drawable.ht_3;
			int ht_7 = R.drawable.ht_7;
			int ht_9 = R.drawable.ht_9;
			int ht_11 = R.drawable.ht_11;
			int ht_13 = R.drawable.ht_13;
			int ht_15 = R.drawable.ht_15;
			int ht_17 = R.drawable.ht_17;
			int ht_19 = R.drawable.ht_19;
			int ht_21 = R.drawable.ht_21;
			int ht_23 = R.drawable.ht_23;
			int ht_25 = R.drawable.ht_25;
			int ht_27 = R.drawable.ht_27;
			int ht_29 = R.drawable.ht_29;


			// Stack images for the color-mix cell; each maps forward, e.g. mix_7 → mix_8.
			int mix_7 = R.drawable.mix_7;
			int mix_3 = R.drawable.mix_3;
			int mix_1 = R.drawable.mix_1;
			int mix_5 = R.drawable.mix_5;
			int mix_9 = R.drawable.mix_9;
			int mix_11 = R.drawable.mix_11;
			int mix_13 = R.drawable.mix_13;
			int mix_15 = R.drawable.mix_15;
			int mix_17 = R.drawable.mix_17;

			// Stack images for the sources cell; each maps forward, e.g. ep_src_9 → ep_src_10.
			int src_7 = R.drawable.src_7;
			int src_1 = R.drawable.src_1;
			int src_5 = R.drawable.src_5;
			int ep_src_9 = R.drawable.ep_src_9;
			int src_11 = R.drawable.src_11;
			int src_13 = R.drawable.src_13;
			int src_15 = R.drawable.src_15;
			int src_17 = R.drawable.src_17;
			int src_19 = R.drawable.src_19;
			int src_21 = R.drawable.src_21;

			int all_parts_o = R.drawable.all_parts_o;

			// Cell (1,1) with eleven images.
			setCardValues(1, 1, "complete-missing", new Integer[] {
					ap_14, ap_2, ap_5, 
					ap_8, ap_11, ap_17, 
					ap_20, ap_29, ap_26, 
					ap_32, ap_35}, defaultValue, all_parts_o);

			int relations_o = R.drawable.relations_o;

			// Cell (1,2) with eleven images.
			setCardValues(1, 2, "relations", new Integer[] {
					rl_2, 
					rl_4, 
					rl_6, 
					rl_14,
					rl_16, 
					rl_18, 
					rl_20, 
					rl_24, 
					rl_26, 
					rl_28, 
					rl_30
			}, defaultValue, relations_o);

			int extraction_o = R.drawable.extraction_o;

			// Cell (1,3) with ten images.
			setCardValues(1, 3, "sources", new Integer[] {
					src_7, src_1, src_5, ep_src_9, src_11, 
					src_13, src_15, src_17, src_19, src_21
			
			}, defaultValue, extraction_o);


			int opposites_o = R.drawable.opposites_o;

			// Cell (2,2).
			setCardValues(2, 2, "opposite", new Integer[] {
					opp_1, 
					opp_3, 
					opp_5, 
					opp_7, 
					opp_9, 
					opp_11,
					opp_13,
					opp_15, 
					opp_17}, defaultValue, opposites_o);

			// Cell (1,6) is stored through setCardFull below with a sound that startLevel plays
			// when the cell opens.
			int sides_o = R.drawable.sides_o;

			// This level also carries a horn sound
			setCardFull(1, 6, "cars", new Integer[] {
					car_2,  car_4,  car_6,  car_8,  car_10,
					car_12, car_14, car_16, car_18, car_20, car_22, car_24, car_26}, defaultValue, sides_o, R.raw.car_honk_01);

			int body_parts_o = R.drawable.body_parts_o;

			// Cell (1,7).
			setCardValues(1, 7, "body", new Integer[] {gr_1, gr_3, gr_5, gr_7, gr_9, gr_11, gr_13, gr_15, gr_17}, defaultValue, body_parts_o);

			int emotions_o = R.drawable.emotions_o;

			// Cell (1,8) with twelve images.
			setCardValues(1, 8, "baloons", new Integer[] {emn_1,
					emn_3,
					emn_5,
					emn_7,
					emn_9,
					emn_11,
					emn_13,
					emn_15,
					emn_17,
					emn_19,
					emn_21,
					emn_23}, defaultValue, emotions_o);

			int mushroom_o = R.drawable.mushroom_o;

			// Cell (1,9) with 15 images.
			setCardValues(1, 9, "hat-texture", new Integer[] {ht_5,
					ht_1,
					ht_3,
					ht_7,
					ht_9,
					ht_11,
					ht_13,
					ht_15,
					ht_17,
					ht_19,
					ht_21,
					ht_23,
					ht_25,
					ht_27,
					ht_29}, defaultValue, mushroom_o);

			int flowers_o = R.drawable.flowers_o;

			// Cell (1,10) with 13 images.
			setCardValues(1, 10, "rose-colring", new Integer[] {rs_16, rs_2,  rs_4,  rs_6,  rs_8,  rs_10, rs_12,
					rs_14, rs_18, rs_20, rs_22, rs_24, rs_26}, defaultValue, flowers_o);


			int spatial_o = R.drawable.spatial_o;

			// Cell (2,4).
			setCardValues(2, 4, "spatial", new Integer[] {
					ep_sp_2,
					ep_sp_4,
					ep_sp_6, 
					ep_sp_8, 
					ep_sp_10, 
					ep_sp_12,
					ep_sp_14,
					sp_16, 
					sp_18}, defaultValue, spatial_o);

			int mix_colors_o = R.drawable.mix_colors_o;
			// Cell (2,8).
			setCardValues(2, 8, "color-mix", new Integer[] {
					mix_7, 
					mix_3, 
					mix_1, 
					mix_5, 
					mix_9, 
					mix_11,
					mix_13,
					mix_15, 
					mix_17}, defaultValue, mix_colors_o);

			int directions_o = R.drawable.directions_o;

			// Cell (2,10).
			setCardValues(2, 10, "directions", new Integer[] {lt3_dr16, 
					ep_lt3_dr2,
					lt3_dr4, 
					ep_lt3_dr6, 
					lt3_dr8, 
					ep_lt3_dr10,
					lt3_dr12,
					ep_lt3_dr14, 
					ep_lt3_dr18}, defaultValue, directions_o);

		} 

	}

	// Only reserves space when the banner is enabled
	public int getTileCount() {
		if (ConfigManager.isBannerEnabled(this)) {
			// 15% of screen height, e.g. 192 px on a 1280 px screen.
			return getTopMarginPx();
		} else {
			return 0;
		}
	}

	// Registers the cards, their sounds and the game boards of the current section.
	public void populateCards() {
        // Fresh maps each call, so registrations from an earlier call are dropped. allocateGrids
        // must already have run, because the setCardValues calls below write into the tables it
        // creates.
        cardIdByPosition = new HashMap <Integer, Integer>();
        imageToSoundMap = new HashMap <Integer, Integer>();
	    
		// Each helper below ends in mapCardPosition, and most also register answers or result ids.
		// Direction matters: mapCardPosition, bindCard, dealCard, animateSequence and
		// placeSingleCard map their first argument to the second, while animateReveal, dealCardAt,
		// dealPair, mapCardTo and dealSingleCard map the second to the first.
		if (LevelScreen.currentSection == ProgressStore.TSectionType.BASIC_SKILLS) {	

			// ros_1 → ros_2 and so on: the grid shows ros_2 for stack image ros_1, with no answer
			// registered.
			mapCardPosition(R.drawable.ros_1, R.drawable.ros_2);
			mapCardPosition(R.drawable.ros_3, R.drawable.ros_4);
			mapCardPosition(R.drawable.ros_5, R.drawable.ros_6);
			mapCardPosition(R.drawable.ros_7, R.drawable.ros_8);
			mapCardPosition(R.drawable.ros_9, R.drawable.ros_10);
			mapCardPosition(R.drawable.ros_11, R.drawable.ros_12);
			
			mapCardPosition(R.drawable.ros_13, R.drawable.ros_14);
			mapCardPosition(R.drawable.ros_15, R.drawable.ros_16);
			mapCardPosition(R.drawable.ros_17, R.drawable.ros_18);
			mapCardPosition(R.drawable.ros_19, R.drawable.ros_20);
			mapCardPosition(R.drawable.ros_21, R.drawable.ros_22);
			mapCardPosition(R.drawable.ros_23, R.drawable.ros_24);

			mapCardPosition(R.drawable.prt_1, R.drawable.prt_2);
			mapCardPosition(R.drawable.prt_3, R.drawable.prt_4);
			mapCardPosition(R.drawable.prt_7, R.drawable.prt_8);
			mapCardPosition(R.drawable.prt_9, R.drawable.prt_10);
			mapCardPosition(R.drawable.prt_11, R.drawable.prt_12);
			// Same pairing as its neighbours, but also registers gunshot_03 as prt_13's answer
			// with a 300 ms delay.
			dealCard(R.drawable.prt_13, R.drawable.prt_14, R.raw.gunshot_03);
			mapCardPosition(R.drawable.prt_15, R.drawable.prt_16);
			mapCardPosition(R.drawable.prt_17, R.drawable.prt_18);

			mapCardPosition(R.drawable.prt_19, R.drawable.prt_20);
			mapCardPosition(R.drawable.prt_21, R.drawable.prt_22);
			mapCardPosition(R.drawable.prt_23, R.drawable.prt_24);
			mapCardPosition(R.drawable.prt_25, R.drawable.prt_26);
			mapCardPosition(R.drawable.prt_27, R.drawable.prt_28);
			mapCardPosition(R.drawable.prt_29, R.drawable.prt_30);

			
			// Maps pr_2 → pr_1 and registers the farmer sound under pr_2, the id the professionals
			// cell offers.
			dealCardAt(R.drawable.pr_1, R.drawable.pr_2, R.raw.farmer);
			dealCardAt(R.drawable.pr_3, R.drawable.pr_4, R.raw.doctor);
			dealCardAt(R.drawable.pr_5, R.drawable.pr_6, R.raw.fireman);
			dealCardAt(R.drawable.pr_7, R.drawable.pr_8, R.raw.teacher);
			dealCardAt(R.drawable.pr_9, R.drawable.pr_10, R.raw.postman);

			dealCardAt(R.drawable.pr_11, R.drawable.pr_12, R.raw.engineer);
			dealCardAt(R.drawable.pr_13, R.drawable.pr_14, R.raw.worker);
			// Same direction as dealCardAt but with two sounds for pr_16, a voice and a drum.
			animateSequenceSwapped(R.drawable.pr_15, R.drawable.pr_16, new Integer[]{R.raw.singer, R.raw.snare_drum_rimshot_cymbal_04});
			dealCardAt(R.drawable.pr_17, R.drawable.pr_18, R.raw.nurse);
			
			// All four pg images map to the single grid image pg, so any of them matches it;
			// cardIdByPosition[pg] ends as ep_pg4, the last one registered.
			dealCard(R.drawable.ep_pg1, R.drawable.pg, R.raw.park_games);
			dealCard(R.drawable.pg2, R.drawable.pg, R.raw.park_games);
			dealCard(R.drawable.pg3, R.drawable.pg, R.raw.park_games);
			dealCard(R.drawable.ep_pg4, R.drawable.pg, R.raw.park_games);
			
			dealCard(R.drawable.sch1, R.drawable.sch, R.raw.stationery);
			dealCard(R.drawable.sch2, R.drawable.sch, R.raw.stationery);
			dealCard(R.drawable.sch4, R.drawable.sch, R.raw.stationery);

			dealCard(R.drawable.se1, R.drawable.se, R.raw.sea_animals);
			dealCard(R.drawable.se2, R.drawable.se, R.raw.sea_animals);
			dealCard(R.drawable.se3, R.drawable.se, R.raw.sea_animals);
			dealCard(R.drawable.se4, R.drawable.se, R.raw.sea_animals);
			
			// tr1 and tr4 carry two sounds each, tr2 and tr3 one.
			animateSequence(R.drawable.tr1, R.drawable.tr, new Integer[]{R.raw.transport, R.raw.car_honk_01});
			dealCard(R.drawable.tr2, R.drawable.tr, R.raw.transport);
			dealCard(R.drawable.tr3, R.drawable.tr, R.raw.transport);
			animateSequence(R.drawable.tr4, R.drawable.tr, new Integer[]{R.raw.transport, R.raw.air_horn});
			
			dealCard(R.drawable.wt1, R.drawable.wt, R.raw.work_tools);
			animateSequence(R.drawable.wt2, R.drawable.wt, new Integer[]{R.raw.work_tools, R.raw.hammering_02});
			dealCard(R.drawable.wt3, R.drawable.wt, R.raw.work_tools);
			dealCard(R.drawable.wt4, R.drawable.wt, R.raw.work_tools);
		
			dealCard(R.drawable.abc1, R.drawable.abc, R.raw.letters);
			dealCard(R.drawable.abc2, R.drawable.abc, R.raw.letters);
			dealCard(R.drawable.abc3, R.drawable.abc, R.raw.letters);
			dealCard(R.drawable.abc4, R.drawable.abc, R.raw.letters);
		
			dealCard(R.drawable.cl1, R.drawable.cl, R.raw.clothes);
			dealCard(R.drawable.cl2, R.drawable.cl, R.raw.clothes);
			dealCard(R.drawable.cl3, R.drawable.cl, R.raw.clothes);
			dealCard(R.drawable.cl4, R.drawable.cl, R.raw.clothes);
		
			dealCard(R.drawable.el1, R.drawable.el, R.raw.electrical_equipment);
			dealCard(R.drawable.el2, R.drawable.el, R.raw.electrical_equipment);
			dealCard(R.drawable.el3, R.drawable.el, R.raw.electrical_equipment);
			dealCard(R.drawable.el4, R.drawable.el, R.raw.electrical_equipment);
	
			// The same ff array object is handed to all four food registrations.
			Integer [] ff = new Integer[]{R.raw.food, R.raw.bite};
			int idx = R.drawable.fd1, groupId = R.drawable.fd;
			animateSequence(idx, groupId, ff);
			idx = R.drawable.fd2; animateSequence(idx, groupId, ff);
			idx = R.drawable.fd3; animateSequence(idx, groupId, ff);
			idx = R.drawable.fd4; animateSequence(idx, groupId, ff);
		
			// Each jn image gets wild_animals plus a different animal sound; ff is replaced by a
			// new array before each call.
			animateSequence(R.drawable.jn1, R.drawable.jn, new Integer[]{R.raw.wild_animals, R.raw.rhinoceros_sound});

			groupId = R.drawable.jn;
			ff = new Integer[]{R.raw.wild_animals, R.raw.elephant_sound}; idx = R.drawable.jn2;
			animateSequence(idx, groupId, ff);
			ff = new Integer[]{R.raw.wild_animals, R.raw.lion_sound}; idx = R.drawable.jn3;
			animateSequence(idx, groupId, ff);
			ff = new Integer[]{R.raw.wild_animals, R.raw.tiger_bengal_roar_03}; idx = R.drawable.jn4;
			animateSequence(idx, groupId, ff);
			
			dealCard(R.drawable.bl1, R.drawable.bl, R.raw.buildings);
			dealCard(R.drawable.bl2, R.drawable.bl, R.raw.buildings);
			dealCard(R.drawable.bl3, R.drawable.bl, R.raw.buildings);
			dealCard(R.drawable.bl4, R.drawable.bl, R.raw.buildings);

			dealCard(R.drawable.fr1, R.drawable.fr, R.raw.furniture);
			dealCard(R.drawable.fr2, R.drawable.fr, R.raw.furniture);
			dealCard(R.drawable.fr3, R.drawable.fr, R.raw.furniture);
			dealCard(R.drawable.fr4, R.drawable.fr, R.raw.furniture);

			dealCard(R.drawable.ic1, R.drawable.ic, R.raw.cakes);
			dealCard(R.drawable.ic2, R.drawable.ic, R.raw.cakes);
			dealCard(R.drawable.ic3, R.drawable.ic, R.raw.cakes);
			dealCard(R.drawable.ic4, R.drawable.ic, R.raw.cakes);
			
			dealCard(R.drawable.ins1, R.drawable.ins, R.raw.insects);
			dealCard(R.drawable.ins2, R.drawable.ins, R.raw.insects);
			dealCard(R.drawable.ins3, R.drawable.ins, R.raw.insects);
			dealCard(R.drawable.ins4, R.drawable.ins, R.raw.insects);
			
			dealCard(R.drawable.by1, R.drawable.by, R.raw.baby_products);
			dealCard(R.drawable.by2, R.drawable.by, R.raw.baby_products);
			dealCard(R.drawable.by3, R.drawable.by, R.raw.baby_products);
			dealCard(R.drawable.by4, R.drawable.by, R.raw.baby_products);
			
			dealCard(R.drawable.kt1, R.drawable.kt, R.raw.kitchen_tools);
			dealCard(R.drawable.kt2, R.drawable.kt, R.raw.kitchen_tools);
			dealCard(R.drawable.kt3, R.drawable.kt, R.raw.kitchen_tools);
			dealCard(R.drawable.kt4, R.drawable.kt, R.raw.kitchen_tools);
			
			dealCard(R.drawable.mu1, R.drawable.mu, R.raw.music_instrument);
			dealCard(R.drawable.mu2, R.drawable.mu, R.raw.music_instrument);
			animateSequence(R.drawable.mu3, R.drawable.mu, new Integer[]{R.raw.music_instrument, R.raw.squeeze_toy});

			dealCard(R.drawable.nm1, R.drawable.nm, R.raw.numbers);
			dealCard(R.drawable.nm2, R.drawable.nm, R.raw.numbers);
			dealCard(R.drawable.nm3, R.drawable.nm, R.raw.numbers);
			dealCard(R.drawable.nm4, R.drawable.nm, R.raw.numbers);
			
			// um_1 → um_2 up to um_27 → um_28 serve the texture cell's 14 images.
			mapCardPosition(R.drawable.um_1, R.drawable.um_2);
			mapCardPosition(R.drawable.um_3, R.drawable.um_4);
			mapCardPosition(R.drawable.um_5, R.drawable.um_6);
			mapCardPosition(R.drawable.um_7, R.drawable.um_8);
			mapCardPosition(R.drawable.um_9, R.drawable.um_10);
			
			mapCardPosition(R.drawable.um_11, R.drawable.um_12);
			mapCardPosition(R.drawable.um_13, R.drawable.um_14);
			mapCardPosition(R.drawable.um_15, R.drawable.um_16);
			mapCardPosition(R.drawable.um_17, R.drawable.um_18);
			mapCardPosition(R.drawable.um_19, R.drawable.um_20);

			mapCardPosition(R.drawable.um_21, R.drawable.um_22);
			mapCardPosition(R.drawable.um_23, R.drawable.um_24);
			mapCardPosition(R.drawable.um_25, R.drawable.um_26);
			mapCardPosition(R.drawable.um_27, R.drawable.um_28);

			// bab images map forward; bab_7 and bab_13 also carry a sound.
			mapCardPosition(R.drawable.bab_1, R.drawable.bab_2);
			mapCardPosition(R.drawable.bab_3, R.drawable.bab_4);
			mapCardPosition(R.drawable.bab_5, R.drawable.bab_6);
			dealCard(R.drawable.bab_7, R.drawable.bab_8, R.raw.dog_toy_squeaks);
			mapCardPosition(R.drawable.bab_9, R.drawable.bab_10);

			dealCard(R.drawable.bab_13, R.drawable.bab_14, R.raw.khorkheshe);
			mapCardPosition(R.drawable.bab_15, R.drawable.bab_16);
			mapCardPosition(R.drawable.bab_17, R.drawable.bab_18);
			mapCardPosition(R.drawable.bab_19, R.drawable.bab_20);
			mapCardPosition(R.drawable.bab_21, R.drawable.bab_22);
			mapCardPosition(R.drawable.bab_23, R.drawable.bab_24);
			mapCardPosition(R.drawable.bab_25, R.drawable.bab_26);
			mapCardPosition(R.drawable.bab_27, R.drawable.bab_28);
			mapCardPosition(R.drawable.bab_29, R.drawable.bab_30);
			mapCardPosition(R.drawable.bab_31, R.drawable.bab_32);

			// animateReveal maps lt2_tl2 → lt2_tl1, the reverse of mapCardPosition's order.
			animateReveal(R.drawable.lt2_tl1, R.drawable.lt2_tl2);
			animateReveal(R.drawable.lt2_tl3, R.drawable.lt2_tl4);
			animateReveal(R.drawable.lt2_tl5, R.drawable.lt2_tl6);
			dealCardAt(R.drawable.lt2_tl7, R.drawable.lt2_tl8, R.raw.hammering_02);
			animateReveal(R.drawable.lt2_tl9, R.drawable.lt2_tl10);

			animateReveal(R.drawable.lt2_tl11, R.drawable.lt2_tl12);
			animateReveal(R.drawable.lt2_tl13, R.drawable.lt2_tl14);
			animateReveal(R.drawable.lt2_tl15, R.drawable.lt2_tl16);
			animateReveal(R.drawable.lt2_tl17, R.drawable.lt2_tl18);
			
			// Stack image ep_cc2 shows ep_cc1 and gets two sounds, red then triangle, with delay
			// 0.
			dealPair(R.drawable.ep_cc1, R.drawable.ep_cc2, R.raw.red, 	R.raw.triangle, 0L);
			dealPair(R.drawable.ep_cc3, R.drawable.ep_cc4, R.raw.blue, 	R.raw.triangle, 0L);
			dealPair(R.drawable.ep_cc5, R.drawable.ep_cc6, R.raw.green,	R.raw.triangle, 0L);
			dealPair(R.drawable.ep_cc7, R.drawable.ep_cc8, R.raw.red,	R.raw.circle, 0L);
			dealPair(R.drawable.ep_cc9, R.drawable.ep_cc10, R.raw.blue, R.raw.circle, 0L);
			dealPair(R.drawable.ep_cc11, R.drawable.ep_cc12, R.raw.green, R.raw.circle, 0L);
			dealPair(R.drawable.ep_cc13, R.drawable.ep_cc14, R.raw.red, R.raw.square, 0L);
			dealPair(R.drawable.ep_cc15, R.drawable.ep_cc16, R.raw.blue, R.raw.square, 0L);
			dealPair(R.drawable.ep_cc17, R.drawable.ep_cc18, R.raw.green, R.raw.square, 0L);

			// fr_4 shows fr_3 with the pear sound, and so on.
			dealCardAt(R.drawable.fr_3, R.drawable.fr_4, R.raw.pear);
			dealCardAt(R.drawable.fr_5, R.drawable.fr_6, R.raw.fr_orange);
			dealCardAt(R.drawable.fr_7, R.drawable.fr_8, R.raw.pineapple);
			dealCardAt(R.drawable.fr_9, R.drawable.fr_10, R.raw.peach);
			dealCardAt(R.drawable.fr_11, R.drawable.fr_12, R.raw.watermelon);
			dealCardAt(R.drawable.fr_13, R.drawable.fr_14, R.raw.banana);
			dealCardAt(R.drawable.fr_15, R.drawable.fr_16, R.raw.kiwi);
			dealCardAt(R.drawable.fr_17, R.drawable.fr_18, R.raw.strawberry);
			dealCardAt(R.drawable.fr_19, R.drawable.fr_20, R.raw.pomegranate);

			// These three fruit pairs map back without any sound.
			animateReveal(R.drawable.fr_21, R.drawable.fr_22);
			animateReveal(R.drawable.fr_23, R.drawable.fr_24);
			animateReveal(R.drawable.fr_25, R.drawable.fr_26);
			dealCardAt(R.drawable.fr_27, R.drawable.fr_28, R.raw.melon);
			
			// Maps bms_10 to itself, so grid and stack show the same image; only the sound tells
			// big, medium and small apart.
			dealCard(R.drawable.bms_10, R.drawable.bms_10, R.raw.big);
			dealCard(R.drawable.bms_11, R.drawable.bms_11, R.raw.medium);
			dealCard(R.drawable.bms_12, R.drawable.bms_12, R.raw.small);

			dealCard(R.drawable.bms_13, R.drawable.bms_13, R.raw.big);
			dealCard(R.drawable.bms_14, R.drawable.bms_14, R.raw.medium);
			dealCard(R.drawable.bms_15, R.drawable.bms_15, R.raw.small);

			dealCard(R.drawable.bms_16, R.drawable.bms_16, R.raw.big);
			dealCard(R.drawable.bms_17, R.drawable.bms_17, R.raw.medium);
			dealCard(R.drawable.bms_18, R.drawable.bms_18, R.raw.small);

			// kt_1 maps to kt_2 with a sound; the rest map forward silently.
			dealCard(R.drawable.kt_1, R.drawable.kt_2, R.raw.large_metal_pan);
			mapCardPosition(R.drawable.kt_3, R.drawable.kt_4);
			mapCardPosition(R.drawable.kt_5, R.drawable.kt_6);
			mapCardPosition(R.drawable.kt_7, R.drawable.kt_8);
			mapCardPosition(R.drawable.kt_9, R.drawable.kt_10);
			mapCardPosition(R.drawable.kt_11, R.drawable.kt_12);
			mapCardPosition(R.drawable.kt_13, R.drawable.kt_14);
			mapCardPosition(R.drawable.kt_15, R.drawable.kt_16);
			mapCardPosition(R.drawable.kt_19, R.drawable.kt_20);
			mapCardPosition(R.drawable.kt_21, R.drawable.kt_22);
			mapCardPosition(R.drawable.kt_23, R.drawable.kt_24);
			mapCardPosition(R.drawable.kt_25, R.drawable.kt_26);

			// The grid shows body_1 for stack image body_2, body_3 is its result id, and the
			// answer list is empty.
			placeSingleCard(R.drawable.body_2, R.drawable.body_1, R.drawable.body_3, 0);
			placeSingleCard(R.drawable.body_5, R.drawable.body_4, R.drawable.body_6, 0);
			placeSingleCard(R.drawable.body_8, R.drawable.body_7, R.drawable.body_9, 0);
			placeSingleCard(R.drawable.body_11, R.drawable.body_10, R.drawable.body_12, 0);

			placeSingleCard(R.drawable.body_14, R.drawable.body_13, R.drawable.body_15, 0);
			placeSingleCard(R.drawable.body_17, R.drawable.body_16, R.drawable.body_18, 0);
			placeSingleCard(R.drawable.body_20, R.drawable.body_19, R.drawable.body_21, 0);
			placeSingleCard(R.drawable.body_23, R.drawable.body_22, R.drawable.body_24, 0);
			placeSingleCard(R.drawable.body_26, R.drawable.body_25, R.drawable.body_27, 0);
			// Cell (1,1) takes the nine stack ids just registered; these populateCards writes go
			// into the tables allocateGrids created.
			setCardValues(1, 1, "body_1", new Integer[]{R.drawable.body_2, R.drawable.body_5, R.drawable.body_8, R.drawable.body_11, R.drawable.body_14, R.drawable.body_17, R.drawable.body_20, R.drawable.body_23, R.drawable.body_26}, 0, R.drawable.body_1_o);

			placeSingleCard(R.drawable.oiu_2, R.drawable.oiu_1, R.drawable.oiu_3, 0);
			placeSingleCard(R.drawable.oiu_5, R.drawable.oiu_4, R.drawable.oiu_6, 0);
			placeSingleCard(R.drawable.oiu_8, R.drawable.oiu_7, R.drawable.oiu_9, 0);
			placeSingleCard(R.drawable.oiu_11, R.drawable.oiu_10, R.drawable.oiu_12, 0);

			placeSingleCard(R.drawable.oiu_14, R.drawable.oiu_13, R.drawable.oiu_15, 0);
			placeSingleCard(R.drawable.oiu_17, R.drawable.oiu_16, R.drawable.oiu_18, 0);
			placeSingleCard(R.drawable.oiu_20, R.drawable.oiu_19, R.drawable.oiu_21, 0);
			placeSingleCard(R.drawable.oiu_23, R.drawable.oiu_22, R.drawable.oiu_24, 0);
			placeSingleCard(R.drawable.oiu_26, R.drawable.oiu_25, R.drawable.oiu_27, 0);
			// Cell (2,2), with the oiu stack ids registered above.
			setCardValues(2, 2, "oiu_2", new Integer[]{R.drawable.oiu_2, R.drawable.oiu_5, R.drawable.oiu_8, R.drawable.oiu_11, R.drawable.oiu_14, R.drawable.oiu_17, R.drawable.oiu_20, R.drawable.oiu_23, R.drawable.oiu_26}, 0, R.drawable.body_2_o);
		
			// Stack image fml1_2 shows fml1_1, with no sound.
			dealCard(R.drawable.fml1_2, R.drawable.fml1_1, 0);
			dealCard(R.drawable.fml1_4, R.drawable.fml1_3, 0);
			dealCard(R.drawable.fml1_6, R.drawable.fml1_5, 0);
			dealCard(R.drawable.fml1_8, R.drawable.fml1_7, 0);
			dealCard(R.drawable.fml1_10, R.drawable.fml1_9, 0);
			dealCard(R.drawable.fml1_12, R.drawable.fml1_11, 0);
			dealCard(R.drawable.fml1_14, R.drawable.fml1_13, 0);
			dealCard(R.drawable.fml1_16, R.drawable.fml1_15, 0);
			dealCard(R.drawable.fml1_18, R.drawable.fml1_17, 0);
			// Cell (1,2).
			setCardValues(1, 2, "collections", new Integer[]{R.drawable.fml1_2, R.drawable.fml1_4, R.drawable.fml1_6, R.drawable.fml1_8, R.drawable.fml1_10, R.drawable.fml1_12, R.drawable.fml1_14, R.drawable.fml1_16, R.drawable.fml1_18}, 0, R.drawable.collections_o);

			// Stack image col_2 shows col_1, with no sound.
			dealCard(R.drawable.col_2, R.drawable.col_1, 0);
			dealCard(R.drawable.col_4, R.drawable.col_3, 0);
			dealCard(R.drawable.col_6, R.drawable.col_5, 0);
			dealCard(R.drawable.col_8, R.drawable.col_7, 0);
			dealCard(R.drawable.col_10, R.drawable.col_9, 0);
			dealCard(R.drawable.col_12, R.drawable.col_11, 0);
			dealCard(R.drawable.col_14, R.drawable.col_13, 0);
			dealCard(R.drawable.col_16, R.drawable.col_15, 0);
			dealCard(R.drawable.col_18, R.drawable.col_17, 0);
			// Cell (2,4).
			setCardValues(2, 4, "colors_2", new Integer[]{R.drawable.col_2, R.drawable.col_4, R.drawable.col_6, R.drawable.col_8, R.drawable.col_10, R.drawable.col_12, R.drawable.col_14, R.drawable.col_16, R.drawable.col_18}, 0, R.drawable.colors_2_o);

			// Stack image men_2 shows men_1 with the one sound, up to men_18 with nine.
			dealCard(R.drawable.men_2, R.drawable.men_1, R.raw.one);
			dealCard(R.drawable.men_4, R.drawable.men_3, R.raw.two);
			dealCard(R.drawable.men_6, R.drawable.men_5, R.raw.three);
			dealCard(R.drawable.men_8, R.drawable.men_7, R.raw.four);
			dealCard(R.drawable.men_10, R.drawable.men_9, R.raw.five);
			dealCard(R.drawable.men_12, R.drawable.men_11, R.raw.six);
			dealCard(R.drawable.men_14, R.drawable.men_13, R.raw.seven);
			dealCard(R.drawable.men_16, R.drawable.men_15, R.raw.eight);
			dealCard(R.drawable.men_18, R.drawable.men_17, R.raw.nine);
			// Cell (1,7).
			setCardValues(1, 7, "funny_numbers", new Integer[]{R.drawable.men_2, R.drawable.men_4, R.drawable.men_6, R.drawable.men_8, R.drawable.men_10, R.drawable.men_12, R.drawable.men_14, R.drawable.men_16, R.drawable.men_18}, 0, R.drawable.funny_numbers_o);

			// Stack image mus_2 shows mus_1 with mus_3 as its result id.
			placeSingleCard(R.drawable.mus_2, R.drawable.mus_1, R.drawable.mus_3, 0);
			placeSingleCard(R.drawable.mus_5, R.drawable.mus_4, R.drawable.mus_6, 0);
			placeSingleCard(R.drawable.mus_8, R.drawable.mus_7, R.drawable.mus_9, 0);
			placeSingleCard(R.drawable.mus_11, R.drawable.mus_10, R.drawable.mus_12, 0);

			placeSingleCard(R.drawable.mus_14, R.drawable.mus_13, R.drawable.mus_15, 0);
			placeSingleCard(R.drawable.mus_17, R.drawable.mus_16, R.drawable.mus_18, 0);
			placeSingleCard(R.drawable.mus_20, R.drawable.mus_19, R.drawable.mus_21, 0);
			placeSingleCard(R.drawable.mus_23, R.drawable.mus_22, R.drawable.mus_24, 0);
			placeSingleCard(R.drawable.mus_26, R.drawable.mus_25, R.drawable.mus_27, 0);
			// Cell (2,6).
			setCardValues(2, 6, "cut_music", new Integer[]{R.drawable.mus_2, R.drawable.mus_5, R.drawable.mus_8, R.drawable.mus_11, R.drawable.mus_14, R.drawable.mus_17, R.drawable.mus_20, R.drawable.mus_23, R.drawable.mus_26}, 0, R.drawable.cutted_music_tools_o);

			// Stack image csh_2 shows csh_1 with csh_3 as its result id.
			placeSingleCard(R.drawable.csh_2, R.drawable.csh_1, R.drawable.csh_3, 0);
			placeSingleCard(R.drawable.csh_5, R.drawable.csh_4, R.drawable.csh_6, 0);
			placeSingleCard(R.drawable.csh_8, R.drawable.csh_7, R.drawable.csh_9, 0);
			placeSingleCard(R.drawable.csh_11, R.drawable.csh_10, R.drawable.csh_12, 0);

			placeSingleCard(R.drawable.csh_14, R.drawable.csh_13, R.drawable.csh_15, 0);
			placeSingleCard(R.drawable.csh_17, R.drawable.csh_16, R.drawable.csh_18, 0);
			placeSingleCard(R.drawable.csh_20, R.drawable.csh_19, R.drawable.csh_21, 0);
			placeSingleCard(R.drawable.csh_23, R.drawable.csh_22, R.drawable.csh_24, 0);
			placeSingleCard(R.drawable.csh_26, R.drawable.csh_25, R.drawable.csh_27, 0);
			// Cell (2,7).
			setCardValues(2, 7, "cut_shapes", new Integer[]{R.drawable.csh_2, R.drawable.csh_5, R.drawable.csh_8, R.drawable.csh_11, R.drawable.csh_14, R.drawable.csh_17, R.drawable.csh_20, R.drawable.csh_23, R.drawable.csh_26}, 0, R.drawable.cutted_shapes_o);

			// Here the first number is the stack image: leg_1 shows leg_2 with leg_3 as its result
			// id.
			placeSingleCard(R.drawable.leg_1, R.drawable.leg_2, R.drawable.leg_3, 0);
			placeSingleCard(R.drawable.leg_4, R.drawable.leg_5, R.drawable.leg_6, 0);
			placeSingleCard(R.drawable.leg_7, R.drawable.leg_8, R.drawable.leg_9, 0);
			placeSingleCard(R.drawable.leg_10, R.drawable.leg_11, R.drawable.leg_12, 0);

			placeSingleCard(R.drawable.leg_13, R.drawable.leg_14, R.drawable.leg_15, 0);
			placeSingleCard(R.drawable.leg_16, R.drawable.leg_17, R.drawable.leg_18, 0);
			placeSingleCard(R.drawable.leg_19, R.drawable.leg_20, R.drawable.leg_21, 0);
			placeSingleCard(R.drawable.leg_22, R.drawable.leg_23, R.drawable.leg_24, 0);
			placeSingleCard(R.drawable.leg_25, R.drawable.leg_26, R.drawable.leg_27, 0);
			// Cell (2,8).
			setCardValues(2, 8, "legs", new Integer[]{R.drawable.leg_1, R.drawable.leg_4, R.drawable.leg_7, R.drawable.leg_10, R.drawable.leg_13, R.drawable.leg_16, R.drawable.leg_19, R.drawable.leg_22, R.drawable.leg_25}, 0, R.drawable.legs_o);

			// Stack image shp_2 shows shp_1 with shp_3 as its result id.
			placeSingleCard(R.drawable.shp_2, R.drawable.shp_1, R.drawable.shp_3, 0);
			placeSingleCard(R.drawable.shp_5, R.drawable.shp_4, R.drawable.shp_6, 0);
			placeSingleCard(R.drawable.shp_8, R.drawable.shp_7, R.drawable.shp_9, 0);
			placeSingleCard(R.drawable.shp_11, R.drawable.shp_10, R.drawable.shp_12, 0);

			placeSingleCard(R.drawable.shp_14, R.drawable.shp_13, R.drawable.shp_15, 0);
			placeSingleCard(R.drawable.shp_17, R.drawable.shp_16, R.drawable.shp_18, 0);
			placeSingleCard(R.drawable.shp_20, R.drawable.shp_19, R.drawable.shp_21, 0);
			placeSingleCard(R.drawable.shp_23, R.drawable.shp_22, R.drawable.shp_24, 0);
			placeSingleCard(R.drawable.shp_26, R.drawable.shp_25, R.drawable.shp_27, 0);
			// Cell (2,9).
			setCardValues(2, 9, "shapes_completion", new Integer[]{R.drawable.shp_2, R.drawable.shp_5, R.drawable.shp_8, R.drawable.shp_11, R.drawable.shp_14, R.drawable.shp_17, R.drawable.shp_20, R.drawable.shp_23, R.drawable.shp_26}, 0, R.drawable.shapes_o);

			// Stack image clo_2 shows clo_1, with no sound.
			dealCard(R.drawable.clo_2, R.drawable.clo_1, 0);
			dealCard(R.drawable.clo_4, R.drawable.clo_3, 0);
			dealCard(R.drawable.clo_6, R.drawable.clo_5, 0);
			dealCard(R.drawable.clo_8, R.drawable.clo_7, 0);
			dealCard(R.drawable.clo_10, R.drawable.clo_9, 0);
			dealCard(R.drawable.clo_12, R.drawable.clo_11, 0);
			dealCard(R.drawable.clo_14, R.drawable.clo_13, 0);
			dealCard(R.drawable.clo_16, R.drawable.clo_15, 0);
			dealCard(R.drawable.clo_18, R.drawable.clo_17, 0);
			// Cell (2,10).
			setCardValues(2, 10, "colors_owl", new Integer[]{R.drawable.clo_2, R.drawable.clo_4, R.drawable.clo_6, R.drawable.clo_8, R.drawable.clo_10, R.drawable.clo_12, R.drawable.clo_14, R.drawable.clo_16, R.drawable.clo_18}, 0, R.drawable.owl_colors_o);

			// Stack image clko_2 shows clko_1, with no sound.
			dealCard(R.drawable.clko_2, R.drawable.clko_1, 0);
			dealCard(R.drawable.clko_4, R.drawable.clko_3, 0);
			dealCard(R.drawable.clko_6, R.drawable.clko_5, 0);
			dealCard(R.drawable.clko_8, R.drawable.clko_7, 0);
			dealCard(R.drawable.clko_10, R.drawable.clko_9, 0);
			dealCard(R.drawable.clko_12, R.drawable.clko_11, 0);
			dealCard(R.drawable.clko_14, R.drawable.clko_13, 0);
			dealCard(R.drawable.clko_16, R.drawable.clko_15, 0);
			dealCard(R.drawable.clko_18, R.drawable.clko_17, 0);
			// correctAnswer 1 for cell (2,11); cell (2,12) below gets 2, and every other cell in
			// this section gets 0.
			setCardValues(2, 11, "shoes_color", new Integer[]{R.drawable.clko_2, R.drawable.clko_4, R.drawable.clko_6, R.drawable.clko_8, R.drawable.clko_10, R.drawable.clko_12, R.drawable.clko_14, R.drawable.clko_16, R.drawable.clko_18}, 1, R.drawable.shoes_colors_o);

			// Stack image bty_2 shows bty_1, with no sound.
			dealCard(R.drawable.bty_2, R.drawable.bty_1, 0);
			dealCard(R.drawable.bty_4, R.drawable.bty_3, 0);
			dealCard(R.drawable.bty_6, R.drawable.bty_5, 0);
			dealCard(R.drawable.bty_8, R.drawable.bty_7, 0);
			dealCard(R.drawable.bty_10, R.drawable.bty_9, 0);
			dealCard(R.drawable.bty_12, R.drawable.bty_11, 0);
			dealCard(R.drawable.bty_14, R.drawable.bty_13, 0);
			dealCard(R.drawable.bty_16, R.drawable.bty_15, 0);
			dealCard(R.drawable.bty_18, R.drawable.bty_17, 0);
			// Cell (2,12) with correctAnswer 2.
			setCardValues(2, 12, "top_to_bottom_view", new Integer[]{R.drawable.bty_2, R.drawable.bty_4, R.drawable.bty_6, R.drawable.bty_8, R.drawable.bty_10, R.drawable.bty_12, R.drawable.bty_14, R.drawable.bty_16, R.drawable.bty_18}, 2, R.drawable.bty_icon_o);
		}
		
		if (LevelScreen.currentSection == ProgressStore.TSectionType.ANIMALS_WORLD) {

			// nmn_2 shows nmn_1 with the horse sound; the nmn_15 pair is registered last but
			// follows the same rule, nmn_16 → nmn_15.
			dealCardAt(R.drawable.nmn_1, R.drawable.nmn_2, R.raw.horse);
			dealCardAt(R.drawable.nmn_3, R.drawable.nmn_4, R.raw.goat);
			dealCardAt(R.drawable.nmn_5, R.drawable.nmn_6, R.raw.snake);
			dealCardAt(R.drawable.nmn_7, R.drawable.nmn_8, R.raw.tiger);
			dealCardAt(R.drawable.nmn_9, R.drawable.nmn_10, R.raw.mouse);
			dealCardAt(R.drawable.nmn_11, R.drawable.nmn_12, R.raw.monkey);
			dealCardAt(R.drawable.nmn_13, R.drawable.nmn_14, R.raw.cow);

			dealCardAt(R.drawable.nmn_17, R.drawable.nmn_18, R.raw.rabbit);
			dealCardAt(R.drawable.nmn_19, R.drawable.nmn_20, R.raw.pig);
			dealCardAt(R.drawable.nmn_15, R.drawable.nmn_16, R.raw.dog);
			
			// bindCard pairs amm_1 → amm_2 and sets amm_3 as amm_1's result id, with no answer
			// sound.
			bindCard(R.drawable.amm_1, R.drawable.amm_2, R.drawable.amm_3);
			bindCard(R.drawable.amm_4, R.drawable.amm_5, R.drawable.amm_6);
			bindCard(R.drawable.amm_7, R.drawable.amm_8, R.drawable.amm_9);
			bindCard(R.drawable.amm_10, R.drawable.amm_11, R.drawable.amm_12);
			bindCard(R.drawable.amm_13, R.drawable.amm_14, R.drawable.amm_15);
			bindCard(R.drawable.amm_16, R.drawable.amm_17, R.drawable.amm_18);
			bindCard(R.drawable.amm_19, R.drawable.amm_20, R.drawable.amm_21);
			bindCard(R.drawable.amm_22, R.drawable.amm_23, R.drawable.amm_24);
			bindCard(R.drawable.amm_25, R.drawable.amm_26, R.drawable.amm_27);
			bindCard(R.drawable.amm_28, R.drawable.amm_29, R.drawable.amm_30);
			bindCard(R.drawable.amm_31, R.drawable.amm_32, R.drawable.amm_33);
			bindCard(R.drawable.amm_34, R.drawable.amm_35, R.drawable.amm_36);

			// fnk images map forward silently.
			mapCardPosition(R.drawable.fnk_1, R.drawable.fnk_2);
			mapCardPosition(R.drawable.fnk_3, R.drawable.fnk_4);
			mapCardPosition(R.drawable.fnk_5, R.drawable.fnk_6);
			mapCardPosition(R.drawable.fnk_7, R.drawable.fnk_8);
			mapCardPosition(R.drawable.fnk_9, R.drawable.fnk_10);
			mapCardPosition(R.drawable.fnk_11, R.drawable.fnk_12);

			mapCardPosition(R.drawable.fnk_13, R.drawable.fnk_14);
			mapCardPosition(R.drawable.fnk_15, R.drawable.fnk_16);
			mapCardPosition(R.drawable.fnk_17, R.drawable.fnk_18);
			mapCardPosition(R.drawable.fnk_19, R.drawable.fnk_20);
			mapCardPosition(R.drawable.fnk_21, R.drawable.fnk_22);
			mapCardPosition(R.drawable.fnk_23, R.drawable.fnk_24);

			// Each bird maps forward with its own sound.
			dealCard(R.drawable.br_1, R.drawable.br_2, R.raw.chicken_cackle03);
			dealCard(R.drawable.br_3, R.drawable.br_4, R.raw.tucan_sound);
			dealCard(R.drawable.br_5, R.drawable.br_6, R.raw.owl_screech_06);
			dealCard(R.drawable.br_7, R.drawable.br_8, R.raw.chick_sound);
			// br_9, br_17, br_21 and br_25 get a mapping with no sound and, like br_19, are not
			// among the birds cell's nine images.
			mapCardPosition(R.drawable.br_9, R.drawable.br_10);
			dealCard(R.drawable.br_11, R.drawable.br_12, R.raw.penguin_sound);
			dealCard(R.drawable.br_13, R.drawable.br_14, R.raw.ostrich_sound);

			dealCard(R.drawable.br_15, R.drawable.br_16, R.raw.tropical_bird11);
			mapCardPosition(R.drawable.br_17, R.drawable.br_18);
			dealCard(R.drawable.br_19, R.drawable.br_20, R.raw.tropical_bird11);
			mapCardPosition(R.drawable.br_21, R.drawable.br_22);
			dealCard(R.drawable.br_23, R.drawable.br_24, R.raw.rooster_crow_04);
			mapCardPosition(R.drawable.br_25, R.drawable.br_26);
			dealCard(R.drawable.br_27, R.drawable.br_28, R.raw.simple_bird_sound);
		
			// anf_2 shows anf_1 and so on, all without sound.
			animateReveal(R.drawable.anf_1, R.drawable.anf_2);
			animateReveal(R.drawable.anf_3, R.drawable.anf_4);
			animateReveal(R.drawable.anf_5, R.drawable.anf_6);
			animateReveal(R.drawable.anf_7, R.drawable.anf_8);

			animateReveal(R.drawable.anf_9, R.drawable.anf_10);
			animateReveal(R.drawable.anf_11, R.drawable.anf_12);
			animateReveal(R.drawable.anf_13, R.drawable.anf_14);
			animateReveal(R.drawable.anf_15, R.drawable.anf_16);

			animateReveal(R.drawable.anf_21, R.drawable.anf_22);
			animateReveal(R.drawable.anf_23, R.drawable.anf_24);
			animateReveal(R.drawable.anf_25, R.drawable.anf_26);
			animateReveal(R.drawable.anf_27, R.drawable.anf_28);

			// ep_anm1 to ep_anm5 map forward silently; the next six carry animal sounds.
			mapCardPosition(R.drawable.ep_anm1, R.drawable.ep_anm2);
			mapCardPosition(R.drawable.ep_anm3, R.drawable.ep_anm4);
			mapCardPosition(R.drawable.ep_anm5, R.drawable.ep_anm6);

			dealCard(R.drawable.ep_anm7, R.drawable.ep_anm8, R.raw.rooster_crow_04);
			dealCard(R.drawable.ep_anm9, R.drawable.ep_anm10, R.raw.frog_sound);
			dealCard(R.drawable.ep_anm11, R.drawable.ep_anm12, R.raw.tropical_bird11);
			dealCard(R.drawable.ep_anm13, R.drawable.ep_anm14, R.raw.penguin_sound);
			dealCard(R.drawable.ep_anm15, R.drawable.ep_anm16, R.raw.single_cow);
			dealCard(R.drawable.ep_anm17, R.drawable.ep_anm18, R.raw.cat_meow_little_angry_03);

			// anm21 to anm27 map forward silently; anm29 gets the bee sound.
			mapCardPosition(R.drawable.anm21, R.drawable.anm22);
			mapCardPosition(R.drawable.anm23, R.drawable.anm24);
			mapCardPosition(R.drawable.anm25, R.drawable.anm26);
			mapCardPosition(R.drawable.anm27, R.drawable.anm28);
		
			dealCard(R.drawable.anm29, R.drawable.anm30, R.raw.bee_sound);

			// mn images map forward silently.
			mapCardPosition(R.drawable.mn_7, R.drawable.mn_8);
			mapCardPosition(R.drawable.mn_9, R.drawable.mn_10);
			mapCardPosition(R.drawable.mn_11, R.drawable.mn_12);

			mapCardPosition(R.drawable.mn_13, R.drawable.mn_14);
			mapCardPosition(R.drawable.mn_15, R.drawable.mn_16);
			mapCardPosition(R.drawable.mn_17, R.drawable.mn_18);

			mapCardPosition(R.drawable.mn_19, R.drawable.mn_20);
			mapCardPosition(R.drawable.mn_21, R.drawable.mn_22);
			mapCardPosition(R.drawable.mn_23, R.drawable.mn_24);
	
			// se images map forward silently.
			mapCardPosition(R.drawable.se_1, R.drawable.se_2);
			mapCardPosition(R.drawable.se_3, R.drawable.se_4);
			mapCardPosition(R.drawable.se_5, R.drawable.se_6);
			mapCardPosition(R.drawable.se_7, R.drawable.se_8);

			mapCardPosition(R.drawable.se_9, R.drawable.se_10);
			mapCardPosition(R.drawable.se_11, R.drawable.se_12);
			mapCardPosition(R.drawable.se_13, R.drawable.se_14);
			mapCardPosition(R.drawable.se_15, R.drawable.se_16);

			mapCardPosition(R.drawable.se_17, R.drawable.se_18);
			mapCardPosition(R.drawable.se_19, R.drawable.se_20);

			// lt1_anm4 shows lt1_anm3 with the cow sound, and so on.
			dealCardAt(R.drawable.lt1_anm3, R.drawable.lt1_anm4, R.raw.cow);
			dealCardAt(R.drawable.lt1_anm5, R.drawable.lt1_anm6, R.raw.pig);
			dealCardAt(R.drawable.lt1_anm7, R.drawable.lt1_anm8, R.raw.camel);
			dealCardAt(R.drawable.lt1_anm9, R.drawable.lt1_anm10, R.raw.turtle);
			dealCardAt(R.drawable.lt1_anm11, R.drawable.lt1_anm12, R.raw.monkey);
			dealCardAt(R.drawable.lt1_anm15, R.drawable.lt1_anm16, R.raw.alligator);

			dealCardAt(R.drawable.lt1_anm21, R.drawable.lt1_anm22, R.raw.snake);
			dealCardAt(R.drawable.lt1_anm27, R.drawable.lt1_anm28, R.raw.giraffe);
			dealCardAt(R.drawable.lt1_anm29, R.drawable.lt1_anm30, R.raw.rhinoceros);
			dealCardAt(R.drawable.lt1_anm31, R.drawable.lt1_anm32, R.raw.lion);
			dealCardAt(R.drawable.lt1_anm33, R.drawable.lt1_anm34, R.raw.zebra);
			dealCardAt(R.drawable.lt1_anm35, R.drawable.lt1_anm36, R.raw.elephant);

			// Each an image maps forward and gets two sounds, a name then an animal cry.
			animateSequence(R.drawable.an_1, R.drawable.an_2, new Integer[]{R.raw.lion, R.raw.lion_sound});
			animateSequence(R.drawable.an_3, R.drawable.an_4, new Integer[]{R.raw.rabbit, R.raw.rabbit_sound});

			animateSequence(R.drawable.an_7, R.drawable.an_8, new Integer[]{R.raw.zebra, R.raw.zebra_sound});
			animateSequence(R.drawable.ep_an_13, R.drawable.ep_an_14, new Integer[]{R.raw.bear, R.raw.bear_sound});
			animateSequence(R.drawable.an_17, R.drawable.an_18, new Integer[]{R.raw.tiger, R.raw.tiger_bengal_roar_03});
			animateSequence(R.drawable.an_19, R.drawable.an_20, new Integer[]{R.raw.sheep, R.raw.goat_bleat_17});
			animateSequence(R.drawable.an_21, R.drawable.an_22, new Integer[]{R.raw.hippopotamus, R.raw.hippopotamus_sound});
			animateSequence(R.drawable.an_23, R.drawable.an_24, new Integer[]{R.raw.cow, R.raw.single_cow});
			animateSequence(R.drawable.an_27, R.drawable.an_28, new Integer[]{R.raw.pig, R.raw.pig_vocalizing_many_05});
			animateSequence(R.drawable.an_29, R.drawable.an_30, new Integer[]{R.raw.elephant, R.raw.elephant_sound});
			animateSequence(R.drawable.an_31, R.drawable.an_32, new Integer[]{R.raw.rhinoceros, R.raw.rhinoceros_sound});

			// pn images map forward silently.
			mapCardPosition(R.drawable.pn1, R.drawable.pn2);
			mapCardPosition(R.drawable.pn3, R.drawable.pn4);
			mapCardPosition(R.drawable.pn5, R.drawable.pn6);
			mapCardPosition(R.drawable.pn7, R.drawable.pn8);
			mapCardPosition(R.drawable.pn9, R.drawable.pn10);
			mapCardPosition(R.drawable.pn11, R.drawable.pn12);
			mapCardPosition(R.drawable.pn13, R.drawable.pn14);
			mapCardPosition(R.drawable.pn15, R.drawable.pn16);
			
			mapCardPosition(R.drawable.pn17, R.drawable.pn18);

			// in images map forward silently.
			mapCardPosition(R.drawable.in_1, R.drawable.in_2);
			mapCardPosition(R.drawable.in_3, R.drawable.in_4);
			mapCardPosition(R.drawable.in_5, R.drawable.in_6);

			mapCardPosition(R.drawable.in_7, R.drawable.in_8);
			mapCardPosition(R.drawable.in_9, R.drawable.in_10);
			mapCardPosition(R.drawable.in_11, R.drawable.in_12);
			
			mapCardPosition(R.drawable.in_13, R.drawable.in_14);
			mapCardPosition(R.drawable.in_15, R.drawable.in_16);
			mapCardPosition(R.drawable.in_17, R.drawable.in_18);
		
			// Stack image acf_2 shows acf_1, with no sound; the nine stack ids then form cell
			// (2,1).
			dealCard(R.drawable.acf_2, R.drawable.acf_1, 0);
			dealCard(R.drawable.acf_4, R.drawable.acf_3, 0);
			dealCard(R.drawable.acf_6, R.drawable.acf_5, 0);
			dealCard(R.drawable.acf_8, R.drawable.acf_7, 0);
			dealCard(R.drawable.acf_10, R.drawable.acf_9, 0);
			dealCard(R.drawable.acf_12, R.drawable.acf_11, 0);
			dealCard(R.drawable.acf_14, R.drawable.acf_13, 0);
			dealCard(R.drawable.acf_16, R.drawable.acf_15, 0);
			dealCard(R.drawable.acf_18, R.drawable.acf_17, 0);
			// Cell (2,1).
			setCardValues(2, 1, "animal_color_face1", new Integer[]{R.drawable.acf_2, R.drawable.acf_4, R.drawable.acf_6, R.drawable.acf_8, R.drawable.acf_10, R.drawable.acf_12, R.drawable.acf_14, R.drawable.acf_16, R.drawable.acf_18}, 0, R.drawable.animals_coloring_faces_o);

			// Stack image ane_2 shows ane_1, with no sound.
			dealCard(R.drawable.ane_2, R.drawable.ane_1, 0);
			dealCard(R.drawable.ane_4, R.drawable.ane_3, 0);
			dealCard(R.drawable.ane_6, R.drawable.ane_5, 0);
			dealCard(R.drawable.ane_8, R.drawable.ane_7, 0);
			dealCard(R.drawable.ane_10, R.drawable.ane_9, 0);
			dealCard(R.drawable.ane_12, R.drawable.ane_11, 0);
			dealCard(R.drawable.ane_14, R.drawable.ane_13, 0);
			dealCard(R.drawable.ane_16, R.drawable.ane_15, 0);
			dealCard(R.drawable.ane_18, R.drawable.ane_17, 0);
			// Cell (2,2).
			setCardValues(2, 2, "animals_eat_2_o", new Integer[]{R.drawable.ane_2, R.drawable.ane_4, R.drawable.ane_6, R.drawable.ane_8, R.drawable.ane_10, R.drawable.ane_12, R.drawable.ane_14, R.drawable.ane_16, R.drawable.ane_18}, 0, R.drawable.animals_eat_2_o);

			// Stack image ant_2 shows ant_1, with no sound.
			dealCard(R.drawable.ant_2, R.drawable.ant_1, 0);
			dealCard(R.drawable.ant_4, R.drawable.ant_3, 0);
			dealCard(R.drawable.ant_6, R.drawable.ant_5, 0);
			dealCard(R.drawable.ant_8, R.drawable.ant_7, 0);
			dealCard(R.drawable.ant_10, R.drawable.ant_9, 0);
			dealCard(R.drawable.ant_12, R.drawable.ant_11, 0);
			dealCard(R.drawable.ant_14, R.drawable.ant_13, 0);
			dealCard(R.drawable.ant_16, R.drawable.ant_15, 0);
			dealCard(R.drawable.ant_18, R.drawable.ant_17, 0);
			// Cell (2,3).
			setCardValues(2, 3, "animals_sons", new Integer[]{R.drawable.ant_2, R.drawable.ant_4, R.drawable.ant_6, R.drawable.ant_8, R.drawable.ant_10, R.drawable.ant_12, R.drawable.ant_14, R.drawable.ant_16, R.drawable.ant_18}, 0, R.drawable.animals_sons_o);
		
			// Stack image asf_2 shows asf_1, with no sound.
			dealCard(R.drawable.asf_2, R.drawable.asf_1, 0);
			dealCard(R.drawable.asf_4, R.drawable.asf_3, 0);
			dealCard(R.drawable.asf_6, R.drawable.asf_5, 0);
			dealCard(R.drawable.asf_8, R.drawable.asf_7, 0);
			dealCard(R.drawable.asf_10, R.drawable.asf_9, 0);
			dealCard(R.drawable.asf_12, R.drawable.asf_11, 0);
			dealCard(R.drawable.asf_14, R.drawable.asf_13, 0);
			dealCard(R.drawable.asf_16, R.drawable.asf_15, 0);
			dealCard(R.drawable.asf_18, R.drawable.asf_17, 0);
			// Cell (2,4).
			setCardValues(2, 4, "animal_color_face2", new Integer[]{R.drawable.asf_2, R.drawable.asf_4, R.drawable.asf_6, R.drawable.asf_8, R.drawable.asf_10, R.drawable.asf_12, R.drawable.asf_14, R.drawable.asf_16, R.drawable.asf_18}, 0, R.drawable.animals_coloring_faces_2_o);

			// Stack image cha_2 shows cha_1, with no sound.
			dealCard(R.drawable.cha_2, R.drawable.cha_1, 0);
			dealCard(R.drawable.cha_4, R.drawable.cha_3, 0);
			dealCard(R.drawable.cha_6, R.drawable.cha_5, 0);
			dealCard(R.drawable.cha_8, R.drawable.cha_7, 0);
			dealCard(R.drawable.cha_10, R.drawable.cha_9, 0);
			dealCard(R.drawable.cha_12, R.drawable.cha_11, 0);
			dealCard(R.drawable.cha_14, R.drawable.cha_13, 0);
			dealCard(R.drawable.cha_16, R.drawable.cha_15, 0);
			dealCard(R.drawable.cha_18, R.drawable.cha_17, 0);
			// Cell (2,5).
			setCardValues(2, 5, "funny_animals_shadow", new Integer[]{R.drawable.cha_2, R.drawable.cha_4, R.drawable.cha_6, R.drawable.cha_8, R.drawable.cha_10, R.drawable.cha_12, R.drawable.cha_14, R.drawable.cha_16, R.drawable.cha_18}, 0, R.drawable.funny_animals_shadow_o);

			// Stack image cow_2 shows cow_1 with cow_3 as its result id.
			placeSingleCard(R.drawable.cow_2, R.drawable.cow_1, R.drawable.cow_3, 0);
			placeSingleCard(R.drawable.cow_5, R.drawable.cow_4, R.drawable.cow_6, 0);
			placeSingleCard(R.drawable.cow_8, R.drawable.cow_7, R.drawable.cow_9, 0);
			placeSingleCard(R.drawable.cow_11, R.drawable.cow_10, R.drawable.cow_12, 0);

			placeSingleCard(R.drawable.cow_14, R.drawable.cow_13, R.drawable.cow_15, 0);
			placeSingleCard(R.drawable.cow_17, R.drawable.cow_16, R.drawable.cow_18, 0);
			placeSingleCard(R.drawable.cow_20, R.drawable.cow_19, R.drawable.cow_21, 0);
			placeSingleCard(R.drawable.cow_23, R.drawable.cow_22, R.drawable.cow_24, 0);
			placeSingleCard(R.drawable.cow_26, R.drawable.cow_25, R.drawable.cow_27, 0);
			// Cell (2,6).
			setCardValues(2, 6, "cow", new Integer[]{R.drawable.cow_2, R.drawable.cow_5, R.drawable.cow_8, R.drawable.cow_11, R.drawable.cow_14, R.drawable.cow_17, R.drawable.cow_20, R.drawable.cow_23, R.drawable.cow_26}, 0, R.drawable.cow_o);

			// Some nnm rows carry an animal sound and the others pass 0, which registers an empty
			// answer.
			placeSingleCard(R.drawable.nnm_2, R.drawable.nnm_1, R.drawable.nnm_3, R.raw.lion_sound);
			placeSingleCard(R.drawable.nnm_5, R.drawable.nnm_4, R.drawable.nnm_6, 0);
			placeSingleCard(R.drawable.nnm_8, R.drawable.nnm_7, R.drawable.nnm_9, R.raw.single_cow);
			placeSingleCard(R.drawable.nnm_11, R.drawable.nnm_10, R.drawable.nnm_12, R.raw.alligator_sound);
			placeSingleCard(R.drawable.nnm_14, R.drawable.nnm_13, R.drawable.nnm_15, R.raw.frog_sound);
			placeSingleCard(R.drawable.nnm_17, R.drawable.nnm_16, R.drawable.nnm_18, R.raw.dog_barking_02);
			placeSingleCard(R.drawable.nnm_20, R.drawable.nnm_19, R.drawable.nnm_21, 0);
			placeSingleCard(R.drawable.nnm_23, R.drawable.nnm_22, R.drawable.nnm_24, R.raw.goat_bleat_17);
			placeSingleCard(R.drawable.nnm_26, R.drawable.nnm_25, R.drawable.nnm_27, R.raw.rabbit_sound);
			// Cell (2,7).
			setCardValues(2, 7, "animal_halfs", new Integer[]{R.drawable.nnm_2, R.drawable.nnm_5, R.drawable.nnm_8, R.drawable.nnm_11, R.drawable.nnm_14, R.drawable.nnm_17, R.drawable.nnm_20, R.drawable.nnm_23, R.drawable.nnm_26}, 0, R.drawable.animal_half_o);

			// Here the first number is the stack image: fbr_1 shows fbr_2 with fbr_3 as its result
			// id.
			placeSingleCard(R.drawable.fbr_1, R.drawable.fbr_2, R.drawable.fbr_3, 0);
			placeSingleCard(R.drawable.fbr_4, R.drawable.fbr_5, R.drawable.fbr_6, 0);
			placeSingleCard(R.drawable.fbr_7, R.drawable.fbr_8, R.drawable.fbr_9, 0);
			placeSingleCard(R.drawable.fbr_10, R.drawable.fbr_11, R.drawable.fbr_12, 0);

			placeSingleCard(R.drawable.fbr_13, R.drawable.fbr_14, R.drawable.fbr_15, 0);
			placeSingleCard(R.drawable.fbr_16, R.drawable.fbr_17, R.drawable.fbr_18, 0);
			placeSingleCard(R.drawable.fbr_19, R.drawable.fbr_20, R.drawable.fbr_21, 0);
			placeSingleCard(R.drawable.fbr_22, R.drawable.fbr_23, R.drawable.fbr_24, 0);
			placeSingleCard(R.drawable.fbr_25, R.drawable.fbr_26, R.drawable.fbr_27, 0);
			// Cell (2,8).
			setCardValues(2, 8, "funny_bird_2", new Integer[]{R.drawable.fbr_1, R.drawable.fbr_4, R.drawable.fbr_7, R.drawable.fbr_10, R.drawable.fbr_13, R.drawable.fbr_16, R.drawable.fbr_19, R.drawable.fbr_22, R.drawable.fbr_25}, 0, R.drawable.funny_birds_2_o);

			// Stack image hbd_2 shows hbd_1 with hbd_3 as its result id.
			placeSingleCard(R.drawable.hbd_2, R.drawable.hbd_1, R.drawable.hbd_3, 0);
			placeSingleCard(R.drawable.hbd_5, R.drawable.hbd_4, R.drawable.hbd_6, 0);
			placeSingleCard(R.drawable.hbd_8, R.drawable.hbd_7, R.drawable.hbd_9, 0);

			placeSingleCard(R.drawable.hbd_11, R.drawable.hbd_10, R.drawable.hbd_12, 0);
			placeSingleCard(R.drawable.hbd_14, R.drawable.hbd_13, R.drawable.hbd_15, 0);
			placeSingleCard(R.drawable.hbd_17, R.drawable.hbd_16, R.drawable.hbd_18, 0);

			placeSingleCard(R.drawable.hbd_20, R.drawable.hbd_19, R.drawable.hbd_21, 0);
			placeSingleCard(R.drawable.hbd_23, R.drawable.hbd_22, R.drawable.abc, 0);
			placeSingleCard(R.drawable.hbd_26, R.drawable.hbd_25, R.drawable.hbd_27, 0);
			// Cell (1,7), the only row-1 cell this block fills.
			setCardValues(1, 7, "animal_head_body", new Integer[]{R.drawable.hbd_2, R.drawable.hbd_5, R.drawable.hbd_8, R.drawable.hbd_11, R.drawable.hbd_14, R.drawable.hbd_17, R.drawable.hbd_20, R.drawable.hbd_23, R.drawable.hbd_26}, 0, R.drawable.head_body_o);

			// Stack image kmp_1 shows kmp_2, with no sound.
			dealCard(R.drawable.kmp_1, R.drawable.kmp_2, 0);
			dealCard(R.drawable.kmp_3, R.drawable.kmp_4, 0);
			dealCard(R.drawable.kmp_5, R.drawable.kmp_6, 0);
			dealCard(R.drawable.kmp_7, R.drawable.kmp_8, 0);
			dealCard(R.drawable.kmp_9, R.drawable.kmp_10, 0);
			dealCard(R.drawable.kmp_11, R.drawable.kmp_12, 0);
			dealCard(R.drawable.kmp_13, R.drawable.kmp_14, 0);
			dealCard(R.drawable.kmp_15, R.drawable.kmp_16, 0);
			dealCard(R.drawable.kmp_17, R.drawable.kmp_18, 0);
			// Cell (2,10).
			setCardValues(2, 10, "animals_skins", new Integer[]{R.drawable.kmp_1, R.drawable.kmp_3, R.drawable.kmp_5, R.drawable.kmp_7, R.drawable.kmp_9, R.drawable.kmp_11, R.drawable.kmp_13, R.drawable.kmp_15, R.drawable.kmp_17}, 0, R.drawable.animals_skins_o);

			// Stack image pt_2 shows pt_1 with an animal sound.
			dealCard(R.drawable.pt_2, R.drawable.pt_1, R.raw.cat);
			dealCard(R.drawable.pt_4, R.drawable.pt_3, R.raw.zebra);
			dealCard(R.drawable.pt_6, R.drawable.pt_5, R.raw.pig);
			dealCard(R.drawable.pt_8, R.drawable.pt_7, R.raw.fish);
			dealCard(R.drawable.pt_10, R.drawable.pt_9, R.raw.dog);
			dealCard(R.drawable.pt_12, R.drawable.pt_11, R.raw.deer);
			dealCard(R.drawable.pt_14, R.drawable.pt_13, R.raw.hippopotamus);
			dealCard(R.drawable.pt_16, R.drawable.pt_15, R.raw.rhinoceros);
			dealCard(R.drawable.pt_18, R.drawable.pt_17, R.raw.elephant);
			// Cell (2,11) with correctAnswer 1.
			setCardValues(2, 11, "real_cartoon_animals", new Integer[]{R.drawable.pt_2, R.drawable.pt_4, R.drawable.pt_6, R.drawable.pt_8, R.drawable.pt_10, R.drawable.pt_12, R.drawable.pt_14, R.drawable.pt_16, R.drawable.pt_18}, 1, R.drawable.real_cartoon_animals_o);

			// Stack image sha_1 shows sha_2, with no sound.
			dealCard(R.drawable.sha_1, R.drawable.sha_2, 0);
			dealCard(R.drawable.sha_3, R.drawable.sha_4, 0);
			dealCard(R.drawable.sha_5, R.drawable.sha_6, 0);
			dealCard(R.drawable.sha_7, R.drawable.sha_8, 0);
			dealCard(R.drawable.sha_9, R.drawable.sha_10, 0);
			dealCard(R.drawable.sha_11, R.drawable.sha_12, 0);
			dealCard(R.drawable.sha_13, R.drawable.sha_14, 0);
			dealCard(R.drawable.sha_15, R.drawable.sha_16, 0);
			dealCard(R.drawable.sha_17, R.drawable.sha_18, 0);
			// Cell (2,12) with correctAnswer 2.
			setCardValues(2, 12, "bee_shadow", new Integer[]{R.drawable.sha_1, R.drawable.sha_3, R.drawable.sha_5, R.drawable.sha_7, R.drawable.sha_9, R.drawable.sha_11, R.drawable.sha_13, R.drawable.sha_15, R.drawable.sha_17}, 2, R.drawable.shad_o);
		}

		if (LevelScreen.currentSection == ProgressStore.TSectionType.ABC_MATH) {	
	
			// ABC_MATH registrations; cub_1 → cub_2 and so on, silently.
			mapCardPosition(R.drawable.cub_1, R.drawable.cub_2);
			mapCardPosition(R.drawable.cub_3, R.drawable.cub_4);
			mapCardPosition(R.drawable.cub_5, R.drawable.cub_6);
			mapCardPosition(R.drawable.cub_7, R.drawable.cub_8);
			mapCardPosition(R.drawable.cub_9, R.drawable.cub_10);
			
			mapCardPosition(R.drawable.cub_11, R.drawable.cub_12);
			mapCardPosition(R.drawable.cub_13, R.drawable.cub_14);
			mapCardPosition(R.drawable.cub_15, R.drawable.cub_16);
			mapCardPosition(R.drawable.cub_17, R.drawable.cub_18);

			// nmw_2 shows nmw_1 with the one sound, and so on.
			dealCardAt(R.drawable.nmw_1, R.drawable.nmw_2, R.raw.one);
			dealCardAt(R.drawable.nmw_3, R.drawable.nmw_4, R.raw.two);
			dealCardAt(R.drawable.nmw_5, R.drawable.nmw_6, R.raw.three);
			dealCardAt(R.drawable.nmw_7, R.drawable.nmw_8, R.raw.four);

			dealCardAt(R.drawable.nmw_9, R.drawable.nmw_10, R.raw.five);
			dealCardAt(R.drawable.nmw_11, R.drawable.nmw_12, R.raw.six);
			dealCardAt(R.drawable.nmw_13, R.drawable.nmw_14, R.raw.seven);
			dealCardAt(R.drawable.nmw_15, R.drawable.nmw_16, R.raw.eight);
			dealCardAt(R.drawable.nmw_17, R.drawable.nmw_18, R.raw.nine);

			// ep_lt2_nm2 shows ep_lt2_nm1 with the one sound, and so on.
			dealCardAt(R.drawable.ep_lt2_nm1, R.drawable.ep_lt2_nm2, R.raw.one);
			dealCardAt(R.drawable.ep_lt2_nm3, R.drawable.ep_lt2_nm4, R.raw.two);
			dealCardAt(R.drawable.ep_lt2_nm5, R.drawable.ep_lt2_nm6, R.raw.three);
			dealCardAt(R.drawable.ep_lt2_nm7, R.drawable.ep_lt2_nm8, R.raw.four);
			dealCardAt(R.drawable.ep_lt2_nm9, R.drawable.ep_lt2_nm10, R.raw.five);

			dealCardAt(R.drawable.ep_lt2_nm11, R.drawable.ep_lt2_nm12, R.raw.six);
			dealCardAt(R.drawable.ep_lt2_nm13, R.drawable.ep_lt2_nm14, R.raw.seven);
			dealCardAt(R.drawable.ep_lt2_nm15, R.drawable.ep_lt2_nm16, R.raw.eight);
			dealCardAt(R.drawable.ep_lt2_nm17, R.drawable.ep_lt2_nm18, R.raw.nine);

			// Each lt2_abc image maps forward with a letter sound; more pairs are registered than
			// the abc cell's nine options.
			dealCard(R.drawable.lt2_abc1, R.drawable.lt2_abc2, R.raw.a);
			dealCard(R.drawable.lt2_abc3, R.drawable.lt2_abc4, R.raw.b);
			dealCard(R.drawable.lt2_abc5, R.drawable.lt2_abc6, R.raw.c);
			dealCard(R.drawable.lt2_abc7, R.drawable.lt2_abc8, R.raw.d);
			dealCard(R.drawable.lt2_abc9, R.drawable.lt2_abc10, R.raw.e);
		
			dealCard(R.drawable.lt2_abc11, R.drawable.lt2_abc12, R.raw.f);
			dealCard(R.drawable.lt2_abc13, R.drawable.lt2_abc14, R.raw.g);
			dealCard(R.drawable.lt2_abc15, R.drawable.lt2_abc16, R.raw.h);
			dealCard(R.drawable.lt2_abc17, R.drawable.lt2_abc18, R.raw.i);
			dealCard(R.drawable.lt2_abc19, R.drawable.lt2_abc20, R.raw.j);
		
			dealCard(R.drawable.lt2_abc21, R.drawable.lt2_abc22, R.raw.k);
			dealCard(R.drawable.lt2_abc23, R.drawable.lt2_abc24, R.raw.l);
			dealCard(R.drawable.lt2_abc25, R.drawable.lt2_abc26, R.raw.m);
			dealCard(R.drawable.lt2_abc27, R.drawable.lt2_abc28, R.raw.n);
			dealCard(R.drawable.lt2_abc29, R.drawable.lt2_abc30, R.raw.o);
		
			dealCard(R.drawable.lt2_abc31, R.drawable.lt2_abc32, R.raw.p);
			dealCard(R.drawable.lt2_abc33, R.drawable.lt2_abc34, R.raw.q);
			dealCard(R.drawable.lt2_abc35, R.drawable.lt2_abc36, R.raw.r);

			// obc_1 → obc_2 with the white sound, and so on.
			dealCard(R.drawable.obc_1, R.drawable.obc_2, R.raw.white);
			dealCard(R.drawable.obc_3, R.drawable.obc_4, R.raw.black);
			dealCard(R.drawable.obc_5, R.drawable.obc_6, R.raw.red);
			dealCard(R.drawable.obc_7, R.drawable.obc_8, R.raw.blue);
			dealCard(R.drawable.obc_9, R.drawable.obc_10, R.raw.green);

			dealCard(R.drawable.obc_11, R.drawable.obc_12, R.raw.yellow);
			dealCard(R.drawable.obc_13, R.drawable.obc_14, R.raw.purple);
			dealCard(R.drawable.obc_15, R.drawable.obc_16, R.raw.orange);
			dealCard(R.drawable.obc_17, R.drawable.obc_18, R.raw.gray);
			dealCard(R.drawable.obc_19, R.drawable.obc_20, R.raw.brown);

			// lt3_m images map forward silently.
			mapCardPosition(R.drawable.lt3_m1, R.drawable.lt3_m2);
			mapCardPosition(R.drawable.lt3_m3, R.drawable.lt3_m4);
			mapCardPosition(R.drawable.lt3_m5, R.drawable.lt3_m6);
			
			mapCardPosition(R.drawable.lt3_m7, R.drawable.lt3_m8);
			mapCardPosition(R.drawable.lt3_m9, R.drawable.lt3_m10);
			mapCardPosition(R.drawable.lt3_m11, R.drawable.lt3_m12);
			
			mapCardPosition(R.drawable.lt3_m13, R.drawable.lt3_m14);
			mapCardPosition(R.drawable.lt3_m15, R.drawable.lt3_m16);
			mapCardPosition(R.drawable.lt3_m17, R.drawable.lt3_m18);
		
			// Each lt3_ab image maps forward with a letter sound then an animal sound.
			animateSequence(R.drawable.lt3_ab1, R.drawable.lt3_ab2, new Integer[]{R.raw.b, R.raw.bear});
			animateSequence(R.drawable.lt3_ab3, R.drawable.lt3_ab4, new Integer[]{R.raw.l, R.raw.lion});
			
			// lt3_ab7_eng pairs with anml_77 rather than with an lt3_ab id.
			animateSequence(R.drawable.lt3_ab7_eng, R.drawable.anml_77, new Integer[]{R.raw.d, R.raw.dog});
			animateSequence(R.drawable.lt3_ab7, R.drawable.lt3_ab8, new Integer[]{R.raw.e, R.raw.elephant});
			
			animateSequence(R.drawable.lt3_ab9, R.drawable.lt3_ab10, new Integer[]{R.raw.f, R.raw.fox});
			animateSequence(R.drawable.lt3_ab11, R.drawable.lt3_ab12, new Integer[]{R.raw.h, R.raw.horse});
			
			animateSequence(R.drawable.lt3_ab13, R.drawable.lt3_ab14, new Integer[]{R.raw.m, R.raw.monkey});
			animateSequence(R.drawable.lt3_ab15, R.drawable.lt3_ab16, new Integer[]{R.raw.p, R.raw.pig});

			animateSequence(R.drawable.lt3_ab17, R.drawable.lt3_ab18, new Integer[]{R.raw.t, R.raw.tiger});

			// ep_nmb_2 shows ep_nmb_1 with the one sound, and so on.
			dealCardAt(R.drawable.ep_nmb_1, R.drawable.ep_nmb_2, R.raw.one);
			dealCardAt(R.drawable.ep_nmb_3, R.drawable.ep_nmb_4, R.raw.two);
			dealCardAt(R.drawable.ep_nmb_5, R.drawable.ep_nmb_6, R.raw.three);
			dealCardAt(R.drawable.ep_nmb_7, R.drawable.ep_nmb_8, R.raw.four);
			// nmb_10 shows ep_nmb_9 with the five sound.
			dealCardAt(R.drawable.ep_nmb_9, R.drawable.nmb_10, R.raw.five);

			dealCardAt(R.drawable.nmb_11, R.drawable.nmb_12, R.raw.six);
			dealCardAt(R.drawable.nmb_13, R.drawable.nmb_14, R.raw.seven);
			dealCardAt(R.drawable.nmb_15, R.drawable.nmb_16, R.raw.eight);
			dealCardAt(R.drawable.nmb_17, R.drawable.nmb_18, R.raw.nine);

			// cs_2 shows cs_1 with the a sound, through cs_52 with z.
			dealCardAt(R.drawable.cs_1, R.drawable.cs_2, R.raw.a);
			dealCardAt(R.drawable.cs_3, R.drawable.cs_4, R.raw.b);
			dealCardAt(R.drawable.cs_5, R.drawable.cs_6, R.raw.c);
			dealCardAt(R.drawable.cs_7, R.drawable.cs_8, R.raw.d);
			dealCardAt(R.drawable.cs_9, R.drawable.cs_10, R.raw.e);
			dealCardAt(R.drawable.cs_11, R.drawable.cs_12, R.raw.f);
			
			dealCardAt(R.drawable.cs_13, R.drawable.cs_14, R.raw.g);
			dealCardAt(R.drawable.cs_15, R.drawable.cs_16, R.raw.h);
			dealCardAt(R.drawable.cs_17, R.drawable.cs_18, R.raw.i);
			dealCardAt(R.drawable.cs_19, R.drawable.cs_20, R.raw.j);
			dealCardAt(R.drawable.cs_21, R.drawable.cs_22, R.raw.k);
			dealCardAt(R.drawable.cs_23, R.drawable.cs_24, R.raw.l);
			dealCardAt(R.drawable.cs_25, R.drawable.cs_26, R.raw.m);
			dealCardAt(R.drawable.cs_27, R.drawable.cs_28, R.raw.n);
			dealCardAt(R.drawable.cs_29, R.drawable.cs_30, R.raw.o);
			dealCardAt(R.drawable.cs_31, R.drawable.cs_32, R.raw.p);
			dealCardAt(R.drawable.cs_33, R.drawable.cs_34, R.raw.q);
			dealCardAt(R.drawable.cs_35, R.drawable.cs_36, R.raw.r);
			dealCardAt(R.drawable.cs_37, R.drawable.cs_38, R.raw.s);
			dealCardAt(R.drawable.cs_39, R.drawable.cs_40, R.raw.t);
			dealCardAt(R.drawable.cs_41, R.drawable.cs_42, R.raw.u);
			dealCardAt(R.drawable.cs_43, R.drawable.cs_44, R.raw.v);
			dealCardAt(R.drawable.cs_45, R.drawable.cs_46, R.raw.w);
			dealCardAt(R.drawable.cs_47, R.drawable.cs_48, R.raw.x);
			dealCardAt(R.drawable.cs_49, R.drawable.cs_50, R.raw.y);
			dealCardAt(R.drawable.cs_51, R.drawable.cs_52, R.raw.z);
			
			// ns_1 → ns_2 with the one sound, and so on.
			dealCard(R.drawable.ns_1, R.drawable.ns_2, R.raw.one);
		    dealCard(R.drawable.ns_3, R.drawable.ns_4, R.raw.two);
			dealCard(R.drawable.ns_5, R.drawable.ns_6, R.raw.three);
			dealCard(R.drawable.ns_7, R.drawable.ns_8, R.raw.four);
			dealCard(R.drawable.ns_9, R.drawable.ns_10, R.raw.five);
			
			dealCard(R.drawable.ns_11, R.drawable.ns_12, R.raw.six);
			dealCard(R.drawable.ns_13, R.drawable.ns_14, R.raw.seven);
			dealCard(R.drawable.ns_15, R.drawable.ns_16, R.raw.eight);
			dealCard(R.drawable.ns_17, R.drawable.ns_18, R.raw.nine);
			
			// cnt images map forward silently.
			mapCardPosition(R.drawable.cnt_1, R.drawable.cnt_2);
			mapCardPosition(R.drawable.cnt_3, R.drawable.cnt_4);
			mapCardPosition(R.drawable.cnt_5, R.drawable.cnt_6);
			
			mapCardPosition(R.drawable.cnt_7, R.drawable.cnt_8);
			mapCardPosition(R.drawable.cnt_9, R.drawable.cnt_10);
			mapCardPosition(R.drawable.cnt_11, R.drawable.cnt_12);
			
			mapCardPosition(R.drawable.cnt_13, R.drawable.cnt_14);
			mapCardPosition(R.drawable.cnt_15, R.drawable.cnt_16);
			mapCardPosition(R.drawable.cnt_17, R.drawable.cnt_18);
			
			// lt2_hnd2 shows lt2_hnd1 with the one sound, and so on.
			dealCardAt(R.drawable.lt2_hnd1, R.drawable.lt2_hnd2, R.raw.one);
			dealCardAt(R.drawable.lt2_hnd3, R.drawable.lt2_hnd4, R.raw.two);
			dealCardAt(R.drawable.lt2_hnd5, R.drawable.lt2_hnd6, R.raw.three);
			dealCardAt(R.drawable.lt2_hnd7, R.drawable.lt2_hnd8, R.raw.four);
			dealCardAt(R.drawable.lt2_hnd9, R.drawable.lt2_hnd10, R.raw.five);
			
			dealCardAt(R.drawable.lt2_hnd11, R.drawable.lt2_hnd12, R.raw.six);
			dealCardAt(R.drawable.lt2_hnd13, R.drawable.lt2_hnd14, R.raw.seven);
			dealCardAt(R.drawable.lt2_hnd15, R.drawable.lt2_hnd16, R.raw.eight);
			dealCardAt(R.drawable.lt2_hnd17, R.drawable.lt2_hnd18, R.raw.nine);
			
		    // Stack image app_2 shows app_1 with the one sound.
		    dealCard(R.drawable.app_2, R.drawable.app_1, R.raw.one);
		    dealCard(R.drawable.app_4, R.drawable.app_3, R.raw.two);
			dealCard(R.drawable.app_6, R.drawable.app_5, R.raw.three);
			dealCard(R.drawable.app_8, R.drawable.app_7, R.raw.four);
			dealCard(R.drawable.app_10, R.drawable.app_9, R.raw.five);
			
			dealCard(R.drawable.app_12, R.drawable.app_11, R.raw.six);
			dealCard(R.drawable.app_14, R.drawable.app_13, R.raw.seven);
			dealCard(R.drawable.app_16, R.drawable.app_15, R.raw.eight);
			dealCard(R.drawable.app_18, R.drawable.app_17, R.raw.nine);
			// Cell (2,1).
			setCardValues(2, 1, "dots_on_apple", new Integer[]{R.drawable.app_2, R.drawable.app_4, R.drawable.app_6, R.drawable.app_8, R.drawable.app_10, R.drawable.app_12, R.drawable.app_14, R.drawable.app_16, R.drawable.app_18}, 0, R.drawable.apple_numbers_o);
			
		    // Stack image com_2 shows com_1; the number sounds follow the pictures, not the id
		    // order.
		    dealCard(R.drawable.com_2, R.drawable.com_1, R.raw.three);
		    dealCard(R.drawable.com_4, R.drawable.com_3, R.raw.four);
			dealCard(R.drawable.com_6, R.drawable.com_5, R.raw.eight);
			dealCard(R.drawable.com_8, R.drawable.com_7, R.raw.five);
			dealCard(R.drawable.com_10, R.drawable.com_9, R.raw.nine);
			
			dealCard(R.drawable.com_12, R.drawable.com_11, R.raw.six);
			dealCard(R.drawable.com_14, R.drawable.com_13, R.raw.two);
			dealCard(R.drawable.com_16, R.drawable.com_15, R.raw.seven);
			dealCard(R.drawable.com_18, R.drawable.com_17, R.raw.one);
			// Cell (2,2).
			setCardValues(2, 2, "addition_b", new Integer[]{R.drawable.com_2, R.drawable.com_4, R.drawable.com_6, R.drawable.com_8, R.drawable.com_10, R.drawable.com_12, R.drawable.com_14, R.drawable.com_16, R.drawable.com_18}, 0, R.drawable.addition_b_o);
			
		    // Stack image con_1 shows con_2 with its number sound.
		    dealCard(R.drawable.con_1, R.drawable.con_2, R.raw.eight);
		    dealCard(R.drawable.con_3, R.drawable.con_4, R.raw.three);
			dealCard(R.drawable.con_5, R.drawable.con_6, R.raw.nine);
			dealCard(R.drawable.con_7, R.drawable.con_8, R.raw.four);
			dealCard(R.drawable.con_9, R.drawable.con_10, R.raw.one);
			
			dealCard(R.drawable.con_11, R.drawable.con_12, R.raw.five);
			dealCard(R.drawable.con_13, R.drawable.con_14, R.raw.two);
			dealCard(R.drawable.con_15, R.drawable.con_16, R.raw.seven);
			dealCard(R.drawable.con_17, R.drawable.con_18, R.raw.six);
			// Cell (1,5).
			setCardValues(1, 5, "addition_a", new Integer[]{R.drawable.con_1, R.drawable.con_3, R.drawable.con_5, R.drawable.con_7, R.drawable.con_9, R.drawable.con_11, R.drawable.con_13, R.drawable.con_15, R.drawable.con_17}, 0, R.drawable.addition_a_o);

		    // Stack image dra_2 shows dra_1 with its number sound.
		    dealCard(R.drawable.dra_2, R.drawable.dra_1, R.raw.one);
		    dealCard(R.drawable.dra_4, R.drawable.dra_3, R.raw.two);
			dealCard(R.drawable.dra_6, R.drawable.dra_5, R.raw.three);
			dealCard(R.drawable.dra_8, R.drawable.dra_7, R.raw.four);
			dealCard(R.drawable.dra_10, R.drawable.dra_9, R.raw.five);
			
			dealCard(R.drawable.dra_12, R.drawable.dra_11, R.raw.six);
			dealCard(R.drawable.dra_14, R.drawable.dra_13, R.raw.seven);
			dealCard(R.drawable.dra_16, R.drawable.dra_15, R.raw.eight);
			dealCard(R.drawable.dra_18, R.drawable.dra_17, R.raw.nine);
			// Cell (2,4), labelled colors_2 like BASIC_SKILLS' cell (2,4); only the current
			// section's block runs, so the two never meet.
			setCardValues(2, 4, "colors_2", new Integer[]{R.drawable.dra_2, R.drawable.dra_4, R.drawable.dra_6, R.drawable.dra_8, R.drawable.dra_10, R.drawable.dra_12, R.drawable.dra_14, R.drawable.dra_16, R.drawable.dra_18}, 0, R.drawable.stairs_o);
	
			// Stack image lete_1 shows lete_2 with lete_3 as its result id and a letter sound as
			// its answer.
			placeSingleCard(R.drawable.lete_1, R.drawable.lete_2, R.drawable.lete_3, R.raw.a);
			placeSingleCard(R.drawable.lete_4, R.drawable.lete_5, R.drawable.lete_6, R.raw.b);
			placeSingleCard(R.drawable.lete_7, R.drawable.lete_8, R.drawable.lete_9, R.raw.c);
			placeSingleCard(R.drawable.lete_10, R.drawable.lete_11, R.drawable.lete_12, R.raw.d);

			placeSingleCard(R.drawable.lete_13, R.drawable.lete_14, R.drawable.lete_15, R.raw.e);
			placeSingleCard(R.drawable.lete_16, R.drawable.lete_17, R.drawable.lete_18, R.raw.f);
			placeSingleCard(R.drawable.lete_19, R.drawable.lete_20, R.drawable.lete_21, R.raw.g);
			placeSingleCard(R.drawable.lete_22, R.drawable.lete_23, R.drawable.lete_24, R.raw.h);
			placeSingleCard(R.drawable.lete_25, R.drawable.lete_26, R.drawable.lete_27, R.raw.i);
			// Cell (2,5).
			setCardValues(2, 5, "letters_puzzles", new Integer[]{R.drawable.lete_1, R.drawable.lete_4, R.drawable.lete_7, R.drawable.lete_10, R.drawable.lete_13, R.drawable.lete_16, R.drawable.lete_19, R.drawable.lete_22, R.drawable.lete_25}, 0, R.drawable.puzzles_abc_o);

			// Stack image lte_2 shows lte_1 with lte_3 as its result id.
			placeSingleCard(R.drawable.lte_2, R.drawable.lte_1, R.drawable.lte_3, 0);
			placeSingleCard(R.drawable.lte_5, R.drawable.lte_4, R.drawable.lte_6, 0);
			placeSingleCard(R.drawable.lte_8, R.drawable.lte_7, R.drawable.lte_9, 0);
			placeSingleCard(R.drawable.lte_11, R.drawable.lte_10, R.drawable.lte_12, 0);

			placeSingleCard(R.drawable.lte_14, R.drawable.lte_13, R.drawable.lte_15, 0);
			placeSingleCard(R.drawable.lte_17, R.drawable.lte_16, R.drawable.lte_18, 0);
			placeSingleCard(R.drawable.lte_20, R.drawable.lte_19, R.drawable.lte_21, 0);
			placeSingleCard(R.drawable.lte_23, R.drawable.lte_22, R.drawable.abc, 0);
			placeSingleCard(R.drawable.lte_26, R.drawable.lte_25, R.drawable.lte_27, 0);
			// Cell (2,6).
			setCardValues(2, 6, "kids_letters_a", new Integer[]{R.drawable.lte_2, R.drawable.lte_5, R.drawable.lte_8, R.drawable.lte_11, R.drawable.lte_14, R.drawable.lte_17, R.drawable.lte_20, R.drawable.lte_23, R.drawable.lte_26}, 0, R.drawable.kids_letters_o);

			// Stack image numb_1 shows numb_2 with numb_3 as its result id and a number sound.
			placeSingleCard(R.drawable.numb_1, R.drawable.numb_2, R.drawable.numb_3, R.raw.one);
			placeSingleCard(R.drawable.numb_4, R.drawable.numb_5, R.drawable.numb_6, R.raw.two);
			placeSingleCard(R.drawable.numb_7, R.drawable.numb_8, R.drawable.numb_9, R.raw.three);
			placeSingleCard(R.drawable.numb_10, R.drawable.numb_11, R.drawable.numb_12, R.raw.four);

			placeSingleCard(R.drawable.numb_13, R.drawable.numb_14, R.drawable.numb_15, R.raw.five);
			placeSingleCard(R.drawable.numb_16, R.drawable.numb_17, R.drawable.numb_18, R.raw.six);
			placeSingleCard(R.drawable.numb_19, R.drawable.numb_20, R.drawable.numb_21, R.raw.seven);
			placeSingleCard(R.drawable.numb_22, R.drawable.numb_23, R.drawable.numb_24, R.raw.eight);
			placeSingleCard(R.drawable.numb_25, R.drawable.numb_26, R.drawable.numb_27, R.raw.nine);
			// Cell (2,7); the label cut_shapes also names BASIC_SKILLS' cell (2,7).
			setCardValues(2, 7, "cut_shapes", new Integer[]{R.drawable.numb_1, R.drawable.numb_4, R.drawable.numb_7, R.drawable.numb_10, R.drawable.numb_13, R.drawable.numb_16, R.drawable.numb_19, R.drawable.numb_22, R.drawable.numb_25}, 0, R.drawable.numbers_puzzles_o);

			// Stack image tim_2 shows tim_1 with tim_3 as its result id.
			placeSingleCard(R.drawable.tim_2, R.drawable.tim_1, R.drawable.tim_3, 0);
			placeSingleCard(R.drawable.tim_5, R.drawable.tim_4, R.drawable.tim_6, 0);
			placeSingleCard(R.drawable.tim_8, R.drawable.tim_7, R.drawable.tim_9, 0);
			placeSingleCard(R.drawable.tim_11, R.drawable.tim_10, R.drawable.tim_12, 0);

			placeSingleCard(R.drawable.tim_14, R.drawable.tim_13, R.drawable.tim_15, 0);
			placeSingleCard(R.drawable.tim_17, R.drawable.tim_16, R.drawable.tim_18, 0);
			placeSingleCard(R.drawable.tim_20, R.drawable.tim_19, R.drawable.tim_21, 0);
			placeSingleCard(R.drawable.tim_23, R.drawable.tim_22, R.drawable.abc, 0);
			placeSingleCard(R.drawable.tim_26, R.drawable.tim_25, R.drawable.tim_27, 0);
			// Cell (2,8).
			setCardValues(2, 8, "times", new Integer[]{R.drawable.tim_2, R.drawable.tim_5, R.drawable.tim_8, R.drawable.tim_11, R.drawable.tim_14, R.drawable.tim_17, R.drawable.tim_20, R.drawable.tim_23, R.drawable.tim_26}, 0, R.drawable.clock_numbers_o);

			// Stack image tree_2 shows tree_1 with its number sound.
			dealCard(R.drawable.tree_2, R.drawable.tree_1, R.raw.one);
			dealCard(R.drawable.tree_4, R.drawable.tree_3, R.raw.two);
			dealCard(R.drawable.tree_6, R.drawable.tree_5, R.raw.three);
			dealCard(R.drawable.tree_8, R.drawable.tree_7, R.raw.four);
			dealCard(R.drawable.tree_10, R.drawable.tree_9, R.raw.five);

			dealCard(R.drawable.tree_12, R.drawable.tree_11, R.raw.six);
			dealCard(R.drawable.tree_14, R.drawable.tree_13, R.raw.seven);
			dealCard(R.drawable.tree_16, R.drawable.tree_15, R.raw.eight);
			dealCard(R.drawable.tree_18, R.drawable.tree_17, R.raw.nine);
			// Cell (1,11).
			setCardValues(1, 11, "shapes_completion", new Integer[]{R.drawable.tree_2, R.drawable.tree_4, R.drawable.tree_6, R.drawable.tree_8, R.drawable.tree_10, R.drawable.tree_12, R.drawable.tree_14, R.drawable.tree_16, R.drawable.tree_18}, 0, R.drawable.tree_o);

			// Stack image letter_2 shows letter_1, with no sound.
			dealCard(R.drawable.letter_2, R.drawable.letter_1, 0);
			dealCard(R.drawable.letter_4, R.drawable.letter_3, 0);
			dealCard(R.drawable.letter_6, R.drawable.letter_5, 0);
			dealCard(R.drawable.letter_8, R.drawable.letter_7, 0);
			dealCard(R.drawable.letter_10, R.drawable.letter_9, 0);
			dealCard(R.drawable.letter_12, R.drawable.letter_11, 0);
			dealCard(R.drawable.letter_14, R.drawable.letter_13, 0);
			dealCard(R.drawable.letter_16, R.drawable.letter_15, 0);
			dealCard(R.drawable.letter_18, R.drawable.letter_17, 0);
			// Cell (1,12).
			setCardValues(1, 12, "letter_shapes", new Integer[]{R.drawable.letter_2, R.drawable.letter_4, R.drawable.letter_6, R.drawable.letter_8, R.drawable.letter_10, R.drawable.letter_12, R.drawable.letter_14, R.drawable.letter_16, R.drawable.letter_18}, 0, R.drawable.letters_shapes_o);

			// Stack image lop_2 shows lop_1, with no sound.
			dealCard(R.drawable.lop_2, R.drawable.lop_1, 0);
			dealCard(R.drawable.lop_4, R.drawable.lop_3, 0);
			dealCard(R.drawable.lop_6, R.drawable.lop_5, 0);
			dealCard(R.drawable.lop_8, R.drawable.lop_7, 0);
			dealCard(R.drawable.lop_10, R.drawable.lop_9, 0);
			dealCard(R.drawable.lop_12, R.drawable.lop_11, 0);
			dealCard(R.drawable.lop_14, R.drawable.lop_13, 0);
			dealCard(R.drawable.lop_16, R.drawable.lop_15, 0);
			dealCard(R.drawable.lop_18, R.drawable.lop_17, 0);
			// Cell (2,11) with correctAnswer 1.
			setCardValues(2, 11, "addition_4", new Integer[]{R.drawable.lop_2, R.drawable.lop_4, R.drawable.lop_6, R.drawable.lop_8, R.drawable.lop_10, R.drawable.lop_12, R.drawable.lop_14, R.drawable.lop_16, R.drawable.lop_18}, 1, R.drawable.addition_4_o);

			// Stack image num_1 shows num_2 with its number sound.
			dealCard(R.drawable.num_1, R.drawable.num_2, R.raw.one);
			dealCard(R.drawable.num_3, R.drawable.num_4, R.raw.two);
			dealCard(R.drawable.num_5, R.drawable.num_6, R.raw.three);
			dealCard(R.drawable.num_7, R.drawable.num_8, R.raw.four);
			dealCard(R.drawable.num_9, R.drawable.num_10, R.raw.five);

			dealCard(R.drawable.num_11, R.drawable.num_12, R.raw.six);
			dealCard(R.drawable.num_13, R.drawable.num_14, R.raw.seven);
			dealCard(R.drawable.num_15, R.drawable.num_16, R.raw.eight);
			dealCard(R.drawable.num_17, R.drawable.num_18, R.raw.nine);
			// Cell (1,3) with correctAnswer 2; the other ABC_MATH cells use 0 or, at (2,11), 1.
			setCardValues(1, 3, "counting_frog", new Integer[]{R.drawable.num_1, R.drawable.num_3, R.drawable.num_5, R.drawable.num_7, R.drawable.num_9, R.drawable.num_11, R.drawable.num_13, R.drawable.num_15, R.drawable.num_17}, 2, R.drawable.counting_frogs_o);
		}

		if (LevelScreen.currentSection == ProgressStore.TSectionType.ADVANCED_SKILLS) {

			// ADVANCED_SKILLS registrations; mix images map forward silently.
			mapCardPosition(R.drawable.mix_1, R.drawable.mix_2);
			mapCardPosition(R.drawable.mix_3, R.drawable.mix_4);
			mapCardPosition(R.drawable.mix_5, R.drawable.mix_6);
			mapCardPosition(R.drawable.mix_7, R.drawable.mix_8);
			mapCardPosition(R.drawable.mix_9, R.drawable.mix_10);
			
			mapCardPosition(R.drawable.mix_11, R.drawable.mix_12);
			mapCardPosition(R.drawable.mix_13, R.drawable.mix_14);
			mapCardPosition(R.drawable.mix_15, R.drawable.mix_16);
			mapCardPosition(R.drawable.mix_17, R.drawable.mix_18);
			
			// ht images map forward silently.
			mapCardPosition(R.drawable.ht_1, R.drawable.ht_2);
			mapCardPosition(R.drawable.ht_3, R.drawable.ht_4);
			mapCardPosition(R.drawable.ht_5, R.drawable.ht_6);
			mapCardPosition(R.drawable.ht_7, R.drawable.ht_8);
			mapCardPosition(R.drawable.ht_9, R.drawable.ht_10);
			
			mapCardPosition(R.drawable.ht_11, R.drawable.ht_12);
			mapCardPosition(R.drawable.ht_13, R.drawable.ht_14);
			mapCardPosition(R.drawable.ht_15, R.drawable.ht_16);
			mapCardPosition(R.drawable.ht_17, R.drawable.ht_18);
			mapCardPosition(R.drawable.ht_19, R.drawable.ht_20);
			
			mapCardPosition(R.drawable.ht_21, R.drawable.ht_22);
			mapCardPosition(R.drawable.ht_23, R.drawable.ht_24);
			mapCardPosition(R.drawable.ht_25, R.drawable.ht_26);
			mapCardPosition(R.drawable.ht_27, R.drawable.ht_28);
			mapCardPosition(R.drawable.ht_29, R.drawable.ht_30);
			
			// src images map forward silently.
			mapCardPosition(R.drawable.src_1, R.drawable.src_2);
			mapCardPosition(R.drawable.src_3, R.drawable.src_4);
			mapCardPosition(R.drawable.src_5, R.drawable.src_6);
			mapCardPosition(R.drawable.src_7, R.drawable.src_8);
			mapCardPosition(R.drawable.ep_src_9, R.drawable.ep_src_10);
			
			mapCardPosition(R.drawable.src_11, R.drawable.src_12);
			mapCardPosition(R.drawable.src_13, R.drawable.src_14);
			mapCardPosition(R.drawable.src_15, R.drawable.src_16);
			mapCardPosition(R.drawable.src_17, R.drawable.src_18);
			mapCardPosition(R.drawable.src_19, R.drawable.src_20);
			mapCardPosition(R.drawable.src_21, R.drawable.src_22);

			// ap_2 shows ap_1, has ap_3 as its result id and gets the bird sound as its answer.
			dealSingleCard(R.drawable.ap_1, R.drawable.ap_2, R.drawable.ap_3, R.raw.bird_sound);
			dealSingleCard(R.drawable.ap_4, R.drawable.ap_5, R.drawable.ap_6, R.raw.police_car_02);
			
			// mapCardTo gives ap_8 the grid image ap_7 and result id ap_9, with no answer sound.
			mapCardTo(R.drawable.ap_7, R.drawable.ap_8, R.drawable.ap_9);
			mapCardTo(R.drawable.ap_10, R.drawable.ap_11, R.drawable.ap_12);
			mapCardTo(R.drawable.ap_13, R.drawable.ap_14, R.drawable.ap_15);
			mapCardTo(R.drawable.ap_16, R.drawable.ap_17, R.drawable.ap_18);
			
			dealSingleCard(R.drawable.ap_19, R.drawable.ap_20, R.drawable.ap_21, R.raw.horse_whinny_exterior_02);
			mapCardTo(R.drawable.ap_25, R.drawable.ap_26, R.drawable.ap_27);
			
			dealSingleCard(R.drawable.ap_28, R.drawable.ap_29, R.drawable.ap_30, R.raw.car_attempting_to_start_04);
			mapCardTo(R.drawable.ap_31, R.drawable.ap_32, R.drawable.ap_33);
			mapCardTo(R.drawable.ap_34, R.drawable.ap_35, R.drawable.ap_36);
			
			// rl_2 shows rl_1; rl_4 and rl_8 also get a sound through dealCardAt.
			animateReveal(R.drawable.rl_1, R.drawable.rl_2);
			dealCardAt(R.drawable.rl_3, R.drawable.rl_4, R.raw.hammering_02);
			animateReveal(R.drawable.rl_5, R.drawable.rl_6);
			dealCardAt(R.drawable.rl_7, R.drawable.rl_8, R.raw.tennis_ball_hit_02);
	
			animateReveal(R.drawable.rl_9, R.drawable.rl_10);
			animateReveal(R.drawable.rl_11, R.drawable.rl_12);
			animateReveal(R.drawable.rl_13, R.drawable.rl_14);
			animateReveal(R.drawable.rl_15, R.drawable.rl_16);
			animateReveal(R.drawable.rl_17, R.drawable.rl_18);
			
			animateReveal(R.drawable.rl_19, R.drawable.rl_20);
			animateReveal(R.drawable.rl_21, R.drawable.rl_22);
			animateReveal(R.drawable.rl_23, R.drawable.rl_24);
			animateReveal(R.drawable.rl_25, R.drawable.rl_26);
			animateReveal(R.drawable.rl_27, R.drawable.rl_28);
			
			animateReveal(R.drawable.rl_29, R.drawable.rl_30);

			// car_2 shows car_1 and so on; the cars cell's sound comes from setCardFull, not from
			// these pairs.
			animateReveal(R.drawable.car_1, R.drawable.car_2);
			animateReveal(R.drawable.car_3, R.drawable.car_4);
	
			animateReveal(R.drawable.car_5, R.drawable.car_6);
			animateReveal(R.drawable.car_7, R.drawable.car_8);
			
			animateReveal(R.drawable.car_9, R.drawable.car_10);
			animateReveal(R.drawable.car_11, R.drawable.car_12);
		  
	        animateReveal(R.drawable.car_13, R.drawable.car_14);
			animateReveal(R.drawable.car_15, R.drawable.car_16);
			
			animateReveal(R.drawable.car_17, R.drawable.car_18);
			animateReveal(R.drawable.car_19, R.drawable.car_20);
			
			animateReveal(R.drawable.car_21, R.drawable.car_22);
			animateReveal(R.drawable.car_23, R.drawable.car_24);
	
			animateReveal(R.drawable.car_25, R.drawable.car_26);
	
			// emn images map forward silently.
			mapCardPosition(R.drawable.emn_1, R.drawable.emn_2);
			mapCardPosition(R.drawable.emn_3, R.drawable.emn_4);
			mapCardPosition(R.drawable.emn_5, R.drawable.emn_6);
			
			mapCardPosition(R.drawable.emn_7, R.drawable.emn_8);
			mapCardPosition(R.drawable.emn_9, R.drawable.emn_10);
			mapCardPosition(R.drawable.emn_11, R.drawable.emn_12);
			
			mapCardPosition(R.drawable.emn_13, R.drawable.emn_14);
			mapCardPosition(R.drawable.emn_15, R.drawable.emn_16);
			mapCardPosition(R.drawable.emn_17, R.drawable.emn_18);
	
			mapCardPosition(R.drawable.emn_19, R.drawable.emn_20);
			mapCardPosition(R.drawable.emn_21, R.drawable.emn_22);
			mapCardPosition(R.drawable.emn_23, R.drawable.emn_24);
	
		    // opp images map forward silently.
		    mapCardPosition(R.drawable.opp_1, R.drawable.opp_2);
	
		    mapCardPosition(R.drawable.opp_3, R.drawable.opp_4);
		    mapCardPosition(R.drawable.opp_5, R.drawable.opp_6);
	
		    mapCardPosition(R.drawable.opp_7, R.drawable.opp_8);
		    mapCardPosition(R.drawable.opp_9, R.drawable.opp_10);
	
		    mapCardPosition(R.drawable.opp_11, R.drawable.opp_12);
		    mapCardPosition(R.drawable.opp_13, R.drawable.opp_14);
	
		    mapCardPosition(R.drawable.opp_15, R.drawable.opp_16);
		    mapCardPosition(R.drawable.opp_17, R.drawable.opp_18);
	
		    // ep_sp_2 shows ep_sp_1, and so on.
		    animateReveal(R.drawable.ep_sp_1, R.drawable.ep_sp_2);
		    animateReveal(R.drawable.ep_sp_3, R.drawable.ep_sp_4);
		    animateReveal(R.drawable.ep_sp_5, R.drawable.ep_sp_6);
	
		    animateReveal(R.drawable.ep_sp_7, R.drawable.ep_sp_8);
		    animateReveal(R.drawable.ep_sp_9, R.drawable.ep_sp_10);
	
		    animateReveal(R.drawable.ep_sp_11, R.drawable.ep_sp_12);
		    animateReveal(R.drawable.ep_sp_13, R.drawable.ep_sp_14);
	
		    animateReveal(R.drawable.ep_sp_15, R.drawable.sp_16);
	        animateReveal(R.drawable.sp_17, R.drawable.sp_18);
		
			// Each gr image maps forward and gets girle as its result id.
			bindCard(R.drawable.gr_1, R.drawable.gr_2, R.drawable.girle);
			bindCard(R.drawable.gr_3, R.drawable.gr_4, R.drawable.girle);
			bindCard(R.drawable.gr_5, R.drawable.gr_6, R.drawable.girle);
			
			bindCard(R.drawable.gr_7, R.drawable.gr_8, R.drawable.girle);
			bindCard(R.drawable.gr_9, R.drawable.gr_10, R.drawable.girle);
			bindCard(R.drawable.gr_11, R.drawable.gr_12, R.drawable.girle);
			
			bindCard(R.drawable.gr_13, R.drawable.gr_14, R.drawable.girle);
			bindCard(R.drawable.gr_15, R.drawable.gr_16, R.drawable.girle);
			bindCard(R.drawable.gr_17, R.drawable.gr_18, R.drawable.girle);

			// rs_2 shows rs_1, and so on.
			animateReveal(R.drawable.rs_1, R.drawable.rs_2);
			animateReveal(R.drawable.rs_3, R.drawable.rs_4);
			animateReveal(R.drawable.rs_5, R.drawable.rs_6);
			
			animateReveal(R.drawable.rs_7, R.drawable.rs_8);
			animateReveal(R.drawable.rs_9, R.drawable.rs_10);
			
			animateReveal(R.drawable.rs_11, R.drawable.rs_12);
			animateReveal(R.drawable.rs_13, R.drawable.rs_14);
			animateReveal(R.drawable.rs_15, R.drawable.rs_16);
			
			animateReveal(R.drawable.rs_17, R.drawable.rs_18);
			animateReveal(R.drawable.rs_19, R.drawable.rs_20);
			
			animateReveal(R.drawable.rs_21, R.drawable.rs_22);
			animateReveal(R.drawable.rs_23, R.drawable.rs_24);
			animateReveal(R.drawable.rs_25, R.drawable.rs_26);
			
			// ep_lt3_dr2 shows ep_lt3_dr1; ep_lt3_dr10 also gets a honk sound through dealCardAt.
			animateReveal(R.drawable.ep_lt3_dr1, R.drawable.ep_lt3_dr2);
			animateReveal(R.drawable.ep_lt3_dr3, R.drawable.lt3_dr4);
			animateReveal(R.drawable.ep_lt3_dr5, R.drawable.ep_lt3_dr6);
			animateReveal(R.drawable.ep_lt3_dr7, R.drawable.lt3_dr8);
			dealCardAt(R.drawable.ep_lt3_dr9, R.drawable.ep_lt3_dr10, R.raw.car_honk_01);
			animateReveal(R.drawable.ep_lt3_dr11, R.drawable.lt3_dr12);
			animateReveal(R.drawable.ep_lt3_dr13, R.drawable.ep_lt3_dr14);
			animateReveal(R.drawable.ep_lt3_dr15, R.drawable.lt3_dr16);
			animateReveal(R.drawable.ep_lt3_dr17, R.drawable.ep_lt3_dr18);
			
			// Stack image coun_1 shows coun_2 with coun_3 as its result id.
			placeSingleCard(R.drawable.coun_1, R.drawable.coun_2, R.drawable.coun_3, 0);
			placeSingleCard(R.drawable.coun_4, R.drawable.coun_5, R.drawable.coun_6, 0);
			placeSingleCard(R.drawable.coun_7, R.drawable.coun_8, R.drawable.coun_9, 0);
			
			placeSingleCard(R.drawable.coun_10, R.drawable.coun_11, R.drawable.coun_12, 0);
			placeSingleCard(R.drawable.coun_13, R.drawable.coun_14, R.drawable.coun_15, 0);
			placeSingleCard(R.drawable.coun_16, R.drawable.coun_17, R.drawable.coun_18, 0);
			
			placeSingleCard(R.drawable.coun_19, R.drawable.coun_20, R.drawable.coun_21, 0);
			placeSingleCard(R.drawable.coun_22, R.drawable.coun_23, R.drawable.coun_24, 0);
			placeSingleCard(R.drawable.coun_25, R.drawable.coun_26, R.drawable.coun_27, 0);
			// Cell (2,1).
			setCardValues(2, 1, "counties", new Integer[]{R.drawable.coun_1, R.drawable.coun_4, R.drawable.coun_7, R.drawable.coun_10, R.drawable.coun_13, R.drawable.coun_16, R.drawable.coun_19, R.drawable.coun_22, R.drawable.coun_25}, 0, R.drawable.contries_o);
			
			// Stack image dmb_2 shows dmb_1, with no sound.
			dealCard(R.drawable.dmb_2, R.drawable.dmb_1, 0);
			dealCard(R.drawable.dmb_4, R.drawable.dmb_3, 0);
			dealCard(R.drawable.dmb_6, R.drawable.dmb_5, 0);
			dealCard(R.drawable.dmb_8, R.drawable.dmb_7, 0);
			dealCard(R.drawable.dmb_10, R.drawable.dmb_9, 0);
			dealCard(R.drawable.dmb_12, R.drawable.dmb_11, 0);
			dealCard(R.drawable.dmb_14, R.drawable.dmb_13, 0);
			dealCard(R.drawable.dmb_16, R.drawable.dmb_15, 0);
			dealCard(R.drawable.dmb_18, R.drawable.dmb_17, 0);
			// Cell (1,4).
			setCardValues(1, 4, "umbrilla_dif_pos", new Integer[]{R.drawable.dmb_2, R.drawable.dmb_4, R.drawable.dmb_6, R.drawable.dmb_8, R.drawable.dmb_10, R.drawable.dmb_12, R.drawable.dmb_14, R.drawable.dmb_16, R.drawable.dmb_18}, 0, R.drawable.different_umbrella_o);
			
			// Stack image fru_2 shows fru_1, with no sound.
			dealCard(R.drawable.fru_2, R.drawable.fru_1, 0);
			dealCard(R.drawable.fru_4, R.drawable.fru_3, 0);
			dealCard(R.drawable.fru_6, R.drawable.fru_5, 0);
			dealCard(R.drawable.fru_8, R.drawable.fru_7, 0);
			dealCard(R.drawable.fru_10, R.drawable.fru_9, 0);
			dealCard(R.drawable.fru_12, R.drawable.fru_11, 0);
			dealCard(R.drawable.fru_14, R.drawable.fru_13, 0);
			dealCard(R.drawable.fru_16, R.drawable.fru_15, 0);
			dealCard(R.drawable.fru_18, R.drawable.fru_17, 0);
			// Cell (2,3).
			setCardValues(2, 3, "fruit_sizes", new Integer[]{R.drawable.fru_2, R.drawable.fru_4, R.drawable.fru_6, R.drawable.fru_8, R.drawable.fru_10, R.drawable.fru_12, R.drawable.fru_14, R.drawable.fru_16, R.drawable.fru_18}, 0, R.drawable.fruits_sides_o);
	
			// Stack image job_2 shows job_1, with no sound.
			dealCard(R.drawable.job_2, R.drawable.job_1, 0);
			dealCard(R.drawable.job_4, R.drawable.job_3, 0);
			dealCard(R.drawable.job_6, R.drawable.job_5, 0);
			dealCard(R.drawable.job_8, R.drawable.job_7, 0);
			dealCard(R.drawable.job_10, R.drawable.job_9, 0);
			dealCard(R.drawable.job_12, R.drawable.job_11, 0);
			dealCard(R.drawable.job_14, R.drawable.job_13, 0);
			dealCard(R.drawable.job_16, R.drawable.job_15, 0);
			dealCard(R.drawable.job_18, R.drawable.job_17, 0);
			// Cell (1,12).
			setCardValues(1, 12, "jobs", new Integer[]{R.drawable.job_2, R.drawable.job_4, R.drawable.job_6, R.drawable.job_8, R.drawable.job_10, R.drawable.job_12, R.drawable.job_14, R.drawable.job_16, R.drawable.job_18}, 0, R.drawable.jobs_tools_o);
			
			// Stack image jik_1 shows jik_2 with jik_3 as its result id.
			placeSingleCard(R.drawable.jik_1, R.drawable.jik_2, R.drawable.jik_3, 0);
			placeSingleCard(R.drawable.jik_4, R.drawable.jik_5, R.drawable.jik_6, 0);
			placeSingleCard(R.drawable.jik_7, R.drawable.jik_8, R.drawable.jik_9, 0);
			placeSingleCard(R.drawable.jik_10, R.drawable.jik_11, R.drawable.jik_12, 0);
			placeSingleCard(R.drawable.jik_13, R.drawable.jik_14, R.drawable.jik_15, 0);
			placeSingleCard(R.drawable.jik_16, R.drawable.jik_17, R.drawable.jik_18, 0);
			placeSingleCard(R.drawable.jik_19, R.drawable.jik_20, R.drawable.jik_21, 0);
			placeSingleCard(R.drawable.jik_22, R.drawable.jik_23, R.drawable.jik_24, 0);
			placeSingleCard(R.drawable.jik_25, R.drawable.jik_26, R.drawable.jik_27, 0);
			// Cell (2,5).
			setCardValues(2, 5, "three_shoes", new Integer[]{R.drawable.jik_1, R.drawable.jik_4, R.drawable.jik_7, R.drawable.jik_10, R.drawable.jik_13, R.drawable.jik_16, R.drawable.jik_19, R.drawable.jik_22, R.drawable.jik_25}, 0, R.drawable.three_shoes_o);
			
			// Stack image occ_2 shows occ_1, with no sound.
			dealCard(R.drawable.occ_2, R.drawable.occ_1, 0);
			dealCard(R.drawable.occ_4, R.drawable.occ_3, 0);
			dealCard(R.drawable.occ_6, R.drawable.occ_5, 0);
			dealCard(R.drawable.occ_8, R.drawable.occ_7, 0);
			dealCard(R.drawable.occ_10, R.drawable.occ_9, 0);
			dealCard(R.drawable.occ_12, R.drawable.occ_11, 0);
			dealCard(R.drawable.occ_14, R.drawable.occ_13, 0);
			dealCard(R.drawable.occ_16, R.drawable.occ_15, 0);
			dealCard(R.drawable.occ_18, R.drawable.occ_17, 0);
			// Cell (2,6).
			setCardValues(2, 6, "occupations_3afshika", new Integer[]{R.drawable.occ_2, R.drawable.occ_4, R.drawable.occ_6, R.drawable.occ_8, R.drawable.occ_10, R.drawable.occ_12, R.drawable.occ_14, R.drawable.occ_16, R.drawable.occ_18}, 0, R.drawable.occupations_2_o);
			
			// Stack image umb_2 shows umb_1, with no sound.
			dealCard(R.drawable.umb_2, R.drawable.umb_1, 0);
			dealCard(R.drawable.umb_4, R.drawable.umb_3, 0);
			dealCard(R.drawable.umb_6, R.drawable.umb_5, 0);
			dealCard(R.drawable.umb_8, R.drawable.umb_7, 0);
			dealCard(R.drawable.umb_10, R.drawable.umb_9, 0);
			dealCard(R.drawable.umb_12, R.drawable.umb_11, 0);
			dealCard(R.drawable.umb_14, R.drawable.umb_13, 0);
			dealCard(R.drawable.umb_16, R.drawable.umb_15, 0);
			dealCard(R.drawable.umb_18, R.drawable.umb_17, 0);
			// Cell (2,7).
			setCardValues(2, 7, "umbrella", new Integer[]{R.drawable.umb_2, R.drawable.umb_4, R.drawable.umb_6, R.drawable.umb_8, R.drawable.umb_10, R.drawable.umb_12, R.drawable.umb_14, R.drawable.umb_16, R.drawable.umb_18}, 0, R.drawable.different_umbrella_2_o);
			
			// Stack image mka_1 shows mka_2, with no sound.
			dealCard(R.drawable.mka_1, R.drawable.mka_2, 0);
			dealCard(R.drawable.mka_3, R.drawable.mka_4, 0);
			dealCard(R.drawable.mka_5, R.drawable.mka_6, 0);
			dealCard(R.drawable.mka_7, R.drawable.mka_8, 0);
			dealCard(R.drawable.mka_9, R.drawable.mka_10, 0);
			dealCard(R.drawable.mka_11, R.drawable.mka_12, 0);
			dealCard(R.drawable.mka_13, R.drawable.mka_14, 0);
			dealCard(R.drawable.mka_15, R.drawable.mka_16, 0);
			dealCard(R.drawable.mka_17, R.drawable.mka_18, 0);
			
			// Cell (1,11).
			setCardValues(1, 11, "relations_2", new Integer[]{R.drawable.mka_1, R.drawable.mka_3, R.drawable.mka_5, R.drawable.mka_7, R.drawable.mka_9, R.drawable.mka_11, R.drawable.mka_13, R.drawable.mka_15, R.drawable.mka_17}, 0, R.drawable.relations_2_o);
			
			// Stack image sti_2 shows sti_1, with no sound.
			dealCard(R.drawable.sti_2, R.drawable.sti_1, 0);
			dealCard(R.drawable.sti_4, R.drawable.sti_3, 0);
			dealCard(R.drawable.sti_6, R.drawable.sti_5, 0);
			dealCard(R.drawable.sti_8, R.drawable.sti_7, 0);
			dealCard(R.drawable.sti_10, R.drawable.sti_9, 0);
			dealCard(R.drawable.sti_12, R.drawable.sti_11, 0);
			dealCard(R.drawable.sti_14, R.drawable.sti_13, 0);
			dealCard(R.drawable.sti_16, R.drawable.sti_15, 0);
			dealCard(R.drawable.sti_18, R.drawable.sti_17, 0);
			// Cell (2,9).
			setCardValues(2, 9, "shapes_similaties", new Integer[]{R.drawable.sti_2, R.drawable.sti_4, R.drawable.sti_6, R.drawable.sti_8, R.drawable.sti_10, R.drawable.sti_12, R.drawable.sti_14, R.drawable.sti_16, R.drawable.sti_18}, 0, R.drawable.objects_shapes_o);
			
			// Stack image sym_2 shows sym_1, with no sound.
			dealCard(R.drawable.sym_2, R.drawable.sym_1, 0);
			dealCard(R.drawable.sym_4, R.drawable.sym_3, 0);
			dealCard(R.drawable.sym_6, R.drawable.sym_5, 0);
			dealCard(R.drawable.sym_8, R.drawable.sym_7, 0);
			dealCard(R.drawable.sym_10, R.drawable.sym_9, 0);
			dealCard(R.drawable.sym_12, R.drawable.sym_11, 0);
			dealCard(R.drawable.sym_14, R.drawable.sym_13, 0);
			dealCard(R.drawable.sym_16, R.drawable.sym_15, 0);
			dealCard(R.drawable.sym_18, R.drawable.sym_17, 0);
			// Cell (1,5).
			setCardValues(1, 5, "cubes_3d", new Integer[]{R.drawable.sym_2, R.drawable.sym_4, R.drawable.sym_6, R.drawable.sym_8, R.drawable.sym_10, R.drawable.sym_12, R.drawable.sym_14, R.drawable.sym_16, R.drawable.sym_18}, 0, R.drawable.cubes_3d_o);
			
			// Stack image tep_2 shows tep_1, with no sound.
			dealCard(R.drawable.tep_2, R.drawable.tep_1, 0);
			dealCard(R.drawable.tep_4, R.drawable.tep_3, 0);
			dealCard(R.drawable.tep_6, R.drawable.tep_5, 0);
			dealCard(R.drawable.tep_8, R.drawable.tep_7, 0);
			dealCard(R.drawable.tep_10, R.drawable.tep_9, 0);
			dealCard(R.drawable.tep_12, R.drawable.tep_11, 0);
			dealCard(R.drawable.tep_14, R.drawable.tep_13, 0);
			dealCard(R.drawable.tep_16, R.drawable.tep_15, 0);
			dealCard(R.drawable.tep_18, R.drawable.tep_17, 0);
			// Cell (2,11) with correctAnswer 1.
			setCardValues(2, 11, "tea", new Integer[]{R.drawable.tep_2, R.drawable.tep_4, R.drawable.tep_6, R.drawable.tep_8, R.drawable.tep_10, R.drawable.tep_12, R.drawable.tep_14, R.drawable.tep_16, R.drawable.tep_18}, 1, R.drawable.tea_o);
			
			// Stack image tnt_2 shows tnt_1 with tnt_3 as its result id.
			placeSingleCard(R.drawable.tnt_2, R.drawable.tnt_1, R.drawable.tnt_3, 0);
			placeSingleCard(R.drawable.tnt_5, R.drawable.tnt_4, R.drawable.tnt_6, 0);
			placeSingleCard(R.drawable.tnt_8, R.drawable.tnt_7, R.drawable.tnt_9, 0);
			placeSingleCard(R.drawable.tnt_11, R.drawable.tnt_10, R.drawable.tnt_12, 0);
			placeSingleCard(R.drawable.tnt_14, R.drawable.tnt_13, R.drawable.tnt_15, 0);
			placeSingleCard(R.drawable.tnt_17, R.drawable.tnt_16, R.drawable.tnt_18, 0);
			placeSingleCard(R.drawable.tnt_20, R.drawable.tnt_19, R.drawable.tnt_21, 0);
			placeSingleCard(R.drawable.tnt_23, R.drawable.tnt_22, R.drawable.tnt_24, 0);
			placeSingleCard(R.drawable.tnt_26, R.drawable.tnt_25, R.drawable.tnt_27, 0);
			// Cell (2,12) with correctAnswer 2.
			setCardValues(2, 12, "counting_frog", new Integer[]{R.drawable.tnt_2, R.drawable.tnt_5, R.drawable.tnt_8, R.drawable.tnt_11, R.drawable.tnt_14, R.drawable.tnt_17, R.drawable.tnt_20, R.drawable.tnt_23, R.drawable.tnt_26}, 2, R.drawable.cutted_numbers_o);
		}
	}   

    /**
     * The wait in milliseconds between highlights, set by highlightMatch to a multiple of maxDelay
     * and read by the polling task; it starts at 0.
     */
    public volatile int m_totalCardCount = 0;
    /**
     * Number of highlights so far; the polling task sends no more picks once it exceeds
     * defaultRows.
     */
    public volatile int m_totalShadowCount = 0;
    /**
     * Decides what the back key does: true shows the interstitial, false calls exit.
     */
    public boolean isLevelCompleted = false;

    /**
     * Animates the card at the given cell if it is one of the animated pictures.
     */
    public boolean highlightMatch(int row, int col) {
        // Both lookups are 1-based, so a row or column outside the tables throws. The poller draws
        // rows from 1 to config.startLevel and columns from 1 to config.columnCount, which must
        // stay within the table size.
        Integer cardPic = getCardId(row, col);
        final ImageView imageView = cardViews[row - 1][col - 1];
        // No view for this cell, so nothing to animate. Returning false leaves lastMoveTime
        // unchanged, and the poller keeps sending a new random cell every 100 ms until one
        // succeeds.
        if (imageView == null) {
            return false;
        }

        // cardPic is unboxed for these comparisons, so a cell that has a view must also have a
        // value in cardValues.
        if (cardPic == R.drawable.sea_1) {
            // Cycles the three sea frames on the cell's view; 400 and 6 are passed to
            // AnimationHelper as they are.
            AnimationHelper.cycleImages(imageView, R.drawable.sea_1, R.drawable.sea_2, R.drawable.sea_3, 400, 6);
        }

        if (cardPic == R.drawable.bms_4) {
            // Passes scale factors 1.0 and 0.7 for both axes, 1000 ms and a count of 1 to
            // AnimationHelper.
            AnimationHelper.startScaleAnimation(imageView, 1.0f, 0.7f, 1.0f, 0.7f, 1000L, 1);
        }

        // The chosen delay is a whole multiple of maxDelay; with the default 10000, a factor
        // of 2 gives 20000 ms before the next pick. Storing the cell stops the poller from
        // choosing the same cell again at once.
        if (cardPic.intValue() == R.drawable.sea_1 || cardPic.equals(R.drawable.bms_4)) {
            m_totalShadowCount++;
            lastRow = row;
            lastCol = col;
            m_totalCardCount = RandomUtil.randomInRange(1, 2) * maxDelay;
            return true;
        }
        return false;
    }

    /**
     * Calls onAccept and then onClose at once on the calling thread; with CloseCallback that
     * starts the next level before this method returns.
     */
    public void runDismissAction(CloseListener dismissAction, int dismissDelay) {
        dismissAction.onAccept();
        dismissAction.onClose();
    }

    /**
     * v must implement Droppable, since it is cast and passed as both the source and the target;
     * the cast throws otherwise. Returns true so onTouch consumes the press.
     */
    public final boolean startDrag(View v) {
        Droppable dropTarget = (Droppable) v;
        dragController.beginDragFromView(v, dropTarget, dropTarget, DragController.hideViewId);
        return true;
    }

    /**
     * Test-and-set on inputLocked: true means the caller now holds the lock and must call
     * unlockInput later. It is not atomic; onItemClick calls it on the UI thread.
     */
    public final boolean tryLockInput() {
        if (inputLocked) {
            return false;
        }
        inputLocked = true;
        return true;
    }

    /**
     * Every 100 ms picks a random cell and animates it once the hover delay has passed.
     */
    public final void startPolling() {
        // Cancelling first means a second call leaves only one polling task running.
        timer.cancel();
        timer = new Timer();
        // This runs on the timer's own thread every 100 ms, starting immediately. Any view work is
        // handed to refreshHandler.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Ticks are skipped while the level timer is off or once more than defaultRows (9)
                // cards have animated. The timer itself keeps running.
                if (!config.timerActive || m_totalShadowCount > defaultRows) {
                    return;
                }

                // Rows come from 1 to config.startLevel and columns from 1 to config.columnCount.
                int nextRow = config.randomizer.randomInRange(1, config.startLevel);
                int nextCol = config.randomizer.randomInRange(1, config.columnCount);

                if (nextRow == lastRow && nextCol == lastCol) {
                    return;
                }

                Date now = new Date();
                // The first pick does not wait, because lastMoveTime is still null. After that,
                // a pick waits for the delay set by highlightMatch.
                if (lastMoveTime == null || now.getTime() - lastMoveTime.getTime() >= m_totalCardCount) {
                    // Sends what = 1, arg1 = row, arg2 = col. Until a highlight succeeds this runs
                    // on every tick, so the search for an animatable cell makes ten picks per
                    // second.
                    refreshHandler.obtainMessage(1, nextRow, nextCol).sendToTarget();
                }
            }
        }, 0, 100);
    }

    /**
     * The order in onCreate matters: the section is chosen first (intent, then saved state),
     * config is built and its row count set, the drag wiring is done, allocateGrids and
     * populateCards fill the tables, the drag controller gets the finished map, and only then does
     * the first panel appear and polling start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.match_edu_pre);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (getIntent() != null) {
            // The extra is JSON for a MenuItem; its option map may name the section under the key
            // "level".
            String data = getIntent().getStringExtra("data");
            if (!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                MenuItem itemData = gson.fromJson(data, MenuItem.class);
                if (itemData.getOption() != null && itemData.getOption().containsKey("level")) {
                    // The cast expects the option value to be a String. Matching ignores case, and
                    // a name that matches none of the four leaves the section as it was.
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
        // Must exist before allocateGrids, which reads config.startLevel and config.timerSteps,
        // and before RandomCardGroup uses its randomizer.
        config = new LevelScreen(this);
        config.timerDuration = 90;
        isTouching = false;

        // The saved section is assigned after the intent's, so a recreated activity rebuilds the
        // tables for the section it had.
        if (savedInstanceState != null) {
            LevelScreen.currentSection = (ProgressStore.TSectionType) savedInstanceState.getSerializable("sectionType");
        }
        // Two level rows: allocateGrids sizes every table with this, and isLevelSolved and the
        // poller loop over it.
        config.startLevel = 2;

        dragController = new DragController(this);
        // The layout and the controller point at each other: the layout gets the controller, and
        // the controller reports drags to the layout.
        audioPlayer = (AnswerDropLayout) findViewById(R.id.match_drag_layer);
        audioPlayer.setLesson(this);
        audioPlayer.setDragController(dragController);
        dragController.setDragListener(audioPlayer);
        // onItemClick reads this back through getCurrentId when it resets a card that is no longer
        // highlighted.
        dragController.setCurrentId(R.drawable.card_red_4);

        allocateGrids();
        populateCards();

        // Called after populateCards, because imageToSoundMap stays null until populateCards
        // creates it.
        dragController.setIdOverrides(imageToSoundMap);

        // Shows the first level panel for level 1.
        showQuestionResult(1, true);
        // Polling starts here but sends nothing while config.timerActive is false.
        startPolling();
        config.hideBanner();
    }

    @Override
    public void onDestroy() {
        // Stops the polling thread and drops queued picks before the views are recycled, so
        // highlightMatch does not run against a torn-down screen.
        timer.cancel();
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        config.recycleView(this.findViewById(R.id.match_layout));
    }

    /**
     * Validates a click on an answer card against the card currently on top.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty stack has no top card to compare, so the tap is ignored.
        if (cardContainer.getChildCount() == 0) {
            return;
        }

        // A tap while the lock is held, e.g. during the wrong-answer sound, is dropped.
        if (tryLockInput()) {
            // The top card is the last child; the grid's item views must be DraggableImageView for
            // the cast on the next line.
            final DraggableImageView draggedImageView = (DraggableImageView) cardContainer.getChildAt(cardContainer.getChildCount() - 1);
            final DraggableImageView target = (DraggableImageView) view;
            // Only a grid card that is still highlighted and a top card that is clickable count;
            // otherwise the lock is released at once.
            if (target.isHighlighted && draggedImageView.clickEnabled) {
                startDrag(draggedImageView);
                // A match means the top card's drop id equals the tapped grid card's view id.
                if (draggedImageView.getDropId() == target.getId()) {
                    // The grid position is kept in the card's tag, and clearing isHighlighted
                    // stops it from accepting another answer.
                    target.setTag(position);
                    target.isHighlighted = false;
                    draggedImageView.setHovered(target, true);
                    unlockInput();
                } else {
                    // Shows the wrong-answer background for 1000 ms, then restores card_white_4 if
                    // the card is still highlighted or dragController.getCurrentId() if it has
                    // been matched in the meantime.
                    target.setBackgroundResource(R.drawable.incorrect_answer_bg);
                    Handler t = new Handler();
                    t.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            target.setBackgroundResource(target.isHighlighted ? R.drawable.card_white_4 : dragController.getCurrentId());
                        }
                    }, 1000);
                    // The lock stays held until the sound finishes; if play returns null there is
                    // nothing to wait for, so the lock is released right away.
                    t.post(new Runnable() {
                        @Override
                        public void run() {
                            MediaPlayer mediaPlayer = TouchSoundPlayer.play(R.raw.cartoon_sounds_bong_spring_01);
                            if (mediaPlayer != null) {
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        // Releases this tap's player before unlocking.
                                        mediaPlayer.release();
                                        unlockInput();
                                    }
                                });
                            } else {
                                unlockInput();
                            }
                        }
                    });
                }
                // Runs after both outcomes, ending the drag that startDrag began for the
                // comparison.
                dragController.cancelDrag();
            } else {
                unlockInput();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: a completed level goes to the interstitial, otherwise exit
        // shows an ad and finishes when it closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLevelCompleted) {
                showInterstitial(config.sessionNumber);
            } else {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // config is paused before the framework's own onPause runs.
        config.pause();
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the key onSaveInstanceState writes; onCreate has already read it, so this sets the
        // same value again.
        LevelScreen.currentSection = (ProgressStore.TSectionType) savedInstanceState.getSerializable("sectionType");
    }

    @Override
    public void onResume() {
        // config resumes before the framework's onResume; immersive mode is applied again here and
        // whenever the window regains focus.
        config.resume();
        super.onResume();
        ImmersiveMode.enableImmersiveActivity(GiftActivity.this);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The static section is saved so onCreate and onRestoreInstanceState can restore it after
        // recreation.
        savedInstanceState.putSerializable("sectionType", LevelScreen.currentSection);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Starts a drag on a press only while no press is active on the grid; returning false
        // otherwise lets the card's click and long-click listeners see the event.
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

    /**
     * Static setter used from the interstitial callback; it returns the value it stored.
     */
    public static Date setStartTime(GiftActivity activity, Date startTime) {
        activity.startTime = startTime;
        return startTime;
    }

    /**
     * Converts getCardSizeDp to pixels, truncating: 50 dp at density 2.75 is 137.5, stored as 137
     * px.
     */
    public static int getCardSizePx(DisplayMetrics dm) {
        return (int) (getCardSizeDp(dm) * dm.density);
    }

    /**
     * Buckets screen height in dp: up to 400 gives 32, up to 720 gives 50, anything above gives
     * 60. A 1920 px screen at density 3 is 640 dp, so 50 dp, which getCardSizePx turns into 150
     * px.
     */
    public static int getCardSizeDp(DisplayMetrics dm) {
        int heightDp = (int) (dm.heightPixels / dm.density);
        int cardSizeDp = 0;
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
        return startTime;
    }

    /**
     * After the splash ad closes, clears startTime, stops the timer and shows the panel for level
     * translate marked not correct.
     */
    @Override
    public void showInterstitial(final int translate) {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int status) {
                setStartTime(GiftActivity.this, null);
                config.stopTimer();
                showQuestionResult(translate, false);
            }
        });
    }

    /**
     * 1-based lookup into cardValues; returns null for a cell no setter filled.
     */
    @Override
    public Integer getCardId(int row, int col) {
        Integer cardPic;
        cardPic = cardValues[row - 1][col - 1];
        return cardPic;
    }

    /**
     * 1-based store into cardViews; highlightMatch reads these views.
     */
    @Override
    public void setCardView(int row, int col, ImageView imageView) {
        cardViews[row - 1][col - 1] = imageView;
    }

    /**
     * Opens levelOffset + 1 at once through CloseCallback.
     */
    public final void scheduleNextLevel() {
        runDismissAction(new CloseCallback(), 50);
    }

    /**
     * The arguments are swapped once here, so placeCardsWithDelay gets (second, first).
     */
    public final void animateSequence(int first, int second, Integer[] cards) {
        layoutCardsSwapped(first, second, cards, 300L);
    }

    /**
     * Swaps first and second on the way to placeCardsWithDelay, whose first parameter is the map
     * value and whose second is the map key and answer slot.
     */
    public final void layoutCardsSwapped(int first, int second, Integer[] cards, Long delay) {
        placeCardsWithDelay(second, first, cards, delay);
    }

    /**
     * Maps second → first: animateReveal(rl_1, rl_2) makes the grid show rl_1 for stack image
     * rl_2.
     */
    public final void animateReveal(Integer first, Integer second) {
        mapCardPosition(second, first);
    }

    /**
     * Maps second → first and stores cards under second, the same direction as animateReveal;
     * dealCardAt relies on this.
     */
    public final void animateSequenceSwapped(int first, int second, Integer[] cards) {
        // The two swaps cancel out, so placeCardsWithDelay gets (first, second).
        layoutCardsSwapped(second, first, cards, 300L);
    }

    /**
     * Completes the section in config; checkLevelComplete passes the current session number.
     */
    public void setStage(int translate) {
        config.onLevelCompleted(translate);
    }

    public void unlockInput() {
        // Pairs with tryLockInput; onItemClick calls it after a match, after the wrong-answer
        // sound, or right away when the tap does not count.
        inputLocked = false;
    }

    public final int getTopMarginPx() {
        int show = config.screenInfo.getHeight() * 15 / 100;
        return show;
    }

    /**
     * Returns the registered grid image, or the id itself when it has no entry; a null id comes
     * back as null, since a HashMap accepts null in containsKey.
     */
    public Integer mapCardId(Integer nameId) {
        return imageToSoundMap.containsKey(nameId) ? imageToSoundMap.get(nameId) : nameId;
    }

    /*
     * The screen spacing, used as the side margin */
    public int getHalfScreenWidth() {
        // Same value as getGapSize; computeCardSize doubles it for the two sides.
        int show = config.screenInfo.getSpacing();
        return show;
    }

    /**
     * Large screens use the dp-bucketed card size (150 px in the 640 dp example), other screens
     * 10% of height (128 px on a 1280 px screen).
     */
    public final int getBoardPadding() {
        return ConfigManager.isLargeScreen(this) ? getCardSizeFromContext(this) : config.screenInfo.getHeight() * 10 / 100;
    }

    public int getCardSizeFromContext(Context context) {
        return getCardSizePx(context.getResources().getDisplayMetrics());
    }

    /**
     * Used whole between cards in computeCardSize and halved as the grid spacing in startLevel.
     */
    public int getGapSize() {
        int show = config.screenInfo.getSpacing();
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

    /**
     * Used by scheduleNextLevel through runDismissAction: onAccept does nothing, and onClose opens
     * the next question in the same session.
     */
    public class CloseCallback implements CloseListener {

        @Override
        public void onClose() {
            // Reads config at call time, so it advances from the numbers the last startLevel
            // stored.
            startLevel(config.sessionNumber, config.levelOffset + 1);
        }

        @Override
        public void onAccept() {

        }
    }
}
