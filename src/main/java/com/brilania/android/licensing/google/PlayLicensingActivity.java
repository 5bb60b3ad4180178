/*
 * Runs a Google Play license check before the game starts and reports the outcome to the launching
 * activity through setResult: ACTIVITY_START_CODE to go on, ACTIVITY_EXIT_CODE to quit. The check
 * runs only when the launching intent carries requestCode ACTIVITY_REQUEST_CODE. The checker's
 * callback then posts startGame or exitGame, and exitGame shows a non-cancelable dialog whose
 * button returns the exit code. Each lifecycle override first runs its own hook, which calls the
 * Activity superclass, then forwards to Kiwi. The expansion policy is kept in a static field so
 * the static getters can read expansion file data once a check has started.
 */
package com.brilania.android.licensing.google;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazon.android.Kiwi;
import com.brilania.android.Consts;
import com.brilania.ro1mobile.R;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.APKExpansionPolicy;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

public final class PlayLicensingActivity extends Activity {

	/**
	 * Constant true, so every callback result is logged under LVL_TAG.
	 */
	protected static final boolean LVL_DEBUG = true;

	/**
	 * Result code for quitting, also used as the dialog id that exitGame shows.
	 */
	public static final int ACTIVITY_EXIT_CODE = 11;

	/**
	 * Intent extra key read in onCreatePlayLicensingActivity to decide whether the check runs at
	 * all.
	 */
	public static final String ACTIVITY_INTENT_NAME = "requestCode";

	public static final int ACTIVITY_REQUEST_CODE = 0;

	/**
	 * Default when the extra is missing; it differs from ACTIVITY_REQUEST_CODE, so the check is
	 * skipped.
	 */
	public static final int ACTIVITY_REQUEST_NULL_CODE = 1;

	public static final int ACTIVITY_START_CODE = 10;

	/**
	 * Index 0 of the policy is the main expansion file and index 1 the patch file. These getters
	 * read policy, which stays null until onCreatePlayLicensingActivity has built it.
	 */
	public static final String getAPKMainExpansionFileName() {
		return policy.getExpansionFileName(0);
	}

	public static final long getAPKMainExpansionFileSize() {
		return policy.getExpansionFileSize(0);
	}

	public static final String getAPKMainExpansionURL() {
		return policy.getExpansionURL(0);
	}

	public static final String getAPKPatchExpansionFileName() {
		return policy.getExpansionFileName(1);
	}

	public static final long getAPKPatchExpansionFileSize() {
		return policy.getExpansionFileSize(1);
	}

	public static final String getAPKPatchExpansionURL() {
		return policy.getExpansionURL(1);
	}

	protected static final String LVL_TAG = "LVL";

	private static final String PUBLIC_KEY = "YOUR_LVL_PUBLIC_KEY";

	// Generate 20 random bytes, and put them here.
	private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0 };

	/**
	 * Static so the static expansion getters can reach it; it is replaced each time a check is set
	 * up.
	 */
	private static APKExpansionPolicy policy;

	private String applicationId;

	private String deviceId;

	/**
	 * Posts instead of calling showDialog directly, so the license callback returns before the
	 * dialog for this id is built in onCreateDialog.
	 */
	protected void exitGame() {
		new Handler().post(new Runnable() {
			public void run() {
				showDialog(ACTIVITY_EXIT_CODE);
			}
		});
	}

	private LicenseChecker licenseChecker = null;

	private LicenseCheckerCallback licenseCheckerCallback = null;

	private AESObfuscator obfuscator;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Kiwi returns true when it handled the result, and only otherwise does the superclass see
		// it.
		if (!Kiwi.onActivityResult(this, requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		onCreatePlayLicensingActivity(savedInstanceState);

		Kiwi.onCreate(this, true);
	}

	@Override
	public Dialog onCreateDialog(int id) {
		// Kiwi gets the first chance at every dialog id; a null from it falls through to the
		// licensing exit dialog.
		Dialog dialog = Kiwi.onCreateDialog(this, id);

		return dialog != null ? dialog : onCreateDialogPlayLicensingActivity(id);
	}

	@Override
	public Dialog onCreateDialog(int id, Bundle args) {
		// Activity's default two-argument onCreateDialog calls the one-argument overload, so a
		// Kiwi miss here still reaches the exit dialog through it.
		Dialog dialog = Kiwi.onCreateDialog(this, id);

		return dialog != null ? dialog : super.onCreateDialog(id, args);
	}

	protected Dialog onCreateDialogPlayLicensingActivity(int id) {
		Dialog dialog = null;

		if (id == ACTIVITY_EXIT_CODE) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle(R.string.pl_error_dialog_title);
			builder.setMessage(R.string.pl_error_dialog_message);
			// Not cancelable and with a single button, so the only way out of the dialog returns
			// ACTIVITY_EXIT_CODE and finishes.
			builder.setCancelable(false);
			builder.setNeutralButton(R.string.pl_error_dialog_exit, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					setResult(ACTIVITY_EXIT_CODE);
					finish();
				}
			});

			dialog = builder.create();
		} else {
			dialog = super.onCreateDialog(id);
		}

		return dialog;
	}

	protected void onCreatePlayLicensingActivity(Bundle savedInstanceState) {
		// super.onCreate must run before setContentView and the view lookups below.
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		// Example: an extra of 0 runs the check. A missing extra yields 1, so the else branch
		// returns ACTIVITY_START_CODE at once without checking.
		int requestCode = intent.getIntExtra(ACTIVITY_INTENT_NAME, ACTIVITY_REQUEST_NULL_CODE);

		if (requestCode == ACTIVITY_REQUEST_CODE) {
			try {
				setContentView(R.layout.launch);

				TextView textView = (TextView) findViewById(R.id.txtInfo);

				textView.setText(R.string.pl_checking_license);

				ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);

				progressBar.setVisibility(View.GONE);

				applicationId = getPackageName();

				deviceId = Settings.Secure.getString(getContentResolver(),
						Base64.encodeToString("android_id".getBytes(), Base64.DEFAULT));

				obfuscator = new AESObfuscator(SALT, applicationId, deviceId);

				policy = new APKExpansionPolicy(this, obfuscator);
				
				policy.resetPolicy();
				
				licenseCheckerCallback = new PlayLicensingCheckerCallback();

				// checkAccess starts an asynchronous query; the verdict arrives later through
				// licenseCheckerCallback.
				licenseChecker = new LicenseChecker(this, policy, Consts.PLAY_LICENSING_KEY);

				licenseChecker.checkAccess(licenseCheckerCallback);
			} catch (Exception e) {
				// Any failure during setup, such as a missing view, ends the activity with
				// ACTIVITY_EXIT_CODE instead of starting the game.
				e.printStackTrace();

				setResult(ACTIVITY_EXIT_CODE);
				finish();
			}
		} else {
			setResult(ACTIVITY_START_CODE);

			finish();
		}
	}

	@Override
	public void onDestroy() {
		onDestroyPlayLicensingActivity();

		Kiwi.onDestroy(this);
	}

	protected void onDestroyPlayLicensingActivity() {
		super.onDestroy();

		// Null when no check was set up, either because the request code differed or because setup
		// threw before the checker was built.
		if (licenseChecker != null) {
			licenseChecker.onDestroy();
		}
	}

	@Override
	public void onPause() {
		onPausePlayLicensingActivity();

		Kiwi.onPause(this);
	}

	protected void onPausePlayLicensingActivity() {
		super.onPause();
	}

	@Override
	public void onResume() {
		onResumePlayLicensingActivity();

		Kiwi.onResume(this);
	}

	protected void onResumePlayLicensingActivity() {
		super.onResume();
	}

	@Override
	public void onStart() {
		onStartPlayLicensingActivity();

		Kiwi.onStart(this);
	}

	protected void onStartPlayLicensingActivity() {
		super.onStart();
	}

	@Override
	public void onStop() {
		onStopPlayLicensingActivity();

		Kiwi.onStop(this);
	}

	protected void onStopPlayLicensingActivity() {
		super.onStop();
	}

	/**
	 * Deferred the same way as exitGame; it returns ACTIVITY_START_CODE and closes the activity.
	 */
	protected void startGame() {
		new Handler().post(new Runnable() {
			public void run() {
				setResult(ACTIVITY_START_CODE);

				finish();
			}
		});
	}

	/**
	 * Maps the license verdict to the activity: allow starts the game, while applicationError and
	 * dontAllow both exit, each logging its code first.
	 */
	private class PlayLicensingCheckerCallback implements LicenseCheckerCallback {
		public final void allow(int policyReasion) {
			if (LVL_DEBUG) {
				Log.i(LVL_TAG, String.format("application licensed (%d)", Integer.valueOf(policyReasion)));
			}

			startGame();
		}

		public final void applicationError(int errorCode) {
			if (LVL_DEBUG) {
				Log.e(LVL_TAG, String.format("application error (%d)", Integer.valueOf(errorCode)));
			}

			exitGame();
		}

		public final void dontAllow(int policyReasion) {
			if (LVL_DEBUG) {
				Log.e(LVL_TAG, String.format("application not licensed (%d)", Integer.valueOf(policyReasion)));
			}

			exitGame();
		}
	}
}
