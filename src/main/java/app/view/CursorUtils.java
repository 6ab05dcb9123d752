package app.view;

import android.database.Cursor;

import androidx.annotation.Nullable;

public final class CursorUtils {
    private CursorUtils() {
    }

    /**
     * Closes a Cursor only when it is non-null and still open, so callers may pass either.
     */
    public static void closeQuietly(@Nullable Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
