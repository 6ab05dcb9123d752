/*
 * Runs a mandala drawing screen built around a DrawingView canvas inside drawingContainer.
 * onCreate fixes the call order: bindViews must come before anything that touches views.
 * loadOptions(1) must come before setupDrawingView, which reads the background list in optionItems
 * for its starting color. The bottom tool buttons go through onClick, which rebuilds the shared
 * optionItems list and a new BrushAdapter with loadOptions; taps on list items then set the brush
 * style, pattern texture, color or background on the canvas. A sticker lives as one StickerView
 * overlay until it is dropped onto the canvas or removed. Done caches the canvas into AppState and
 * opens DrawingActivity, while back offers saving after a permission request or leaving after an
 * interstitial.
 */
package app.brush.adapter;

import app.colorpicker.ColorPickerDialog;

import app.main.MusicPlayer;
import app.main.AppState;
import app.main.MainActivity;
import app.prefs.PrefsStore;
import app.main.SoundPlayer;
import app.main.StickerAdapter;

import app.coloring3.DrawingActivity;

import app.mandala.R;

import app.sticker.StickerView;

import color.ColorListener;

import app.dialog2.GridLayout2;

import data.DisplayUtils;
import data.ImageSaver2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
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

import java.util.ArrayList;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * {@code MandalaColoringActivity} is the main drawing screen.
 * <p>Maintains the main drawing canvas {@code DrawingView},
 * a sticker overlay {@code StickerView} and
 * toolbar to change brush style, mandala pattern, background, color, etc.</p>
 *
 * <h3>Responsibilities</h3>
 * <ul>
 *   <li>Initialize and manage UI elements: stickers, color picker, and erase.</li>
 *   <li>Manage bottom tool panel and toggle between modes: background, style, mandala, color, erase.</li>
 *   <li>Load appropriate option lists into the RecyclerView.</li>
 *   <li>Integrate with the color wheel and history picker.</li>
 *   <li>Load background music and sound effects.</li>
 *   <li>Enable immersive full-screen mode during drawing.</li>
 *   <li>Save the drawing.</li>
 * </ul>
 *
 * <h3>Notes</h3>
 * <ul>
 *   <li>Requests storage permission before saving.</li>
 * </ul>
 */
public class MandalaColoringActivity extends AppCompatActivity implements View.OnClickListener {


    // Set when the color wheel changed a color, so the option list is refreshed when the picker closes
    public boolean pickerDirty = false;
    // Currently active sticker instance on the canvas
    public StickerView activeSticker = null;
    // Tap debounce guard
    public boolean clickEnabled = true;
    // UI: color wheel and its container views
    public ColorPickerDialog colorWheel;
    /**
     * Sliding panel that holds the color wheel and the history swatches; layerOverlay is hidden
     * while this panel slides in and shown again when it slides out.
     */
    public ConstraintLayout pickerPopUp;
    public LinearLayout pickerContainer;
    public View layerOverlay;
    // Recent colors history panel
    public LinearLayout colHistoryLayout;
    /**
     * Banner container, looked up in setupTopAd and hidden when ConfigManager reports banners as
     * disabled.
     */
    public RelativeLayout topAdContainer;
    // Recently used colors shown in the history panel
    public int[] historyColors;
    // Bottom tool buttons (background, style, mandala, color, eraser, stickers)
    public ImageView backgroundButton, styleButton, mandalaButton, colorButton, eraserButton, stickersButton;
    // Currently previewed color (wheel selection) and selected tool entries
    public int currentColor, selectedColorIndex, selectedBackground, selectedStyleIndex, selectedColorPosition = 0, selectedStickerIndex;
    // Sound effects, music and preferences

    public SoundPlayer soundEffects;
    /**
     * Looping background music: paused in onPause and onStop, resumed in onStart and onResume,
     * released in onDestroy.
     */
    public MusicPlayer soundPlayer;
    /**
     * Created in onCreate only when still null.
     */
    public PrefsStore prefs;
    // Tool type constants and request code
    public final int typeBackground = 1, typeStyle = 2, typeColor = 4, typeMandala = 3, requestCode = 1001;

    // Container holding the drawing canvas and sticker overlays
    public RelativeLayout drawingContainer;
    /**
     * Created in setupDrawingView; any method that uses it must run after onCreate has called
     * setupDrawingView.
     */
    public  DrawingView drawingView;

    // Option and sticker lists
    public RecyclerView optionsList, stickerList;
    public ImageView closeStickerButton;
    public ImageView colorPickerButton;
    public ImageView closePickerButton;
    public ImageView doneButton;
    public ConstraintLayout stickerPanel;
    /**
     * One list shared by every tool, cleared and refilled in place by the load*Options methods, so
     * a position is only meaningful for the list that is loaded now.
     */
    public ArrayList<GridLayout2> optionItems = new ArrayList<>();
    /**
     * Drawable ids shown in the sticker grid, filled once by setupStickerList.
     */
    public ArrayList<Integer> stickerIds = new ArrayList<>();
    /**
     * Replaced on every loadOptions call, so the color-wheel and history listeners refresh
     * whichever list is showing, which need not be the color list.
     */
    public BrushAdapter optionsAdapter;


    /**
     * Keeps at most one sticker overlay: any live sticker is dropped and forgotten before a new
     * one is made from drawId.
     */
    public void addSticker(int drawId) {
        if (activeSticker != null) {
            activeSticker.drop();
            activeSticker = null;
        }
        // Sized by AppState.columnWidth, which bindViews sets to a third of the screen width, so
        // bindViews must have run first.
        activeSticker = new StickerView(getApplicationContext(), AppState.columnWidth, drawId);
        activeSticker.addOnEventChangeListener(new StickerView.StickerEventListener() {
            @Override
            public void onDropped(int parentLayoutIndex) {
                // Commit the sticker onto the drawing and remove its overlay
                drawingView.placeSticker(activeSticker.getDrawableId(), activeSticker.getCurrentAngle(), activeSticker.getSize(), activeSticker.getPoints());
                // Commit the sticker onto the drawing with its drawable, angle, size and points,
                // then click the container and remove the overlay.
                drawingContainer.performClick();
                // parentLayoutIndex is the overlay's child index in drawingContainer, as reported by
                // the sticker.
                drawingContainer.removeViewAt(parentLayoutIndex);
                // Clearing the reference lets the next addSticker or canvas sticker touch skip the
                // drop step.
                activeSticker = null;
            }

            @Override
            public void onRemoved(int parentLayoutIndex) {
                // Remove the sticker overlay
                drawingContainer.removeViewAt(parentLayoutIndex);
                activeSticker = null;
            }
        });
        // Added after the canvas, so the overlay sits on top of it and receives touches first; the
        // sticker panel closes once a sticker is placed.
        drawingContainer.addView(activeSticker);
        stickerPanel.setVisibility(View.GONE);
    }


    /**
     * Asks for confirmation before a background change, because applying one clears the drawing.
     * When bmp is false, color is a color resource id resolved with getColor; when true, it goes
     * to setBgImage. position is stored as selectedBackground so the list highlight survives tool
     * switches.
     */
    public void showApplyBackgroundDialog(int color, final int position, final boolean bmp) {
        FrameLayout.LayoutParams bg_params;
        // The returned height is discarded; only the width sizes the dialog.
        DisplayUtils.getScreenHeight(this);
        int screenWidth = DisplayUtils.getScreenWidth(this);
        // Dialog box is the screen width minus a ninth, and an eighth taller than wide; for
        // example, width 1080 gives 1080 - 120 = 960 wide and 960 + 120 = 1080 high.
        int imageWidth = screenWidth - (screenWidth / 9);

        bg_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        bg_params.height = imageWidth + (imageWidth / 8);
        bg_params.width = imageWidth;
        bg_params.gravity = Gravity.CENTER;

        int sdk = Build.VERSION.SDK_INT;

        try {

            final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
            // The window stays non-focusable while it is shown and the system bars are hidden; the
            // flag is cleared at the end so the buttons can take input.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setContentView(R.layout.dialog_save_delete_sn);

            Window window = dialog.getWindow();
            // Not cancelable, so back or an outside tap cannot close it; only the yes and no
            // buttons do.
            dialog.setCancelable(false);

            ConstraintLayout background_dialog = (ConstraintLayout) dialog.findViewById(R.id.bg_dialog);
            ImageView btnEdit = (ImageView) dialog.findViewById(R.id.yes);
            ImageView btnCancel = (ImageView) dialog.findViewById(R.id.no);
            TextView msg = (TextView) dialog.findViewById(R.id.msg);
            background_dialog.setLayoutParams(bg_params);
            msg.setText(getString(R.string.new_pic));

            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateClick(view);
                    soundEffects.playClick();
                    dialog.dismiss();
                    if (!bmp) {
                        // Background first, then clearDrawing, so the canvas restarts on the new
                        // background.
                        drawingView.setBgColor(getResources().getColor(color));
                    } else {
                        drawingView.setBgImage(color);
                    }
                    drawingView.clearDrawing();
                    selectedBackground = position;
                    // Resets the brush to random color with the eraser off, the same state the
                    // canvas starts in.
                    drawingView.setRandomColor(true);
                    drawingView.setErase(false);

                    // Only background list taps open this dialog, so the position refers to the
                    // background entries.
                    optionsAdapter.setSelectedPosition(selectedBackground);
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateClick(view);
                    soundEffects.playClick();
                    dialog.dismiss();
                }

            });
            dialog.show();
            // WindowInsetsController exists from API 30; older versions hide the bars through the
            // system UI visibility flags below.
            if (sdk >= 30) {
                dialog.getWindow().setDecorFitsSystemWindows(false);
                WindowInsetsController controller = dialog.getWindow().getInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            } else {
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION   // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN        // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY   // keep it hidden
                );
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            // Any failure while building the dialog is only logged; no dialog appears and the
            // background stays as it was.
            e.printStackTrace();
        }

    }

    /**
     * Slides the picker panel down 2000 px over 500 ms and sets it to GONE only when the animation
     * ends. The close button is disabled for the length of the slide, so it cannot start a second
     * animation.
     */
    public final void hidePicker() {
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, 2000);
        animate.setDuration(500);
        pickerPopUp.startAnimation(animate);

        animate.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation _animation) {
                // Bring the overlay back once the panel is gone, undoing the GONE that showPicker
                // sets.
                layerOverlay.setVisibility(View.VISIBLE);
                pickerPopUp.setVisibility(View.GONE);
                closePickerButton.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                layerOverlay.setVisibility(View.VISIBLE);
                closePickerButton.setEnabled(false);
            }
        });
    }

    /**
     * Shown on back press with three choices. Yes saves through saveImageWithPermission. No leaves
     * through an interstitial. The cross only dismisses the dialog and keeps the user drawing.
     * Sizing and immersive handling match showApplyBackgroundDialog.
     */
    public final void showExitDialog() {
        FrameLayout.LayoutParams bg_params;
        int screenWidth = DisplayUtils.getScreenWidth(this);
        int imageWidth = screenWidth - (screenWidth / 9);

        bg_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        bg_params.height = imageWidth + (imageWidth / 8);
        bg_params.width = imageWidth;
        bg_params.gravity = Gravity.CENTER;

        int sdk = Build.VERSION.SDK_INT;

        try {

            final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setContentView(R.layout.dialog_save_delete_sn);

            ConstraintLayout background_dialog = (ConstraintLayout) dialog.findViewById(R.id.bg_dialog);
            ImageView img_store_picture = (ImageView) dialog.findViewById(R.id.picture);
            ImageView btnEdit = (ImageView) dialog.findViewById(R.id.yes);
            ImageView btnCancel = (ImageView) dialog.findViewById(R.id.no);
            ImageView btnCross = (ImageView) dialog.findViewById(R.id.cross);
            btnCross.setVisibility(View.VISIBLE);
            TextView msg = (TextView) dialog.findViewById(R.id.msg);
            img_store_picture.setImageResource(R.drawable.img_save_sn);
            background_dialog.setLayoutParams(bg_params);
            msg.setText(getString(R.string.store_picture_title));

            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateClick(view);
                    soundEffects.playSound(R.raw.click);
                    dialog.dismiss();
                    saveImageWithPermission();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateClick(view);
                    soundEffects.playSound(R.raw.click);
                    dialog.dismiss();
                    // The activity only finishes inside onAdClosed, so leaving depends on the ad
                    // listener calling it back.
                    AdManager.getInstance().loadInterstitial(MandalaColoringActivity.this, new EmptyFullScreenAdListener() {
                        @Override
                        public void onAdClosed(int code) {
                            finish();
                            try {
                                // When the skipToMain option is true the activity only finishes;
                                // when it is absent, false or unreadable (a failed cast is caught
                                // too), MainActivity is started.
                                Object skip = com.common.tools.ConfigManager.getOptionValue(MandalaColoringActivity.this, "skipToMain");
                                if (skip != null && (boolean) skip) {
                                    return;
                                }
                            } catch (Exception ignored) {
                            }
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                        }
                    });
                }

            });

            btnCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateClick(view);
                    soundEffects.playSound(R.raw.click);
                    dialog.dismiss();

                }
            });
            dialog.show();
            if (sdk >= 30) {
                dialog.getWindow().setDecorFitsSystemWindows(false);
                WindowInsetsController controller = dialog.getWindow().getInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            } else {
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION   // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN        // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY   // keep it hidden
                );
            }
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Acts only outside the one-second lockout: it starts a new lockout and hides the picker if it
     * is showing. The caller's own work, such as applying an option, runs either way.
     */
    public void refreshAfterTap() {
        if (clickEnabled) {
            debounceClicks();
            if (pickerPopUp.getVisibility() == View.VISIBLE) hidePicker();
        }
    }

    /**
     * Blocks refreshAfterTap for 1000 ms; the reset is posted on the main looper, so the flag is
     * only changed on the UI thread.
     */
    public final void debounceClicks() {
        clickEnabled = false;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                clickEnabled = true;
            }
        }, 1000);
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout. It also wires
     * all tool buttons to this activity's onClick and fills the sticker grid.
     */
    public final void bindViews() {
        backgroundButton = findViewById(R.id.background);
        styleButton = findViewById(R.id.style);
        mandalaButton = findViewById(R.id.mandala);
        colorButton = findViewById(R.id.color);
        eraserButton = findViewById(R.id.eraser);
        doneButton = findViewById(R.id.tick);
        stickersButton = findViewById(R.id.stickers);
        colorPickerButton = findViewById(R.id.col_picker);
        drawingContainer = findViewById(R.id.container);
        optionsList = findViewById(R.id.recyclerView);
        closeStickerButton = findViewById(R.id.close_sticker);
        stickerPanel = findViewById(R.id.lay_sticker);
        stickerList = findViewById(R.id.st_recyclerview);
        pickerPopUp = findViewById(R.id.lay_popUpPicker);
        pickerContainer = findViewById(R.id.picker_container);
        closePickerButton = findViewById(R.id.close_picker);
        colHistoryLayout = findViewById(R.id.col_history);
        layerOverlay = findViewById(R.id.layer);

        // Option list scrolls horizontally in one row.
        optionsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        backgroundButton.setOnClickListener(this);
        styleButton.setOnClickListener(this);
        mandalaButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        stickersButton.setOnClickListener(this);
        closeStickerButton.setOnClickListener(this);
        colorPickerButton.setOnClickListener(this);
        closePickerButton.setOnClickListener(this);
        eraserButton.setOnClickListener(this);

        // Done uses a touch listener rather than onClick, so it acts on press; see
        // DoneTouchListener.
        doneButton.setOnTouchListener(new DoneTouchListener());
        setupStickerList();
        AppState.screenHeight = DisplayUtils.getScreenHeight(this);
        AppState.screenWidth = DisplayUtils.getScreenWidth(this);
        // Screen metrics go to AppState for other views; for example 1080 x 2160 gives ratio 2.0
        // and columnWidth 360.
        AppState.screenRatio = (double) AppState.screenHeight / AppState.screenWidth;
        AppState.columnWidth = AppState.screenWidth / 3;
    }

    /**
     * Four brush styles; a tapped index goes straight to setBrushStyle, so the order here fixes
     * the style number 0 to 3.
     */
    public final void loadStyleOptions() {
        optionItems.clear();
        optionItems.add(new GridLayout2(R.drawable.style_glow, R.color.white, false));
        optionItems.add(new GridLayout2(R.drawable.style_glow_dashed, R.color.white, false));
        optionItems.add(new GridLayout2(R.drawable.style_glow_dotted, R.color.white, false));
        optionItems.add(new GridLayout2(R.drawable.style_line, R.color.white, false));
    }

    /**
     * Ten solid-color backgrounds; the false flag is read back through isWrap as bmp, so each
     * takes the setBgColor path of the apply dialog.
     */
    public final void loadBackgroundOptions() {
        optionItems.clear();
        optionItems.add(new GridLayout2(R.drawable.ico_bg_color, R.color.bg_col1, false));
        optionItems.add(new GridLayout2(R.drawable.ico_bg_color, R.color.bg_col2, false));
        optionItems.add(new GridLayout2(R.drawable.ico_bg_color, R.color.bg_col3, false));
        optionItems.add(new GridLayout2(R.drawable.ico_bg_color, R.color.bg_col4, false));
        optionItems.add(new GridLayout2(R.drawable.ico_bg_color, R.color.bg_col5, false));
        optionItems.add(new GridLayout2(R.drawable.ico_bg_color, R.color.bg_col6, false));
        optionItems.add(new GridLayout2(R.drawable.ico_bg_color, R.color.bg_col7, false));
        optionItems.add(new GridLayout2(R.drawable.ico_bg_color, R.color.bg_col8, false));
        optionItems.add(new GridLayout2(R.drawable.ico_bg_color, R.color.bg_col9, false));
        optionItems.add(new GridLayout2(R.drawable.ico_bg_color, R.color.bg_col10, false));
    }

    /**
     * Twenty-one color entries. Entry 0 is the rainbow splash that the tap handler treats as
     * random color; entries 1 to 20 are fixed colors.
     */
    public final void loadColorOptions() {
        optionItems.clear();
        optionItems.add(new GridLayout2(R.drawable.paintsplash_rainbow, R.color.color20, true));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color1, false));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color2, false));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color3, false));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color4, false));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color5, false));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color6, false));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color7, false));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color8, false));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color9, false));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color10, false));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color11, false));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color12, false));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color13, false));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color14, false));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color15, false));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color16, false));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color17, false));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color18, false));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color19, false));
        optionItems.add(new GridLayout2(R.drawable.paintsplash, R.color.color20, false));
    }


    /**
     * Destroying the old cache before enabling it makes getDrawingCache rebuild from the current
     * canvas. The bitmap is stored in AppState.currentPicture just before DrawingActivity starts.
     */
    public void saveDrawingToCache() {
        drawingView.destroyDrawingCache();
        drawingView.setDrawingCacheEnabled(true);
        AppState.currentPicture = drawingView.getDrawingCache();
    }

    public final void setupStickerList() {
        // Stickers are shown in three columns, matching AppState.columnWidth being a third of the
        // screen width.
        stickerList.setLayoutManager(new GridLayoutManager(this, 3));
        // Cleared first so calling this again does not duplicate the forty entries.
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

        // A tap on a grid cell passes that drawable id to addSticker.
        StickerAdapter stickerAdapter = new StickerAdapter(this, stickerIds);
        stickerList.setAdapter(stickerAdapter);
        stickerAdapter.addOnItemClickListener(new StickerAdapter.OnStickerClickListener() {
            @Override
            public void onItemClick(int resId) {
                addSticker(resId);
            }
        });
    }

    /**
     * Eighteen pattern entries in display order, which differs from their numbering; the fourth
     * argument, read through getGap, goes to setBrushTexture. For example, tapping position 2
     * calls setBrushTexture(8), and the last entry passes 0.
     */
    public final void loadMandalaOptions() {
        optionItems.clear();
        optionItems.add(new GridLayout2(R.drawable.m_style11, R.color.white, false, 11));
        optionItems.add(new GridLayout2(R.drawable.m_style12, R.color.white, false, 12));
        optionItems.add(new GridLayout2(R.drawable.m_style8, R.color.white, false, 8));
        optionItems.add(new GridLayout2(R.drawable.m_style10, R.color.white, false, 10));
        optionItems.add(new GridLayout2(R.drawable.m_style17, R.color.white, false, 17));
        optionItems.add(new GridLayout2(R.drawable.m_style16, R.color.white, false, 16));
        optionItems.add(new GridLayout2(R.drawable.m_style15, R.color.white, false, 15));
        optionItems.add(new GridLayout2(R.drawable.m_style14, R.color.white, false, 14));
        optionItems.add(new GridLayout2(R.drawable.m_style13, R.color.white, false, 13));
        optionItems.add(new GridLayout2(R.drawable.m_style9, R.color.white, false, 9));
        optionItems.add(new GridLayout2(R.drawable.m_style7, R.color.white, false, 7));
        optionItems.add(new GridLayout2(R.drawable.m_style6, R.color.white, false, 6));
        optionItems.add(new GridLayout2(R.drawable.m_style5, R.color.white, false, 5));
        optionItems.add(new GridLayout2(R.drawable.m_style3, R.color.white, false, 3));
        optionItems.add(new GridLayout2(R.drawable.m_style4, R.color.white, false, 4));
        optionItems.add(new GridLayout2(R.drawable.m_style2, R.color.white, false, 2));
        optionItems.add(new GridLayout2(R.drawable.m_style1, R.color.white, false, 1));
        optionItems.add(new GridLayout2(R.drawable.style_line, R.color.white, false, 0));
    }


    /**
     * custom color picker popup which shows 5 colors in history
     * and one color preview with popup to change colors
     */
    public final void showPicker() {
        // The -1 clears the color list highlight once a history color takes over. The position is
        // clamped to the five history slots, so a stored 7 becomes 0. The loop assumes
        // colHistoryLayout has at least historyColors.length children.
        selectedColorIndex = -1;
        if (selectedColorPosition < 0 || selectedColorPosition >= 5)
            selectedColorPosition = 0;
        for (int i = 0; i < historyColors.length; i++) {
            if (i == selectedColorPosition) {
                // The selected swatch is drawn at 90 % size as its selection mark, and the others
                // are restored to full size.
                colHistoryLayout.getChildAt(i).setScaleX(0.9f);//zoom out in width
                colHistoryLayout.getChildAt(i).setScaleY(0.9f);//zoom out in height
            } else {
                colHistoryLayout.getChildAt(i).setScaleX(1.0f);//reset width
                colHistoryLayout.getChildAt(i).setScaleY(1.0f);//reset height
            }
        }
        // Slides from 2000 px below to its resting place; it is made visible before starting so
        // the slide is drawn.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 2000, 0);
        animate.setDuration(500);
        pickerPopUp.setVisibility(View.VISIBLE);
        pickerPopUp.startAnimation(animate);
        animate.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation _animation) {
                // The overlay is hidden while the picker is up and restored by hidePicker.
                layerOverlay.setVisibility(View.GONE);
                pickerPopUp.setVisibility(View.VISIBLE);
                closePickerButton.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                closePickerButton.setEnabled(true);
            }
        });
    }

    /**
     * Builds the color wheel, seeded with the selected history color, and places it in
     * pickerContainer. It also wires each history swatch. onCreate calls it after historyColors is
     * filled and before the list adapter exists, so these listeners only touch optionsAdapter when
     * they fire.
     */
    public void setupColorPicker() {
        /*
         * create a new colorwheel dialog and set color as one of the history color
         */
        colorWheel = new ColorPickerDialog(MandalaColoringActivity.this);
        colorWheel.setInitialColor(historyColors[selectedColorPosition]);
        colorWheel.setColorListener(new ColorListener() {
            @Override
            public void onColorChanged(int selected, boolean addHistory, boolean fromInner) {
                try {
                    // Each wheel change overwrites the selected history slot, so the five swatches
                    // keep the latest colors chosen on the wheel.
                    currentColor = selected;//new color selected from the colorwheel
                    //change color icon to new selected color by user for selected position in history
                    historyColors[selectedColorPosition] = currentColor;
                    ((ImageView) colHistoryLayout.getChildAt(selectedColorPosition)).setColorFilter(historyColors[selectedColorPosition]);
                    // Tells the close_picker branch of onClick to refresh the option list.
                    pickerDirty = true;//pending adapter view update
                    colorPickerButton.setColorFilter(currentColor);//change color icon of colorpicker button to new selected color
                    selectedColorIndex = -1;
                    optionsAdapter.notifyDataSetChanged();//refresh the option list
                    drawingView.setRandomColor(false);
                    //Currently active color is set to new selected color
                    AppState.selectedColor = currentColor;
                    drawingView.setColor(AppState.selectedColor);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });

        // Clearing first keeps a single wheel in the container if this runs again.
        pickerContainer.removeAllViews();
        pickerContainer.addView(colorWheel);
        for (int i = 0; i < colHistoryLayout.getChildCount(); i++) {
            // Copied into a final local so each listener keeps its own swatch index.
            final int id = i;
            colHistoryLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateClick(view);
                    soundEffects.playClick();
                    selectedColorPosition = id;//user selects a color from history
                    colorWheel.setInitialColor(historyColors[selectedColorPosition]);
                    currentColor = historyColors[id];
                    AppState.selectedColor = currentColor;
                    // selectedColorIndex is -1 after showPicker or a wheel change, so this clears
                    // the color list highlight.
                    optionsAdapter.setSelectedPosition(selectedColorIndex);
                    colorPickerButton.setColorFilter(currentColor);
                    drawingView.setColor(AppState.selectedColor);
                    drawingView.setRandomColor(false);
                    // Same scale marking as in showPicker: the chosen swatch at 0.9, the others at
                    // 1.
                    for (int i = 0; i < historyColors.length; i++) {
                        if (i == selectedColorPosition) {
                            colHistoryLayout.getChildAt(i).setScaleX(0.9f);//zoom out in width
                            colHistoryLayout.getChildAt(i).setScaleY(0.9f);//zoom out in height
                        } else {
                            colHistoryLayout.getChildAt(i).setScaleX(1f);//reset width
                            colHistoryLayout.getChildAt(i).setScaleY(1f);//reset height
                        }
                    }
                }
            });
        }
    }

    /**
     * Looks up its container itself, so it only needs setContentView to have run.
     */
    public void setupTopAd() {
        topAdContainer = findViewById(R.id.adViewTop);
        if (!com.common.tools.ConfigManager.isBannerEnabled(this)) {
            topAdContainer.setVisibility(View.GONE);
        } else {
            AdManager.getInstance().showBannerAd(this, topAdContainer, com.union.utils.AdPosType.CENTER_NONE);
        }
    }

    /**
     * Creates the canvas and adds it to drawingContainer. A touch on a sticker already placed on
     * the canvas lifts it back into a StickerView overlay, using the reported base id, position
     * and angle. Drop and remove then work as in addSticker.
     */
    public final void setupDrawingView() {
        drawingView = new DrawingView(this, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        drawingView.addOnStickerTouchListener(new app.editor.StickerView.StickerListener() {
            @Override
            public void onStickerTouch(int id, int baseId, Point position, float angle) {
                // Drops any sticker already being edited, so only one overlay exists at a time.
                if (activeSticker != null) {
                    activeSticker.drop();
                    activeSticker = null;
                }
                activeSticker = new StickerView(getApplicationContext(), baseId, id, position, angle);
                activeSticker.addOnEventChangeListener(new StickerView.StickerEventListener() {
                    @Override
                    public void onDropped(int parentLayoutIndex) {
                        drawingView.placeSticker(activeSticker.getDrawableId(), activeSticker.getCurrentAngle(), activeSticker.getSize(), activeSticker.getPoints());
                        drawingContainer.performClick();
                        drawingContainer.removeViewAt(parentLayoutIndex);
                        activeSticker = null;
                    }

                    @Override
                    public void onRemoved(int parentLayoutIndex) {
                        drawingContainer.removeViewAt(parentLayoutIndex);
                        activeSticker = null;
                    }
                });
                drawingContainer.addView(activeSticker);
            }
        });
        drawingView.setLayoutParams(params);
        drawingContainer.addView(drawingView);
        drawingView.setRandomColor(true);
        // Reads optionItems at selectedBackground, so the background list must be loaded; onCreate
        // calls loadOptions(1) just before this, and 0 gives bg_col1.
        drawingView.setBgColor(getResources().getColor(optionItems.get(selectedBackground).getRows()));
    }

    /**
     * Sets up click sounds and loads the looping music track; onStart and onResume resume it.
     */
    public final void initSoundAndPrefs() {
        soundEffects = new SoundPlayer(getApplicationContext());
        soundPlayer = new MusicPlayer();
        soundPlayer.loadLooping(this, R.raw.coloring);
    }

    /**
     * Types 1 to 4 load the matching list; any other value keeps whatever list is loaded. A new
     * adapter is installed each time, and its click listener captures type, so taps act for the
     * tool that built the list. After that, the saved selection for the tool is restored.
     */
    public final void loadOptions(int type) {
        if (type == 1) {
            loadBackgroundOptions();
        } else if (type == 2) {
            loadStyleOptions();
        } else if (type == 3) {
            loadMandalaOptions();
        } else if (type == 4) {
            loadColorOptions();
        }

        optionsAdapter = new BrushAdapter(this, optionItems);
        optionsList.setAdapter(optionsAdapter);
        optionsAdapter.addOnItemClickListener(new BrushAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                refreshAfterTap();
                // Background taps only open the confirmation dialog; the change and the highlight
                // happen when the user confirms.
                if (type == 1) {
                    showApplyBackgroundDialog(optionItems.get(pos).getRows(), pos, optionItems.get(pos).isWrap());
                } else if (type == 2) {
                    selectedStyleIndex = pos;
                    // The list position is the brush style number.
                    drawingView.setBrushStyle(pos);
                    drawingView.setErase(false);
                    optionsAdapter.setSelectedPosition(selectedStyleIndex);
                } else if (type == 3) {
                    selectedStickerIndex = pos;
                    drawingView.setBrushTexture(optionItems.get(pos).getGap());
                    optionsAdapter.setSelectedPosition(selectedStickerIndex);
                } else if (type == 4) {
                    // The entry's color is set even for entry 0, before random coloring is
                    // switched on for it.
                    drawingView.setColor(getResources().getColor(optionItems.get(pos).getRows()));
                    if (pos == 0) {
                        drawingView.setRandomColor(true);
                    } else {
                        drawingView.setRandomColor(false);
                    }
                    selectedColorIndex = pos;
                    optionsAdapter.setSelectedPosition(pos);
                }

            }
        });
        // Restore the remembered selection for this tool; for types 2 to 4 the eraser is also
        // turned off, while the background type leaves it as it is.
        if (type == 1) {
            optionsAdapter.setSelectedPosition(selectedBackground);
        } else if (type == 2) {
            optionsAdapter.setSelectedPosition(selectedStyleIndex);
            drawingView.setErase(false);
        } else if (type == 3) {
            optionsAdapter.setSelectedPosition(selectedStickerIndex);
            // The remembered pattern is reapplied too; for example, selectedStickerIndex 2
            // highlights that entry and calls setBrushTexture(8).
            drawingView.setBrushTexture(optionItems.get(selectedStickerIndex).getGap());
            drawingView.setErase(false);
        } else if (type == 4) {
            optionsAdapter.setSelectedPosition(selectedColorIndex);
            drawingView.setErase(false);
        }
    }

    /**
     * Sets every tool button to its unselected icon; callers then mark the active one.
     */
    public void resetToolIcons() {
        backgroundButton.setImageResource(R.drawable.btn_bg);
        styleButton.setImageResource(R.drawable.glow_brush);
        mandalaButton.setImageResource(R.drawable.glow_mandala);
        colorButton.setImageResource(R.drawable.glow_color);
        stickersButton.setImageResource(R.drawable.btn_sticker);
        eraserButton.setImageResource(R.drawable.btn_eraser);
        doneButton.setImageResource(R.drawable.btn_done);
    }

    /**
     * Every wired button gets the pop animation and click sound. Tool buttons fall through to
     * enable canvas touch and call refreshAfterTap, which also hides an open picker.
     * close_sticker, opening the picker and unknown ids return early.
     */
    @Override
    public void onClick(View view) {
        animateClick(view);
        soundEffects.playClick();
        int id = view.getId();

        if (id == R.id.background) {
            loadOptions(typeBackground);
            resetToolIcons();
            backgroundButton.setImageResource(R.drawable.btn_bg_sel);
        } else if (id == R.id.close_picker) {
            /*
             * Refresh the option list if a color was changed while the picker was open
             */
            if (pickerDirty) {
                // Only rebuilds the list when the wheel changed a color while the picker was open;
                // the fall-through refreshAfterTap then slides the picker away.
                optionsAdapter.notifyDataSetChanged();
            }
            pickerDirty = false;
        } else if (id == R.id.close_sticker) {
            stickerPanel.setVisibility(View.GONE);
            return;
        } else if (id == R.id.col_picker) {
            AppState.colorPickerOpen = false;
            // Opening returns early, so refreshAfterTap cannot hide the panel just shown; a tap
            // while it is visible falls through and closes it.
            if (pickerPopUp.getVisibility() != View.VISIBLE) {
                showPicker();
                AppState.selectedColor = currentColor;
                optionsAdapter.notifyDataSetChanged();
                return;
            }
        } else if (id == R.id.color) {
            loadOptions(typeColor);
            resetToolIcons();
            colorButton.setImageResource(R.drawable.glow_color_sel);
        } else if (id == R.id.eraser) {
            // Only the eraser changes here; the option list keeps its current entries.
            drawingView.setErase(true);
            resetToolIcons();
            eraserButton.setImageResource(R.drawable.btn_eraser_sel);
        } else if (id == R.id.mandala) {
            drawingView.setErase(false);
            loadOptions(typeMandala);
            resetToolIcons();
            mandalaButton.setImageResource(R.drawable.glow_mandala_sel);
        } else if (id == R.id.stickers) {
            drawingView.touchEnabled = false;
            resetToolIcons();
            stickersButton.setImageResource(R.drawable.btn_sticker_sel);
            // The same button toggles the sticker panel open and shut.
            if (stickerPanel.getVisibility() != View.VISIBLE) {
                stickerPanel.setVisibility(View.VISIBLE);
            } else {
                stickerPanel.setVisibility(View.GONE);
            }
        } else if (id == R.id.style) {
            loadOptions(typeStyle);
            resetToolIcons();
            styleButton.setImageResource(R.drawable.glow_brush_sel);
        } else {
            return;
        }
        drawingView.touchEnabled = true;
        refreshAfterTap();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_mandala);
        if (prefs == null) prefs = new PrefsStore("pref_name", "pref_key");
        currentColor = ContextCompat.getColor(this, R.color.color25);
        // Five history slots all start as color25, matching currentColor and the five-slot clamp
        // in showPicker.
        historyColors = new int[]{ContextCompat.getColor(this, R.color.color25), ContextCompat.getColor(this, R.color.color25), ContextCompat.getColor(this, R.color.color25), ContextCompat.getColor(this, R.color.color25), ContextCompat.getColor(this, R.color.color25)};
        initSoundAndPrefs();
        selectedBackground = 0;
        selectedStyleIndex = 0;
        selectedStickerIndex = 0;
        selectedColorIndex = 0;
        // View binding precedes the picker, option list, canvas and ad setup, since each of them
        // uses views looked up here.
        bindViews();
        setupColorPicker();
        loadOptions(1);
        setupDrawingView();
        setupTopAd();
    }

    public void animateClick(View view) {
        // Short pop animation played on every tapped control.
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_in_low));
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always asks through the exit dialog.
        showExitDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        soundPlayer.pause();
    }


    @Override
    public void onRequestPermissionsResult(int req, String[] perms, int[] grantResults) {
        super.onRequestPermissionsResult(req, perms, grantResults);
        // Forwarded so PermissionHelper can settle the request made in saveImageWithPermission.
        PermissionHelper.onRequestPermissionsResult(this, req, perms, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        soundPlayer.resume();
        // Immersive mode is reapplied on each resume.
        AppUtils.setImmersiveMode(this);
        PermissionHelper.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        soundPlayer.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        soundPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        soundPlayer.release();
        soundEffects.release();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied whenever focus returns, for example after a dialog closes, since the system
        // bars may have come back.
        if (hasFocus) AppUtils.setImmersiveMode(this);
    }

    /**
     * Asks for permission with request code 9; if it is denied nothing happens. If granted, the
     * canvas bitmap is saved. On failure a toast is shown and the activity stays open; on success
     * it finishes and, unless skipToMain is true, starts MainActivity.
     */
    public void saveImageWithPermission() {
        PermissionHelper.requestPermission(this, 9, (req, granted) -> {
            if (granted) {
                // Enable the cache so getDrawingCache returns the current canvas bitmap.
                drawingView.setDrawingCacheEnabled(true);
                // A failed save is reported and the activity stays open, so the drawing is kept.
                try {
                    // saveBitmap reports a write failure by returning null rather than throwing.
                    if (ImageSaver2.saveBitmap(this, drawingView.getDrawingCache()) == null) {
                        throw new IllegalStateException("The picture was not saved");
                    }
                    soundEffects.playSound(R.raw.camera_click);
                    // The saved bitmap is also kept in AppState.currentPicture.
                    AppState.currentPicture = drawingView.getDrawingCache();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(this, "Could not save the picture", Toast.LENGTH_LONG).show();
                    return;
                }
                finish();
                try {
                    Object skip = com.common.tools.ConfigManager.getOptionValue(this, "skipToMain");
                    if (skip != null && (boolean) skip) {
                        return;
                    }
                } catch (Exception ignored) {
                }
                startActivity(new Intent(this, MainActivity.class));
            }
        });
    }

    /**
     * Done acts on ACTION_DOWN: it saves the canvas to AppState and opens DrawingActivity at
     * once. ACTION_UP only restores the icon.
     */
    public class DoneTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            // Runs on every touch event, moves included, so all icons, Done among them, are reset
            // before the action is checked.
            resetToolIcons();
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    soundEffects.playClick();
                    if (v.getId() == R.id.tick) {
                        // Acts on press: shows the selected icon, caches the canvas, then starts
                        // DrawingActivity.
                        doneButton.setImageResource(R.drawable.btn_done_sel);
                        saveDrawingToCache();
                        startActivity(new Intent(getApplicationContext(), DrawingActivity.class));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (v.getId() == R.id.tick) {
                        doneButton.setImageResource(R.drawable.btn_done);
                    }
                    break;
            }
            // Returning true consumes the gesture, which is what lets ACTION_UP arrive here to
            // restore the icon.
            return true;
        }
    }
}
