/*
 * Saves and loads one PNG bitmap in an app-private directory, at a folder and file name that
 * default to images and image.png and can be changed through chained setters. getFile builds the
 * path on every call, so a setter affects the next load, save or existence check. Failures are
 * swallowed: loadBitmap then returns null and saveBitmap returns without a signal.
 */
package com.common.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    public Context context;
    public String folderName = "images";
    public String fileName = "image.png";

    public ImageSaver(Context context) {
        this.context = context;
    }

    public final File getFile() {
        // getDir creates the private directory when missing, and the platform adds an app_ prefix
        // to its name.
        File dir = context.getDir(folderName, Context.MODE_PRIVATE);
        if (dir != null) {
            return new File(dir, fileName);
        } else {
            // Fallback is a bare relative path, not under the app's storage.
            return new File(fileName);
        }
    }

    public Bitmap loadBitmap() {
        Bitmap bitmap = null;
        File file = getFile();
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // decodeStream gives null for a file that is not a decodable image, and that null
                // is returned as is.
                bitmap = BitmapFactory.decodeStream(fis);
                fis.close();
            } catch (IOException e) {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }

    public void saveBitmap(Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(getFile());
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public boolean fileExists() {
        return getFile().exists();
    }

    /**
     * Returns this so calls chain, for example setFolderName("a").setFileName("b.png") on one
     * instance.
     */
    public ImageSaver setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ImageSaver setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }
}
