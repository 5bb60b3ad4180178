/*
 * Exercises the launcher flows under Robolectric against a local PackageServer that serves two
 * small zip packages from a temporary folder. setUp mounts external storage, joins the device to
 * Wi-Fi network 1, starts the server and writes rjr.zip and rjr_update1.zip; tearDown stops the
 * server. Each test builds a launcher, lets it start PlayLicensingActivity through licensing(),
 * then hands back a licence result. The exit code ends the launcher, while the start code leads on
 * to the storage, phone-state and account permissions, the Wi-Fi check, the download and finally
 * the game. The static helpers read dialog messages, press dialog buttons and poll for background
 * work.
 */
package com.brilania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.widget.TextView;

import com.brilania.android.licensing.google.PlayLicensingActivity;
import com.brilania.ro1mobile.R;
import com.brilania.ro1mobile.RO1GameActivity;
import com.evsavex.server.PackageServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

	@Rule
	public TemporaryFolder served = new TemporaryFolder();

	private PackageServer server;

	@Before
	public void setUp() throws Exception {
		// The install needs mounted external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// on a Wi-Fi network: the download starts without asking
		WifiInfo home = ShadowWifiInfo.newInstance();
		// A network id on the connection info is what counts as being joined to Wi-Fi here.
		shadowOf(home).setNetworkId(1);
		shadowOf(wifi()).setConnectionInfo(home);
		// The server's root is the temporary folder, so deleting a file there makes that package
		// unavailable, as the download-error test does.
		server = new PackageServer(served.getRoot(), PackageServer.PORT);
		for (String name : new String[] { "rjr.zip", "rjr_update1.zip" }) {
			// Each zip holds one entry, the archive name plus ".data", whose content is the bytes
			// of the archive name; try-with-resources closes each archive so it is complete before
			// any download.
			try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(new File(served.getRoot(), name)))) {
				zos.putNextEntry(new ZipEntry(name + ".data"));
				zos.write(name.getBytes());
			}
		}
	}

	@After
	public void tearDown() {
		// Stopping the server frees PackageServer.PORT for the server the next test starts.
		server.stop();
	}

	private static WifiManager wifi() {
		return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
	}

	public static String text(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	public static void click(AlertDialog dialog, int button) {
		// Idling after the click runs whatever the button's handler posted to the main looper, so
		// the next dialog or result is in place when click returns.
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times, idling the main looper and sleeping 20 ms each round, about 10
		// seconds in all, so results that background work posts to the main thread get delivered;
		// the final assert fails if done never becomes true.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Starts the launcher and its licence check, which the stand-in refuses. */
	private Intent licensing(android.app.Activity launcher) {
		// The launcher's first started activity must be the licence check; building it with that
		// same intent and idling lets it run until its dialog is up.
		Intent licensing = shadowOf(launcher).getNextStartedActivity();
		assertEquals(PlayLicensingActivity.class.getName(), licensing.getComponent().getClassName());
		Robolectric.buildActivity(PlayLicensingActivity.class, licensing).setup();
		ShadowLooper.idleMainLooper();
		return licensing;
	}

	private void grant(String... permissions) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
	}

	@Test
	public void theStartEndsInTheLicenceRefusal() {
		LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		Intent licensing = licensing(launcher);
		AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.pl_error_dialog_message), text(refusal));
		PlayLicensingActivity check = (PlayLicensingActivity) refusal.getOwnerActivity();
		// The neutral button finishes the check with ACTIVITY_EXIT_CODE as its result.
		click(refusal, DialogInterface.BUTTON_NEUTRAL);
		assertTrue(check.isFinishing());
		assertEquals(PlayLicensingActivity.ACTIVITY_EXIT_CODE, shadowOf(check).getResultCode());

		// Handing that code back to the launcher is what ends it.
		shadowOf(launcher).receiveResult(licensing, PlayLicensingActivity.ACTIVITY_EXIT_CODE, null);
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void thePermissionChainAsksInTurnThenInstalls() throws Exception {
		LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		// ACTIVITY_START_CODE lets the launcher go on, and its first step explains why storage is
		// needed.
		shadowOf(launcher).receiveResult(licensing(launcher), PlayLicensingActivity.ACTIVITY_START_CODE, null);
		ShadowLooper.idleMainLooper();
		AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.PERMISSION_STORAGE_INFOS), text(explanation));
		click(explanation, DialogInterface.BUTTON_NEUTRAL);
		// Only once the explanation is dismissed does the launcher ask for write access to
		// storage.
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);

		// refused with a rationale: retry asks again
		shadowOf(launcher.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
		// Request code 124 carries the storage answer; because a rationale is allowed, the denial
		// shows NO_STORAGE_PERMISSION instead of the never-again dialog.
		launcher.onRequestPermissionsResult(124, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, new int[] { PackageManager.PERMISSION_DENIED });
		ShadowLooper.idleMainLooper();
		AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.NO_STORAGE_PERMISSION), text(refused));
		Object asked = shadowOf(launcher).getLastRequestedPermission();
		click(refused, DialogInterface.BUTTON_POSITIVE);
		// A different request object shows that the positive button asked again.
		assertNotSame(asked, shadowOf(launcher).getLastRequestedPermission());

		// granted: the phone state comes next, then the accounts
		grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// The permission is granted to the application before the result arrives, so the
		// launcher's own checks agree with the result.
		launcher.onRequestPermissionsResult(124, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, new int[] { PackageManager.PERMISSION_GRANTED });
		assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
		// Codes 124, 125 and 126 match storage, phone state and accounts in turn, and each grant
		// sets off the next request.
		launcher.onRequestPermissionsResult(125, new String[] { Manifest.permission.READ_PHONE_STATE }, new int[] { PackageManager.PERMISSION_GRANTED });
		assertEquals(Manifest.permission.GET_ACCOUNTS, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);

		// accounts refused with a rationale: continue goes on to the install
		shadowOf(launcher.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS, true);
		launcher.onRequestPermissionsResult(126, new String[] { Manifest.permission.GET_ACCOUNTS }, new int[] { PackageManager.PERMISSION_DENIED });
		ShadowLooper.idleMainLooper();
		// Here the negative button continues instead of quitting, and the download and install
		// then run off the main thread.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);

		// The launcher finishes once the install is done and the game has been started.
		waitFor(() -> launcher.isFinishing());
		// The last package shown is Update 1, and a zip this small reads as 0 KB.
		assertEquals(string(R.string.FINISHING_PACKAGE) + " : Update 1", ((TextView) launcher.findViewById(R.id.txtProgress)).getText().toString());
		assertEquals(string(R.string.CURRENT_PACKAGE) + " : Update 1 (0 KB)", ((TextView) launcher.findViewById(R.id.txtPackageName)).getText().toString());
		assertEquals(RO1GameActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		// The expansion-policy preferences record the finished download under the key downloaded.
		assertTrue(launcher.getSharedPreferences("com.brilania.android.licensing.google.PastaAPKExpansionPolicy", Context.MODE_PRIVATE).getBoolean("downloaded", false));

		// installed: the next start goes straight to the game
		grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS);
		// With all three permissions granted and the packages installed, the licence result leads
		// straight to the game.
		LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		shadowOf(again).receiveResult(licensing(again), PlayLicensingActivity.ACTIVITY_START_CODE, null);
		ShadowLooper.idleMainLooper();
		assertEquals(RO1GameActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusalsForGoodAndQuitEndTheLauncher() {
		LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		shadowOf(launcher).receiveResult(licensing(launcher), PlayLicensingActivity.ACTIVITY_START_CODE, null);
		ShadowLooper.idleMainLooper();
		// A denial without a rationale, the default here, means the user chose never to be asked
		// again.
		launcher.onRequestPermissionsResult(124, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, new int[] { PackageManager.PERMISSION_DENIED });
		ShadowLooper.idleMainLooper();
		AlertDialog neverAgain = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.PERMISSIONS_ASKED_NEVER_AGAIN), text(neverAgain));
		// Positive opens this app's details in the settings and leaves the launcher running;
		// negative on the same dialog then quits it.
		click(neverAgain, DialogInterface.BUTTON_POSITIVE);
		assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
		assertFalse(launcher.isFinishing());
		click(neverAgain, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void withoutWifiTheUserIsAskedAndNoCloses() {
		// All permissions are granted up front so the flow reaches the network check at once.
		grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS);
		// With the radio off, the launcher asks before it downloads anything.
		wifi().setWifiEnabled(false);
		askedAndNoCloses(LaunchActivity.class);

		// the radio on but joined to no network
		wifi().setWifiEnabled(true);
		// A fresh WifiInfo lacks the network id that setUp gave, so the device counts as not
		// joined to any network.
		shadowOf(wifi()).setConnectionInfo(ShadowWifiInfo.newInstance());
		askedAndNoCloses(LaunchActivity.class);
		// The second launcher class shows the same prompt and closes the same way.
		askedAndNoCloses(com.brilania.ro1mobile.LaunchActivity.class);
	}

	private void askedAndNoCloses(Class<? extends Activity> type) {
		// Shared steps for both launcher classes: pass the licence check, expect DOWNLOAD_PROMPT,
		// answer no, and check that the launcher finished without starting anything.
		Activity launcher = Robolectric.buildActivity(type).setup().get();
		shadowOf(launcher).receiveResult(licensing(launcher), PlayLicensingActivity.ACTIVITY_START_CODE, null);
		ShadowLooper.idleMainLooper();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.DOWNLOAD_PROMPT), text(prompt));
		click(prompt, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(launcher.isFinishing());
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void aDownloadErrorShowsItsDialogAndTheLauncherCloses() throws Exception {
		// Removing the base package from the server makes the download fail.
		new File(served.getRoot(), "rjr.zip").delete();
		grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS);
		LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		shadowOf(launcher).receiveResult(licensing(launcher), PlayLicensingActivity.ACTIVITY_START_CODE, null);
		// The error dialog appears only after the download attempt, which runs off the main
		// thread, hence the polling.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& string(R.string.DOWNLOAD_ERROR).equals(text(ShadowAlertDialog.getLatestAlertDialog())));
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		assertTrue(launcher.isFinishing());
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void theOtherLauncherRunsItsOwnFlowToTheGame() throws Exception {
		com.brilania.ro1mobile.LaunchActivity launcher = Robolectric.buildActivity(com.brilania.ro1mobile.LaunchActivity.class).setup().get();
		shadowOf(launcher).receiveResult(licensing(launcher), PlayLicensingActivity.ACTIVITY_START_CODE, null);
		// This launcher ends its install with a dialog whose message starts with "Game
		// installation finished".
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& text(ShadowAlertDialog.getLatestAlertDialog()).startsWith("Game installation finished"));
		AlertDialog finished = ShadowAlertDialog.getLatestAlertDialog();
		click(finished, DialogInterface.BUTTON_NEUTRAL);
		assertTrue(launcher.isFinishing());
		// a completion arriving after the installer was dropped still tells the user
		launcher.onInstallFinished(true);
		ShadowLooper.idleMainLooper();
		// A new dialog, not the one dismissed above, shows that the late completion was reported.
		assertNotSame(finished, ShadowAlertDialog.getLatestAlertDialog());

		// The install from the first run is kept, so this start goes straight to the game after
		// the licence result.
		com.brilania.ro1mobile.LaunchActivity again = Robolectric.buildActivity(com.brilania.ro1mobile.LaunchActivity.class).setup().get();
		shadowOf(again).receiveResult(licensing(again), PlayLicensingActivity.ACTIVITY_START_CODE, null);
		ShadowLooper.idleMainLooper();
		assertEquals(RO1GameActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
