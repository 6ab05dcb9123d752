/*
 * Shows the image last saved through ImageSaver2 and lets the user share it or leave. onCreate
 * exits at once when no file was saved. Otherwise it decodes the file into the preview and wires
 * the back and share buttons to onClick. Sharing copies the bitmap to an app-private PNG and sends
 * it in a chooser through a FileProvider URI, while canShare blocks repeat taps for one second.
 * Leaving goes through an ad, and closing that ad finishes the activity.
 */
package app.main;

import app.res.R;

import ads.mediation.EmptyFullScreenAdListener;

import data.ImageSaver2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareArtActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView titlelbl;

    public ImageView backbtn,ivUrart;
    public boolean canShare = true;

    /**
     * Debounces sharing: a tap at 0 ms clears canShare, a second tap at 500 ms is ignored, and the
     * posted task sets the flag back at 1000 ms. The task runs on the main looper, the same thread
     * as onClick.
     */
    public final void disableShareTemporarily() {
        canShare = false;
        new Handler(Looper.getMainLooper()).postDelayed(() -> canShare = true, 1000);
    }

    public SoundPlayer soundPlayer;

    public final void exitWithSound() {
        soundPlayer.release();
        soundPlayer.play(R.raw.click);
        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {

            @Override
            public void onAdClosed(int task) {
                finish();
            }
        });
    }

    /**
     * Closes without an ad. finish comes first, and MainActivity is started unless skipToMain
     * reads as true; any lookup or cast exception is treated as false.
     */
    public final void exitToMain() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left_sn);
        finish();
        try {
            Object skipToMain = ConfigManager.getOptionValue(this, "skipToMain");
            if (skipToMain != null && (boolean) skipToMain) {
                return;
            }
        } catch (Exception ignored) {
        }
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    public void shareImage() {

        // Decodes the file from disk again instead of reusing the preview bitmap. If decoding
        // fails, the share does nothing and reports nothing.
        Bitmap mbitmap = BitmapFactory.decodeFile(ImageSaver2.lastSavedFile.getAbsolutePath());
        if (mbitmap == null) {
            return;
        }

        // Save this bitmap to a file.
        File cachePath = new File(this.getFilesDir(), "image.png");
        // Each share overwrites the same image.png in the files directory. A false compress result
        // or an IOException ends the share before any intent is built.
        try (FileOutputStream stream = new FileOutputStream(cachePath)) {
            if (!mbitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // Now, retrieve the URI for the saved bitmap


        Uri uriToImage = FileProvider.getUriForFile(
                this, this.getPackageName() + ".fileprovider", cachePath);

        // The URI above uses the package name plus ".fileprovider" as its authority, and that must
        // match a FileProvider declared for the app that exposes the files directory.
        if (uriToImage != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Temp permission for receiving app to read this file
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


            // Set the MIME type
            shareIntent.setDataAndType(uriToImage, getContentResolver().getType(uriToImage));



            // Set the share text, falling back to the app name
            String shareText = ConfigManager.getShareText(this);
            if (shareText == null || shareText.isEmpty()) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.app_name));
            } else {
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            }
            // The URI is set both as the intent data and as EXTRA_STREAM, and the read-grant flag
            // lets the chosen app open it.
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);

            startActivity(Intent.createChooser(shareIntent, "Choose an app"));

        }
    }

    @Override
    public void onClick(View v) {
        animateClick(v);
        soundPlayer.playClick();

        // Both buttons play the click sound before branching, so share taps during the one-second
        // block do only that.
        if (v.getId() == R.id.back) {
            exitWithSound();
        } else if (v.getId() == R.id.share_btn) {
            if (canShare){
                disableShareTemporarily();
                shareImage();
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With no saved file there is nothing to show, so the activity exits before inflating its
        // layout and every view field stays null.
        if (ImageSaver2.lastSavedFile == null) {
            exitToMain();
            return;
        }
        setContentView(R.layout.shareurart);
        titlelbl=findViewById(R.id.textTite);

        backbtn=findViewById(R.id.back);
        backbtn.setOnClickListener(this);

        ivUrart = findViewById(R.id.iv_urart);

        // The preview is decoded once here; a null bitmap just leaves the image view empty.
        Bitmap bitmap = BitmapFactory.decodeFile(ImageSaver2.lastSavedFile.getAbsolutePath());
        ivUrart.setImageBitmap(bitmap);

        ((ImageView) findViewById(R.id.share_btn)).setOnClickListener(this);

        soundPlayer = new SoundPlayer(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
    }

    public final void animateClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_in_low));
    }

    @Override
    public void onBackPressed() {
        exitWithSound();
    }
}
