/*
 * Runs a portrait drawing screen around the DrawView in its layout, with tool state shared through
 * AppState. onCreate seeds drawing defaults, builds the views, a two-row horizontal palette and a
 * brush-size drawer, and then selects palette position 0. After that, taps reach onClick, the
 * palette's child-click listener or the drawer buttons. Each of these rewrites AppState fields and
 * updates the tool icons or toolbar colours. Saving copies the DrawView drawing cache through
 * AppUtils and records a HistoryItem, clearing calls clearCanvas after a confirmation dialog, and
 * leaving goes through an AdManager ad whose close callback finishes the activity. The
 * clickEnabled flag, dropped for 700 ms by blockClicksBriefly, gates back, new page and save.
 */
package app.coloring2;

import app.main.AppState;
import ads.mediation.EmptyFullScreenAdListener;
import coloring.book.R;
import app.main.SoundPlayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.model.HistoryItem;
import com.common.model.ImageItem;
import com.common.tools.AppUtils;
import com.common.tools.AudioPlayerHelper;
import com.common.tools.ConfigManager;
import com.common.tools.HistoryCache;
import com.common.tools.PermissionHelper;
import com.common.tools.Sound;
import com.common.tools.AdManager;
import com.gyf.immersionbar.ImmersionBar;
import com.google.gson.Gson;
import com.union.utils.AdPosType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tool, brush and colour choices are written into static AppState fields. The screen is fixed to
 * full-screen portrait.
 */
public class DrawActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Set in onCreate. onDestroy clears it only while it still points to the activity being
     * destroyed, so destroying an older instance does not wipe a newer one.
     */
    public static DrawActivity instance;
    /**
     * Read by the back, new page and save branches of onClick; while false those taps only animate
     * and play the click sound.
     */
    public boolean clickEnabled;
    public ImageView penButton;
    public ImageView eraserButton;
    public ImageView dottedPenButton;
    public ImageView newPageButton;
    public ImageView dashedPenButton;
    public ImageView saveButton;
    public ImageView backButton;
    public ImageView shareButton;
    /**
     * Created in setupColorList, which onCreate must call before resetCanvasColor, because
     * resetCanvasColor calls notifyDataSetChanged on it.
     */
    public HorizontalAdapter colorAdapter;
    public HorizontalScrollView toolScrollView;
    public RecyclerView colorRecyclerView;
    public FrameLayout colorFrame;
    public RelativeLayout adContainer;
    public SoundPlayer soundPlayer;
    public DrawerLayout shapeDrawer;
    public View shapeDrawerPanel;
    /**
     * Tracked by hand next to the DrawerLayout. The three pen buttons choose open or close from
     * it, so every path that opens or closes the panel also writes it.
     */
    public boolean drawerOpen = false;
    /**
     * A value of -1 means no pending palette choice; the adapter resets it to -1 once it has shown
     * the tick for that choice.
     */
    public int pendingSelection = -1;
    /**
     * Position that carries the tick in the palette. resetCanvasColor sets it to 0, which after
     * the list is reversed is the rainbow entry whose colour is R.color.color2, the same colour
     * resetCanvasColor applies.
     */
    public int lastSelectedIndex = -1;
    public DrawView drawView;
    public int maxHistory = 30;
    /**
     * Static like instance; set in findViews and cleared together with instance in onDestroy.
     */
    public static ImageView previewImage;
    /**
     * Registered during field initialisation, which satisfies the framework rule that launchers
     * are registered before the activity reaches STARTED.
     */
    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public final void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                    }
                }
            });

    /**
     * Shared by onClick and every dialog button, so each tap gets the same pop_in_low animation.
     */
    public void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     * Wraps showExitAd so any exception is printed instead of escaping from the save callback that
     * calls it through startExitAd.
     */
    public final void triggerExitAd() {
        try {
            showExitAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the brush panel and keeps drawerOpen in step, so the next pen tap opens the panel
     * again instead of closing it.
     */
    public final void closeDrawer() {
        shapeDrawer.closeDrawer((View) shapeDrawerPanel);
        drawerOpen = false;
    }

    /**
     * Static route to closeDrawer, used from the ad callback in onBackPressed.
     */
    public static void triggerCloseDrawer(DrawActivity activity) {
        activity.closeDrawer();
    }

    /**
     * Hides the whole DrawerLayout and stops it taking focus and clicks. The drawer's close
     * listener and onResume call it; the pen buttons call enableDrawer before opening the panel.
     */
    public void disableDrawer(DrawerLayout drawerLayout) {
        drawerLayout.setVisibility(View.GONE);
        drawerLayout.setFocusable(false);
        drawerLayout.setClickable(false);
        drawerLayout.setEnabled(false);
    }

    public void enableDrawer(DrawerLayout drawerLayout) {
        drawerLayout.setVisibility(View.VISIBLE);
        drawerLayout.setFocusable(true);
        drawerLayout.setClickable(true);
        drawerLayout.setEnabled(true);
    }

    /**
     * Static accessor used by the palette click listener to rebind the adapter.
     */
    public static HorizontalAdapter getAdapter(DrawActivity activity) {
        return activity.colorAdapter;
    }

    /**
     * Static route to triggerExitAd, used after a successful saveToGallery.
     */
    public static void startExitAd(DrawActivity activity) {
        activity.triggerExitAd();
    }

    /**
     * gridSize 2 is what the eraser button sets. When a colour is picked in that state, this
     * clears every tool highlight (selector 2) and puts the pen back: gridSize 1, gapY equal to
     * penSize and snapping off. In any other state it does nothing.
     */
    public void restorePenState() {
        if (AppState.gridSize == 2) {
            this.highlightTool(2);
            AppState.gridSize = 1;
            AppState.gapY = AppState.penSize;
            AppState.snapToGrid = false;
        }
    }

    /**
     * Maps eraserMode to the icon to highlight: 1 gives the plain pen (selector 1), 3 the dashed
     * pen (8) and 2 the dotted pen (9); any other value leaves the icons as they are.
     */
    public void refreshToolIcons() {
        if (AppState.eraserMode == 1) {
            this.highlightTool(1);
        }
        if (AppState.eraserMode == 3) {
            this.highlightTool(8);
        }
        if (AppState.eraserMode == 2) {
            this.highlightTool(9);
        }
    }

    /**
     * Restores the palette's first colour and the plain pen settings, and moves the tick to
     * position 0 by rebinding the list. onCreate calls it once, and so does the new page button.
     */
    public final void resetCanvasColor() {
        AppState.fillStyle = ContextCompat.getColor(DrawActivity.this, R.color.color2);
        colorFrame.setBackgroundColor(AppState.fillStyle);
        toolScrollView.setBackgroundColor(AppState.fillStyle);
        this.resetDrawState();
        lastSelectedIndex = 0;
        colorAdapter.notifyDataSetChanged();
    }

    /**
     * Same values as the reset inside restorePenState, but applied unconditionally and without
     * touching the icons.
     */
    public void resetDrawState() {
        AppState.gridSize = 1;
        AppState.gapY = AppState.penSize;
        AppState.snapToGrid = false;
    }

    /**
     * The dialog is sized from the value ScreenUtils.getScreenWidth() returns. For example, 1080 gives 1080 -
     * 120 = 960 wide and 960 + 120 = 1080 high. Both use integer division.
     */
    public void showSaveOrExitDialog() {
        int width = ScreenUtils.getScreenWidth();
        int finalWidth = width - width / 9;
        int finalHeight = finalWidth + finalWidth / 8;

        FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mParams.height = finalHeight;
        mParams.width = finalWidth;
        mParams.gravity = Gravity.CENTER;
        try {
            final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
            // The window is shown while it cannot take focus and the flag is cleared right after
            // show(). This keeps the immersive full-screen state from being disturbed as it
            // appears, and the buttons still accept input afterwards.
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            dialog.setContentView(R.layout.port_delete_dialog);
            ImmersionBar.with(this, dialog).init();
            AppUtils.setDialogImmersive(dialog);
            ConstraintLayout background = dialog.findViewById(R.id.bg_dialog);
            // The computed size is applied to the dialog's root layout and centred.
            background.setLayoutParams(mParams);
            ImageView icon = dialog.findViewById(R.id.picture);
            ImageView yesButton = dialog.findViewById(R.id.yes);
            ImageView noButton = dialog.findViewById(R.id.no);
            ImageView cancelButton = dialog.findViewById(R.id.cross);
            // Only this dialog turns the close cross visible; showClearDialog leaves it as the
            // layout defines it.
            cancelButton.setVisibility(View.VISIBLE);
            TextView message = dialog.findViewById(R.id.msg);
            icon.setImageResource(R.drawable.img_save);
            message.setText(getString(R.string.store_picture_title));
            message.setTypeface(
                    Typeface.createFromAsset(getAssets(), "fonts/english.ttf"));
            // Dismisses first, then starts saving. The exit ad is reached only from inside
            // saveToGallery, and only after a successful store.
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateClicked(view);
                    soundPlayer.playSound(R.raw.click);
                    ImmersionBar.destroy(DrawActivity.this, dialog);
                    dialog.dismiss();
                    saveToGallery();
                }
            });
            // Leaves without saving: showExitAd finishes the activity once the ad reports it is
            // closed.
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateClicked(view);
                    soundPlayer.playSound(R.raw.click);
                    ImmersionBar.destroy(DrawActivity.this, dialog);
                    dialog.dismiss();
                    showExitAd();
                }
            });
            // Only closes the dialog, so the user stays on the drawing screen.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateClicked(view);
                    soundPlayer.release();
                    ImmersionBar.destroy(DrawActivity.this, dialog);
                    dialog.dismiss();
                }
            });
            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Saving needs the "data" extra. Without it nothing is stored, but the exit ad still starts.
     * If saving fails, a message is shown and the activity stays open. The drawing cache is
     * always destroyed afterwards.
     */
    public void saveToGallery() {
        // Uses request code 9, the same code as the save button in onClick; nothing happens when
        // permission is refused.
        PermissionHelper.requestPermission(this, 9, new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(int requestCode, boolean granted) {
                if (granted) {
                    // The drawing cache has to be enabled before getDrawingCache so it returns a
                    // bitmap of what the DrawView currently shows.
                    drawView.setDrawingCacheEnabled(true);
                    try {
                        Sound.play(Sound.SoundType.CAMERA_CLICK_1);
                        String strJson = getIntent().getStringExtra("data");
                        if (!TextUtils.isEmpty(strJson)) {
                            ImageItem itemImage =
                                    new Gson().fromJson(strJson, ImageItem.class);
                            // The source picture path from the intent's ImageItem is passed along
                            // with the bitmap. A null result is turned into an exception so that
                            // it takes the same failure path as any other error.
                            String strPath = AppUtils.saveBitmapToArtwork(DrawActivity.this,
                                    drawView.getDrawingCache(),
                                    itemImage.getPic());
                            if (strPath == null) {
                                throw new IllegalStateException("The picture was not saved");
                            }
                            // The saved path is recorded as both the art file and the source file,
                            // with this class name as the sketch and type 0.
                            HistoryItem historyItem = new HistoryItem();
                            historyItem.setArtFile(strPath);
                            historyItem.setSrcFile(strPath);
                            historyItem.setSketch(DrawActivity.class.getName());
                            historyItem.setType(0);
                            HistoryCache.getInstance(DrawActivity.this).getHistoryStore().insert(historyItem);
                        }
                    } catch (Exception e) {
                        // The cache is destroyed here as well because the early return skips the
                        // destroy that follows the try block.
                        drawView.destroyDrawingCache();
                        Toast.makeText(DrawActivity.this, "Could not save the picture.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    drawView.destroyDrawingCache();
                    DrawActivity.startExitAd(DrawActivity.this);
                }
            }
        });
    }

    /**
     * Despite its name, this blocks guarded clicks for 700 ms through blockClicksBriefly;
     * onBackPressed calls it before finishing.
     */
    public static void triggerUnlock(DrawActivity activity) {
        activity.blockClicksBriefly();
    }

    // Ignores the guarded buttons for 700 ms to avoid double taps
    public final void blockClicksBriefly() {
        this.clickEnabled = false;
        // Posted to the main looper, so the flag is written back on the UI thread, where onClick
        // reads it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                DrawActivity.this.clickEnabled = true;
            }
        }, 700);
    }

    /**
     * Uses the same sizing and focus handling as showSaveOrExitDialog, with the delete image and
     * clear message. Yes wipes the canvas; no only closes the dialog.
     */
    public void showClearDialog(int i) {
        int width = ScreenUtils.getScreenWidth();
        int finalWidth = width - width / 9;
        int finalHeight = finalWidth + finalWidth / 8;

        FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        mParams.height = finalHeight;
        mParams.width = finalWidth;
        mParams.gravity = Gravity.CENTER;
        try {
            final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            dialog.setContentView(R.layout.port_delete_dialog);
            ImmersionBar.with(this, dialog).init();
            AppUtils.setDialogImmersive(dialog);
            ConstraintLayout layout = (ConstraintLayout) dialog.findViewById(R.id.bg_dialog);
            layout.setLayoutParams(mParams);

            ImageView picture = (ImageView) dialog.findViewById(R.id.picture);
            ImageView yes = (ImageView) dialog.findViewById(R.id.yes);
            ImageView no = (ImageView) dialog.findViewById(R.id.no);
            TextView msg = (TextView) dialog.findViewById(R.id.msg);
            picture.setImageResource(R.drawable.img_delete);
            msg.setText(getString(R.string.clear));
            msg.setTypeface(
                    Typeface.createFromAsset(this.getAssets(), "fonts/english.ttf"));
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DrawActivity.this.animateClicked(view);
                    DrawActivity.this.soundPlayer.playSound(R.raw.click);
                    ImmersionBar.destroy(DrawActivity.this, dialog);
                    dialog.dismiss();
                    // The canvas is cleared only after the dialog is dismissed, and only on yes.
                    DrawActivity.this.drawView.clearCanvas();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DrawActivity.this.animateClicked(view);
                    DrawActivity.this.soundPlayer.playSound(R.raw.click);
                    ImmersionBar.destroy(DrawActivity.this, dialog);
                    dialog.dismiss();
                }
            });
            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Called by the three drawer buttons with (20, 5), (30, 8) and (40, 10). It sets the pen size
     * and the undo limit, turns off snapping, resets gridSize to 1 and closes the panel.
     */
    public void selectBrush(final DrawerLayout drawerLayout, final View panel, final int penSize, final int undoLimit) {
        AppState.gridSize = 1;
        AppState.undoLimit = undoLimit;
        soundPlayer.playSound(R.raw.select);
        drawerLayout.closeDrawer(panel);
        drawerOpen = false;
        AppState.penSize = penSize;
        AppState.snapToGrid = false;
    }

    /**
     * Must run after setContentView because it looks up the drawer views. It wires the three brush
     * sizes and a listener that plays sounds and toggles the drawer layout's visibility.
     */
    public final void setupDrawer() {
        shapeDrawer = (DrawerLayout) findViewById(R.id.dr_layout_brush);
        shapeDrawerPanel = findViewById(R.id.drawer_brush);
        // CLOSE DRAWER WHEN CLICKING ON BACKGROUND
        shapeDrawer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                shapeDrawer.closeDrawer(shapeDrawerPanel);
                drawerOpen = false;
                return true;
            }
        });
        View smallBrush = findViewById(R.id.ivBrushSize1);
        View mediumBrush = findViewById(R.id.ivBrushSize2);
        View largeBrush = findViewById(R.id.ivBrushSize3);

        // Starts with the panel closed so that drawerOpen, initialised false, matches the real
        // state.
        shapeDrawer.closeDrawer(shapeDrawerPanel);
        drawerOpen = false;
        smallBrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBrush(DrawActivity.this.shapeDrawer, DrawActivity.this.shapeDrawerPanel, 20, 5);
            }
        });

        mediumBrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBrush(DrawActivity.this.shapeDrawer, DrawActivity.this.shapeDrawerPanel, 30, 8);
            }
        });

        largeBrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBrush(DrawActivity.this.shapeDrawer, DrawActivity.this.shapeDrawerPanel, 40, 10);
            }
        });

        // The toggle is used only as a DrawerListener; the new Toolbar is never added to the
        // screen. Closing the panel hides the drawer layout again so it stops covering the canvas.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, shapeDrawer, new Toolbar(this), R.string.app_name, R.string.black_bat) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // CODE HERE WHEN DRAWER IS CLOSED
                soundPlayer.playSound(R.raw.drawer_close);
                disableDrawer(shapeDrawer);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // CODE HERE WHEN DRAWER IS SHOWING
                soundPlayer.playSound(R.raw.drawer);
                enableDrawer(shapeDrawer);
            }
        };
        shapeDrawer.addDrawerListener(toggle);
    }

    /**
     * Must run after setContentView. It routes all seven tool buttons to onClick and stores
     * previewImage in the static field.
     */
    public final void findViews() {
        colorRecyclerView = (RecyclerView) findViewById(R.id.horizontal_recycler_view);
        colorFrame = (FrameLayout) findViewById(R.id.horizontal_recycler_view_frameview);
        toolScrollView = (HorizontalScrollView) findViewById(R.id.leftTop);
        drawView = (DrawView) findViewById(R.id.draw);
        penButton = (ImageView) findViewById(R.id.pen);
        dottedPenButton = (ImageView) findViewById(R.id.dotted_pen);
        dashedPenButton = (ImageView) findViewById(R.id.dashed_pen);
        backButton = (ImageView) findViewById(R.id.back);
        eraserButton = (ImageView) findViewById(R.id.eraser);
        saveButton = (ImageView) findViewById(R.id.save);
        newPageButton = (ImageView) findViewById(R.id.newPage);
        shareButton = (ImageView) findViewById(R.id.share);
        previewImage = (ImageView) findViewById(R.id.iv);
        penButton.setOnClickListener(this);
        dottedPenButton.setOnClickListener(this);
        dashedPenButton.setOnClickListener(this);
        eraserButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        newPageButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    /**
     * Returns null when the asset cannot be opened or decoded, since the IOException is swallowed.
     * The stream is closed in finally whether decoding worked or not.
     */
    public final Bitmap loadAssetBitmap(String assetPath) {
        Bitmap bitmap = null;
        InputStream stream = null;
        try {
            stream = getAssets().open(assetPath);
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bitmap;
    }

    public Bitmap loadBitmap(String value) {
        return value.startsWith("file:///android_asset/")
                ? this.loadAssetBitmap(value.replaceAll("file:///android_asset/", ""))
                : BitmapFactory.decodeFile(value.replaceAll("file://", ""));
    }

    /**
     * The player is created and loaded in onCreate before any button can call playSound on it.
     */
    public final void initSoundPlayer() {
        soundPlayer = new SoundPlayer(this);
        soundPlayer.load();
    }

    /**
     * shapeMode 0 is the value every new screen starts from.
     */
    public final void resetSketchState() {
        AppState.shapeMode = 0;
    }

    /**
     * retries holds the screen height and gapX the width, so zoomLevel is their ratio; for
     * example, 2340 / 1080 gives about 2.1667. eraserMode 1 selects the plain pen, and undoLimit 5
     * equals what the small brush sets.
     */
    public final void initDrawSettings() {
        AppState.retries = ScreenUtils.getScreenHeight();
        AppState.gapX = ScreenUtils.getScreenWidth();
        AppState.zoomLevel = (double) AppState.retries / (double) AppState.gapX;
        AppState.snapToGrid = false;
        AppState.gridSize = -1;
        AppState.eraserMode = 1;
        AppState.undoLimit = 5;
    }

    /**
     * Reads the same "data" extra as the save paths. With no extra, or when the picture cannot be
     * decoded, the canvas keeps whatever background it already had.
     */
    public void loadImageFromIntent() {
        String strJson = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(strJson)) {
            ImageItem item = new Gson().fromJson(strJson, ImageItem.class);
            Bitmap b = this.loadBitmap(item.getPic());
            if (b != null) {
                this.fitBitmapToCanvas(b);
            }
        }
    }

    /**
     * DrawView.onSizeChanged stores the view height in canvasWidth and the width in canvasHeight,
     * and DrawView draws the picture into an opacity wide, hintMode high rect. So the scale is the
     * smaller of canvasWidth / bitmap height and canvasHeight / bitmap width, opacity takes the
     * scaled width and hintMode the scaled height. For example, a view 1000 wide by 800 high and
     * a bitmap 500 wide by 400 high give 2 and 2, so 2 is used, and the bitmap is scaled to
     * 1000 x 800. Any exception here finishes the activity.
     */
    public void fitBitmapToCanvas(final Bitmap b) {
        try {
            this.drawView.backgroundBitmap = b;
            double h = (double) AppState.canvasWidth / (double) b.getHeight();
            double v = (double) AppState.canvasHeight / (double) b.getWidth();
            if (h > v) {
                h = v;
            }
            AppState.opacity = (int) (h * this.drawView.backgroundBitmap.getWidth());
            AppState.hintMode = (int) (h * this.drawView.backgroundBitmap.getHeight());
            // createScaledBitmap rejects a zero width or height. When either scaled side rounds
            // down to 0, the unscaled bitmap stays as the background and brushStyle is left
            // unchanged.
            if (AppState.opacity > 0 && AppState.hintMode > 0) {
                this.drawView.backgroundBitmap = Bitmap.createScaledBitmap(this.drawView.backgroundBitmap, AppState.opacity, AppState.hintMode, true);
                if (AppState.brushStyle == -1) {
                    AppState.brushStyle = 1;
                }
            }
            // These reset values are written whether or not the scaling step ran.
            AppState.gridSize = 0;
            AppState.gapY = 0;
            AppState.snapToGrid = false;
        } catch (Exception ex) {
            ex.printStackTrace();
            this.finish();
        }
    }

    /**
     * finish runs only in onAdClosed. If the ad never reports closing, the activity stays open.
     */
    public void showExitAd() {
        soundPlayer.release();
        soundPlayer.playSound(R.raw.click);
        AdManager.getInstance().loadNative(DrawActivity.this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int adPosId) {
                DrawActivity.this.finish();
            }
        });
    }

    /**
     * Selector 1 highlights the plain pen, 3 the eraser, 8 the dashed pen and 9 the dotted pen.
     * Selectors 2 and 7 clear every highlight. Other values, such as 4 and 5 from save, share and
     * new page, leave the icons unchanged.
     */
    public final void highlightTool(final int sel) {
        if (sel == 1) {
            this.penButton.setImageResource(R.drawable.glow_pen_plain_sel);
            this.eraserButton.setImageResource(R.drawable.glow_menu4eraser);
            this.dottedPenButton.setImageResource(R.drawable.glow_pen_dotted);
            this.dashedPenButton.setImageResource(R.drawable.glow_pen_dashed);
        } else if (sel == 2) {
            this.penButton.setImageResource(R.drawable.glow_pen_plain);
            this.eraserButton.setImageResource(R.drawable.glow_menu4eraser);
            this.dottedPenButton.setImageResource(R.drawable.glow_pen_dotted);
            this.dashedPenButton.setImageResource(R.drawable.glow_pen_dashed);
        } else if (sel == 3) {
            this.penButton.setImageResource(R.drawable.glow_pen_plain);
            this.eraserButton.setImageResource(R.drawable.glow_menu4eraser_sel);
            this.dottedPenButton.setImageResource(R.drawable.glow_pen_dotted);
            this.dashedPenButton.setImageResource(R.drawable.glow_pen_dashed);
        } else if (sel == 7) {
            this.penButton.setImageResource(R.drawable.glow_pen_plain);
            this.eraserButton.setImageResource(R.drawable.glow_menu4eraser);
            this.dottedPenButton.setImageResource(R.drawable.glow_pen_dotted);
            this.dashedPenButton.setImageResource(R.drawable.glow_pen_dashed);
        } else if (sel == 8) {
            this.penButton.setImageResource(R.drawable.glow_pen_plain);
            this.eraserButton.setImageResource(R.drawable.glow_menu4eraser);
            this.dottedPenButton.setImageResource(R.drawable.glow_pen_dotted);
            this.dashedPenButton.setImageResource(R.drawable.glow_pen_dashed_sel);
        } else if (sel == 9) {
            this.penButton.setImageResource(R.drawable.glow_pen_plain);
            this.eraserButton.setImageResource(R.drawable.glow_menu4eraser);
            this.dottedPenButton.setImageResource(R.drawable.glow_pen_dotted_sel);
            this.dashedPenButton.setImageResource(R.drawable.glow_pen_dashed);
        }
    }

    /**
     * When banners are disabled the container is hidden; onResume checks the same setting again.
     */
    public final void loadTopAd() {
        adContainer = findViewById(R.id.adViewTop);

        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        } else {
            AdManager.getInstance().showBannerAd(DrawActivity.this, adContainer, AdPosType.CENTER_NONE);
        }
    }

    /**
     * Builds the adapter, the click handling and the two-row grid for the palette. It must run
     * after findViews, because it uses colorRecyclerView, colorFrame and toolScrollView.
     */
    public final void setupColorList(List<PaletteEntry> list) {
        colorAdapter = new HorizontalAdapter(list);
        colorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tap first leaves any eraser state through restorePenState and then records
                // the new position. Position 0, the rainbow entry, turns smoothing on, and every
                // other position turns it off.
                soundPlayer.release();
                DrawActivity.this.restorePenState();
                lastSelectedIndex = position;
                if (position == 0) {
                    AppState.smoothing = true;
                } else {
                    AppState.smoothing = false;
                }
                // Rebinding moves the tick to lastSelectedIndex before the new colour is looked up
                // from the tapped entry's colour resource.
                DrawActivity.getAdapter(DrawActivity.this).notifyDataSetChanged();
                AppState.fillStyle = ContextCompat.getColor(DrawActivity.this, ((PaletteEntry) baseQuickAdapter.getData().get(position)).getValue());
                colorFrame.setBackgroundColor(AppState.fillStyle);
                toolScrollView.setBackgroundColor(AppState.fillStyle);
                // Re-highlights the pen that matches eraserMode, since restorePenState may just
                // have cleared every highlight.
                DrawActivity.this.refreshToolIcons();
            }
        });
        // Drops an earlier decoration so that calling this method again does not stack the spacing
        // twice.
        if (colorRecyclerView.getItemDecorationCount() > 0) {
            colorRecyclerView.removeItemDecorationAt(0);
        }
        colorRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Returns -1 when the layout manager is not a grid; getItemOffsets still casts to
            // GridLayoutManager, which setupColorList installs below.
            public final int getSpanCount(RecyclerView recyclerView) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    return ((GridLayoutManager) layoutManager).getSpanCount();
                } else {
                    return -1;
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = params.getViewLayoutPosition();
                int spanCount = getSpanCount(parent);
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();

                int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
                int spanSize = spanSizeLookup.getSpanSize(position);
                String stringBuffer = "spanIndex: " + spanIndex +
                        "," +
                        "SpanSizeWithPosition：" +
                        spanSize;
                // In a horizontal grid with two spans, span index 0 is the top row. It gets 5dp
                // above and 1dp below, while the bottom row gets 1dp above and 5dp below, so the
                // two rows sit close together with wider outer margins.
                if (spanIndex == 0) {
                    // 2 rows of small colored squares
                    outRect.left = SizeUtils.dp2px(2.0F);
                    outRect.top = SizeUtils.dp2px(5.0F);
                    outRect.right = SizeUtils.dp2px(2.0F);
                    outRect.bottom = SizeUtils.dp2px(1.0F);
                } else {
                    // 2 rows of small colored squares
                    outRect.left = SizeUtils.dp2px(2.0F);
                    outRect.top = SizeUtils.dp2px(1.0F);
                    outRect.right = SizeUtils.dp2px(2.0F);
                    outRect.bottom = SizeUtils.dp2px(5.0F);
                }
            }
        });
        // Two horizontal spans fill column by column: positions 0 and 1 share the first column, 2
        // and 3 the second, and so on.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
        colorRecyclerView.setLayoutManager(layoutManager);
        colorRecyclerView.setHasFixedSize(true);
        colorRecyclerView.setAdapter(colorAdapter);
    }

    /**
     * Holds 30 entries added in id order and then reversed. The rainbow entry (id 30) ends up at
     * position 0, red1 at 1 and white at 29. R.color.color2 is used by both the rainbow and red2
     * entries.
     */
    public List<PaletteEntry> buildColorList() {
        ArrayList<PaletteEntry> arrayList = new ArrayList<>();
        arrayList.clear();
        arrayList.add(new PaletteEntry(1, R.drawable.c10_white, "Image 2", R.color.color25));
        arrayList.add(new PaletteEntry(2, R.drawable.c9_grey2, "Image 1", R.color.color24));
        arrayList.add(new PaletteEntry(3, R.drawable.c8_brown2, "Image 2", R.color.color23));
        arrayList.add(new PaletteEntry(4, R.drawable.c8_brown1, "Image 1", R.color.color22));
        arrayList.add(new PaletteEntry(5, R.drawable.c8_brown0, "Image 1", R.color.color220));
        arrayList.add(new PaletteEntry(6, R.drawable.c7_pink3, "Image 3", R.color.color21));
        arrayList.add(new PaletteEntry(7, R.drawable.c7_pink2, "Image 2", R.color.color20));
        arrayList.add(new PaletteEntry(8, R.drawable.c7_pink1, "Image 1", R.color.color19));
        arrayList.add(new PaletteEntry(9, R.drawable.c6_purple3, "Image 3", R.color.color18));
        arrayList.add(new PaletteEntry(10, R.drawable.c6_purple2, "Image 2", R.color.color17));
        arrayList.add(new PaletteEntry(11, R.drawable.c6_purple1, "Image 1", R.color.color16));
        arrayList.add(new PaletteEntry(12, R.drawable.c5_blue4, "Image 3", R.color.color15));
        arrayList.add(new PaletteEntry(13, R.drawable.c5_blue3, "Image 2", R.color.color14));
        arrayList.add(new PaletteEntry(14, R.drawable.c5_blue2, "Image 1", R.color.color13));
        arrayList.add(new PaletteEntry(15, R.drawable.c5_blue1, "Image 3", R.color.color12));
        arrayList.add(new PaletteEntry(16, R.drawable.c5_blue0, "Image 3", R.color.color120));
        arrayList.add(new PaletteEntry(17, R.drawable.c4_green4, "Image 2", R.color.color11));
        arrayList.add(new PaletteEntry(18, R.drawable.c4_green3, "Image 1", R.color.color10));
        arrayList.add(new PaletteEntry(19, R.drawable.c4_green2, "Image 3", R.color.color9));
        arrayList.add(new PaletteEntry(20, R.drawable.c4_green1, "Image 2", R.color.color8));
        arrayList.add(new PaletteEntry(21, R.drawable.c4_green0, "Image 2", R.color.color80));
        arrayList.add(new PaletteEntry(22, R.drawable.c3_yellow2, "Image 1", R.color.color7));
        arrayList.add(new PaletteEntry(23, R.drawable.c3_yellow1, "Image 3", R.color.color6));
        arrayList.add(new PaletteEntry(24, R.drawable.c3_yellow0, "Image 3", R.color.color60));
        arrayList.add(new PaletteEntry(25, R.drawable.c2_orange2, "Image 2", R.color.color5));
        arrayList.add(new PaletteEntry(26, R.drawable.c2_orange1, "Image 1", R.color.color4));
        arrayList.add(new PaletteEntry(27, R.drawable.c1_red3, "Image 3", R.color.color3));
        arrayList.add(new PaletteEntry(28, R.drawable.c1_red2, "Image 2", R.color.color2));
        arrayList.add(new PaletteEntry(29, R.drawable.c1_red1, "Image 2", R.color.color1));
        arrayList.add(new PaletteEntry(30, R.drawable.rainbow_color, "Image 2", R.color.color2));
        Collections.reverse(arrayList);
        return arrayList;
    }

    /**
     * Order matters here. The AppState defaults come before any view, setContentView comes before
     * findViews, setupColorList comes before resetCanvasColor, and setupDrawer comes before
     * onResume hides the drawer.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The title feature has to be requested before setContentView installs the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        DrawActivity.instance = this;
        this.clickEnabled = true;

        // ***** Drawing Engine Settings
        this.initDrawSettings();

        // *** Reset Sketch states
        this.resetSketchState();

        // *** Sound Init ***
        this.initSoundPlayer();

        // Initialize layout
        this.setContentView(R.layout.port_draw_glow);
        ImmersionBar.with(this).init();
        this.findViews();
        List<PaletteEntry> list = this.buildColorList();
        this.setupColorList(list);

        // ***** Setup Brush Drawer
        this.setupDrawer();

        this.resetCanvasColor();
        this.refreshToolIcons();
        this.loadTopAd();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies immersive mode whenever the window regains focus, for example after a dialog
        // or an ad closes.
        if (hasFocus) {
            AppUtils.setImmersiveMode(this);
        }
    }

    @Override
    public void onClick(View v) {
        animateClicked(v);
        Sound.play(Sound.SoundType.CLICK);
        int id = v.getId();
        // Back only opens the save-or-exit dialog; the actual exit happens through that dialog's
        // buttons.
        if (id == R.id.back) {
            if (this.clickEnabled) {
                this.showSaveOrExitDialog();
            }
        } else if (id == R.id.share) {
            // The cache is enabled just for the share call and destroyed right after it. Selector
            // 4 leaves the icons unchanged.
            this.highlightTool(4);
            this.drawView.setDrawingCacheEnabled(true);
            AppUtils.shareBitmapImage(this, this.drawView.getDrawingCache(), "", "");
            this.drawView.destroyDrawingCache();
            this.closeDrawer();
        } else if (id == R.id.pen) { //Plain SK
            // The three pen buttons follow one pattern. eraserMode picks the style (1 plain, 2
            // dotted, 3 dashed), the eraser settings are cleared, and each tap toggles the brush
            // panel according to drawerOpen.
            AppState.eraserMode = 1;
            AppState.gridSize = 1;
            AppState.snapToGrid = false;
            this.highlightTool(1);
            this.enableDrawer(this.shapeDrawer);
            if (!this.drawerOpen) {
                shapeDrawer.openDrawer(shapeDrawerPanel);
                drawerOpen = true;
            } else {
                shapeDrawer.closeDrawer(shapeDrawerPanel);
                drawerOpen = false;
            }
        } else if (id == R.id.dotted_pen) { // Dotted SK
            AppState.eraserMode = 2;
            AppState.gridSize = 1;
            AppState.snapToGrid = false;
            this.highlightTool(9);
            this.enableDrawer(this.shapeDrawer);
            if (!this.drawerOpen) {
                shapeDrawer.openDrawer(shapeDrawerPanel);
                drawerOpen = true;
            } else {
                shapeDrawer.closeDrawer(shapeDrawerPanel);
                drawerOpen = false;
            }
        } else if (id == R.id.dashed_pen) { //Dash SK
            AppState.eraserMode = 3;
            AppState.gridSize = 1;
            AppState.snapToGrid = false;
            this.highlightTool(8);
            this.enableDrawer(this.shapeDrawer);
            if (!this.drawerOpen) {
                shapeDrawer.openDrawer(shapeDrawerPanel);
                drawerOpen = true;
            } else {
                shapeDrawer.closeDrawer(shapeDrawerPanel);
                drawerOpen = false;
            }
        } else if (id == R.id.newPage) { // Delete
            // The clear dialog is only shown here and does not block. resetCanvasColor and
            // closeDrawer run at once, so the colour returns to position 0 whether or not the user
            // confirms the clear.
            if (this.clickEnabled) {
                this.blockClicksBriefly();
                this.highlightTool(5);
                this.showClearDialog(-1);
                // fillStyle
                this.resetCanvasColor();
                // Brush drawer
                this.closeDrawer();
            }
        } else if (id == R.id.save) { // Save
            if (this.clickEnabled) {
                this.blockClicksBriefly();
                this.highlightTool(4);
                // Unlike saveToGallery, this path shows an alert on success and stays on the
                // screen instead of starting the exit ad. On failure it shows a toast, and the
                // cache is destroyed in both cases.
                PermissionHelper.requestPermission(this, 9, new PermissionHelper.PermissionCallback() {
                    @Override
                    public final void onResult(int requestCode, boolean granted) {
                        if (granted) {
                            drawView.setDrawingCacheEnabled(true);
                            try {
                                Sound.play(Sound.SoundType.CAMERA_CLICK_1);
                                String strJson = getIntent().getStringExtra("data");
                                // With no "data" extra, nothing is stored and no message appears.
                                if (!TextUtils.isEmpty(strJson)) {
                                    ImageItem itemImage =
                                            new Gson().fromJson(strJson, ImageItem.class);
                                    String strPath = AppUtils.saveBitmapToArtwork(DrawActivity.this,
                                            drawView.getDrawingCache(),
                                            itemImage.getPic());
                                    if (strPath == null) {
                                        throw new IllegalStateException("The picture was not saved");
                                    }
                                    HistoryItem historyItem = new HistoryItem();
                                    historyItem.setArtFile(strPath);
                                    historyItem.setSrcFile(strPath);
                                    historyItem.setSketch(DrawActivity.class.getName());
                                    historyItem.setType(0);
                                    HistoryCache.getInstance(DrawActivity.this).getHistoryStore().insert(historyItem);
                                    new AlertDialog.Builder(DrawActivity.this)
                                            .setMessage(getString(R.string.saved_to_gallery_message))
                                            .setPositiveButton(getString(R.string.lbl_ok), null)
                                            .show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(DrawActivity.this, "Could not save the picture.", Toast.LENGTH_LONG).show();
                            }
                            drawView.destroyDrawingCache();
                        }
                    }
                });
                // Brush drawer
                this.closeDrawer();
            }
        } else if (id == R.id.eraser) { // Erase
            // gridSize 2 marks eraser mode for restorePenState, gapY takes the eraser's toolSize,
            // and snapping is turned on. Picking a colour afterwards switches back to the pen.
            this.highlightTool(3);
            AppState.gridSize = 2;
            AppState.gapY = AppState.toolSize;
            AppState.snapToGrid = true;
            // Brush drawer
            this.closeDrawer();
        }
    }

    @Override
    public void onBackPressed() {
        soundPlayer.playSound(R.raw.click);
        // The activity finishes only when the ad reports it is closed. The AppState fields are
        // static and outlive the activity, so defaults are restored first.
        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int adPosId) {
                // Before finishing, guarded clicks are blocked and the brush panel is closed.
                triggerUnlock(DrawActivity.this);
                triggerCloseDrawer(DrawActivity.this);
                //restore defaults
                AppState.useShadow = true;
                AppState.fillEnabled = false;
                DrawActivity.this.finish();
            }
        });
    }

    /**
     * Returns null before the first onCreate and after the current instance is destroyed.
     */
    public static DrawActivity getInstance() {
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycling frees the cached bitmap's pixel memory, and setting the field to null keeps it
        // from being used again.
        if (drawView.cacheBitmap != null) {
            drawView.cacheBitmap.recycle();
            drawView.cacheBitmap = null;
        }
        if (drawView.backgroundBitmap != null) {
            drawView.backgroundBitmap.recycle();
            drawView.backgroundBitmap.recycle();
        }
        if (instance == this) {
            instance = null;
            previewImage = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Background audio is paused while the screen is not in front; onResume starts it again.
        AudioPlayerHelper.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        //FULLSCREEN
        AppUtils.setImmersiveMode(this);
        // The drawer layout is hidden on every resume so it cannot cover the canvas, and the
        // banner setting is checked again.
        this.disableDrawer(this.shapeDrawer);
        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }
        //check permission
        PermissionHelper.onResume(this);
        AudioPlayerHelper.startLooping(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the framework's own handling, every result is passed on to PermissionHelper.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Same as resetSketchState: shapeMode goes back to 0.
     */
    public final void triggerSketchReset() {
        resetSketchState();
    }

    /**
     * An inner class, so binding can read and write lastSelectedIndex and pendingSelection and
     * recolour the activity's toolbar views.
     */
    public class HorizontalAdapter extends BaseQuickAdapter<PaletteEntry, BaseViewHolder> {

        public HorizontalAdapter(List<PaletteEntry> list) {
            // Each palette entry is laid out with port_vertical_menu.
            super(R.layout.port_vertical_menu, list);
        }

        @Override
        public void convert(final BaseViewHolder helper, PaletteEntry item) {
            int id = R.id.imageview;
            helper.addOnClickListener(id);
            helper.setImageResource(id, item.count);
            // Runs on every bind with the current selection, so smoothing always follows
            // lastSelectedIndex while the list redraws.
            updateSelection(lastSelectedIndex);
            // While a choice is pending, the first bind after it shows the tick and then clears
            // pendingSelection. With nothing pending, the tick appears only on the row whose
            // layout position equals lastSelectedIndex.
            if (pendingSelection != -1) {
                if (lastSelectedIndex == pendingSelection) {
                    helper.setVisible(R.id.imageviewTick, true);
                    pendingSelection = -1; // reset so the tick is shown only once after a selection change
                } else {
                    // this is for normal notifyDataSetChanged and for normal viewholder.
                    helper.setVisible(R.id.imageviewTick, false);
                }
            } else {
                if (lastSelectedIndex == helper.getLayoutPosition()) {
                    //visible
                    helper.setVisible(R.id.imageviewTick, true);
                } else {
                    //hide tick
                    helper.setVisible(R.id.imageviewTick, false);
                }
            }
        }

        /**
         * Sets smoothing from the position: on for 0 and off otherwise. Only when the position
         * equals pendingSelection does it also leave eraser state and reapply that entry's colour
         * to both toolbar backgrounds.
         */
        public final void updateSelection(int position) {
            if (position == 0) {
                AppState.smoothing = true;
            } else {
                AppState.smoothing = false;
            }
            if (position == pendingSelection) {
                DrawActivity.this.restorePenState();
                if (AppState.snapToGrid) {
                    DrawActivity.this.resetDrawState();
                }
                AppState.fillStyle = ContextCompat.getColor(DrawActivity.this, ((PaletteEntry) getData().get(position)).getValue());
                colorFrame.setBackgroundColor(AppState.fillStyle);
                toolScrollView.setBackgroundColor(AppState.fillStyle);
            }
        }

    }

}
