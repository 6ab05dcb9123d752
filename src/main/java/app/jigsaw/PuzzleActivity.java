/*
 * Runs a portrait jigsaw screen that shows a picture faintly, cuts it into rows × columns
 * tab-shaped tiles and scatters them along the bottom of the play area. onCreate reads the grid
 * size and the picture list, binds the views and calls startPuzzle. startPuzzle runs
 * loadBitmapInto, then getImageBounds and createTiles, once the image view has a size.
 * checkComplete reports whether no tile still has sizeFixed set; when none has, it reveals the
 * full picture and opens a dialog for picking the next puzzle. The playing flag is cleared by
 * onPause and by the back button, set again by onResume and startPuzzle, and gates the end-of-game
 * sound.
 */
package app.jigsaw;

import games.puzzle.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.common.model.ImageItem;
import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.AudioPlayerHelper;
import com.common.tools.ConfigManager;
import com.common.tools.PrefUtils;
import com.common.tools.Sound;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class PuzzleActivity extends Activity
        implements View.OnClickListener {

    /**
     * Picture list passed in through the intent; getNextPic, getPrevPic and getCurrentIndex step
     * through it by matching getPic() against currentPhoto.
     */
    public List<ImageItem> images;
    public ImageView backButton, hardButton;
    public ImageView imageView;
    public RelativeLayout puzzleLayout;
    /**
     * Tiles of the current round, filled by createTiles and then shuffled; isAllPlaced reads each
     * tile's sizeFixed flag.
     */
    public ArrayList<SizedImageView> tiles;
    /**
     * Path of the picture being played, or of the one the completion dialog offers next;
     * getCurrentIndex finds the list position by equality on this string.
     */
    public String currentPhoto;
    /**
     * playing decides whether the delayed end sound in checkComplete plays; hardMode tracks
     * whether the guide image is hidden.
     */
    public boolean playing, hardMode;
    /**
     * Set only by setGridSize and read by createTiles, so setGridSize must run before the first
     * startPuzzle.
     */
    public int columns, rows;

    public ImageView overlayView;

    /**
     * Resets to easy mode and shows the overlay with the picture at 20% alpha as a faint guide,
     * then builds the tiles once the image view has been laid out.
     */
    public void startPuzzle(final String picPath) {
        playing = true;
        hardMode = false;
        hardButton.setImageResource(R.drawable.jg_hard);

        overlayView.setVisibility(View.VISIBLE);
        imageView.setAlpha(0.2f);

        try {
            // Posting defers the work until after layout, so imageView and puzzleLayout report
            // real widths and heights; loadBitmapInto and the tile placement both divide by or
            // subtract from them.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    if (picPath != null) {
                        currentPhoto = picPath;

                        loadBitmapInto(picPath, imageView);
                        // createTiles reads the bitmap that loadBitmapInto has just set, so these
                        // two calls must stay in this order.
                        tiles = createTiles();

                        View.OnTouchListener onTouchListener =
                                new PieceTouchListener(PuzzleActivity.this);

                        // Shuffling before the loop decides which tiles land in the bottom row and
                        // which in the row above, so start positions no longer follow the grid
                        // order.
                        Collections.shuffle(tiles);

                        // x counts from 1. With 9 tiles, tiles.size() / 2 is 4, so tiles 1–3 sit
                        // on the bottom edge and tiles 4–9 one tile height higher.
                        int x = 0;
                        for (SizedImageView view : tiles) {
                            x++;

                            view.setOnTouchListener(onTouchListener);

                            puzzleLayout.addView(view);

                            if (x < tiles.size() / 2) {
                                RelativeLayout.LayoutParams layoutParams =
                                        (RelativeLayout.LayoutParams) view.getLayoutParams();
                                // The left margin is random in [0, layout width − tile width),
                                // which keeps the whole tile inside the play area.
                                layoutParams.leftMargin = new Random().nextInt(puzzleLayout.getWidth() - view.width);
                                // The top margin puts the tile's bottom edge on the layout's
                                // bottom edge.
                                layoutParams.topMargin = puzzleLayout.getHeight() - view.height;

                                view.setLayoutParams(layoutParams);
                            } else {
                                RelativeLayout.LayoutParams layoutParams =
                                        (RelativeLayout.LayoutParams) view.getLayoutParams();
                                layoutParams.leftMargin = new Random().nextInt(puzzleLayout.getWidth() - view.width);
                                // Same random left margin, but one tile height up, stacked above
                                // the bottom row.
                                layoutParams.topMargin = puzzleLayout.getHeight() - view.height * 2;

                                view.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a pop sound on every call, even when tiles are still loose; only returns true when
     * isAllPlaced finds no tile with sizeFixed set.
     */
    public boolean checkComplete() {
        Sound.play(Sound.SoundType.WORD_POP);
        if (!isAllPlaced()) {
            return false;
        }
        // Shows the full picture at full opacity and removes the overlay, even if hard mode had
        // hidden it.
        imageView.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.GONE);
        imageView.setAlpha(1f);

        // After one second the end sound plays only if the screen is still active, because onPause
        // clears playing. The dialog opens either way.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (playing) Sound.play(Sound.SoundType.GAME_END);

                showCompleteDialog();
            }
        }, 1000);
        return true;
    }

    /**
     * Builds the completion dialog, which previews the next picture and lets the player page
     * through the list, replay or leave.
     */
    public void showCompleteDialog() {
        int width = ScreenUtils.getScreenWidth();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The dialog is a square plus a ninth of the width: on a 1080 px wide screen it is 1080 ×
        // 1200.
        params.height = (int) (width + (int) (width / 9));
        params.width = (int) width;
        params.gravity = Gravity.CENTER;

        try {

            final Dialog dialog = new Dialog(PuzzleActivity.this, R.style.AlertDialogCustom);
            // The dialog window is kept non-focusable while it is shown with its bars hidden; the
            // flag is cleared after show().
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setContentView(R.layout.jg_port_complete);
            ImmersionBar.with(this, dialog).init();

            // Hides the status and navigation bars on the dialog's own window, since the
            // activity's immersive settings do not carry over to it.
            hideSystemBars(dialog);

            ((FrameLayout) dialog.findViewById(R.id.bg_dialog)).setLayoutParams(params);

            final ImageView image = (ImageView) dialog.findViewById(R.id.next_img);
            ImageView play = (ImageView) dialog.findViewById(R.id.play);
            ImageView next = (ImageView) dialog.findViewById(R.id.next);
            ImageView prev = (ImageView) dialog.findViewById(R.id.prev);


            Animation animZoomInOut = AnimationUtils.loadAnimation(this, R.anim.zoom_in_out_low);
            play.startAnimation(animZoomInOut);

            // The preview and currentPhoto both take the picture after the finished one, wrapping
            // to the first, so Play and a tap on the preview start that picture.
            Glide.with(this).load(getNextPic()).into(image);
            currentPhoto = getNextPic();


            dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateClick(v);
                    exitWithAd();
                    Sound.play(Sound.SoundType.CLICK);
                }
            });

            play.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Sound.play(Sound.SoundType.CLICK);

                    // The next round starts only after the full-screen ad closes. The isShowing
                    // check keeps a late callback from starting a second round once the dialog has
                    // already been dismissed through the preview tap.
                    AdManager.getInstance().loadSplash(PuzzleActivity.this, new EmptyFullScreenAdListener() {
                        @Override
                        public void onAdClosed(int requestCode) {
                            if (dialog.isShowing()) {
                                startPuzzle(currentPhoto);
                                ImmersionBar.destroy(PuzzleActivity.this, dialog);
                                dialog.dismiss();
                            }

                        }
                    });
                }
            });

            // Each tap advances currentPhoto one picture with wraparound and reloads the preview,
            // so a later Play or preview tap uses the picture on screen.
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sound.play(Sound.SoundType.CLICK);
                    currentPhoto = getNextPic();
                    Glide.with(PuzzleActivity.this).load(currentPhoto).into(image);

                }
            });

            // Same as next, but backwards; from the first picture it wraps to the last.
            prev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sound.play(Sound.SoundType.CLICK);
                    currentPhoto = getPrevPic();
                    Glide.with(PuzzleActivity.this).load(currentPhoto).into(image);

                }
            });

            // Tapping the preview starts the shown picture at once, without the ad used by the
            // Play button.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sound.play(Sound.SoundType.CLICK);
                    startPuzzle(currentPhoto);
                    ImmersionBar.destroy(PuzzleActivity.this, dialog);
                    dialog.dismiss();
                }
            });


            dialog.show();

            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns {left, top, width, height} of the drawable as drawn inside the view, taking the
     * scale from the image matrix and centering the scaled size in the view. With no view or no
     * drawable it returns four zeros.
     */
    public final int[] getImageBounds(ImageView imageView) {
        int[] bounds = new int[4];

        if (imageView != null && imageView.getDrawable() != null) {
            float[] values = new float[9];
            imageView.getImageMatrix().getValues(values);

            // Get scaling factors
            float scaleX = values[Matrix.MSCALE_X];
            float scaleY = values[Matrix.MSCALE_Y];

            // Get intrinsic size (bitmap size)
            Drawable drawable = imageView.getDrawable();
            // Example: an 800 × 600 bitmap scaled by 1.5 in a 1080 × 900 view draws at 1200 × 900,
            // so left is (1080 − 1200) / 2 = −60 and top is 0. A negative offset means the drawn
            // image extends past the view edge.
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();

            // Get scaled size (actual drawn size)
            int scaledWidth = Math.round(intrinsicWidth * scaleX);
            int scaledHeight = Math.round(intrinsicHeight * scaleY);

            // Offsets and size of the drawn image
            bounds[0] = (imageView.getWidth() - scaledWidth) / 2;  // Left
            bounds[1] = (imageView.getHeight() - scaledHeight) / 2; // Top
            bounds[2] = scaledWidth;  // Scaled width of the image
            bounds[3] = scaledHeight; // Scaled height of the image
        }

        return bounds;
    }


    /**
     * When currentPhoto is not in the list, getCurrentIndex gives 0, so this returns the second
     * picture, or the first if the list has only one.
     */
    public String getNextPic() {
        int index = getCurrentIndex();
        if (index + 1 < images.size()) {
            return images.get(index + 1).getPic();
        }
        return images.get(0).getPic();
    }

    /**
     * Linear search by string equality; 0 stands for both "first item" and "not found", including
     * when images is null.
     */
    public final int getCurrentIndex() {
        int index = 0;
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).getPic().equals(currentPhoto)) {
                    return i;
                }
            }
        }
        return index;
    }

    /**
     * From index 0, or when currentPhoto is not found, this wraps to the last picture.
     */
    public String getPrevPic() {
        int index = getCurrentIndex();
        if (index - 1 < 0) {
            return images.get(images.size() - 1).getPic();
        }
        return images.get(index - 1).getPic();
    }

    /**
     * Hides the dialog's status and navigation bars: on API 30 and above through the window insets
     * controller, which lets the player swipe them back briefly; on older versions through the
     * legacy visibility flags, which hide only the navigation bar.
     */
    public void hideSystemBars(Dialog dialog) {
        if (dialog != null) {
            // Get the Window associated with the Dialog
            Window window = dialog.getWindow();
            if (window == null) {
                return; // Return if the window is not available
            }

            // Hide the status and navigation bars using WindowInsetsController for API 30 and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {  // API 30 and above
                // With this off, content is laid out under the system bars, so hiding them leaves
                // no empty strips.
                window.setDecorFitsSystemWindows(false);  // Let content draw behind the system bars
                if (window.getInsetsController() != null) {
                    window.getInsetsController().hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    window.getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            } else {  // For older APIs (below API 30)
                // Hide the navigation bar with the deprecated flags
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
            }
        }
    }


    /**
     * Looks up the views and wires the two buttons to onClick. It must run before startPuzzle,
     * which uses hardButton, overlayView and imageView.
     */
    public final void bindViews() {
        puzzleLayout = ((RelativeLayout) findViewById(R.id.layout));
        imageView = ((ImageView) findViewById(R.id.imageView));
        overlayView = ((ImageView) findViewById(R.id.iv_overlay));
        backButton = ((ImageView) findViewById(R.id.btn_back));
        backButton.setOnClickListener(this);
        hardButton = ((ImageView) findViewById(R.id.btn_hard));
        hardButton.setOnClickListener(this);

        // The play area gets 85% of the screen height: a 2000 px screen gives round(200 × 8.5) =
        // 1700 px.
        puzzleLayout.getLayoutParams().height = Math.round(ScreenUtils.getScreenHeight() / 10.0f * 8.5f);
    }

    /**
     * True only when no tile has sizeFixed set; an empty tile list also returns true.
     */
    public final boolean isAllPlaced() {
        final Iterator iterator = tiles.iterator();
        while (iterator.hasNext()) {
            // The first tile still flagged ends the scan early.
            if (((SizedImageView) iterator.next()).sizeFixed) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows a banner in the top container when the config enables it; otherwise the container is
     * hidden so it takes no space.
     */
    public final void loadBanner() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, layout);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the saved piece count to a grid: 6 gives 3 rows × 2 columns; 9, 16 and 25 give square
     * grids. Any other value, for example 12, falls back to 3 × 3.
     */
    public final void setGridSize(int piece) {
        if (piece == 6) {
            rows = 3;
            columns = 2;
        } else if (piece == 9) {
            rows = 3;
            columns = 3;
        } else if (piece == 16) {
            rows = 4;
            columns = 4;
        } else if (piece == 25) {
            rows = 5;
            columns = 5;
        } else {
            // The fallback keeps rows and columns non-zero, since createTiles divides by both.
            rows = 3;
            columns = 3;
        }
    }

    /**
     * Decodes the picture in two passes, first reading only its size and then decoding at a
     * reduced sample size, so a large photo is not decoded at full resolution into a small view.
     */
    public void loadBitmapInto(String path, ImageView imageView) {
        InputStream in;

        try {
            if (path.startsWith("file:///android_asset/")) {
                String cleanPath = path.replaceAll("file:///android_asset/", "");
                in = getAssets().open(cleanPath);
            } else {
                String cleanPath = path.replaceAll("file://", "");
                in = new BufferedInputStream(new FileInputStream(new File(cleanPath)));
                in.markSupported();
                // The very large read limit lets reset() below rewind to the start after the
                // bounds-only pass has consumed the header.
                in.mark(1000000000);
            }

            // These are the view's current size; startPuzzle posts its work so that they are
            // measured values.
            int targetWidth = imageView.getWidth();
            int targetHeight = imageView.getHeight();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and
            // returns no bitmap.
            options.inJustDecodeBounds = true;
            Rect rect = new Rect(-1, -1, -1, -1);
            BitmapFactory.decodeStream(in, rect, options);

            int actualWidth = options.outWidth;
            int actualHeight = options.outHeight;

            // Guards the divisions below against a view that has not been laid out yet.
            if (targetHeight == 0) {
                targetHeight = 1;
            }
            if (targetWidth == 0) {
                targetWidth = 1;
            }

            // Integer ratios, taking the smaller so the decoded image still covers the view on
            // both axes. Example: 4000 × 3000 into 1080 × 900 gives 3 and 3, so 3. A picture
            // smaller than the view gives 0, which BitmapFactory treats like 1.
            int scaleFactorWidth = actualWidth / targetWidth;
            int scaleFactorHeight = actualHeight / targetHeight;
            int scaleFactor = Math.min(scaleFactorWidth, scaleFactorHeight);

            // Rewinds to the mark so the second decode reads the stream from the start.
            in.reset();

            options.inJustDecodeBounds = false;
            options.inSampleSize = scaleFactor;
            options.inPurgeable = true;

            imageView.setImageBitmap(BitmapFactory.decodeStream(in, rect, options));

            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds rows × columns tiles in row-major order. Any exception returns an empty list.
     */
    public ArrayList<SizedImageView> createTiles() {
        // The tile grid comes from the part of the picture visible in the image view, cut into
        // equal cells. Each cell is widened left and up into its neighbours to make room for tabs,
        // then masked into a puzzle shape.
        int totalPieces = columns * rows;
        ImageView mainImageView = (ImageView) findViewById(R.id.imageView);
        ArrayList<SizedImageView> splittedPiece = new ArrayList<SizedImageView>(totalPieces);

        try {
            // The cast assumes loadBitmapInto has set a plain bitmap; any other drawable throws,
            // and the catch below returns the empty list.
            BitmapDrawable drawable = (BitmapDrawable) mainImageView.getDrawable();
            Bitmap originalBitmap = drawable.getBitmap();

            // Get the scaling factors and bounds of the image within the ImageView
            int[] bounds = getImageBounds(mainImageView);
            int left = bounds[0];
            int top = bounds[1];
            int imageWidth = bounds[2];
            int imageHeight = bounds[3];

            // Calculate the part of the image to be used (center crop)
            int croppedImageWidth = imageWidth - StrictMath.abs(left) * 2;
            // Removing the overflow on both sides keeps only the visible part. In the 1200 × 900
            // example with left −60 this gives 1080 × 900.
            int croppedImageHeight = imageHeight - StrictMath.abs(top) * 2;

            // Create scaled bitmap
            Bitmap croppedBitmap = Bitmap.createScaledBitmap(originalBitmap, imageWidth, imageHeight, true);

            // Create final bitmap by cropping the image to the center area
            Bitmap finalBitmap = Bitmap.createBitmap(croppedBitmap, StrictMath.abs(left), StrictMath.abs(top), croppedImageWidth, croppedImageHeight);

            // Cell size uses integer division, so up to columns − 1 pixels at the right and rows −
            // 1 at the bottom are dropped. Example: 1080 / 3 = 360 and 900 / 3 = 300.
            int width = croppedImageWidth / this.columns;
            int height = croppedImageHeight / this.rows;

            int y = 0;
            int tabHeightOffset = 0;
            int tabWidthOffset = 0;

            try {
                for (int row = 0; row < this.rows; ++row) {
                    int x = 0;
                    for (int col = 0; col < this.columns; ++col) {
                        // Every tile except those in the first column gets an extra strip a third
                        // of the cell width on its left, and every tile except those in the first
                        // row gets one a third of the cell height on top. These strips hold the
                        // neighbour's image under this tile's tabs.
                        if (col > 0) {
                            tabWidthOffset = width / 3;  // Room for the left tab
                        } else {
                            tabWidthOffset = 0;
                        }
                        if (row > 0) {
                            tabHeightOffset = height / 3;  // Room for the top tab
                        } else {
                            tabHeightOffset = 0;
                        }

                        // Example with 360 × 300 cells: the tile at row 1, column 1 copies from
                        // (360 − 120, 300 − 100) = (240, 200) a 480 × 400 region, so the strips
                        // never reach outside the bitmap.
                        Bitmap pieceBitmap = Bitmap.createBitmap(finalBitmap, x - tabWidthOffset, y - tabHeightOffset, width + tabWidthOffset, height + tabHeightOffset);
                        SizedImageView imageView = new SizedImageView(this.getApplicationContext());
                        imageView.setImageBitmap(pieceBitmap);
                        // These store the tile's home position relative to the parent, including
                        // the tab strip: marginTop receives the column-based coordinate and
                        // marginLeft the row-based one.
                        imageView.marginTop = x - tabWidthOffset + mainImageView.getLeft();  // Adjusted left offset
                        imageView.marginLeft = y - tabHeightOffset + mainImageView.getTop();  // Adjusted top offset

                        // The tile's width and height include the tab strips; startPuzzle uses
                        // them to keep the scattered tiles inside the layout.
                        imageView.width = width + tabWidthOffset;
                        imageView.height = height + tabHeightOffset;

                        Bitmap bitmap = Bitmap.createBitmap(width + tabWidthOffset, height + tabHeightOffset, Bitmap.Config.ARGB_8888);
                        bitmap.reconfigure(width + tabWidthOffset, height + tabHeightOffset, Bitmap.Config.ARGB_8888);

                        // Bump depth for every tab and socket. With 3 rows it equals the top strip
                        // (300 / 3 = 100); more rows give shallower bumps, and the same depth is
                        // used for left tabs.
                        int dp = height / rows;  // Depth for tab

                        Canvas canvas = new Canvas(bitmap);
                        Path path = new Path();

                        // Create the path with puzzle piece outlines
                        path.moveTo(tabWidthOffset, tabHeightOffset);  // Start from offset

                        // The outline runs clockwise from the inner corner. The top edge is
                        // straight on the first row; otherwise its middle third curves up by dp
                        // into the top strip, forming a tab.
                        if (row == 0) {
                            path.lineTo(pieceBitmap.getWidth(), tabHeightOffset);  // Top edge
                        } else {
                            path.lineTo(tabWidthOffset + (pieceBitmap.getWidth() - tabWidthOffset) / 3, tabHeightOffset);
                            path.cubicTo(tabWidthOffset + (pieceBitmap.getWidth() - tabWidthOffset) / 6, tabHeightOffset - dp,
                                    tabWidthOffset + ((pieceBitmap.getWidth() - tabWidthOffset) / 6) * 5,
                                    tabHeightOffset - dp,
                                    tabWidthOffset + ((pieceBitmap.getWidth() - tabWidthOffset) / 3) * 2,
                                    tabHeightOffset);
                            path.lineTo(pieceBitmap.getWidth(), tabHeightOffset);  // Rest of the top edge
                        }

                        // The right edge is straight in the last column; otherwise its middle
                        // third curves inward by dp, a socket that fits the next tile's left tab.
                        if (col == this.columns - 1) {  // Right edge
                            path.lineTo(pieceBitmap.getWidth(), pieceBitmap.getHeight());
                        } else {
                            path.lineTo(pieceBitmap.getWidth(), tabHeightOffset + (pieceBitmap.getHeight() - tabHeightOffset) / 3);
                            path.cubicTo(pieceBitmap.getWidth() - dp,
                                    tabHeightOffset + (pieceBitmap.getHeight() - tabHeightOffset) / 6,
                                    pieceBitmap.getWidth() - dp,
                                    tabHeightOffset + ((pieceBitmap.getHeight() - tabHeightOffset) / 6) * 5,
                                    pieceBitmap.getWidth(),
                                    tabHeightOffset + ((pieceBitmap.getHeight() - tabHeightOffset) / 3) * 2);
                            path.lineTo(pieceBitmap.getWidth(), pieceBitmap.getHeight());
                        }

                        // The bottom edge is straight on the last row; otherwise its middle third
                        // curves up into the tile, a socket for the top tab of the tile below.
                        if (row == this.rows - 1) {  // Bottom edge
                            path.lineTo(tabWidthOffset, pieceBitmap.getHeight());
                        } else {
                            path.lineTo(tabWidthOffset + ((pieceBitmap.getWidth() - tabWidthOffset) / 3) * 2, pieceBitmap.getHeight());
                            path.cubicTo(tabWidthOffset + ((pieceBitmap.getWidth() - tabWidthOffset) / 6) * 5,
                                    pieceBitmap.getHeight() - dp,
                                    tabWidthOffset + ((pieceBitmap.getWidth() - tabWidthOffset) / 6),
                                    pieceBitmap.getHeight() - dp,
                                    tabWidthOffset + ((pieceBitmap.getWidth() - tabWidthOffset) / 3),
                                    pieceBitmap.getHeight());
                            path.lineTo(tabWidthOffset, pieceBitmap.getHeight());
                        }

                        // The left edge is straight in the first column; otherwise its middle
                        // third curves left by dp into the strip, a tab matching the left
                        // neighbour's right socket.
                        if (col == 0) {  // Left edge
                            path.close();
                        } else {
                            path.lineTo(tabWidthOffset, tabHeightOffset + ((pieceBitmap.getHeight() - tabHeightOffset) / 3) * 2);
                            path.cubicTo(tabWidthOffset - dp,
                                    tabHeightOffset + ((pieceBitmap.getHeight() - tabHeightOffset) / 6) * 5,
                                    tabWidthOffset - dp,
                                    tabHeightOffset + ((pieceBitmap.getHeight() - tabHeightOffset) / 6),
                                    tabWidthOffset,
                                    tabHeightOffset + ((pieceBitmap.getHeight() - tabHeightOffset) / 3));
                            path.close();
                        }

                        // Draw the puzzle piece
                        Paint paint = new Paint();
                        paint.setColor(Color.BLACK);
                        paint.setStyle(Paint.Style.FILL);
                        // The black fill acts as a mask. Drawing with SRC_IN next keeps the
                        // picture's pixels only where the path was filled, so the tile takes the
                        // puzzle shape with transparent corners.
                        canvas.drawPath(path, paint);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        canvas.drawBitmap(pieceBitmap, 0.0f, 0.0f, paint);

// Create a Paint object for the border color
                        Paint highlightPaint = new Paint();
                        // Half-transparent white stroke along the outline, drawn over the masked
                        // picture.
                        highlightPaint.setColor(0x80ffffff);
                        highlightPaint.setStyle(Paint.Style.STROKE);
                        highlightPaint.setAntiAlias(true);
                        highlightPaint.setStrokeWidth(5.0f);

// Add a white highlight/outline
                        canvas.drawPath(path, highlightPaint);

// Add a semi-transparent black outline
                        paint = new Paint();
                        // A thinner half-transparent black stroke drawn on top of the white one,
                        // so each edge shows a light and a dark line.
                        paint.setColor(0x80000000);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setAntiAlias(true);
                        paint.setStrokeWidth(4.0f);
                        paint.setStrokeJoin(Paint.Join.ROUND);
                        canvas.drawPath(path, paint);

                        Paint fillPaint;
                        // White outline paint; configured but never drawn
                        fillPaint = new Paint();
                        fillPaint.setAntiAlias(true);
                        fillPaint.setDither(true);  // Smooth color rendering
                        fillPaint.setColor(Color.argb(248, 255, 255, 255));
                        fillPaint.setStrokeWidth(5.0f);  // Stroke width for the border
                        fillPaint.setStyle(Paint.Style.STROKE);
                        fillPaint.setStrokeJoin(Paint.Join.ROUND);
                        fillPaint.setStrokeCap(Paint.Cap.ROUND);

                        paint = new Paint();
                        paint.set(paint);
                        // Add a subtle shadow around the edges to enhance contrast
                        paint.setColor(Color.argb(100, 0, 0, 0));
                        paint.setStrokeWidth(10.0f);
                        // OUTER blur draws only outside the filled shape, leaving a faint dark
                        // halo around the tile without darkening its image.
                        paint.setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.OUTER));
                        canvas.drawPath(path, paint);

                        // Set the final bitmap to the ImageView
                        imageView.setImageBitmap(bitmap);

                        // Tiles are added in row-major order; the list is only shuffled later, in
                        // startPuzzle.
                        splittedPiece.add(imageView);
                        // The source x advances by whole cells; the tab offset is recomputed for
                        // each column at the top of the loop.
                        x += width;
                        tabWidthOffset = 0;  // Reset width offset
                    }
                    y += height;
                    tabHeightOffset = 0;  // Reset height offset
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                // A failure while cutting discards the tiles already built, so the caller gets an
                // empty list instead of a partial grid.
                splittedPiece.clear();
                return splittedPiece;
            }
        } catch (Exception exception2) {
            // Return whatever was built so far
            exception2.printStackTrace();
        }
        return splittedPiece;
    }

    // Animation function to scale the view when clicked
    public void animateClick(View view) {

        // Loads the bounce animation and shortens it to 100 ms so the tap feedback stays quick.
        Animation bounce = AnimationUtils.loadAnimation(this, R.anim.bounce_low);
        bounce.setDuration(100);

        view.startAnimation(bounce);
    }

    /**
     * Handles the back and hard-mode buttons wired in bindViews; every tap gets the bounce
     * animation and a click sound first.
     */
    public void onClick(View view) {
        animateClick(view);
        Sound.play(Sound.SoundType.CLICK);
        int id = view.getId();
        // Clears playing right away so a late completion does not play the end sound while the
        // exit ad is pending.
        if (id == R.id.btn_back) {

            exitWithAd();
            playing = false;

        } else if (id == R.id.btn_hard) {
            // Hard mode hides the faint guide picture. INVISIBLE keeps the view's size and
            // position, so tile layout is unchanged; the icon switches to the other mode's image.
            hardMode = !hardMode;
            if (hardMode) {
                hardButton.setImageResource(R.drawable.jg_easy);
                imageView.setVisibility(View.INVISIBLE);
            } else {
                hardButton.setImageResource(R.drawable.jg_hard);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Setup order matters: the grid size must be known before startPuzzle builds tiles, and views
     * must be bound before startPuzzle touches them.
     */
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jg_port_puzzle);

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Reads the saved piece count; setGridSize falls back to 3 × 3 for any count it does not
        // list.
        setGridSize(PrefUtils.getJigsawPiece(PuzzleActivity.this));

        String photo = getIntent().getStringExtra("currentPhotoPath");
        // currentPhotoPath selects the first picture and images feeds the next and previous paging
        // in the completion dialog.
        images = (List<ImageItem>) getIntent().getSerializableExtra("images");

        bindViews();
        startPuzzle(photo);
        loadBanner();

    }

    /**
     * The back key goes through the same ad-then-finish path as the back button; returning true
     * stops the default back handling from finishing at once.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithAd();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Pausing clears playing so the delayed completion sound stays silent while the activity is
     * not in front, and pauses the background music.
     */
    public void onPause() {
        super.onPause();
        playing = false;
        AudioPlayerHelper.pausePlayer();
    }

    /**
     * Resuming sets playing again, restarts the music and reapplies immersive mode, which the
     * system may have cleared while the activity was away.
     */
    public void onResume() {
        super.onResume();
        playing = true;
        AudioPlayerHelper.startLooping(false);
        AppUtils.setImmersiveMode(PuzzleActivity.this);
    }

    /**
     * Finishing waits for the native ad's close callback, so the activity stays open while the ad
     * is on screen.
     */
    public void exitWithAd() {
        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int requestCode) {
                finish();
            }
        });
    }

}
