/*
 * Runs as a Firebase messaging service and rebroadcasts each push message inside the app. The
 * broadcast has the action FCM_BROADCAST and carries the message's "payload" data value as the
 * FCM_DATA extra. onCreate sets up the broadcast manager, which sendPayloadBroadcast needs.
 */
package de.calronex.gdxpushmessages;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Forwards the "payload" data of a received push message as a local broadcast.
 */
public class FcmMessageHandler extends FirebaseMessagingService {
	private LocalBroadcastManager localBroadcastManager;

	@Override
	public void onCreate() {
		super.onCreate();

		localBroadcastManager = LocalBroadcastManager.getInstance(this);
	}

	@Override
	public void onMessageReceived(RemoteMessage message) {
		// Stays null when the data has no "payload" key, and a broadcast is still sent with that
		// null extra.
		String payload = null;

		if(message.getData().containsKey("payload")) {
			payload = message.getData().get("payload");
		}

		sendPayloadBroadcast(payload);
	}

	protected void sendPayloadBroadcast(String payload) {
		Intent intent = new Intent("FCM_BROADCAST");
		intent.putExtra("FCM_DATA", payload);
		localBroadcastManager.sendBroadcast(intent);
	}
}
