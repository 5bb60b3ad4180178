/*
 * Stand-in for Amazon's DRM library (Kiwi). It never grants the licence: an activity that asks for
 * the check shows the not-licensed dialog, and finishes when it is closed.
 */
package com.amazon.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

public final class Kiwi {

	public static final int DIALOG_NOT_LICENSED = 0x4b697769;

	private Kiwi() {
	}

	public static void onCreate(Activity activity, boolean checkLicense) {
		if (checkLicense) {
			activity.showDialog(DIALOG_NOT_LICENSED);
		}
	}

	public static Dialog onCreateDialog(final Activity activity, int id) {
		if (id != DIALOG_NOT_LICENSED) {
			return null;
		}
		return new AlertDialog.Builder(activity)
				.setTitle("Not licensed")
				.setMessage("This copy of the application is not licensed.")
				.setCancelable(false)
				.setNeutralButton("Close", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).create();
	}

	public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}
}
