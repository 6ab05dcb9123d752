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
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;

public class GiftActivity extends Activity implements GameEventListener, View.OnTouchListener, View.OnLongClickListener,
		View.OnClickListener, AdapterView.OnItemClickListener {


	public boolean inputEnabled = true;

    public boolean isTouching;
    public boolean dragEnabled;
    public boolean inputLocked;

    public Date startTime;
    public FrameLayout cardContainer;
    public LevelScreen cfg;
    public DragController dragController;
    public AnswerDropLayout audioPlayer;

    public HashMap<Integer, Integer> viewIndexMap;
    public HashMap<Integer, Integer> cardIndexMap;

    // internal state
    public int curColumn;
    public Card[][] cardGrid;
    public int curRow;

    public Integer[][] cardExtras;
    /**
     * This is boxed and starts as null, so testing it directly as a condition before it is
     * assigned throws a NullPointerException.
     */
    public Boolean boardLoaded;
    public Integer[][] cardImageIds;
    public ImageView[][] cardViews;
    public Integer[][] cardSlotIds;

    /**
     * The timer is made once with the activity instance, not per level.
     */
    public Timer timer = new Timer();
    public int tapCount = 0;

    /**
     * The order follows the gift numbers, so index 0 to 3 here lines up with the same index in
     * giftShadowPrefixes.
     */
    public static String[] giftPrefixes = new String[] {
        "gift1_",
        "gift2_",
        "gift3_",
        "gift4_"
    };

    public static String[] giftShadowPrefixes = new String[] {
        "gift1_shadow_",
        "gift2_shadow_",
        "gift3_shadow_",
        "gift4_shadow_"
    };

    public class Card {
        public Integer []groupImages;
        public String groupName;

        public Card(String groupName) {
            // A card built from a name alone has null groupImages, and code reading groupImages
            // must allow for that.
            this.groupImages = null;
            this.groupName = groupName;
        }

        public Card(Integer[] groupImages, String groupName) {
            this.groupImages = groupImages;
            this.groupName = groupName;
        }
    };
    
    
    /**
     * Both counters start at zero with each new activity instance.
     */
    public int attemptCount = 0;
    public int hitCount = 0;

    
	public boolean hasLevel = false;
    @Override
    public void onGiftDone() {
        // Input is switched off before startLevel, which reuses cfg's current session number and
        // level offset, so cfg must already be set here.
        inputEnabled = false;
        startLevel(cfg.sessionNumber, cfg.levelOffset);
    }

    /**
     * Each of the gift image and shadow arrays holds 16 entries with the same suffix order, so one
     * index gives a picture and the shadow with the matching suffix.
     */
    public static Integer[] advancedCardIds = new Integer[] {
            R.drawable.gift4_1,
            R.drawable.gift4_2,
            R.drawable.gift4_3,
            R.drawable.gift4_4,
            R.drawable.gift4_5,
            R.drawable.gift4_5,
            R.drawable.gift4_6,
            R.drawable.gift4_7,
            R.drawable.gift4_8,
            R.drawable.gift4_10,
            R.drawable.gift4_11,
            R.drawable.gift4_12,
            R.drawable.gift4_13,
            R.drawable.gift4_14,
            R.drawable.gift4_15,
            R.drawable.gift4_16,
    };

    public static Integer[] animalCardIds = new Integer[] {
            R.drawable.gift2_1,
            R.drawable.gift2_2,
            R.drawable.gift2_3,
            R.drawable.gift2_4,
            R.drawable.gift2_5,
            R.drawable.gift2_5,
            R.drawable.gift2_6,
            R.drawable.gift2_7,
            R.drawable.gift2_8,
            R.drawable.gift2_10,
            R.drawable.gift2_11,
            R.drawable.gift2_12,
            R.drawable.gift2_13,
            R.drawable.gift2_14,
            R.drawable.gift2_15,
            R.drawable.gift2_16,
    };
    public static Integer[] gift1Ids = new Integer[] {
            R.drawable.gift1_1,
            R.drawable.gift1_2,
            R.drawable.gift1_3,
            R.drawable.gift1_4,
            R.drawable.gift1_5,
            R.drawable.gift1_5,
            R.drawable.gift1_6,
            R.drawable.gift1_7,
            R.drawable.gift1_8,
            R.drawable.gift1_10,
            R.drawable.gift1_11,
            R.drawable.gift1_12,
            R.drawable.gift1_13,
            R.drawable.gift1_14,
            R.drawable.gift1_15,
            R.drawable.gift1_16,
    };

    public static Integer[] basicCardIds = new Integer[] {
            R.drawable.gift3_1,
            R.drawable.gift3_2,
            R.drawable.gift3_3,
            R.drawable.gift3_4,
            R.drawable.gift3_5,
            R.drawable.gift3_5,
            R.drawable.gift3_6,
            R.drawable.gift3_7,
            R.drawable.gift3_8,
            R.drawable.gift3_10,
            R.drawable.gift3_11,
            R.drawable.gift3_12,
            R.drawable.gift3_13,
            R.drawable.gift3_14,
            R.drawable.gift3_15,
            R.drawable.gift3_16,
    };

    public static Integer[] gift2ShadowIds = new Integer[] {
            R.drawable.gift2_shadow_1,
            R.drawable.gift2_shadow_2,
            R.drawable.gift2_shadow_3,
            R.drawable.gift2_shadow_4,
            R.drawable.gift2_shadow_5,
            R.drawable.gift2_shadow_5,
            R.drawable.gift2_shadow_6,
            R.drawable.gift2_shadow_7,
            R.drawable.gift2_shadow_8,
            R.drawable.gift2_shadow_10,
            R.drawable.gift2_shadow_11,
            R.drawable.gift2_shadow_12,
            R.drawable.gift2_shadow_13,
            R.drawable.gift2_shadow_14,
            R.drawable.gift2_shadow_15,
            R.drawable.gift2_shadow_16,
    };
    public static Integer[] gift1ShadowIds = new Integer[] {
            R.drawable.gift1_shadow_1,
            R.drawable.gift1_shadow_2,
            R.drawable.gift1_shadow_3,
            R.drawable.gift1_shadow_4,
            R.drawable.gift1_shadow_5,
            R.drawable.gift1_shadow_5,
            R.drawable.gift1_shadow_6,
            R.drawable.gift1_shadow_7,
            R.drawable.gift1_shadow_8,
            R.drawable.gift1_shadow_10,
            R.drawable.gift1_shadow_11,
            R.drawable.gift1_shadow_12,
            R.drawable.gift1_shadow_13,
            R.drawable.gift1_shadow_14,
            R.drawable.gift1_shadow_15,
            R.drawable.gift1_shadow_16,
    };

	public static Integer[] gift3ShadowIds = new Integer[] {
            R.drawable.gift3_shadow_1,
            R.drawable.gift3_shadow_2,
            R.drawable.gift3_shadow_3,
            R.drawable.gift3_shadow_4,
            R.drawable.gift3_shadow_5,
            R.drawable.gift3_shadow_5,
            R.drawable.gift3_shadow_6,
            R.drawable.gift3_shadow_7,
            R.drawable.gift3_shadow_8,
            R.drawable.gift3_shadow_10,
            R.drawable.gift3_shadow_11,
            R.drawable.gift3_shadow_12,
            R.drawable.gift3_shadow_13,
            R.drawable.gift3_shadow_14,
            R.drawable.gift3_shadow_15,
            R.drawable.gift3_shadow_16,
    };
    public static Integer[] gift4ShadowIds = new Integer[] {
            R.drawable.gift4_shadow_1,
            R.drawable.gift4_shadow_2,
            R.drawable.gift4_shadow_3,
            R.drawable.gift4_shadow_4,
            R.drawable.gift4_shadow_5,
            R.drawable.gift4_shadow_5,
            R.drawable.gift4_shadow_6,
            R.drawable.gift4_shadow_7,
            R.drawable.gift4_shadow_8,
            R.drawable.gift4_shadow_10,
            R.drawable.gift4_shadow_11,
            R.drawable.gift4_shadow_12,
            R.drawable.gift4_shadow_13,
            R.drawable.gift4_shadow_14,
            R.drawable.gift4_shadow_15,
            R.drawable.gift4_shadow_16,
    };

    /**
     * These 28 entries are kept in their numeric suffix order.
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
     * A value of -1 means no cell has been recorded yet, and it can never be a valid grid index.
     */
    public int lastRow = -1;
    public int lastCol = -1;

    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler binds to the looper of the thread that builds the activity,
            // so this runs on the UI thread. A message only stamps lastMoveTime when isMoveAllowed
            // accepts the current column and row; otherwise the old time, or null, is kept.
            if (isMoveAllowed(curColumn, curRow)) {
                lastMoveTime = new Date();
            }
        }
    };

    /**
     * Stays null until the first accepted refresh message, so readers must check for null before
     * comparing times.
     */
    public Date lastMoveTime = null;

    public static int defaultRows = 9;
    /**
     * The value is copied from defaultRows once, at class load, so later changes to defaultRows do
     * not reach boardSize.
     */
    public static int boardSize = defaultRows;

    public static int maxDelay = 10000;
    public static int sectionIndex = 0;

    // Maps the section type's value (1-4) to a zero-based index; anything else falls back to 0.
    public static void applySection(ProgressStore.TSectionType section) {
        // LevelScreen receives the section even when its value falls through to the default index.
        LevelScreen.setSection(section);
        // Every branch leaves sectionIndex in 0 to 3, so it can index the four-entry giftPrefixes
        // and giftShadowPrefixes arrays.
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

}
