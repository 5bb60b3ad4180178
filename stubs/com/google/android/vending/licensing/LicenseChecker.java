/*
 * Stand-in for the Google Play licensing library's checker. The licence server is not reachable
 * and is not rebuilt: every check is refused (dontAllow(Policy.NOT_LICENSED)), answered on the
 * main looper.
 */
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {

	public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
	}

	/**
	 * Unlike the library, this never asks the policy before answering.
	 */
	public void checkAccess(final LicenseCheckerCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.dontAllow(Policy.NOT_LICENSED);
			}
		});
	}

	public void onDestroy() {
	}
}
