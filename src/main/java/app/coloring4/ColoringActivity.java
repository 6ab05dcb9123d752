/*
 * Runs the coloring screen on top of ColorGameActivity. onCreate reads a JSON "data" extra into
 * the image, mask and save-file paths, binds the views, restores the tool badge counts from the
 * default shared preferences and starts a background LoadTask. The loader reports back through
 * setValues, setIndex and setEnabled, and once enabled, updateToolsState shows either the palette
 * and tool panels or, for a finished picture, the share and clean panel. Game tool events arrive
 * at toolListener, which getTools returns, and badge taps arrive at consumeListener. Two
 * ViewSliders swap the left palette and the right tools panel by chaining slide animations, and
 * every exit path waits for a native ad to close before it cancels loading and finishes.
 */
package app.coloring4;

import app.colorgame.ColorGameActivity;
import app.colorgame.ZoomView;

import colorbook.main.R;

import app.badge.ForwardRewardView;
import app.badge.SelectionPaletteView;
import app.item.ItemType;
import app.item.ConsumeView;
import app.sound.SoundManager;
import app.sound.SoundEffect;

import app.slide.ViewSlider;

import callbacks.Node2;
import callbacks.Listener;
import callbacks.CallbackAdapter;
import callbacks.Callbacks;

import app.listener.SelectionListener;
import app.listener.SelectionAdapter;

import app.ui2.AnimatedButton;
import app.ui2.ConfettiLauncher;
import app.ui2.XmlTreeUtil;

import widgets.AnimationAdapter;
import widgets.StateListener;
import widgets.ToastHelper;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.common.model.ImageItem;
import com.common.tools.AppLauncher;
import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.union.utils.AdPosType;

import java.util.ArrayList;
import java.util.Map;

import nl.dionsegijn.konfetti.KonfettiView;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * Fields such as painter, zoomView, colorPicker, bombPanel, hintPanel, magicWandPanel, imagePath,
 * maskPath, savedFileName and anchorPoint are assigned here but are not declared in this class, so
 * they come from ColorGameActivity.
 */
public class ColoringActivity extends ColorGameActivity implements Listener {

    /**
     * Serves only as the secondary view of the tap tutorial built in showTapTutorial.
     */
    public RelativeLayout homeRoot;

    public RelativeLayout coloringRoot;
    public ImageView back;
    public ImageButton zoomButton;
    public ImageButton shareButton;
    public ImageButton cleanButton;
    public RelativeLayout imageContainer;
    /**
     * Bound to the same view id, R.id.selection_palette, that restoreBadgeCounts later assigns to
     * colorPicker.
     */
    public SelectionPaletteView selectionPalette;
    /**
     * Slides colorPicker, while rightPanelAnimator slides toolsContainer together with the clean
     * and share buttons linked to it in onCreate.
     */
    public ViewSlider leftPanelAnimator;
    public ViewSlider rightPanelAnimator;
    public ColorGameActivity.LoadTask loadTask;
    public RelativeLayout loadingLayer;
    public ImageView loadingImage;
    public ProgressBar loadingProgress;
    public LinearLayout toolsContainer;
    public ImageView bombHitSplash;
    /**
     * This is the splash view's own layout params object, so each bomb drop changes its margins in
     * place.
     */
    public RelativeLayout.LayoutParams bombSplashParams;
    /**
     * Built once by initHitAnimation and restarted on every bomb drop.
     */
    public AnimationSet hitAnimation;


    /**
     * These keys are read from string resources in initPrefs and are used only when counts are
     * restored in getSavedBadgeCount.
     */
    public String hintPrefsKey;
    public String bombPrefsKey;
    public String wandPrefsKey;

    public SharedPreferences prefs;
    /**
     * Created once in initPrefs and reused by every saveBadgeCounts call.
     */
    public SharedPreferences.Editor prefsEditor;

    /**
     * The game reaches this handler through getTools. It toggles the zoom button, shows a toast
     * for the selected tool, plays the bomb splash where a bomb is dropped, and starts the win
     * sequence when the game stops.
     */
    public final Callbacks toolListener = new CallbackAdapter() {
        @Override
        public void onEnabledChanged(boolean enabled) {
            super.onEnabledChanged(enabled);
            if (enabled) {
                // The early return skips the update when the button is already shown. The disable
                // branch below acts only if the button is not already INVISIBLE, so a GONE button
                // ends up INVISIBLE.
                if (zoomButton.getVisibility() == View.VISIBLE) {
                    return;
                }
                zoomButton.setVisibility(View.VISIBLE);
                zoomButton.setClickable(true);
            } else {
                if (zoomButton.getVisibility() != View.INVISIBLE) {
                    zoomButton.setVisibility(View.INVISIBLE);
                    zoomButton.setClickable(false);
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            SoundManager.getInstance(getApplicationContext()).playEffectAndReload(SoundEffect.COLOR_WIN);
        }

        @Override
        public void onNodeSelected(Node2 item, boolean selected) {
            super.onNodeSelected(item, selected);

            // For HINT this message stays empty, so selecting a hint shows an empty toast. Bomb
            // and wand show their own strings.
            String toastMessage = "";


            if (item == ItemType.BOMB) {
                bombPanel.setSelectedState(selected);
                toastMessage = getResources().getString(R.string.bomb_selected);

            } else if (item == ItemType.HINT) {
                hintPanel.setSelectedState(selected);
            } else if (item == ItemType.MAGIC_WAND) {
                magicWandPanel.setSelectedState(selected);
                toastMessage = getResources().getString(R.string.wand_selected);
            }


            // Deselecting cancels any toast on screen. Selecting shows the message anchored to the
            // palette that getPalette returns.
            if (!selected) {
                ToastHelper.getInstance(getApplicationContext()).cancelToast();
            }

            if (selected) {
                ToastHelper.getInstance(getApplicationContext()).showToast(
                        toastMessage, getPalette(ColoringActivity.this));
            }
        }

        @Override
        public void onNodeAdded(Node2 item) {
            super.onNodeAdded(item);
        }

        @Override
        public void onNodeMoved(Node2 item, PointF pt, boolean moving) {
            super.onNodeMoved(item, pt, moving);

            // Only the end of a drag (moving false) counts as a drop. Intermediate move events are
            // ignored.
            if (moving) {
                return;
            }

            if (item == ItemType.BOMB) {
                bombPanel.rechargeOnce();
                // Center the splash image on the drop point
                bombSplashParams.leftMargin = ((int) (pt.x - (bombHitSplash.getWidth() / 2)));
                // Worked example: a splash 120 by 80 pixels dropped at (300.7, 500) gets
                // leftMargin 240 and topMargin 460. Half the size uses integer division, and the
                // cast truncates the fraction of the point.
                bombSplashParams.topMargin = ((int) (pt.y - (bombHitSplash.getHeight() / 2)));
                // Setting the params again makes the layout take up the new margins before the
                // animation starts.
                bombHitSplash.setLayoutParams(bombSplashParams);
                bombHitSplash.startAnimation(hitAnimation);

            } else if (item == ItemType.MAGIC_WAND) {
                magicWandPanel.rechargeOnce();
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            playWinAnimation();
        }

        @Override
        public void onProgress(int chanllengeIndex) {
            super.onProgress(chanllengeIndex);
        }

        @Override
        public void onReset() {
            super.onReset();
            // R.id.loading_back is the same view held in loadingLayer, so a reset hides the
            // loading layer.
            findViewById(R.id.loading_back).setVisibility(View.GONE);
        }

        @Override
        public void onIndexChanged(int index) {
            super.onIndexChanged(index);
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onDuration(int duration) {
            super.onDuration(duration);
        }
    };


    /**
     * Attached to all three badge views in restoreBadgeCounts. It receives the tool type, the
     * badge amount and whether the view is active.
     */
    public final SelectionListener consumeListener = new SelectionAdapter() {
        @Override
        public void onItemSelected(ItemType type, int amount, boolean active) {
            super.onItemSelected(type, amount, active);

            SoundManager.getInstance(getApplicationContext()).playEffectAndReload(SoundEffect.CLICK);

            String toastMessage = "";


            // With charges left, bomb and wand are passed to dispatchTool with their panel's
            // selected state and badge value. A hint is dispatched and recharged only while the
            // hint panel is active, which paletteListener sets once a color is chosen. Otherwise
            // the user is asked to choose a color first.
            if (amount > 0) {
                if (type == ItemType.BOMB) {
                    dispatchTool(type, bombPanel.isSelectedState(), bombPanel.getCurrentBadgeValue());

                } else if (type == ItemType.MAGIC_WAND) {
                    dispatchTool(type, magicWandPanel.isSelectedState(), magicWandPanel.getCurrentBadgeValue());

                } else {
                    if (active) {
                        dispatchTool(type, hintPanel.isSelectedState(), hintPanel.getCurrentBadgeValue());
                        hintPanel.rechargeOnce();
                        toastMessage = getResources().getString(R.string.hint_find_color);
                    } else {
                        toastMessage = getResources().getString(R.string.hint_choose_color);
                    }
                    ToastHelper.getInstance(getApplicationContext()).showToast(
                            toastMessage, getPaletteForDialog(ColoringActivity.this));
                }


            } else {
                // No charges left: an ad is offered, its callback adds three to the tool
                final ItemType fType = type;

                AdManager.getInstance().loadInterstitial(ColoringActivity.this, new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int whichButton) {
                        // A splash ad is loaded only when the interstitial closes through the
                        // positive button.
                        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                            AdManager.getInstance().loadSplash(ColoringActivity.this);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        // Only the branch that matches the tapped type runs: it stops that panel's
                        // timer and then calls consumeBadge(3) on it.
                        if (fType == ItemType.BOMB) {
                            bombPanel.stopTimer();
                            bombPanel.consumeBadge(3);
                        }

                        if (fType == ItemType.HINT) {
                            hintPanel.stopTimer();
                            hintPanel.consumeBadge(3);
                        }

                        if (fType == ItemType.MAGIC_WAND) {
                            magicWandPanel.stopTimer();
                            magicWandPanel.consumeBadge(3);
                        }
                    }
                });
            }


        }


        @Override
        public void onItemClicked(ItemType type,
                                       int amount) {
            super.onItemClicked(type, amount);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, which is why it
        // comes ahead of super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_number_coloring);

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

        // The extra is JSON parsed by Gson into an ImageItem. Its pic field gives imagePath,
        // option "col" gives maskPath and option "zone" gives savedFileName. A missing or empty
        // extra, a null item or a null option map leaves these fields as they were.
        String data = getIntent().getStringExtra("data");

        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            ImageItem item = gson.fromJson(data, ImageItem.class);
            if (item != null) {
                imagePath = item.getPic();

                Map<String, String> map = item.getOption();
                if (map != null) {
                    if (map.containsKey("col")) {
                        maskPath = map.get("col");
                    }

                    if (map.containsKey("zone")) {
                        savedFileName = map.get("zone");
                    }
                }
            }
        }

        homeRoot = (RelativeLayout) findViewById(R.id.homeRoot);

        coloringRoot = (RelativeLayout) findViewById(R.id.activity_coloring);

        back = (ImageView) findViewById(R.id.back);
        cleanButton = (ImageButton) findViewById(R.id.btn_clean);
        // The three panels must be bound before initPrefs, resetToolStates and restoreBadgeCounts
        // run, because those methods call methods on them.
        bombPanel = (ForwardRewardView) findViewById(R.id.btn_consume_bomb);
        hintPanel = (ForwardRewardView) findViewById(R.id.btn_consume_hint);
        magicWandPanel = (ForwardRewardView) findViewById(R.id.btn_consume_magic_wand);
        shareButton = (ImageButton) findViewById(R.id.btn_share);
        zoomButton = (ImageButton) findViewById(R.id.btn_zoom);

        zoomView = (ZoomView) findViewById(R.id.coloring_view);
        imageContainer = (RelativeLayout) findViewById(R.id.image_container);

        loadingLayer = (RelativeLayout) findViewById(R.id.loading_back);
        loadingImage = (ImageView) findViewById(R.id.loading_back_image);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
        selectionPalette = (SelectionPaletteView) findViewById(R.id.selection_palette);
        toolsContainer = (LinearLayout) findViewById(R.id.tools_container);

        bombHitSplash = (ImageView) findViewById(R.id.bombHitSplash);
        bombSplashParams = (RelativeLayout.LayoutParams) bombHitSplash.getLayoutParams();

        // The order matters. Prefs and keys must exist before restoreBadgeCounts reads saved
        // counts, and resetToolStates hides every tool panel when rewards are disabled.
        initPrefs();
        initHitAnimation();
        resetToolStates();
        restoreBadgeCounts();

        anchorPoint = new Point();
        // Fills anchorPoint with the display size in pixels. Both sliders get this point.
        getWindowManager().getDefaultDisplay().getSize(anchorPoint);

        // colorPicker was assigned inside restoreBadgeCounts just above, so that call must stay
        // before this line.
        leftPanelAnimator = new ViewSlider(colorPicker, anchorPoint);
        rightPanelAnimator = new ViewSlider(toolsContainer, anchorPoint);

        rightPanelAnimator.addLinkedView(cleanButton);
        rightPanelAnimator.addLinkedView(shareButton);

        showTapTutorial();
        startLoadTask();
        loadBannerAd();


        // Leaving through the back image follows the same path as onBackPressed: a native ad is
        // shown, and only its close callback cancels the load and finishes.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance().loadNative(ColoringActivity.this, new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int whichButton) {
                        cancelLoad(ColoringActivity.this);
                        finish();
                    }
                });
            }
        });


    }

    /**
     * AnimationSet(false) lets the scale and fade animations each keep their own interpolator.
     * fillAfter holds the last frame, and the listener makes the splash visible only while the set
     * is running.
     */
    public final void initHitAnimation() {
        final Animation scaleAm = AnimationUtils.loadAnimation(this, R.anim.hit_scale);
        final Animation fadeAm = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        hitAnimation = new AnimationSet(false);
        hitAnimation.addAnimation(scaleAm);
        hitAnimation.addAnimation(fadeAm);
        hitAnimation.setFillAfter(true);
        hitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bombHitSplash.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bombHitSplash.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The painter can still be null if the activity is destroyed before loading created it.
        if (painter != null) {
            painter.recycleBitmap();
        }
    }


    public final void resetToolStates() {
        // When rewards are disabled, all three tool panels are hidden from the start.
        if (!ConfigManager.isRewardEnabled(this)) {
            hintPanel.hide();
            bombPanel.hide();
            magicWandPanel.hide();
        }
    }


    public final void initPrefs() {
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefsEditor = prefs.edit();
        prefsEditor.apply();

        // These resource strings are the keys under which restoreBadgeCounts looks up each tool's
        // saved count.
        hintPrefsKey = getResources().getString(R.string.hint_prefs_key);
        bombPrefsKey = getResources().getString(R.string.bomb_prefs_key);
        wandPrefsKey = getResources().getString(R.string.wand_prefs_key);
    }


    public final void showTapTutorial() {
        // Uses zoomButton as the primary view and homeRoot as the secondary view. Touching the
        // primary resets the zoom, and the end of the secondary animation triggers onBackPressed
        // and its ad-then-exit flow.
        new AnimatedButton.Builder()
                .withSecondaryView(homeRoot)
                .withPrimaryView(zoomButton)
                .withAnimation(AnimationUtils.loadAnimation(this, R.anim.tap_palette))
                .withListener(new AnimatedButton.AnimatedButtonListener() {
                    @Override
                    public void onPrimaryTouch() {
                        SoundManager.getInstance(getApplicationContext()).playEffectAndReload(SoundEffect.CLICK);
                        resetZoom();
                    }

                    @Override
                    public void onAnimationEnd2() {
                        SoundManager.getInstance(getApplicationContext()).playEffectAndReload(SoundEffect.CLICK);
                        onBackPressed();
                    }
                })
                .build()
                .setupListeners();
    }

    /**
     * Shaped like DialogInterface.OnClickListener.onClick so the reset dialog can call it
     * directly; which is not used. When a painter exists, it re-enables zooming, shows the hint
     * panel, shows bomb and wand only if rewards are enabled, clears progress and refreshes the
     * zoom info.
     */
    public void resetGame(DialogInterface dialogInterface, int which) {
        if (painter != null) {
            zoomView.setEnabled(true);
            hintPanel.show();
            if (ConfigManager.isRewardEnabled(this)) {
                bombPanel.show();
                magicWandPanel.show();
            } else {
                bombPanel.makeInvisible();
                magicWandPanel.makeInvisible();
            }
            resetProgress();
            updateZoomInfo();
        }

        // The animations are chained. The right panel ignores clicks while sliding out, and once
        // it finishes it is hidden and the left palette slides in. Left-panel clicks come back
        // only when that slide-in ends.
        rightPanelAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rightPanelAnimator.disableClicks();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rightPanelAnimator.hide();
                leftPanelAnimator.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        leftPanelAnimator.enableClicks();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                leftPanelAnimator.show();
                leftPanelAnimator.slideIn();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        rightPanelAnimator.slideOut();

        // The dialog is dismissed right away and the toast shows while the panel animations are
        // still running.
        dialogInterface.dismiss();
        Toast.makeText(getApplicationContext(),
                getString(R.string.reset_done_message), Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the stored count under prefsKey, or the view's starting badge value when the key has
     * never been saved. Returns 1 if prefs is still null, as happens when it is called before
     * initPrefs.
     */
    public final int getSavedBadgeCount(ConsumeView view, String prefsKey) {
        if (prefs != null) {
            return prefs.getInt(prefsKey,
                    view.getBadgeStartingValue());
        }
        return 1;
    }


    public void clean(View view) {
        SoundManager.getInstance(getApplicationContext()).playEffectAndReload(SoundEffect.CLICK);
        // Asks for confirmation with the YDialog style. Only the positive button calls resetGame,
        // and the negative button just dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.YDialog);
        builder.setMessage(R.string.reset_message);
        builder.setPositiveButton(R.string.reset_yes,
                new DialogInterface.OnClickListener() {

                    @Override
                    public final void onClick(DialogInterface dialog,
                                              int which) {

                        resetGame(dialog, which);
                    }
                });

        builder.setNegativeButton(R.string.reset_no,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Returns colorPicker, not the selectionPalette field, and serves as the anchor for tool
     * toasts.
     */
    public static SelectionPaletteView getPalette(ColoringActivity a) {
        return a.colorPicker;
    }

    /**
     * Mirrors resetGame. Tools are hidden and zooming is disabled, then the palette slides out
     * with clicks off and the right panel slides in, its clicks enabled only when that slide ends.
     * Confetti starts right away without waiting for the slides.
     */
    public void playWinAnimation() {
        SoundManager.getInstance(getApplicationContext()).playEffectAndReload(SoundEffect.WIN);
        resetZoom();
        hintPanel.makeInvisible();
        bombPanel.makeInvisible();
        magicWandPanel.makeInvisible();
        zoomView.setEnabled(false);
        leftPanelAnimator.setAnimationListener(new AnimationAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);
                leftPanelAnimator.disableClicks();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                leftPanelAnimator.hide();
                rightPanelAnimator.show();
                rightPanelAnimator.setAnimationListener(new AnimationAdapter() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        super.onAnimationEnd(animation);
                        rightPanelAnimator.enableClicks();
                    }
                });
                rightPanelAnimator.slideIn();
            }
        });
        leftPanelAnimator.slideOut();
        leftPanelAnimator.disableClicks();
        showConfetti();
    }

    public void rate(View view) {
        SoundManager.getInstance(getApplicationContext()).playEffectAndReload(SoundEffect.CLICK);
        // Opens the store page for this app's own package name.
        AppLauncher.openStore(this, getPackageName());
    }

    public void share(View view) {
        SoundManager.getInstance(getApplicationContext()).playEffectAndReload(SoundEffect.CLICK);

        // Shares the painter's current pixel bitmap with empty text fields. It requires painter to
        // be non-null.
        AppUtils.shareBitmapImage(this, painter.getPixelBitmap(), "", "");
    }

    public static RelativeLayout.LayoutParams getBombSplashParams(ColoringActivity a) {
        return a.bombSplashParams;
    }

    public static ImageView getBombHitSplash(ColoringActivity a) {
        return a.bombHitSplash;
    }

    public static AnimationSet getHitAnimation(ColoringActivity a) {
        return a.hitAnimation;
    }

    @Override
    public void setValues(Integer... values) {
        // values[0] is the progress value. Indeterminate mode is switched off only at 1000 or
        // above, so 150 updates progress only, while 1000 also makes the bar determinate.
        loadingProgress.setProgress(values[0]);
        if (values[0] >= 100) {
            if (values[0] >= 1000) {
                loadingProgress.setIndeterminate(false);
            }
        }
    }

    @Override
    public void setIndex(int completed) {
        // The count passed in becomes the progress bar's maximum for later setValues calls.
        loadingProgress.setMax(completed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // When enabled, the tool layout is refreshed. When disabled, the loading image replaces
        // the progress bar, unless isProcessing() is true, in which case the bar stays visible and
        // a new load task is started.
        if (enabled) {
            updateToolsState();
            return;
        }
        loadingImage.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.INVISIBLE);
        if (isProcessing()) {
            loadingImage.setVisibility(View.INVISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);

            startLoadTask();

        }

    }


    public final void updateToolsState() {
        // For a finished picture, only the share and clean panel is shown and all tools are
        // hidden. Otherwise the palette slides in, the hint panel shows, and bomb and wand appear
        // only when rewards are enabled. In both cases the hint starts inactive and the palette
        // listener is bound again.
        if (painter.isFinished()) {
            rightPanelAnimator.show();
            rightPanelAnimator.slideIn();
            zoomView.setEnabled(false);
            hintPanel.makeInvisible();
            bombPanel.makeInvisible();
            magicWandPanel.makeInvisible();
        } else {
            zoomView.setEnabled(true);
            leftPanelAnimator.show();
            leftPanelAnimator.slideIn();
            hintPanel.show();

            if (ConfigManager.isRewardEnabled(this)) {
                bombPanel.show();
                magicWandPanel.show();
            } else {
                bombPanel.makeInvisible();
                magicWandPanel.makeInvisible();
            }
        }
        hintPanel.setActiveState(false);


        bindPaletteListener();

    }

    @Override
    public void onResume() {
        super.onResume();
        // A current color of 0 means no palette color is chosen, so nothing is reselected. The
        // painter bitmap is shown again either way.
        int currColor = colorPicker.getCurrColor();
        if (currColor != 0) {
            painter.selectColor(currColor);
        }
        showPainterBitmap();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The result and the color-group XML are saved only after loading is done, because before
        // that there is nothing to write. Badge counts are saved every time.
        if (isLoadDone()) {
            painter.clearSelection();
            saveResult();
            openSpecialList();
        }

        saveBadgeCounts();
    }

    public void openSpecialList() {
        // Writes buildColorGroups output as an XML file whose name is the last part of
        // savedFileName taken as a URL.
        ArrayList<XmlTreeUtil.XmlElement> elements = buildColorGroups();

        XmlTreeUtil xmlTreeUtil = new XmlTreeUtil();
        xmlTreeUtil.writeXml(this, AppUtils.getFileNameFromUrl(savedFileName), null, elements);
    }

    public static ViewSlider getLeftPanelAnimator(ColoringActivity a) {
        return a.leftPanelAnimator;
    }

    public static ViewSlider getRightPanelAnimator(ColoringActivity a) {
        return a.rightPanelAnimator;
    }

    public final void restoreBadgeCounts() {
        // Each panel gets the shared consumeListener, its saved count and updateState(false) in
        // the same order. zoomView and colorPicker are then looked up again from the layout.
        hintPanel.setConsumeListener(consumeListener);
        hintPanel.setBadgeCount(getSavedBadgeCount(hintPanel,
                hintPrefsKey));
        hintPanel.updateState(false);
        bombPanel.setConsumeListener(consumeListener);
        bombPanel.setBadgeCount(getSavedBadgeCount(bombPanel,
                bombPrefsKey));
        bombPanel.updateState(false);
        magicWandPanel.setConsumeListener(consumeListener);
        magicWandPanel.setBadgeCount(getSavedBadgeCount(magicWandPanel,
                wandPrefsKey));
        magicWandPanel.updateState(false);
        zoomView = (ZoomView) findViewById(R.id.coloring_view);
        colorPicker = (SelectionPaletteView) findViewById(R.id.selection_palette);
    }

    public final void saveBadgeCounts() {
        // Each put is followed by a synchronous commit. These literal keys are what this method
        // writes.
        prefsEditor.putInt("hintsCount", hintPanel.getCurrentBadgeValue());
        prefsEditor.commit();
        prefsEditor.putInt("wandsCount", magicWandPanel.getCurrentBadgeValue());
        prefsEditor.commit();
        prefsEditor.putInt("bombsCount", bombPanel.getCurrentBadgeValue());
        prefsEditor.commit();
    }

    public void showConfetti() {
        SoundManager.getInstance(getApplicationContext()).playEffectAndReload(SoundEffect.WIN);

        ArrayList<Integer> colorList = new ArrayList<>();
        // Collects each painter section's start index into the list passed to the confetti
        // launcher, so there is one entry per section.
        for (int i = 0; i < painter.getSections().size(); i++) {
            colorList.add(painter.getSections().get(i).getStartIndex());
        }
        ConfettiLauncher launcher = new ConfettiLauncher();
        launcher.launchConfetti(colorList, (KonfettiView) findViewById(R.id.viewKonfetti));
    }

    public void onZoomButtonClick(View view) {
        SoundManager.getInstance(getApplicationContext()).playEffectAndReload(SoundEffect.CLICK);
        // Same action as the tutorial's primary touch: a click sound and a zoom reset.
        resetZoom();
    }

    public static SelectionPaletteView getPaletteForDialog(
            ColoringActivity activity) {
        return activity.colorPicker;
    }


    public void loadBannerAd() {
        {
            RelativeLayout adContainerView = findViewById(R.id.adViewTop);
            // Clearing the container first keeps repeated calls from stacking views. With banners
            // off, a 1-pixel-wide spacer holds the pal_margin_bottom height in its place.
            adContainerView.removeAllViews();

            if (ConfigManager.isBannerEnabled(this)) {
                AdManager.getInstance().showBannerAd(this, adContainerView, AdPosType.CENTER_NONE);
            } else {
                // Placeholder keeps the bottom margin when no banner is shown
                View view = new View(this);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        1,
                        getResources().getDimensionPixelSize(R.dimen.pal_margin_bottom));

                adContainerView.addView(view, params);
            }
        }

    }

    public final void bindPaletteListener() {
        // Rebinding on each updateToolsState call replaces any earlier listener on the palette
        // with paletteListener.
        colorPicker.setPaletteListener(paletteListener);
    }

    public final StateListener paletteListener = new StateListener() {
        // Every color change goes to applyColorChange and activates the hint panel. The click
        // sound plays only for changes not made by the user.
        @Override
        public void onProgress(int color, int position, boolean fromUser) {
            applyColorChange(color);
            hintPanel.setActiveState(true);
            if (!fromUser) {
                SoundManager.getInstance(getApplicationContext()).playEffectAndReload(SoundEffect.CLICK);
                return;
            }
        }

        @Override
        public void onStateChanged(boolean disabled) {
            // A disabled palette makes the hint inactive, so consumeListener will then prompt for
            // a color rather than dispatch a hint.
            hintPanel.setActiveState(!disabled);
        }

    };

    public final void startLoadTask() {
        // Each call creates a new task and overwrites loadTask. THREAD_POOL_EXECUTOR lets it run
        // beside other AsyncTasks instead of in the default serial queue.
        loadTask = new LoadTask(this, this);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void cancelLoadTask() {
        if (loadTask == null) return;
        // cancel(false) does not interrupt a running doInBackground, but AsyncTask then calls
        // onCancelled instead of onPostExecute. The null check covers exits made before any task
        // started.
        loadTask.cancel(false);
    }

    /**
     * A static form of cancelLoadTask, called from the anonymous ad listeners.
     */
    public static void cancelLoad(ColoringActivity a) {
        a.cancelLoadTask();
    }

    @Override
    public Callbacks getTools() {
        return toolListener;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the activity closes only when the native ad's
        // close callback runs finish().
        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int whichButton) {
                cancelLoad(ColoringActivity.this);
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home keys return true, so the framework's default handling never runs and the
        // ad-then-finish flow takes over. All other keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {

            AdManager.getInstance().loadNative(ColoringActivity.this, new EmptyFullScreenAdListener() {
                @Override
                public void onAdClosed(int whichButton) {
                    cancelLoad(ColoringActivity.this);
                    finish();
                }


            });


            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
