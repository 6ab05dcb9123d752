/*
 * Shows the image files found in the artwork directory as a horizontal strip, newest first, and
 * opens one in ViewerActivity when it is tapped. onCreate reads the directory once through
 * loadImages into imagePaths, and the inner adapter holds that same list, so the list must be
 * filled before the adapter is built; nothing reloads it later. Tapping an item finishes this
 * screen before starting the viewer, and the viewer's back action starts a fresh GalleryActivity,
 * which is how a deleted file drops out of the strip. Immersive mode is applied again on resume
 * and on every focus change.
 */
package app.gallery;

import app.resources.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.Sound;
import com.gyf.immersionbar.ImmersionBar;
import com.union.utils.AdPosType;

import java.io.File;
import java.util.ArrayList;

public class GalleryActivity  extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    /**
     * Filled only by loadImages with absolute paths and handed to the adapter by reference, not
     * copied.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Shown when the artwork directory exists but lists nothing; when the directory is missing,
     * its visibility is left as the layout sets it.
     */
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to run before any content is set, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.land_gallery);
        ImmersionBar.with(this).init();
        AppUtils.hideStatusBar(this);

        findViewById(R.id.back).setOnClickListener(this);

        emptyView = findViewById(R.id.msg);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Must run before the adapter is built, because the adapter reads imagePaths for its count
        // and no change notification follows.
        loadImages();
        GalleryAdapter mAdapter = new GalleryAdapter(this, imagePaths);
        recyclerView.setAdapter(mAdapter);

        AdManager manager = AdManager.getInstance();
        manager.showAd(this, AdPosType.CENTER_BOTTOM);
    }

    /**
     * Appends without clearing, so a second call would list every file twice. Every entry of the
     * directory is taken, subdirectories included, with no filter on file type.
     */
    public void loadImages(){

        File gallery = AppUtils.getArtworkDir(this);
        if (gallery != null && gallery.isDirectory()) {

            File[] listFile = gallery.listFiles();
            // listFiles returns null when the directory cannot be read; that case and an empty
            // folder both show the message.
            if(listFile == null || listFile.length == 0){
                emptyView.setVisibility(View.VISIBLE);
                return;
            }
            emptyView.setVisibility(View.GONE);
            // listFiles() gives no order: oldest first here, by time saved.
            java.util.Arrays.sort(listFile, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));

            // Newest files last in the listing, so add them in reverse
            for (int i = listFile.length - 1; i >= 0; i--) {

                String imagePath = listFile[i].getAbsolutePath();
                imagePaths.add(imagePath);

            }
        }
    }

    /**
     * Plays the bounce animation, shortened to 100 ms, on the given view; the adapter has its own
     * copy that loads it through its context.
     */
    public final void animateClick(View view) {
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce_low);
        animation.setDuration(100);
        view.startAnimation(animation);
    }

    @Override
    public void onBackPressed() {
        // Leaves with no enter animation and this screen's slide-out; nothing new is started here,
        // unlike the viewer's back action.
        super.finish();
        this.overridePendingTransition(0, R.anim.slide_out_left);
    }

    @Override public void onClick(View v) {

        // The click sound plays for any view routed here, though only the back button acts.
        Sound.play(Sound.SoundType.CLICK);

        if(v.getId() == R.id.back){
            animateClick(v);
            onBackPressed();
        }
    }

    // GalleryAdapter - BEGIN
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>  {

        /**
         * The same list object as imagePaths.
         */
        public ArrayList<String> images;
        public Context context;
        /**
         * Pixel sizes computed once in initSizes and applied to every item in onCreateViewHolder.
         */
        public int itemWidth;
        public int itemHeight;

        public GalleryAdapter(Context appContext, ArrayList<String> images) {

            this.context = appContext;
            this.images = images;
            initSizes();
        }

        public class GalleryViewHolder extends RecyclerView.ViewHolder  {

            public FrameLayout container;
            public ImageView image, lockIcon;

            public GalleryViewHolder(View itemView) {

                super(itemView);

                container = itemView.findViewById(R.id.imageView);
                image =  itemView.findViewById(R.id.imageViewInside);
                lockIcon =  itemView.findViewById(R.id.lock);
            }
        }

        public void animateClick2(View view) {
            final Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce_low);
            animation.setDuration(100);
            view.startAnimation(animation);
        }

        /**
         * Width is a third of the screen width plus 70 px, and height is five eighths of the
         * screen height, with the division by 8 done first. For a 2340 x 1080 screen: 2340 / 3 =
         * 780, so the width is 850; 1080 / 8 = 135, times 5 gives a height of 675.
         */
        public final void initSizes() {

            int screenH = ScreenUtils.getScreenHeight();
            int screenW = ScreenUtils.getScreenWidth();

            int thirdScreenHorizontally = screenW / 3;
            int thirdScreenVertically = (screenH / 8) * 5;

            itemHeight = thirdScreenVertically;
            itemWidth = thirdScreenHorizontally + 70;
        }

        @Override
        public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the layout params set below replace whatever the item
            // layout's root declares.
            View view = LayoutInflater.from(context).inflate(R.layout.land_gallery_item, null);

            RecyclerView.LayoutParams params =  new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

            params.width = itemWidth;
            params.height = itemHeight;
            // Margins are in pixels: 20 on each side and 30 above.
            params.setMargins(20, 30, 20, 0);

            view.setLayoutParams(params);

            GalleryActivity.GalleryAdapter.GalleryViewHolder gvh = new GalleryActivity.GalleryAdapter.GalleryViewHolder(view);
            return gvh;
        }

        @Override public void onBindViewHolder(GalleryViewHolder holder, final int position) {

            // Each bind decodes the file at full size; decodeFile returns null for an entry that
            // is not an image, which leaves the item blank.
            Bitmap bitmapImage = decodeBitmap(images.get(position));

            holder.image.setImageBitmap(bitmapImage);
            // No item here is locked, so the lock badge is always hidden.
            holder.lockIcon.setVisibility(View.GONE);

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Sound.play(Sound.SoundType.CLICK);
                    animateClick2(v);

                    Intent preview = new Intent(context, ViewerActivity.class);

                    // The viewer reads this key as its path; position is the value captured when
                    // the item was bound.
                    preview.putExtra("location", images.get(position));

                    ((GalleryActivity)context).finish();
                    // The adapter's context is the GalleryActivity passed in onCreate, so the cast
                    // above holds. The gallery is finished before the viewer starts, and the
                    // viewer gets back by starting a new gallery.
                    context.startActivity(preview);
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        /**
         * Returns null if the file is missing or cannot be decoded.
         */
        public final Bitmap decodeBitmap(String imagePath) {
            File imgFile = new  File(imagePath);
            return BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        }
    }
    // GalleryAdapter - END

    @Override public void onResume() {
        super.onResume();
        // Applied again on resume and on each focus change, whether focus is gained or lost.
        AppUtils.setImmersiveMode(this);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppUtils.setImmersiveMode(this);
    }
}
