/*
 * Runs one pixel-art puzzle screen. A target picture is read from a bundled JSON asset into
 * filledCells, shown as a small preview board, and paired with an empty, larger drawing board. The
 * colour swatches write the chosen colour into the static ColorPalette fields. The hint button
 * gives the drawing board a hint layout built from filledCells. checkPictureComplete compares the
 * drawing board's cells against filledCells and opens a completion dialog that can advance to the
 * next picture. onCreate must call bindViews, then buildBoard, then loadPicture, because each step
 * uses views or sizes set by the one before.
 */
package pixelart.ui;

import game.resources.R;

import app.color.ColorPalette;
import app.color.IntTriple;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.common.tools.AdManager;
import com.common.tools.AdHelper;
import com.common.tools.AppUtils;
import com.common.tools.PrefUtils;
import com.common.tools.Sound;
import com.common.tools.TouchSoundPlayer;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PixelDrawingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Copied from the stored preference on every resumeMusic call, so a changed music setting
     * takes effect the next time the screen resumes.
     */
    public boolean musicEnabled;
    public ImageView tick1, tick2, tick3, tick4, tick5, tick6, tick7, tick8, tick9, tick10, tick11, tick12, backButton, nextButton, prevButton, hintButton;

    /**
     * Position in the asset's "Grid" array. next and prev may push it out of range, and
     * currentPictureJson wraps it back before use.
     */
    public int pictureIndex;
    /**
     * Target cells of the current picture, each stored as (row, column, colour) in JSON order.
     * loadPicture clears and refills it. It is also handed to the preview board.
     */
    public ArrayList<IntTriple> filledCells;
    /**
     * The drawing board. buildBoard replaces it with a fresh view, so any colouring on the old
     * board is dropped.
     */
    public PixelArtBoardView pictureView;
    public LinearLayout drawingBoard, pictureContainer;
    public FrameLayout colorSwatch1, colorSwatch4, colorSwatch3, colorSwatch2, colorSwatch5, colorSwatch6, gridContainer, colorSwatch8, colorSwatch7, colorSwatch10, colorSwatch9, colorSwatch11, colorSwatch12;

    /**
     * Static, so its value is shared by every instance of this screen and survives the activity.
     * Each picture change resets it to false.
     */
    public static boolean hintOn = false;
    public MediaPlayer bgMusic;
    /**
     * Screen height, stored by buildBoard. It stays 0 until then, and loadPicture sizes the
     * preview from it, so buildBoard has to run first.
     */
    public int boardSize = 0;
    public RelativeLayout adContainer;
    /**
     * Bound to the main looper, so the hint bounce loop runs on the UI thread. onDestroy empties
     * it to stop that loop.
     */
    private final Handler hintHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts the bounce animation and then schedules itself again 2500 ms later. The loop has no
     * end condition of its own and only stops when onDestroy removes the pending callbacks.
     */
    public void animateHintButton() {
        hintButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce_low));
        hintHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateHintButton();
            }
        }, 2500);
    }

    /**
     * The puzzle counts as solved only when the drawing board holds as many cells as the target
     * and every one of them matches a target cell in row, column and colour. Example: with 40
     * target cells, 39 correct ones fail the size test, and 40 cells with one wrong colour fail
     * the match test.
     */
    public void checkPictureComplete() {
        if (pictureView.picture.size() == filledCells.size() && allCellsMatch(pictureView.picture)) {
            showGameOverDialog();
        }
    }

    /**
     * 通关弹窗
     */
    public final void showGameOverDialog() {
        Sound.play(Sound.SoundType.CLAP);
        TouchSoundPlayer.play(pickPraiseSound());

        // Screen height goes into screenWidth and screen width into screenHeight. The dialog is
        // six sevenths of the screen height tall and four fifths of the screen width wide.
        // Example: on 1920x1080, 1080 - 154 = 926 tall and 1920 - 384 = 1536 wide.
        int screenWidth = ScreenUtils.getScreenHeight();
        int screenHeight = ScreenUtils.getScreenWidth();
        int dialogHeight = screenWidth - (screenWidth / 7);
        int dialogWidth = screenHeight - (screenHeight / 5);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.height = dialogHeight;
        layoutParams.width = dialogWidth;
        layoutParams.gravity = Gravity.CENTER;

        // Any exception while building the dialog is only printed, and then no dialog appears.
        try {
            Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
            // FLAG_NOT_FOCUSABLE is set before show and cleared just after, so the window does not
            // take focus while it first appears but can take it afterwards.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setContentView(R.layout.pixelart_game_over);
            AppUtils.setDialogImmersive(dialog);

            FrameLayout dialogBackground = (FrameLayout) dialog.findViewById(R.id.bg_dialog);
            ImageView replayButton = (ImageView) dialog.findViewById(R.id.replay);
            replayButton.setImageResource(R.drawable.amazing);

            dialogBackground.setLayoutParams(layoutParams);
            // Closing takes the same route as the back key: an interstitial is requested, and the
            // activity finishes when it is closed.
            dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Sound.play(Sound.SoundType.CLICK);
                    dialog.dismiss();
                    onBackPressed();
                }
            });
            // Replay advances to the next picture rather than reloading this one.
            // currentPictureJson wraps the index to 0 after the last picture.
            replayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hintOn = false;
                    pictureIndex++;
                    buildBoard();
                    loadPicture(currentPictureJson());
                    Sound.play(Sound.SoundType.CLICK);
                    dialog.dismiss();
                }
            });
            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // Cancelling the dialog, for example with the back key, also leaves the screen through
            // onBackPressed.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole puzzle asset for the current grid size: basic.json when gridSize is 10,
     * senior.json for any other size. The asset is read in one call sized by available(). On
     * IOException it prints the error and returns null.
     */
    public final String readPictureJson() {
        InputStream open;

        try {
            if (PixelArtActivity.gridSize == 10) {
                open = getAssets().open("pixel/basic.json");
            } else {
                open = getAssets().open("pixel/senior.json");
            }
            byte[] bytes = new byte[open.available()];
            open.read(bytes);
            open.close();
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 提示图：题目中的格子取题目颜色，其余格子为白色(8)
     */
    public final ArrayList<IntTriple> getHintCells() {
        // Walks every board position with column as the outer loop and row as the inner loop.
        // Positions that match a filled cell take the next entry of filledCells in list order, and
        // all other positions get colour 8. The result is correct only when filledCells is ordered
        // the same way as this walk.
        ArrayList<IntTriple> hintCells = new ArrayList<>();
        int index = 0;
        for (int column = 0; column < this.pictureView.getNumColumns(); column++) {
            for (int row = 0; row < this.pictureView.getNumRows(); row++) {
                IntTriple cell = new IntTriple(column, row, 8);
                // Matches position only: the first two values of the probe are compared with the
                // first two of each target cell, and colour is ignored.
                if (hasCellAtPosition(cell)) {
                    hintCells.add(this.filledCells.get(index));
                    index++;
                } else {
                    hintCells.add(cell);
                }
            }
        }
        return hintCells;
    }

    /**
     * Parses the asset and returns the object at pictureIndex as a string. Out-of-range indices
     * wrap around. Example: with 5 pictures, -1 becomes 4 and 5 becomes 0. The corrected index is
     * written back to the field.
     */
    public String currentPictureJson() {
        JSONArray array;
        try {
            array = new JSONObject(readPictureJson()).getJSONArray("Grid");
            if (pictureIndex < 0) {
                pictureIndex = array.length() - 1;
            }
            if (pictureIndex >= array.length()) {
                pictureIndex = 0;
            }
            return array.getJSONObject(pictureIndex).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse error the empty string is returned. loadPicture then fails to parse it
            // before clearing filledCells, so the previous cells remain.
            return "";
        }
    }

    /**
     * nextInt(6) + 1 gives 1 to 6, and each value picks one praise clip.
     */
    public final int pickPraiseSound() {
        switch (new Random().nextInt(6) + 1) {
            case 1:
                return R.raw.awesome_you_did_it;
            case 2:
                return R.raw.applause_excellent;

            case 3:
            default:
                return R.raw.yourbest;

            case 4:
                return R.raw.applause_greatjob;

            case 5:
                return R.raw.applause_intelligent;

            case 6:
                return R.raw.applause_terrific;
        }
    }

    /**
     * 准备音乐播放器
     */
    public final void prepareBgMusic() {
        // Any failure is swallowed here. The null checks in pauseMusic, resumeMusic and onDestroy
        // cover the case where bgMusic stays null.
        try {
            bgMusic = MediaPlayer.create(this, R.raw.pixelart_bg);
            bgMusic.setAudioStreamType(AudioManager.STREAM_MUSIC);
            bgMusic.prepare();
        } catch (Exception e) {
        }
    }

    /**
     * Caches every view this screen uses and sends all button and swatch clicks to onClick. It
     * must run before buildBoard and loadPicture, which use drawingBoard, pictureContainer and
     * hintButton.
     */
    public final void bindViews() {
        this.drawingBoard = (LinearLayout) findViewById(R.id.drawing_board);
        this.pictureContainer = (LinearLayout) findViewById(R.id.picture_container);
        this.gridContainer = (FrameLayout) findViewById(R.id.container);

        this.backButton = (ImageView) findViewById(R.id.back);
        this.nextButton = (ImageView) findViewById(R.id.next);
        this.prevButton = (ImageView) findViewById(R.id.prev);
        this.hintButton = (ImageView) findViewById(R.id.hint);
        this.colorSwatch1 = (FrameLayout) findViewById(R.id.color1);
        this.colorSwatch2 = (FrameLayout) findViewById(R.id.color2);
        this.colorSwatch3 = (FrameLayout) findViewById(R.id.color3);
        this.colorSwatch4 = (FrameLayout) findViewById(R.id.color4);
        this.colorSwatch5 = (FrameLayout) findViewById(R.id.color5);
        this.colorSwatch6 = (FrameLayout) findViewById(R.id.color6);
        this.colorSwatch7 = (FrameLayout) findViewById(R.id.color7);
        this.colorSwatch8 = (FrameLayout) findViewById(R.id.color8);
        this.colorSwatch9 = (FrameLayout) findViewById(R.id.color9);
        this.colorSwatch10 = (FrameLayout) findViewById(R.id.color10);
        this.colorSwatch11 = (FrameLayout) findViewById(R.id.color11);
        this.colorSwatch12 = (FrameLayout) findViewById(R.id.color12);
        this.tick1 = (ImageView) findViewById(R.id.check1);
        this.tick2 = (ImageView) findViewById(R.id.check2);
        this.tick3 = (ImageView) findViewById(R.id.check3);
        this.tick4 = (ImageView) findViewById(R.id.check4);
        this.tick5 = (ImageView) findViewById(R.id.check5);
        this.tick6 = (ImageView) findViewById(R.id.check6);
        this.tick7 = (ImageView) findViewById(R.id.check7);
        this.tick8 = (ImageView) findViewById(R.id.check8);
        this.tick9 = (ImageView) findViewById(R.id.check9);
        this.tick10 = (ImageView) findViewById(R.id.check10);
        this.tick11 = (ImageView) findViewById(R.id.check11);
        this.tick12 = (ImageView) findViewById(R.id.check12);

        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        hintButton.setOnClickListener(this);
        colorSwatch1.setOnClickListener(this);
        colorSwatch2.setOnClickListener(this);
        colorSwatch3.setOnClickListener(this);
        colorSwatch4.setOnClickListener(this);
        colorSwatch5.setOnClickListener(this);
        colorSwatch6.setOnClickListener(this);
        colorSwatch7.setOnClickListener(this);
        colorSwatch8.setOnClickListener(this);
        colorSwatch9.setOnClickListener(this);
        colorSwatch10.setOnClickListener(this);
        colorSwatch11.setOnClickListener(this);
        colorSwatch12.setOnClickListener(this);

        // Marks swatch 1 as selected, which matches the ColorPalette index 0 that onCreate sets.
        showTick(this.tick1);
    }

    /**
     * Linear scan that needs all three values to be equal. allCellsMatch calls it once per cell,
     * so the completion check costs drawn cells times target cells.
     */
    public final boolean isCellMatched(IntTriple cell) {
        for (int i = 0; i < this.filledCells.size(); i++) {
            if (this.filledCells.get(i).getFirst() == cell.getFirst() && this.filledCells.get(i).getSecond() == cell.getSecond() && this.filledCells.get(i).getThird() == cell.getThird()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up the banner container and either hides it or shows a banner in it, depending on
     * whether ads are currently allowed.
     */
    public final void setupAd() {
        this.adContainer = findViewById(R.id.adViewTop);
        if (!AdHelper.canShowAds(this)) {
            this.adContainer.setVisibility(View.GONE);
            return;
        }
        this.adContainer.setVisibility(View.VISIBLE);
        AdManager.getInstance().showBanner(this, adContainer);
    }

    /**
     * Returns true for an empty list, so the size test in checkPictureComplete is what stops an
     * empty board from counting as solved.
     */
    public final boolean allCellsMatch(ArrayList<IntTriple> cells) {
        for (int i = 0; i < cells.size(); i++) {
            if (!isCellMatched(cells.get(i))) {
                return false;
            }
        }
        return true;
    }

    public final boolean hasCellAtPosition(IntTriple cell) {
        for (int i = 0; i < this.filledCells.size(); i++) {
            if (this.filledCells.get(i).getFirst() == cell.getFirst() && this.filledCells.get(i).getSecond() == cell.getSecond()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills filledCells from one picture object, then builds a preview board at a fraction of the
     * drawing board's size.
     */
    public void loadPicture(String json) {
        hintOn = false;
        this.hintButton.setImageResource(R.drawable.hint_off);
        try {
            JSONObject jsonObject = new JSONObject(json);
            this.filledCells.clear();
            // Each cell is stored under three keys (rowN, columnN, ColorN), so length() divided
            // by three and rounded up gives the cell count. A cell missing a key is skipped, and
            // the later cells are still added.
            for (int i = 0; i < (jsonObject.length() + 2) / 3; i++) {
                try {
                    this.filledCells.add(new IntTriple(jsonObject.getInt("row" + i), jsonObject.getInt("column" + i), jsonObject.getInt("Color" + i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The preview is four ninths of the screen height (one third plus one ninth), rounded down
        // to a multiple of the grid count. Example: height 1000 gives 333 + 111 = 444, which
        // becomes 440 on a 10 grid or 435 on a 15 grid.
        int boardSize = this.boardSize / 3 + this.boardSize / 9;
        if (PixelArtActivity.gridSize == 10) {
            boardSize -= boardSize % 10;
        } else {
            boardSize -= boardSize % 15;
        }


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.height = boardSize;
        layoutParams.width = boardSize;
        // A new preview view is made each time and receives the same filledCells list object.
        PixelArtBoardView pixelArtBoardView = new PixelArtBoardView(this, null);
        pixelArtBoardView.setNumColumns(PixelArtActivity.gridSize);
        pixelArtBoardView.setNumRows(PixelArtActivity.gridSize);
        pixelArtBoardView.setPicture(this.filledCells);
        pixelArtBoardView.setLayoutParams(layoutParams);
        // Removing the old preview first keeps exactly one preview in the container.
        this.pictureContainer.removeAllViews();
        this.pictureContainer.addView(pixelArtBoardView);
    }

    /**
     * Pauses without releasing, so resumeMusic can start the same player again.
     */
    public void pauseMusic() {
        if (bgMusic != null) {
            if (bgMusic.isPlaying()) {
                bgMusic.pause();
            }
        }
    }

    /**
     * 颜色选择提示
     */
    public final void showTick(ImageView tick) {
        // Passing 0 to setImageResource clears the image, so every tick is cleared before the
        // chosen one is drawn and only one tick shows.
        this.tick1.setImageResource(0);
        this.tick2.setImageResource(0);
        this.tick3.setImageResource(0);
        this.tick4.setImageResource(0);
        this.tick5.setImageResource(0);
        this.tick6.setImageResource(0);
        this.tick7.setImageResource(0);
        this.tick8.setImageResource(0);
        this.tick9.setImageResource(0);
        this.tick10.setImageResource(0);
        this.tick11.setImageResource(0);
        this.tick12.setImageResource(0);

        tick.setImageResource(R.drawable.tick);
    }

    /**
     * Builds an empty drawing board the same size as the grid: the screen height minus one sixth,
     * rounded down to a multiple of the grid count. Example: height 1080 gives 1080 - 180 = 900,
     * which is already a multiple of 10 and of 15.
     */
    public void buildBoard() {
        // Stored in the field so that loadPicture can size the preview from the same height.
        this.boardSize = ScreenUtils.getScreenHeight();
        int boardSize = this.boardSize - (this.boardSize / 6);
        if (PixelArtActivity.gridSize == 10) {
            boardSize -= boardSize % 10;
        } else {
            boardSize -= boardSize % 15;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.height = boardSize;
        layoutParams.width = boardSize;
        this.pictureView = new PixelArtBoardView(this, null);
        this.pictureView.setNumColumns(PixelArtActivity.gridSize);
        this.pictureView.setNumRows(PixelArtActivity.gridSize);
        this.pictureView.setLayoutParams(layoutParams);
        this.drawingBoard.removeAllViews();
        this.drawingBoard.addView(this.pictureView);
    }

    /**
     * Starts looping playback only if a player exists, it is not already playing, and the music
     * preference is on.
     */
    public void resumeMusic() {
        musicEnabled = PrefUtils.isMusic(this);
        if (bgMusic != null) {
            if (!bgMusic.isPlaying()) {
                if (musicEnabled) {
                    bgMusic.setLooping(true);
                    bgMusic.start();
                }
            }
        }
    }

    /**
     * Flips the static flag and swaps the button image to match. Drawing the hint is left to the
     * caller.
     */
    public final void toggleHint() {
        if (hintOn) {
            hintOn = false;
            this.hintButton.setImageResource(R.drawable.hint_off);
        } else {
            hintOn = true;
            this.hintButton.setImageResource(R.drawable.hint_on);
        }
    }

    /**
     * 点击动画
     */
    public final void animateClick(View v) {
        // Uses the same animation as the hint bounce, shortened to 100 ms for a quick tap
        // response.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce_low);
        anim.setDuration(100);
        v.startAnimation(anim);
    }

    /**
     * Every click first animates and plays a click sound, then the first branch whose id matches
     * handles it and returns.
     */
    @Override
    public void onClick(View v) {
        animateClick(v);
        Sound.play(Sound.SoundType.CLICK);
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
            return;
        }
        // Swatch 10 maps to palette index 8 and is the only swatch that sets enabled to true.
        // Swatches 1 to 8 map to 0 to 7, swatch 9 to 9, swatch 11 to 10 and swatch 12 to 11.
        if (id == R.id.color10) {
            TouchSoundPlayer.play(R.raw.color_white);
            ColorPalette.index = 8;
            ColorPalette.enabled = true;
            showTick(this.tick10);
            return;
        }
        if (id == R.id.color11) {
            TouchSoundPlayer.play(R.raw.colortouch1);
            ColorPalette.index = 10;
            ColorPalette.enabled = false;
            showTick(this.tick11);
            return;
        }
        if (id == R.id.color12) {
            TouchSoundPlayer.play(R.raw.grey);
            ColorPalette.index = 11;
            ColorPalette.enabled = false;
            showTick(this.tick12);
            return;
        }
        if (id == R.id.color1) {
            TouchSoundPlayer.play(R.raw.color_black);
            ColorPalette.index = 0;
            ColorPalette.enabled = false;
            showTick(this.tick1);
            return;
        }
        if (id == R.id.color2) {
            TouchSoundPlayer.play(R.raw.color_blue);
            ColorPalette.index = 1;
            ColorPalette.enabled = false;
            showTick(this.tick2);
            return;
        }
        if (id == R.id.color3) {
            TouchSoundPlayer.play(R.raw.color_brown);
            ColorPalette.index = 2;
            ColorPalette.enabled = false;
            showTick(this.tick3);
            return;
        }
        if (id == R.id.color4) {
            TouchSoundPlayer.play(R.raw.color_green);
            ColorPalette.index = 3;
            ColorPalette.enabled = false;
            showTick(this.tick4);
            return;
        }
        if (id == R.id.color5) {
            TouchSoundPlayer.play(R.raw.color_orange);
            ColorPalette.index = 4;
            ColorPalette.enabled = false;
            showTick(this.tick5);
            return;
        }
        if (id == R.id.color6) {
            TouchSoundPlayer.play(R.raw.color_pink);
            ColorPalette.index = 5;
            ColorPalette.enabled = false;
            showTick(this.tick6);
            return;
        }
        if (id == R.id.color7) {
            TouchSoundPlayer.play(R.raw.color_purple);
            ColorPalette.index = 6;
            ColorPalette.enabled = false;
            showTick(this.tick7);
            return;
        }
        if (id == R.id.color8) {
            TouchSoundPlayer.play(R.raw.color_red);
            ColorPalette.index = 7;
            ColorPalette.enabled = false;
            showTick(this.tick8);
            return;
        }
        if (id == R.id.color9) {
            TouchSoundPlayer.play(R.raw.color_yellow);
            ColorPalette.index = 9;
            ColorPalette.enabled = false;
            showTick(this.tick9);
            return;
        }
        // The hint layout is sent to the board on every press, whether the hint was just turned on
        // or off.
        if (id == R.id.hint) {
            toggleHint();
            this.pictureView.setHintPicture(getHintCells());
            return;
        }
        // Next and prev both rebuild the drawing board before loading the new picture, so the
        // preview is sized from the fresh boardSize.
        if (id == R.id.next) {
            hintOn = false;
            this.pictureIndex++;
            buildBoard();
            loadPicture(currentPictureJson());
            return;
        }
        if (id == R.id.prev) {
            hintOn = false;
            this.pictureIndex--;
            buildBoard();
            loadPicture(currentPictureJson());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pixel_darwing);
        AppUtils.hideStatusBar(this);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // ColorPalette is static and outlives this activity, so it is reset here. Value 0 matches
        // the tick that bindViews shows on swatch 1.
        ColorPalette.index = 0;
        ColorPalette.enabled = false;

        prepareBgMusic();
        resumeMusic();
        this.pictureIndex = getIntent().getExtras().getInt("grid_picture");
        // Created before loadPicture, which clears and fills this list.
        this.filledCells = new ArrayList<>();
        bindViews();
        buildBoard();
        loadPicture(currentPictureJson());
        setupAd();
        // Starts the endless bounce loop that onDestroy stops.
        animateHintButton();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseMusic();
    }

    @Override
    public void onDestroy() {
        // Dropping the pending callbacks ends the hint loop, so it no longer runs for a destroyed
        // activity. The player is released and cleared, so later null checks skip it.
        hintHandler.removeCallbacksAndMessages(null);
        if (bgMusic != null) {
            bgMusic.release();
            bgMusic = null;
        }
        super.onDestroy();
    }

    /**
     * The banner is hidden if ads became disallowed while the screen was away, but it is never
     * shown again here.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        resumeMusic();
        if (adContainer != null && !AdHelper.canShowAds(this)) {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppUtils.setImmersiveMode(this);
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance().loadInterstitial(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int code) {
                finish();
                overridePendingTransition(0, R.anim.slide_out_left);
            }
        });
    }
}
