package com.brilania.ro1mobile;

import android.app.AlertDialog;
import android.content.Context;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.APKExpansionPolicy;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;

import java.util.Random;

public final class PlayLicenseManager {

    /**
     * Simplified view of the last check result. Unknown covers both "no result yet" and any code
     * that matches no Policy constant.
     */
    public static enum ResponseType {
        Licensed, NotLicensed, Retry, Unknown
    }

    protected static final String LVL_TAG = "LVL";
    /**
     * Constant true, so every callback writes a log line under the LVL tag.
     */
    protected static final boolean LVL_DEBUG = true;

    private static final int SALT_SIZE = 20;

    private static final String PUBLIC_KEY = "YOUR_LICENSE_PUBLIC_KEY";

    private String applicationId;
    private String deviceId;

    private Context context;
    private byte[] salt;
    private Random random;

    private APKExpansionPolicy policy;
    private AESObfuscator obfuscator;
    private LicenseChecker licenseChecker;
    private LicenseCheckerCallback licenseCheckerCallback;

    /**
     * -1 means no callback has arrived since the last reset. Otherwise it holds the reason code or
     * error code the callback delivered.
     */
    private int response;

    public PlayLicenseManager(Context context) {
        this.context = context;

        this.salt = new byte[SALT_SIZE];
        this.random = new Random();
        this.random.nextBytes(this.salt);

        this.applicationId = "com.evsavex.test";

        String secureId = Settings.Secure.ANDROID_ID;
        this.deviceId = Settings.Secure.getString(context.getContentResolver(),
                Base64.encodeToString(secureId.getBytes(), Base64.DEFAULT));

        this.obfuscator = new AESObfuscator(this.salt, this.applicationId,
                this.deviceId);

        this.policy = new APKExpansionPolicy(context, this.obfuscator);

        this.licenseChecker = new LicenseChecker(context, this.policy,
                PUBLIC_KEY);
        this.licenseCheckerCallback = new PlayLicenseCheckerCallback();

        reset();
    }

    /**
     * Delegates to the policy, whose answer depends on the last response it processed.
     */
    public final boolean isAllowed() {
        return this.policy.allowAccess();
    }

    /**
     * Index 0 is the library's main expansion file and index 1 the patch file.
     */
    public final String getAPKMainExpansionURL() {
        return this.policy.getExpansionURL(0);
    }

    public final String getAPKMainExpansionFileName() {
        return this.policy.getExpansionFileName(0);
    }

    public final long getAPKMainExpansionFileSize() {
        return this.policy.getExpansionFileSize(0);
    }

    public final String getAPKPatchExpansionURL() {
        return this.policy.getExpansionURL(1);
    }

    public final String getAPKPatchExpansionFileName() {
        return this.policy.getExpansionFileName(1);
    }

    public final long getAPKPatchExpansionFileSize() {
        return this.policy.getExpansionFileSize(1);
    }

    /**
     * Turns the app's external files directory into the matching obb directory. For example,
     * /storage/emulated/0/Android/data/pkg/files becomes /storage/emulated/0/Android/obb/pkg.
     * Every occurrence of each substring is replaced.
     */
    public final String getAPKExpansionDirectory() {
        String dir = this.context.getExternalFilesDir(null).toString();
        dir = dir.replace("/data", "/obb");
        dir = dir.replace("/files", "");
        return dir;
    }

    /**
     * Clears the policy's cached state and marks the result as pending again.
     */
    public final void reset() {
        this.policy.resetPolicy();
        this.response = -1;
    }

    /**
     * Only the three Policy constants map to named values. Application error codes and the pending
     * -1 both give Unknown.
     */
    public final ResponseType getResponse() {
        ResponseType responseType;

        switch (this.response) {
        case Policy.LICENSED:
            responseType = ResponseType.Licensed;
            break;

        case Policy.NOT_LICENSED:
            responseType = ResponseType.NotLicensed;
            break;

        case Policy.RETRY:
            responseType = ResponseType.Retry;
            break;

        default:
            responseType = ResponseType.Unknown;
            break;
        }

        return responseType;
    }

    /**
     * Blocks the calling thread until one of the callback methods stores a result. The wait loop
     * checks response again on each wake, so a result that arrives before wait starts is not
     * missed. Interrupts are swallowed and the wait goes on.
     */
    public final boolean synchronousCheck() {
        // launch asynchronous check
        asynchronousCheck();

        // wait for callback invokation
        synchronized (this.licenseCheckerCallback) {
            while (this.response == -1) {
                try {
                    this.licenseCheckerCallback.wait();
                } catch (InterruptedException e) {
                }
            }
        }

        // return access result
        return this.policy.allowAccess();
    }

    /**
     * reset must come before checkAccess. Otherwise a result left from an earlier check would let
     * synchronousCheck return at once.
     */
    public final void asynchronousCheck() {
        // reset
        reset();

        // check access
        this.licenseChecker.checkAccess(this.licenseCheckerCallback);
    }

    /**
     * The dialog cannot be cancelled. The exit button has a null listener, so pressing it only
     * closes the dialog.
     */
    public final void displayErrorDialog() {
        // create an alert
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);

        // setup title, message and buttons
        builder.setTitle(R.string.pl_error_dialog_title);
        builder.setMessage(R.string.pl_error_dialog_message);
        builder.setCancelable(false);

        // add exit button
        builder.setNeutralButton(R.string.pl_error_dialog_exit, null);

        // display alert
        builder.show();
    }

    /**
     * Every method is synchronized on this callback object, the same monitor synchronousCheck
     * waits on. That way setting response and calling notify happen under the lock the waiter
     * holds.
     */
    private class PlayLicenseCheckerCallback implements LicenseCheckerCallback {

        @Override
        public final synchronized void allow(int reason) {
            if (LVL_DEBUG) {
                Log.i(LVL_TAG,
                        String.format("application licensed (%d)", reason));
            }

            // notify wakes a single waiting thread; concurrent synchronous checks would each have
            // to wait their turn.
            PlayLicenseManager.this.response = reason;
            notify();
        }

        @Override
        public final synchronized void dontAllow(int reason) {
            if (LVL_DEBUG) {
                Log.e(LVL_TAG,
                        String.format("application not licensed (%d)", reason));
            }
            PlayLicenseManager.this.response = reason;
            notify();
        }

        @Override
        public final synchronized void applicationError(int errorCode) {
            if (LVL_DEBUG) {
                Log.e(LVL_TAG,
                        String.format("application error (%d)", errorCode));
            }
            // The error code goes into the same field as license reasons, which ends the wait in
            // synchronousCheck even when the check fails.
            PlayLicenseManager.this.response = errorCode;
            notify();
        }
    }
}
