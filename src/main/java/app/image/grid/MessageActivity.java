/*
 * Message screen opened from push notifications. While it is resumed, it listens for the push and
 * registration broadcasts and clears all notifications, both on resume and on each broadcast.
 */
package app.image.grid;

import base.res.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.common.tools.NotificationUtils;

public class MessageActivity extends AppCompatActivity {

	// A push that arrives while this screen shows is already on it: its notification is cleared.
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			NotificationUtils.cancelAllNotifications(getApplicationContext());
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Both actions go to the same receiver, so the single unregister in onPause removes both
		// registrations.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("registrationComplete"));
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("pushNotification"));
		// Clears whatever piled up while the screen was away, before any new broadcast arrives.
		NotificationUtils.cancelAllNotifications(getApplicationContext());
	}

	@Override
	public void onPause() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onPause();
	}
}
