/*
 * Runs a scratch-card picture game whose items arrive as JSON in the launching intent, with remote
 * pictures swapped for cached or freshly downloaded local files before they join the shuffled
 * list. Each round slides a box in from a random side and shakes it until tapped, then slides the
 * lid off, lifts and settles the scratch card, and plays confetti. Scratching reports a revealed
 * fraction that lights up to five stars, and past 0.9 the card fades and a bubble view plays until
 * its completion callback starts the next round. The fields are the state these animation
 * callbacks share: currentIndex, roundStarted, boxOpened, paused and revealedProgress. Pressing
 * back opens a dialog that offers another picture or leaves the game.
 */
package app.scratch;

import app.dorvelio.BubbleView;

import app.main.SoundPlayer;
import app.main.MainActivity;
import app.main.MusicPlayer;

import app.resources.R;

import data.DisplayUtils;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.common.model.ImageItem;
import com.common.model.MenuItem;
import com.common.tools.AppUtils;
import com.common.tools.NetworkHelper;
import com.common.tools.ConfigManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Clicks from both the back button and the box front come through this activity's onClick, which
 * dispatches on the view id.
 */
public class ScratchColoringActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * boxBack is bound to R.id.back, the back button. It is disabled when the box is opened and
     * enabled again only after the scratch card has finished settling.
     */
    public ImageView boxBack, boxFront, boxLid;
    public ImageView pictureView, hintView;
    public LinearLayout starContainer;
    public ConstraintLayout boxContainer, scratchLayout;
    public BubbleView bubbleView;
    public LottieAnimationView lottieView;
    public View layerView;
    public ScratchView scratchView;
    public FrameLayout scratchViewContainer;
    /**
     * Only items whose main pic is a local "file" URL are ever added. The list is reshuffled after
     * every addition, so the item at a given index can change between rounds.
     */
    public ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * onCreate sets this to -1 so that the first increment in showNextPicture lands on index 0.
     */
    public int currentIndex;
    /**
     * Becomes true the first time startIfReady runs with a non-empty list and is never reset.
     * Later readiness notices therefore cannot start a second round chain.
     */
    public boolean roundStarted = false;
    /**
     * boxOpened is set when the box front is tapped and cleared by showNextPicture, and the shake
     * loop keeps repeating while it is false. paused follows onPause and onResume and mutes only
     * the effect sounds that check it.
     */
    public boolean boxOpened, paused;
    public SoundPlayer soundPlayer;
    public MusicPlayer musicPlayer;

    /**
     * Download callbacks use this helper, passing ScratchColoringActivity.this; it simply forwards
     * to startIfReady.
     */
    public static void notifyReady(ScratchColoringActivity scratchColoringActivity) {
        scratchColoringActivity.startIfReady();
    }

    /**
     * Holds the highest scratched fraction reported for the current card. It is reset to 0 each
     * round and never decreases, so the star count never goes down.
     */
    public float revealedProgress;

    @Override
    public void onClick(View view) {
        // Every click plays the pop animation and click sound before the id is checked.
        animateClick(view);
        soundPlayer.playClick();

        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();
            return;
        }
        // Opening the box disables both the box front and the back button, so it cannot be opened
        // twice or left mid-animation. It also stops the shake, and sets boxOpened so the shake
        // loop's end callback does not restart it; slideOffLid then chains into showScratchCard.
        if (id == R.id.box_front) {
            boxBack.setEnabled(false);
            view.clearAnimation();
            view.setEnabled(false);
            boxContainer.clearAnimation();
            boxOpened = true;
            slideOffLid();
            hideHint();
        }
    }

    /**
     * Resets the round, advances to the next item, builds a fresh scratch layer over the item's
     * option picture and slides the box in. If the list is empty, only the progress is reset.
     */
    public void showNextPicture() {
        revealedProgress = 0;

        if (imageItems.size() == 0) return;

        // Increment index and wrap around if needed
        currentIndex = (currentIndex + 1) % imageItems.size();
        if (currentIndex >= imageItems.size()) currentIndex = 0;
        // With three items, currentIndex runs -1, 0, 1, 2, 0 across rounds because of the modulo
        // wrap above.
        ImageItem item = imageItems.get(currentIndex);

        boxOpened = false;
        // The box front stays disabled until shakeBox enables it after the slide-in, so it cannot
        // be tapped while the box is still arriving.
        boxFront.setEnabled(false);
        hideHint();
        // The box front is raised first and the lid second, so the lid ends up drawn above both
        // the box front and the card.
        boxFront.bringToFront();
        boxLid.bringToFront();
        // The layer stays visible during the round. It is hidden when the confetti ends and shown
        // again by showClapBubbles.
        layerView.setVisibility(View.VISIBLE);
        starContainer.setVisibility(View.INVISIBLE);
        boxLid.setVisibility(View.VISIBLE);
        updateStars(0);

        // The card starts at 40% scale so that it fits inside the box; the end of
        // showScratchCard's settle animation restores full scale.
        scratchLayout.setScaleX(.4f);
        scratchLayout.setScaleY(.4f);

        // A new ScratchView is built for each round and replaces the old one, so the reveal
        // listener added below belongs only to this card.
        scratchView = new ScratchView(this, null);
        scratchViewContainer.removeAllViews();
        scratchViewContainer.addView(scratchView);

        // The item's pic becomes the layer that is scratched away. loadBitmap reads asset URLs
        // from the APK assets and decodes every other URL as a file path.
        scratchView.setScratchLayer(loadBitmap(item.getPic()));
        try {
            // The option "pic" is the image revealed under the scratch layer. A load failure is
            // only printed, and the round continues with the loading placeholder.
            Glide.with(getApplicationContext()).load(item.getOption().get("pic")).placeholder(R.drawable.loading).into(pictureView);

        } catch (Exception e) {
            e.printStackTrace();
        }
        slideInBoxContainer();
        scratchView.addOnStickerRevealedListener(new ScratchView.OnRevealedListener() {

            @Override
            public void onRevealed(float progress) {
                // Trace: reports of 0.45, then 0.3, give 2 stars both times, because the lower
                // report does not replace the stored maximum. A report of 0.85 gives 4 stars, and
                // anything below 0.2 leaves the stars unchanged.
                float previousProgress = revealedProgress;
                if (revealedProgress <= progress) revealedProgress = progress;
                if (revealedProgress >= .2f && revealedProgress < .4f) {
                    updateStars(1);
                } else if (revealedProgress >= .4f && revealedProgress < .6f) {
                    updateStars(2);
                } else if (revealedProgress >= .6f && revealedProgress < .8f) {
                    updateStars(3);
                } else if (revealedProgress >= .8f && revealedProgress < .9f) {
                    updateStars(4);
                } else if (revealedProgress > .9f) {
                    // Once the stored progress is already above 0.9, later reports return here.
                    // The fifth star and the clap bubbles therefore fire only on the first
                    // crossing.
                    if (previousProgress > .9f) return;
                    updateStars(5);

                    showClapBubbles();
                }
            }
        });
    }


    /**
     * Sizes the dialog from the screen width: width is w - w/9 and height is width + width/8. On a
     * 1080 px screen that gives 960 by 1080.
     */
    public final void showNewPictureDialog() {

        int screenWidth = DisplayUtils.getScreenWidth(this);
        int dialogWidth = screenWidth - screenWidth / 9;
        int dialogHeight = dialogWidth / 8 + dialogWidth;
        @SuppressLint("WrongConstant") FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        vlp.height = dialogHeight;
        vlp.width = dialogWidth;
        vlp.gravity = Gravity.CENTER;
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        try {
            final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
            // The window is made non-focusable before it is shown, and the flag is cleared at the
            // end after the system bars have been hidden.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setContentView(R.layout.dialog_save_delete_sn);
            // Not cancelable, so only the yes and no buttons close the dialog.
            dialog.setCancelable(false);
            ConstraintLayout bg1 = dialog.findViewById(R.id.bg_dialog);
            bg1.setLayoutParams(vlp);
            ImageView pictureImg = dialog.findViewById(R.id.picture);

            ImageView yes = dialog.findViewById(R.id.yes);
            ImageView no = dialog.findViewById(R.id.no);
            TextView msg = dialog.findViewById(R.id.msg);
            pictureImg.setImageResource(R.drawable.img_new);
            msg.setText(getString(R.string.new_pic));
            // "Yes" starts the next round directly, without going through startIfReady.
            yes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    animateClick(view);
                    soundPlayer.playSound(R.raw.click);
                    dialog.dismiss();
                    showNextPicture();
                }
            });
            // "No" finishes this activity and opens MainActivity, unless the config option
            // skipToMain is true. An exception while reading that option falls through to opening
            // MainActivity.
            no.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    animateClick(view);
                    soundPlayer.playSound(R.raw.click);
                    dialog.dismiss();
                    finish();
                    try {
                        Object skipToMain = ConfigManager.getOptionValue(getApplicationContext(), "skipToMain");
                        if (skipToMain != null && (boolean) skipToMain) {
                            return;
                        }
                    } catch (Exception ignored) {
                    }
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));

                }
            });

            dialog.show();
            // API 30 and above hide the bars through the insets controller. Older versions use the
            // immersive-sticky system UI flags instead.
            if (currentApiVersion >= android.os.Build.VERSION_CODES.R) {
                dialog.getWindow().setDecorFitsSystemWindows(false);
                final WindowInsetsController controller = dialog.getWindow().getInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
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
     * Reads the "data" extra as a MenuItem and returns early if the extra is empty, if it does not
     * parse, or if it has no items. The menu name, or "scratch_coloring" when the name is null or
     * empty, names the private folder that serves as the picture cache.
     */
    public final void loadItemsFromIntent() {
        Intent intent = getIntent();
        String data = intent.getStringExtra("data");
        MenuItem menuItem = null;
        if (!TextUtils.isEmpty(data)) {
            menuItem = new com.google.gson.Gson().fromJson(data, MenuItem.class);
        }
        if (menuItem == null) return;
        List<ImageItem> imageItemList = new ArrayList<>();
        if (menuItem.getData() != null && menuItem.getData().size() > 0) {
            // Serializing getData back to JSON and parsing it again turns whatever element type
            // Gson produced into ImageItem objects.
            imageItemList = new Gson().fromJson(new Gson().toJson(menuItem.getData()), new TypeToken<List<ImageItem>>() {
            }.getType());
        }
        if (imageItemList.size() == 0) return;

        String folder_name = menuItem.getName();

        if (folder_name == null || folder_name.isEmpty())
            folder_name = "scratch_coloring";

        imageItems.clear();
        // Pics that start with "file" are added as they are, and pics that start with "http" are
        // resolved through the cache or a download. Items whose pic has any other prefix are
        // skipped.
        for (final ImageItem imageItem : imageItemList) {
            if (imageItem.getPic().startsWith("file")) {
                imageItems.add(imageItem);
            } else if (imageItem.getPic().startsWith("http")) {
                // The cache file name is everything after the last slash, so a pic ending in
                // "a/b/cat.png" is stored as "cat.png" in the folder.
                int index = imageItem.getPic().lastIndexOf("/") + 1;
                String picFileName = imageItem.getPic().substring(index);
                String picUrl = getCachedPicUrl(folder_name, picFileName);
                // On a cache miss the picture is downloaded only if the network is available;
                // otherwise this item never gets a main pic and is not added.
                if (picUrl == null) {
                    if (NetworkHelper.isNetworkAvailable()) {
                        AppUtils.downloadFile(this, imageItem.getPic(), folder_name, picFileName, new AppUtils.FileUrlCallback() {
                            @Override
                            public void onFileReady(String filePath) {
                                // When the download finishes, a new item is added, the list is
                                // shuffled and a round may start. If findItemById already finds an
                                // item with the same id, only that item's pic is updated.
                                ImageItem exitItem = findItemById(imageItem);
                                if (exitItem == null) {
                                    imageItem.setPic("file://" + filePath);
                                    imageItems.add(imageItem);
                                    Collections.shuffle(imageItems);
                                    notifyReady(ScratchColoringActivity.this);

                                } else {
                                    exitItem.setPic("file://" + filePath);
                                }

                            }
                        });
                    }
                } else {
                    // On a cache hit the same add-or-update happens straight away.
                    ImageItem exitItem = findItemById(imageItem);
                    if (exitItem == null) {
                        imageItem.setPic(picUrl);
                        imageItems.add(imageItem);
                        Collections.shuffle(imageItems);
                        startIfReady();
                    } else {
                        exitItem.setPic(picUrl);
                    }
                }

                // The option "pic" is resolved the same way as the main pic. The item is added
                // once its main pic is a file, and the other lookup only updates the item found by
                // id.
                if (imageItem.getOption() != null && imageItem.getOption().containsKey("pic")) {

                    // Trace: if the main pic had to be downloaded while this picture is cached,
                    // the item is not in the list yet. So its option is updated here but the item
                    // is not added, because its pic still starts with "http"; the later main-pic
                    // download then adds it with the option already set.
                    String _url = (String) imageItem.getOption().get("pic");
                    if (_url.startsWith("http")) {
                        int index2 = _url.lastIndexOf("/") + 1;
                        String picFileName2 = _url.substring(index2);
                        String picUrl2 = getCachedPicUrl(folder_name, picFileName2);
                        if (picUrl2 == null) {
                            if (NetworkHelper.isNetworkAvailable()) {
                                AppUtils.downloadFile(this, _url, folder_name, picFileName2, new AppUtils.FileUrlCallback() {
                                    @Override
                                    public void onFileReady(String filePath) {
                                        ImageItem _exitItem = findItemById(imageItem);
                                        if (_exitItem == null) {
                                            imageItem.getOption().put("pic", "file://" + filePath);
                                            if (imageItem.getPic().startsWith("file")) {
                                                imageItems.add(imageItem);
                                                Collections.shuffle(imageItems);
                                                notifyReady(ScratchColoringActivity.this);
                                            }

                                        } else {
                                            _exitItem.getOption().put("pic", "file://" + filePath);
                                        }

                                    }
                                });
                            }
                        } else {
                            ImageItem _exitItem = findItemById(imageItem);
                            if (_exitItem == null) {
                                imageItem.getOption().put("pic", picUrl2);
                                if (imageItem.getPic().startsWith("file")) {
                                    imageItems.add(imageItem);
                                    Collections.shuffle(imageItems);
                                    startIfReady();
                                }
                            } else {
                                _exitItem.getOption().put("pic", picUrl2);
                            }
                        }
                    }
                }
            }
        }

        // If any item was added synchronously, this starts the first round. Otherwise the first
        // download callback that adds an item starts it.
        Collections.shuffle(imageItems);
        startIfReady();
    }

    /**
     * Both prefixes are stripped with replaceAll, whose patterns contain no regex metacharacters
     * and so match literally. The result is null when decoding fails.
     */
    public Bitmap loadBitmap(String url) {
        Bitmap bitmap;
        if (url.startsWith("file:///android_asset/")) {
            String imagePath = url.replaceAll("file:///android_asset/", "");
            bitmap = loadAssetBitmap(imagePath);
        } else {
            String filePath = url.replaceAll("file://", "");
            bitmap = BitmapFactory.decodeFile(filePath);
        }
        return bitmap;
    }

    /**
     * Returns null if the asset cannot be opened or decoded, and closes the stream in every case.
     */
    public final Bitmap loadAssetBitmap(String imagePath) {
        Bitmap bitmap = null;
        InputStream isBitmap = null; // Tạo mới biến cục bộ trong phương thức
        try {
            isBitmap = this.getAssets().open(imagePath); // Mở stream từ Assets
            bitmap = BitmapFactory.decodeStream(isBitmap); // Đọc bitmap
        } catch (IOException e) {
        } finally {
            if (isBitmap != null) {
                try {
                    isBitmap.close(); // Đảm bảo stream được đóng để tránh rò rỉ tài nguyên
                } catch (IOException ignored) {
                }
            }
        }
        return bitmap;
    }

    /**
     * Starts the first round at most once, and only when at least one item is ready.
     */
    public final void startIfReady() {
        if (!roundStarted && imageItems.size() > 0) {
            roundStarted = true;
            showNextPicture();
        }
    }

    /**
     * Items are matched on option "id". An item without an id is compared as the empty string, and
     * list items that have no id are never matched.
     */
    public ImageItem findItemById(ImageItem imageItem) {
        String pkg = "";
        if (imageItem.getOption() != null && imageItem.getOption().containsKey("id"))
            pkg = (String) imageItem.getOption().get("id");
        for (ImageItem item : imageItems) {
            if (item.getOption() != null && item.getOption().containsKey("id")) {
                if (item.getOption().get("id").equals(pkg)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Returns a value from 0 to max - 1; max must be positive or nextInt throws.
     */
    public final int randomInt(int max) {
        Random rnd = new Random();
        return rnd.nextInt(max);
    }

    public void animateClick(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(anim);
    }

    /**
     * Empties every star and then fills the first cnt stars, so cnt must not exceed the number of
     * star views.
     */
    public void updateStars(int cnt) {
        for (int i = 0; i < starContainer.getChildCount(); i++) {
            ImageView img = (ImageView) starContainer.getChildAt(i);
            img.setImageResource(R.drawable.star_empty);
        }

        for (int i = 0; i < cnt; i++) {
            ImageView img = (ImageView) starContainer.getChildAt(i);
            img.setImageResource(R.drawable.star_16);
        }
    }

    /**
     * Old listeners are removed first so that each play has exactly one end callback. That
     * callback hides the layer and starts the moving hint.
     */
    public void playConfetti() {
        lottieView.setAnimation("confetti.json");
        lottieView.playAnimation();
        soundPlayer.playSound(R.raw.girl_yay);
        lottieView.removeAllAnimatorListeners();
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                layerView.setVisibility(View.GONE);
                showMovingHint();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
    }

    /**
     * Back never leaves directly; the dialog decides whether to play another picture or exit.
     */
    @Override
    public void onBackPressed() {
        showNewPictureDialog();
    }

    /**
     * Moves the lid 3000 px up over 1.5 s. It is hidden at the end because a TranslateAnimation
     * does not move the view itself.
     */
    public final void slideOffLid() {
        Animation outAnim = new TranslateAnimation(0, 0, 0, -3000);
        outAnim.setDuration(1500);
        boxLid.startAnimation(outAnim);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                boxLid.setVisibility(View.INVISIBLE);
                showScratchCard();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void showScratchCard() {
        // The card rises by 30% of the screen height and then drops back. On a 2000 px tall screen
        // it goes 600 px up and returns.
        float hh = -DisplayUtils.getScreenHeight(this) * .3f;
        Animation outAnim = new TranslateAnimation(0, 0, 0, hh);
        outAnim.setDuration(1000);
        Animation inAnim = new TranslateAnimation(0, 0, hh, 0);
        inAnim.setDuration(1000);
        scratchLayout.startAnimation(outAnim);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                if (!paused) soundPlayer.playSound(R.raw.appear2);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starting inAnim from the end of outAnim chains the rise and the return.
                scratchLayout.startAnimation(inAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The card is raised at this point so that it draws above the box front and lid as
                // it comes back down.
                scratchLayout.bringToFront();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restores the full size from the 40% set in showNextPicture before the scale
                // animation plays.
                scratchLayout.setScaleX(1);
                scratchLayout.setScaleY(1);

                Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);
                scratchLayout.startAnimation(scaleAnim);
                scaleAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The back button is enabled again only now, after the card has fully
                        // settled.
                        boxBack.setEnabled(true);

                        starContainer.setVisibility(View.VISIBLE);
                        playConfetti();
                        if (!paused)
                            soundPlayer.playSound(R.raw.boing);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Fades the scratch layer out and then hides it, shows the bubble view and resets its spawn
     * count. The bubble view's completion listener in bindViews starts the next round.
     */
    public void showClapBubbles() {
        layerView.setVisibility(View.VISIBLE);
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);

        scratchView.startAnimation(fadeIn);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (scratchView != null) scratchView.setVisibility(View.INVISIBLE);

                soundPlayer.playSound(R.raw.clap);
                bubbleView.setVisibility(View.VISIBLE);
                bubbleView.resetSpawnCount();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Only acts on a hint that is visible, so repeated calls do nothing.
     */
    public void hideHint() {
        if (hintView.getVisibility() == View.VISIBLE) {
            hintView.clearAnimation();
            hintView.setVisibility(View.GONE);
        }
    }

    /**
     * Pulsing hint shown after the box lands, inviting the tap. showMovingHint replaces it with a
     * sideways loop after the confetti.
     */
    public void showHint() {
        hintView.setVisibility(View.VISIBLE);
        hintView.clearAnimation();
        Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_in_out_low);
        hintView.startAnimation(outAnim);
    }

    public void showMovingHint() {
        hintView.setVisibility(View.VISIBLE);
        hintView.clearAnimation();
        Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.move_side_infinite);
        hintView.startAnimation(outAnim);
    }

    /**
     * Runs before bindViews and before any item loading, because clicks and the first round's
     * animations use soundPlayer.
     */
    public void initSounds() {
        soundPlayer = new SoundPlayer(this);
        musicPlayer = new MusicPlayer();
        musicPlayer.loadLooping(this, R.raw.coloring);
    }

    public final void bindViews() {
        boxBack = findViewById(R.id.back);
        ImageView boxBack2 = findViewById(R.id.box_back);
        boxFront = findViewById(R.id.box_front);
        boxLid = findViewById(R.id.box_lid);
        pictureView = findViewById(R.id.picture);
        scratchViewContainer = findViewById(R.id.scratchView_container);
        layerView = findViewById(R.id.layer);
        boxContainer = findViewById(R.id.boxContainer);
        scratchLayout = findViewById(R.id.scratchContainer);
        starContainer = findViewById(R.id.starContainer);
        bubbleView = findViewById(R.id.bubbleView);
        bubbleView.setZOrderOnTop(true);
        lottieView = findViewById(R.id.lottieView);
        hintView = findViewById(R.id.hint);

        boxBack.setOnClickListener(this);
        boxFront.setOnClickListener(this);
        // showNextPicture touches views, so the completion handling is posted to the UI thread. It
        // also resumes the bubble view and hides it before the next round plays.
        bubbleView.addOnStatusUpdateListener(new BubbleView.StatusUpdateListener() {
            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showNextPicture();
                        bubbleView.resume();
                        bubbleView.setVisibility(View.GONE);
                    }
                });

            }
        });
    }

    /**
     * Picks one of four entry sides: left from -2000, right from 2000, below from 3000 or above
     * from -3000, each taking 2 s. When it ends, the shake loop and the hint start.
     */
    public final void slideInBoxContainer() {
        Animation anim;
        int i = randomInt(4);
        if (i == 0) {
            anim = new TranslateAnimation(-2000, 0, 0, 0);
        } else if (i == 1) {
            anim = new TranslateAnimation(2000, 0, 0, 0);
        } else if (i == 2) {
            anim = new TranslateAnimation(0, 0, 3000, 0);
        } else {
            anim = new TranslateAnimation(0, 0, -3000, 0);
        }
        anim.setDuration(2000);

        boxContainer.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!paused)
                    soundPlayer.playSound(R.raw.appear);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shakeBox();
                showHint();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Enables the box front so it can be tapped. Each shake restarts itself when it ends until
     * boxOpened is set.
     */
    public void shakeBox() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake_zoom_low);
        boxContainer.startAnimation(anim);
        boxFront.setEnabled(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                if (!paused)
                    soundPlayer.playSound(R.raw.eraser);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!boxOpened) shakeBox();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Sounds and views are set up before loadItemsFromIntent, because that call can run
     * showNextPicture synchronously.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scratch_coloring);

        initSounds();

        bindViews();

        // Khởi tạo index trước khi load picture đầu tiên
        currentIndex = -1;

        loadItemsFromIntent();
    }

    /**
     * Sets paused so the animation callbacks skip their effect sounds, and pauses the music.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        bubbleView.resume();
        musicPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        paused = false;
        musicPlayer.resume();
    }

    /**
     * Pauses the music and cancels the downloads that loadItemsFromIntent started.
     */
    @Override
    public void onStop() {
        super.onStop();
        musicPlayer.pause();
        AppUtils.cancelAllDownloads();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        musicPlayer.release();
        soundPlayer.release();
    }

    public String getCachedPicUrl(String dir_name, String pic_name) {
        ContextWrapper contextWrapper = new ContextWrapper(this);
        File dir = contextWrapper.getDir(dir_name, MODE_PRIVATE);
        File file = new File(dir, pic_name);
        if (file.exists()) {
            return "file://" + file.getAbsolutePath();
        } else {
            return null;
        }
    }
}
