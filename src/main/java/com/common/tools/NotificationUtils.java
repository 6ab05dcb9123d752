/*
 * Posts push-style notifications: the constructor registers a low-importance channel on API 26 and
 * later, and showNotification builds a pending intent, picks a style and posts through the
 * NotificationManager. A valid web image URL leads to a download and a big-picture notification
 * with id 101; any other case, or a failed download, falls back to an inbox notification with id
 * 100. Both posts share the channel id and the raw notification sound. Static helpers cancel all
 * notifications, parse timestamps, register a local receiver that subscribes to a messaging topic,
 * and check whether the app is in the foreground.
 */
package com.common.tools;

import app.res.R;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;

@SuppressWarnings("deprecation")
public class NotificationUtils {

    public Context context;

    public NotificationUtils(Context context) {
        this.context = context;
        // Channels exist only from API 26; below that this block is skipped and the builder's
        // channel id is ignored.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must equal the id passed to the builder in showNotification, or posts on API 26 and
            // later have no channel to go to.
            String id = "firebase_channel_id";
            String name = "PanGuGlow";
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    public static void cancelAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /**
     * Expects year-month-day hour:minute:second in the default time zone; text that does not fit
     * is printed and gives 0, so the notification time becomes the epoch, while a null string is
     * not caught here.
     */
    public static long parseDateToMillis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public static void registerBroadcastReceiver(Context context) {
        BroadcastReceiver mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A registrationComplete broadcast subscribes this device to the global topic.
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                } else if (intent.getAction().equals("pushNotification")) {
                    intent.getStringExtra("message");
                }
            }
        };
        // One receiver instance is registered for both actions through two filters, and each call
        // of this method registers another.
        LocalBroadcastManager.getInstance(context).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(context).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));
    }

    /**
     * Returns false only if a foreground process lists this package; otherwise the result stays
     * true.
     */
    public static boolean isAppInBackground(Context context) {
        boolean isInBackground = true;
        for (ActivityManager.RunningAppProcessInfo appProcess : ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningAppProcesses()) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String pkg : appProcess.pkgList) {
                    if (pkg.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }
        return isInBackground;
    }

    /**
     * Passes no image URL, so this always takes the inbox path and also plays the sound.
     */
    public void showSimpleNotification(String title, String text, String createAt, Intent intent) {
        showNotification(title, text, createAt, intent, null);
    }

    public void showNotification(String title, String text, String createAt, Intent intent, String imageUrl) {
        // Null or empty text posts nothing.
        if(TextUtils.isEmpty(text))
            return;

        // intent must not be null; the flags bring an existing instance of the target activity to
        // the top instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_CANCEL_CURRENT with the fixed request code 0 cancels any earlier pending intent
        // made here, so the tap always carries this intent's extras.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "firebase_channel_id");

        // Points to res/raw/notification in this package; playSound builds the same URI again.
        Uri alarmSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/notification");

        if (!TextUtils.isEmpty(imageUrl)) {

            // Besides being longer than four characters, the URL must match the WEB_URL pattern;
            // otherwise no download is tried.
            if (imageUrl != null && imageUrl.length() > 4 && Patterns.WEB_URL.matcher(imageUrl).matches()) {

                // Opens a network connection on the calling thread, so with an image URL this
                // method must not run on the main thread.
                Bitmap bitmap = downloadBitmap(imageUrl);

                if (bitmap != null) {
                    showBigPictureNotification(bitmap, mBuilder, R.mipmap.ic_launcher, title, text, createAt, resultPendingIntent, alarmSound);
                } else {
                    showInboxNotification(mBuilder, R.mipmap.ic_launcher, title, text, createAt, resultPendingIntent, alarmSound);
                }
            } else {
                showInboxNotification(mBuilder, R.mipmap.ic_launcher, title, text, createAt, resultPendingIntent, alarmSound);
            }
        } else {
            showInboxNotification(mBuilder, R.mipmap.ic_launcher, title, text, createAt, resultPendingIntent, alarmSound);
            // Only the no-image path plays the sound explicitly; the other paths rely on setSound.
            playSound();
        }
    }

    /**
     * Returns null on any IOException and when the stream is not a decodable image; the connection
     * is disconnected in every case.
     */
    public Bitmap downloadBitmap(String url) {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            try (InputStream inputStream = httpURLConnection.getInputStream()) {
                return BitmapFactory.decodeStream(inputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    public void playSound() {
        try {
            Uri defaultUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/notification");
            Ringtone r = RingtoneManager.getRingtone(context, defaultUri);
            // getRingtone can return null, which makes this call throw; the catch prints it.
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The summary is the HTML-stripped text while the content text keeps the raw string; later
     * setters in the chain win, so the time comes from createAt and the small icon is the launcher
     * icon; the fixed id 101 replaces the previous big-picture notification.
     */
    public final void showBigPictureNotification(Bitmap bitmap, NotificationCompat.Builder builder, int iconId, String title, String text, String createAt, PendingIntent pendingIntent, Uri soundUri) {
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        bigPictureStyle.setSummaryText(Html.fromHtml(text).toString());
        bigPictureStyle.bigPicture(bitmap);
        Notification build = builder.setSmallIcon(iconId).setTicker(title).setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setSound(soundUri)
                .setStyle(bigPictureStyle)
                .setWhen(parseDateToMillis(createAt))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconId))
                .setContentText(text)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(101, build);
    }

    /**
     * The whole text becomes one inbox line; the fixed id 100 replaces the previous inbox
     * notification, while a big-picture one with id 101 can show next to it.
     */
    public final void showInboxNotification(NotificationCompat.Builder builder, int iconId, String title, String text, String createAt, PendingIntent pendingIntent, Uri soundUri) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(text);
        Notification build = builder.setSmallIcon(iconId).setTicker(title).setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setSound(soundUri)
                .setStyle(inboxStyle)
                .setWhen(parseDateToMillis(createAt))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconId))
                .setContentText(text)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(100, build);
    }
}
