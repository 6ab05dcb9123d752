/*
 * Plays an illustrated story in which each page shows one line of text, a picture is shared by a
 * run of pages, and each page can have its own narration clip read from per-story private
 * directories. onCreate parses the story JSON from the "data" intent extra, finds the cached image
 * and audio files, shows page 0 and starts narration after 400 ms. When a clip finishes, the page
 * advances and the next clip starts, so narration walks through the story by itself. The next,
 * previous and play buttons act only while clickEnabled is on; a long press on the hand icon
 * toggles it and saves it in preferences. currentPage, sequenceIndex and imageIndex must move
 * together, and page turns fade out and back in with the button listeners detached until the fade
 * ends.
 */
package app.story;

import appcore.res.R;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.common.tools.AppUtils;
import com.common.tools.Sound;
import com.common.tools.PrefUtils;
import com.common.tools.AdManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import ads.mediation.EmptyFullScreenAdListener;

public class StoryActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {
    public ImageView closeImage, handHintImage;
    public ImageView storyImage;
    public TextView storyLineText;
    public StoryData story;
    public Button playButton, nextButton, previousButton;
    public MediaPlayer mediaPlayer;
    public Handler handler;
    /**
     * currentPage indexes storyLines and audioPaths. pageCount is storyLines.length, and
     * screenHeight is filled by readScreenHeight before it is used for the text size.
     */
    public int currentPage = 0, pageCount, screenHeight = 0;
    /**
     * audioPaths keeps one entry per audio URL, in order, with null where no cached file exists,
     * so the page number can index it directly.
     */
    public ArrayList<String> audioPaths = null;
    /**
     * imagePaths holds only the images that exist on disk, so its size can be smaller than the
     * page list.
     */
    public ArrayList<String> imagePaths = null;
    public int imageIndex = 0;
    /**
     * buttonActive keeps the play button's pulse loop running. audioPaused marks a player paused
     * by the user rather than stopped, and clickEnabled lets the buttons act.
     */
    public boolean buttonActive = false,
            audioPaused = false,
            clickEnabled = false;
    /**
     * The playback offset in milliseconds, saved by pauseAudio and restored when play is tapped
     * again.
     */
    public int audioPosition = 0;
    public String[] storyLines = null;

    /**
     * The position in story.getSequences() of the next page boundary where the picture changes; it
     * also counts the pictures already passed.
     */
    public int sequenceIndex = 0;

    /**
     * The play button's two pulse animations, built once on first use in startButtonAnimation.
     */
    public Animation
            pressAnimation = null,
            releaseAnimation = null;

    /**
     * Uses the default display's metrics; heightPixels sets the story text size in onCreate.
     */
    public final void readScreenHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
    }

    @Override
    public void onBackPressed() {
        stopAudio();
        // Narration is stopped before the ad request, and the activity finishes only in the
        // listener's onAdClosed callback.
        AdManager.getInstance().loadNative(StoryActivity.this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int requestCode) {
                StoryActivity.this.finish();

                StoryActivity.this.overridePendingTransition(0, R.anim.slide_out_left);
            }
        });
    }

    /**
     * Clearing buttonActive also ends the pulse loop started by startButtonAnimation, because each
     * animation's end callback restarts the other only while the flag is set.
     */
    public void setPlayButtonOff() {
        buttonActive = false;
        playButton.setBackgroundResource(R.drawable.but_10_off);
    }

    /**
     * getDir returns the app-private directory with this name, creating it if needed. The result
     * is the file's absolute path, or null when the file has not been cached.
     */
    public String findCachedFile(String file, String directory) {
        ContextWrapper cw = new ContextWrapper(StoryActivity.this);
        String path = cw.getDir(directory, Context.MODE_PRIVATE).toString();

        File f = new File(path, file);
        if (f.exists()) {
            return f.getAbsolutePath();
        }

        return null;
    }

    public final void animateClick(View nextBtn) {
        Animation myAnim = AnimationUtils.loadAnimation(StoryActivity.this, R.anim.bounce_low);
        myAnim.setDuration(100);
        nextBtn.startAnimation(myAnim);
    }


    /**
     * With buttonEnabled false, the second line keeps the text from the layout; with true, it is
     * replaced by the long-press hint string.
     */
    public final void showCustomToast(boolean buttonEnabled) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.story_custom_toast,
                null);


        TextView toastTitle_2 = (TextView) layout.findViewById(R.id.customToastText2);


        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        TextView toastTitle_1 = (TextView) layout.findViewById(R.id.customToastText1);
        toastTitle_1.setTypeface(type);

        toastTitle_2.setTypeface(type);

        Toast toast = new Toast(StoryActivity.this);

        TextView text = (TextView) layout.findViewById(R.id.customToastText2);
        if (buttonEnabled)
            text.setText(getString(R.string.long_press_child));

        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The bounds checks keep imageIndex inside imagePaths, so a story with fewer pictures stays on
     * its last or first picture.
     */
    public void showPreviousImage() {
        if (imagePaths != null && imageIndex - 1 >= 0) {
            loadImage(--imageIndex);
        }
    }

    public void showNextImage() {
        if (imagePaths != null && imageIndex + 1 < imagePaths.size()) {
            loadImage(++imageIndex);
        }
    }

    public void previousSequence() {
        if (story.getSequences() != null && (sequenceIndex - 1 >= 0)) {
            sequenceIndex -= 1;
        }
    }

    /**
     * Called only from nextPage after a boundary matches, which advances the index past that
     * boundary.
     */
    public void nextSequence() {
        if (story.getSequences() != null && (sequenceIndex + 1 <= story.getSequences().size())) {
            sequenceIndex += 1;
        }
    }

    /**
     * synchronized does not stop a second turn during the fade; that job falls to clearing the
     * next and previous listeners here and restoring them when the fade ends.
     */
    public synchronized void previousPage() {
        if (currentPage >= 1) {
            clearClickListeners();
            currentPage--;
            Animation fadeOut = AnimationFactory.fadeOut();
            storyLineText.startAnimation(fadeOut);
            final Animation fadeIn = AnimationFactory.fadeIn();
            // The picture also fades when the page being returned to is the last page of the
            // previous picture. With sequences [2, 5] and sequenceIndex 1, going from page 3 to
            // page 2 matches 2, so the picture steps back.
            if (sequenceIndex - 1 >= 0 && currentPage == (double) story.getSequences().get(sequenceIndex - 1)) {
                storyImage.startAnimation(fadeOut);
            }
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The text and picture change only when the fade-out ends, which hides the
                    // swap.
                    storyLineText.setText(storyLines[currentPage]);
                    if (sequenceIndex - 1 >= 0 && currentPage == (double) story.getSequences().get(sequenceIndex - 1)) {
                        previousSequence();
                        showPreviousImage();
                        storyImage.startAnimation(fadeIn);
                    }
                    storyLineText.setAnimation(fadeIn);
                    setClickListeners();

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }

    }

    /**
     * The last page is pageCount - 1, so a call on the last page does nothing, including the call
     * made by the narration completion callback.
     */
    public synchronized void nextPage() {
        if (currentPage < pageCount - 1) {
            clearClickListeners();
            currentPage++;

            Animation fadeOut = AnimationFactory.fadeOut();

            storyLineText.startAnimation(fadeOut);
            // Gson reads the untyped sequences list as Double values, hence the cast. A boundary
            // value is the last page of a picture: with sequences [2, 5], reaching page 3 moves to
            // picture 1, and reaching page 6 moves to picture 2.
            if (sequenceIndex < story.getSequences().size() && currentPage == ((double) story.getSequences().get(sequenceIndex)) + 1)
                storyImage.startAnimation(fadeOut);


            final Animation fadeIn = AnimationFactory.fadeIn();

            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    storyLineText.setText(storyLines[currentPage]);

                    // The same test is made again after the fade, on the currentPage set before
                    // the fade started, and only then do the index and picture advance.
                    if (sequenceIndex < story.getSequences().size() && currentPage == ((double) story.getSequences().get(sequenceIndex)) + 1) {
                        nextSequence();
                        showNextImage();
                        storyImage.startAnimation(fadeIn);
                    }
                    storyLineText.setAnimation(fadeIn);
                    setClickListeners();

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }

    }

    // 1: every page picture is downloaded, 2: only some are, 3: none
    public int getDownloadState() {
        // Compares only the number of files in the image directory with the number of page URLs.
        // For example, 8 pages with 5 files gives 2, and with 8 files gives 1.
        String id = story.getStoryid();
        File f = getDir("imageStoryNo_" + id, Context.MODE_PRIVATE);
        File[] files = f.listFiles();
        if (f.exists()) {
            if (files.length == story.getPage().size()) {
                return 1;
            } else if (files.length > 0) {
                return 2;
            }
        }
        return 3;
    }

    /**
     * The position is read after pause, so resuming seeks to where playback stopped. The flag
     * tells the completion listener and the play button that the player is paused, not finished.
     */
    public void pauseAudio() {
        try {
            if (mediaPlayer.isPlaying()) {
                audioPaused = true;
                mediaPlayer.pause();
                audioPosition = mediaPlayer.getCurrentPosition();
                setPlayButtonOff();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new player for one page and prepares it synchronously. When a clip
     * completes, the page turns and playAudio calls itself with index + 1, chaining the whole
     * narration.
     */
    public void playAudio(final int index) {
        if (audioPaths != null && index < audioPaths.size()) {
            String audioPath = audioPaths.get(index);
            // A page with no cached clip ends the chain here, and the page does not advance.
            if (TextUtils.isEmpty(audioPath)) {
                return;
            }
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioPath);
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.getMessage();
                mediaPlayer.release();
                mediaPlayer = null;
                setPlayButtonOff();
                return;
            }
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // A paused player does not advance, so only a clip that plays to its end turns
                    // the page.
                    if (!audioPaused) {
                        nextPage();
                        try {
                            mp.stop();
                            mp.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        playAudio(index + 1);
                    }
                }
            });

        } else {
            // Past the last clip, the story goes back to page 0 and picture 0, and the buttons are
            // turned on again.
            resetStory();
            setPlayButtonOff();
            nextButton.setEnabled(true);
            previousButton.setEnabled(true);

        }

    }

    /**
     * Resets all three indices together so that page, picture boundary and picture agree again.
     */
    public void resetStory() {
        sequenceIndex = 0;
        currentPage = 0;
        imageIndex = 0;
        loadImage(0);
        storyLineText.setText(storyLines[currentPage]);
    }

    /**
     * Removes the next and previous listeners while a page fade runs, so a tap cannot start a
     * second turn during it; setClickListeners puts them back.
     */
    public void clearClickListeners() {
        nextButton.setOnClickListener(null);
        previousButton.setOnClickListener(null);
    }

    public void loadAudioPaths() {
        audioPaths = new ArrayList<>();
        String audioInfoDir = "audioStoryNo_" + story.getStoryid();
        for (int i = 0; i < story.getAudio().size(); i++) {
            String fileName = AppUtils.getFileNameFromUrl(story.getAudio().get(i));
            String audioPath = findCachedFile(fileName, audioInfoDir);
            audioPaths.add(audioPath);

        }
    }

    /**
     * findCachedFile runs twice per page here; only pages with an existing file are added, so
     * missing pictures shift later pictures down in the list.
     */
    public void loadImagePaths() {
        imagePaths = new ArrayList<>();
        String imageInfoDir = "imageStoryNo_" + story.getStoryid();
        for (int i = 0; i < story.getPage().size(); i++) {
            String fileName = AppUtils.getFileNameFromUrl(story.getPage().get(i));
            String imagePath = findCachedFile(fileName, imageInfoDir);
            if (findCachedFile(fileName, imageInfoDir) != null) {
                imagePaths.add(imagePath);

            }
        }
    }

    public void setClickListeners() {
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
    }

    /**
     * Must run before any loadImage or playAudio call, since both read the lists built here.
     */
    public void loadStoryResources() {
        loadImagePaths();
        loadAudioPaths();
    }

    /**
     * With no pictures available, a short message is shown and the activity finishes instead of
     * showing an empty page.
     */
    public void loadImage(int position) {
        if (imagePaths != null && imagePaths.size() > 0) {
            Glide.with(getApplicationContext()).load(imagePaths.get(position)).into(storyImage);


        } else {
            Toast.makeText(getApplicationContext(), "O000Oo0o0O couldn't load. Try again!!", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView, or Android throws when it is
        // requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);

        AppUtils.hideStatusBar(StoryActivity.this);

        ImmersionBar
                .with(StoryActivity.this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler = new Handler(Looper.myLooper());

        readScreenHeight();

        clickEnabled = PrefUtils.getBoolean(StoryActivity.this, "StoryClickEnabled", false);

        closeImage = findViewById(R.id.closebtn);
        handHintImage = findViewById(R.id.click_enable_btn);

        playButton = findViewById(R.id.playbtn);
        nextButton = findViewById(R.id.nextBtn);
        previousButton = findViewById(R.id.previousBtn);

        storyImage = findViewById(R.id.storyimage);

        storyLineText = findViewById(R.id.storyLine);

        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Handlee_Regular.ttf");
        storyLineText.setTypeface(type);

        // Sets the text height in pixels to one twentieth of the screen height by integer
        // division, so a 1920-pixel screen gives 96 px.
        storyLineText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 20);

        if (getIntent() != null) {
            String jsonStory = getIntent().getStringExtra("data");
            if (!TextUtils.isEmpty(jsonStory)) {
                story = new Gson().fromJson(jsonStory, StoryData.class);
            }
        }

        loadStoryResources();

        // pageCount comes from the text lines, so a story with fewer audio clips or pictures still
        // shows every line.
        storyLines = story.getStoryLines().toArray(new String[0]);
        pageCount = storyLines.length;

        loadImage(imageIndex);

        storyLineText.setText(storyLines[currentPage]);


        showPlayButton();
        // Narration controls stay hidden unless every page picture is cached.
        if (getDownloadState() != 1) {
            playButton.setVisibility(View.GONE);
        }

        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        handHintImage.setOnClickListener(this);
        handHintImage.setOnLongClickListener(this);

        {
            if (handler != null) {
                // The first page's narration starts 400 ms after setup, whether or not
                // clickEnabled is set.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playCurrentAudio();

                    }
                }, 400);
            }
        }
        if (clickEnabled) {
            handHintImage.setImageResource(R.drawable.hand_hint_on);

        } else {
            handHintImage.setImageResource(R.drawable.hand_hint_off);

        }
    }

    public void showPlayButton() {
        playButton.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed, so Android may also call onClick for
        // the same press, which shows the hint toast.
        if (view.getId() == R.id.click_enable_btn) {


            if (!clickEnabled) {
                clickEnabled = true;

                handHintImage.setImageResource(R.drawable.hand_hint_on);

                Toast toast = Toast.makeText(StoryActivity.this, "Buttons Enabled", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                Sound.play(Sound.SoundType.BUTTON_CLICK_1);
            } else {
                handHintImage.setImageResource(R.drawable.hand_hint_off);

                clickEnabled = false;
                Sound.play(Sound.SoundType.BUTTON_CLICK_1);
            }

            // Saved under the same key that onCreate reads, so the choice lasts across launches.
            PrefUtils.putBoolean(StoryActivity.this, "StoryClickEnabled", clickEnabled);


        }
        return false;
    }

    /**
     * Releases any existing player, whether playing or paused, drops the reference and turns the
     * button off. The next play tap then builds a new player for currentPage.
     */
    public void stopAudio() {
        try {

            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mediaPlayer = null;
        audioPaused = false;
        setPlayButtonOff();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAudio();
    }

    /**
     * Starts a pulse loop: when one animation ends it starts the other, for as long as
     * buttonActive stays true. The listeners are set again on each call, replacing the earlier
     * ones.
     */
    public void startButtonAnimation() {
        if (releaseAnimation == null) {
            releaseAnimation = AnimationFactory.zoomIn();
            pressAnimation = AnimationFactory.zoomOut();
        }

        buttonActive = true;

        pressAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (buttonActive) {
                    playButton.startAnimation(releaseAnimation);
                }
                if (buttonActive) {
                    playButton.setBackgroundResource(R.drawable.but_10);
                } else {
                    playButton.setBackgroundResource(R.drawable.but_10_off);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        releaseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (buttonActive) {
                    playButton.startAnimation(pressAnimation);
                }
                if (buttonActive) {
                    playButton.setBackgroundResource(R.drawable.but_10);
                } else {
                    playButton.setBackgroundResource(R.drawable.but_10_off);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        playButton.startAnimation(pressAnimation);
    }

    /**
     * Plays from the current page, so after a manual page turn, tapping play continues from that
     * page.
     */
    public void playCurrentAudio() {

        startButtonAnimation();

        playAudio(currentPage);

    }

    /**
     * Unlike stopAudio, this does nothing when no player exists, so the button keeps its current
     * look.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            mediaPlayer = null;
            audioPaused = false;
            setPlayButtonOff();
        }
    }

    /**
     * The hand icon shows a hint on a plain tap, the close icon acts like back, and the other
     * three buttons act only while clickEnabled is on.
     */
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.click_enable_btn) {
            showCustomToast(false);

        } else if (i == R.id.closebtn) {
            Sound.play(Sound.SoundType.BUTTON_CLICK_1);
            animateClick(closeImage);
            onBackPressed();
        } else if (i == R.id.nextBtn) {
            Sound.play(Sound.SoundType.BUTTON_CLICK_1);
            animateClick(nextButton);
            if (clickEnabled) {
                nextPage();
                // A manual page turn drops the current player, so the next play tap builds a new
                // one for the new page instead of continuing the old clip.
                releasePlayer();
            } else
                showCustomToast(true);

        } else if (i == R.id.playbtn) {

            if (clickEnabled) {
                Sound.play(Sound.SoundType.BUTTON_CLICK_1);
                animateClick(playButton);
                // A null player means nothing is loaded yet, so playback starts for the current
                // page. Otherwise the tap pauses a playing clip or resumes a paused one.
                if (mediaPlayer == null) {
                    playCurrentAudio();

                } else {
                    if (!audioPaused) {
                        pauseAudio();
                    } else {
                        startButtonAnimation();
                        try {
                            mediaPlayer.start();
                            // Playback resumes at the offset saved by pauseAudio.
                            mediaPlayer.seekTo(audioPosition);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        audioPaused = false;


                    }
                }
            } else
                showCustomToast(true);


        } else if (i == R.id.previousBtn) {
            Sound.play(Sound.SoundType.BUTTON_CLICK_1);
            animateClick(previousButton);
            if (clickEnabled) {
                previousPage();
                playButton.setEnabled(true);
                releasePlayer();
            } else
                showCustomToast(true);

        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // Applied again on resume and on each focus change, so the bars hidden in onCreate stay
        // hidden after dialogs, toasts or a return from the background.
        AppUtils.setImmersiveMode(StoryActivity.this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        AppUtils.setImmersiveMode(StoryActivity.this);
    }
}
