/*
 * Launches the game. It loads settings from GameProperties and hands control to
 * PlayLicensingActivity; when that returns, it builds a static GameInstaller holding the main
 * package and, if the offline gallery is enabled, the gallery package. launchInstaller then either
 * opens RO1GameActivity when the install checks out, or shows the progress screen and starts the
 * download, at once on a joined Wi-Fi network and otherwise after a yes/no prompt. The installer
 * reports back through the listener callbacks, which update the views on the UI thread or show an
 * error dialog and cancel the installer. Kiwi hooks run next to each lifecycle method.
 */
package com.brilania.ro1mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazon.android.Kiwi;
import com.brilania.android.GREEManager;
import com.brilania.android.licensing.google.PlayLicensingActivity;
import com.evsavex.android.GameInstaller;
import com.evsavex.android.GameInstallerProgressListener;
import com.evsavex.android.GamePackage;
import com.evsavex.android.StringsLoader;

import java.io.File;

/**
 * The launcher's own lifecycle steps sit in the *LaunchActivity methods, and each platform
 * callback runs that step and then calls the matching Kiwi hook.
 */
public class LaunchActivity extends Activity implements GameInstallerProgressListener {
    /**
     * Static, so one installer is shared by all instances of this activity. It is created in
     * onActivityResultLaunchActivity and set back to null in onInstallFinished.
     */
    private static GameInstaller gameInstaller = null;
    private String expansionDirectory;
    private String gameDirectory;
    private GameProperties gameProperties;
    private String propGalleryPackageFile;
    private String propGalleryPackageName;
    private int propGalleryPackageSize;
    private String propGalleryPackageURL;
    private String propMainPackageFile;
    private String propMainPackageName;
    private int propMainPackageSize;
    private String propMainPackageURL;
    private boolean propOfflineGalleryEnabled;
    private boolean propPlayLicensing;
    private boolean propSocialEnabled;
    private GameProperties.SocialType propSocialType;
    public static StringsLoader strings = null;
    private TextView txtPackageName = null;
    private TextView txtProgress = null;
    private ProgressBar progressBar = null;
    /**
     * Guards against a second execute call, because launchInstaller does nothing while it is true.
     * It is set just before each execute and cleared when the activity pauses while finishing.
     */
    private boolean bInstallerRunning = false;
    private boolean bFirstResume = true;
    /**
     * Set only when the user presses OK on an error dialog. onWindowFocusChanged then ends the
     * process, and launchNextActivity will not start the game.
     */
    private boolean bErrorOccured = false;
    /**
     * Size of the package currently downloading, used as the divisor for the progress percentage.
     * It stays 0 until onPackageBegin runs, and while it is 0 the bar is not moved.
     */
    private int packageSize = 0;

    /**
     * Does nothing if no installer exists yet or one is already running. All of the work is posted
     * to the UI thread because it replaces the content view and may show a dialog.
     */
    private void launchInstaller() {
        if (gameInstaller != null && !bInstallerRunning) runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The SD card check runs before the installation check, so storage problems can
                // come back through onSdCardError.
                gameInstaller.checkSdCard();
                // If the packages are already in place, no UI is built and control passes straight
                // to the game activity.
                if (gameInstaller.checkGameInstallation())
                    launchNextActivity();
                else {
                    // The views must be looked up here, before execute, because the progress
                    // callbacks write to txtPackageName, txtProgress and progressBar without
                    // checking them for null.
                    setContentView(R.layout.launch);
                    txtPackageName = (TextView) findViewById(R.id.txtPackageName);
                    txtProgress = (TextView) findViewById(R.id.txtProgress);
                    progressBar = (ProgressBar) findViewById(R.id.progressBar1);
                    // The download starts at once only when Wi-Fi is on, connection info exists,
                    // and the network id is not -1, so an SSID was read.
                    final WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                    WifiInfo connectionInfo = null;
                    String ssid = null;
                    final boolean bWifiEnabled = wifiManager.isWifiEnabled();
                    if (bWifiEnabled) {
                        connectionInfo = wifiManager.getConnectionInfo();
                        // a network id of -1: the radio is on but joined to no network
                        if (connectionInfo != null && connectionInfo.getNetworkId() != -1)
                            ssid = connectionInfo.getSSID();
                    }
                    // Download straight away on Wi-Fi, otherwise ask the user first
                    if (bWifiEnabled && connectionInfo != null && ssid != null) {
                        // The flag is set before execute, so a repeat call to launchInstaller
                        // during the download returns early.
                        bInstallerRunning = true;
                        gameInstaller.execute((Void) null);
                    } else {
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LaunchActivity.this);
                                    // The prompt cannot be cancelled. Yes starts the installer the
                                    // same way as the Wi-Fi path, and No closes the launcher
                                    // without downloading.
                                    alertDialogBuilder.setMessage(R.string.DOWNLOAD_PROMPT).setCancelable(false).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialogInterface, final int which) {
                                            bInstallerRunning = true;
                                            gameInstaller.execute((Void) null);
                                        }
                                    }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialogInterface, final int which) {
                                            finish();
                                        }
                                    });
                                    alertDialogBuilder.create().show();
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads the download settings for the main and gallery packages, plus the licensing, social
     * and offline-gallery switches. The URL, file and size values set here can later be replaced
     * by expansion-file values in onActivityResultLaunchActivity.
     */
    private final void loadProperties() {
        this.gameProperties = new GameProperties(this);
        this.propMainPackageURL = this.gameProperties.getProperty("package.rjr.url");
        this.propMainPackageName = this.gameProperties.getProperty("package.rjr.name");
        this.propMainPackageFile = this.gameProperties.getProperty("package.rjr.filename");
        this.propMainPackageSize = this.gameProperties.getIntegerProperty("package.rjr.filesize");
        this.propGalleryPackageURL = this.gameProperties.getProperty("package.rjr_gallery.url");
        this.propGalleryPackageName = this.gameProperties.getProperty("package.rjr_gallery.name");
        this.propGalleryPackageFile = this.gameProperties.getProperty("package.rjr_gallery.filename");
        this.propGalleryPackageSize = this.gameProperties.getIntegerProperty("package.rjr_gallery.filesize");
        this.propPlayLicensing = this.gameProperties.getBooleanProperty("play_licensing.enable");
        this.propSocialEnabled = this.gameProperties.getBooleanProperty("social.enable");
        final String socialTypeValue = this.gameProperties.getProperty("social.type");
        if (GameProperties.SocialType.GREE.toString().equalsIgnoreCase(socialTypeValue)) {
            this.propSocialType = GameProperties.SocialType.GREE;
        } else {
            this.propSocialType = GameProperties.SocialType.GREE;
        }
        this.propOfflineGalleryEnabled = this.gameProperties.getBooleanProperty("offline_gallery.enable");
    }

    /**
     * Opens RO1GameActivity unless an error was confirmed, and finishes the launcher in either
     * case, so it never stays behind the game.
     */
    public void launchNextActivity() {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (!bErrorOccured) {
                    final Intent intent = new Intent(LaunchActivity.this, RO1GameActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    /**
     * Kiwi gets the result first, and the launcher handles it only when Kiwi returns false.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (!Kiwi.onActivityResult(this, requestCode, resultCode, data)) {
            this.onActivityResultLaunchActivity(requestCode, resultCode, data);
        }
    }

    /**
     * Handles the result from PlayLicensingActivity. Result code 10 runs the whole setup and
     * starts the installer, result code 11 closes the launcher, and any other code does nothing.
     */
    protected void onActivityResultLaunchActivity(int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == 10) {
            // Keeps the screen on and turns it on while the launcher and its download are showing.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            final PackageManager packageManager = getApplication().getPackageManager();
            try {
                // Only checks that the package's own application info can be found. If the lookup
                // fails, the launch stops with a RuntimeException.
                packageManager.getApplicationInfo(getApplication().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                throw new RuntimeException("Unable to locate assets, aborting...");
            }
            if (this.propSocialEnabled && this.propSocialType == GameProperties.SocialType.GREE) {
                GREEManager.setThreadPolicy();
            }
            // For the models BNTV250 and BNTV250A the game directory is a fixed relative string.
            // Every other device uses the app's external files directory.
            final String model = Build.MODEL;
            // These device models get a fixed relative game directory
            if (model.equalsIgnoreCase("BNTV250") || model.equalsIgnoreCase("BNTV250A")) {
                this.gameDirectory = "/Android/data/" + this.getPackageName() + "/files";
            } else {
                this.gameDirectory = getExternalFilesDir(null).toString();
            }
            // The expansion directory comes from the game directory by text replacement. For
            // example, "/storage/emulated/0/Android/data/com.brilania.ro1mobile/files" first
            // becomes ".../Android/obb/com.brilania.ro1mobile/files" and then
            // ".../Android/obb/com.brilania.ro1mobile".
            this.expansionDirectory = this.gameDirectory.replace("/data", "/obb");
            this.expansionDirectory = this.expansionDirectory.replace("/files", "");
            Log.i("Pasta", "game dir = "+this.gameDirectory);
            Log.i("Pasta", "expansion dir = "+this.expansionDirectory);
            // Packages go to the game directory unless one of the expansion-file branches below
            // switches them to the expansion directory.
            String fullPath = this.gameDirectory;
            if (this.propPlayLicensing) {
                final String apkMainExpansionURL = PlayLicensingActivity.getAPKMainExpansionURL();
                final String apkMainExpansionFileName = PlayLicensingActivity.getAPKMainExpansionFileName();
                final int mainExpansionSize = (int) PlayLicensingActivity.getAPKMainExpansionFileSize();
                final String apkPatchExpansionURL = PlayLicensingActivity.getAPKPatchExpansionURL();
                final String apkPatchExpansionFileName = PlayLicensingActivity.getAPKPatchExpansionFileName();
                final int patchExpansionSize = (int) PlayLicensingActivity.getAPKPatchExpansionFileSize();
                // Licensing values are used only when the main and patch URLs are both present and
                // both sizes are positive. The patch file then takes the gallery package's place.
                // The package names keep their configured values.
                if (apkMainExpansionURL != null && mainExpansionSize > 0 && apkPatchExpansionURL != null && patchExpansionSize > 0) {
                    this.propMainPackageURL = apkMainExpansionURL;
                    this.propMainPackageFile = apkMainExpansionFileName;
                    this.propMainPackageSize = mainExpansionSize;
                    this.propGalleryPackageURL = apkPatchExpansionURL;
                    this.propGalleryPackageFile = apkPatchExpansionFileName;
                    this.propGalleryPackageSize = patchExpansionSize;
                    fullPath = this.expansionDirectory;
                    Log.i("Pasta", "using Google Play expansions...");
                } else {
                    // The fallback looks for expansion files already on disk. versionCode stays 0
                    // if the package lookup fails, and in that case the configured packages are
                    // kept.
                    int versionCode = 0;
                    try {
                        versionCode = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException ex) {
                    }
                    if (versionCode > 0) {
                        // For example, with versionCode 7 this gives
                        // "main.7.com.brilania.ro1mobile.obb" and
                        // "patch.7.com.brilania.ro1mobile.obb".
                        final String mainFileName = String.format("main.%d.%s.obb", versionCode, this.getPackageName());
                        final File mainFile = new File(this.expansionDirectory + '/' + mainFileName);
                        final String patchFileName = String.format("patch.%d.%s.obb", versionCode, this.getPackageName());
                        final File patchFile = new File(this.expansionDirectory + '/' + patchFileName);
                        // Both files must exist as regular files. If only one is there, neither is
                        // used and the configured packages stay as they are.
                        if (mainFile.exists() && mainFile.isFile() && patchFile.exists() && patchFile.isFile()) {
                            this.propMainPackageFile = mainFileName;
                            // The sizes come from the files on disk and are narrowed from long to
                            // int.
                            this.propMainPackageSize = (int) mainFile.length();
                            this.propGalleryPackageFile = patchFileName;
                            this.propGalleryPackageSize = (int) patchFile.length();
                            fullPath = this.expansionDirectory;
                            Log.i("Pasta", String.format("using cached Google Play expansions (mainFile=%s, mainSize=%d, patchFile=%s, patchSize=%d)", this.propMainPackageFile, this.propMainPackageSize, this.propGalleryPackageFile, this.propGalleryPackageSize));
                        }
                    }
                }
            }
            // The activity is both the context and the progress listener, so every installer event
            // comes back to the callbacks below.
            gameInstaller = new GameInstaller(this, this);
            // Each package's full path is the chosen directory, a slash, and its file name.
            final GamePackage gamePackage = new GamePackage(this.propMainPackageName, this.propMainPackageURL, this.propMainPackageFile, this.propMainPackageSize, null);
            gamePackage.setFullPath(fullPath + '/' + this.propMainPackageFile);
            gameInstaller.addPackage(gamePackage);
            // The gallery package is added only when the offline gallery is enabled, even if an
            // expansion patch file was found.
            if (this.propOfflineGalleryEnabled) {
                final GamePackage galleryPackage = new GamePackage(this.propGalleryPackageName, this.propGalleryPackageURL, this.propGalleryPackageFile, this.propGalleryPackageSize, null);
                galleryPackage.setFullPath(fullPath + '/' + this.propGalleryPackageFile);
                gameInstaller.addPackage(galleryPackage);
            }
            // The flag is reset so that launchInstaller's guard lets the new installer start.
            bInstallerRunning = false;
            launchInstaller();
        } else if (resultCode == 11) {
            finish();
        }
    }

    /**
     * The launcher's own onCreate runs first, because it calls super.onCreate, and Kiwi's hook
     * runs after it.
     */
    public void onCreate(final Bundle bundle) {
        onCreateLaunchActivity(bundle);
        Kiwi.onCreate(this, true);
    }

    /**
     * Kiwi may supply the dialog for an id, and the platform default is used only when it returns
     * null.
     */
    public Dialog onCreateDialog(int id) {
        Dialog dialog = Kiwi.onCreateDialog(this, id);
        if (dialog == null) {
            dialog = super.onCreateDialog(id);
        }

        return dialog;
    }

    /**
     * Same lookup as the one-argument overload. Kiwi is asked with the id only, and the args go
     * only to the platform fallback.
     */
    public Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog = Kiwi.onCreateDialog(this, id);
        if (dialog == null) {
            dialog = super.onCreateDialog(id, args);
        }

        return dialog;
    }

    /**
     * Always starts PlayLicensingActivity, whether licensing is on or off. Request code 0 marks
     * licensing on and 1 marks it off, and the same value is sent as the "requestCode" extra. The
     * reply arrives in onActivityResult.
     */
    public void onCreateLaunchActivity(final Bundle bundle) {
        super.onCreate(bundle);
        loadProperties();
        int requestCode = 0;
        if (propPlayLicensing) {
            requestCode = 0;
        } else {
            requestCode = 1;
        }

        final Intent intent = new Intent(this, PlayLicensingActivity.class);
        intent.putExtra("requestCode", requestCode);
        startActivityForResult(intent, requestCode);
    }

    public void onDestroy() {
        super.onDestroy();
        Kiwi.onDestroy(this);
    }

    /**
     * Shows the same close prompt whether or not the install succeeded, and pressing OK finishes
     * the activity, so the user must start the game again.
     */
    public void onInstallFinished(final boolean success) {
        if (gameInstaller != null) {
            // The installation is checked once more before the static reference is dropped.
            // Dropping it makes later calls to launchInstaller do nothing.
            gameInstaller.checkGameInstallation();
            gameInstaller = null;
            System.gc();
        }
        try {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LaunchActivity.this);
                    alertDialogBuilder.setMessage("Game installation finished, the application will now close. Please restart game to play.").setCancelable(false).setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialogInterface, final int which) {
                            finish();
                        }
                    });
                    alertDialogBuilder.create().show();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        // BACK closes the launcher. Every key is reported as handled, so other keys have no effect
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return true;
    }

    /**
     * Reports every key release as handled, to match onKeyDown.
     */
    public boolean onKeyUp(final int keyCode, final KeyEvent keyEvent) {
        return true;
    }

    /**
     * Shows the no-space dialog and cancels the installer with cancel(true). The requiredSpace
     * value is not shown to the user.
     */
    public void onNoFreeSpaceError(final int requiredSpace) {
        try {
            this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LaunchActivity.this);
                    alertDialogBuilder.setMessage(R.string.NO_SPACE).setCancelable(false).setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialogInterface, final int which) {
                            bErrorOccured = true;
                        }
                    });
                    alertDialogBuilder.create().show();
                }
            });
        } catch (Exception ex) {
        }
        // The cancel is issued right after the dialog is posted, so it does not wait for the user
        // to press OK.
        try {
            if (gameInstaller != null) {
                gameInstaller.cancel(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Like the other error callbacks, except that it cancels with cancel(false) and does not check
     * the installer for null. Any exception from the cancel is caught and printed.
     */
    public void onNoInternetError() {
        try {
            this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LaunchActivity.this);
                    alertDialogBuilder.setMessage(R.string.NO_CONNECTION).setCancelable(false).setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialogInterface, final int which) {
                            bErrorOccured = true;
                        }
                    });
                    alertDialogBuilder.create().show();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            gameInstaller.cancel(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The KB figure uses integer division, so 1,536,000 bytes is shown as 1500 KB. The stored size
     * becomes the divisor for onPackageDownload.
     */
    public void onPackageBegin(final String packageName, final int packageSize) {
        updatePackageName(this.getString(R.string.CURRENT_PACKAGE) + " : " + packageName + " (" + packageSize / 1024 + " KB)");
        this.packageSize = packageSize;
    }

    public void onPackageDone(final String packageName) {
        this.updateProgressText(this.getString(R.string.FINISHING_PACKAGE) + " : " + packageName);
    }

    /**
     * The text always updates, but the bar moves only when a package size is known.
     */
    public void onPackageDownload(final int bytesDownloaded) {
        this.updateProgressText(this.getString(R.string.downloading) + " : " + bytesDownloaded / 1024 + " KB...");
        if (this.packageSize > 0) {
            // The product is computed as a long so large packages do not overflow int. For
            // example, 30,000,000 bytes times 100 is more than the int range, while 30,000,000 of
            // 60,000,000 gives 50.
            this.updateProgressBar((int) (100L * bytesDownloaded / this.packageSize));
        }
    }

    /**
     * Shows the generic download-error text without the package name or the error code, then
     * cancels the installer with cancel(true).
     */
    public void onPackageError(final String packageName, final int errorCode) {
        try {
            final String message = this.getString(R.string.DOWNLOAD_ERROR);
            this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LaunchActivity.this);
                    alertDialogBuilder.setMessage(message).setCancelable(false).setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialogInterface, final int which) {
                            LaunchActivity.this.bErrorOccured = true;
                        }
                    });
                    alertDialogBuilder.create().show();
                }
            });
        } catch (Exception ex) {
        }
        try {
            gameInstaller.cancel(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The unpack percent goes straight to updateProgressBar, which clamps it to the range 0 to
     * 100.
     */
    public void onPackageUnpack(final String packageName, final int percent) {
        this.updateProgressText(this.getString(R.string.UNPACKING) + " : " + packageName);
        this.updateProgressBar(percent);
    }

    public void onPackageVerify() {
        this.updateProgressText(this.getString(R.string.VERIFY));
    }

    public void onPause() {
        this.onPauseLaunchActivity();
        Kiwi.onPause(this);
    }

    /**
     * Cancels a running installer only when the activity is finishing, so a pause without
     * finishing leaves the download running.
     */
    protected void onPauseLaunchActivity() {
        super.onPause();
        if (this.isFinishing() && gameInstaller != null && bInstallerRunning) {
            gameInstaller.cancel(true);
            bInstallerRunning = false;
        }
    }

    public void onResume() {
        this.onResumeLaunchActivity();
        Kiwi.onResume(this);
    }

    public void onResumeLaunchActivity() {
        super.onResume();
    }

    /**
     * The message argument is not used, and the dialog always shows the fixed unmount text. The
     * installer is cancelled if one exists.
     */
    public void onSdCardError(final String message) {
        try {
            this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LaunchActivity.this);
                    alertDialogBuilder.setMessage(R.string.UNMOUNT_MEDIA).setCancelable(false).setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialogInterface, final int which) {
                            bErrorOccured = true;
                        }
                    });
                    alertDialogBuilder.create().show();
                }
            });
        } catch (Exception ex) {
        }
        try {
            if (gameInstaller != null) {
                gameInstaller.cancel(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onStart() {
        super.onStart();
        Kiwi.onStart(this);
    }

    public void onStop() {
        this.onStopLaunchActivity();
        Kiwi.onStop(this);
    }

    /**
     * Runs the platform onStop, then asks the runtime for garbage collection.
     */
    public void onStopLaunchActivity() {
        super.onStop();
        System.gc();
    }

    /**
     * Consumes every trackball event, so none reach the rest of the activity.
     */
    public boolean onTrackballEvent(final MotionEvent motionEvent) {
        return true;
    }

    /**
     * Once an error dialog's OK has set bErrorOccured, the window gets focus back after the dialog
     * closes, and the process exits with status 0.
     */
    public void onWindowFocusChanged(final boolean hasFocus) {
        if (hasFocus && bErrorOccured) {
            System.exit(0);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * All view updates are posted to the UI thread, so the installer's callbacks can call them
     * from any thread.
     */
    public void updatePackageName(final String text) {
        this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                LaunchActivity.this.txtPackageName.setText(text);
            }
        });
    }

    /**
     * Values are clamped to the range 0 to 100, so 130 becomes 100 and -5 becomes 0. The bar is
     * only set when the value differs from its current progress.
     */
    public void updateProgressBar(final int percent) {
        this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                int progress = percent;
                if (progress > 100) {
                    progress = 100;
                } else if (progress < 0) {
                    progress = 0;
                }
                if (progress != LaunchActivity.this.progressBar.getProgress()) {
                    LaunchActivity.this.progressBar.setProgress(progress);
                }
            }
        });
    }

    /**
     * The string is resolved on the calling thread, and only the setText call is posted.
     */
    public void updateProgressText(final int resId) {
        final String text = this.getString(resId);
        this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                LaunchActivity.this.txtProgress.setText(text);
            }
        });
    }

    /**
     * Posts the text to the UI thread. It relies on txtProgress having been set in
     * launchInstaller.
     */
    public void updateProgressText(final String text) {
        this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                LaunchActivity.this.txtProgress.setText(text);
            }
        });
    }
}
