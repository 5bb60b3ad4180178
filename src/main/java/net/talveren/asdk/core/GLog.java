/*
 * Thin wrappers that pass the tag and message straight to android.util.Log.
 */
package net.talveren.asdk.core;

import android.util.Log;

/**
 * The SDK's log.
 */
public final class GLog {

	private GLog() {
	}

	public static void v(String tag, String message) {
		Log.v(tag, message);
	}

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
