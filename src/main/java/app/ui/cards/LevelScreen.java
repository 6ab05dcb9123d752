/*
 * Builds a level-selection screen that shows each level as a grid of question tiles, lays the
 * grids side by side in a horizontal pager, and handles a tile tap or a finished level.
 * showLevelPanel builds the header, pager and footer, then addLevelRow sizes each grid with
 * computeIconSize and computeSpacing and hands it to a LevelGrid, which reads answered state and
 * stars from the ProgressStore to pick each tile's overlay. Static currentSection and lockIcon,
 * set through setSection, are shared by every instance and read by the grids. A Timer thread
 * advances a ring of tm_ drawables and posts to uiHandler, which redraws timerView, sounds an
 * alarm and calls onGiftDone, while pause and resume gate the ticks. After the last level, a
 * dialog with sound and a section picture closes itself and exits.
 */
package app.ui.cards;

import kids.learning.R;

import app.game.ProgressStore;
import app.game.PagedScrollView;
import app.game.ScreenSize;

import util.SoundPlayer;
import util.AnimationHelper;
import util.BitmapHelper;
import util.LayoutHelper;
import util.IntCallback;
import util.ImmersiveMode;
import util.GameSession;
import util.RandomUtil;
import util.CloseListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.tools.AdManager;
import com.common.tools.BackgroundMusic;
import com.common.tools.Sound;
import com.union.utils.AdPosType;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class LevelScreen implements IntCallback {
    public static LayoutHelper imageCleaner = new LayoutHelper();
    public ProgressStore sectionData;
    public GameSession lockedLevels;
    public ScreenSize screenInfo;
    public boolean replayable;
    public GameEventListener host;
    public int sessionNumber;
    public int levelOffset;
    public Date startedAt;
    public RandomUtil randomizer;
    public SoundPlayer pageSizer;
    public int firstLevel;
    /**
     * Shared by all instances and by LevelGrid; it stays ADS_TYPE until setSection changes it.
     */
    public static ProgressStore.TSectionType currentSection = ProgressStore.TSectionType.ADS_TYPE;
    /**
     * Overlay for locked tiles; setSection swaps it per section and leaves it unchanged for
     * sections it does not list.
     */
    public static int lockIcon = R.drawable.lock_green;
    public Integer[] balloonIcons;
    public Timer countdownTimer;
    /**
     * Seconds for one lap of the timer ring; the tick period is this divided by 12, so 30 gives
     * 2500 ms.
     */
    public int timerDuration;
    public int timerSteps;
    public Handler uiHandler;
    /**
     * Current ring drawable, written on the Timer thread and read on uiHandler's thread.
     */
    public Integer timerIcon;
    /**
     * Drawable at which the alarm plays, computed once per startCountdown by getTimerIcon.
     */
    public Integer startTimerIcon;
    /**
     * Read by each Timer tick; it is false until resume runs, so a new countdown stays frozen
     * until then.
     */
    public boolean timerActive;
    public int columnCount;
    public ImageView timerView;
    /**
     * Set by showLevelPanel to its levelCount, so it names the last level: isLastLevel and the
     * right margin in addLevelRow compare against it. It starts at 1.
     */
    public int startLevel;
    public int currentPage;
    public int maxLevel;
    public int clickCount;
    public Integer[] thresholds = {20, 30, 40, 50, 60, 70, 80};
    public Integer[] rocketSounds = {R.raw.rocket_1, R.raw.rocket_2, R.raw.rocket_3};
    public Integer[][] starIcons = {new Integer[]{R.drawable.star1, R.drawable.star2, R.drawable.star3, R.drawable.star1, R.drawable.star2, R.drawable.star3, R.drawable.star1, R.drawable.star2, R.drawable.star3}, new Integer[]{R.drawable.star_blue, R.drawable.star_gold, R.drawable.star_green, R.drawable.star_pink, R.drawable.star_blue, R.drawable.star_gold, R.drawable.star_green, R.drawable.star_pink}};

    public LevelScreen(GameEventListener host) {
        Activity activity = host.getContext();
        ProgressStore store = ProgressStore.getInstance(activity);
        this.sectionData = store;
        this.pageSizer = store.adController;
        this.screenInfo = new ScreenSize(activity);
        this.host = host;
        this.levelOffset = 0;
        this.startLevel = 1;
        this.timerSteps = 12;
        this.columnCount = 6;
        this.randomizer = new RandomUtil();
        this.timerDuration = 30;
        this.lockedLevels = this.sectionData.adManager;
        this.currentPage = 1;
        this.maxLevel = 1;
        this.balloonIcons = new Integer[]{R.drawable.bal_1, R.drawable.bal_2, R.drawable.bal_3, R.drawable.bal_4, R.drawable.bal_5, R.drawable.bal_1, R.drawable.bal_2, R.drawable.bal_3, R.drawable.bal_4, R.drawable.bal_5, R.drawable.bal_1, R.drawable.bal_2, R.drawable.bal_3, R.drawable.bal_4, R.drawable.bal_5};
        this.countdownTimer = null;
        // The no-argument Handler binds to the Looper of the constructing thread, so the
        // constructor must run on a thread with a Looper, normally the main thread.
        this.uiHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // For a 30 s duration startTimerIcon is tm_11, which the ring reaches on the 11th
                // tick, 25 s after start, so the alarm plays 5 s before the wrap to tm_0.
                if (LevelScreen.this.timerIcon.equals(LevelScreen.this.startTimerIcon)) {
                    Sound.play(Sound.SoundType.ALARM_1);
                }
                // timerView must be assigned before the first tick is delivered, since every
                // message redraws it.
                LevelScreen.this.timerView.setBackgroundResource(LevelScreen.this.timerIcon);
                // onGiftDone fires every time the ring wraps to tm_0, once per 13 ticks, until
                // stopTimer cancels the Timer.
                if (LevelScreen.this.timerIcon == R.drawable.tm_0) {
                    LevelScreen.this.host.onGiftDone();
                }
            }

        };
        this.firstLevel = 1;
        this.clickCount = 0;
        // The session id is -1 until a caller passes another; BackCloseListener forwards
        // sessionNumber to showInterstitial.
        resetSession(-1);
    }

    /**
     * Static, so the change affects every LevelScreen and every grid built afterwards. Sections
     * other than the four listed keep whatever lockIcon was set last.
     */
    public static void setSection(ProgressStore.TSectionType type) {
        currentSection = type;
        if (type == ProgressStore.TSectionType.ABC_MATH) {
            lockIcon = R.drawable.lock_blue;
        }
        if (type == ProgressStore.TSectionType.ANIMALS_WORLD) {
            lockIcon = R.drawable.lock_green;
        }
        if (type == ProgressStore.TSectionType.BASIC_SKILLS) {
            lockIcon = R.drawable.lock_red;
        }
        if (type == ProgressStore.TSectionType.ADVANCED_SKILLS) {
            lockIcon = R.drawable.lock_pink;
        }
    }

    /**
     * Places the back icon at the top-left of parent, offset by the screen spacing from the top
     * and the left, and returns it so the caller can attach a click handler.
     */
    public final ImageView addBackIcon(RelativeLayout parent) {
        Context context = parent.getContext();
        int stripHeight = getTenPercentHeight();
        ImageView backView = new ImageView(context);
        int backIconId = R.drawable.fd_back;
        backView.setImageResource(backIconId);
        int sideMargin = this.screenInfo.getSpacing();
        int leftPadding = (this.screenInfo.getWidth() * 80) / 768;
        int availableWidth = getScreenWidth();
        // Width is the smaller of 70% of a strip one tenth of the screen height and that strip
        // minus the spacing: at 768 px high with spacing 10 the strip is 76 and the width is
        // min(53, 66) = 53.
        int maxIconWidth = Math.min((stripHeight * 7) / 10, stripHeight - availableWidth);
        int scaledHeight = BitmapHelper.computeScaledHeight(context, backIconId, maxIconWidth);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(maxIconWidth, scaledHeight);
        iconParams.setMargins(sideMargin, sideMargin, 0, 0);
        parent.addView(backView, iconParams);
        return backView;
    }

    /**
     * Builds one level's grid of rowCount by colCount tiles in its own RelativeLayout and adds it
     * to panel. leftMargin and rightMargin become the top and bottom margins, per setMargins(left,
     * top, right, bottom). rowCount and colCount must be at least 2, because gapCount here and
     * computeSpacing both divide by the count minus one.
     */
    public final RelativeLayout addLevelRow(int levelIndex, RelativeLayout panel, int rowCount, int colCount, int maxWidth, int maxHeight, int leftMargin, int rightMargin, RelativeLayout previousRow) {
        Context context = this.host.getContext();
        int spacing = this.screenInfo.getSpacing();
        int iconSize = computeIconSize(maxWidth, maxHeight, colCount, rowCount);
        // Tile height is 6/5 of the icon width, capped so all rows fit in 95% of maxHeight.
        // Example on 1024x768 with spacing 10 (maxWidth 974, maxHeight 560, 4 columns, 2 rows):
        // iconSize 231, height min(277, 266) = 266.
        int baseSpacing = Math.min((iconSize * 6) / 5, ((maxHeight * 95) / 100) / rowCount);
        int horizontalSpacing = computeSpacing(maxWidth, maxHeight, colCount, rowCount);
        int gridHeight = baseSpacing * rowCount;
        int gapCount = rowCount - 1;
        // The vertical gap is the smaller of a fifth of the icon and the leftover height per gap,
        // then enlarged by half. In the example min(46, (560 - 532) / 1) = 28, times 3/2 gives 42.
        int verticalSpacing = (Math.min(iconSize / 5, (maxHeight - gridHeight) / gapCount) * 3) / 2;
        RelativeLayout rowLayout = new RelativeLayout(this.host.getContext());
        // RIGHT_OF on the next grid finds this layout among panel's children by this id.
        rowLayout.setId(levelIndex + 20);
        // baseSpacing is passed as the tile height, so tiles are iconSize wide and baseSpacing
        // tall.
        new LevelGrid(this.host, rowLayout, levelIndex, this.sectionData, rowCount, colCount, iconSize, baseSpacing, horizontalSpacing, verticalSpacing).addAllTiles();
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // In the example this is 4 * 231 + 3 * 16 = 972 wide and 532 + 42 = 574 tall.
        rowParams.width = (colCount * iconSize) + (horizontalSpacing * (colCount - 1));
        rowParams.height = gridHeight + gapCount * verticalSpacing;
        int extraWidth = this.screenInfo.getWidth() - rowParams.width;
        // The first grid gets half the free width on its left and the others a quarter; the last
        // grid gets half on its right, so the strip starts and ends centred. In the example 1024 -
        // 972 = 52 gives 26 at each end and 13 between grids.
        int leftOffset = levelIndex == 1 ? extraWidth / 2 : extraWidth / 4;
        int rightOffset = levelIndex == this.startLevel ? extraWidth / 2 : 0;
        rowParams.setMargins(leftOffset, leftMargin, rightOffset, rightMargin);
        if (previousRow != null) {
            // Each level grid sits right of the previous one, forming one horizontal strip for the
            // pager.
            rowParams.addRule(RelativeLayout.RIGHT_OF, previousRow.getId());
        }
        StringBuilder debug = new StringBuilder();
        debug.append("levelParams.width=");
        debug.append(maxWidth);
        debug.append("; levelParams.height=");
        debug.append(rowParams.height);
        debug.append("; widthSpacing=");
        debug.append(horizontalSpacing);
        debug.append("; heightSpacing=");
        debug.append(verticalSpacing);
        panel.addView(rowLayout, rowParams);
        return rowLayout;
    }

    /**
     * A cancelled Timer takes no new tasks, so the field is cleared for startCountdown to create a
     * fresh one; it does nothing when no timer is running.
     */
    public void stopTimer() {
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer.purge();
            this.countdownTimer = null;
        }
    }

    /**
     * Releases view through LayoutHelper and then requests a garbage collection.
     */
    public void recycleView(View view) {
        LayoutHelper.releaseView(view);
        System.gc();
    }

    /**
     * Stores levelIndex through setOpenLevel first, then either ends the lesson with the
     * completion dialog when it is the last level of the current panel, or asks the host to show
     * the result for the next level.
     */
    public void onLevelCompleted(int levelIndex) {
        this.sectionData.setOpenLevel(currentSection, levelIndex);
        if (isLastLevel(levelIndex)) {
            this.sectionData.finishLesson(currentSection);
            showCompletionDialog();
            return;
        }
        this.host.showQuestionResult(levelIndex + 1, true);
    }

    /**
     * Only onClose acts: it asks the host for an interstitial tied to the current sessionNumber.
     * addCloseButton calls onAccept and then onClose.
     */
    public class BackCloseListener implements CloseListener {

        @Override
        public void onAccept() {
        }

        @Override
        public void onClose() {
            LevelScreen.this.host.showInterstitial(LevelScreen.this.sessionNumber);
        }
    }

    /**
     * Creates the tiles for one level inside container, reading each question's answered state and
     * star count from section for LevelScreen.currentSection.
     */
    public class LevelGrid {

        public int rowCount;
        public int columnCount;
        public int levelIndex;
        public int tileWidth;
        public int tileHeight;
        public int tileSpacingX;
        public int tileSpacingY;
        public RelativeLayout container;
        public GameEventListener host;
        public ProgressStore section;
        public LevelGrid(GameEventListener host, RelativeLayout container, int levelIndex, ProgressStore store, int rows, int columns, int tileWidth, int tileHeight, int spacingX, int spacingY) {
            this.rowCount = rows;
            this.columnCount = columns;
            this.host = host;
            this.levelIndex = levelIndex;
            this.section = store;
            this.tileWidth = tileWidth;
            this.tileHeight = tileHeight;
            this.tileSpacingX = spacingX;
            this.tileSpacingY = spacingY;
            this.container = container;
        }

        /**
         * Questions are numbered from 1 in row-major order, so with 4 columns row 1, col 2 is
         * question 7. Each tile sits at whole multiples of tile size plus spacing from the
         * container's top-left.
         */
        public void addTile(int row, int col) {
            int questionIndex = (this.columnCount * row) + col + 1;
            // isOpen is true for an unanswered question. addTile passes isLocked as false, so
            // answered tiles show their stars.
            boolean isOpen = !this.section.isQuestionAnswered(LevelScreen.currentSection, this.levelIndex, questionIndex);
            int starStatus = this.section.getStars(LevelScreen.currentSection, this.levelIndex, questionIndex);
            boolean res = this.section.isQuestionAnswered(LevelScreen.currentSection, this.levelIndex, questionIndex);
            StringBuilder log = new StringBuilder();
            log.append("is question opened? q #");
            log.append(questionIndex);
            log.append("; l #");
            log.append(this.levelIndex);
            log.append("; res = ");
            log.append(res);
            createTile(this.host.getCardId(this.levelIndex, questionIndex), col * (this.tileWidth + this.tileSpacingX), row * (this.tileHeight + this.tileSpacingY), questionIndex, false, isOpen, starStatus);
        }

        /**
         * The overlay is chosen in order: an unanswered tile gets ep_closed_fg, a locked one
         * lockIcon, and any other the stars image for starCount. The id level * 100 + questionId
         * stays distinct across levels while a level has fewer than 100 questions.
         */
        public final void createTile(Integer bgImage, int x, int y, int questionId, boolean isLocked, boolean isEnabled, int starCount) {
            Activity context = this.host.getContext();
            int w = this.tileWidth;
            int h = this.tileHeight;
            StringBuilder log = new StringBuilder();
            log.append("creating icon with image width = ");
            log.append(w);
            log.append("; height = ");
            log.append(h);
            ImageView icon = new ImageView(context);
            icon.setId((this.levelIndex * 100) + questionId);
            BitmapHelper.setImageBackground(icon, bgImage);
            int overlayId = isEnabled ? R.drawable.ep_closed_fg : isLocked ? LevelScreen.lockIcon : getStarsIcon(starCount).intValue();
            BitmapHelper.loadScaledBitmap(icon, overlayId);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
            icon.setLayoutParams(params);
            params.setMargins(x, y, 0, 0);
            this.container.addView(icon, params);
            // Hands the tile to the host, keyed by level and question.
            this.host.setCardView(this.levelIndex, questionId, icon);
            icon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The view id encodes level * 100 + question number
                    final int qId = v.getId() - (LevelGrid.this.levelIndex * 100);
                    Sound.play(Sound.SoundType.BUTTON_CLICK_2);
                    AnimationHelper.blinkAlpha(v, 1.0f, 0.5f, 50, 3, 0);
                    Handler uiHandler = new Handler();
                    // The 200 ms delay lets the click sound and blink start before the host opens
                    // the question.
                    uiHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            LevelGrid.this.host.startLevel(LevelGrid.this.levelIndex, qId);
                        }

                    }, 200L);
                }

            });
        }

        /**
         * Fills the grid row by row, so tiles are created in question-number order.
         */
        public void addAllTiles() {
            int i = 0;
            while (i < this.rowCount) {
                int j = 0;
                while (j < this.columnCount) {
                    addTile(i, j);
                    j++;
                }
                i++;
            }
        }

        /**
         * Star counts 1 and 2 map to their images; every other value, 0 included, falls through to
         * the three-star image.
         */
        public final Integer getStarsIcon(int starCount) {
            if (starCount == 1) {
                return R.drawable.stars_1;
            }
            if (starCount == 2) {
                return R.drawable.stars_2;
            }
            return R.drawable.stars_3;
        }
    }

    /**
     * The horizontal gap is the smaller of a fifth of the icon width and the width left after
     * colCount icons, split over colCount - 1 gaps. Example: 974 wide, 4 columns and icon 231 give
     * min(46, 50 / 3) = 16.
     */
    public int computeSpacing(int maxWidth, int maxHeight, int colCount, int rowCount) {
        int iconSize = computeIconSize(maxWidth, maxHeight, colCount, rowCount);
        return Math.min(iconSize / 5, (maxWidth - (iconSize * colCount)) / (colCount - 1));
    }

    /**
     * Counts every call in clickCount, then stores the result for the current section.
     */
    public void recordAnswer(int levelIndex, int questionId, int quality) {
        this.clickCount++;
        this.sectionData.saveQuestionResult(currentSection, levelIndex, questionId, quality);
        this.sectionData.isQuestionAnswered(currentSection, levelIndex, questionId);
    }

    // Picks the timer drawable matching the alarm point, three seconds before the end
    public final Integer getTimerIcon() {
        double duration = this.timerDuration;
        double stepLength = this.timerDuration / 12.0f;
        // This equals ceil(12 - 36 / duration). For 30 s the step is 2.5 and ceil(10.8) = 11,
        // giving "tm_11". Durations above 36 s reach 12, which is capped to 11. Durations of 3 s
        // or less give 0 or a negative step.
        int timerStep = (int) Math.ceil((duration - 3.0) / stepLength);
        if (timerStep == 12) {
            timerStep--;
        }
        String timerName = "tm_" + timerStep;
        Context context = this.host.getContext();
        // getIdentifier looks the drawable up by name at run time and returns 0 when no drawable
        // has that name.
        int timerId = context.getResources().getIdentifier(timerName, "drawable", context.getPackageName());
        return timerId;
    }

    /**
     * Advances the ring one step: tm_0 through tm_11 each move to the next, and tm_12 or any other
     * value goes back to tm_0.
     */
    public Integer nextTimerIcon() {
        if (this.timerIcon == R.drawable.tm_0) {
            return R.drawable.tm_1;
        }
        if (this.timerIcon == R.drawable.tm_1) {
            return R.drawable.tm_2;
        }
        if (this.timerIcon == R.drawable.tm_2) {
            return R.drawable.tm_3;
        }
        if (this.timerIcon == R.drawable.tm_3) {
            return R.drawable.tm_4;
        }
        if (this.timerIcon == R.drawable.tm_4) {
            return R.drawable.tm_5;
        }
        if (this.timerIcon == R.drawable.tm_5) {
            return R.drawable.tm_6;
        }
        if (this.timerIcon == R.drawable.tm_6) {
            return R.drawable.tm_7;
        }
        if (this.timerIcon == R.drawable.tm_7) {
            return R.drawable.tm_8;
        }
        if (this.timerIcon == R.drawable.tm_8) {
            return R.drawable.tm_9;
        }
        if (this.timerIcon == R.drawable.tm_9) {
            return R.drawable.tm_10;
        }
        if (this.timerIcon == R.drawable.tm_10) {
            return R.drawable.tm_11;
        }
        if (this.timerIcon == R.drawable.tm_11) {
            return R.drawable.tm_12;
        }
        return R.drawable.tm_0;
    }

    /**
     * Rebuilds panel only when levelCount is positive; otherwise nothing changes, startLevel
     * included. From the top the layout is a header of 16% of the screen height, the pager, and a
     * footer of 10%.
     */
    public void showLevelPanel(RelativeLayout panel, Integer bg, int levelCount, int rowsPerGrid, int imagesPerRow, int pageDirection, boolean allOpen, boolean flash) {
        if (levelCount > 0) {
            this.replayable = allOpen;
            this.startLevel = levelCount;
            LayoutHelper.releaseView(panel);
            panel.setBackgroundResource(bg);
            Activity context = this.host.getContext();
            int screenWidth = this.screenInfo.getWidth();
            int screenHeight = this.screenInfo.getHeight();
            int spacing = this.screenInfo.getSpacing();
            // Example on 1024x768 with spacing 10: content width 974 and scroll height 768 - 122 -
            // 76 - 10 = 560.
            int contentWidth = screenWidth - (spacing * 5);
            int headerHeight = (screenHeight * 16) / 100;
            int footerHeight = (screenHeight * 10) / 100;
            int scrollHeight = screenHeight - headerHeight - footerHeight - 0 - spacing;
            RelativeLayout headerBar = new RelativeLayout(context);
            headerBar.setId(25);
            panel.addView(headerBar, new RelativeLayout.LayoutParams(screenWidth, headerHeight));
            AdManager.getInstance().showAd(this.host.getContext(), AdPosType.CENTER_BOTTOM);
            addBackIcon(headerBar).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Sound.play(Sound.SoundType.BUTTON_CLICK_6);
                    AnimationHelper.blinkAlpha(v, 1.0f, 0.5f, 60, 1, 0);
                    Handler uiHandler = new Handler();
                    // The exit runs 120 ms after the click so the sound and blink start first.
                    uiHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            LevelScreen.this.host.exit();
                            LevelScreen.this.shouldShowInterstitial(false);
                        }

                    }, 120L);
                }

            });
            // Page width is contentWidth plus one spacing; the pager also receives this object as
            // its IntCallback.
            PagedScrollView pager = new PagedScrollView(context, this, this.startLevel, contentWidth + spacing);
            pager.setId(26);
            pager.setHorizontalScrollBarEnabled(false);
            RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Places the pager under the header.
            scrollParams.addRule(RelativeLayout.BELOW, headerBar.getId());
            RelativeLayout innerContainer = new RelativeLayout(context);
            pager.addView(innerContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RelativeLayout rowsContainer = new RelativeLayout(this.host.getContext());
            RelativeLayout.LayoutParams rowsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowsContainer.setId(27);
            RelativeLayout lastRow = null;
            int i = 1;
            while (i <= levelCount) {
                // startLevel already equals levelCount here, so the final grid gets its right
                // margin, and each call places the new grid right of lastRow.
                lastRow = addLevelRow(i, rowsContainer, rowsPerGrid, imagesPerRow, contentWidth, scrollHeight, 0, spacing, lastRow);
                i++;
            }
            innerContainer.addView(rowsContainer, rowsParams);
            panel.addView(pager, scrollParams);
            // pageDirection picks both the fly-in side (1 from the right, anything else from the
            // left) and the page the pager jumps to.
            int animRes = pageDirection == 1 ? R.anim.flyin_from_right : R.anim.flyin_from_left;
            pager.startAnimation(AnimationUtils.loadAnimation(this.host.getContext(), animRes));
            pager.goToPage(pageDirection);
            RelativeLayout footerBar = new RelativeLayout(context);
            RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(screenWidth, footerHeight);
            footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            panel.addView(footerBar, footerParams);
            this.host.addMoreAppButton(panel);
        }
    }

    /**
     * Restarts the session clock and clears levelOffset; sessionId is what BackCloseListener later
     * sends to showInterstitial.
     */
    public void resetSession(int sessionId) {
        this.levelOffset = 0;
        this.sessionNumber = sessionId;
        this.startedAt = new Date();
    }

    /**
     * Restarts background music when enabled and lets the timer ticks advance again.
     */
    public void resume() {
        hideBanner();
        this.timerActive = true;
    }

    /**
     * Pauses music and freezes the ring: ticks keep firing but skip the update while timerActive
     * is false.
     */
    public void pause() {
        BackgroundMusic.pause();
        this.timerActive = false;
    }

    /**
     * Shows a full-screen dialog after the final level. Applause and congrats start 1 s later, and
     * the dialog ends on the first touch or after 5.5 s, each path dismissing it and calling
     * host.exit.
     */
    public final void showCompletionDialog() {
        Integer layoutResId = getLayoutId();
        if (layoutResId != -1) {
            Handler delayHandler = new Handler();
            delayHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    LevelScreen.this.pageSizer.playApplause();
                    LevelScreen.this.pageSizer.playCongrats();
                }

            }, 1000L);
            this.sectionData.getFinishedLessonsCount();
            Integer bearId = getSectionIcon();
            Activity context = this.host.getContext();
            final Dialog dialog = new Dialog(context);
            // Android requires this before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ImmersiveMode.enableImmersiveDialog(dialog);
            int dialogWidth = this.screenInfo.getWidth();
            int dialogHeight = this.screenInfo.getHeight();
            RelativeLayout root = new RelativeLayout(context);
            // Left-to-right, so the left-based margins hold in right-to-left locales.
            root.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(dialogWidth, dialogHeight);
            int bgResId = R.drawable.you_did_it_bg;
            root.setBackgroundResource(bgResId);
            // The layout resource goes in first and root is added over it with addContentView, so
            // root's background and picture are on top.
            dialog.setContentView(layoutResId);
            new ImageView(context);
            int bearHeight = BitmapHelper.computeHeightFromRatio(context, bearId, bgResId, dialogHeight);
            int bearWidth = BitmapHelper.computeWidthFromRatio(context, bearId, bgResId, dialogWidth);
            // The picture is centred horizontally and sits two thirds of the way down the free
            // height: for a 768 px dialog and a 300 px picture, (768 - 300) * 2 / 3 = 312.
            int xMargin = (dialogWidth - bearWidth) / 2;
            int yMargin = ((dialogHeight - bearHeight) * 2) / 3;
            BitmapHelper.addImageToLayout(bearId, bearWidth, root, xMargin, yMargin, 0, 0, -1, null);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.dimAmount = 0.6f;
            dialog.getWindow().setAttributes(params);
            // FLAG_DIM_BEHIND uses the 0.6 dimAmount above. The transparent window background
            // leaves only root's image visible.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.addContentView(root, rootParams);
            root.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dialog.dismiss();
                    LevelScreen.this.host.exit();
                    return true;
                }

            });
            dialog.show();
            // The isShowing check keeps this from calling exit a second time after a touch already
            // dismissed the dialog, and isFinishing skips it once the activity is closing.
            delayHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (!context.isFinishing() && dialog.isShowing()) {
                        dialog.dismiss();
                        LevelScreen.this.host.exit();
                    }
                }

            }, 5500L);
        }
    }

    /**
     * Calls playLooped(false) only when background music is enabled.
     */
    public void hideBanner() {
        if (BackgroundMusic.isEnabled()) {
            BackgroundMusic.playLooped(false);
        }
    }

    /**
     * Does nothing unless the timer option is on in ProgressStore. Any running Timer is stopped
     * first, so only one ticks. The first tick runs at once and moves the ring to tm_1; with 30 s
     * the period is 2500 ms and the ring returns to tm_0 on the 13th tick, 30 s in.
     */
    public void startCountdown() {
        if (this.sectionData.isTimerOn()) {
            stopTimer();
            this.countdownTimer = new Timer();
            this.timerIcon = R.drawable.tm_0;
            this.startTimerIcon = getTimerIcon();
            this.countdownTimer.scheduleAtFixedRate(new TimerTask() {

                @Override
                public void run() {
                    // This runs on the Timer thread, so the view update is sent as a message to
                    // uiHandler's thread.
                    if (LevelScreen.this.timerActive) {
                        LevelScreen.this.timerIcon = LevelScreen.this.nextTimerIcon();
                        LevelScreen.this.uiHandler.obtainMessage(1).sendToTarget();
                    }
                }

            }, 0L, (this.timerDuration * 1000) / 12);
        }
    }

    /**
     * Height of a strip one tenth of the screen, using integer division.
     */
    public int getTenPercentHeight() {
        return (this.screenInfo.getHeight() * 10) / 100;
    }

    @Override
    public void onValue(int result) {
    }

    /**
     * Adds a back icon whose click plays a sound and runs a BackCloseListener, which requests an
     * interstitial for the current session.
     */
    public void addCloseButton(RelativeLayout parent) {
        ImageView closeBtn = addBackIcon(parent);
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.BUTTON_CLICK_6);
                CloseListener dialogOpen = new BackCloseListener();
                dialogOpen.onAccept();
                dialogOpen.onClose();
            }

        });
    }

    /**
     * Returns the screen spacing, which addBackIcon subtracts from the strip height.
     */
    public int getScreenWidth() {
        return this.screenInfo.getSpacing();
    }

    /**
     * Only width counts: 95% of maxWidth split evenly across the columns, so 974 and 4 columns
     * give 231. addLevelRow applies the height limit afterwards.
     */
    public int computeIconSize(int maxWidth, int maxHeight, int colCount, int rowCount) {
        return (maxWidth * 95) / 100 / colCount;
    }

    public final Integer getLayoutId() {
        return R.layout.match_edu_pre;
    }

    /**
     * True when forceShow is set, otherwise when the random draw from 1 to 100 is 50 or more,
     * about half the time.
     */
    public boolean shouldShowInterstitial(boolean forceShow) {
        return forceShow || RandomUtil.randomInRange(1, 100) >= 50;
    }

    /**
     * Maps the section's numeric value to the picture in the completion dialog: values 1 to 3 have
     * their own image and any other value gets the last one.
     */
    public final Integer getSectionIcon() {
        switch (currentSection.getValue()) {
            case 1:
                return R.drawable.boy_abc_math;
            case 2:
                return R.drawable.boy_animals_world;
            case 3:
                return R.drawable.girl_basic_skills;
            default:
                return R.drawable.girl_higher_skills;
        }
    }

    /**
     * True only for the level equal to startLevel, the level count of the last panel built; before
     * any panel it is level 1.
     */
    public final boolean isLastLevel(int levelIndex) {
        return levelIndex == this.startLevel;
    }

}
