/*
 * Drives the carrier billing screens under Robolectric and checks what each one shows, starts and
 * finishes. It covers the gate activity before and after payment, the sound question of the
 * opening screen, the network error dialog, the exit screen, the demo list, and the custom billing
 * screen when paid, unpaid, offline and without a SIM. Expected texts are looked up in the app's
 * string resources by name, so editing a string keeps the tests passing but renaming one breaks
 * them.
 */
package cn.telvebex.gamebilling.activity;

import static com.brilania.android.LaunchActivityTest.click;
import static com.brilania.android.LaunchActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvebex.gamebilling.api.GameInterface;
import cn.telvebex.sdk.example.BillingCustom;
import cn.telvebex.sdk.example.BillingDemo;
import cn.telvebex.sdk.util.ResourcesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarrierBillingTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Some tests call payForTests(true) partway through. Resetting here keeps that from
		// reaching the next test, whatever order JUnit picks.
		GameInterface.payForTests(false);
		// getRString reads the context that init sets, so every string lookup below needs this
		// first.
		ResourcesUtil.init(app);
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so a second call sees the next start,
	 * or null when nothing more was started.
	 */
	private static String started(android.app.Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void theGateClosesOnAnUnpaidActivationAndOpensTheGameOncePaid() {
		// Unpaid, the gate finishes at once without starting anything.
		AdditionalActivity unpaid = Robolectric.buildActivity(AdditionalActivity.class).setup().get();
		assertTrue(unpaid.isFinishing());
		assertNull(started(unpaid));

		GameInterface.payForTests(true);
		// Paid, the first gate asks its question before opening the game.
		ActivityController<AdditionalActivity> first = Robolectric.buildActivity(AdditionalActivity.class).setup();
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(ResourcesUtil.getRString("gc_billing_wlan_alert"), text(question));
		click(question, DialogInterface.BUTTON_POSITIVE);
		Intent opening = shadowOf(first.get()).getNextStartedActivity();
		assertEquals(GameOpenActivity.class.getName(), opening.getComponent().getClassName());
		assertTrue(opening.getBooleanExtra("NeedSoundAsdk", false));
		assertTrue(first.get().isFinishing());

		// A second paid gate starts GameOpenActivity by itself, and so does a third that is only
		// created and started.
		ActivityController<AdditionalActivity> second = Robolectric.buildActivity(AdditionalActivity.class).setup();
		assertEquals(GameOpenActivity.class.getName(), started(second.get()));
		ActivityController<AdditionalActivity> third = Robolectric.buildActivity(AdditionalActivity.class).create();
		third.start();
		assertEquals(GameOpenActivity.class.getName(), started(third.get()));
		// Once that third gate is stopped, a new gate acts like an unpaid one again: it finishes
		// and starts nothing.
		third.stop();
		AdditionalActivity again = Robolectric.buildActivity(AdditionalActivity.class).setup().get();
		assertTrue(again.isFinishing());
		assertNull(started(again));
	}

	@Test
	public void theOpeningScreenAsksAboutSoundThenOpensTheGamesLauncher() {
		Intent intent = new Intent().putExtra("NeedSoundAsdk", true);
		GameOpenActivity opening = Robolectric.buildActivity(GameOpenActivity.class, intent).setup().get();
		// Answering no to the sound question turns music off before the launcher starts.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(GameInterface.isMusicEnabled());
		assertEquals("com.brilania.android.LaunchActivity", started(opening));
		assertTrue(opening.isFinishing());
	}

	@Test
	public void theNetworkErrorDialogShowsItsLogoAndEndsTheApp() {
		Intent intent = new Intent().putExtra(GameDialogActivity.KEY_DIALOG_TYPE, GameDialogActivity.VAL_NETWORK_ERROR);
		ActivityController<GameDialogActivity> dialog = Robolectric.buildActivity(GameDialogActivity.class, intent).setup();
		// The checks walk fixed child indexes: layout child 0 holds the logo image, child 1 the
		// message text and child 2 the button, each inside a wrapping group. Reordering the
		// dialog's views breaks this test.
		ViewGroup content = dialog.get().findViewById(android.R.id.content);
		ViewGroup layout = (ViewGroup) content.getChildAt(0);
		ViewGroup logo = (ViewGroup) ((ViewGroup) layout.getChildAt(0)).getChildAt(0);
		assertNotNull(((ImageView) logo.getChildAt(0)).getDrawable());
		TextView message = (TextView) ((ViewGroup) layout.getChildAt(1)).getChildAt(0);
		assertEquals(ResourcesUtil.getRString("gc_billing_error_network"), message.getText().toString());
		((ViewGroup) layout.getChildAt(2)).getChildAt(0).performClick();
		assertTrue(dialog.get().isFinishing());
		// Destroying the finished dialog activity kills the app's own process, which ShadowProcess
		// records instead of ending the test run.
		dialog.destroy();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void theExitScreenConfirmsBackToTheGateOrCancels() {
		GameExitFinalActivity exit = Robolectric.buildActivity(GameExitFinalActivity.class).setup().get();
		ViewGroup view = (ViewGroup) ((ViewGroup) exit.findViewById(android.R.id.content)).getChildAt(0);
		// With payment off, child 1 sends the user back to the gate with KEY_WHEN_USER_CANCEL set,
		// and that gate finishes at once; child 2 just closes the exit screen.
		view.getChildAt(1).performClick();
		Intent back = shadowOf(exit).getNextStartedActivity();
		assertTrue(back.getBooleanExtra(AdditionalActivity.KEY_WHEN_USER_CANCEL, false));
		assertTrue(Robolectric.buildActivity(AdditionalActivity.class, back).setup().get().isFinishing());
		view.getChildAt(2).performClick();
		assertTrue(exit.isFinishing());
	}

	@Test
	public void theDemoListsItsActionsEachBillingEndsUnpaidAndBackAsksToExit() {
		Robolectric.buildActivity(AdditionalActivity.class).setup();
		ActivityController<BillingDemo> controller = Robolectric.buildActivity(BillingDemo.class).setup();
		BillingDemo demo = controller.get();
		assertEquals("BillingResult=NONE", ShadowToast.getTextOfLatestToast());
		// Positions used below: 0 fails with an immediate toast, 2 reports BillingResult=FAILED on
		// the next resume, and 8 opens BillingCustom for index 007.
		assertEquals(10, demo.getListAdapter().getCount());
		demo.getListView().performItemClick(null, 0, 0);
		assertEquals("Fail，计费失败！", ShadowToast.getTextOfLatestToast());
		demo.getListView().performItemClick(null, 2, 0);
		controller.pause().resume();
		assertEquals("BillingResult=FAILED", ShadowToast.getTextOfLatestToast());
		demo.getListView().performItemClick(null, 8, 0);
		Intent custom = shadowOf(demo).getNextStartedActivity();
		assertEquals(BillingCustom.class.getName(), custom.getComponent().getClassName());
		assertEquals("007", custom.getStringArrayExtra("index")[0]);

		demo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(ResourcesUtil.getString("gc_billing_exit"), text(exit));
		click(exit, DialogInterface.BUTTON_POSITIVE);
		assertTrue(demo.isFinishing());
	}

	private BillingCustom custom(int type, String index) {
		// Builds the screen with the extras the demo sends it: an int billingType and a
		// one-element String array named index.
		Intent intent = new Intent().putExtra("billingType", type).putExtra("index", new String[] { index });
		return Robolectric.buildActivity(BillingCustom.class, intent).setup().get();
	}

	private static void press(BillingCustom screen, int button) {
		ViewGroup view = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		view.getChildAt(button).performClick();
		// Runs whatever the click posted to the main looper before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void theCustomBillingTakesItsPaths() {
		// Unpaid, button 1 leaves the screen open and button 2 closes it.
		BillingCustom unpaid = custom(0, "001");
		press(unpaid, 1);
		assertFalse(unpaid.isFinishing());
		press(unpaid, 2);
		assertTrue(unpaid.isFinishing());

		// There is no active network from here to the end of this test. Billing type 2 then asks
		// the user to check the network, and its positive button opens the wireless settings.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		BillingCustom offline = custom(2, "007");
		press(offline, 1);
		AlertDialog network = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(ResourcesUtil.getRString("gc_billing_check_network"), text(network));
		click(network, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(offline).getNextStartedActivity().getAction());
		assertTrue(offline.isFinishing());

		// Paid, type 0 succeeds even with the network still off. A new screen for the same index
		// 001 then finishes at once with the history toast.
		GameInterface.payForTests(true);
		BillingCustom paid = custom(0, "001");
		press(paid, 1);
		assertEquals(ResourcesUtil.getString("gc_billing_ok"), ShadowToast.getTextOfLatestToast());
		assertTrue(paid.isFinishing());
		BillingCustom again = custom(0, "001");
		assertTrue(again.isFinishing());
		assertEquals(ResourcesUtil.getString("gc_billing_ok_history"), ShadowToast.getTextOfLatestToast());

		// With no SIM, a fresh index brings up the gc_billing_no_simcard dialog, whose positive
		// button closes the screen.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		BillingCustom noSim = custom(0, "002");
		press(noSim, 1);
		AlertDialog sim = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(ResourcesUtil.getRString("gc_billing_no_simcard"), text(sim));
		click(sim, DialogInterface.BUTTON_POSITIVE);
		assertTrue(noSim.isFinishing());
	}
}
