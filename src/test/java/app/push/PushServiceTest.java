/*
 * Drives PushService.onMessageReceived under Robolectric with a RemoteMessage whose "data" entry
 * carries a JSON notice, and checks the result for each process state. appInBackground first sets
 * the shadow ActivityManager's process list, so the service sees the app either cached or in the
 * foreground. With the app cached, a notification is posted whose tap intent opens
 * MessageActivity. With the app in the foreground, a local "pushNotification" broadcast goes out
 * and a tone is played through MediaPlayer instead. Each test builds its own service, and
 * message() plus HELLO give the input, which the tests vary by string replacement.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.image.grid.MessageActivity;
import app.main.WithoutAppServer;

/** A pushed message: a notification while the app is away, whose tap opens the messages; a broadcast while it shows. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest extends WithoutAppServer {

    /**
     * Wraps a JSON string under the single data key "data", the key every test here puts the
     * notice under; the sender id has no effect on a locally built message.
     */
    private static RemoteMessage message(String data) {
        return new RemoteMessage.Builder("sender").addData("data", data).build();
    }

    /**
     * A complete notice whose title and message are the strings the assertions look for. Tests
     * derive faulty variants with String.replace on exact key/value text, so a change in spelling
     * or spacing here silently stops those replacements from matching.
     */
    private static final String HELLO = "{\"title\":\"New pictures\",\"message\":\"Ten new animals to colour\",\"is_background\":false,"
            + "\"image\":\"\",\"timestamp\":\"2024-01-01 10:00:00\",\"payload\":{}}";

    /**
     * Installs a single process entry for this app's package, so a foreground check made through
     * ActivityManager sees only it. IMPORTANCE_CACHED means the app is away and
     * IMPORTANCE_FOREGROUND means it shows.
     */
    private static void appInBackground(boolean background) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = RuntimeEnvironment.getApplication().getPackageName();
        process.pkgList = new String[] {process.processName};
        process.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // setProcesses replaces the whole list, so each call overrides whatever an earlier call
        // set.
        Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    @Test
    public void awayItNotifiesAndTheTapOpensTheMessages() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        appInBackground(true);
        // create() runs the service's onCreate; onMessageReceived is then called directly, as the
        // messaging library would deliver a message.
        PushService service = Robolectric.buildService(PushService.class).create().get();
        service.onMessageReceived(message(HELLO));
        List<Notification> shown = Shadows.shadowOf(notifications).getAllNotifications();
        // One message must post exactly one notification.
        assertEquals(1, shown.size());
        assertEquals("New pictures", Shadows.shadowOf(shown.get(0)).getContentTitle().toString());

        // getSavedIntent recovers the Intent held by the notification's PendingIntent, which is
        // what a tap would launch.
        Intent tap = Shadows.shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MessageActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Ten new animals to colour", tap.getStringExtra("message"));
        // Starting MessageActivity from that intent must clear the posted notification, so the
        // count drops from 1 to 0.
        Robolectric.buildActivity(MessageActivity.class, tap).setup();
        assertEquals(0, Shadows.shadowOf(notifications).getAllNotifications().size());

        // A message missing one of its fields shows nothing.
        service.onMessageReceived(message(HELLO.replace("\"payload\":{}", "\"other\":{}")));
        // Checked right after that clear, so 0 here means no new notification was posted.
        assertEquals(0, Shadows.shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void aMessageWithAnotherKeyBesideItsDataStillNotifies() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        appInBackground(true);
        // A second data key, "campaign", sits beside "data"; the notice must still be read and
        // posted exactly once.
        RemoteMessage message = new RemoteMessage.Builder("sender").addData("data", HELLO).addData("campaign", "new animals").build();
        Robolectric.buildService(PushService.class).create().get().onMessageReceived(message);
        List<Notification> shown = Shadows.shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New pictures", Shadows.shadowOf(shown.get(0)).getContentTitle().toString());
    }

    @Test
    public void awayAMessageWhosePictureIsNoWebAddressStillNotifies() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        appInBackground(true);
        Robolectric.buildService(PushService.class).create().get()
                .onMessageReceived(message(HELLO.replace("\"image\":\"\"", "\"image\":\"animals\"")));
        List<Notification> shown = Shadows.shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New pictures", Shadows.shadowOf(shown.get(0)).getContentTitle().toString());
    }

    @Test
    public void whileTheAppShowsItBroadcastsTheMessage() throws Exception {
        // In the foreground the message should go out as a local broadcast, not as a notification.
        appInBackground(false);
        List<String> received = new ArrayList<>();
        // Listens on the app's LocalBroadcastManager for the "pushNotification" action and records
        // each "message" extra it receives.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("pushNotification"));
        List<DataSource> sounds = new ArrayList<>();
        // Every data source given to a MediaPlayer passes through this provider, so sounds lists
        // what was played; MediaInfo(150, 0) means a 150 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(150, 0);
        });
        Robolectric.buildService(PushService.class).create().get().onMessageReceived(message(HELLO));
        // Local broadcasts are delivered through the main looper, so it must be idled before
        // reading received.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("Ten new animals to colour"), received);
        // with the app's own notification tone
        Uri tone = Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/raw/notification");
        // Exactly one sound was set, and it is the res/raw/notification resource of this package.
        assertEquals(Collections.singletonList(DataSource.toDataSource(RuntimeEnvironment.getApplication(), tone)), sounds);
        // The raw resource must really exist, not only match by URI.
        assertNotNull(RuntimeEnvironment.getApplication().getContentResolver().openAssetFileDescriptor(tone, "r"));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Foreground delivery posts no notification.
        assertTrue(Shadows.shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
