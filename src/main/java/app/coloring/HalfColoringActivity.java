/*
 * Runs a half-picture coloring screen: it loads the image named by the "imageFile" extra, scales
 * it to a canvas sized from the screen, and places a ColoringView of exactly that size in the
 * layout. A horizontal palette sets the view's selected color, and the view's callbacks play
 * sounds and count correct fills until the "tapCount" extra is reached, which starts a bubble
 * finale and then an ad whose closing finishes the activity. A curtain with a hint covers the
 * screen until tapped, when a wand and a scale animation remove it and reveal the palette.
 */
package app.coloring;

import app.dorvelio.BubbleView;

import app.main.MusicPlayer;
import app.main.SoundPlayer;

import app.resources.R;

import data.DisplayUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.tools.AppUtils;
import com.common.tools.AdManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class HalfColoringActivity extends AppCompatActivity {

    public MusicPlayer bgmPlayer;
    public SoundPlayer effectPlayer;
    public SoundPlayer soundPlayer;

    //ESSENTIAL WORK VARIABLES
    public int[] paletteColors = {
            Color.parseColor("#FF2F0F"), Color.parseColor("#FF8200"), Color.parseColor("#FFFF00"),
            Color.parseColor("#00FF00"), Color.parseColor("#009DFF"), Color.parseColor("#8250E9"),
            Color.parseColor("#FF1493"), Color.parseColor("#804136"), Color.parseColor("#161616"),
            Color.parseColor("#DDDDDC")};
    /**
     * Set by computeCanvasSize; both the scaled photo and the ColoringView take this size, so view
     * coordinates map one to one onto bitmap pixels.
     */
    public int canvasHeight = 0;
    public int canvasWidth = 0;

    public Random random;

    /**
     * Bitmaps we will be working with
     */
    public Bitmap photoBitmap = null;

    /**
     * Controls
     */
    public ColoringView coloringView;
    public ImageView wandView;
    public ImageView hintView;
    public RecyclerView paletteRecycler;
    public ConstraintLayout leftBar;
    public ColorPaletteAdapter paletteAdapter;
    public LinearLayout curtainLayout;
    /**
     * Read from the "tapCount" extra; when absent it stays 0, so the first fill attempt, right or
     * wrong, already meets it.
     */
    public int requiredTaps;
    public int correctTaps;
    /**
     * Set in onPause and onBackPressed, cleared in onResume; it gates the curtain's effect sounds.
     */
    public boolean paused;

    /**
     * Animations & Views
     */
    public RelativeLayout balloonContainer;
    /**
     * Stays null until showFinale, which lets the fill callback start the finale only once.
     */
    public BubbleView balloonView;
    public Bitmap bubbleBitmap;
    public Bitmap shadowBitmap;
    public RelativeLayout colorContainer;
    public Handler handler;

    /**
     * Leaves photoBitmap null when the path is missing-free but cannot be decoded; init then
     * finishes the activity.
     */
    public void loadPhotoFromIntent() {

        // Free memory.
        if (photoBitmap != null) {
            photoBitmap.recycle();
            photoBitmap = null;
        }

        String imgPath = getIntent().getStringExtra("imageFile");

        if (imgPath == null || imgPath.isEmpty()) {
            finish();
        } else {
            Bitmap borderBitmap = loadBitmap(imgPath);

            if (borderBitmap != null) {
                computeCanvasSize(borderBitmap.getWidth(), borderBitmap.getHeight());
                photoBitmap = Bitmap.createScaledBitmap(borderBitmap, canvasWidth, canvasHeight, false);
                // The same bitmap comes back when the sizes already match; the fills need a
                // mutable copy of it.
                if (photoBitmap == borderBitmap) {
                    photoBitmap = borderBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                borderBitmap.recycle();
            }
        }
    }

    /**
     * Returns null when the asset cannot be opened. After a successful decode control leaves the
     * try and the stream is closed below; any other throwable closes the stream and is rethrown.
     */
    public final Bitmap loadAssetBitmap(String assetPath) {
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            inputStream = getAssets().open(assetPath);
            bitmap = BitmapFactory.decodeStream(inputStream);
            if (inputStream == null) {
                return bitmap;
            }
        } catch (IOException ignored) {
            if (inputStream == null) {
                return bitmap;
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            throw th;
        }
        try {
            inputStream.close();
        } catch (IOException ignored) {
        }
        return bitmap;
    }

    public Bitmap loadBitmap(String url) {
        if (url.startsWith("file:///android_asset/")) {
            return loadAssetBitmap(url.replaceAll("file:///android_asset/", ""));
        }
        return BitmapFactory.decodeFile(url.replaceAll("file://", ""));
    }

    @Override
    public void onBackPressed() {
        paused = true;
        finish();
    }

    public void showCurtainAnimation() {
        wandView.setVisibility(View.VISIBLE);
        // The wand's drawable must be an AnimationDrawable, or this cast throws.
        AnimationDrawable currentBgMagicAnimation = (AnimationDrawable) wandView.getDrawable();
        currentBgMagicAnimation.start();

        final Animation animationScale = AnimationUtils.loadAnimation(this, R.anim.scale_up);

        if (!paused) {
            effectPlayer.play(R.raw.random_effect_sparkle);
        }
        // 1800 ms after the wand starts, the wand is hidden and the curtain's scale-up begins.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                wandView.setVisibility(View.INVISIBLE);
                effectPlayer.release();
                curtainLayout.startAnimation(animationScale);
            }
        }, 1800L);

        // Attached before the delayed start, so both callbacks fire for the curtain's animation.
        animationScale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!paused) {
                    effectPlayer.play(R.raw.boing);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                curtainLayout.setVisibility(View.GONE);
                paletteRecycler.setVisibility(View.VISIBLE);
                // Re-enables the curtain that its click handler disabled.
                curtainLayout.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void initSounds() {
        effectPlayer = new SoundPlayer(this);
        soundPlayer = new SoundPlayer(this);
        bgmPlayer = new MusicPlayer();
        bgmPlayer.loadLooping(this, R.raw.coloring);
    }

    /**
     * Height follows the image's aspect ratio. Example: a screen 768 wide and 1024 high gives
     * "1.3", so canvasWidth = round(768 * 0.75) = 576, and an 800x400 image (rate 2.0) gets
     * canvasHeight round(576 / 2.0) = 288.
     */
    public final void computeCanvasSize(int dwidth, int dheight) {
        int screenWidth = DisplayUtils.getScreenWidth(this);

        float widthHeightRate = (float) dwidth / dheight;
        float screenWidthF = screenWidth;
        // Only the first three characters of height over width are compared, so any ratio from
        // 1.300 to 1.399 matches.
        String screenRatio = String.valueOf(DisplayUtils.getScreenHeight(this) / screenWidthF).substring(0, 3);

        canvasWidth = screenWidth;
        // Narrow the canvas on 4:3 screens.
        if (screenRatio.equals("1.3")) {
            canvasWidth = Math.round(screenWidthF * 0.75F);
        } else {
            canvasWidth = Math.round(screenWidthF * 1.0F);
        }
        canvasHeight = Math.round(canvasWidth / widthHeightRate);
    }

    /**
     * The palette stays hidden until the curtain's scale animation ends.
     */
    public final void showHint() {
        this.paletteRecycler.setVisibility(View.INVISIBLE);
        this.hintView.setVisibility(View.VISIBLE);
        this.hintView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoom_in_out_low));
    }


    public void showFinale(){

        soundPlayer.play(R.raw.clap);
        soundPlayer.start();

        balloonContainer.setVisibility(View.VISIBLE);
        balloonView = new BubbleView(getApplicationContext(), null);
        balloonView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        balloonView.setBmpBubble(bubbleBitmap);
        balloonView.setBmpShadow(shadowBitmap);

        // Clearing the container first leaves this bubble view as its only child.
        balloonContainer.removeAllViews();
        balloonContainer.addView(balloonView);
        balloonView.setZOrderOnTop(true);

        // The completion callback moves to the UI thread before touching views, then requests an
        // ad through AdManager; the activity finishes when that ad reports closing.
        balloonView.addOnStatusUpdateListener(new BubbleView.StatusUpdateListener() {
            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        balloonView.resume();
                        balloonView.setVisibility(View.GONE);
                        balloonContainer.setVisibility(View.INVISIBLE);
                        com.common.tools.AdManager.getInstance().loadNative(HalfColoringActivity.this, new EmptyFullScreenAdListener(){
                            @Override
                            public void onAdClosed(int code) {
                                finish();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Views are looked up first, then the photo is loaded; when no photo results, the activity
     * finishes and returns before the ColoringView or palette exist.
     */
    public void init() {
        handler = new Handler(Looper.getMainLooper());
        curtainLayout = (LinearLayout) findViewById(R.id.curtain);
        wandView = (ImageView) findViewById(R.id.wand);
        hintView = (ImageView) findViewById(R.id.hint);
        colorContainer = (RelativeLayout) findViewById(R.id.hc_container);
        paletteRecycler = (RecyclerView) findViewById(R.id.hc_color_palette_recycler);

        ImageView saveButton = (ImageView) findViewById(R.id.hca_capture);
        ImageView returnButton = (ImageView) findViewById(R.id.hca_back);
        ImageView refreshButton = (ImageView) findViewById(R.id.hca_delete);
        leftBar = (ConstraintLayout)findViewById(R.id.left_bar);
        balloonContainer = (RelativeLayout) findViewById(R.id.balloon_anim_container);


        curtainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                hintView.clearAnimation();
                hintView.setVisibility(View.GONE);
                showCurtainAnimation();
            }
        });

        paletteAdapter = null;
        random = new Random();

        Intent intent = getIntent();
        if (intent != null ) {
            requiredTaps = intent.getIntExtra("tapCount", 0);
            loadPhotoFromIntent();
        }

        if (photoBitmap == null) {
            finish();
            return;
        }

        correctTaps = 0;

        // The container's existing params object is changed in place to the canvas size.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) colorContainer.getLayoutParams();
        params.width = canvasWidth;
        params.height = canvasHeight;

        paletteRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The container's first child must be a RelativeLayout; the coloring view is centred
        // inside it.
        RelativeLayout cmContainer = (RelativeLayout) colorContainer.getChildAt(0);

        coloringView = new ColoringView(getApplicationContext(), photoBitmap);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(canvasWidth, canvasHeight);

        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        coloringView.setLayoutParams(params2);
        cmContainer.addView(coloringView);

        //Load palette
        paletteAdapter = new ColorPaletteAdapter(this,paletteColors);
        paletteRecycler.setAdapter(paletteAdapter);

        paletteAdapter.addOnColorSelectedListener(new ColorPaletteAdapter.OnColorSelectedListener() {
            @Override
            public void onColorSelected(final int color) {
                // color is a palette index, mapped through paletteColors before it reaches the
                // view and the left bar.
                if (coloringView != null) {
                    coloringView.setSelectedColor(paletteColors[color]);
                    leftBar.setBackgroundColor(paletteColors[color]);
                    soundPlayer.playClick();
                    paletteRecycler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted so the adapter refreshes after the current selection event
                            // completes.
                            paletteAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

        // Set default color.
        coloringView.setSelectedColor(paletteColors[0]);
        leftBar.setBackgroundColor(paletteColors[0]);

        coloringView.addOnActionChangeListener(new ColoringView.OnActionChangeListener() {

            @Override
            public void onReset(){}

            @Override
            public void onFillAttempt(boolean correct) {
                if (soundPlayer != null) {
                    // Picks one of three touch sounds, 0 to 2, at random.
                    int oUT = random.nextInt(3);
                    if (oUT == 0) {
                        soundPlayer.play(R.raw.colortouch1);
                    } else if (oUT == 1) {
                        soundPlayer.play(R.raw.colortouch2);
                    } else if (oUT == 2) {
                        soundPlayer.play(R.raw.colortouch3);
                    }
                }
                if (correct) {
                    correctTaps++;
                }
                // balloonView is assigned inside showFinale, so later attempts do not start the
                // finale again.
                if (correctTaps >= requiredTaps && balloonView == null) {
                    showFinale();
                }
            }

            @Override
            public void onWrongColor() {
                if(soundPlayer != null) {
                    soundPlayer.play(R.raw.drag_wrong);
                }
            }
        });

        showHint();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE and FLAG_FULLSCREEN must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_half_coloring);

        initSounds();
        // init may already have called finish; onCreate still decodes the finale bitmaps
        // afterwards.
        init();

        // Decoded here, before any fill can reach showFinale, which hands both to the bubble view.
        bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star_pop_col);
        shadowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star_pop_shadow);
    }

    @Override
    public void onPause(){
        super.onPause();
        paused = true;
        bgmPlayer.pause();
    }

    @Override
    public void onResume(){
        super.onResume();
        AppUtils.setImmersiveMode(this);
        paused = false;
        bgmPlayer.resume();
    }

    @Override
    public void onStop(){
        super.onStop();
        // Music is paused on both pause and stop, and resumed only in onResume.
        bgmPlayer.pause();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Releases all three players created in initSounds.
        bgmPlayer.release();
        effectPlayer.release();
        soundPlayer.release();
    }
}
