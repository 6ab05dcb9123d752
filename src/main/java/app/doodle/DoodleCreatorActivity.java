/*
 * Runs a full-screen doodle screen: onCreate looks up the views, adds a drawing view over a random
 * background, fills a sticker grid and shows a banner when configured. Tool clicks switch the
 * drawing view between three brush sizes, the eraser and sticker mode, while highlightBrush keeps
 * one tool image shown as selected. A chosen sticker floats as a separate view in container until
 * it reports a drop; its drawable, angle, size and points are then handed to the drawing view and
 * the floating view is removed. Touching a placed sticker turns it back into a floating one.
 */
package app.doodle;

import app.coloring3.DrawingActivity;
import app.drawing.R;
import app.main.AppState;
import app.main.SoundPlayer;
import app.main.StickerAdapter;
import app.sticker.StickerView;

import data.DisplayUtils;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.union.utils.AdPosType;

import java.util.ArrayList;
import java.util.Random;

/**
 * Doodle screen with three brush sizes, an eraser and stickers over a random background. Done
 * hands a bitmap of the drawing to DrawingActivity through AppState.
 */
public class DoodleCreatorActivity extends AppCompatActivity implements View.OnClickListener
{

    public RelativeLayout topAdLayout;
    /**
     * Surface that draws strokes and takes dropped stickers through addSticker; it is a different
     * class from app.sticker.StickerView, which is the floating, movable sticker.
     */
    public app.doodle.StickerView drawingView;
    public ImageView brush1Button, brush2Button, brush3Button, stickersButton, eraserButton, doneButton, spark;
    public SoundPlayer toolController;

    public RelativeLayout container;
    public ImageView closeStickerButton;
    public ConstraintLayout stickerLayout;

    /**
     * Values passed to setBrushSize for the three brush buttons; brush 1 is also the starting size
     * set in setupDrawingView.
     */
    public final int brushSize1 = 5;
    public final int brushSize2 = 10;
    public final int brushSize3 = 15;


    /**
     * The sticker floating over the drawing. At most one exists, because any previous one is
     * dropped and cleared before a new one is made.
     */
    public StickerView currentSticker = null;

    public RecyclerView stickerRecyclerView;
    public ArrayList<Integer> stickerIds = new ArrayList<>();
    /**
     * One of these is chosen at random for each new drawing view.
     */
    public int[] backgroundIds = {R.drawable.doodle_bg1, R.drawable.doodle_bg2, R.drawable.doodle_bg3};

    /**
     * Drops any floating sticker first so only one floats at a time, then creates a new one and
     * hides the sticker panel.
     */
    public void addSticker(int drawableId) {
        if (currentSticker != null) {
            currentSticker.drop();
            currentSticker = null;
        }

        // The size is AppState.itemSize, which findViews sets, so findViews must run before any
        // sticker is added.
        currentSticker = new StickerView(getApplicationContext(),
                AppState.itemSize, drawableId);
        // On drop, the sticker's drawable, angle, size and points are copied into drawingView, and
        // the callback argument is used as the index of the child to remove from container.
        // onRemoved removes by index without copying anything.
        currentSticker.addOnEventChangeListener(new StickerView.StickerEventListener() {
            @Override
            public void onDropped(int drawableId) {
                drawingView.addSticker(currentSticker.getDrawableId(), currentSticker.getCurrentAngle(),
                        currentSticker.getSize(), currentSticker.getPoints());
                container.performClick();
                container.removeViewAt(drawableId);
                currentSticker = null;
            }

            @Override
            public void onRemoved(int index) {
                container.removeViewAt(index);
            }
        });
        // Added after drawingView, so the floating sticker sits above it in container.
        container.addView(currentSticker);
        stickerLayout.setVisibility(View.GONE);
    }

    /**
     * The tools are cast to ImageView because highlightBrush and the click handler swap their
     * images; this activity is the click listener for all seven buttons.
     */
    public final void findViews()
    {
        spark = (ImageView) findViewById(R.id.spark);
        brush1Button = (ImageView) findViewById(R.id.brush1);
        brush2Button = (ImageView) findViewById(R.id.brush2);
        brush3Button = (ImageView) findViewById(R.id.brush3);
        stickersButton = (ImageView) findViewById(R.id.stickers);
        eraserButton = (ImageView) findViewById(R.id.eraser);
        doneButton = (ImageView) findViewById(R.id.done);

        container = findViewById(R.id.container);
        closeStickerButton = findViewById(R.id.close_sticker);
        stickerLayout = findViewById(R.id.lay_sticker);
        stickerRecyclerView = findViewById(R.id.st_recyclerview);

        brush1Button.setOnClickListener(this);
        brush2Button.setOnClickListener(this);
        brush3Button.setOnClickListener(this);
        stickersButton.setOnClickListener(this);
        eraserButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        closeStickerButton.setOnClickListener(this);

        // Sizes shared through AppState: each sticker is a third of the screen width, for example
        // 360 on a 1080-pixel-wide screen.
        AppState.screenWidth = DisplayUtils.getScreenWidth(this);
        AppState.itemSize = AppState.screenWidth / 3;
    }
    /**
     * Clearing first keeps repeated calls from duplicating entries. The 40 drawables are shown
     * three per row, and clicking one calls addSticker with its drawable id.
     */
    public final void setupStickerList()
    {
        stickerRecyclerView.setHasFixedSize(true);
        stickerRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        stickerIds.clear();
        stickerIds.add(R.drawable.stick_1_sn);
        stickerIds.add(R.drawable.stick_2_sn);
        stickerIds.add(R.drawable.stick_3_sn);
        stickerIds.add(R.drawable.stick_4_sn);
        stickerIds.add(R.drawable.stick_5_sn);
        stickerIds.add(R.drawable.stick_6_sn);
        stickerIds.add(R.drawable.stick_7_sn);
        stickerIds.add(R.drawable.stick_8_sn);
        stickerIds.add(R.drawable.stick_9_sn);
        stickerIds.add(R.drawable.stick_10_sn);
        stickerIds.add(R.drawable.stick_11_sn);
        stickerIds.add(R.drawable.stick_12_sn);
        stickerIds.add(R.drawable.stick_13_sn);
        stickerIds.add(R.drawable.stick_14_sn);
        stickerIds.add(R.drawable.stick_15_sn);
        stickerIds.add(R.drawable.stick_16_sn);
        stickerIds.add(R.drawable.stick_17_sn);
        stickerIds.add(R.drawable.stick_18_sn);
        stickerIds.add(R.drawable.stick_19_sn);
        stickerIds.add(R.drawable.stick_20_sn);
        stickerIds.add(R.drawable.stick_21_sn);
        stickerIds.add(R.drawable.stick_22_sn);
        stickerIds.add(R.drawable.stick_23_sn);
        stickerIds.add(R.drawable.stick_24_sn);
        stickerIds.add(R.drawable.stick_25_sn);
        stickerIds.add(R.drawable.stick_26_sn);
        stickerIds.add(R.drawable.stick_27_sn);
        stickerIds.add(R.drawable.stick_28_sn);
        stickerIds.add(R.drawable.stick_29_sn);
        stickerIds.add(R.drawable.stick_30_sn);
        stickerIds.add(R.drawable.stick_31_sn);
        stickerIds.add(R.drawable.stick_32_sn);
        stickerIds.add(R.drawable.stick_33_sn);
        stickerIds.add(R.drawable.stick_34_sn);
        stickerIds.add(R.drawable.stick_35_sn);
        stickerIds.add(R.drawable.stick_36);
        stickerIds.add(R.drawable.stick_37);
        stickerIds.add(R.drawable.stick_38);
        stickerIds.add(R.drawable.stick_39);
        stickerIds.add(R.drawable.stick_40);

        StickerAdapter stickerAdapter = new StickerAdapter(this,  stickerIds);
        stickerRecyclerView.setAdapter(stickerAdapter);
        stickerAdapter.addOnItemClickListener(new StickerAdapter.OnStickerClickListener() {
            @Override
            public void onItemClick(int drawableId) {
                addSticker(drawableId);
            }
        });
    }

    /**
     * Resets all five tool images to their unselected drawables, then shows selImgId on the given
     * view; selector must be an ImageView or the cast fails.
     */
    public final void highlightBrush(View selector, int selImgId) {
        brush1Button.setImageResource(R.drawable.stroke_size1);
        brush2Button.setImageResource(R.drawable.stroke_size2);
        brush3Button.setImageResource(R.drawable.stroke_size3);
        eraserButton.setImageResource(R.drawable.btn_eraser);
        stickersButton.setImageResource(R.drawable.btn_sticker);

        ImageView selectorImage = ((ImageView) selector);
        selectorImage.setImageResource(selImgId);
    }

    public void setupAdBanner()
    {
        topAdLayout = findViewById(R.id.adViewTop);

        // When banners are disabled in config the slot is hidden so it takes no space.
        if(!ConfigManager.isBannerEnabled(this))
        {
            topAdLayout.setVisibility(View.GONE);
        }
        else {
            AdManager.getInstance().showBannerAd(this, topAdLayout, AdPosType.CENTER_NONE);
        }
    }

    /**
     * Must run after findViews, because it adds to container.
     */
    public final void setupDrawingView() {
        drawingView = new app.doodle.StickerView(this, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // When the drawing view reports a touched sticker taken off it, a floating StickerView is
        // rebuilt with the same drawable, id, point and angle so the user can move it again. Its
        // drop and remove handling matches addSticker, but the sticker panel is left as it is.
        drawingView.addOnStickerTouchListener(new app.doodle.StickerView.OnStickerTouchListener() {
            @Override
            public void onStickerRemoved(int id, int drawableId, Point points, float angle) {
                if (currentSticker != null) {
                    currentSticker.drop();
                    currentSticker = null;
                }
                currentSticker = new StickerView(getApplicationContext(), drawableId,
                        id, points, angle);
                currentSticker.addOnEventChangeListener(new StickerView.StickerEventListener() {
                    @Override
                    public void onDropped(int parentLayoutIndex) {
                        drawingView.addSticker(currentSticker.getDrawableId(), currentSticker.getCurrentAngle(), currentSticker.getSize(), currentSticker.getPoints());
                        container.performClick();
                        container.removeViewAt(parentLayoutIndex);
                        currentSticker = null;
                    }

                    @Override
                    public void onRemoved(int index) {
                        container.removeViewAt(index);
                    }
                });
                container.addView(currentSticker);
            }
        });
        drawingView.setLayoutParams(layoutParams);
        container.addView(drawingView);
        Random r = new Random();
        // nextInt over the array length gives 0 to 2, one index per background.
        drawingView.setBackgroundResource(backgroundIds[r.nextInt((backgroundIds.length))]);
        drawingView.setBrushSize(brushSize1);
    }

    /**
     * Every click plays the pop animation and the click sound first. Brush and eraser branches
     * turn drawing on and fall through to hiding the sticker panel; done and unknown ids return
     * early without touching the panel.
     */
    @Override
    public void onClick(View view) {
        animateClick(view);
        toolController.playClick();
        final int x = view.getId();
        if (x == R.id.brush1) {
            drawingView.drawing = true;
            drawingView.setErase(false);
            drawingView.setBrushSize(brushSize1);
            highlightBrush(view, R.drawable.stroke_size1_bg_select);

        } else if (x == R.id.brush2) {
            drawingView.drawing = true;
            drawingView.setErase(false);
            drawingView.setBrushSize(brushSize2);
            highlightBrush(view, R.drawable.stroke_size2_bg_select);

        } else if (x == R.id.brush3) {
            drawingView.drawing = true;
            drawingView.setErase(false);
            drawingView.setBrushSize(brushSize3);
            highlightBrush(view, R.drawable.stroke_size3_bg_select);

        } else if (x == R.id.stickers) {
            // Sticker mode turns drawing off. The first click opens the panel and returns, and a
            // click while it is open falls through and hides it, so the button toggles the panel.
            drawingView.drawing = false;
            highlightBrush(view, R.drawable.btn_sticker_sel);
            if (stickerLayout.getVisibility() != View.VISIBLE) {
                stickerLayout.setVisibility(View.VISIBLE);
                return;
            }
        } else if (x == R.id.close_sticker) {
            // only hides the sticker panel below
        } else if (x == R.id.eraser) {
            drawingView.drawing = true;
            drawingView.setErase(true);
            highlightBrush(view, R.drawable.btn_eraser_sel);

        } else if (x == R.id.done) {
            // The old cache is discarded so getDrawingCache builds a fresh bitmap of the current
            // drawing. The bitmap is stored in static AppState for the next activity.
            drawingView.destroyDrawingCache();   //destroy view cache
            drawingView.setDrawingCacheEnabled(true);

            AppState.currentPicture = drawingView.getDrawingCache();
            // This activity is not finished here, so it stays beneath DrawingActivity.
            startActivity(new Intent(this, DrawingActivity.class));
            return;
        } else {
            return;
        }
        stickerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, and the fullscreen flag
        // hides the status bar.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_doodle_creator);
        this.toolController = new SoundPlayer(this);

        // Order matters: findViews sets container and the AppState sizes that setupDrawingView and
        // addSticker use. highlightBrush then marks brush 1 to match the starting brush size.
        findViews();
        setupDrawingView();
        setupStickerList();
        highlightBrush(brush1Button, R.drawable.stroke_size1_bg_select);

        setupAdBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, on top of the fullscreen flag set once in onCreate.
        AppUtils.setImmersiveMode(this);
    }

    public final void animateClick(View view)
    {
        // The animation is loaded anew on every click and started on the clicked view.
        Animation pop_in_out =  AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(pop_in_out);
    }

}
