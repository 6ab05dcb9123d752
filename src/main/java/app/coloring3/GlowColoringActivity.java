/*
 * Runs a full-screen portrait glow-coloring screen. It resets the shared drawing values in
 * AppState, binds the tool buttons, a reversed horizontal row of color swatches, a five-slot color
 * history and an embedded color picker, then writes the chosen color, tool, stroke width and erase
 * flag back into AppState from tap handlers. Swatch selection lives in selectedPosition and
 * pendingSelectionPos, which the adapter reads on each bind to raise the chosen swatch and, on the
 * first bind after setup, to apply the default rainbow swatch at index 28. Panels slide in and out
 * with translate animations, and a one-second click cooldown shared by several handlers keeps them
 * and the tick launch from retriggering. The tick button hands the current strokes to
 * DrawingActivity through AppState.currentPicture, while save and clear go through confirmation
 * dialogs.
 */
package app.coloring3;

import app.main.AppState;

import app.main.SoundPlayer;
import app.main.BaseActivity;
import app.main.MusicPlayer;
import app.prefs.PrefsStore;

import app.drawing.SparkDrawView;

import app.R;

import color.ColorListener;

import data.DisplayUtils;
import data.ImageSaver2;
import data.Item;

import app.colorpicker.ColorPickerDialog;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.tools.AppUtils;
import com.common.tools.PermissionHelper;
import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.union.utils.AdPosType;

import ads.mediation.EmptyFullScreenAdListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds its views, color state and audio helpers as public fields; static fields let other classes
 * reach the live instance, the preview image and the scaled overlay size.
 */
public class GlowColoringActivity extends BaseActivity implements View.OnClickListener {
    public ImageView penToolButton;
    public ImageView shapeToolButton;
    public ImageView imageToolButton;
    public ImageView eraserToolButton;
    public ImageView undoButton;
    public ImageView brushSmallButton;
    public ImageView brushMediumButton;
    public ImageView brushLargeButton;
    public ImageView rainbowButton;
    public ImageView closePickerButton;
    public ImageView colorPickerButton;
    public ImageView tickButton;
    /**
     * Added as a child view of pickerContainer in setupColorPicker rather than shown as its own
     * window.
     */
    public ColorPickerDialog colorPickerDialog;
    public SparkDrawView drawView;
    /**
     * Color last chosen through the picker or a history slot; copied into AppState.strokeColor
     * when the picker opens or a history slot is tapped.
     */
    public int currentColor;
    /**
     * Its visibility decides in onClick whether showBrushPanel or hideBrushPanel runs.
     */
    public ConstraintLayout brushSizePanel;
    public ConstraintLayout popUpPicker;
    public LinearLayout pickerContainer;
    public RecyclerView horizontalRecycler;
    /**
     * Five history colors whose indexes match the children of colorHistoryLayout;
     * selectedColorIndex picks the slot the picker writes to.
     */
    public int brushColors[];
    public LinearLayout colorHistoryLayout;
    public PrefsStore prefs;
    public HorizontalAdapter colorAdapter;
    public SoundPlayer soundPlayer;
    public boolean rainbowMode;
    public MusicPlayer adHelper;
    public static GlowColoringActivity instance;
    /**
     * Size the overlay was scaled to in scaleBitmap; being static, it keeps its last value across
     * instances.
     */
    public static int bitmapHeight;
    public static int bitmapWidth;
    public static ImageView previewImage;
    /**
     * Hidden while the picker slides in and made visible again as it slides out.
     */
    public View overlayLayer;
    /**
     * Set when the picker reports a color; read and cleared when the close button hides the
     * picker, so the swatch list is redrawn once.
     */
    public boolean pickerColorChanged = false;

    public static GlowColoringActivity getInstance() {
        return instance;
    }

    /**
     * Must run after setContentView, since every later setup step reads these fields. The picker
     * panel starts GONE, so the first col_picker tap takes the show branch in onClick.
     */
    public final void bindViews() {
        // Bind UI components
        horizontalRecycler = findViewById(R.id.horizontal_recycler_view);
        drawView = findViewById(R.id.draw);

        penToolButton = findViewById(R.id.pen);
        imageToolButton = findViewById(R.id.image);
        shapeToolButton = findViewById(R.id.shape);
        eraserToolButton = findViewById(R.id.eraser);
        undoButton = findViewById(R.id.undo);
        previewImage = findViewById(R.id.iv);
        brushSizePanel = findViewById(R.id.lay_brush_size);
        brushSmallButton = findViewById(R.id.brush_small);
        brushMediumButton = findViewById(R.id.brush_medium);
        brushLargeButton = findViewById(R.id.brush_large);
        colorPickerButton = findViewById(R.id.col_picker);
        rainbowButton = findViewById(R.id.rainbow);
        tickButton = findViewById(R.id.tick);
        popUpPicker = findViewById(R.id.lay_popUpPicker);
        pickerContainer = findViewById(R.id.picker_container); // Container wrapping the color picker
        closePickerButton = findViewById(R.id.close_picker); // ImageView for closing the picker
        colorHistoryLayout=findViewById(R.id.col_history);
        overlayLayer = findViewById(R.id.layer);

        // Set click listeners for buttons
        rainbowButton.setOnClickListener(this);
        penToolButton.setOnClickListener(this);
        imageToolButton.setOnClickListener(this);
        shapeToolButton.setOnClickListener(this);
        eraserToolButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        brushSmallButton.setOnClickListener(this);
        brushMediumButton.setOnClickListener(this);
        brushLargeButton.setOnClickListener(this);
        colorPickerButton.setOnClickListener(this);
        closePickerButton.setOnClickListener(this);
        tickButton.setOnClickListener(this);
        popUpPicker.setVisibility(View.GONE);
    }

    /**
     * Resets the shared AppState drawing values each time the screen opens, since they live in
     * static fields shared across screens. The aspect ratio uses double division: a 1080 by 1920
     * screen gives 0.5625 rather than 0.
     */
    public final void initGlobalState() {
        // Initialize global values
        AppState.screenWidth = DisplayUtils.getScreenWidth(this);
        AppState.screenHeight = DisplayUtils.getScreenHeight(this);
        AppState.aspectRatio = (double) AppState.screenWidth / AppState.screenHeight;
        AppState.eraseMode = false;
        AppState.toolMode = -1;
        AppState.resizeCount = 0;
        AppState.toolType = 1;
        AppState.strokeWidth = 5;
        rainbowMode = false;
    }

    /**
     * adHelper plays the looping background track; it is paused in onPause and onStop, resumed in
     * onResume and released in onDestroy. soundPlayer loads the short effects played on taps.
     */
    public final void initHelpers() {
        adHelper = new MusicPlayer();
        adHelper.loadLooping(this, R.raw.coloring);
        soundPlayer = new SoundPlayer(this);
        soundPlayer.load();
    }

    /**
     * Opens the path relative to the assets root and decodes it. Returns null when the asset
     * cannot be opened, and decodeStream itself returns null for data it cannot decode; the stream
     * is closed in finally in both cases.
     */
    public final Bitmap loadAssetBitmap(String path) {
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            inputStream = getAssets().open(path);
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            // Missing asset: null is returned
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // Ignore close exception
                }
            }
        }
        return bitmap;
    }

    public Bitmap loadBitmap(String filePath) {
        return filePath.startsWith("file:///android_asset/")
                ? loadAssetBitmap(filePath.replaceAll("file:///android_asset/", ""))
                : BitmapFactory.decodeFile(filePath.replaceAll("file://", ""));
    }

    /**
     * Puts the bitmap on drawView, then rescales it to AppState.targetWidth by targetHeight. For a
     * 500 by 400 bitmap with targets 1000 by 800, both factors are 2.0 and the result is 1000 by
     * 800; multiplying back by the factor gives the target size up to the int truncation.
     */
    public void scaleBitmap(Bitmap bitmap) {
        try {
            drawView.overlayBitmap = bitmap;
            double scaleHeight = (double) AppState.targetHeight / bitmap.getHeight();
            double scaleWidth = (double) AppState.targetWidth / drawView.overlayBitmap.getWidth();
             bitmapWidth = (int) (drawView.overlayBitmap.getWidth() * scaleWidth);
             bitmapHeight = (int) (drawView.overlayBitmap.getHeight() * scaleHeight);

            // Ensure that width and height are positive
            if (bitmapHeight > 0 && bitmapWidth > 0) {
                // Skipped when either computed size is zero or less, leaving the unscaled bitmap
                // as the overlay, since createScaledBitmap rejects non-positive sizes.
                drawView.overlayBitmap = Bitmap.createScaledBitmap(drawView.overlayBitmap, bitmapWidth, bitmapHeight, true);
            }

            // Reset the drawing mode
            AppState.toolMode = 0;
            AppState.activeMode = 0;
            AppState.eraseMode = false;

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here, including a null bitmap reaching getHeight, ends the activity
            // instead of leaving a half-set overlay.
            finish();
        }
    }

    /**
     * Reads the imageFile extra; an absent or empty extra, or a path that does not decode, leaves
     * the overlay as it was.
     */
    public void loadImageFromIntent() {
        String imagePath = getIntent().getStringExtra("imageFile");
        if (imagePath != null && !imagePath.isEmpty()) {
            Bitmap bitmap = loadBitmap(imagePath);
            if (bitmap != null) {
                scaleBitmap(bitmap);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which happens further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        System.err.print("glow 1");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // prefs is only created when absent, so an existing store is kept.
        if (prefs == null) {
            prefs = new PrefsStore("pref_name", "pref_key");
        }
        instance = this;
        clickEnabled = true;
        int color25 = R.color.color25;
        currentColor = ContextCompat.getColor(this, color25);
        // All five history slots start with the same color25 value as currentColor.
        brushColors = new int[]{ContextCompat.getColor(this, color25), ContextCompat.getColor(this, color25),
                ContextCompat.getColor(this, color25), ContextCompat.getColor(this, color25),
                ContextCompat.getColor(this, color25)};
        // Global state is reset before the layout is inflated and before any listener can read it.
        initGlobalState();
        resetDrawCount();
        initHelpers();
        setContentView(R.layout.activity_draw_glow_sn);
        // bindViews has to precede setupColorPicker, which uses pickerContainer and
        // colorHistoryLayout, and setupColorList, which uses horizontalRecycler.
        bindViews();
        setupColorPicker();
        loadBanner();
        // The same list backs both adapters created below.
        List < Item > itemList = buildColorItems();
        // Creates the first adapter and the layout manager; selectDefaultColor needs colorAdapter
        // to be non-null.
        setupColorList(itemList);
        setupExtras();
        // Selects index 28, the last item, as the default.
        selectDefaultColor();
        applyToolState();
        // Replaces the adapter with a fresh one over the same list and arms pendingSelectionPos at
        // 28, so the first bind applies the default selection.
        initColorAdapter(itemList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the instance that set these statics clears them, so a newer activity's reference
        // survives an older one's destroy.
        if (instance == this) {
            instance = null;
            previewImage = null;
        }
        // Recycles the drawing and overlay bitmaps to free their pixel memory as the screen goes
        // away.
        Bitmap canvasBitmap = drawView.drawBitmap;
        if (canvasBitmap != null) {
            canvasBitmap.recycle();
            drawView.drawBitmap = null;
        }
        Bitmap overlayBitmap = drawView.overlayBitmap;
        if (overlayBitmap != null) {
            overlayBitmap.recycle();
        }
        // Releases both audio helpers; neither should be used after this point.
        adHelper.release();
        soundPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        adHelper.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to PermissionHelper, which received the request made in
        // saveDrawing.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        // System UI is hidden before super.onResume, and again in onWindowFocusChanged whenever
        // the window regains focus.
        AppUtils.hideSystemUi(this);
        adHelper.resume();
        super.onResume();
        PermissionHelper.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        adHelper.pause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            AppUtils.hideSystemUi(this);
        }
    }

    /**
     * Sets the exiting flag and does not call finish itself; finish runs from the interstitial
     * listener's onAdClosed.
     */
    @Override
    public void onBackPressed() {
        AppState.exiting = true;
        soundPlayer.release();
        soundPlayer.playSound(R.raw.click);
        AdManager.getInstance().loadInterstitial(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int result) {
                finish();
            }
        });
    }

    /**
     * Maps a mode to the four tool icons: 1 highlights the plain pen, 3 the eraser, 8 the dashed
     * pen on the shape button and 9 the dotted pen on the image button, while 2 and 7 show all
     * four unselected. Any other value, such as 5 from the undo branch, leaves the icons as they
     * are.
     */
    public final void updateToolIcons(int toolMode) {
        if (toolMode == 1) {
            // Plain pen selected
            penToolButton.setImageResource(R.drawable.glow_pen_plain_sel_sn);
            eraserToolButton.setImageResource(R.drawable.btn_eraser);
            imageToolButton.setImageResource(R.drawable.glow_pen_dotted_sn);
            shapeToolButton.setImageResource(R.drawable.glow_pen_dashed_sn);
        } else if (toolMode == 2) {
            // No tool highlighted
            penToolButton.setImageResource(R.drawable.glow_pen_plain_sn);
            eraserToolButton.setImageResource(R.drawable.btn_eraser);
            imageToolButton.setImageResource(R.drawable.glow_pen_dotted_sn);
            shapeToolButton.setImageResource(R.drawable.glow_pen_dashed_sn);
        } else if (toolMode == 3) {
            // Eraser selected
            penToolButton.setImageResource(R.drawable.glow_pen_plain_sn);
            eraserToolButton.setImageResource(R.drawable.btn_eraser_sel);
            imageToolButton.setImageResource(R.drawable.glow_pen_dotted_sn);
            shapeToolButton.setImageResource(R.drawable.glow_pen_dashed_sn);
        } else if (toolMode == 7) {
            // No tool highlighted
            penToolButton.setImageResource(R.drawable.glow_pen_plain_sn);
            eraserToolButton.setImageResource(R.drawable.btn_eraser);
            imageToolButton.setImageResource(R.drawable.glow_pen_dotted_sn);
            shapeToolButton.setImageResource(R.drawable.glow_pen_dashed_sn);
        } else if (toolMode == 8) {
            // Dashed pen selected
            penToolButton.setImageResource(R.drawable.glow_pen_plain_sn);
            eraserToolButton.setImageResource(R.drawable.btn_eraser);
            imageToolButton.setImageResource(R.drawable.glow_pen_dotted_sn);
            shapeToolButton.setImageResource(R.drawable.glow_pen_dashed_sel_sn);
        } else if (toolMode == 9) {
            // Dotted pen selected
            penToolButton.setImageResource(R.drawable.glow_pen_plain_sn);
            eraserToolButton.setImageResource(R.drawable.btn_eraser);
            imageToolButton.setImageResource(R.drawable.glow_pen_dotted_sel_sn);
            shapeToolButton.setImageResource(R.drawable.glow_pen_dashed_sn);
        }
    }

    /**
     * Called when a swatch is tapped. If the eraser is active (toolMode 2), it switches back to
     * drawing with the brush size and clears the erase flag; in any other mode it does nothing.
     */
    public void resetToolState() {
        if (AppState.toolMode == 2) {
            updateToolIcons(2);
            AppState.toolMode = 1;
            AppState.activeMode = AppState.brushSize;
            AppState.eraseMode = false;
        }
    }

    /**
     * Re-highlights the icon for the current toolType: 1 the plain pen, 2 the dotted pen on the
     * image button, 3 the dashed pen on the shape button; other values change nothing.
     */
    public void applyToolState() {
        if (AppState.toolType == 1) {
            updateToolIcons(1);
        }
        if (AppState.toolType == 3) {
            updateToolIcons(8);
        }
        if (AppState.toolType == 2) {
            updateToolIcons(9);
        }
    }

    /**
     * With 29 items, both selectedPosition and pendingSelectionPos become 28; updateSelection and
     * adjustItemBias read pendingSelectionPos to treat the next bind as the initial selection.
     */
    public final void initColorAdapter(List < Item > itemList) {
        colorAdapter = new HorizontalAdapter(itemList, getApplication());
        horizontalRecycler.setAdapter(colorAdapter);
        selectedPosition = pendingSelectionPos = colorAdapter.getItemCount() - 1;
        colorAdapter.notifyDataSetChanged();
    }

    public final void setupColorList(List < Item > itemList) {
        colorAdapter = new HorizontalAdapter(itemList, getApplication());
        // A horizontal layout manager in reverse item order; stackFromEnd is set once it is
        // attached.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        horizontalRecycler.setLayoutManager(layoutManager);
        horizontalRecycler.setAdapter(colorAdapter);
        layoutManager.setStackFromEnd(true);
    }

    /**
     * Builds 29 items, and the list index is what the adapter and selectedPosition use, so index
     * 28 is the rainbow swatch. The second constructor argument is the drawable shown and the
     * fourth the color resource, read by the adapter as type and count; indexes 27 and 28 share
     * color2.
     */
    public List < Item > buildColorItems() {
        ArrayList < Item > itemList = new ArrayList<>();
        itemList.clear();
        itemList.add(new Item(1, R.drawable.c10_white_sn, "Image 2", R.color.color25));
        itemList.add(new Item(2, R.drawable.c9_grey2_sn, "Image 1", R.color.color24));
        itemList.add(new Item(3, R.drawable.c8_brown2_sn, "Image 2", R.color.color23));
        itemList.add(new Item(4, R.drawable.c8_brown1_sn, "Image 1", R.color.color22));
        itemList.add(new Item(5, R.drawable.c8_brown0_sn, "Image 1", R.color.color220));
        itemList.add(new Item(6, R.drawable.c7_pink3_sn, "Image 3", R.color.color21));
        itemList.add(new Item(7, R.drawable.c7_pink2_sn, "Image 2", R.color.color20));
        itemList.add(new Item(8, R.drawable.c7_pink1_sn, "Image 1", R.color.color19));
        itemList.add(new Item(9, R.drawable.c6_purple3_sn, "Image 3", R.color.color18));
        itemList.add(new Item(10, R.drawable.c6_purple2_sn, "Image 2", R.color.color17));
        itemList.add(new Item(11, R.drawable.c6_purple1_sn, "Image 1", R.color.color16));
        itemList.add(new Item(12, R.drawable.c5_blue4_sn, "Image 3", R.color.color15));
        itemList.add(new Item(13, R.drawable.c5_blue3_sn, "Image 2", R.color.color14));
        itemList.add(new Item(14, R.drawable.c5_blue2_sn, "Image 1", R.color.color13));
        itemList.add(new Item(15, R.drawable.c5_blue1_sn, "Image 3", R.color.color12));
        itemList.add(new Item(16, R.drawable.c5_blue0_sn, "Image 3", R.color.color120));
        itemList.add(new Item(17, R.drawable.c4_green4_sn, "Image 2", R.color.color11));
        itemList.add(new Item(18, R.drawable.c4_green3_sn, "Image 1", R.color.color10));
        itemList.add(new Item(19, R.drawable.c4_green2_sn, "Image 3", R.color.color9));
        itemList.add(new Item(20, R.drawable.c4_green1_sn, "Image 2", R.color.color8));
        itemList.add(new Item(21, R.drawable.c4_green0_sn, "Image 2", R.color.color80));
        itemList.add(new Item(22, R.drawable.c3_yellow2_sn, "Image 1", R.color.color7));
        itemList.add(new Item(23, R.drawable.c3_yellow1_sn, "Image 3", R.color.color6));
        itemList.add(new Item(24, R.drawable.c3_yellow0_sn, "Image 3", R.color.color60));
        itemList.add(new Item(25, R.drawable.c2_orange2_sn, "Image 2", R.color.color5));
        itemList.add(new Item(26, R.drawable.c2_orange1_sn, "Image 1", R.color.color4));
        itemList.add(new Item(27, R.drawable.c1_red3_sn, "Image 3", R.color.color3));
        itemList.add(new Item(28, R.drawable.c1_red2_sn, "Image 2", R.color.color2));
        itemList.add(new Item(29, R.drawable.c12_rainbow_sn, "Image 2", R.color.color2));
        return itemList;
    }

    /**
     * Sets the stroke color to color2, the color stored with the rainbow item, leaves erase mode
     * and marks index 28. The notify goes to the adapter from setupColorList, which
     * initColorAdapter later replaces.
     */
    public final void selectDefaultColor() {
        AppState.strokeColor = ContextCompat.getColor(this, R.color.color2);
        resetDrawMode();
        selectedPosition = 28;
        colorAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the top banner container when the config disables banners at this position; otherwise
     * asks AdManager to fill it.
     */
    public void loadBanner() {
        RelativeLayout adLayout = findViewById(R.id.adViewTop);
        if (!ConfigManager.isAdEnabled(this, ConfigManager.bannerPosKey)) {
            adLayout.setVisibility(View.GONE);
        } else {
            AdManager.getInstance().showBannerAd(this, adLayout, AdPosType.CENTER_NONE);
        }
    }

    /**
     * The picker starts from the selected history slot, so selectedColorIndex must already be a
     * valid brushColors index when this runs.
     */
    public void setupColorPicker() {
        colorPickerDialog = new ColorPickerDialog(this);
        colorPickerDialog.setInitialColor(brushColors[selectedColorIndex]);
        colorPickerDialog.setColorListener(new ColorListener() {
            @Override
            public void onColorChanged(int color, boolean fromUser, boolean propagate) {
                try {
                    // Store the color in the selected history slot
                    currentColor = color;
                    brushColors[selectedColorIndex] = color;
                    ImageView historyItem = (ImageView) colorHistoryLayout.getChildAt(selectedColorIndex);
                    historyItem.setColorFilter(brushColors[selectedColorIndex]);
                    pickerColorChanged = true;
                    colorPickerButton.setColorFilter(currentColor);
                    selectedPosition = -1;
                    colorAdapter.notifyDataSetChanged();
                    AppState.strokeColor = currentColor;
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        // removeAllViews keeps a repeat call from adding the picker a second time.
        pickerContainer.removeAllViews();
        pickerContainer.addView(colorPickerDialog);
        // Each history child gets a listener capturing its own index. The scale loop inside runs
        // over brushColors.length, so the layout must hold at least five children.
        for (int i = 0; i < colorHistoryLayout.getChildCount(); i++) {
            final int index = i;
            colorHistoryLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateClick(view);
                    soundPlayer.playClick();
                    // A history tap turns rainbow off and makes that slot both the picker's
                    // starting color and the stroke color; the chosen slot shrinks to 0.9 scale to
                    // mark it and the rest return to 1.0.
                    AppState.isRainbow = false;
                    selectedColorIndex = index;
                    colorPickerDialog.setInitialColor(brushColors[index]);
                    AppState.strokeColor = currentColor = brushColors[index];
                    selectedPosition = -1;
                    colorAdapter.notifyDataSetChanged();
                    drawView.setPathColor(AppState.strokeColor);
                    colorPickerButton.setColorFilter(currentColor);
                    for (int j = 0; j < brushColors.length; j++) {
                        if (j == selectedColorIndex) {
                            colorHistoryLayout.getChildAt(j).setScaleX(0.9f);
                            colorHistoryLayout.getChildAt(j).setScaleY(0.9f);
                        } else {
                            colorHistoryLayout.getChildAt(j).setScaleX(1.0f);
                            colorHistoryLayout.getChildAt(j).setScaleY(1.0f);
                        }
                    }
                }
            });
        }
    }

    public final void setupExtras() {
    }

    public final void resetDrawCount() {
        AppState.drawCount = 0;
    }

    public final int requestCode = 1001;
    /**
     * Asks PermissionHelper for permission 9 and saves only when it is granted. The drawing cache
     * is enabled, captured and saved, then destroyed whether or not saving threw; a failed save is
     * silent apart from the skipped camera sound.
     */
    public void saveDrawing() {
        PermissionHelper.requestPermission(this, 9, (requestCode, isGranted) -> {
            if (isGranted) {
                drawView.setDrawingCacheEnabled(true);
                try {
                    // Save the bitmap to a file
                    ImageSaver2.saveBitmap(this, drawView.getDrawingCache());
                    soundPlayer.playSound(R.raw.camera_click);  // Play sound on save
                } catch (Exception e) {
                    // Ignored
                }
                drawView.destroyDrawingCache();
            }
        });
    }
    /**
     * Index into brushColors of the slot the picker edits; showPicker forces it back to 0 when it
     * is outside 0..4.
     */
    public int selectedColorIndex= 0;
    /**
     * Plays the pop_in_low animation on a tapped view as feedback.
     */
    public void animateClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_in_low));
    }

    /**
     * False for one second after startClickCooldown; handlers that open or close panels check it
     * first.
     */
    public boolean clickEnabled=true;
    /**
     * Adapter position of the raised swatch, or -1 when a history, picker or rainbow-button color
     * is in use.
     */
    public int selectedPosition = -1;
    /**
     * 28 from initColorAdapter until the first bind consumes it, then -1; marks the initial
     * selection.
     */
    public int pendingSelectionPos = -1;
    @Override
    public void onClick(View view) {
        // Each tap animates the view and plays a click before the id is dispatched.
        animateClick(view);
        soundPlayer.playSound(R.raw.click);
        int clickedId = view.getId();

        if (clickedId == R.id.back) {
            AppState.exiting = true;
            onBackPressed();
        } else if (clickedId == R.id.brush_large) {
            // Brush size and stroke width change at once, and only hiding the size panel waits for
            // the cooldown. Large sets 40 and 10, medium 30 and 8, small 20 and 5.
            selectBrushSize(40, 10);
            if (clickEnabled) {
                startClickCooldown();
                if (brushSizePanel.getVisibility() == View.VISIBLE) {
                    hideBrushPanel();
                }
            }
        } else if (clickedId == R.id.brush_medium) {
            selectBrushSize(30, 8);
            if (clickEnabled) {
                startClickCooldown();
                if (brushSizePanel.getVisibility() == View.VISIBLE) {
                    hideBrushPanel();
                }
            }
        } else if (clickedId == R.id.brush_small) {
            selectBrushSize(20, 5);
            if (clickEnabled) {
                startClickCooldown();
                if (brushSizePanel.getVisibility() == View.VISIBLE) {
                    hideBrushPanel();
                }
            }
        } else if (clickedId == R.id.close_picker) {
            // Redraws the swatch list once if the picker changed a color while open, then closes
            // the picker but leaves the brush panel.
            if (pickerColorChanged) {
                colorAdapter.notifyDataSetChanged();
            }
            pickerColorChanged = false;
            hideOverlays(false);
        } else if (clickedId == R.id.col_picker) {
            // Toggles the picker: when visible it is closed along with the brush panel; otherwise
            // it opens and the stroke color becomes the picker's current color.
            if (popUpPicker.getVisibility() == View.VISIBLE) {
                hideOverlays(true);
            } else {
                showPicker();
                AppState.strokeColor = currentColor;
                colorAdapter.notifyDataSetChanged();
                if (clickEnabled) {
                    startClickCooldown();
                    if (brushSizePanel.getVisibility() == View.VISIBLE) {
                        hideBrushPanel();
                    }
                }
            }
        } else if (clickedId == R.id.eraser) {
            // Eraser is toolMode 2 with the eraser size as the active size; resetToolState
            // reverses this when a swatch is tapped.
            updateToolIcons(3);
            AppState.toolMode = 2;
            AppState.activeMode = AppState.eraserSize;
            AppState.eraseMode = true;
            hideOverlays(true);
        } else if (clickedId == R.id.image) {
            // Selects the dotted pen (toolType 2, icon mode 9) and shows the brush panel if it is
            // hidden.
            AppState.toolType = 2;
            AppState.toolMode = 1;
            AppState.eraseMode = false;
            updateToolIcons(9);
            if (brushSizePanel.getVisibility() != View.VISIBLE) {
                showBrushPanel();
            }
            hideOverlays(false);
        } else if (clickedId == R.id.pen) {
            AppState.toolType = 1;
            AppState.toolMode = 1;
            AppState.eraseMode = false;
            updateToolIcons(1);
            if (brushSizePanel.getVisibility() != View.VISIBLE) {
                showBrushPanel();
            }
            hideOverlays(false);
        } else if (clickedId == R.id.rainbow) {
            // Turns rainbow on without changing strokeColor and clears the swatch highlight.
            AppState.isRainbow = true;
            selectedPosition = -1;
            colorAdapter.notifyDataSetChanged();
        } else if (clickedId == R.id.save) {
            showSaveDialog();
            hideOverlays(true);
        } else if (clickedId == R.id.shape) {
            // Selects the dashed pen (toolType 3, icon mode 8) and shows the brush panel if it is
            // hidden.
            AppState.toolType = 3;
            AppState.toolMode = 1;
            AppState.eraseMode = false;
            updateToolIcons(8);
            if (brushSizePanel.getVisibility() != View.VISIBLE) {
                showBrushPanel();
            }
            hideOverlays(false);
        } else if (clickedId == R.id.tick) {
            // Gated by the cooldown so a double tap does not start DrawingActivity twice.
            if (clickEnabled) {
                startClickCooldown();
                AppState.exiting = true;
                drawView.destroyDrawingCache();
                drawView.setDrawingCacheEnabled(true);
                // destroyDrawingCache before enabling makes getDrawingCache build a fresh bitmap
                // of the current strokes. The bitmap reaches DrawingActivity through
                // AppState.currentPicture, not through the intent.
                AppState.currentPicture = drawView.getDrawingCache();
                Intent intent = new Intent(this, DrawingActivity.class);
                intent.putExtra("from", "ColoringBookGlow");
                startActivity(intent);
            }
        } else if (clickedId == R.id.undo) {
            // Mode 5 matches no branch in updateToolIcons, so the icons stay; the clear dialog
            // then decides whether the canvas is wiped.
            updateToolIcons(5);
            showClearDialog(-1);
            hideOverlays(true);
        }
    }

    /**
     * Sets brush size and stroke width and returns to drawing mode; activeMode is not touched
     * here, while resetDrawMode copies brushSize into it.
     */
    public final void selectBrushSize(int brushSize, int strokeWidth) {
        AppState.toolMode = 1;
        AppState.strokeWidth = strokeWidth;
        soundPlayer.playSound(R.raw.select);
        AppState.brushSize = brushSize;
        AppState.eraseMode = false;
    }

    /**
     * Drawing mode at the current brush size; used for the default color and when a swatch is
     * chosen while erasing.
     */
    public void resetDrawMode() {
        AppState.toolMode = 1;
        AppState.activeMode = AppState.brushSize;
        AppState.eraseMode = false;
    }

    /**
     * Does nothing while the cooldown runs; otherwise starts a new cooldown, slides the picker
     * away if it is visible, and the brush panel too when asked. Two taps 300 ms apart therefore
     * close panels only on the first.
     */
    public void hideOverlays(boolean hideBrushPanel) {
        if (clickEnabled) {
            startClickCooldown();
            if (popUpPicker.getVisibility() == View.VISIBLE) {
                hidePickerAnimated();
            }
            if (hideBrushPanel && brushSizePanel.getVisibility() == View.VISIBLE) {
                hideBrushPanel();
            }
        }
    }

    /**
     * Re-enables clicks after 1000 ms on the main thread; each call site only reaches it while
     * clickEnabled is true.
     */
    public final void startClickCooldown() {
        clickEnabled = false;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                clickEnabled = true;
            }
        }, 1000);
    }

    /**
     * Slides the picker 2000 px down over 500 ms; it becomes GONE only when the slide ends, and
     * the close button is disabled meanwhile so it cannot restart the slide. overlayLayer is shown
     * for the slide and stays visible afterwards, the reverse of showPicker.
     */
    public final void hidePickerAnimated() {
        Animation slideDown = new TranslateAnimation(0, 0, 0, 2000);
        slideDown.setDuration(500);
        popUpPicker.startAnimation(slideDown);

        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                overlayLayer.setVisibility(View.VISIBLE);
                closePickerButton.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                overlayLayer.setVisibility(View.VISIBLE);
                popUpPicker.setVisibility(View.GONE);
                closePickerButton.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Slides the brush panel 2000 px down over one second and sets it GONE only at the end, so
     * visibility checks in onClick still see VISIBLE during the slide.
     */
    public final void hideBrushPanel() {
        Animation slideDown = new TranslateAnimation(0, 0, 0, 2000);
        slideDown.setDuration(1000);
        brushSizePanel.startAnimation(slideDown);

        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                brushSizePanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * Makes the panel VISIBLE before a one-second slide up from 2000 px below; the listener does
     * nothing.
     */
    public final void showBrushPanel() {
        Animation slideUp = new TranslateAnimation(0, 0, 2000, 0);
        slideUp.setDuration(1000);
        brushSizePanel.setVisibility(View.VISIBLE);
        brushSizePanel.startAnimation(slideUp);

        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });
    }

    /**
     * Clears the swatch highlight, clamps selectedColorIndex into 0..4 and marks that history slot
     * at 0.9 scale, then slides the picker up over 500 ms, hiding overlayLayer and disabling the
     * close button until the slide ends.
     */
    public final void showPicker() {
        selectedPosition = -1;
        if (selectedColorIndex < 0 || selectedColorIndex >= 5) {
            selectedColorIndex = 0;
        }
        for (int i = 0; i < brushColors.length; i++) {
            if (i == selectedColorIndex) {
                colorHistoryLayout.getChildAt(i).setScaleX(0.9f);

                colorHistoryLayout.getChildAt(i).setScaleY(0.9f);
            } else {
                colorHistoryLayout.getChildAt(i).setScaleX(1.0f);
                colorHistoryLayout.getChildAt(i).setScaleY(1.0f);
            }
        }

        Animation slideUp = new TranslateAnimation(0, 0, 2000, 0);
        slideUp.setDuration(500);
        popUpPicker.setVisibility(View.VISIBLE);
        popUpPicker.startAnimation(slideUp);

        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                overlayLayer.setVisibility(View.GONE);
                popUpPicker.setVisibility(View.VISIBLE);
                closePickerButton.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                closePickerButton.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Sizes the dialog from screen height: for 1800 px, dialogHeight = 1800 - 200 = 1600 and
     * dialogWidth = 200 + 1600 = 1800, and the layout params receive 1800 as height and 1600 as
     * width.
     */
    public void showClearDialog(int type) {
        int screenHeight = DisplayUtils.getScreenHeight(this);
        int dialogHeight = screenHeight - (screenHeight / 9);
        int dialogWidth = dialogHeight / 8 + dialogHeight;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.height = dialogWidth;
        layoutParams.width = dialogHeight;
        layoutParams.gravity = Gravity.CENTER;

        int currentApiVersion = Build.VERSION.SDK_INT;
        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);

        // The non-focusable flag is set before show and cleared only after the bar-hiding step at
        // the end.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setContentView(R.layout.dialog_save_delete_sn);
        // Not cancelable, so only yes or no dismisses it.
        dialog.setCancelable(false);

        ConstraintLayout bgDialog = dialog.findViewById(R.id.bg_dialog);
        bgDialog.setLayoutParams(layoutParams);

        ImageView dialogImage = dialog.findViewById(R.id.picture);
        ImageView yesButton = dialog.findViewById(R.id.yes);
        ImageView noButton = dialog.findViewById(R.id.no);
        TextView dialogMessage = dialog.findViewById(R.id.msg);

        dialogImage.setImageResource(R.drawable.img_delete);
        dialogMessage.setText(getString(R.string.clear));

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateClick(view);
                soundPlayer.playSound(R.raw.click);
                dialog.dismiss();
                // The canvas is cleared only on yes, after the dialog is dismissed.
                drawView.clearCanvas();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateClick(view);
                soundPlayer.playSound(R.raw.click);
                dialog.dismiss();
            }
        });

        dialog.show();

        // From API 30 the bars are hidden through the insets controller, and a swipe shows them
        // briefly; older versions use the immersive sticky flags.
        if (currentApiVersion >= Build.VERSION_CODES.R) {
            dialog.getWindow().setDecorFitsSystemWindows(false);
            WindowInsetsController insetsController = dialog.getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(
                        WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                insetsController.setSystemBarsBehavior(
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Same layout, sizing and bar handling as the clear dialog, with the save image and text; yes
     * runs saveDrawing. Any exception while building or showing it is printed and swallowed.
     */
    public void showSaveDialog() {
        int screenHeight = DisplayUtils.getScreenHeight(this);
        int dialogHeight = screenHeight - (screenHeight / 9);
        int dialogWidth = dialogHeight / 8 + dialogHeight;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.height = dialogWidth;
        layoutParams.width = dialogHeight;
        layoutParams.gravity = Gravity.CENTER;

        int currentApiVersion = Build.VERSION.SDK_INT;
        try {
            final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);

            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setContentView(R.layout.dialog_save_delete_sn);
            dialog.setCancelable(false);

            ConstraintLayout bgDialog = dialog.findViewById(R.id.bg_dialog);
            bgDialog.setLayoutParams(layoutParams);

            ImageView dialogImage = dialog.findViewById(R.id.picture);
            ImageView yesButton = dialog.findViewById(R.id.yes);
            ImageView noButton = dialog.findViewById(R.id.no);
            TextView dialogMessage = dialog.findViewById(R.id.msg);

            dialogImage.setImageResource(R.drawable.img_save_sn);
            dialogMessage.setText(getString(R.string.store_picture_title));

            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateClick(view);
                    soundPlayer.playSound(R.raw.click);
                    dialog.dismiss();
                    saveDrawing();
                }
            });

            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateClick(view);
                    soundPlayer.playSound(R.raw.click);
                    dialog.dismiss();
                }
            });

            dialog.show();

            if (currentApiVersion >= Build.VERSION_CODES.R) {
                dialog.getWindow().setDecorFitsSystemWindows(false);
                WindowInsetsController insetsController = dialog.getWindow().getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(
                            WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    insetsController.setSystemBarsBehavior(
                            WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            } else {
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the 29 swatches; each bind reads selectedPosition and pendingSelectionPos from the
     * activity to pick the raised swatch and to apply the initial selection.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter < HorizontalAdapter.MyViewHolder > {

        public List < Item > items;
        public int itemHeight;
        public int itemWidth;
        public Context context;

        /**
         * Keeps only colorImage as a field.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView colorImage;

            public MyViewHolder(HorizontalAdapter adapter, View view) {
                super(view);
                colorImage = view.findViewById(R.id.imageview);
                ImageView tickImage = view.findViewById(R.id.imageviewTick);
            }
        }

        /**
         * Final sizes come from screen width: for 1080 px, itemHeight = round(1080 / 5.2) = 208
         * and itemWidth = round(208 * 0.4) = 83.
         */
        public HorizontalAdapter(List < Item > itemList, Application application) {
            Collections.emptyList();
            this.items = itemList;
            this.context = application;
            int screenWidth = DisplayUtils.getScreenWidth(GlowColoringActivity.this);
            this.itemHeight = screenWidth;
            int screenHeight = DisplayUtils.getScreenHeight(GlowColoringActivity.this);
            this.itemWidth = screenHeight;
            int calculatedItemHeight = Math.round(((float) screenWidth) / 5.2f);
            this.itemHeight = calculatedItemHeight;
            this.itemWidth = Math.round(((float) calculatedItemHeight) * 0.4f);

        }

        /**
         * Sets the rainbow flag for index 28 on every call. Only while selectedPos equals
         * pendingSelectionPos, which holds from setup until adjustItemBias clears it, does it also
         * leave erase mode and load the item's color into strokeColor.
         */
        public final void updateSelection(int selectedPos) {
            if (selectedPos == 28) {
                AppState.isRainbow = true;
            } else {
                AppState.isRainbow = false;
            }

            if (selectedPos == pendingSelectionPos) {
                resetToolState();
                if (AppState.eraseMode) {
                    resetDrawMode();
                }
                // count holds the color resource id for the item.
                AppState.strokeColor = ContextCompat.getColor(context, items.get(selectedPos).count);
            }
        }

        @Override
        public HorizontalAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vertical_menu_sn, parent, false);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            // Width is the computed itemWidth; the height fills the parent row.
            layoutParams.width = itemWidth;
            itemView.setLayoutParams(layoutParams);
            return new MyViewHolder(this, itemView);
        }

        @Override
        public void onBindViewHolder(HorizontalAdapter.MyViewHolder holder, int position) {
            // type holds the drawable resource shown for the swatch.
            holder.colorImage.setImageResource(items.get(position).type);
            holder.colorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A swatch tap leaves eraser mode, becomes the selection, sets rainbow only
                    // for index 28, redraws the list so the raised swatch moves, sets the stroke
                    // color from the item, closes panels and restores the pen icon. It uses the
                    // position from bind time.
                    soundPlayer.playClick();
                    resetToolState();
                    selectedPosition = position;
                    if (selectedPosition == 28) {
                        AppState.isRainbow = true;
                    } else {
                        AppState.isRainbow = false;
                    }
                    notifyDataSetChanged();
                    AppState.strokeColor = ContextCompat.getColor(context, items.get(position).count);
                    hideOverlays(true);
                   applyToolState();
                }
            });
            // updateSelection runs once per bound holder rather than once per click. Its AppState
            // changes therefore repeat on every notifyDataSetChanged while a swatch is selected.
            if (selectedPosition != -1) {
                updateSelection(selectedPosition);
            }
            System.err.println("def pos::" + selectedPosition);
            // Runs after updateSelection, so pendingSelectionPos is still armed when
            // updateSelection checks it; adjustItemBias may then clear it.
            adjustItemBias(holder, position);
        }

        /**
         * A verticalBias of 0 raises a swatch to the top of its cell and 1 drops it to the bottom.
         * With no pending selection, only the item at selectedPosition is raised. While
         * pendingSelectionPos matches selectedPosition, the first holder bound is raised whatever
         * its position and the pending mark is cleared; if they differ, the holder is lowered.
         */
        public final void adjustItemBias(MyViewHolder holder, int position) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.colorImage.getLayoutParams();
            if (pendingSelectionPos == -1) {
                if (selectedPosition == position) {
                    layoutParams.verticalBias = 0.0f;
                } else {
                    layoutParams.verticalBias = 1.0f;
                }
                holder.colorImage.setLayoutParams(layoutParams);
            } else if (selectedPosition == pendingSelectionPos) {
                layoutParams.verticalBias = 0.0f;
                holder.colorImage.setLayoutParams(layoutParams);
                pendingSelectionPos = -1;
            } else {
                layoutParams.verticalBias = 1.0f;
                holder.colorImage.setLayoutParams(layoutParams);
            }
        }

        @Override
        public int getItemCount() {
            // 29 for the list from buildColorItems.
            return items.size();
        }
    }
}
