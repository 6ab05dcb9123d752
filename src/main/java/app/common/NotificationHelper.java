/*
 * Holds a context and offers a static call that removes every notification this app has posted,
 * using the system notification service.
 */
package app.common;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationHelper {
    public Context context;

    public NotificationHelper(Context c) {
        this.context = c;
    }

    public static void cancelNotifications(Context c) {
        ((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
