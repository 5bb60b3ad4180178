/*
 * Builds the game activity with store notifications recorded by ShadowStore. It checks which store
 * the activity picks and which product names it loads, then the notifications for failed
 * purchases, paid purchases and restores.
 */
package com.brilania.ro1mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brilania.android.store.ShadowStore;
import com.brilania.android.store.Store;
import com.brilania.android.store.google.GooglePlayStore;
import com.brilania.android.store.google.IabHelper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowStore.class)
public class RO1GameActivityTest {

	@Before
	public void setUp() {
		// Both the notification list and the helper's pay switch are static, so they are reset
		// before every test.
		ShadowStore.notified.clear();
		IabHelper.payForTests(false);
	}

	private RO1GameActivity start() {
		return Robolectric.buildActivity(RO1GameActivity.class).create().start().get();
	}

	@Test
	public void startsWithTheStoreGamePropertiesNamesAndBuyingEndsUnpaid() {
		RO1GameActivity activity = start();
		assertTrue(activity.store instanceof GooglePlayStore);
		assertEquals(List.of("dlc1", "unlock_all"), Store.billingDLCNames);

		activity.store.storeBuyProduct(Store.getDLCName(0));
		// With paying switched off, a purchase of the first product is reported only as a failure.
		assertEquals(List.of("failed dlc1"), ShadowStore.notified);

		// Arbitrary request and result codes with null data must not throw.
		activity.onActivityResult(1, 2, null);
	}

	@Test
	public void aPayingGooglePlayBuysAndRestores() {
		IabHelper.payForTests(true);
		RO1GameActivity activity = start();
		activity.store.storeBuyProduct("dlc1");
		activity.store.storeBuyProduct("unlock_all");
		activity.store.restoreTransactions();
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("enabled", "done dlc1", "done unlock_all", "done dlc1", "done unlock_all"), ShadowStore.notified);

		ShadowStore.notified.clear();
		activity.store.storeBuyProduct("dlc1");
		ShadowLooper.idleMainLooper();
		// Buying an owned product again is expected to report a failure with an empty id, then
		// both owned products as done.
		assertEquals(List.of("failed ", "done dlc1", "done unlock_all"), ShadowStore.notified);
	}
}
