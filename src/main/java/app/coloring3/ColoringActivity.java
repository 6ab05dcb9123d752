/*
 * Runs a colouring screen around a DrawingStickerView. It loads a page image named by an intent
 * extra, scales it to the target size in AppState and gives it to the drawing view. Tool buttons
 * go through onClick, which writes the draw mode, stroke width and palette type into the static
 * AppState, swaps the tool icons and refills a horizontal swatch adapter. Swatch taps, the colour
 * picker and its history slots then push colours, patterns or textures into the drawing view.
 * Stickers float as separate scene views until dropped into the drawing view, and a one-second
 * click lock keeps panel animations from overlapping.
 */
package app.coloring3;

import app.main.MusicPlayer;
import app.main.BaseActivity;
import app.main.AppState;
import app.prefs.PrefsStore;
import app.main.SoundPlayer;
import app.main.StickerAdapter;
import app.main.VerticalSeekBar;

import app.drawing.DrawingStickerView;


import ads.mediation.EmptyFullScreenAdListener;

import app.colorpicker.ColorPickerDialog;

import app.R;

import app.sticker.StickerView;

import color.ColorListener;

import data.DisplayUtils;
import data.Item;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.tools.AppUtils;
import com.common.tools.PermissionHelper;
import com.common.tools.AdManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Colouring screen with fill, pen, glitter, pattern, eraser and sticker tools over an image. It
 * also holds a swatch strip, a colour picker with five history slots, and a 2x zoom panned by two
 * seek bars. Tool state is shared through the static AppState.
 */
public class ColoringActivity extends BaseActivity implements View.OnClickListener {

    public static ColoringActivity instance;

    /**
     * Static, so it outlives this activity. When true, swatch taps call setPattern instead of
     * setPathColor. The glitter and pattern tools set it, the pen and picker clear it, and a
     * swatch tap sets it whenever paletteType is 1 or 2.
     */
    public static boolean patternMode;
    /**
     * Static reference to the R.id.iv view; onDestroy clears it only when it still points at this
     * activity's view.
     */
    public static ImageView previewImage;
    /**
     * Size the page bitmap was scaled to, written by setImage; both stay at their old values when
     * loadImage finds no decodable bitmap.
     */
    public static int scaledWidth, scaledHeight;
    /**
     * Zoom pivot shared by the two seek bars. Each listener recomputes its own axis from progress
     * and re-applies the other axis from this field, so moving one bar keeps the pivot the other
     * bar set.
     */
    public static float pivotX;
    public static float pivotY;

    public ImageView paintButton, penButton, glitterButton, patternButton,
            zoomButton, stickerButton, undoButton, doneButton,
            eraserButton, colorPickerButton, closePicker;
    public ImageView brushSmall, brushMedium, brushLarge;

    /**
     * At most one floating sticker exists at a time: addSticker and the drawing view's touch
     * listener drop the previous one before creating another, and onDropped clears this after
     * copying the sticker into drawingView.
     */
    public StickerView activeSticker = null;

    /**
     * Colour last set by the picker or a history slot; opening the picker copies it back into
     * AppState.FillColor.
     */
    public int currentColor;
    public HorizontalAdapter horizontalAdapter;
    public View layer;
    public RecyclerView stickerRecycler;
    public RecyclerView horizontalRecycler;
    public RelativeLayout scene;
    /**
     * True after the eraser tool is chosen; while set, applySelection leaves the current colour
     * alone. The fill, pen, glitter and pattern tools and any swatch tap clear it.
     */
    public boolean eraserActive;
    /**
     * Set by the picker listener; close_picker rebinds the swatch strip only when this is true,
     * then resets it.
     */
    public boolean colorChanged = false;
    public boolean zoomed = false;
    public boolean busy;
    /**
     * Checked before patternMode in swatch taps and applySelection, so while true a swatch sets a
     * texture. Every tool button here sets it false, and the eraser also switches the palette back
     * to colours when it was set.
     */
    public boolean textureMode = false;
    public ColorPickerDialog colorPicker;
    /**
     * Five custom colour slots, all starting as color25 in onCreate; historyIndex picks the slot
     * the picker writes into, and the colorHistory child at the same index shows that colour.
     */
    public int[] historyColors;
    public LinearLayout stickerLayout;
    public LinearLayout colorHistory;
    public LinearLayout pickerContainer;
    public ConstraintLayout pickerPopup, brushSizeLayout;
    public RelativeLayout seekBarLayout;
    public VerticalSeekBar verticalSeekBar;
    public SeekBar horizontalSeekBar;
    public DrawingStickerView drawingView;
    public FrameLayout zoomFrame;
    public PrefsStore prefStore;
    /**
     * Cleared by lockClicks for one second; hidePanels and the brush, picker and done handlers
     * check it, so a quick second tap does not replay panel animations or start DrawingActivity
     * twice.
     */
    public boolean clickEnabled = true;
    public SoundPlayer soundPlayer;
    public MusicPlayer backgroundMusic;
    /**
     * Drawable ids for the sticker grid, filled by initStickers.
     */
    public ArrayList<Integer> stickerIds = new ArrayList<>();
    /**
     * Index that setPalette preselects. While it is not -1, applySelection applies that swatch on
     * bind, and updateBias clears it after raising a swatch once.
     */
    public int initialSelection = -1;
    public int selectedIndex = -1;              // -1 = none selected
    /**
     * showPicker pulls any value outside 0..4 back to 0 before drawing the slot highlight.
     */
    public int historyIndex = 0;   // 0 1 2 3 4

    /**
     * Creates a floating StickerView at AppState.stickerSize for the given drawable and adds it as
     * the scene's top child, after dropping any sticker still floating. On drop the sticker is
     * copied into drawingView with its angle, size and points, then removed from the scene at the
     * index StickerView reports.
     */
    public void addSticker(int drawableId) {
        if (activeSticker != null) {
            activeSticker.drop();
            activeSticker = null;
        }

        activeSticker = new StickerView(getApplicationContext(), AppState.stickerSize, drawableId);
        activeSticker.addOnEventChangeListener(new StickerView.StickerEventListener() {
            @Override
            public void onDropped(int index) {
                drawingView.addSticker(activeSticker.getDrawableId(), activeSticker.getCurrentAngle(), activeSticker.getSize(), activeSticker.getPoints());
                scene.performClick();
                scene.removeViewAt(index);
                activeSticker = null;
            }

            @Override
            public void onRemoved(int index) {
                scene.removeViewAt(index);
            }
        });

        scene.addView(activeSticker);

        // The sticker grid closes after each pick, so choosing another sticker takes another tap
        // on the sticker button.
        stickerLayout.setVisibility(View.GONE);
    }

    /**
     * Leaves eraser mode (drawMode 2) for pen mode with the brush width and pen icons. In fill
     * (0), pen (1) or the initial -1 it changes nothing, so callers can run it before applying any
     * swatch.
     */
    public void exitEraserMode() {
        if (AppState.drawMode == 2) {
            AppState.drawMode = 1;
            AppState.strokeWidth = AppState.brushSize;
            AppState.isErasing = false;
            updateToolIcons(2);
        }
    }

    /**
     * Acts only when clicks are not locked, and locks them for a second before closing the picker
     * and, when hideBrushPanel is true, the brush-size panel. Example: two calls 300 ms apart run
     * only the first, because the second sees clickEnabled false.
     */
    public void hidePanels(boolean hideBrushPanel) {
        if (clickEnabled) {
            lockClicks();
            if (pickerPopup.getVisibility() == View.VISIBLE) {
                hidePicker();
            }
            if (hideBrushPanel && brushSizeLayout.getVisibility() == View.VISIBLE) {
                hideBrushSize();
            }

        }
    }

    /**
     * Slides the picker 2000 px down over 500 ms. The popup stays VISIBLE during the slide and
     * goes GONE only at the end, so visibility checks made meanwhile still see it open;
     * close_picker is disabled during the slide so it cannot start another.
     */
    public final void hidePicker() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 2000);
        animation.setDuration(500);
        pickerPopup.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                layer.setVisibility(View.VISIBLE);
                closePicker.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layer.setVisibility(View.VISIBLE);
                pickerPopup.setVisibility(View.GONE);
                closePicker.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    // Ignores further clicks for one second.
    public final void lockClicks() {
        clickEnabled = false;
        // Posted on the main looper so the flag is restored on the UI thread that reads it. Each
        // call posts its own runnable, so an earlier post can re-enable clicks before a later
        // lock's second has passed.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                clickEnabled = true;
            }
        }, 1000);
    }

    /**
     * Binds every view, routes the tool and brush buttons to onClick, wires the zoom seek bars,
     * fills the sticker grid, hides the picker and appends a full-size DrawingStickerView to the
     * scene. The drawing view is added last, so floating stickers added afterwards sit above it.
     * setContentView must have run with a layout holding all these ids, since the results are used
     * without null checks.
     */
    public void initViews() {
        paintButton = (ImageView) findViewById(R.id.mPaint);
        penButton = (ImageView) findViewById(R.id.pen);
        glitterButton = (ImageView) findViewById(R.id.pen_glit);
        patternButton = (ImageView) findViewById(R.id.pen_patt);
        zoomButton = (ImageView) findViewById(R.id.zoom);
        stickerButton = (ImageView) findViewById(R.id.stickers);
        undoButton = (ImageView) findViewById(R.id.undo);
        doneButton = (ImageView) findViewById(R.id.tick);
        eraserButton = (ImageView) findViewById(R.id.eraser);
        colorPickerButton = (ImageView) findViewById(R.id.col_picker);
        brushSizeLayout = (ConstraintLayout) findViewById(R.id.lay_brush_size);
        stickerLayout = (LinearLayout) findViewById(R.id.lay_sticker);
        stickerRecycler = (RecyclerView) findViewById(R.id.st_recyclerview);
        pickerPopup = (ConstraintLayout) findViewById(R.id.lay_popUpPicker);
        pickerContainer = (LinearLayout) findViewById(R.id.picker_container);
        closePicker = (ImageView) findViewById(R.id.close_picker);

        colorHistory = (LinearLayout) findViewById(R.id.col_history);
        layer = findViewById(R.id.layer);

        brushSmall = (ImageView) findViewById(R.id.brush_small);
        brushMedium = (ImageView) findViewById(R.id.brush_medium);
        brushLarge = (ImageView) findViewById(R.id.brush_large);

        horizontalSeekBar = (SeekBar) findViewById(R.id.seekbar_hor);
        verticalSeekBar = (VerticalSeekBar) findViewById(R.id.seekbar_var);
        seekBarLayout = (RelativeLayout) findViewById(R.id.seekbar_lay);
        zoomFrame = (FrameLayout) findViewById(R.id.zoomFrame);
        horizontalRecycler = (RecyclerView) findViewById(R.id.horizontal_recycler_view);

        previewImage = (ImageView) findViewById(R.id.iv);
        paintButton.setOnClickListener(this);
        penButton.setOnClickListener(this);
        glitterButton.setOnClickListener(this);
        patternButton.setOnClickListener(this);
        zoomButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        eraserButton.setOnClickListener(this);
        colorPickerButton.setOnClickListener(this);
        closePicker.setOnClickListener(this);
        brushSmall.setOnClickListener(this);
        brushMedium.setOnClickListener(this);
        brushLarge.setOnClickListener(this);
        horizontalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is taken as a percentage of the frame width. Example: width 800 at
                // progress 50 gives 400.0; at progress 100 pivotX equals the width, the check
                // fails and the previous pivot stays.
                pivotX = zoomFrame.getWidth() * i / 100.0f;

                if (pivotX < zoomFrame.getWidth()) {
                    zoomFrame.setPivotX(i * zoomFrame.getWidth() / 100.0f);
                    zoomFrame.setPivotY(pivotY);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        verticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Integer arithmetic truncates here: height 1234 at progress 37 gives 45658 / 100
                // = 456, where the horizontal bar would keep 456.58. At progress 100 the pivot
                // equals the height and is not applied.
                pivotY = zoomFrame.getHeight() * i / 100;
                if (pivotY < zoomFrame.getHeight()) {
                    zoomFrame.setPivotX(pivotX);
                    zoomFrame.setPivotY(i * zoomFrame.getHeight() / 100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        initStickers();

        pickerPopup.setVisibility(View.GONE);
        scene = (RelativeLayout) findViewById(R.id.scene);
        drawingView = new DrawingStickerView(this, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // Touching a sticker already in drawingView builds an editable StickerView from its
        // drawable id, size, point and angle, replacing any sticker still floating; its drop and
        // remove handling matches addSticker.
        drawingView.addOnStickerTouchListener(new app.editor.StickerView.StickerListener() {
            @Override
            public void onStickerTouch(int drawableId, int size, Point point, float angle) {
                if (activeSticker != null) {
                    activeSticker.drop();
                    activeSticker = null;
                }

                activeSticker = new StickerView(getApplicationContext(), size, drawableId, point, angle);
                activeSticker.addOnEventChangeListener(new StickerView.StickerEventListener() {
                    @Override
                    public void onDropped(int index) {
                        drawingView.addSticker(activeSticker.getDrawableId(), activeSticker.getCurrentAngle(), activeSticker.getSize(), activeSticker.getPoints());
                        scene.performClick();
                        scene.removeViewAt(index);
                        activeSticker = null;
                    }

                    @Override
                    public void onRemoved(int index) {
                        scene.removeViewAt(index);
                    }
                });

                scene.addView(activeSticker);
            }
        });
        drawingView.setLayoutParams(layoutParams);
        scene.addView(drawingView);
    }

    public static ColoringActivity getInstance() {
        return instance;
    }

    /**
     * Fills stickerIds with 40 sticker drawables shown in a three-column grid. Clearing first lets
     * the method run again without duplicate entries. A tap calls addSticker with the tapped grid
     * position.
     */
    public final void initStickers() {
        stickerRecycler.setHasFixedSize(true);
        stickerRecycler.setLayoutManager(new GridLayoutManager(this, 3));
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


        StickerAdapter stickerAdapter = new StickerAdapter(this, stickerIds);
        stickerRecycler.setAdapter(stickerAdapter);
        stickerAdapter.addOnItemClickListener(new StickerAdapter.OnStickerClickListener() {
            @Override
            public void onItemClick(int position) {
                addSticker(position);
            }
        });
    }


    public Bitmap loadBitmap(String filename) {
        if (filename.startsWith("file:///android_asset/")) {
            filename = filename.replaceAll("file:///android_asset/", "");
            return loadAssetBitmap(filename);
        } else {
            filename = filename.replaceAll("file://", "");
            Bitmap scaledBitmap = BitmapFactory.decodeFile(filename);
            return scaledBitmap;
        }
    }

    /**
     * Returns null when the asset cannot be opened or decoded; the IOException is swallowed and
     * the stream is closed either way.
     */
    public final Bitmap loadAssetBitmap(String fileName) {
        InputStream in = null;
        Bitmap bitmap = null;
        try {
            in = getAssets().open(fileName);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException ex) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return bitmap;
    }

    /**
     * A missing or empty imageFile extra, or a file that does not decode, means setImage is never
     * called, so the page stays unset and the tool mode chosen from penType is not applied.
     */
    public void loadImage() {
        String imageFile = getIntent().getStringExtra("imageFile");
        if ((imageFile != null) && (!imageFile.isEmpty())) {
            Bitmap bitmap = loadBitmap(imageFile);
            if (bitmap != null) {
                setImage(bitmap);
            }
        }
    }

    /**
     * Installs a new adapter over list and preselects its last entry through both selectedIndex
     * and initialSelection, so the final item of each list is the default: index 31 (color_new)
     * for the 32 colours, 19 for patterns, 11 for glitter. For patterns or glitter that entry's
     * label goes to setPattern at once. The list must not be empty, since an index of -1 would be
     * passed to list.get. Only the adapter changes; the layout manager from initPalette stays.
     */
    public void setPalette(List<Item> list) {
        HorizontalAdapter adapter = horizontalAdapter = new HorizontalAdapter(list, getApplication());
        horizontalRecycler.setAdapter(adapter);
        selectedIndex = initialSelection = (horizontalAdapter.getItemCount() - 1);
        horizontalAdapter.notifyDataSetChanged();
        if ((AppState.paletteType == 2) || (AppState.paletteType == 1)) {
            drawingView.setPattern(list.get(initialSelection).getLabel());
        }
    }

    /**
     * Sets the horizontal, reversed layout manager that later setPalette calls keep, and attaches
     * a first adapter; unlike setPalette it preselects no swatch.
     */
    public void initPalette(List<Item> list) {
        horizontalAdapter = new HorizontalAdapter(list, getApplication());
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        horizontalRecycler.setLayoutManager(manager);
        horizontalRecycler.setAdapter(horizontalAdapter);
        manager.setStackFromEnd(true);
    }

    /**
     * Builds the 32 colour swatches. The numeric first argument repeats (1 occurs four times), so
     * list position, not that number, identifies a swatch. The last entry uses color_new, the same
     * colour resetColor writes to FillColor.
     */
    public List<Item> getColors() {
        List<Item> list = new ArrayList<>();
        list.clear();
        list.add(new Item(1, R.drawable.c10_white_sn, "Image 2", R.color.color25));

        list.add(new Item(1, R.drawable.c14_light_black_sn, "Image 2", R.color.color26));
        list.add(new Item(1, R.drawable.c13_gray_sn, "Image 2", R.color.grey));

        list.add(new Item(2, R.drawable.c9_grey2_sn, "Image 1", R.color.color24));

        list.add(new Item(3, R.drawable.c8_brown2_sn, "Image 2", R.color.color23));
        list.add(new Item(4, R.drawable.c8_brown1_sn, "Image 1", R.color.color22));
        list.add(new Item(5, R.drawable.c8_brown0_sn, "Image 1", R.color.color220));

        list.add(new Item(6, R.drawable.c7_pink3_sn, "Image 3", R.color.color21));
        list.add(new Item(7, R.drawable.c7_pink2_sn, "Image 2", R.color.color20));
        list.add(new Item(8, R.drawable.c7_pink1_sn, "Image 1", R.color.color19));
        list.add(new Item(9, R.drawable.c6_purple3_sn, "Image 3", R.color.color18));
        list.add(new Item(10, R.drawable.c6_purple2_sn, "Image 2", R.color.color17));
        list.add(new Item(11, R.drawable.c6_purple1_sn, "Image 1", R.color.color16));
        list.add(new Item(12, R.drawable.c5_blue4_sn, "Image 3", R.color.color15));
        list.add(new Item(13, R.drawable.c5_blue3_sn, "Image 2", R.color.color14));
        list.add(new Item(14, R.drawable.c5_blue2_sn, "Image 1", R.color.color13));
        list.add(new Item(15, R.drawable.c5_blue1_sn, "Image 3", R.color.color12));
        list.add(new Item(16, R.drawable.c5_blue0_sn, "Image 3", R.color.color120));
        list.add(new Item(17, R.drawable.c4_green4_sn, "Image 2", R.color.color11));
        list.add(new Item(18, R.drawable.c4_green3_sn, "Image 1", R.color.color10));
        list.add(new Item(19, R.drawable.c4_green2_sn, "Image 3", R.color.color9));
        list.add(new Item(20, R.drawable.c4_green1_sn, "Image 2", R.color.color8));
        list.add(new Item(1, R.drawable.c12_skin_sn, "Image 2", R.color.skin));
        list.add(new Item(21, R.drawable.c4_green0_sn, "Image 2", R.color.color80));
        list.add(new Item(22, R.drawable.c3_yellow2_sn, "Image 1", R.color.color7));
        list.add(new Item(23, R.drawable.c3_yellow1_sn, "Image 3", R.color.color6));
        list.add(new Item(24, R.drawable.c3_yellow0_sn, "Image 3", R.color.color60));
        list.add(new Item(25, R.drawable.c2_orange2_sn, "Image 2", R.color.color5));
        list.add(new Item(26, R.drawable.c2_orange1_sn, "Image 1", R.color.color4));
        list.add(new Item(27, R.drawable.c1_red3_sn, "Image 3", R.color.color3));
        list.add(new Item(28, R.drawable.c1_red2_sn, "Image 2", R.color.color2));
        list.add(new Item(29, R.drawable.c1_red1_sn, "Image 2", (R.color.color_new)));
        return list;
    }

    /**
     * Twelve glitter swatches; as palette type 2 they put the tap handler into pattern mode, so
     * labels g_1 to g_12 are passed to setPattern.
     */
    public List<Item> getGlitters() {
        List<Item> list = new ArrayList<>();
        list.clear();
        list.add(new Item(1, R.drawable.git_1_sn, "g_1", R.color.color25));
        list.add(new Item(2, R.drawable.git_2_sn, "g_2", R.color.color24));
        list.add(new Item(3, R.drawable.git_3_sn, "g_3", R.color.color23));
        list.add(new Item(4, R.drawable.git_4_sn, "g_4", R.color.color22));
        list.add(new Item(5, R.drawable.git_5_sn, "g_5", R.color.color21));
        list.add(new Item(6, R.drawable.git_6_sn, "g_6", R.color.color20));
        list.add(new Item(7, R.drawable.git_7_sn, "g_7", R.color.color19));
        list.add(new Item(8, R.drawable.git_8_sn, "g_8", R.color.color18));
        list.add(new Item(9, R.drawable.git_9_sn, "g_9", R.color.color17));
        list.add(new Item(10, R.drawable.git_10_sn, "g_10", R.color.color16));
        list.add(new Item(11, R.drawable.git_11_sn, "g_11", R.color.color15));
        list.add(new Item(12, R.drawable.git_12_sn, "g_12", R.color.color14));
        return list;
    }

    /**
     * Twenty pattern swatches for palette type 1; their labels patt_1 to patt_20 are passed to
     * setPattern.
     */
    public List<Item> getPatterns() {
        List<Item> list = new ArrayList<>();
        list.clear();
        list.add(new Item(1, R.drawable.pat_1_sn, "patt_1", R.color.color25));
        list.add(new Item(2, R.drawable.pat_2_sn, "patt_2", R.color.color24));
        list.add(new Item(3, R.drawable.pat_3_sn, "patt_3", R.color.color23));
        list.add(new Item(4, R.drawable.pat_4_sn, "patt_4", R.color.color22));
        list.add(new Item(5, R.drawable.pat_5_sn, "patt_5", R.color.color21));
        list.add(new Item(6, R.drawable.pat_6_sn, "patt_6", R.color.color20));
        list.add(new Item(7, R.drawable.pat_7_sn, "patt_7", R.color.color19));
        list.add(new Item(8, R.drawable.pat_8_sn, "patt_8", R.color.color18));
        list.add(new Item(9, R.drawable.pat_9_sn, "patt_9", R.color.color17));
        list.add(new Item(10, R.drawable.pat_10_sn, "patt_10", R.color.color16));
        list.add(new Item(11, R.drawable.pat_11_sn, "patt_11", R.color.color15));
        list.add(new Item(12, R.drawable.pat_12_sn, "patt_12", R.color.color14));
        list.add(new Item(13, R.drawable.pat_13_sn, "patt_13", R.color.color13));
        list.add(new Item(14, R.drawable.pat_14_sn, "patt_14", R.color.color12));
        list.add(new Item(15, R.drawable.pat_15_sn, "patt_15", R.color.color11));
        list.add(new Item(16, R.drawable.pat_16_sn, "patt_16", R.color.color10));
        list.add(new Item(17, R.drawable.pat_17_sn, "patt_17", R.color.color9));
        list.add(new Item(18, R.drawable.pat_18_sn, "patt_18", R.color.color9));
        list.add(new Item(19, R.drawable.pat_19_sn, "patt_19", R.color.color9));
        list.add(new Item(20, R.drawable.pat_20_sn, "patt_20", R.color.color9));
        return list;
    }

    /**
     * Maps a palette type to a freshly built list: 1 patterns, 2 glitter, and 0 or any other
     * value, such as 3, colours.
     */
    public List<Item> getPalette(int type) {
        if (type == 0) {
            return getColors();
        } else if (type == 1) {
            return getPatterns();
        } else if (type == 2) {
            return getGlitters();
        }

        return getColors();
    }

    /**
     * Switches to pen mode with the chosen width and moves the highlight ring. Only 20, 30 and 40
     * have indicators, so any other size leaves the ring where it was. Unlike the pen button it
     * updates neither the tool icons nor the palette.
     */
    public final void selectBrushSize(int size) {
        AppState.drawMode = 1;

        soundPlayer.play(R.raw.select);
        AppState.brushSize = size;
        AppState.strokeWidth = AppState.brushSize;
        AppState.isErasing = false;
        if (AppState.brushSize == 20) {
            brushSmall.setImageResource(R.drawable.stroke_size_select);
            brushMedium.setImageResource(0);
            brushLarge.setImageResource(0);
        } else if (AppState.brushSize == 30) {
            brushSmall.setImageResource(0);
            brushMedium.setImageResource(R.drawable.stroke_size_select);
            brushLarge.setImageResource(0);
        } else if (AppState.brushSize == 40) {
            brushSmall.setImageResource(0);
            brushMedium.setImageResource(0);
            brushLarge.setImageResource(R.drawable.stroke_size_select);
        }
    }

    /**
     * Clears the swatch selection so no swatch stays raised, clamps historyIndex into 0..4,
     * shrinks the active history slot to 0.9 scale, then slides the popup up from 2000 px below
     * over 500 ms. colorHistory must hold at least five children, one per historyColors entry.
     */
    public final void showPicker() {
        selectedIndex = -1;
        if (historyIndex < 0 || historyIndex >= 5)
            historyIndex = 0;

        for (int i = 0; i < historyColors.length; i++) {
            if (i == historyIndex) {
                colorHistory.getChildAt(i).setScaleX(0.9f);
                colorHistory.getChildAt(i).setScaleY(0.9f);
            } else {
                colorHistory.getChildAt(i).setScaleX(1f);
                colorHistory.getChildAt(i).setScaleY(1f);
            }
        }
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 2000,
                Animation.ABSOLUTE, 0);
        animation.setDuration(500);
        pickerPopup.setVisibility(View.VISIBLE);
        pickerPopup.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The layer view stays hidden while the picker is open; hidePicker shows it again.
                layer.setVisibility(View.GONE);
                pickerPopup.setVisibility(View.VISIBLE);
                closePicker.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                closePicker.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Redraws the eight tool icons for a tool code: 1 fill, 2 pen, 3 glitter, 4 pattern, 6
     * sticker, 8 eraser; 5, 7 and 9 highlight no tool, and any other code changes nothing. For 3
     * and 4 the glitter and pattern icons follow AppState.drawMode, fill style at 0 and crayon
     * style at 1, and stay as they were when drawMode is 2 or -1.
     */
    public final void updateToolIcons(int tool) {
        switch (tool) {
            case 1:
                paintButton.setImageResource(R.drawable.btn_fillcolor_sel);
                penButton.setImageResource(R.drawable.btn_crayoncol);
                glitterButton.setImageResource(R.drawable.btn_fillglitter);
                patternButton.setImageResource(R.drawable.btn_fillpatt);
                stickerButton.setImageResource(R.drawable.btn_sticker);
                undoButton.setImageResource(R.drawable.btn_delete);
                doneButton.setImageResource(R.drawable.btn_done);
                eraserButton.setImageResource(R.drawable.btn_eraser);

                break;

            case 2:
                paintButton.setImageResource(R.drawable.btn_fillcolor);
                penButton.setImageResource(R.drawable.btn_crayoncol_sel);
                glitterButton.setImageResource(R.drawable.btn_crayonglitter);
                patternButton.setImageResource(R.drawable.btn_crayonpatt);
                stickerButton.setImageResource(R.drawable.btn_sticker);
                undoButton.setImageResource(R.drawable.btn_delete);
                doneButton.setImageResource(R.drawable.btn_done);
                eraserButton.setImageResource(R.drawable.btn_eraser);
                break;

            case 3:
                if (AppState.drawMode == 1) {
                    glitterButton.setImageResource(R.drawable.btn_crayonglitter_sel);
                    patternButton.setImageResource(R.drawable.btn_crayonpatt);
                } else if (AppState.drawMode == 0) {
                    glitterButton.setImageResource(R.drawable.btn_fillglitter_sel);
                    patternButton.setImageResource(R.drawable.btn_fillpatt);
                }

                paintButton.setImageResource(R.drawable.btn_fillcolor);
                penButton.setImageResource(R.drawable.btn_crayoncol);
                stickerButton.setImageResource(R.drawable.btn_sticker);
                undoButton.setImageResource(R.drawable.btn_delete);
                doneButton.setImageResource(R.drawable.btn_done);
                eraserButton.setImageResource(R.drawable.btn_eraser);

                break;

            case 4:
                if (AppState.drawMode == 1) {
                    glitterButton.setImageResource(R.drawable.btn_crayonglitter);
                    patternButton.setImageResource(R.drawable.btn_crayonpatt_sel);
                } else if (AppState.drawMode == 0) {
                    glitterButton.setImageResource(R.drawable.btn_fillglitter);
                    patternButton.setImageResource(R.drawable.btn_fillpatt_sel);
                }

                paintButton.setImageResource(R.drawable.btn_fillcolor);
                penButton.setImageResource(R.drawable.btn_crayoncol);
                stickerButton.setImageResource(R.drawable.btn_sticker);
                undoButton.setImageResource(R.drawable.btn_delete);
                doneButton.setImageResource(R.drawable.btn_done);
                eraserButton.setImageResource(R.drawable.btn_eraser);

                break;

            case 5:

                paintButton.setImageResource(R.drawable.btn_fillcolor);
                penButton.setImageResource(R.drawable.btn_crayoncol);
                glitterButton.setImageResource(R.drawable.btn_crayonglitter);
                patternButton.setImageResource(R.drawable.btn_crayonpatt);
                stickerButton.setImageResource(R.drawable.btn_sticker);
                undoButton.setImageResource(R.drawable.btn_delete);
                doneButton.setImageResource(R.drawable.btn_done);
                eraserButton.setImageResource(R.drawable.btn_eraser);
                break;

            case 6:

                paintButton.setImageResource(R.drawable.btn_fillcolor);
                penButton.setImageResource(R.drawable.btn_crayoncol);
                glitterButton.setImageResource(R.drawable.btn_crayonglitter);
                patternButton.setImageResource(R.drawable.btn_crayonpatt);
                stickerButton.setImageResource(R.drawable.btn_sticker_sel);
                undoButton.setImageResource(R.drawable.btn_delete);
                doneButton.setImageResource(R.drawable.btn_done);
                eraserButton.setImageResource(R.drawable.btn_eraser);
                break;

            case 7:

                paintButton.setImageResource(R.drawable.btn_fillcolor);
                penButton.setImageResource(R.drawable.btn_crayoncol);
                glitterButton.setImageResource(R.drawable.btn_crayonglitter);
                patternButton.setImageResource(R.drawable.btn_crayonpatt);
                stickerButton.setImageResource(R.drawable.btn_sticker);
                undoButton.setImageResource(R.drawable.btn_delete);
                doneButton.setImageResource(R.drawable.btn_done);
                eraserButton.setImageResource(R.drawable.btn_eraser);
                break;

            case 8:
                paintButton.setImageResource(R.drawable.btn_fillcolor);
                penButton.setImageResource(R.drawable.btn_crayoncol);
                glitterButton.setImageResource(R.drawable.btn_crayonglitter);
                patternButton.setImageResource(R.drawable.btn_crayonpatt);
                stickerButton.setImageResource(R.drawable.btn_sticker);
                undoButton.setImageResource(R.drawable.btn_delete);
                doneButton.setImageResource(R.drawable.btn_done);
                eraserButton.setImageResource(R.drawable.btn_eraser_sel);
                break;

            case 9:

                paintButton.setImageResource(R.drawable.btn_fillcolor);
                penButton.setImageResource(R.drawable.btn_crayoncol);
                glitterButton.setImageResource(R.drawable.btn_crayonglitter);
                patternButton.setImageResource(R.drawable.btn_crayonpatt);
                stickerButton.setImageResource(R.drawable.btn_sticker);
                undoButton.setImageResource(R.drawable.btn_delete);
                doneButton.setImageResource(R.drawable.btn_done);
                eraserButton.setImageResource(R.drawable.btn_eraser);
                break;
        }
    }

    /**
     * Returns to the default colour in pen mode: FillColor becomes color_new, the last colour
     * swatch, and selectedIndex points at the last entry of the current palette, whose list is
     * built only to read its size. horizontalAdapter must already exist.
     */
    public void resetColor() {
        AppState.FillColor = ContextCompat.getColor(this, R.color.color_new);
        selectCrayon();
        selectedIndex = getPalette(AppState.paletteType).size() - 1;
        horizontalAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the current brush size, then slides the brush panel up from 2000 px below over one
     * second. The panel is made VISIBLE before the animation starts so the slide is drawn.
     */
    public final void showBrushSize() {
        if (AppState.brushSize == 20) {
            brushSmall.setImageResource(R.drawable.stroke_size_select);
            brushMedium.setImageResource(0);
            brushLarge.setImageResource(0);
        } else if (AppState.brushSize == 30) {
            brushSmall.setImageResource(0);
            brushMedium.setImageResource(R.drawable.stroke_size_select);
            brushLarge.setImageResource(0);
        } else if (AppState.brushSize == 40) {
            brushSmall.setImageResource(0);
            brushMedium.setImageResource(0);
            brushLarge.setImageResource(R.drawable.stroke_size_select);
        }


        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 2000,
                Animation.ABSOLUTE, 0);
        animation.setDuration(1000);
        brushSizeLayout.setVisibility(View.VISIBLE);
        brushSizeLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Slides the panel 2000 px down over one second and sets it GONE only when the slide ends, so
     * a visibility check made meanwhile still reports it open.
     */
    public final void hideBrushSize() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 2000);
        animation.setDuration(1000);
        brushSizeLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                brushSizeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void setImage(Bitmap bitmap) {
        try {
            drawingView.overlayBitmap = bitmap;
            // Each side gets its own ratio, so the page is stretched to the target box and its
            // aspect ratio is not kept. Example: 500x500 with a 1000x800 target gives ratios 2.0
            // and 1.6, so the page becomes 1000x800.
            double heightRatio = AppState.targetHeight / (double) bitmap.getHeight();
            double widthRatio = AppState.targetWidth / (double) drawingView.overlayBitmap.getWidth();
            scaledWidth = (int) ((double) drawingView.overlayBitmap.getWidth() * widthRatio);
            scaledHeight = (int) ((double) drawingView.overlayBitmap.getHeight() * heightRatio);
            // If either target size works out to 0, the unscaled bitmap stays in overlayBitmap and
            // resetBitmap is not called.
            if ((scaledHeight > 0) && (scaledWidth > 0)) {
                drawingView.overlayBitmap = Bitmap.createScaledBitmap(drawingView.overlayBitmap, scaledWidth, scaledHeight, true);
                drawingView.resetBitmap();
            }

            // A missing penType extra makes equals throw; the catch below prints it and leaves
            // drawMode and the icons as they were. Any value other than tool_2 selects fill mode
            // with stroke width 0.
            if (getIntent().getStringExtra("penType").equals("tool_2")) {
                AppState.drawMode = 1;
                updateToolIcons(2);
            } else {
                AppState.drawMode = 0;
                updateToolIcons(1);
                AppState.strokeWidth = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With the sticker panel open, back only closes it. Otherwise the activity finishes in the
     * close callback of the interstitial.
     */
    @Override
    public void onBackPressed() {
        AppState.skipAd = false;

        if (stickerLayout.getVisibility() == View.VISIBLE) {
            stickerLayout.setVisibility(View.GONE);
        } else {
            soundPlayer.release();
            soundPlayer.play(R.raw.click);
            AdManager.getInstance().loadInterstitial(this, new EmptyFullScreenAdListener() {
                @Override
                public void onAdClosed(int position) {
                    lockClicks();
                    finish();
                }
            });
        }
    }

    /**
     * Resets shared state at startup, because AppState and the static fields keep their values
     * from any earlier coloring session: palette back to colours, no saved state, no texture,
     * pattern or eraser mode. All five history slots start as color25, matching currentColor.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefStore = new PrefsStore("pref_name", "pref_key");
        AppState.paletteType = 0;
        AppState.savedState = null;
        textureMode = false;
        eraserActive = false;
        patternMode = false;
        clickEnabled = true;
        currentColor = ContextCompat.getColor(this, R.color.color25);

        historyColors = new int[]{ContextCompat.getColor(this, R.color.color25),
                ContextCompat.getColor(this, R.color.color25), ContextCompat.getColor(this, R.color.color25),
                ContextCompat.getColor(this, R.color.color25),
                ContextCompat.getColor(this, R.color.color25)};
    }

    @Override
    public void onPause() {
        super.onPause();
        // Music pauses in both onPause and onStop and resumes in onResume.
        backgroundMusic.pause();
    }

    @Override
    public void onResume() {
        AppUtils.hideSystemUi(this);
        backgroundMusic.resume();
        super.onResume();
        PermissionHelper.onResume(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Recycles both drawing-view bitmaps and nulls the fields, so no later draw reads a recycled
     * bitmap. previewImage is cleared only while it refers to this activity's view, so a reference
     * set by another instance is left alone. Both players are released last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (drawingView.drawingBitmap != null) {
            drawingView.drawingBitmap.recycle();
            drawingView.drawingBitmap = null;
        }

        if (drawingView.overlayBitmap != null) {
            drawingView.overlayBitmap.recycle();
            drawingView.overlayBitmap = null;
        }
        if (previewImage == findViewById(R.id.iv)) {
            previewImage = null;
        }
        backgroundMusic.release();
        soundPlayer.release();
    }

    @Override
    public void onStart() {
        AppUtils.hideSystemUi(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        backgroundMusic.pause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            AppUtils.hideSystemUi(this);
        }
    }

    /**
     * Every tap animates the view and plays a click before dispatching on the view id; ids without
     * a branch get only the animation and the sound.
     */
    @Override
    public void onClick(View view) {
        animateClick(view);
        soundPlayer.play(R.raw.click);
        if (view.getId() == R.id.back) {
            onBackPressed();
        } else if (view.getId() == R.id.brush_large) {
            // Choosing a size switches to pen mode even from fill, glitter or eraser; the panel
            // then closes unless clicks are locked.
            selectBrushSize(40);
            if (clickEnabled) {
                lockClicks();
                if (brushSizeLayout.getVisibility() == View.VISIBLE) {
                    hideBrushSize();
                }
            }

        } else if (view.getId() == R.id.brush_medium) {
            selectBrushSize(30);
            if (clickEnabled) {
                lockClicks();
                if (brushSizeLayout.getVisibility() == View.VISIBLE) {
                    hideBrushSize();
                }
            }

        } else if (view.getId() == R.id.brush_small) {
            selectBrushSize(20);
            if (clickEnabled) {
                lockClicks();
                if (brushSizeLayout.getVisibility() == View.VISIBLE) {
                    hideBrushSize();
                }
            }

        } else if (view.getId() == R.id.close_picker) {
            // The picker had set selectedIndex to -1, so rebinding here lowers every swatch;
            // without a colour change the rebind is skipped.
            if (colorChanged == true) {
                horizontalAdapter.notifyDataSetChanged();
            }

            colorChanged = false;

            hidePanels(true);

        } else if (view.getId() == R.id.col_picker) {
            AppState.isErasing = false;
            if (pickerPopup.getVisibility() == View.VISIBLE) {
                hidePanels(true);
            } else {
                patternMode = false;

                // showPicker resets selectedIndex before the rebind below, so no swatch stays
                // raised, and FillColor is set back to the picker colour so drawing continues with
                // it.
                showPicker();

                AppState.FillColor = currentColor;
                horizontalAdapter.notifyDataSetChanged();
                if (clickEnabled) {
                    lockClicks();
                    if (brushSizeLayout.getVisibility() == View.VISIBLE) {
                        hideBrushSize();
                    }
                }
            }

        } else if (view.getId() == R.id.eraser) {
            // Leaving texture mode here also swaps the palette back to colours, so the strip
            // matches the next colour choice.
            if (textureMode == true) {
                textureMode = false;
                patternMode = false;
                AppState.paletteType = 0;
                setPalette(getPalette(0));
            }

            drawingView.strokeMode = true;

            updateToolIcons(8);
            // drawMode 2 marks the eraser; exitEraserMode and selectCrayon reset these three
            // AppState values together.
            AppState.drawMode = 2;
            AppState.strokeWidth = AppState.eraserSize;
            AppState.isErasing = true;

            if (stickerLayout.getVisibility() == View.VISIBLE) {
                stickerLayout.setVisibility(View.GONE);
            }

            eraserActive = true;
            hidePanels(true);
        } else if (view.getId() == R.id.mPaint) {
            textureMode = false;
            drawingView.strokeMode = true;
            updateToolIcons(1);
            // drawMode 0 is fill, with stroke width 0. The current palette type is kept, so a
            // pattern or glitter palette stays active as a fill; only type 3 falls back to
            // colours.
            AppState.drawMode = 0;
            AppState.strokeWidth = 0;
            AppState.isErasing = false;

            if (stickerLayout.getVisibility() == View.VISIBLE) {
                stickerLayout.setVisibility(View.GONE);
            }

            if (AppState.paletteType == 3) {
                AppState.paletteType = 0;
            }

            if (stickerLayout.getVisibility() == View.VISIBLE) {
                stickerLayout.setVisibility(View.GONE);
            }

            setPalette(getPalette(AppState.paletteType));

            if (eraserActive == true) {
                eraserActive = false;
            }

            hidePanels(true);
        } else if (view.getId() == R.id.pen) {
            textureMode = false;
            drawingView.strokeMode = true;
            patternMode = false;

            // The pen always returns to the colour palette and leaves the brush-size panel open,
            // which is why hidePanels gets false below.
            AppState.drawMode = 1;
            AppState.strokeWidth = AppState.brushSize;
            AppState.isErasing = false;
            updateToolIcons(2);

            if (brushSizeLayout.getVisibility() != View.VISIBLE) {
                showBrushSize();
            }

            if (stickerLayout.getVisibility() == View.VISIBLE) {
                stickerLayout.setVisibility(View.GONE);
            }

            AppState.paletteType = 0;

            setPalette(getPalette(0));

            if (eraserActive == true) {
                eraserActive = false;
            }

            hidePanels(false);
        } else if (view.getId() == R.id.pen_glit) {
            textureMode = false;
            drawingView.strokeMode = true;

            // drawMode is left as it was, so glitter follows the last fill or pen choice; in pen
            // mode the brush panel is shown.
            patternMode = true;
            AppState.isErasing = false;

            updateToolIcons(3);

            if (stickerLayout.getVisibility() == View.VISIBLE) {
                stickerLayout.setVisibility(View.GONE);
            }

            if (AppState.drawMode == 1) {
                if (brushSizeLayout.getVisibility() != View.VISIBLE) {
                    showBrushSize();
                }
                hidePanels(false);
            } else {
                hidePanels(true);
            }

            AppState.paletteType = 2;

            setPalette(getPalette(2));

            if (eraserActive == true) {
                eraserActive = false;
            }

            // One of the hidePanels calls above has already locked clicks, or clicks were locked
            // on entry, so this call finds clickEnabled false and returns without hiding anything.
            hidePanels(true);
        } else if (view.getId() == R.id.pen_patt) {
            textureMode = false;
            drawingView.strokeMode = true;
            patternMode = true;
            AppState.isErasing = false;
            updateToolIcons(4);


            if (stickerLayout.getVisibility() == View.VISIBLE) {
                stickerLayout.setVisibility(View.GONE);
            }

            if (AppState.drawMode == 1) {
                if (brushSizeLayout.getVisibility() != View.VISIBLE) {
                    showBrushSize();
                }
                hidePanels(false);
            } else {
                hidePanels(true);
            }

            AppState.paletteType = 1;
            // setPalette also sends the last pattern's label to setPattern, so a pattern is active
            // before any swatch tap; glitter does the same.
            setPalette(getPalette(1));

            if (eraserActive == true) {
                eraserActive = false;
            }
        } else if (view.getId() == R.id.save) {
            hidePanels(true);
        } else if (view.getId() == R.id.stickers) {
            // Drawing strokes are turned off while stickers are in use; each drawing tool and any
            // swatch tap turns strokeMode back on.
            drawingView.strokeMode = false;
            updateToolIcons(6);

            if (stickerLayout.getVisibility() == View.VISIBLE) {
                stickerLayout.setVisibility(View.GONE);
            } else {
                stickerLayout.setVisibility(View.VISIBLE);
            }

            hidePanels(true);
        } else if (view.getId() == R.id.tick) {
            if (clickEnabled) {
                lockClicks();
                AppState.skipAd = false;

                if (stickerLayout.getVisibility() == View.VISIBLE) {
                    stickerLayout.setVisibility(View.GONE);
                }
                // Dropping the old cache first makes getDrawingCache render the current drawing.
                // The bitmap stays owned by drawingView's cache and reaches DrawingActivity
                // through AppState, not the intent. The next destroyDrawingCache on drawingView
                // releases it.
                drawingView.destroyDrawingCache();
                drawingView.setDrawingCacheEnabled(true);
                AppState.currentPicture = drawingView.getDrawingCache();
                Intent i = new Intent(this, DrawingActivity.class);
                i.putExtra("from", "ColoringBook");
                startActivity(i);
            }

        } else if (view.getId() == R.id.undo) {
            // clearAll wipes the drawing view; the tool mode in AppState is untouched and only the
            // icons lose their highlight.
            updateToolIcons(7);
            drawingView.clearAll();
            hidePanels(true);
            if (stickerLayout.getVisibility() == View.VISIBLE) {
                stickerLayout.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.zoom) {
            // When progress was not already 0, resetting both bars fires their listeners and moves
            // the pivot to the frame's top-left corner before the scale switches.
            horizontalSeekBar.setProgress(0);
            verticalSeekBar.setProgress(0);

            if (zoomed == true) {
                seekBarLayout.setVisibility(View.GONE);
                scaleZoomFrame(1f, 1f, new PointF(0f, 0f));

                zoomed = false;
                zoomButton.setImageResource(R.drawable.btn_zoomin);

            } else {
                seekBarLayout.setVisibility(View.VISIBLE);
                scaleZoomFrame(2f, 2f, new PointF(0f, 0f));

                zoomed = true;
                zoomButton.setImageResource(R.drawable.btn_zoomout);
            }
            drawingView.invalidate();

            hidePanels(true);
            if (stickerLayout.getVisibility() == View.VISIBLE) {
                stickerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets only the scale; the pivot is left to the seek-bar listeners, and c does not affect the
     * frame.
     */
    public void scaleZoomFrame(Float x, Float y, PointF c) {
        zoomFrame.setScaleX(x);
        zoomFrame.setScaleY(y);
    }

    /**
     * Caches the screen size in AppState and resets tool state: no tool yet (drawMode -1), small
     * brush 20, and a sticker size one third of the width. Example: 1080x2160 gives screenRatio
     * 2.0 and stickerSize 360. The ratio uses double division, so a zero width yields infinity
     * rather than an exception.
     */
    public void initState() {
        AppState.screenHeight = DisplayUtils.getScreenHeight(this);
        AppState.screenWidth = DisplayUtils.getScreenWidth(this);
        AppState.screenRatio = (double) AppState.screenHeight / (double) AppState.screenWidth;
        AppState.isErasing = false;
        AppState.drawMode = -1;
        AppState.sizeInitCount = 0;
        busy = false;
        patternMode = false;
        AppState.brushSize = 20;
        AppState.stickerSize = AppState.screenWidth / 3;
    }

    public void initSound() {
        soundPlayer = new SoundPlayer(this);
        backgroundMusic = new MusicPlayer();
        // The background track loops; onResume, onPause, onStop and onDestroy drive it afterwards.
        backgroundMusic.loadLooping(this, R.raw.coloring);
    }

    /**
     * Creates the picker starting at the active history slot's colour, puts it in pickerContainer
     * and wires the history slots. Each picker change overwrites the active slot, tints its view
     * and the picker button, clears the swatch selection and sends the colour to FillColor and the
     * drawing view. historyColors and colorHistory must already exist, so onCreate and initViews
     * come first.
     */
    public void initColorPicker() {
        colorPicker = new ColorPickerDialog(this);
        colorPicker.setInitialColor(historyColors[historyIndex]);
        colorPicker.setColorListener(new ColorListener() {
            @Override
            public void onColorChanged(int color, boolean fromUser, boolean done) {
                try {
                    currentColor = color;
                    historyColors[historyIndex] = color;
                    ImageView historyView = (ImageView) colorHistory.getChildAt(historyIndex);
                    historyView.setColorFilter(historyColors[historyIndex]);
                    colorChanged = true;
                    colorPickerButton.setColorFilter(currentColor);
                    selectedIndex = -1;
                    horizontalAdapter.notifyDataSetChanged();
                    AppState.FillColor = currentColor;
                    drawingView.setPathColor(AppState.FillColor);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        pickerContainer.removeAllViews();
        pickerContainer.addView(colorPicker);
        for (int i = 0; i < colorHistory.getChildCount(); i++) {
            // Copied into a final local so each listener keeps its own slot number.
            final int index = i;
            colorHistory.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateClick(view);
                    soundPlayer.playClick();
                    // A history tap makes that slot active, loads its colour into the picker,
                    // FillColor and the drawing view, and redraws the 0.9 scale highlight that
                    // showPicker draws.
                    historyIndex = index;
                    colorPicker.setInitialColor(historyColors[index]);
                    AppState.FillColor = currentColor = historyColors[index];
                    horizontalAdapter.notifyDataSetChanged();
                    colorPickerButton.setColorFilter(currentColor);
                    drawingView.setPathColor(AppState.FillColor);
                    for (int j = 0; j < historyColors.length; j++) {
                        if (j == historyIndex) {
                            colorHistory.getChildAt(j).setScaleX(0.9f);
                            colorHistory.getChildAt(j).setScaleY(0.9f);
                        } else {
                            colorHistory.getChildAt(j).setScaleX(1f);
                            colorHistory.getChildAt(j).setScaleY(1f);
                        }
                    }
                }
            });
        }
    }

    /**
     * Pen mode with the brush width and pen icons, leaving the palette and the brush panel as they
     * are; resetColor and applySelection rely on it.
     */
    public void selectCrayon() {
        updateToolIcons(2);
        AppState.drawMode = 1;
        AppState.strokeWidth = AppState.brushSize;
        AppState.isErasing = false;
    }

    public void resetDragState() {
        AppState.dragState = 0;
    }

    public void playDelayedSound() {
        // Plays the click sound one second later on the main thread; an exception from the first
        // attempt leads to one more attempt.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                try {
                    soundPlayer.playClick();
                } catch (Exception e) {
                    soundPlayer.playClick();
                }
            }
        }, 1000);
    }

    public void animateClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     * Swatch strip adapter. Item.type is shown as the swatch image, Item.count is resolved as a
     * colour resource, and the label is passed to setPattern or setTexture. It reads and writes
     * the activity's selectedIndex, initialSelection and mode flags, so the selection carries
     * across adapter swaps only through those fields.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

        public List<Item> horizontalList;
        public Context context;
        public int hh;
        public int w;

        /**
         * Only imageView is kept; updateBias raises or lowers it through its vertical bias inside
         * a ConstraintLayout parent.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public MyViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.imageview);
                ImageView imageViewTick = (ImageView) view.findViewById(R.id.imageviewTick);
                ImageView colorView = (ImageView) view.findViewById(R.id.color);
            }
        }

        public HorizontalAdapter(List<Item> horizontalList, Application con) {
            this.horizontalList = horizontalList;
            context = con;
            int maxHeight = (DisplayUtils.getScreenHeight(ColoringActivity.this));
            int maxWidth = (DisplayUtils.getScreenWidth(ColoringActivity.this));

            // Item width comes from screen height: hh is the height divided by 5.2, rounded, and w
            // is 40% of hh, rounded. Example: height 1040 gives hh 200 and w 80 px.
            hh = Math.round(maxHeight / 5.2f);
            w = Math.round(.4f * hh);


        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vertical_menu_sn, parent, false);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Only the width is fixed to w; the height matches the recycler.
            layoutParams.width = w;
            itemView.setLayoutParams(layoutParams);

            return new MyViewHolder(itemView);
        }

        // Raises the selected swatch; a pending initial selection is applied once and then cleared.
        public final void updateBias(MyViewHolder holder, int position) {
            ConstraintLayout.LayoutParams layoutParams = ((ConstraintLayout.LayoutParams) holder.imageView.getLayoutParams());
            // While initialSelection is pending and equals selectedIndex, the first holder bound
            // gets bias 0 and the pending value is cleared; after that a holder is raised only
            // when its position equals selectedIndex.
            if (initialSelection != -1) {
                if (selectedIndex == initialSelection) {
                    layoutParams.verticalBias = 0.0f;
                    holder.imageView.setLayoutParams(layoutParams);
                    initialSelection = -1;
                } else {
                    layoutParams.verticalBias = 1.0f;
                    holder.imageView.setLayoutParams(layoutParams);
                }

            } else {
                if (selectedIndex == position) {
                    layoutParams.verticalBias = 0.0f;
                    holder.imageView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.verticalBias = 1.0f;
                    holder.imageView.setLayoutParams(layoutParams);
                }
            }
        }


        /**
         * Applies the pending preselection to the drawing view. It acts only when position equals
         * initialSelection and the eraser is not active, so it runs on binds until updateBias
         * clears initialSelection. It leaves eraser mode, then sets a texture, a pattern or a
         * colour, in that order of priority.
         */
        public final void applySelection(int position) {
            if (position == initialSelection && !eraserActive) {
                exitEraserMode();
                // isErasing can still be true here when drawMode was not 2, so selectCrayon
                // switches to the pen in that case.
                if (AppState.isErasing) {
                    Toast.makeText(ColoringActivity.this, "called!", Toast.LENGTH_SHORT).show();
                    selectCrayon();
                }
                if (textureMode) {
                    drawingView.setTexture(horizontalList.get(position).getLabel());
                } else if (patternMode) {
                    drawingView.setPattern(horizontalList.get(position).getLabel());
                } else {
                    // count is resolved as a colour resource id; for the last colour swatch this
                    // gives the value of color_new.
                    int color = ContextCompat.getColor(context, horizontalList.get(position).count);
                    AppState.FillColor = color;
                    drawingView.setPathColor(color);
                }
            }
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            holder.imageView.setImageResource(horizontalList.get(position).type);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A tap always leaves the eraser, records the position and rebinds every
                    // holder, so updateBias moves the raised swatch.
                    if (stickerLayout.getVisibility() == View.VISIBLE) {
                        stickerLayout.setVisibility(View.GONE);
                    }

                    eraserActive = false;
                    soundPlayer.play(R.raw.click);

                    exitEraserMode();

                    selectedIndex = position;
                    notifyDataSetChanged();

                    if (textureMode) {
                        drawingView.setTexture(horizontalList.get(position).getLabel());
                    } else {
                        // Pattern and glitter palettes force patternMode on, so their labels go to
                        // setPattern.
                        if (AppState.paletteType == 1 || AppState.paletteType == 2) {
                            patternMode = true;
                        }

                        drawingView.strokeMode = true;

                        if (patternMode) {
                            drawingView.setPattern(horizontalList.get(position).getLabel());
                        } else {
                            AppState.FillColor = ContextCompat.getColor(context, horizontalList.get(position).count);
                            // Plain colour taps also close the picker and brush panel, subject to
                            // the click lock; pattern taps leave the panels as they are.
                            hidePanels(true);
                            drawingView.setPathColor(AppState.FillColor);
                        }
                    }
                }
            });

            // Each bind re-applies the selection. applySelection ignores every position except a
            // pending initialSelection, and it runs before updateBias, which may clear that
            // pending value.
            if (selectedIndex != -1) {
                applySelection(selectedIndex);
            }

            updateBias(holder, position);

        }

        @Override
        public int getItemCount() {
            return horizontalList.size();
        }
    }
}
