/*
 * Handles Firebase Cloud Messaging callbacks. The body of a notification message goes to
 * showRemoteNotification. A data message is turned into JSON with its nested "data" string parsed
 * into an object; handleDataPayload then either broadcasts "pushNotification" locally and plays a
 * sound, or posts a system notification that opens MessageActivity. A new token is saved in the
 * "ah_firebase" preferences under "regId" and broadcast as "registrationComplete", which
 * MessageActivity listens for.
 */
package app.push;

import app.image.grid.MessageActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.common.tools.NotificationUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives push messages. Nothing here throws to the caller: parsing and handling failures are
 * caught; a data payload that cannot be parsed or handled is logged.
 */
public class PushService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // the log text is only assembled, never written out
        new StringBuilder().append("From: ").append(message.getFrom());
        // The notification part and the data part are checked separately, so a message carrying
        // both goes through both paths.
        if (message.getNotification() != null) {
            new StringBuilder().append("Notification Body: ").append(message.getNotification().getBody());
            showRemoteNotification(message.getNotification().getBody());
        }

        if (message.getData().size() > 0) {
            new StringBuilder().append("Data Payload: ").append(message.getData().toString());
            // Any exception from parsing or handling the data map is caught and logged, and the
            // bad payload is dropped.
            try {
                // The data map holds only strings, so a field like "data":"{\"title\":\"Hi\"}" is
                // parsed again into a nested object; this lets handleDataPayload call
                // getJSONObject("data").
                JSONObject json = new JSONObject(message.getData());
                if (json.has("data")) {
                    json.put("data", new JSONObject(json.getString("data")));
                }
                handleDataPayload(json);
            } catch (Exception e) {
                Log.e("PushService", "Exception: " + e.getMessage(), e);
            }
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {

        // The token is stored before the broadcast goes out, so listeners can read "regId" when
        // they receive it.
        saveRegistrationId(refreshedToken);
        sendRegistrationToServer(refreshedToken);
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", refreshedToken);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Every field read below is required; a missing one, or a missing "data" object, throws
     * JSONException, which is logged, and nothing is shown.
     */
    public final void handleDataPayload(JSONObject json) {

        new StringBuilder().append("push json: ").append(json.toString());

        try {
            JSONObject data = json.getJSONObject("data");
            String title = data.getString("title");
            String message = data.getString("message");
            boolean isBackground = data.getBoolean("is_background");
            String imageUrl = data.getString("image");
            String timestamp = data.getString("timestamp");
            JSONObject payload = data.getJSONObject("payload");

            new StringBuilder().append("title: ").append(title);
            new StringBuilder().append("message: ").append(message);
            new StringBuilder().append("isBackground: ").append(isBackground);
            new StringBuilder().append("payload: ").append(payload.toString());
            new StringBuilder().append("imageUrl: ").append(imageUrl);
            new StringBuilder().append("timestamp: ").append(timestamp);


            // When the app is in the foreground, only a local broadcast is sent and a sound is
            // played. The system notification is built only when it is in the background.
            if (!NotificationUtils.isAppInBackground(getApplicationContext())) {
                Intent resultIntent = new Intent("pushNotification");
                resultIntent.putExtra("message", message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent);

                NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
                notificationUtils.playSound();
            } else {
                // If no image found, show plain text message
                Intent resultIntent = new Intent(getApplicationContext(), MessageActivity.class);
                // The tapped notification carries the message text to MessageActivity as an extra.
                resultIntent.putExtra("message", message);
                // A null or empty image URL gives a text-only notification.
                if (TextUtils.isEmpty(imageUrl)) {
                    showPlainNotification(getApplicationContext(), title, message, timestamp, resultIntent);
                } else {
                    // push notification contains image
                    // show it with the image
                    showImageNotification(getApplicationContext(), title, message, timestamp, resultIntent, imageUrl);
                }
            }
        } catch (JSONException e) {
            Log.e("PushService", "Json Exception: " + e.getMessage(), e);
        } catch (Exception e) {
            Log.e("PushService", "Exception: " + e.getMessage(), e);
        }
    }

    /**
     * Only the notification body is used; the title and the rest of the message are not passed in.
     */
    public final void showRemoteNotification(String message) {
        // Returns without a broadcast or sound while the app is in the background.
        if (NotificationUtils.isAppInBackground(getApplicationContext())) {
            return;
        }
        Intent resultIntent = new Intent("pushNotification");
        resultIntent.putExtra("message", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent);

        NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
        notificationUtils.playSound();
    }

    public final void showPlainNotification(Context context, String title, String message, String timeStamp, Intent intent) {
        NotificationUtils notificationUtils = new NotificationUtils(context);
        // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK makes the
        // tap open MessageActivity in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showSimpleNotification(title, message, timeStamp, intent);
    }

    public final void showImageNotification(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        NotificationUtils notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotification(title, message, timeStamp, intent, imageUrl);
    }

    public final void sendRegistrationToServer(final String token) {
        new StringBuilder().append("sendRegistrationToServer: ").append(token);
    }

    public final void saveRegistrationId(String token) {
        // Private preferences file; the token is overwritten on each refresh.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", token);
        // apply writes to disk asynchronously and does not report failure.
        editor.apply();
    }
}
