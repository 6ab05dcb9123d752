/*
 * Shows a horizontal list of stories parsed from the intent's JSON. It downloads each story's page
 * images and audio into private app directories and opens the reader only once both are complete.
 * The adapter binds each row and hides its locker image when checkDownloadState reports both
 * directories full. Tapping the locker starts preloadImages and preloadAudio, whose per-file
 * callbacks call hideLockFor when the last file arrives. A shared handler schedules an intro
 * scroll and automatic locker taps on the first five rows, and it is cleared when the screen
 * pauses, is destroyed or goes back.
 */
package app.story;

import storyapp.res.R;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.model.ImageItem;
import com.common.model.MenuItem;
import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.AdHelper;
import com.common.tools.Sound;
import com.common.tools.TouchSoundPlayer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.union.utils.AdPosType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ads.mediation.EmptyFullScreenAdListener;

public class StoryBookActivity extends AppCompatActivity {
    public StoryAdapter adapter;
    public RecyclerView storyList;
    /**
     * Starts empty so the adapter and click handlers work without intent data; it is replaced, not
     * filled, when JSON arrives, which is why the adapter is built only after parsing.
     */
    public ArrayList<StoryData> stories = new ArrayList<>();
    public ImageView backButton;


    @Override
    public void onCreate(final Bundle instance) {
        // Window features must be requested before content is added, so this call precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(instance);
        setContentView(R.layout.activity_story_book);
        AppUtils.hideStatusBar(this);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        backButton = findViewById(R.id.back_library_btn);
        if (getIntent() != null) {
            String data = getIntent().getStringExtra("data");
            if (!TextUtils.isEmpty(data)) {
                MenuItem item = new Gson().fromJson(data, MenuItem.class);
                // The menu item's payload is serialised back to JSON and parsed again with a type
                // token, turning whatever generic structure Gson produced into a typed list of
                // StoryData.
                stories = new Gson().fromJson(new Gson().toJson(item.getData()), new TypeToken<List<StoryData>>() {
                }.getType());
            }
        }
        storyList = findViewById(R.id.storyLibrary);
        storyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new StoryAdapter(stories);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Sound.play(Sound.SoundType.CLICK);
                ImageItem imageItem = new ImageItem();
                // The reward flow receives the story id as the picture together with the story's
                // option map, the same fields convert reads when deciding on the premium badge.
                imageItem.setPic(stories.get(position).getStoryid());
                imageItem.setOption(stories.get(position).getOption());
                // When ads cannot be shown, the reward request goes first: a true result ends the
                // tap here, and the granted callback refreshes every row so convert re-evaluates
                // the badge.
                if (!AdHelper.canShowAds(StoryBookActivity.this)) {
                    if (AppUtils.requestRewardForImage(StoryBookActivity.this, imageItem, new AppUtils.RewardCallback() {
                        @Override
                        public void onRewardGranted() {
                            adapter.notifyDataSetChanged();
                        }
                    })) {
                        return;
                    }
                }

                if (stories != null) {
                    if (position < stories.size()) {
                        String dirImage = "imageStoryNo_" + stories.get(position).getStoryid();
                        // The reader opens only when both directories hold exactly as many files
                        // as the story lists; a partial or empty state (2 or 3) makes the tap do
                        // nothing, leaving the locker as the way to download.
                        if (checkDownloadState(stories.get(position).getPage().size(), dirImage) == 1) {
                            String dirAudio = "audioStoryNo_" + stories.get(position).getStoryid();
                            if (checkDownloadState(stories.get(position).getAudio().size(), dirAudio) == 1) {
                                Intent intent = new Intent(StoryBookActivity.this, StoryActivity.class);
                                // The whole story object is passed to StoryActivity as JSON under
                                // the same "data" key this screen reads.
                                intent.putExtra("data", new Gson().toJson(stories.get(position)));
                                startActivity(intent);
                            }

                        }
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // convert stores the row's Lottie view as the locker's tag, which is how this
                // handler reaches the loading animation of the tapped row.
                LottieAnimationView animationView = (LottieAnimationView) view.getTag();
                String storyId = stories.get(position).getStoryid();
                String dirImage = "imageStoryNo_" + storyId;
                // There are three cases: complete images with incomplete audio download only
                // audio, incomplete images download images plus any incomplete audio, and a story
                // with both complete leaves the tap without effect.
                if (checkDownloadState(stories.get(position).getPage().size(), dirImage) == 1) {
                    String dirAudio = "audioStoryNo_" + stories.get(position).getStoryid();

                    if (checkDownloadState(stories.get(position).getAudio().size(), dirAudio) != 1) {
                        animateClick(view);
                        Sound.play(Sound.SoundType.CLICK);
                        animationView.setVisibility(View.VISIBLE);
                        // Disabling the locker keeps a second tap from queuing the same downloads
                        // again; hideLockFor re-enables it once every file has arrived.
                        view.setEnabled(false);
                        preloadAudio(stories.get(position), animationView, (ImageView) view);
                    }
                } else {
                    animateClick(view);
                    Sound.play(Sound.SoundType.CLICK);
                    animationView.setVisibility(View.VISIBLE);
                    view.setEnabled(false);
                    preloadImages(stories.get(position), animationView, (ImageView) view);
                    storyId = stories.get(position).getStoryid();
                    String dirAudio = "audioStoryNo_" + storyId;
                    if (checkDownloadState(stories.get(position).getAudio().size(), dirAudio) != 1) {
                        preloadAudio(stories.get(position), animationView, (ImageView) view);
                    }
                }

            }
        });
        storyList.setAdapter(adapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClick(backButton);
                Sound.play(Sound.SoundType.BUTTON_CLICK_1);
                onBackPressed();
            }
        });

        TouchSoundPlayer.play(R.raw.wow_story_time);
        // Scrolls toward row 5 and, after 500 ms, back to row 0, giving a brief glimpse of later
        // stories before settling on the first.
        storyList.smoothScrollToPosition(5);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                storyList.smoothScrollToPosition(0);
            }
        }, 500);
        // Starting at 2000 ms and every 200 ms after, taps the locker of rows 0 to 4 in turn,
        // starting their downloads as a user tap would. A row without a laid-out holder is
        // skipped, and pausing the screen cancels any tap that has not run yet.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (storyList.findViewHolderForAdapterPosition(0) != null) {
                    storyList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.locker_image).performClick();
                }
            }
        }, 2000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (storyList.findViewHolderForAdapterPosition(1) != null) {
                    storyList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.locker_image).performClick();
                }
            }
        }, 2200);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (storyList.findViewHolderForAdapterPosition(2) != null) {
                    storyList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.locker_image).performClick();
                }
            }
        }, 2400);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (storyList.findViewHolderForAdapterPosition(3) != null) {
                    storyList.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.locker_image).performClick();
                }
            }
        }, 2600);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (storyList.findViewHolderForAdapterPosition(4) != null) {
                    storyList.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.locker_image).performClick();
                }
            }
        }, 2800);

        AdManager.getInstance().showAd(this, AdPosType.CENTER_TOP);
    }




    /**
     * Walks the story's audio URLs, derives each local file name from its URL and downloads only
     * those missing from the audio directory. Each finished download checks completeness on its
     * own, so arrival order does not matter.
     */
    public void preloadAudio(StoryData storyData, LottieAnimationView animationView, ImageView view) {
        String dir = "audioStoryNo_" + storyData.getStoryid();
        for (int i = 0; i < storyData.getAudio().size(); i++) {
            String fileName = AppUtils.getFileNameFromUrl(storyData.getAudio().get(i));
            if (getDownloadedPath(fileName, dir) == null) {
                downloadAudio(storyData.getStoryid(), storyData.getPage().size(), storyData.getAudio().size(), storyData.getAudio().get(i), fileName, dir, animationView, view);
            }
        }

    }


    /**
     * Works like preloadAudio for page images; the audio count is passed along because each
     * download's callback needs both counts to decide whether the story is complete.
     */
    public void preloadImages(StoryData storyData, LottieAnimationView animationView, ImageView view) {
        String dir = "imageStoryNo_" + storyData.getStoryid();
        for (int i = 0; i < storyData.getPage().size(); i++) {
            String fileName = AppUtils.getFileNameFromUrl(storyData.getPage().get(i));
            if (getDownloadedPath(fileName, dir) == null) {
                downloadImage(storyData.getStoryid(), storyData.getPage().size(), storyData.getAudio().size(), storyData.getPage().get(i), fileName, dir, animationView, view);
            }
        }
    }


    /**
     * Downloads one audio file. Its callback rechecks both directories and hides the row's lock
     * only when both file counts match, so for a story with 10 pages and 3 clips, the 13th file to
     * arrive, of either kind, triggers hideLockFor.
     */
    public final void downloadAudio(String storyId, int pageSize, int audioSize, String url, String fileName, String dirType, LottieAnimationView animationView, ImageView view) {
        AppUtils.downloadFile(StoryBookActivity.this, url, dirType, fileName, new AppUtils.FileUrlCallback() {
            @Override
            public void onFileReady(String filePath) {
                String dirAudio = "audioStoryNo_" + storyId;
                String dirImage = "imageStoryNo_" + storyId;

                if (checkDownloadState(audioSize, dirAudio) == 1 && checkDownloadState(pageSize, dirImage) == 1) {
                    hideLockFor(storyId);
                }
            }
        });
    }


    /**
     * Image counterpart of downloadAudio, with the same two-directory completeness test in its
     * callback.
     */
    public final void downloadImage(String storyId, int pageSize, int audioSize, String url, String fileName, String dirType, LottieAnimationView animationView, ImageView view) {
        AppUtils.downloadFile(StoryBookActivity.this, url, dirType, fileName, new AppUtils.FileUrlCallback() {
            @Override
            public void onFileReady(String filePath) {
                String dirImage = "imageStoryNo_" + storyId;
                String dirAudio = "audioStoryNo_" + storyId;
                if (checkDownloadState(pageSize, dirImage) == 1 && checkDownloadState(audioSize, dirAudio) == 1) {
                    hideLockFor(storyId);
                }
            }
        });
    }

    /**
     * Finds the first row whose story id matches and, if that row is currently bound to a view,
     * hides its loading animation and locker, re-enables the locker and drops its click listener.
     * Rows scrolled off screen get no update here; convert hides their locker when they are bound
     * again.
     */
    private void hideLockFor(String storyId) {
        for (int i = 0; i < stories.size(); i++) {
            if (storyId.equals(stories.get(i).getStoryid())) {
                RecyclerView.ViewHolder holder = storyList.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    LottieAnimationView animationView = holder.itemView.findViewById(R.id.rabbit_lottie);
                    ImageView view = holder.itemView.findViewById(R.id.locker_image);
                    animationView.setVisibility(View.GONE);
                    animationView.cancelAnimation();
                    view.setVisibility(View.GONE);
                    view.setEnabled(true);
                    view.setOnClickListener(null);
                }
                // Returns after the first match even when the row has no holder, so later rows
                // with the same id are left untouched.
                return;
            }
        }
    }


    public class StoryAdapter extends BaseQuickAdapter<StoryData, BaseViewHolder> {
        public int posterSize;
        public int downloadSize;
        public int itemContainerSize;

        public StoryAdapter(List<StoryData> stories) {
            super(R.layout.story_container, stories);
            // Sizes derive from screen width. On a 1080 px screen the container is 1080*14/16 =
            // 945, the poster 945*7/10 = 661 and the download area (int)(661/1.5) = 440, while the
            // top margin set in convert is 945/10 = 94.
            itemContainerSize = (ScreenUtils.getScreenWidth() * 14 / 16);
            posterSize = itemContainerSize * 7 / 10;
            downloadSize = (int) (posterSize / 1.5f);
        }

        @Override
        public void convert(BaseViewHolder holder, StoryData item) {
            // Registers the locker as a child click target so its taps reach onItemChildClick
            // instead of the row's item click.
            holder.addOnClickListener(R.id.locker_image);
            RelativeLayout card = holder.getView(R.id.poster_container);
            ImageView storyImage = holder.getView(R.id.storyPic);
            ImageView imageView = holder.getView(R.id.locker_image);
            ImageView premiumImageView = holder.getView(R.id.premium_image);
            RelativeLayout feature = holder.getView(R.id.download_container);
            LottieAnimationView animationView = holder.getView(R.id.rabbit_lottie);
            holder.getView(R.id.locker_image).setTag(animationView);
            RecyclerView.LayoutParams containCardParams = (RecyclerView.LayoutParams) card.getLayoutParams();
            containCardParams.setMargins(0, itemContainerSize / 10, 0, 0);
            RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) storyImage.getLayoutParams();
            // Poster, locker and premium overlay get the same square size so the locker covers the
            // poster exactly; the download area is centred within its parent instead.
            cardParams.height = Math.round(posterSize);
            cardParams.width = Math.round(posterSize);
            cardParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams lockParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            lockParams.height = Math.round(posterSize);
            lockParams.width = Math.round(posterSize);
            lockParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams featureParams = (RelativeLayout.LayoutParams) feature.getLayoutParams();
            featureParams.height = Math.round(downloadSize);
            featureParams.width = Math.round(downloadSize);
            featureParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout.LayoutParams premiumParams = (RelativeLayout.LayoutParams) premiumImageView.getLayoutParams();
            premiumParams.height = Math.round(posterSize);
            premiumParams.width = Math.round(posterSize);
            premiumParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            // setGone receives true only when the story is not yet unlocked, its option map has an
            // isReward entry that is true, and ads cannot be shown; every other case passes false.
            if (!AppUtils.isItemUnlocked(mContext, item.getStoryid()) && item.getOption() != null && item.getOption().containsKey("isReward") && !AdHelper.canShowAds(mContext)) {
                if ((Boolean) item.getOption().get("isReward")) {
                    holder.setGone(R.id.premium_image, true);
                } else {
                    holder.setGone(R.id.premium_image, false);
                }
            } else {
                holder.setGone(R.id.premium_image, false);
            }
            Glide.with(getApplicationContext())
                    .load(item.getStorypic())
                    .into(storyImage);

            // The holder's layout position indexes the activity's stories list, which is the same
            // list handed to the adapter.
            int position = holder.getLayoutPosition();
            String storyId = stories.get(position).getStoryid();

            String dirAudio = "audioStoryNo_" + storyId;
            String dirImage = "imageStoryNo_" + storyId;

            // The locker disappears only when both the image and audio directories are complete,
            // so after a partial download it shows again on the next bind.
            if (checkDownloadState(stories.get(position).getPage().size(), dirImage) == 1 && checkDownloadState(stories.get(position).getAudio().size(), dirAudio) == 1) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Classifies a private directory by file count: 1 when it holds exactly size files, 2 when it
     * holds some other nonzero number, 3 when it is empty. For size 8, eight files give 1, five
     * give 2 and none give 3. Only counts are compared, not names, and a story listing no files
     * counts as complete at once because 0 equals 0.
     */
    public int checkDownloadState(int size, String dirName) {
        ContextWrapper cw = new ContextWrapper(this);
        // getDir creates the directory when absent, so a story that was never downloaded reaches
        // the empty case rather than the missing one.
        File directory = cw.getDir(dirName, Context.MODE_PRIVATE);
        File[] files = directory.listFiles();
        if (directory.exists()) {
            if (files.length == size) {
                return 1;
            } else if (files.length > 0) {
                return 2;
            } else {
                return 3;
            }
        } else {
            return 3;
        }
    }

    /**
     * Returns the absolute path of the file inside the named private directory, or null when it is
     * absent; preloadAudio and preloadImages use the null to pick which files still need
     * downloading.
     */
    public String getDownloadedPath(String fileName, String dirType) {
        ContextWrapper cw = new ContextWrapper(this);
        File localFile = new File(cw.getDir(dirType, Context.MODE_PRIVATE), fileName);
        if (localFile.exists()) {
            return localFile.getAbsolutePath();
        }
        return null;
    }

    public void animateClick(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce_low);
        // Overrides the resource's own duration with 100 ms so the bounce stays quick.
        anim.setDuration(100);
        view.startAnimation(anim);
    }

    /**
     * Shared by the delayed tasks posted in onCreate; onPause, onDestroy and onBackPressed clear
     * it so the intro scroll and automatic taps do not run after the screen is left.
     */
    public Handler handler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is applied again on each resume, as well as on every focus change below.
        AppUtils.setImmersiveMode(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // Pending runnables are dropped when the screen leaves the foreground and are not
            // posted again on resume, so the automatic taps run at most once.
            handler.removeCallbacksAndMessages(null);

        }
    }


    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Back navigation happens only inside onAdClosed, followed by a slide-out transition, so
        // the activity stays until the ad flow reports closing.
        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int reason) {
                // super is reached through the outer class so the call goes to AppCompatActivity's
                // handling instead of this override, which would load the ad again.
                StoryBookActivity.super.onBackPressed();
                overridePendingTransition(0, R.anim.slide_out_left);
            }
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppUtils.setImmersiveMode(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed and consumed, so it follows the same
        // ad-then-finish path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
