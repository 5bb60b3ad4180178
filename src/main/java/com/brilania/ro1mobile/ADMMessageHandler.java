/*
 * Receives Amazon Device Messaging callbacks and turns each incoming message into a system
 * notification. onMessage reads the title, body, time and url extras, builds a notification whose
 * tap either opens the url or brings LaunchActivity forward with the message extras attached, and
 * posts it under a fixed id. onRegistered passes the new registration id to
 * ServerHandler.registerAppInstance, onUnregistered passes it to unregisterAppInstance, and
 * registration errors are only logged.
 */
package com.brilania.ro1mobile;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.amazon.device.messaging.ADMMessageReceiver;
import com.brilania.android.LaunchActivity;

/**
 * Class containing handlers for ADM messages.
 */
public class ADMMessageHandler extends ADMMessageHandlerBase {

	/**
	 * Receiver for ADM broadcasts; passing ADMMessageHandler.class to the base routes each
	 * delivered intent to this handler's callbacks.
	 */
	public static class MessageAlertReceiver extends ADMMessageReceiver {

		public MessageAlertReceiver() {
			super(ADMMessageHandler.class);
		}
	}

	private ServerHandler ADMServerHandler = new ServerHandler();

	public ADMMessageHandler() {
		super(ADMMessageHandler.class.getName());
	}

	public ADMMessageHandler(final String className) {
		super(className);
	}

	public native void nativeOnReceivePushNotification(String admPNmessage);

	@Override
	protected void onMessage(final Intent intent) {
		Log.i("ADM", "ADMMessageHandler:onMessage");

		// The intent must carry extras; a key missing from them yields null, which then becomes a
		// null title, text or url.
		final Bundle extras = intent.getExtras();

		String title = extras.getString("title");
		String msg = extras.getString("body");
		String time = extras.getString("time");
		String URL = extras.getString("url");
		Log.i("ADM", "Title: " + title);
		Log.i("ADM", "Message: " + msg);
		Log.i("ADM", "Time: " + time);
		Log.i("ADM", "URL: " + URL);

		Log.d("ADM", "Create a new notification in the notifications bar");
		Context context = this.getApplicationContext();

		if (context != null) {
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
			mBuilder.setContentTitle(title);
			mBuilder.setContentText(msg);
			mBuilder.setAutoCancel(true);
			mBuilder.setSmallIcon(context.getApplicationInfo().icon);
			mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			mBuilder.setTicker(context.getString(context.getApplicationInfo().labelRes));

			PendingIntent pi;
			// An absent or empty url falls through to the game branch, so such a message just
			// reopens the game.
			if (URL != null && !URL.isEmpty()) {
				// Open the pushed URL in a browser
				Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
				pi = PendingIntent.getActivity(context, 0, notificationIntent, 0);
				mBuilder.setContentIntent(pi);
			} else {
				// Otherwise bring the game to the front
				Intent broadcastIntent = new Intent(context, LaunchActivity.class);
				// CLEAR_TOP with SINGLE_TOP reuses a running LaunchActivity instead of stacking a
				// new one, and the whole extras bundle goes along under the package name as its
				// key.
				broadcastIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				broadcastIntent.putExtra(context.getPackageName(), extras);
				// Request code 0 with FLAG_UPDATE_CURRENT makes the system reuse one pending
				// intent and replace its extras, so a tap delivers the latest message's bundle.
				pi = PendingIntent.getActivity(context, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				mBuilder.setContentIntent(pi);
			}

			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// A constant id means each new message replaces the previous notification rather than
			// adding a second one.
			int pnId = 0;
			mNotificationManager.notify(pnId, mBuilder.build());

			Log.d("ADM", "Notified!");
		}
	}

	@Override
	protected void onRegistrationError(final String error) {
		Log.e("ADM", "ADMMessageHandler:onRegistrationError " + error);
	}

	@Override
	protected void onRegistered(final String registrationId) {
		Log.i("ADM", "ADMMessageHandler:onRegistered");
		Log.i("ADM", registrationId);

		ADMServerHandler.registerAppInstance(getApplicationContext(), registrationId);
	}

	@Override
	protected void onUnregistered(final String registrationId) {
		Log.i("ADM", "DMMessageHandler:onUnregistered");

		ADMServerHandler.unregisterAppInstance(getApplicationContext(), registrationId);
	}
}
