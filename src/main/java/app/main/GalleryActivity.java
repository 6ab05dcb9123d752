/*
 * Lists every file in the app's private gallery directory as thumbnails in a grid and opens a
 * tapped picture in ImageViewerActivity. onCreate records the screen size in AppState, fills
 * imagePaths through loadImages and then attaches ImageAdapter, whose getView decodes each file by
 * path and sizes each cell from AppState.screenHeight. A tap sends the file's absolute path as the
 * "index" extra and finishes this activity; the viewer's back action starts a new GalleryActivity,
 * so the list is read again from disk.
 */
package app.main;

import app.res.R;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.common.tools.AppUtils;

import data.DisplayUtils;

import java.io.File;
import java.util.ArrayList;

public class GalleryActivity extends AppCompatActivity {
    public ImageAdapter adapter;
    public ImageView backButton;
    public TextView emptyMessage;
    public File[] files;
    public TextView heading;
    public SoundPlayer soundPlayer;
    /**
     * Absolute file paths in listing order; a grid position is an index into this list for both
     * the adapter and the click listener.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();

    public class ImageAdapter extends BaseAdapter {
        public Bitmap bitmap;
        public Context context;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return GalleryActivity.this.imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return Integer.valueOf(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            int screenHeight = AppState.screenHeight;
            // Cells are sized from screen height, not width: with screenHeight 1080 the width is
            // 540 − 27 = 513 and the height 513 × 3 / 2 = 769 by integer division.
            int cellWidth = screenHeight / 2 - screenHeight / 40;
            int cellHeight = (cellWidth * 3) / 2;
            // Recycled item views are reused; a new one is inflated only when the grid passes
            // none.
            if (view == null) {
                view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.gallery_item_sn, viewGroup, false);
            }
            ImageView thumbImage = (ImageView) view.findViewById(R.id.thumbImage);
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.parent);
            // Layout params are set on every call, so reused views always take the current cell
            // size.
            frameLayout.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellHeight));
            thumbImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The full file is decoded on each getView call without down-sampling; if decoding
            // fails decodeFile returns null and the image view is cleared.
            Bitmap thumbBitmap = BitmapFactory.decodeFile(GalleryActivity.this.imagePaths.get(position));
            // Holds only the most recently decoded thumbnail.
            this.bitmap = thumbBitmap;
            thumbImage.setImageBitmap(thumbBitmap);
            return view;
        }
    }

    public void loadImages() {
        // getDir creates the private directory if it does not exist yet.
        File dir = new ContextWrapper(this).getDir("gallery", Context.MODE_PRIVATE);
        if (dir.isDirectory()) {
            File[] listed = dir.listFiles();
            this.files = listed;
            // listFiles returns null on an I/O error; that case and an empty directory both show
            // the empty message.
            if (listed != null && listed.length > 0) {
                this.emptyMessage.setVisibility(View.GONE);
                // Every entry is added, with no check on its type or extension.
                for (File file : this.files) {
                    this.imagePaths.add(file.getAbsolutePath());
                }
            } else {
                this.emptyMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.soundPlayer.playSound(R.raw.click);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery_sn);
        this.soundPlayer = new SoundPlayer(this);
        this.soundPlayer.playSound(R.raw.colortouch13);
        // Stored before the adapter is created, because getView reads AppState.screenHeight.
        AppState.screenWidth = DisplayUtils.getScreenWidth(this);
        AppState.screenHeight = DisplayUtils.getScreenHeight(this);
        this.heading = (TextView) findViewById(R.id.heading);
        this.emptyMessage = (TextView) findViewById(R.id.empty_msg);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GalleryActivity.this.animateClick(view);
                GalleryActivity.this.onBackPressed();
            }
        });
        // Runs after emptyMessage is found, since loadImages sets its visibility.
        loadImages();
        GridView gridView = (GridView) findViewById(R.id.PhoneImageGrid);
        this.adapter = new ImageAdapter(this);
        gridView.setAdapter(this.adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                GalleryActivity.this.animateClick(view);
                GalleryActivity.this.soundPlayer.playSound(R.raw.click);
                Intent intent = new Intent(GalleryActivity.this, ImageViewerActivity.class);
                // ImageViewerActivity reads this path back from the "index" extra.
                intent.putExtra("index", GalleryActivity.this.imagePaths.get(position));
                // The gallery closes before the viewer opens; the viewer's back action starts a
                // fresh gallery, so a deleted picture disappears from the rebuilt list.
                GalleryActivity.this.finish();
                GalleryActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on each resume, because the system can show the bars again while the activity
        // is in the background.
        AppUtils.setImmersiveMode(this);
    }

    public void animateClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_in_low));
    }
}
