/*
 * Runs a drawing screen where the user paints on a canvas view with solid colors, pattern or
 * glitter swatches, an eraser and stickers, then saves, shares or hands the picture on. Tool
 * choices live in static fields on AppState (toolMode, brushType, penColor, activeSize, eraserOn)
 * and in the static patternMode and textureMode flags. HorizontalAdapter reads those flags when a
 * swatch is tapped or rebound and sends the matching color, pattern or texture to drawingView. In
 * onCreate, initScreenMetrics resets the shared state first, then views are bound, the color wheel
 * and swatch strip are built, and the canvas is created last. Clicks go through the single
 * onClick, and clickEnabled with disableClicksTemporarily gates panel animations for 700 ms.
 * Saving asks for a permission, writes the canvas drawing cache through ImageSaver2, and then
 * either stays on screen or opens the share screen.
 */
package app.graphgrid;

import app.colorpicker.ColorPickerDialog;

import ads.mediation.EmptyFullScreenAdListener;

import app.main.ShareArtActivity;
import app.main.SoundPlayer;
import app.main.StickerAdapter;
import app.main.VerticalSeekBar;
import app.main.AppState;
import app.prefs.PrefsStore;
import app.main.MusicPlayer;

import app.coloring3.DrawingActivity;

import app.core.R;

import app.sticker.StickerView;


import color.ColorListener;

import data.DisplayUtils;
import data.ImageSaver2;
import data.Item;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.tools.AppUtils;
import com.common.tools.PermissionHelper;
import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.union.utils.AdPosType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GraphDrawActivity extends AppCompatActivity implements View.OnClickListener  {
    public ImageView penButton;
    public ImageView glitterButton;
    public ImageView pattButton;

    public ImageView tickButton;
    /**
     * Static so other classes can reach the preview view; onDestroy clears it only when this
     * activity is still the registered instance.
     */
    public static ImageView previewImage;
    public ImageView closePickerButton;
    public ImageView colorPickerButton;
    public ImageView eraserButton;
    public ImageView undoButton;

    public ImageView brushSmallButton;
    public ImageView brushMediumButton;
    public ImageView brushLargeButton;

    /**
     * Set by the eraser button; while it is true, applySelection does not reapply the pending
     * swatch. A swatch tap or any of the pen-type buttons clears it.
     */
    public boolean stickerFlag;
    /**
     * Set when the wheel reports a new color; the close-picker button refreshes the swatch strip
     * only when it is set, then clears it.
     */
    public boolean colorChanged;

    public RelativeLayout sceneLayout;
    /**
     * Canvas view created near the end of onCreate, after setupPatternAdapter; swatch callbacks
     * and tool buttons write brush state into it.
     */
    public app.graphgrid.StickerView drawingView;
    /**
     * Read by HorizontalAdapter: true sends a swatch's label to setPattern, false resolves the
     * swatch's color resource into AppState.penColor. The glitter and pattern buttons set it,
     * while the pen and color-picker buttons clear it.
     */
    public static boolean patternMode;
    /**
     * Both adapter paths check it before patternMode, so when it is true a swatch tap goes to
     * setTexture even if patternMode is also set.
     */
    public static boolean textureMode;




    public ImageView flipButton;
    /**
     * Receives the drawing-cache bitmap captured in saveDrawingWithPreview, kept in a static
     * field.
     */
    public static Bitmap savedBitmap;


    /**
     * The one sticker floating above the canvas while it is placed; each new placement drops the
     * previous one first, so these paths never leave two floating at once.
     */
    public StickerView activeSticker = null;
    public ArrayList<Integer> stickerIds = new ArrayList<Integer>();
    public ColorPickerDialog colorWheel;

    /**
     * Looping background-music player started in initSoundAndAds; paused in onPause and onStop,
     * resumed in onResume and released in onDestroy.
     */
    public MusicPlayer adLoader ;


    /**
     * Debounce gate: disableClicksTemporarily clears it and a main-thread handler sets it back
     * after 700 ms. Panel hiding, brush-panel closing from the size buttons, the tick hand-off and
     * the clear dialog run only while it is true.
     */
    public boolean clickEnabled;

    /**
     * Target size of the background bitmap, computed in setBackgroundBitmap.
     */
    public static int scaledWidth ;
    public static int scaledHeight ;
    public HorizontalAdapter colorAdapter;
    /**
     * Last color from the wheel or a history slot; copied into AppState.penColor when the picker
     * panel opens.
     */
    public int selectedColor;
    public boolean zoomed = false;
    public SeekBar horizontalSeekBar ;
    public VerticalSeekBar verticalSeekBar ;
    /**
     * Zoom pivot in pixels of zoomFrame; kept so each seek bar can reuse the last value the other
     * bar set.
     */
    public static float pivotXValue ;
    public static float pivotYValue;
    /**
     * Which of the five history slots the wheel edits, in the range 0 to 4; showColorPicker forces
     * out-of-range values back to 0.
     */
    public int selectedColorIndex = 0;
    /**
     * Swatch index still to be applied on the next bind. setupPatternAdapter sets it to the last
     * index, and updateItemPosition resets it to -1 once it has been handled.
     */
    public int pendingPosition = -1;
    public FrameLayout zoomFrame ;

    public SoundPlayer soundPlayer;

    /**
     * Raised swatch index; -1 means none is raised, which also stops onBindViewHolder from calling
     * applySelection.
     */
    public int selectedPosition = -1;
    public RecyclerView colorRecycler ;

    /**
     * Five recent colors, one per child view of colorHistoryLayout, tinted onto those views.
     */
    public int[] colorHistory;
    public LinearLayout colorHistoryLayout ;
    public boolean hasPendingColor;

    public View layerView;

    public ConstraintLayout brushSizePanel ;

    public ConstraintLayout colorPickerPanel ;

    public LinearLayout pickerContainer ;

    public ImageView zoomButton;

    public RecyclerView stickerRecycler;
    public LinearLayout stickerPanel;
    public ImageView stickerToggle;

    public RelativeLayout seekBarLayout;

    public RelativeLayout adContainer ,  adViewTop ;
    public PrefsStore   mPref;

    /**
     * Tool codes that match the numbers updateToolIcons compares against; the calls below pass the
     * literal values.
     */
    public final int REQUEST_CODE = 1001;
    public final int TOOL_ERASER = 6;
    public final int TOOL_UNDO = 7;
    public final int TOOL_PEN = 1;
    public final int TOOL_GLITTER = 2;
    public final int TOOL_PATTERN = 3;
    public final int TOOL_STICKER = 4;
    public final String TAG = "DrawActivity";

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity.
     */
    public static GraphDrawActivity instance;

    /**
     * Static accessor that HorizontalAdapter uses to choose the texture path.
     */
    public static boolean isTextureMode() {
        return textureMode;
    }

    public static GraphDrawActivity getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before setContentView or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fullscreen flag is set before super.onCreate, so the window is laid out without a
        // status bar from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph_draw);
        instance = this;
        mPref = new PrefsStore("pref_name", "pref_key");
        textureMode = false;
        stickerFlag = false;
        clickEnabled = true;
        // All five history slots start at the same color; the wheel later overwrites one slot at a
        // time.
        int color25 = R.color.color25;
        selectedColor = ContextCompat.getColor(this, color25);
        colorHistory = new int[]{ContextCompat.getColor(this, color25), ContextCompat.getColor(this, color25),
                ContextCompat.getColor(this, color25), ContextCompat.getColor(this, color25),
                ContextCompat.getColor(this, color25)};
        // Must run first: it resets the AppState tool fields and sets brushType to 0, which the
        // palette lookup and setupPatternAdapter below rely on.
        initScreenMetrics();
        resetSelectedColorIndex();
        initSoundAndAds();
        // Views are bound before setupColorPicker, which needs pickerContainer, colorHistoryLayout
        // and the picker button.
        bindViews();
        setupColorPicker();
        // Pen colors, 32 entries; the strip opens with the last one selected.
        List<Item> itemList = getPalette(0);
        // Installs the horizontal layout manager; setupPatternAdapter below swaps in a new adapter
        // but keeps this manager.
        setupColorRecycler(itemList);
        onLayoutReady();
        // Sets penColor to color_new, which is also the last pen entry, selects the pen tool and
        // marks the last swatch as selected.
        resetDrawing();
        // AppState.brushType was set to 0 in initScreenMetrics, so the pattern branch in
        // setupPatternAdapter does not run here. That matters because drawingView is only created
        // below.
        setupPatternAdapter(itemList);
        sceneLayout = (RelativeLayout) findViewById(R.id.scene);
        // Created with no attribute set and added last, so it sits above the scene's earlier
        // children; floating stickers added later sit above it.
        drawingView = new app.graphgrid.StickerView(this, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // When the canvas reports a touch on a placed sticker, a new floating StickerView is built
        // from the drawable, size, point and angle it reports, so the sticker can be moved again.
        drawingView.addOnStickerTouchListener(new app.editor.StickerView.StickerListener() {
            @Override
            public void onStickerTouch(int drawableId, int size, Point point, float angle) {
                // Any sticker still floating is dropped first, keeping a single active sticker.
                if (activeSticker != null) {
                    activeSticker.drop();
                    activeSticker = null;
                }
                activeSticker = new StickerView(getApplicationContext(), size, drawableId, point, angle);
                activeSticker.addOnEventChangeListener(new StickerView.StickerEventListener() {
                    @Override
                    public void onDropped(int index) {
                        // On drop, the floating sticker's drawable, angle, size and points go to
                        // the canvas through addSticker; the floating view is then removed at the
                        // index the listener passes.
                        drawingView.addSticker(activeSticker.getDrawableId(), activeSticker.getCurrentAngle(),
                                activeSticker.getSize(), activeSticker.getPoints());
                        sceneLayout.performClick();
                        sceneLayout.removeViewAt(index);
                        activeSticker = null;
                    }

                    @Override
                    public void onRemoved(int index) {
                        sceneLayout.removeViewAt(index);
                    }
                });
                sceneLayout.addView(activeSticker);
            }
        });
        drawingView.setLayoutParams(params);
        sceneLayout.addView(drawingView);
        // Shows a banner or hides its container, depending on the ad configuration.
        loadBannerAd();
    }

    public void bindViews() {

        flipButton = (ImageView) findViewById(R.id.flip);

        stickerToggle = (ImageView) findViewById(R.id.stickers);
        stickerPanel = (LinearLayout) findViewById(R.id.lay_sticker);
        stickerRecycler = (RecyclerView) findViewById(R.id.st_recyclerview);

        colorPickerPanel = (ConstraintLayout) findViewById(R.id.lay_popUpPicker);
        pickerContainer = (LinearLayout) findViewById(R.id.picker_container);
        closePickerButton = (ImageView) findViewById(R.id.close_picker);
        colorHistoryLayout = (LinearLayout) findViewById(R.id.col_history);
        layerView = (View) findViewById(R.id.layer);
        colorPickerButton = (ImageView) findViewById(R.id.col_picker);

        brushSizePanel = (ConstraintLayout) findViewById(R.id.lay_brush_size);

        tickButton = (ImageView) findViewById(R.id.tick);
        zoomButton = (ImageView) findViewById(R.id.zoom);
        horizontalSeekBar = findViewById(R.id.seekbar_hor);
        verticalSeekBar = findViewById(R.id.seekbar_var);
        seekBarLayout = findViewById(R.id.seekbar_lay);
        zoomFrame = findViewById(R.id.zoomFrame);
        colorRecycler = findViewById(R.id.horizontal_recycler_view);
        penButton = (ImageView) findViewById(R.id.pen);
        glitterButton = (ImageView) findViewById(R.id.pen_glit);
        pattButton = (ImageView) findViewById(R.id.pen_patt);
        adViewTop = (RelativeLayout) findViewById(R.id.adViewTop);
        undoButton = (ImageView) findViewById(R.id.undo);
        eraserButton = (ImageView) findViewById(R.id.eraser);
        previewImage = (ImageView) findViewById(R.id.iv);

        brushSmallButton = (ImageView) findViewById(R.id.brush_small);
        brushMediumButton = (ImageView) findViewById(R.id.brush_medium);
        brushLargeButton = (ImageView) findViewById(R.id.brush_large);

        // Every tool button, and the back and save views below, routes to the activity's onClick.
        penButton.setOnClickListener(this);
        glitterButton.setOnClickListener(this);
        pattButton.setOnClickListener(this);
        eraserButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        zoomButton.setOnClickListener(this);
        stickerToggle.setOnClickListener(this);
        flipButton.setOnClickListener(this);
        tickButton.setOnClickListener(this);
        colorPickerButton.setOnClickListener(this);
        closePickerButton.setOnClickListener(this);


        brushSmallButton.setOnClickListener(this);
        brushMediumButton.setOnClickListener(this);
        brushLargeButton.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);

        horizontalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                // Pivot X is the progress percentage of zoomFrame's width, for example progress 50
                // on a 1080-px frame gives 540. At progress 100 the value equals the width and
                // fails the check, but the static field has already stored it, so the vertical bar
                // reuses it.
                pivotXValue = (progress * zoomFrame.getWidth()) / 100.0f;
                if (pivotXValue < zoomFrame.getWidth()) {
                    zoomFrame.setPivotX((progress * zoomFrame.getWidth()) / 100.0f);
                    zoomFrame.setPivotY(pivotYValue);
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
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                // Same scheme for Y, but the product and division are integer arithmetic, so the
                // fraction is dropped: progress 33 on a 1917-px frame gives 63261 / 100 = 632.
                pivotYValue = (progress * zoomFrame.getHeight()) / 100;
                if (pivotYValue < zoomFrame.getHeight()) {
                    zoomFrame.setPivotX(pivotXValue);
                    zoomFrame.setPivotY((progress * zoomFrame.getHeight()) / 100);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Fills the sticker grid here, so the sticker panel has its contents before it is first
        // shown.
        setupStickerList();
        // The picker panel starts hidden; showColorPicker later slides it in.
        colorPickerPanel.setVisibility(View.GONE);

    }

    public void onLayoutReady() {


    }
    /**
     * Fills a three-column grid with 40 sticker drawables and sends a tapped drawable to
     * placeSticker.
     */
    public final void setupStickerList(){

        stickerRecycler.setHasFixedSize(true);
        stickerRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // The list is cleared first, so calling this method again does not duplicate entries.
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

        // The adapter is given this activity and the id list; a tap reports the drawable resource,
        // not the list position.
        StickerAdapter stickerAdapter = new StickerAdapter(this, stickerIds);
        stickerRecycler.setAdapter(stickerAdapter);
        stickerAdapter.addOnItemClickListener(new StickerAdapter.OnStickerClickListener() {
            @Override
            public void onItemClick(int drawableRes) {
                placeSticker(drawableRes);
            }
        });
    }

    /**
     * Starts placing a new floating sticker at AppState.thirdHeight size (a third of the screen
     * height), dropping any sticker still floating, then closes the sticker panel.
     */
    public void placeSticker( int drawRef) {

        if (activeSticker != null) {
            activeSticker.drop();
            activeSticker = null;
        }

        activeSticker = new StickerView(getApplicationContext(), AppState.thirdHeight, drawRef);
        activeSticker.addOnEventChangeListener(new StickerView.StickerEventListener() {
            @Override
            public void onDropped(int index) {
                // A dropped sticker is committed to the canvas bitmap state and its floating view
                // is removed by index.
                drawingView.addSticker(activeSticker.getDrawableId(), activeSticker.getCurrentAngle(),
                        activeSticker.getSize(), activeSticker.getPoints());
                sceneLayout.performClick();
                sceneLayout.removeViewAt(index);
                activeSticker = null;
            }

            @Override
            public void onRemoved(int index) {
                sceneLayout.removeViewAt(index);
            }
        });
        sceneLayout.addView(activeSticker);
        stickerPanel.setVisibility(View.GONE);
    }

    /**
     * Creates the click-sound player and starts the looping background track, which the lifecycle
     * methods pause, resume and release.
     */
    public void initSoundAndAds() {

        soundPlayer = new SoundPlayer(this);

        adLoader = new MusicPlayer();
        adLoader.loadLooping(this, R.raw.coloring);


    }

    /**
     * Stores the screen size in AppState and resets the shared tool state: eraser off, toolMode -1
     * (no tool), brushType 0 (pen colors) and no pending color.
     */
    public void initScreenMetrics(){
        AppState.screenWidth = DisplayUtils.getScreenWidth(this);
        AppState.screenHeight = DisplayUtils.getScreenHeight(this);
         // Width divided by height as doubles, for example 1080 / 2340 gives about 0.4615.
         AppState.aspectRatio = ((double)AppState.screenWidth)/((double)AppState.screenHeight);
         AppState.eraserOn = false;
         AppState.toolMode = -1;
         AppState.updateCount = 0;
         hasPendingColor = false;

        patternMode = false;
        AppState.brushType = 0;
        // Integer division, for example 2340 / 3 gives 780; placeSticker uses this as the starting
        // sticker size.
        AppState.thirdHeight = AppState.screenHeight / 3;
    }

    /**
     * Puts the color wheel into its container and wires the five history slots. The wheel writes
     * into the current slot, while a slot tap selects that slot and points the wheel at it.
     */
    public void setupColorPicker(){

        colorWheel = new ColorPickerDialog(this);
        colorWheel.setInitialColor(colorHistory[selectedColorIndex]);
        colorWheel.setColorListener(new ColorListener() {
            @Override
            public void onColorChanged(int newColor, boolean fromWheel, boolean isLast) {
                try {
                    selectedColor = newColor;
                    colorHistory[selectedColorIndex] = newColor;
                    ((ImageView) colorHistoryLayout.getChildAt(selectedColorIndex)).setColorFilter(colorHistory[selectedColorIndex]);
                    colorChanged = true;
                    colorPickerButton.setColorFilter(selectedColor);
                    // Clearing the swatch selection keeps the rebind below from reapplying a
                    // swatch color over the wheel color.
                    selectedPosition = -1;
                    colorAdapter.notifyDataSetChanged();
                    AppState.penColor = selectedColor;
                    drawingView.setPathColor(AppState.penColor);
                }
                catch (IndexOutOfBoundsException e){
                    e.printStackTrace();

                }
            }
        });

        // Old children are removed first, so running this method again leaves only one wheel in
        // the container.
        pickerContainer.removeAllViews();
        pickerContainer.addView(colorWheel);

        // Each slot captures its own index, so a tap selects that slot whatever the loop variable
        // later becomes.
        for (int i = 0; i < colorHistoryLayout.getChildCount(); i++) {
            final int index = i;
            colorHistoryLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    animateClick(view);
                    soundPlayer.playClick();
                    selectedColorIndex = index;
                    // The wheel is moved to the slot's color, so later wheel changes start from
                    // what the slot shows.
                    colorWheel.setInitialColor(colorHistory[selectedColorIndex]);
                    selectedColor = colorHistory[index];
                    AppState.penColor = selectedColor;
                    colorAdapter.notifyDataSetChanged();
                    colorPickerButton.setColorFilter(selectedColor);
                    drawingView.setPathColor(AppState.penColor);

                    // Shrinks the selected slot to 0.9 scale and restores the others; this needs
                    // colorHistoryLayout to have at least five children.
                    for(int i=0;i<colorHistory.length;i++){
                        if (i == selectedColorIndex) {
                            colorHistoryLayout.getChildAt(i).setScaleX(0.9f);
                            colorHistoryLayout.getChildAt(i).setScaleY(0.9f);
                        } else {
                            colorHistoryLayout.getChildAt(i).setScaleX(1f);
                            colorHistoryLayout.getChildAt(i).setScaleY(1f);
                        }
                    }

                }
            });
        }
    }

    /**
     * Sets the pivot before the scale, so scaling grows around that point; the zoom button passes
     * 1 or 2 with a pivot of (0, 0).
     */
    public void applyZoom(Float x, Float y, PointF zoomPivot) {
        zoomFrame.setPivotX(zoomPivot.x);
        zoomFrame.setPivotY(zoomPivot.y);
        zoomFrame.setScaleX(x);
        zoomFrame.setScaleY(y);
    }

    /**
     * Builds the first swatch adapter and a horizontal layout manager whose reverseLayout flag is
     * true, so items run opposite to the default start-to-end order; setStackFromEnd then anchors
     * the list at its end.
     */
    public void setupColorRecycler(List<Item> itemList) {

        colorAdapter = new HorizontalAdapter(itemList, getApplication());

        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);

        colorRecycler.setLayoutManager(horizontalLayoutManager);
        colorRecycler.setAdapter(colorAdapter);
        horizontalLayoutManager.setStackFromEnd(true);

    }

    /**
     * Returns to the pen with color_new and marks the last swatch of the current brushType
     * palette, for example index 31 of the 32 pen colors, 19 of 20 patterns or 11 of 12 glitters.
     */
    public void resetDrawing() {

        AppState.penColor = ContextCompat.getColor(this,R.color.color_new);

        selectPenTool();

       selectedPosition = getPalette(AppState.brushType).size()-1;
        colorAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the swatch adapter and makes the last item both selected and pending, so the next
     * bind applies it and raises it. For brushType 1 or 2 the list must not be empty, because the
     * last item is read directly.
     */
    public void setupPatternAdapter(List<Item> itemList){

        colorAdapter = new HorizontalAdapter(itemList, getApplication());
        colorRecycler.setAdapter(colorAdapter);

        pendingPosition = colorAdapter.getItemCount() - 1;

        selectedPosition = pendingPosition;

        colorAdapter.notifyDataSetChanged();

        // For pattern (1) or glitter (2) brush types, the last item's label goes to the canvas at
        // once instead of waiting for a bind.
        if (AppState.brushType == 2 || AppState.brushType == 1){
            drawingView.setPattern(itemList.get(pendingPosition).getLabel());
        }
    }

    /**
     * Twenty pattern swatches. The adapter shows each thumbnail through the item's type, sends
     * getLabel() to the canvas in pattern or texture mode, and resolves getCount() as a color
     * otherwise.
     */
    public List<Item> buildPatternList(){

        List<Item> labels = new ArrayList<>();
        labels.clear();

        labels.add(new Item(1, R.drawable.pat_1_sn, "patt_1", R.color.color25));
        labels.add(new Item(2, R.drawable.pat_2_sn, "patt_2", R.color.color24));
        labels.add(new Item(3, R.drawable.pat_3_sn, "patt_3", R.color.color23));
        labels.add(new Item(4, R.drawable.pat_4_sn, "patt_4", R.color.color22));
        labels.add(new Item(5, R.drawable.pat_5_sn, "patt_5", R.color.color21));
        labels.add(new Item(6, R.drawable.pat_6_sn, "patt_6", R.color.color20));
        labels.add(new Item(7, R.drawable.pat_7_sn, "patt_7", R.color.color19));
        labels.add(new Item(8, R.drawable.pat_8_sn, "patt_8", R.color.color18));
        labels.add(new Item(9, R.drawable.pat_9_sn, "patt_9", R.color.color17));
        labels.add(new Item(10, R.drawable.pat_10_sn, "patt_10", R.color.color16));
        labels.add(new Item(11, R.drawable.pat_11_sn, "patt_11", R.color.color15));
        labels.add(new Item(12, R.drawable.pat_12_sn, "patt_12", R.color.color14));
        labels.add(new Item(13, R.drawable.pat_13_sn, "patt_13", R.color.color13));
        labels.add(new Item(14, R.drawable.pat_14_sn, "patt_14", R.color.color12));
        labels.add(new Item(15, R.drawable.pat_15_sn, "patt_15", R.color.color11));
        labels.add(new Item(16, R.drawable.pat_16_sn, "patt_16", R.color.color10));
        labels.add(new Item(17, R.drawable.pat_17_sn, "patt_17", R.color.color9));
        labels.add(new Item(18, R.drawable.pat_18_sn, "patt_18", R.color.color9));
        labels.add(new Item(19, R.drawable.pat_19_sn, "patt_19", R.color.color9));
        labels.add(new Item(20, R.drawable.pat_20_sn, "patt_20", R.color.color9));

        return labels;
    }

    /**
     * Highlights the pen icon and turns eraser mode back into the pen with the brush size. For
     * example, toolMode 2 becomes 1 with activeSize set to brushSize. Mode 0 switches only while
     * patternMode is set, and -1 is left alone.
     */
    public void resetToolState(){

        updateToolIcons(1);

        if (AppState.toolMode == 2){
            AppState.toolMode = 1;
            AppState.activeSize = AppState.brushSize;
            AppState.eraserOn = false;
        }

        if (AppState.toolMode == 0){
            if(patternMode){
            AppState.toolMode = 1;
            AppState.activeSize = AppState.brushSize;
            AppState.eraserOn = false;
            }
        }
    }

    /**
     * Twelve glitter swatches, built in the same shape as the pattern list.
     */
    public List<Item> buildGlitterList(){
        List<Item> labels = new ArrayList<>();
        labels.clear();
        labels.add(new Item(1, R.drawable.git_1_sn, "g_1", R.color.color25));
        labels.add(new Item(2, R.drawable.git_2_sn, "g_2", R.color.color24));
        labels.add(new Item(3, R.drawable.git_3_sn, "g_3", R.color.color23));
        labels.add(new Item(4, R.drawable.git_4_sn, "g_4", R.color.color22));
        labels.add(new Item(5, R.drawable.git_5_sn, "g_5", R.color.color21));
        labels.add(new Item(6, R.drawable.git_6_sn, "g_6", R.color.color20));
        labels.add(new Item(7, R.drawable.git_7_sn, "g_7", R.color.color19));
        labels.add(new Item(8, R.drawable.git_8_sn, "g_8", R.color.color18));
        labels.add(new Item(9, R.drawable.git_9_sn, "g_9", R.color.color17));
        labels.add(new Item(10, R.drawable.git_10_sn, "g_10", R.color.color16));
        labels.add(new Item(11, R.drawable.git_11_sn, "g_11", R.color.color15));
        labels.add(new Item(12, R.drawable.git_12_sn, "g_12", R.color.color14));

        return labels;
    }

    /**
     * Resets the shared AppState.colorIndex; this activity's own selectedColorIndex is left
     * unchanged.
     */
    public void resetSelectedColorIndex(){
        AppState.colorIndex = 0;
    }

    /**
     * Maps a brush type to its swatch list: 0 gives pen colors, 1 patterns and 2 glitter. Any
     * other value, such as 3 or -1, falls back to pen colors.
     */
    public List<Item> getPalette(int brushType){

        if (brushType == 0){
            return buildPenColors();
        }else if (brushType == 1){
            return buildPatternList();
        }else if (brushType == 2){
            return buildGlitterList();
        }

        return buildPenColors();
    }

    /**
     * 32 pen colors. The last one is color_new, the same color resetDrawing sets, so opening the
     * strip on its last index matches the current pen.
     */
    public List<Item> buildPenColors(){
        List<Item> labels = new ArrayList<>();
        labels.clear();
        labels.add(new Item(1, R.drawable.c10_white_sn, "Image 2", R.color.color25));
        labels.add(new Item(1, R.drawable.c14_light_black_sn, "Image 2", R.color.color26));
        labels.add(new Item(1, R.drawable.c13_gray_sn, "Image 2", R.color.grey));
        labels.add(new Item(2, R.drawable.c9_grey2_sn, "Image 1", R.color.color24));
        labels.add(new Item(3, R.drawable.c8_brown2_sn, "Image 2", R.color.color23));
        labels.add(new Item(4, R.drawable.c8_brown1_sn, "Image 1", R.color.color22));
        labels.add(new Item(5, R.drawable.c8_brown0_sn, "Image 1", R.color.color220));
        labels.add(new Item(6, R.drawable.c7_pink3_sn, "Image 3", R.color.color21));
        labels.add(new Item(7, R.drawable.c7_pink2_sn, "Image 2", R.color.color20));
        labels.add(new Item(8, R.drawable.c7_pink1_sn, "Image 1", R.color.color19));
        labels.add(new Item(9, R.drawable.c6_purple3_sn, "Image 3", R.color.color18));
        labels.add(new Item(10, R.drawable.c6_purple2_sn, "Image 2", R.color.color17));
        labels.add(new Item(11, R.drawable.c6_purple1_sn, "Image 1", R.color.color16));
        labels.add(new Item(12, R.drawable.c5_blue4_sn, "Image 3", R.color.color15));
        labels.add(new Item(13, R.drawable.c5_blue3_sn, "Image 2", R.color.color14));
        labels.add(new Item(14, R.drawable.c5_blue2_sn, "Image 1", R.color.color13));
        labels.add(new Item(15, R.drawable.c5_blue1_sn, "Image 3", R.color.color12));
        labels.add(new Item(16, R.drawable.c5_blue0_sn, "Image 3", R.color.color120));
        labels.add(new Item(17, R.drawable.c4_green4_sn, "Image 2", R.color.color11));
        labels.add(new Item(18, R.drawable.c4_green3_sn, "Image 1", R.color.color10));
        labels.add(new Item(19, R.drawable.c4_green2_sn, "Image 3", R.color.color9));
        labels.add(new Item(20, R.drawable.c4_green1_sn, "Image 2", R.color.color8));
        labels.add(new Item(1, R.drawable.c12_skin_sn, "Image 2", R.color.skin));
        labels.add(new Item(21, R.drawable.c4_green0_sn, "Image 2", R.color.color80));
        labels.add(new Item(22, R.drawable.c3_yellow2_sn, "Image 1", R.color.color7));
        labels.add(new Item(23, R.drawable.c3_yellow1_sn, "Image 3", R.color.color6));
        labels.add(new Item(24, R.drawable.c3_yellow0_sn, "Image 3", R.color.color60));
        labels.add(new Item(25, R.drawable.c2_orange2_sn, "Image 2", R.color.color5));
        labels.add(new Item(26, R.drawable.c2_orange1_sn, "Image 1", R.color.color4));
        labels.add(new Item(27, R.drawable.c1_red3_sn, "Image 3", R.color.color3));
        labels.add(new Item(28, R.drawable.c1_red2_sn, "Image 2", R.color.color2));
        labels.add(new Item(29, R.drawable.c1_red1_sn, "Image 2", R.color.color_new));

        return labels;
    }

    /**
     * Looks up the same container bindViews stored as adViewTop; it is hidden when the banner
     * position is disabled in the config, otherwise the ad manager fills it.
     */
    public void loadBannerAd() {
        adContainer = (RelativeLayout) findViewById(R.id.adViewTop);
        if (!ConfigManager.isAdEnabled(this,ConfigManager.bannerPosKey)){
            adContainer.setVisibility(View.GONE);
        }else {
            AdManager.getInstance().showBannerAd(this,adContainer, AdPosType.CENTER_NONE);
        }

    }

    /**
     * Shows one highlighted icon per code: 1 pen, 2 glitter, 3 pattern, 4 sticker and 6 eraser.
     * Code 7 highlights none of them, and any other code leaves the icons unchanged.
     */
    public final void updateToolIcons(int toolType){

        if (toolType == 1){
            penButton.setImageResource(R.drawable.btn_crayoncol_sel);
            glitterButton.setImageResource(R.drawable.btn_crayonglitter);
            pattButton.setImageResource(R.drawable.btn_crayonpatt);
            eraserButton.setImageResource(R.drawable.btn_eraser);
            undoButton.setImageResource(R.drawable.btn_delete);
            stickerToggle.setImageResource(R.drawable.btn_sticker);
        }
        else if (toolType == 2){
            penButton.setImageResource(R.drawable.btn_crayoncol);
            glitterButton.setImageResource(R.drawable.btn_crayonglitter_sel);
            pattButton.setImageResource(R.drawable.btn_crayonpatt);
            eraserButton.setImageResource(R.drawable.btn_eraser);
            undoButton.setImageResource(R.drawable.btn_delete);
            stickerToggle.setImageResource(R.drawable.btn_sticker);
        }
        else if (toolType == 3){
            penButton.setImageResource(R.drawable.btn_crayoncol);
            glitterButton.setImageResource(R.drawable.btn_crayonglitter);
            pattButton.setImageResource(R.drawable.btn_crayonpatt_sel);
            eraserButton.setImageResource(R.drawable.btn_eraser);
            undoButton.setImageResource(R.drawable.btn_delete);
            stickerToggle.setImageResource(R.drawable.btn_sticker);
        }
        else if (toolType == 4){
            penButton.setImageResource(R.drawable.btn_crayoncol);
            glitterButton.setImageResource(R.drawable.btn_crayonglitter);
            pattButton.setImageResource(R.drawable.btn_crayonpatt);
            eraserButton.setImageResource(R.drawable.btn_eraser);
            undoButton.setImageResource(R.drawable.btn_delete);
            stickerToggle.setImageResource(R.drawable.btn_sticker_sel);
        }
        else if (toolType == 6){
            penButton.setImageResource(R.drawable.btn_crayoncol);
            glitterButton.setImageResource(R.drawable.btn_crayonglitter);
            pattButton.setImageResource(R.drawable.btn_crayonpatt);
            eraserButton.setImageResource(R.drawable.btn_eraser_sel);
            undoButton.setImageResource(R.drawable.btn_delete);
            stickerToggle.setImageResource(R.drawable.btn_sticker);
        }
        else if (toolType == 7){
            penButton.setImageResource(R.drawable.btn_crayoncol);
            glitterButton.setImageResource(R.drawable.btn_crayonglitter);
            pattButton.setImageResource(R.drawable.btn_crayonpatt);
            eraserButton.setImageResource(R.drawable.btn_eraser);
            undoButton.setImageResource(R.drawable.btn_delete);
            stickerToggle.setImageResource(R.drawable.btn_sticker);
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static references are cleared only if they still belong to this instance, so a newer
        // instance's references are not wiped.
        if (instance == this) {
            instance = null;
            previewImage = null;
        }
        // The canvas bitmap is static on the canvas class and is recycled here, so the next
        // drawing screen starts without it.
        if (app.graphgrid.StickerView.canvasBitmap != null) {
            app.graphgrid.StickerView.canvasBitmap.recycle();
            app.graphgrid.StickerView.canvasBitmap = null;
        }
        if (drawingView.backgroundBitmap != null) {
            drawingView.backgroundBitmap.recycle();
            drawingView.backgroundBitmap = null;
        }
        // Releases the music and sound players created in initSoundAndAds.
        adLoader.release();
        soundPlayer.release();
    }



    @Override
    public void onPause() {
        super.onPause();
        // The background track stops while the screen is paused and resumes in onResume.
        this.adLoader.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionHelper, which calls the callbacks registered in
        // saveDrawing and saveDrawingWithPreview.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        // Immersive mode is applied before super.onResume, as in onStart, so the bars are already
        // hidden when the window returns.
        AppUtils.setImmersiveMode(this);

        this.adLoader.resume();

        super.onResume();
        // Lets PermissionHelper finish any permission flow that was waiting for the screen to come
        // back.
        PermissionHelper.onResume(this);
    }
    @Override
    public void onStart() {
        AppUtils.setImmersiveMode(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        adLoader.pause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Bars are hidden again each time the window regains focus, for example after a dialog
        // closes.
        if (hasFocus) {
            AppUtils.setImmersiveMode(this);
        }
    }
    /**
     * Swatch-strip adapter. As an inner class it reads and writes the activity's selectedPosition,
     * pendingPosition, stickerFlag and patternMode, so its binding decisions depend on that shared
     * state.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

        public List<Item> items = Collections.emptyList();
        public Context mContext;

        public int itemHeight;
        public int itemWidth;

        public class MyViewHolder extends RecyclerView.ViewHolder{
            public ImageView thumbnail;

            public MyViewHolder(View view) {
                super(view);
                // Only the thumbnail is kept; the tick and color views are looked up but not
                // stored.
                thumbnail = (ImageView) view.findViewById(R.id.imageview);
                ImageView tick = (ImageView) view.findViewById(R.id.imageviewTick);
                ImageView color = (ImageView) view.findViewById(R.id.color);
            }
        }

        public HorizontalAdapter(List<Item> items, Application context){
            this.items = items;
            mContext = context;

            // The first value is screen width and is then divided: 1080 / 5.2 rounds to 208. The
            // screen-height value in itemWidth is replaced by 0.4 × 208, which rounds to 83.
            itemHeight = DisplayUtils.getScreenWidth(GraphDrawActivity.this);
            itemWidth = DisplayUtils.getScreenHeight(GraphDrawActivity.this);
            itemHeight = Math.round(itemHeight / 5.2f);

            itemWidth = Math.round(((float)itemHeight) * 0.4f);
        }

        // Applies the palette entry at the given position when it is the pending selection.
        public final void applySelection(int position) {
            // Acts only when the position passed in is the pending one and the eraser has not set
            // stickerFlag.
            if (position == pendingPosition && !stickerFlag) {
                resetToolState();

                if (AppState.eraserOn == true){
                    Toast.makeText(GraphDrawActivity.this, "called!", Toast.LENGTH_SHORT).show();
                    selectPenTool();
                }

                // The texture flag is checked first, then patternMode; otherwise the swatch's
                // color resource becomes the pen color.
                if (isTextureMode()){
                    drawingView.setTexture(items.get(position).getLabel());
                }else if (patternMode) {
                    drawingView.setPattern(items.get(position).getLabel());
                } else {
                    AppState.penColor = ContextCompat.getColor(mContext, items.get(position).getCount());
                    drawingView.setPathColor(AppState.penColor);
                }
            }
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The thumbnail comes from the item's type field, the drawable resource of the swatch.
            holder.thumbnail.setImageResource(items.get(position).type);
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A swatch tap closes the sticker panel, clears the eraser's stickerFlag,
                    // leaves eraser mode through resetToolState and moves the selection to this
                    // row.
                    if (stickerPanel.getVisibility() == View.VISIBLE) {
                        stickerPanel.setVisibility(View.GONE);
                    }

                    stickerFlag = false;
                    soundPlayer.playSound(R.raw.click);

                    resetToolState();
                    selectedPosition = position;

                    // Rebinding every row lets updateItemPosition raise the new selection and
                    // lower all the others.
                    notifyDataSetChanged();

                    if (isTextureMode()){
                        drawingView.setTexture(items.get(position).getLabel());
                    }else {

                        // Puts the canvas back into brush mode, which the sticker button turns
                        // off.
                        drawingView.isBrushMode = true;

                        if (patternMode) {
                            drawingView.setPattern(items.get(position).getLabel());
                        } else {
                            AppState.penColor = ContextCompat.getColor(mContext, items.get(position).getCount());
                            // Only the plain-color path closes the open panels, including the
                            // brush-size panel.
                            dismissPanels(true);
                            drawingView.setPathColor(AppState.penColor);
                        }

                }
                }
            });

            // While pendingPosition is set, the first row bound passes the selected index here and
            // applySelection applies that swatch to the canvas.
            if (selectedPosition != -1) {
                applySelection(selectedPosition);
            }

            updateItemPosition(holder, position);
        }

        // Raises the selected item (bias 0) and lowers the others (bias 1).
        public final void updateItemPosition(MyViewHolder holder, int position) {
            // The thumbnail's parent in the row layout must be a ConstraintLayout, otherwise this
            // cast throws.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.thumbnail.getLayoutParams();

            // With nothing pending, each row compares its own position with the selection. While a
            // selection is pending, the first row bound takes the middle branch, gets bias 0 and
            // clears pendingPosition.
            if (pendingPosition == -1) {
                if (selectedPosition == position) {
                    params.verticalBias = 0f;
                } else {
                    params.verticalBias = 1f;
                }
                holder.thumbnail.setLayoutParams(params);

            } else if (selectedPosition == pendingPosition) {
                params.verticalBias = 0f;
                holder.thumbnail.setLayoutParams(params);
                pendingPosition = -1;
            } else {
                params.verticalBias = 1f;
                holder.thumbnail.setLayoutParams(params);
            }


        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, so the RecyclerView itself attaches the row.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vertical_menu_sn, parent, false);

            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Each row is fixed to itemWidth pixels wide and fills the strip's height.
            params.width = itemWidth;
            itemView.setLayoutParams(params);
            return new MyViewHolder(itemView);
        }




        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes the sticker panel; otherwise it opens the save dialog, whose buttons
        // lead to saving with preview or to the exit ad. super is not called, so back never
        // finishes the screen directly.
        AppState.dirty = false;
        if (stickerPanel.getVisibility() == View.VISIBLE) {
            stickerPanel.setVisibility(View.GONE);
        } else {

            showSaveDialog();

        }
    }

    @Override
    public void onClick(View v) {
        // Every click gets the pop animation and the click sound before its own branch runs.
        animateClick(v);
        soundPlayer.playSound(R.raw.click);

        if (v.getId() == R.id.back) {
            AppState.dirty = false;
                showSaveDialog();

        } else if (v.getId() == R.id.brush_large) {
            // The size is applied even while clickEnabled is false; only closing the brush panel
            // waits for the debounce gate.
            setBrushSize(40);

            if (clickEnabled) {

                disableClicksTemporarily();

                if (brushSizePanel.getVisibility() == View.VISIBLE)
                    hideBrushSizePanel();
            }

        } else if (v.getId() == R.id.brush_medium) {
            setBrushSize(30);

            if (clickEnabled) {

                disableClicksTemporarily();

                if (brushSizePanel.getVisibility() == View.VISIBLE)
                    hideBrushSizePanel();
            }

        } else if (v.getId() == R.id.brush_small) {
            setBrushSize(20);

            if (clickEnabled) {

                disableClicksTemporarily();

                if (brushSizePanel.getVisibility() == View.VISIBLE)
                    hideBrushSizePanel();
            }

        }
         else if (v.getId() == R.id.close_picker) {
            // The strip is rebound only when the wheel changed the color, then the picker panel
            // closes along with the brush panel.
            if (colorChanged)
                colorAdapter.notifyDataSetChanged();
            colorChanged = false;
            dismissPanels(true);

        } else if (v.getId() == R.id.col_picker) {

            AppState.eraserOn = false;

            // Toggles the picker panel. Opening it leaves pattern mode, so later swatch taps
            // choose colors, and restores the wheel's last color as the pen color.
            if (colorPickerPanel.getVisibility() == View.VISIBLE) {
                hidePickerPanel();
            } else {
                patternMode = false;
                showColorPicker();
                AppState.penColor = selectedColor;
                colorAdapter.notifyDataSetChanged();

                if (clickEnabled) {
                    disableClicksTemporarily();
                    if (brushSizePanel.getVisibility() == View.VISIBLE)
                        hideBrushSizePanel();
                }

            }

        } else if (v.getId() == R.id.eraser) {
            textureMode = false;
            drawingView.isBrushMode = true;
            updateToolIcons(6);
            // Eraser mode is toolMode 2 with the eraser size. stickerFlag blocks pending swatch
            // application, and the next swatch tap turns the eraser off again through
            // resetToolState.
            AppState.toolMode = 2;
            AppState.activeSize = AppState.eraserSize;
            AppState.eraserOn = true;

            stickerFlag = true;
            dismissPanels(true);

        } else if (v.getId() == R.id.flip) {

            // Mirrors the background on the canvas, then closes any open panels.
            drawingView.flipBackground();
            dismissPanels(true);

        } else if (v.getId() == R.id.pen) {
            textureMode = false;
            drawingView.isBrushMode = true;
            patternMode = false;
            AppState.toolMode = 1;
            AppState.eraserOn = false;

            updateToolIcons(1);

            // The pen keeps the brush-size panel open: it is shown if hidden, and
            // dismissPanels(false) below leaves it in place.
            if (brushSizePanel.getVisibility() != View.VISIBLE)
                showBrushSizePanel();

            if (stickerPanel.getVisibility() == View.VISIBLE)
                stickerPanel.setVisibility(View.GONE);

            // Brush type 3 is mapped back to pen colors before the palette is rebuilt.
            if (AppState.brushType == 3)
                AppState.brushType = 0;

            setupPatternAdapter(getPalette(AppState.brushType));

            if (stickerFlag == true)
                stickerFlag = false;

            dismissPanels(false);

        }

        else if (v.getId() == R.id.pen_glit) {
            textureMode = false;
            drawingView.isBrushMode = true;
            // Glitter swatches also go through setPattern, since patternMode is true; the glitter
            // palette is used whatever brushType holds.
            patternMode = true;
            AppState.toolMode = 1;
            AppState.eraserOn = false;

            updateToolIcons(1);

            if (brushSizePanel.getVisibility() != View.VISIBLE)
                showBrushSizePanel();

            if (stickerPanel.getVisibility() == View.VISIBLE)
                stickerPanel.setVisibility(View.GONE);

            if (AppState.brushType == 3)
                AppState.brushType = 2;

            setupPatternAdapter(getPalette(2));

            if (stickerFlag == true)
                stickerFlag = false;

            dismissPanels(false);

        }

        else if (v.getId() == R.id.pen_patt) {

            textureMode = false;
            drawingView.isBrushMode = true;
            // Same as glitter, but with the pattern palette.
            patternMode = true;
            AppState.toolMode = 1;
            AppState.eraserOn = false;

            updateToolIcons(1);

            if (brushSizePanel.getVisibility() != View.VISIBLE)
                showBrushSizePanel();

            if (stickerPanel.getVisibility() == View.VISIBLE)
                stickerPanel.setVisibility(View.GONE);

            if (AppState.brushType == 3)
                AppState.brushType = 1;

            setupPatternAdapter(getPalette(1));

            if (stickerFlag == true)
                stickerFlag = false;


            dismissPanels(false);

        }


        else if (v.getId() == R.id.save) {

            // Asks for confirmation, then saves and stays on this screen, unlike the back path,
            // which goes on to the preview.
            showSaveConfirm();
            dismissPanels(true);


        } else if (v.getId() == R.id.stickers) {
            updateToolIcons(4);
            // Stops brush drawing on the canvas while stickers are chosen; the pen-type buttons
            // and swatch taps turn it back on.
            drawingView.isBrushMode = false;

            if (stickerPanel.getVisibility() == View.VISIBLE)
                stickerPanel.setVisibility(View.GONE);
            else
                stickerPanel.setVisibility(View.VISIBLE);

            dismissPanels(true);

        } else if (v.getId() == R.id.tick) {

            if (clickEnabled) {
                disableClicksTemporarily();

                AppState.dirty = false;

                // The old cache is destroyed before caching is enabled, so getDrawingCache builds
                // a fresh bitmap of the current canvas.
                drawingView.destroyDrawingCache();
                drawingView.setDrawingCacheEnabled(true);
                AppState.currentPicture = drawingView.getDrawingCache();
                // The snapshot is handed over through AppState.currentPicture, and the "from" extra
                // tells the next screen where it came from.
                Intent intent = new Intent(GraphDrawActivity.this, DrawingActivity.class);
                intent.putExtra("from","GraphDrawing");
                startActivity(intent);

            }

        } else if (v.getId() == R.id.undo) {
                updateToolIcons(7);
                // The clear dialog is shown only while clicks are enabled, but resetDrawing runs
                // either way. The pen color and swatch selection are reset before the user
                // answers, and only the yes button clears the canvas.
                if (clickEnabled) {
                    showClearDialog();
                }
                resetDrawing();
                dismissPanels(true);

        } else if (v.getId() == R.id.zoom) {

            // Both bars return to 0 before the toggle. Zooming in doubles the scale around (0, 0)
            // and shows the bars; zooming out returns to scale 1 and hides them.
            horizontalSeekBar.setProgress(0);
            verticalSeekBar.setProgress(0);

            if (zoomed == true) {
                seekBarLayout.setVisibility(View.GONE);
                applyZoom(1.0f, 1.0f, new PointF(0, 0));
                zoomed = false;
                zoomButton.setImageResource(R.drawable.btn_zoomin);
            } else {
                seekBarLayout.setVisibility(View.VISIBLE);
                applyZoom(2.0f, 2.0f, new PointF(0, 0));
                zoomed = true;
                zoomButton.setImageResource(R.drawable.btn_zoomout);
            }

            drawingView.invalidate();

            dismissPanels(true);

        }

    }

    /**
     * brushSize changes here and is copied to activeSize at once, since the tool mode becomes pen.
     */
    public final void setBrushSize(int size) {
        AppState.toolMode = 1;
        // Plays the selection sound along with the size change.
        soundPlayer.playSound(R.raw.select);
        AppState.brushSize = size;
        AppState.activeSize = size;
        AppState.eraserOn = false;
    }


    public final void hideBrushSizePanel() {

        // Slides the panel 2000 px down over 700 ms. It stays VISIBLE until the animation ends and
        // is set to GONE only then.
        Animation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                0,                 // fromYDelta
                2000);

        animate.setDuration(700);

        brushSizePanel.startAnimation(animate);

        animate.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {

                brushSizePanel.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
    public final void showBrushSizePanel() {

        Animation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                2000,                 // fromYDelta
                0);

        // Made VISIBLE before it starts, so the panel slides up 2000 px into place over 1000 ms.
        animate.setDuration(1000);

        brushSizePanel.setVisibility(View.VISIBLE);
        brushSizePanel.startAnimation(animate);

        animate.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public final void showColorPicker() {

        // Clamps the slot index to 0 to 4, matching the five history slots, then shrinks the
        // selected slot to 0.9 scale.
        if(selectedColorIndex <0 || selectedColorIndex>=5)
            selectedColorIndex = 0;

        for(int i=0;i<colorHistory.length;i++){
            if (i == selectedColorIndex) {
                colorHistoryLayout.getChildAt(i).setScaleX(0.9f);
                colorHistoryLayout.getChildAt(i).setScaleY(0.9f);
            } else {
                colorHistoryLayout.getChildAt(i).setScaleX(1f);
                colorHistoryLayout.getChildAt(i).setScaleY(1f);
            }
        }

        Animation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                2000,                 // fromYDelta
                0);

        // The panel slides up over 500 ms. The close button stays disabled until the slide ends,
        // so a hide cannot start in the middle of it.
        animate.setDuration(500);
        colorPickerPanel.setVisibility(View.VISIBLE);
        colorPickerPanel.startAnimation(animate);

        animate.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // The layer view is hidden while the picker is open and shown again by
                // hidePickerPanel.
                layerView.setVisibility(View.GONE);
                colorPickerPanel.setVisibility(View.VISIBLE);
                closePickerButton.setEnabled(false);
            }

            public void onAnimationEnd(Animation animation) {

                closePickerButton.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    public final void hidePickerPanel() {

        // Slides the picker down over 500 ms. It is set to GONE only at the end, and the close
        // button is re-enabled then.
        Animation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                0,                 // fromYDelta
                2000);

        animate.setDuration(500);

        colorPickerPanel.startAnimation(animate);

        animate.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

                layerView.setVisibility(View.VISIBLE);
                closePickerButton.setEnabled(false);
            }

            public void onAnimationEnd(Animation animation) {
                layerView.setVisibility(View.VISIBLE);
                colorPickerPanel.setVisibility(View.GONE);
                closePickerButton.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Highlights the pen and sets pen mode with the brush size, turning the eraser off.
     */
    public void selectPenTool(){

        updateToolIcons(1);
        AppState.toolMode = 1;
        AppState.activeSize = AppState.brushSize;
        AppState.eraserOn = false;

    }

    /**
     * Runs only while clickEnabled is true and starts a new 700 ms gate. It always hides the
     * picker if it is open, and hides the brush-size panel only when the flag is true.
     */
    public void dismissPanels(boolean hideBrushPanel) {

        if (clickEnabled) {


            disableClicksTemporarily();


            if (colorPickerPanel.getVisibility() == View.VISIBLE)
                hidePickerPanel();

            if (hideBrushPanel) {

                if (brushSizePanel.getVisibility() == View.VISIBLE)
                    hideBrushSizePanel();

            }

        }

    }

    public final void disableClicksTemporarily(){

        clickEnabled = false;

        // Each call posts its own reset, so with overlapping calls the earliest pending reset
        // turns clicks back on.
        Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickEnabled = true;

            }
        }, 700);

    }


    public void animateClick(View view) {
        // Plays the pop animation from resources on the clicked view.
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }


    public void showExitAd() {

        soundPlayer.release();
        soundPlayer.playSound(R.raw.click);

        // The activity finishes only when the ad listener's onAdClosed callback runs.
        AdManager.getInstance().loadNative(GraphDrawActivity.this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int flags) {
                GraphDrawActivity.this.finish();
            }
        });
    }

    public void showClearDialog() {
        // The dialog is sized from screen height: 2340 minus 2340 / 9 = 260 gives a width of 2080,
        // and the height is 2080 plus 2080 / 8 = 260, which gives 2340.
        int width = (int) (DisplayUtils.getScreenHeight(this));
        width = width - (width / 9);
        int height = (int) (width + (width / 8));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.height = height;
        layoutParams.width = width;
        layoutParams.gravity = Gravity.CENTER;

        int sdk = Build.VERSION.SDK_INT;
        try {
            final Dialog dialog = new Dialog(GraphDrawActivity.this, R.style.AlertDialogCustom);
            // The window is non-focusable while shown and its system bars are hidden; the flag is
            // cleared afterwards so the buttons take input.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setContentView(R.layout.dialog_save_delete_sn);
            // Not cancelable, so only the yes and no buttons close it.
            dialog.setCancelable(false);
            ((ConstraintLayout) dialog.findViewById(R.id.bg_dialog)).setLayoutParams(layoutParams);
            final ImageView delete_picture = (ImageView) dialog.findViewById(R.id.picture);
            ImageView yes = (ImageView) dialog.findViewById(R.id.yes);
            ImageView no = (ImageView) dialog.findViewById(R.id.no);
            TextView msg = (TextView) dialog.findViewById(R.id.msg);
            delete_picture.setImageResource(R.drawable.img_delete);
            msg.setText(getString(R.string.clear));
            yes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    animateClick(v);
                    soundPlayer.playSound(R.raw.click);
                    dialog.dismiss();
                        // Only the yes button clears the canvas.
                        drawingView.clearAll();

                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    animateClick(v);
                    soundPlayer.playSound(R.raw.click);
                    dialog.dismiss();

                }
            });
            dialog.show();
            // Below API 30 the bars are hidden with system UI visibility flags; from API 30 on,
            // the window's insets controller is used.
            if (sdk < 30) {
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else if (Build.VERSION.SDK_INT >= 30) {
                dialog.getWindow().setDecorFitsSystemWindows(false);
                WindowInsetsController controller = dialog.getWindow().getInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            }
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openPreview() {

        try {

            // The share screen gets the last saved file's path in the "BitmapImage" extra, and
            // this screen finishes before it starts. Any exception, such as a missing
            // lastSavedFile, is printed and the screen stays open.
            if (ImageSaver2.lastSavedFile.getAbsolutePath() != null) {

                soundPlayer.release();
                soundPlayer.playSound(R.raw.click);

                finish();

                Intent preview = new Intent(this, ShareArtActivity.class);
                preview.putExtra("BitmapImage", ImageSaver2.lastSavedFile.getAbsolutePath());
                startActivity(preview);
                // The slide-in transition is applied right after startActivity.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left_sn);
            } else {
                showExitAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void saveDrawing() {
        // The save runs only from the permission callback, and only when the permission is
        // granted. Failures while saving are reported with a short message.
        PermissionHelper.requestPermission(GraphDrawActivity.this, 9, new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(int requestCode, boolean granted) {
                if (granted) {
                    // Caching must be enabled for getDrawingCache to return a bitmap of the
                    // canvas; the cache is destroyed after the save attempt.
                    drawingView.setDrawingCacheEnabled(true);
                    try {
                        // saveBitmap reports a write failure by returning null rather than throwing.
                        if (ImageSaver2.saveBitmap(GraphDrawActivity.this, drawingView.getDrawingCache()) == null) {
                            throw new IllegalStateException("The picture was not saved");
                        }
                        soundPlayer.playSound(R.raw.camera_click);
                    } catch (Exception e) {
                        Toast.makeText(GraphDrawActivity.this, "Could not save the picture", Toast.LENGTH_SHORT).show();
                    }
                    drawingView.destroyDrawingCache();
                }
            }
        });

    }

    public void saveDrawingWithPreview() {
        // Same save steps as saveDrawing, but a successful save continues to openPreview.
        PermissionHelper.requestPermission(GraphDrawActivity.this, 9, new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(int requestCode, boolean granted) {
                if (granted) {
                    drawingView.setDrawingCacheEnabled(true);
                    try {
                        // saveBitmap reports a write failure by returning null rather than throwing.
                        if (ImageSaver2.saveBitmap(GraphDrawActivity.this, drawingView.getDrawingCache()) == null) {
                            throw new IllegalStateException("The picture was not saved");
                        }
                        soundPlayer.playSound(R.raw.camera_click);

                        // savedBitmap keeps the cache bitmap, and this path does not destroy the
                        // cache afterwards. openPreview runs only when the save succeeded.
                        savedBitmap = drawingView.getDrawingCache();
                        openPreview();

                    } catch (Exception e) {
                        Toast.makeText(GraphDrawActivity.this, "Could not save the picture", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Makes the given bitmap the canvas background, scaled to AppState.targetWidth × targetHeight.
     * For example, a 500 × 400 original with a 1000 × 800 target gives ratios 2 and 2 and a 1000 ×
     * 800 result.
     */
    public void setBackgroundBitmap(Bitmap original) {

        try {
            drawingView.backgroundBitmap = original;

            double heightRatio = AppState.targetHeight;
            double originalHeight = original.getHeight() ;
            heightRatio = heightRatio/originalHeight;

            double widthRatio = AppState.targetWidth;
            double originalWidth = (double) drawingView.backgroundBitmap.getWidth() ;
            widthRatio = widthRatio/originalWidth;

            scaledWidth = (int) (drawingView.backgroundBitmap.getWidth() * widthRatio);
            scaledHeight = (int) (drawingView.backgroundBitmap.getHeight() * heightRatio);

            // If either target size is 0 or less, the unscaled original stays as the background
            // and resetBitmap is not called.
            if(scaledHeight>0 && scaledWidth>0){
                drawingView.backgroundBitmap = Bitmap.createScaledBitmap(drawingView.backgroundBitmap, scaledWidth, scaledHeight, true);
                drawingView.resetBitmap();
            }

            // Any exception, such as a null bitmap, is caught and printed. Otherwise the pen tool
            // is selected last.
            AppState.toolMode = 1;
            updateToolIcons(1);
        }
        catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Decodes a bitmap from the app's assets and closes the stream on every path. An IOException
     * gives null, and any other throwable is rethrown after closing.
     */
    public final Bitmap loadAssetBitmap(String fileName) {
        Bitmap loadedImage = null;
        InputStream inStream = null;
        try {
            inStream = getAssets().open(fileName);
            loadedImage = BitmapFactory.decodeStream(inStream);
            if (inStream != null)
                try {
                    inStream.close();
                } catch (IOException e2) {
                }
        } catch (IOException e) {
            if (inStream != null)
                try {
                    inStream.close();
                } catch (IOException e2) {
                }
        } catch (Throwable th) {
            if (inStream != null)
                try {
                    inStream.close();
                } catch (IOException e2) {
                }
            throw th;
        }
        return loadedImage;
    }



    public Bitmap loadBitmap(String fileName) {
        if (fileName.startsWith("file:///android_asset/")) {
            return loadAssetBitmap(fileName.replaceAll("file:///android_asset/", ""));
        }
        return BitmapFactory.decodeFile(fileName.replaceAll("file://", ""));
    }

    public void loadImageFromIntent() {
        // A missing or empty "imageFile" extra, or a bitmap that fails to load, leaves the
        // background unchanged.
        String filePath = getIntent().getStringExtra("imageFile");
        if (filePath != null && !filePath.isEmpty()) {
            Bitmap original = loadBitmap(filePath);
            if (original != null) {
                setBackgroundBitmap(original);
            }
        }
    }

    /**
     * Save confirmation used by the save button; yes saves and stays on screen, no only closes the
     * dialog.
     */
    public void showSaveConfirm() {

        int width = (int) (DisplayUtils.getScreenHeight(this));
        width = width - (width / 9);
        int height = (int) (width + (width / 8));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.height = height;
        layoutParams.width = width;
        layoutParams.gravity = Gravity.CENTER;

        int sdk = Build.VERSION.SDK_INT;
        try {
            final Dialog dialog = new Dialog(GraphDrawActivity.this, R.style.AlertDialogCustom);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setContentView(R.layout.dialog_save_delete_sn);
            dialog.setCancelable(false);
            ((ConstraintLayout) dialog.findViewById(R.id.bg_dialog)).setLayoutParams(layoutParams);
            final ImageView delete_picture = (ImageView) dialog.findViewById(R.id.picture);
            ImageView yes = (ImageView) dialog.findViewById(R.id.yes);
            ImageView no = (ImageView) dialog.findViewById(R.id.no);
            TextView msg = (TextView) dialog.findViewById(R.id.msg);
            delete_picture.setImageResource(R.drawable.img_save_sn);
            msg.setText(getString(R.string.store_picture_title));

            yes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                animateClick(v);
                soundPlayer.playSound(R.raw.click);
                dialog.dismiss();
                saveDrawing();
            }
            });
            no.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                animateClick(v);
                soundPlayer.playSound(R.raw.click);
                dialog.dismiss();
            }
        });
            dialog.show();
            if (sdk < 30) {
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else if (Build.VERSION.SDK_INT >= 30) {
                dialog.getWindow().setDecorFitsSystemWindows(false);
                WindowInsetsController controller = dialog.getWindow().getInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            }
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Save dialog shown on back. Yes saves and opens the share screen, no goes to the exit ad.
     * Unlike the other two dialogs it is not made non-cancelable, so the back key can close it
     * without either choice.
     */
    public void showSaveDialog() {

        int width = (int) (DisplayUtils.getScreenHeight(this));
        width = width - (width / 9);
        int height = (int) (width + (width / 8));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.height = height;
        layoutParams.width = width;
        layoutParams.gravity = Gravity.CENTER;

        int sdk = Build.VERSION.SDK_INT;
        try {
            final Dialog dialog = new Dialog(GraphDrawActivity.this, R.style.AlertDialogCustom);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setContentView(R.layout.dialog_save_delete_sn);
            ((ConstraintLayout) dialog.findViewById(R.id.bg_dialog)).setLayoutParams(layoutParams);
            final ImageView delete_picture = (ImageView) dialog.findViewById(R.id.picture);
            ImageView yes = (ImageView) dialog.findViewById(R.id.yes);
            ImageView no = (ImageView) dialog.findViewById(R.id.no);
            TextView msg = (TextView) dialog.findViewById(R.id.msg);
            delete_picture.setImageResource(R.drawable.img_save_sn);
            msg.setText(getString(R.string.store_picture_title));

            yes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    animateClick(v);
                    soundPlayer.playSound(R.raw.click);
                    dialog.dismiss();

                    saveDrawingWithPreview();

                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    animateClick(v);
                    soundPlayer.playSound(R.raw.click);
                    dialog.dismiss();

                    showExitAd();
                }
            });
            dialog.show();
            if (sdk < 30) {
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else if (Build.VERSION.SDK_INT >= 30) {
                dialog.getWindow().setDecorFitsSystemWindows(false);
                WindowInsetsController controller = dialog.getWindow().getInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            }
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
