/*
 * Shows one saved picture, whose path arrives as the "index" extra, and offers delete and share
 * actions. Delete opens a full-screen confirmation dialog and, once the file is removed, returns
 * to the gallery; share writes the picture as a PNG in the files directory, exposes it through
 * FileProvider and opens a chooser. The delete and share taps share a one-second cooldown through
 * canClick. Back finishes this screen and starts a new GalleryActivity.
 */
package app.main;

import app.res.R;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;

import data.DisplayUtils;

import java.io.File;
import java.io.FileOutputStream;

public class ImageViewerActivity extends AppCompatActivity {
    public ImageView backButton;
    /**
     * Cleared by startClickCooldown; only the delete and share buttons check it.
     */
    public boolean canClick = true;
    public ImageView deleteButton;
    public String imagePath;
    public ImageView imageView;
    public ImageView shareButton;
    public SoundPlayer soundPlayer;

    public void showDeleteDialog() {
        final File file = new File(this.imagePath).getAbsoluteFile();
        int screenHeight = DisplayUtils.getScreenHeight(this);
        // With screenHeight 1080 the box is 1080 − 120 = 960 wide and 960 + 120 = 1080 high.
        int boxWidth = screenHeight - (screenHeight / 9);
        int boxHeight = boxWidth + (boxWidth / 8);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.height = boxHeight;
        layoutParams.width = boxWidth;
        layoutParams.gravity = Gravity.CENTER;
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
            // The window stays unfocusable while it is shown and its system bars are hidden; focus
            // is given back only after that is done.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setContentView(R.layout.dialog_save_delete_sn);
            // Only the yes and no buttons can close the dialog.
            dialog.setCancelable(false);
            ((ConstraintLayout) dialog.findViewById(R.id.bg_dialog)).setLayoutParams(layoutParams);
            ImageView picture = (ImageView) dialog.findViewById(R.id.picture);
            ImageView yesButton = (ImageView) dialog.findViewById(R.id.yes);
            ImageView noButton = (ImageView) dialog.findViewById(R.id.no);
            TextView message = (TextView) dialog.findViewById(R.id.msg);
            picture.setImageResource(R.drawable.img_delete);
            message.setText(getString(R.string.delete));
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageViewerActivity.this.animateClick(view);
                    ImageViewerActivity.this.soundPlayer.playSound(R.raw.click);
                    dialog.dismiss();
                    // If the file cannot be deleted the dialog closes and the viewer stays open.
                    if (file.delete()) {
                        ImageViewerActivity.this.onBackPressed();
                    }
                }
            });
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageViewerActivity.this.animateClick(view);
                    ImageViewerActivity.this.soundPlayer.playSound(R.raw.click);
                    dialog.dismiss();
                }
            });
            dialog.show();
            // API 30 and later hide the bars through WindowInsetsController; older releases use
            // the system UI visibility flags.
            if (sdkInt >= 30) {
                dialog.getWindow().setDecorFitsSystemWindows(false);
                WindowInsetsController insetsController = dialog.getWindow().getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            } else {
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Blocks repeated taps for one second
    public void startClickCooldown() {
        this.canClick = false;
        // Runs on the main looper after 1000 ms, so the reset happens on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageViewerActivity.this.canClick = true;
            }
        }, 1000L);
    }

    public void shareImage() {
        Bitmap bitmap = BitmapFactory.decodeFile(this.imagePath);
        // Each share overwrites the same image.png.
        File file = new File(getFilesDir(), "image.png");
        try {
            // A decode or write failure is logged and nothing is shared.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value has no effect; if compress returns false
                // nothing is shared, and the stream is still closed.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                    return;
                }
            } finally {
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The authority must match a FileProvider declared for the app whose paths include the
        // files directory, or getUriForFile throws.
        Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        if (imageUri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // Lets the receiving app read the content URI without storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // FileProvider derives the MIME type from the .png extension.
            intent.setDataAndType(imageUri, getContentResolver().getType(imageUri));
            String shareText = ConfigManager.getShareText(this);
            // Falls back to the app name when no share text is configured.
            if (shareText != null && !shareText.isEmpty()) {
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
            }
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(intent, "Choose an app"));
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the viewer with a fresh gallery instead of returning to one on the back stack,
        // since GalleryActivity finished itself.
        finish();
        startActivity(new Intent(this, GalleryActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_item_viewer_sn);
        this.soundPlayer = new SoundPlayer(this);
        // The "index" extra must be present; GalleryActivity always sets it when opening this
        // screen.
        this.imagePath = getIntent().getExtras().getString("index");
        Bitmap bitmap = BitmapFactory.decodeFile(this.imagePath);
        this.imageView = (ImageView) findViewById(R.id.img);
        this.imageView.setImageBitmap(bitmap);
        this.deleteButton = (ImageView) findViewById(R.id.delete);
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ImageViewerActivity.this.canClick) {
                    ImageViewerActivity.this.startClickCooldown();
                    ImageViewerActivity.this.animateClick(view);
                    ImageViewerActivity.this.soundPlayer.playSound(R.raw.click);
                    ImageViewerActivity.this.showDeleteDialog();
                }
            }
        });
        this.backButton = (ImageView) findViewById(R.id.back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageViewerActivity.this.animateClick(view);
                ImageViewerActivity.this.soundPlayer.playClick();
                ImageViewerActivity.this.onBackPressed();
            }
        });
        this.shareButton = (ImageView) findViewById(R.id.share_btn);
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ImageViewerActivity.this.canClick) {
                    ImageViewerActivity.this.startClickCooldown();
                    ImageViewerActivity.this.animateClick(view);
                    ImageViewerActivity.this.soundPlayer.playClick();
                    ImageViewerActivity.this.shareImage();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
    }

    public void animateClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_in_low));
    }
}
