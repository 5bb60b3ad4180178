/*
 * Stand-in for the Google Play licensing library's expansion-file policy. The server never grants
 * access and sends no expansion-file data.
 */
package com.google.android.vending.licensing;

import android.content.Context;

public class APKExpansionPolicy implements Policy {

	public APKExpansionPolicy(Context context, AESObfuscator obfuscator) {
	}

	public void resetPolicy() {
	}

	/**
	 * The library allows access after a licensed answer.
	 */
	public boolean allowAccess() {
		return false;
	}

	public String getExpansionURL(int index) {
		return null;
	}

	public String getExpansionFileName(int index) {
		return null;
	}

	public long getExpansionFileSize(int index) {
		return -1;
	}
}
