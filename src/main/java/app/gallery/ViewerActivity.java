/*
 * Shows one saved image full-screen, loaded from the path in the "location" extra, and offers
 * back, share and delete. Share re-encodes the image as PNG into the app cache and hands it out
 * through a FileProvider URI; delete asks for confirmation in a custom dialog and then removes the
 * file. Back and a successful delete both finish this screen and start a new GalleryActivity,
 * which rebuilds its list from disk. path is set once in onCreate and read by both share and
 * delete.
 */
package app.gallery;

import app.resources.R;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.common.tools.Sound;
import com.gyf.immersionbar.ImmersionBar;
import com.union.utils.AdPosType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate; share and delete both depend on it.
     */
    public String path;
    public ImageView pictureView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.land_viewer);
        ImmersionBar.with(this).init();
        AppUtils.hideStatusBar(this);

        bindViews();

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The gallery puts the absolute path of the tapped file under this key.
        path = extras.getString("location");

        // decodeFile gives null for an unreadable file, which leaves the view empty.
        Bitmap bitmapImage = BitmapFactory.decodeFile(path);
        pictureView.setImageBitmap(bitmapImage);

        AdManager adManager = AdManager.getInstance();
        adManager.showAd(this, AdPosType.CENTER_TOP);
    }

    /**
     * All three buttons route to onClick, which dispatches on the view id.
     */
    public final void bindViews(){

        pictureView = findViewById(R.id.picture);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
    }

    private void delete() {

        // Held as final so the Yes handler can delete it after the dialog closes.
        final File file = new File(path).getAbsoluteFile();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Dialog takes most of the screen height and is a ninth wider than tall
        int w = displayMetrics.heightPixels;
        // With heightPixels = 1080: h = 1080 - 120 = 960, ninth = 106, and q = 1066, so the dialog
        // root is 1066 wide by 960 tall.
        int h = w - (w / 9);
        int ninth = h / 9;
        int q = h + ninth;

        // Applied to the dialog's root layout to override its size; the gravity centres it in the
        // window.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        layoutParams.height = h;
        layoutParams.width = q;
        layoutParams.gravity = Gravity.CENTER;

        try {
            final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);

            // The window stays non-focusable while show() runs, and the flag is cleared right
            // after; this is the usual way to keep a dialog from bringing the hidden system bars
            // back when it appears.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setContentView(R.layout.land_delete_dialog);
            ImmersionBar.with(this, dialog).init();
            AppUtils.setDialogImmersive(dialog);
            // Not cancelable, so back presses and outside taps do nothing; only Yes or No close
            // it.
            dialog.setCancelable(false);
            ((ConstraintLayout) dialog.findViewById(R.id.bg_dialog)).setLayoutParams(layoutParams);

            ImageView img =  dialog.findViewById(R.id.picture);
            ImageView btnYes =  dialog.findViewById(R.id.yes);
            ImageView btnNo =  dialog.findViewById(R.id.no);
            TextView title =  dialog.findViewById(R.id.msg);

            img.setImageResource(R.drawable.img_delete);
            title.setText(getString(R.string.delete));

            // Any failure while building the dialog is caught below and only logged, so no dialog
            // appears.
            Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/english.ttf");
            title.setTypeface(font);

            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateClick(v);
                    Sound.play(Sound.SoundType.CLICK);
                    // In both handlers, the immersion bar bound to the dialog is destroyed before
                    // the dialog is dismissed.
                    ImmersionBar.destroy(ViewerActivity.this, dialog);
                    dialog.dismiss();
                    // If the delete fails, the dialog is closed and the viewer stays open; on
                    // success, onBackPressed opens a fresh gallery that no longer lists the file.
                    if (file.delete()){
                        onBackPressed();
                    }
                }
            });

            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateClick(v);
                    Sound.play(Sound.SoundType.CLICK);
                    ImmersionBar.destroy(ViewerActivity.this, dialog);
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
     * Decodes the shown file and re-encodes it as PNG to cache/images/image.png, replacing the
     * image from the previous share. The quality value of 100 has no effect for lossless PNG. The
     * method returns quietly if decoding, writing or compression fails.
     */
    public void shareImage() {

        String appName = this.getPackageName();
        String fileName = "image.png";

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null)
            return;
        try {
            File file = new File(this.getCacheDir(), "images");
            file.mkdirs();
            String dirPath = "" + file;
            FileOutputStream fOut = new FileOutputStream(dirPath + "/" + fileName);
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.close();
            if (!written)
                return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // Rebuilds the same path that was just written, for the FileProvider.
        File imagePath = new File(this.getCacheDir(), "images");
        File newFile = new File(imagePath, fileName);
        // The authority is the package name plus ".fileprovider"; getUriForFile throws
        // IllegalArgumentException unless a provider with that authority is declared and its paths
        // cover the cache images folder.
        Uri contentUri = FileProvider.getUriForFile(this, appName + ".fileprovider", newFile);

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Lets the receiving app read the content URI without holding a storage permission of
            // its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            // The share text ends with the package name.
            String text = ConfigManager.getShareText(this) + appName;
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }
    }

    public void animateClick(View view) {

        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce_low);
        animation.setDuration(100);
        view.startAnimation(animation);
    }

    @Override
    public void onBackPressed() {
        // Finishes first and then opens a new gallery instead of returning to an earlier one,
        // because the gallery finished itself when it opened this screen.
        finish();
        startActivity(new Intent(this, GalleryActivity.class));
    }

    @Override public void onClick(View v) {

        // Every button gets the bounce and the click sound before the id is checked.
        animateClick(v);
        Sound.play(Sound.SoundType.CLICK);

        int id = v.getId();

        if(id == R.id.back){
            onBackPressed();
        } else if(id == R.id.delete) {
            delete();
        } else if(id == R.id.share) {
            shareImage();
        }
    }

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
