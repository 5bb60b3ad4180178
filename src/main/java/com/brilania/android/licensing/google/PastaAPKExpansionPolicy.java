/*
 * Keeps the APKExpansionPolicy behaviour and adds setDownloaded, which sets a true "downloaded"
 * flag in a private preferences file of its own.
 */
package com.brilania.android.licensing.google;

import android.content.Context;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.APKExpansionPolicy;

/**
 * The game's expansion policy: it also records that the game's packages are installed.
 */
public class PastaAPKExpansionPolicy extends APKExpansionPolicy {

	private static final String PREFS_FILE = "com.brilania.android.licensing.google.PastaAPKExpansionPolicy";
	private static final String PREF_DOWNLOADED = "downloaded";

	public PastaAPKExpansionPolicy(Context context, AESObfuscator obfuscator) {
		super(context, obfuscator);
	}

	public static void setDownloaded(Context context) {
		// apply updates the in-memory preferences at once and writes the file in the background,
		// so this call does not block.
		context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit().putBoolean(PREF_DOWNLOADED, true).apply();
	}
}
