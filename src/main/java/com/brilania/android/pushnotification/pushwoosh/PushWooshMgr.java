/*
 * Starts push handling with a PushManager and turns its vibration off. It then checks the
 * activity's launch intent, and does the same for each later intent. checkMessage returns true
 * unless the intent carries PUSH_RECEIVE_EVENT. When such an intent also has a title extra, its
 * text is stored in GameActivity.pushMessage.
 */
package com.brilania.android.pushnotification.pushwoosh;

import android.app.Activity;
import android.content.Intent;

import com.arellomobile.android.push.PushManager;
import com.arellomobile.android.push.preference.VibrateType;
import com.brilania.android.GameActivity;

public class PushWooshMgr {

	protected String	appId;
	protected String	senderId;
	protected Activity	activity;

	public PushWooshMgr(Activity activity, String appId, String senderId) {
		super();
		this.activity = activity;
		this.appId    = appId;
		this.senderId = senderId;
	}

	/**
	 * Startup and the vibration setting come before the intent check, so the manager is set up
	 * before a message is read.
	 */
	public boolean onCreate() {
		// Create Pushwoosh manager object
		PushManager pushManager = new PushManager(activity, appId, senderId);

		pushManager.onStartup(activity);

		pushManager.setVibrateNotificationType(VibrateType.NO_VIBRATE);

		// handle the intent the activity was started with
		return checkMessage(activity.getIntent());
	}

	// push notification intent handling
	private boolean checkMessage(Intent intent) {
		// Stays true for a null intent, for registration extras and for intents with none of these
		// extras.
		boolean killApp = true;
		if (null != intent) {
			if (intent.hasExtra("PUSH_RECEIVE_EVENT")) {
				killApp = false;
				if (intent.getExtras().containsKey("title")) {
					Object title = intent.getExtras().get("title");
					// we have a message - we should show it
					showMessage(title.toString());
				}
			} else if (intent.hasExtra("REGISTER_EVENT")) {
				// registration events need no handling
			} else if (intent.hasExtra("UNREGISTER_EVENT")) {
			} else if (intent.hasExtra("REGISTER_ERROR_EVENT")) {
			} else if (intent.hasExtra("UNREGISTER_ERROR_EVENT")) {
			}
		}
		return killApp;
	}

	private void showMessage(String message) {
		// A static field, so each new message overwrites the one stored before.
		GameActivity.pushMessage = message;
	}

	public boolean onNewIntent(Intent intent) {
		activity.setIntent(intent);
		boolean killApp = checkMessage(intent);
		// The intent is swapped for an empty one after the check, so a later getIntent() no longer
		// carries the push extras.
		activity.setIntent(new Intent());
		return killApp;
	}

}
