/*
 * Writes a bitmap into the app's private "gallery" directory under a name built from the current
 * local date and time. It records the written file in a static field and returns its absolute
 * path. It returns null when the bitmap is null, when compression reports failure, or when an I/O
 * error occurs.
 */
package data;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.text.format.Time;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver2 {

    /**
     * Set only after a successful write and shared by all callers; a failed save leaves the
     * previous value in place.
     */
    public static File lastSavedFile;

    public static final String saveBitmap(final Context context, final Bitmap bitmap) {
        Time now = null;
        if (bitmap == null) {
            return null;
        }
        now = new Time(Time.getCurrentTimezone());
        now.setToNow();

        // Time.month is zero-based, hence the +1, and the sum packs year, month and day into
        // yyyymmdd digits.
        int datePart = now.year * 10000 + (now.month + 1) * 100 + now.monthDay;
        int hour = now.hour;
        int minute = now.minute;
        int second = now.second;

        File directory = new ContextWrapper(context).getDir("gallery", Context.MODE_PRIVATE);
        // Hour, minute and second are appended with no padding or separators.
        File file = new File(directory, datePart + "_" + hour + "" + minute + "" + second + ".jpeg");
        try {
            FileOutputStream stream = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            // A failed compress can leave a partial file, so it is deleted before returning null.
            if (!written) {
                file.delete();
                return null;
            }
            lastSavedFile = file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

}
