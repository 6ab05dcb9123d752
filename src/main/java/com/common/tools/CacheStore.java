/*
 * Keeps strings as files in one "CacheStore" folder under the app's cache directory, through a
 * singleton made on first use. Each key maps to a file name by URL-encoding, so "a/b c" becomes
 * "a%2Fb+c". put with a null value deletes the file, and getString returns null for missing or
 * unreadable files.
 */
package com.common.tools;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** A string cache kept as files in the app's cache folder, one file per key. */
public class CacheStore {
    private static CacheStore instance;
    private final File dir;

    private CacheStore(File dir) {
        this.dir = dir;
    }

    public static synchronized CacheStore getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding on to an activity. The
            // folder is created only here, once.
            File dir = new File(context.getApplicationContext().getCacheDir(), "CacheStore");
            dir.mkdirs();
            instance = new CacheStore(dir);
        }
        return instance;
    }

    private File fileOf(String key) {
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (Exception e) {
            // If encoding fails, the key's hashCode gives the name, so two keys with equal hashes
            // would share one file.
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }

    /** The stored string, or null. */
    public String getString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Bytes are decoded as UTF-8, matching how put writes them.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public void put(String key, String value) {
        File file = fileOf(key);
        if (value == null) {
            file.delete();
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
        }
    }
}
