/*
 * Runs a colour-by-number screen: it loads the picture named by the "imageFile" extra, scales it
 * to the screen width and gives it to a ColoringView. A background PixelScanner reads the
 * "pixFile" image at the same size and turns each distinct opaque colour into a numbered palette
 * entry, fill and label, posting that work to the UI thread in order. A tap on the window layout
 * hides the hint and plays the animation that reveals the palette. Fill callbacks count filled
 * regions against totalCount, and reaching it starts the bubble celebration, whose completion
 * finishes the activity.
 */
package app.colornumber;

import app.dorvelio.BubbleView;

import app.main.SoundPlayer;

import app.resources.R;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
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

import app.prefs.PrefsStore;

import ads.mediation.EmptyFullScreenAdListener;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;

import data.DisplayUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ColorByNumberActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set on pause and on exit, cleared on resume; while true the intro animation skips its start
     * sound.
     */
    public boolean paused;
    public Bitmap starBitmap;
    public Bitmap shadowBitmap;
    public RelativeLayout mainContainer;
    public ImageView deleteButton;
    public ImageView backButton;
    /**
     * Stays null until the scanner's last UI-thread step assigns its array, which holds the
     * pattern image at scaledWidth × scaledHeight, row by row.
     */
    public int[] pixels;
    public SoundPlayer soundPlayer;
    public PrefsStore prefs;
    public ImageView imageView;
    public ColoringView coloringView;
    public RecyclerView paletteRecycler;
    public ImageView hint;
    public BubbleView bubbleView;
    public ArrayList<Integer> paletteColors;
    public File cacheFile = null;
    public LinearLayout windowLayout;
    public ImageView leftWindow;
    public ImageView rightWindow;
    /**
     * Set by computeScaledSize and used for the picture, the container, the coloring view and the
     * scan array; both stay 0 if the picture fails to decode.
     */
    public int scaledHeight = 0, scaledWidth = 0;
    public ColorPaletteAdapter paletteAdapter;

    /**
     * labelCount numbers new palette colours in discovery order, totalCount counts every region
     * the scanner fills and labels, and filledCount counts onFillUndo callbacks; completion fires
     * when filledCount reaches totalCount. The scanner changes them only inside UI-thread
     * runnables.
     */
    public int labelCount = 0, filledCount = 0, totalCount = 0;

    /**
     * Passed to the scanner, which stores it but does not read it in run.
     */
    public int tolerance = 0;


    public int screenHeight = 0;
    public int screenWidth = 0;
    /**
     * The scaled, mutable picture handed to ColoringView; recycled and cleared by exitActivity.
     */
    public Bitmap pictureBitmap = null;

    /**
     * Must run before init, because computeScaledSize reads both values.
     */
    public final void readScreenSize() {
        screenWidth = DisplayUtils.getScreenWidth(this);
        screenHeight = DisplayUtils.getScreenHeight(this);
    }

    /**
     * Marks the screen paused, frees the picture and the view's buffers, then requests an ad from
     * AdManager; finish is called only from that listener's onAdClosed, so the activity closes
     * when that callback arrives.
     */
    public final void exitActivity() {

        paused = true;

        if (pictureBitmap != null) {
            pictureBitmap.recycle();
            pictureBitmap = null;
        }

        if (coloringView != null) {
            coloringView.releaseBuffers();
        }

        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int adType) {
                finish();
            }
        });
    }

    /**
     * Returns null when the asset cannot be opened; BitmapFactory also returns null for data it
     * cannot decode, so callers must check. The stream is closed on every path.
     */
    public final Bitmap loadAssetBitmap(String imagePath) {
        InputStream stream = null;
        Bitmap bitmap = null;
        try {
            stream = getAssets().open(imagePath);
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            bitmap = null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // Ignore.
                }
            }
        }
        return bitmap;
    }


    /**
     * Reads the pattern image on a background thread and queues UI-thread work that fills and
     * labels regions. Runnables posted with runOnUiThread from this thread run in posting order,
     * which lets each later step rely on the earlier ones.
     */
    public class PixelScanner implements Runnable {
        public int[] pixels;
        public int width, height, tolerance;
        /**
         * The same list as the activity's paletteColors, so colours added here show up in the
         * adapter's palette.
         */
        public ArrayList<Integer> colors;

        public PixelScanner(int width, int height, int tolerance, ArrayList<Integer> colors) {
            this.width = width;
            this.height = height;
            this.tolerance = tolerance;
            this.colors = colors;
            // Zero-filled until run copies the scaled pattern in; zero equals Color.TRANSPARENT,
            // so without a pattern image no pixel is labelled.
            this.pixels = new int[width * height];
        }

        @Override
        public void run() {

            // The pattern is scaled to the picture's scaled size, so x and y derived from an
            // offset here name the same point in ColoringView.
            String filePath = getIntent().getStringExtra("pixFile");
            if (filePath != null && !filePath.isEmpty()) {
                Bitmap bitmap = loadBitmap(filePath);
                if (bitmap != null && width > 0 && height > 0) {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                    // createScaledBitmap can return its input when the size already matches, so
                    // the source is recycled only when a new bitmap came back.
                    if (scaledBitmap != bitmap) {
                        bitmap.recycle();
                    }
                    scaledBitmap.getPixels(this.pixels, 0, width, 0, 0, width, height);
                    scaledBitmap.recycle();
                }
            }

            // Colours already given a palette entry, kept on this thread so the check does not
            // wait for the UI-thread list to grow.
            ArrayList<Integer> found = new ArrayList<>();
            for (int i = 0; i < this.pixels.length; i++) {
                if (colors != null) {
                    if (!found.contains(this.pixels[i])) {
                        // Black, white, transparent and partly transparent pixels never enter the
                        // palette and never reach found.
                        if (pixels[i] != Color.BLACK && pixels[i] != Color.WHITE && pixels[i] != Color.TRANSPARENT) {

                            if (Color.alpha(pixels[i]) == 255) {

                                // First pixel of a new palette color: fill its region and label it
                                final int offset = i;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (coloringView != null) {
                                            // Offset to coordinates: with width 400, offset 1205
                                            // gives x 5, y 3.
                                            int xPos = offset % width;
                                            int yPos = offset / width;


                                            // The label number equals the colour's palette
                                            // position plus one, since labelCount grows with each
                                            // add; the else branch relies on that when it labels
                                            // with i + 1.
                                            colors.add(pixels[offset]);
                                            labelCount++;
                                            totalCount++;
                                            coloringView.floodFill(pixels[offset], xPos, yPos);
                                            coloringView.addTextLabel(labelCount + "", xPos, yPos);
                                        }
                                    }
                                });
                                // Recorded at once on the scanner thread, so later pixels of this
                                // color take the else branch instead of starting a new color.
                                found.add(this.pixels[i]);
                            }
                        }
                    } else {
                        // Queued after the runnable that added this colour, so by the time it runs
                        // colors already holds it.
                        final int offset = i;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (coloringView != null) {
                                    // Only offsets that coloringView does not report as marked get
                                    // a fill and a label.
                                    boolean isMarked = coloringView.isOriginalMarked(offset);

                                    if (!isMarked) {

                                        int xPos = offset % width;
                                        int yPos = offset / width;

                                        if (colors != null) {
                                            // A match fills the region, labels it with its
                                            // colour's palette number i + 1 and adds one region to
                                            // totalCount.
                                            for (int i = 0; i < colors.size(); i++) {
                                                if (pixels[offset] == colors.get(i)) {
                                                    coloringView.floodFill(pixels[offset], xPos, yPos);
                                                    coloringView.addTextLabel((i + 1) + "", xPos, yPos);
                                                    totalCount++;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }

            // Queued after every per-pixel runnable, so it runs once all fills and labels are
            // done; only then are the pixels published, the first colour selected and the list
            // passed to setColors.
            runOnUiThread(new Runnable() {
                public void run() {
                    ColorByNumberActivity.this.pixels = PixelScanner.this.pixels;

                    if (coloringView != null) {
                        if (paletteColors != null && paletteColors.size() > 0) {
                            coloringView.setSelectedColor(paletteColors.get(0));
                        }
                        coloringView.clearFloodFiller();
                    }
                    paletteAdapter.setColors(paletteColors);
                }
            });

        }
    }

    public Bitmap loadBitmap(String filePath) {
        if (filePath.startsWith("file:///android_asset/")) {
            return loadAssetBitmap(filePath.replaceAll("file:///android_asset/", ""));
        } else {
            return BitmapFactory.decodeFile(filePath.replaceAll("file://", ""));
        }
    }

    /**
     * Fits the picture to the screen width and keeps its aspect. A 1080×1920 screen gives ratio
     * 1.77 and scale 1, so an 800×600 picture becomes 1080×810. A 768×1024 screen gives 1.33,
     * whose text starts with "1.3", so the width becomes 576 and the height 432.
     */
    public void computeScaledSize(int width, int height) {
        float aspect = (float) width / (float) height;
        float phoneAspectRatio = (float) screenHeight / (float) screenWidth;
        float scaleFactor = 1;


        // 4:3 screens use three quarters of the screen width
        if (String.valueOf(phoneAspectRatio).substring(0, 3).equals("1.3")) {
            scaleFactor = .75f;
        }

        scaledWidth = Math.round((float) screenWidth * scaleFactor);
        scaledHeight = Math.round((float) scaledWidth / aspect);
    }


    /**
     * Only the right half's animation has a listener, so its start and end stand for both halves.
     */
    public final void startIntroAnimation() {
        Animation scale_left = AnimationUtils.loadAnimation(this, R.anim.scale_left);
        Animation scale_right = AnimationUtils.loadAnimation(this, R.anim.scale_right);
        leftWindow.startAnimation(scale_left);
        rightWindow.startAnimation(scale_right);
        scale_right.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (!paused) {
                    soundPlayer.play(R.raw.boing);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                windowLayout.setVisibility(View.GONE);
                paletteRecycler.setVisibility(View.VISIBLE);

                soundPlayer.play(R.raw.appear);
                // Undoes the setEnabled(false) done in onClick, after the layout is already
                // hidden.
                windowLayout.setEnabled(true);
            }
        });
    }

    /**
     * Starting state set by onCreate: the palette stays hidden behind the pulsing hint until the
     * window layout is tapped.
     */
    public final void showHint() {
        paletteRecycler.setVisibility(View.INVISIBLE);
        hint.setVisibility(View.VISIBLE);
        Animation zoomAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_in_out_low);
        hint.startAnimation(zoomAnim);
    }

    /**
     * Called when filledCount reaches totalCount; the onComplete listener registered in init later
     * hides the bubbles and finishes the activity.
     */
    public void showCompletion() {
        soundPlayer.play(R.raw.clap);
        if (bubbleView != null) {
            bubbleView.setVisibility(View.VISIBLE);
            bubbleView.resetSpawnCount();
        }
    }


    /**
     * Order matters: views first, then the picture load that sets scaledWidth and scaledHeight,
     * then the views and scanner sized from them. Each way of failing to get a picture calls
     * finish.
     */
    public void init() {
        imageView = findViewById(R.id.iv);
        windowLayout = findViewById(R.id.window);
        hint = findViewById(R.id.hint);
        leftWindow = findViewById(R.id.left_window);
        rightWindow = findViewById(R.id.right_window);
        mainContainer = findViewById(R.id.main_container);
        RelativeLayout mainLayout = findViewById(R.id.cbn_frame);
        paletteRecycler = findViewById(R.id.color_palette_recycler);
        backButton = findViewById(R.id.cbn_back_btn);
        deleteButton = findViewById(R.id.cbn_del_btn);
        bubbleView = findViewById(R.id.bubbleView);
        // Uses starBitmap and shadowBitmap, which onCreate decodes before calling init.
        bubbleView.setZOrderOnTop(true);
        bubbleView.setBmpBubble(starBitmap);
        bubbleView.setBmpShadow(shadowBitmap);
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        windowLayout.setOnClickListener(this);

        bubbleView.addOnStatusUpdateListener(new BubbleView.StatusUpdateListener() {
            @Override
            public void onComplete() {
                // Routed through runOnUiThread so the view calls and finish run on the UI thread
                // whatever thread calls onComplete.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bubbleView.resume();
                        bubbleView.setVisibility(View.GONE);
                        ColorByNumberActivity.this.finish();
                    }
                });
            }
        });

        // Shared with the scanner and the adapter; it starts empty and grows as the scanner finds
        // colours.
        paletteColors = new ArrayList<>();
        paletteAdapter = null;
        new Handler(Looper.getMainLooper());

        if (getIntent() != null) {
            String picUri = getIntent().getStringExtra("imageFile");

            if (picUri != null && !picUri.isEmpty()) {
                Bitmap bitmap = loadBitmap(picUri);
                if (bitmap != null) {
                    computeScaledSize(bitmap.getWidth(), bitmap.getHeight());
                }
                // Needs both a decoded bitmap and a non-zero size; otherwise the activity
                // finishes.
                if (bitmap != null && scaledWidth > 0 && scaledHeight > 0) {
                    pictureBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
                    // The same bitmap comes back when the sizes already match; the fills need
                    // a mutable copy of it.
                    if (pictureBitmap == bitmap) {
                        pictureBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }
                    // By here pictureBitmap is a separate object in both branches, so the decoded
                    // source can be recycled.
                    bitmap.recycle();
                    if (pictureBitmap == null)
                        finish();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }

        ConstraintLayout.LayoutParams rl = (ConstraintLayout.LayoutParams) mainContainer.getLayoutParams();

        rl.width = scaledWidth;
        rl.height = scaledHeight;

        // Set layout manager for palette recycler.
        paletteRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        if (pictureBitmap == null)
            finish();
        // The first child of mainContainer holds the coloring view and, above it, an empty
        // RelativeLayout of the same size, both centred.
        RelativeLayout paintLayout = (RelativeLayout) mainContainer.getChildAt(0);
        coloringView = new ColoringView(this, pictureBitmap);
        RelativeLayout.LayoutParams imageViewLp = new RelativeLayout.LayoutParams(scaledWidth, scaledHeight);
        imageViewLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        coloringView.setLayoutParams(imageViewLp);
        paintLayout.addView(coloringView);

        RelativeLayout middlePaintView = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams middleViewLp = new RelativeLayout.LayoutParams(scaledWidth, scaledHeight);
        middleViewLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        middlePaintView.setLayoutParams(middleViewLp);
        paintLayout.addView(middlePaintView);


        coloringView.addOnActionChangeListener(new ColoringView.OnActionChangeListener() {
            @Override
            public void onFillRedo() {
                if (soundPlayer != null) {
                    soundPlayer.play(R.raw.drag_wrong);
                }
            }

            @Override
            public void onFillReset() {
                if (soundPlayer != null) {
                    soundPlayer.play(R.raw.drag_wrong);
                }
            }

            // Each onFillUndo counts one filled region; with totalCount 12, the twelfth call shows
            // the completion.
            @Override
            public void onFillUndo() {
                if (++filledCount >= totalCount)
                    showCompletion();
            }

            @Override
            public void onFillEnd() {
            }

            @Override
            public void onFillStart() {
                if (soundPlayer != null) {
                    soundPlayer.play(R.raw.random_effect_sparkle);
                }
            }
        });


        paletteAdapter = new ColorPaletteAdapter(this, paletteColors);
        paletteRecycler.setAdapter(paletteAdapter);
        // Selecting a colour updates the view, plays the select sound and marks the index; the
        // refresh is posted so it runs after this callback returns.
        paletteAdapter.addOnColorSelectedListener(new ColorPaletteAdapter.OnColorSelectedListener() {
            @Override
            public void onColorSelected(final int color, final int index) {
                if (coloringView != null)
                    coloringView.setSelectedColor(color);

                soundPlayer.playSelect();
                paletteAdapter.setSelectedIndex(index);
                paletteRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        paletteAdapter.notifyDataSetChanged();
                    }
                });


            }
        });

        // Scan and index the source pixels
        PixelScanner scanner = new PixelScanner(scaledWidth, scaledHeight, tolerance, paletteColors);
        // Started last, after the coloring view and adapter exist, because its UI-thread steps use
        // both.
        new Thread(scanner).start();


    }


    /**
     * Every click plays the click sound; only the window layout also hides the hint and starts the
     * intro.
     */
    @Override
    public void onClick(View view) {
        soundPlayer.playClick();
        if (view.getId() == R.id.window) {
            view.setEnabled(false);
            hint.clearAnimation();
            hint.setVisibility(View.GONE);
            startIntroAnimation();
        }
    }


    /**
     * The star bitmaps, sound player and screen size are set before init, because init and its
     * listeners use all of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_color_by_number);
        prefs = new PrefsStore("pref_name", "pref_key");
        starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star_pop_col);
        shadowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star_pop_shadow);


        soundPlayer = new SoundPlayer(this);
        readScreenSize();
        init();
        showHint();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Makes the intro's start sound stay silent while the screen is paused.
        paused = true;
        bubbleView.resume();
    }


    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        paused = false;
    }


    @Override
    public void onBackPressed() {
        // Goes through exitActivity, so the screen closes after the ad callback rather than at
        // once.
        exitActivity();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released here rather than in exitActivity, so sounds keep playing until the activity is
        // destroyed.
        if (soundPlayer != null) {
            soundPlayer.release();
        }
    }


}
