/*
 * Stand-in for the PushWoosh push manager: there is no PushWoosh service here, so it registers
 * nothing.
 */
package com.arellomobile.android.push;

import android.content.Context;

import com.arellomobile.android.push.preference.VibrateType;

public class PushManager {

	public PushManager(Context context, String appId, String senderId) {
	}

	public void onStartup(Context context) {
	}

	public void setVibrateNotificationType(VibrateType type) {
	}
}
