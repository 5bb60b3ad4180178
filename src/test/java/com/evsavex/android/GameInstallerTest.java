/*
 * Runs GameInstaller against packages served from a temporary folder by a PackageServer and
 * records every listener callback as a string, so whole sequences can be compared. Each run
 * executes the installer, waits for its background work with get, then drains the main looper so
 * callbacks posted there arrive. A package is downloaded, optionally checked against an MD5,
 * unpacked into the game directory, and its archive removed. The error tests cover a missing file,
 * a non-zip archive, no network and unmounted storage.
 */
package com.evsavex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.evsavex.server.PackageServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameInstallerTest {

	@Rule
	public TemporaryFolder served = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Synchronized because callbacks may arrive from the installer's background thread as well as
	 * from the main thread.
	 */
	private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	private PackageServer server;
	private String gameDirectory;

	@Before
	public void setUp() throws Exception {
		server = new PackageServer(served.getRoot(), 0);
		// The folder on external storage, named after the app's package, into which packages are
		// installed.
		gameDirectory = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/files";
		// A directory entry followed by a file inside it.
		zip("rjr.zip", "data/", "data/level.bin");
		Files.write(new File(served.getRoot(), "broken.zip").toPath(), "not a zip".getBytes());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void zip(String name, String... entries) throws Exception {
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(new File(served.getRoot(), name)))) {
			for (String entry : entries) {
				zos.putNextEntry(new ZipEntry(entry));
				// Directory entries, whose names end in a slash, carry no data.
				if (!entry.endsWith("/")) {
					zos.write(("content of " + entry).getBytes());
				}
				zos.closeEntry();
			}
		}
	}

	private GameInstaller installer(String file) {
		GameInstaller installer = new GameInstaller(context, new Recorder());
		// Declared size 1000, with no MD5 given.
		GamePackage gamePackage = new GamePackage("Game data", server.url(file), file, 1000, null);
		gamePackage.setFullPath(gameDirectory + "/" + file);
		installer.addPackage(gamePackage);
		return installer;
	}

	private void run(GameInstaller installer) throws Exception {
		// get blocks until the background work ends; the main looper is then drained so that
		// callbacks posted there are recorded.
		installer.execute();
		installer.get();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void installsAServedPackageOnceThenFindsItInstalled() throws Exception {
		GameInstaller first = installer("rjr.zip");
		assertFalse(first.checkGameInstallation());
		run(first);

		// Unpack progress starts with an empty name at 0 and rises 50 per entry for the two
		// entries, ending at 100; only the last part of a file's path is reported.
		assertEquals(List.of("begin Game data 1000", "download", "verify", "unpack  0", "unpack data/ 50",
				"unpack level.bin 100", "done Game data", "finished true"), events);
		assertEquals("content of data/level.bin", new String(Files.readAllBytes(new File(gameDirectory, "data/level.bin").toPath())));
		// The archive is removed once it is unpacked.
		assertFalse(new File(gameDirectory, "rjr.zip").exists());

		events.clear();
		GameInstaller second = installer("rjr.zip");
		assertTrue(second.checkGameInstallation());
		run(second);
		// Already installed, so the second run begins and finishes without downloading.
		assertEquals(List.of("begin Game data 1000", "finished false"), events);
	}

	@Test
	public void unpacksIntoFoldersTheArchiveDoesNotListAndChecksTheMd5() throws Exception {
		// The archive lists neither data/ nor data/deep/, so the installer must create those
		// folders itself.
		zip("deep.zip", "data/deep/level.bin");
		run(installer("deep.zip"));
		assertEquals("content of data/deep/level.bin", new String(Files.readAllBytes(new File(gameDirectory, "data/deep/level.bin").toPath())));

		// the MD5 of "a" begins with the byte 0x0c
		Files.write(new File(served.getRoot(), "a.bin").toPath(), "a".getBytes());
		GameInstaller checked = new GameInstaller(context, new Recorder());
		GamePackage data = new GamePackage("Checked data", server.url("a.bin"), "a.bin", 1, "0cc175b9c0f1b6a831c399e269772661");
		data.setFullPath(gameDirectory + "/a.bin");
		// Downloaded only, not unpacked, so done is reported only after the checksum matches.
		data.setUnpack(false);
		checked.addPackage(data);
		run(checked);
		// Prints the recorded events if the check fails.
		assertTrue(events.toString(), events.contains("done Checked data"));
	}

	@Test
	public void errorsReachTheListener() throws Exception {
		run(installer("missing.zip"));
		assertTrue(events.contains("error Game data " + GameInstaller.GAME_INSTALLER_ERROR_DOWNLOAD));

		events.clear();
		run(installer("broken.zip"));
		assertTrue(events.contains("error Game data " + GameInstaller.GAME_INSTALLER_ERROR_UNPACK));
		assertFalse(events.contains("done Game data"));

		events.clear();
		// Without an active network the installer must stop before any download starts.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		run(installer("rjr.zip"));
		assertTrue(events.contains("no internet"));
		assertFalse(events.contains("download"));

		events.clear();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// Unmounted storage fails the check and reports its state once, with no other events.
		assertFalse(installer("rjr.zip").checkSdCard());
		assertEquals(List.of("sd card " + Environment.MEDIA_UNMOUNTED), events);
	}

	private class Recorder implements GameInstallerProgressListener {
		public void onPackageBegin(String name, int size) { events.add("begin " + name + " " + size); }
		/**
		 * Download progress may arrive many times, so it is recorded only once.
		 */
		public void onPackageDownload(int bytes) { if (!events.contains("download")) events.add("download"); }
		public void onPackageVerify() { events.add("verify"); }
		public void onPackageUnpack(String file, int percent) { events.add("unpack " + file + " " + percent); }
		public void onPackageDone(String name) { events.add("done " + name); }
		public void onPackageError(String name, int errorNumber) { events.add("error " + name + " " + errorNumber); }
		public void onNoInternetError() { events.add("no internet"); }
		public void onNoFreeSpaceError(int mb) { events.add("no space " + mb); }
		public void onSdCardError(String errorState) { events.add("sd card " + errorState); }
		public void onInstallFinished(boolean bInstallOccured) { events.add("finished " + bInstallOccured); }
	}
}
