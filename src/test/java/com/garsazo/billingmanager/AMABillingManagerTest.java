/*
 * Drives the in-app billing manager through AMAStore and its billing channels, with store
 * notifications recorded by ShadowStore. The first test feeds purchase and owned-item callbacks
 * straight into the manager's client and checks which product names reach the store. The second
 * checks that a channel whose app is missing offers to install it.
 */
package com.garsazo.billingmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.brilania.android.GameActivity;
import com.brilania.android.store.ShadowStore;
import com.brilania.android.store.Store;
import com.brilania.android.store.ama.AMAStore;
import com.samsungapps.plasma.PlasmaListener;
import com.samsungapps.plasma.PurchasedItemInformation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowStore.class)
public class AMABillingManagerTest {

	private GameActivity activity;

	@Before
	public void setUp() {
		// Set before the activity is built; notified is cleared afterwards, so only this test's
		// notifications remain.
		Store.inapp_purchase_techno = Store.InAppPurchaseTechno.NONE;
		activity = Robolectric.buildActivity(GameActivity.class).create().get();
		ShadowStore.notified.clear();
	}

	@Test
	public void theConfiguredSamsungChannelReportsToAMAStoreWithMappedSkus() {
		AMAStore store = new AMAStore(activity);
		store.onCreateBilling();
		store.onStartBilling();
		store.storeBuyProduct("dlc1");
		ShadowLooper.idleMainLooper();
		// Starting billing enables the store, and the purchase is reported as failed with a null
		// id.
		assertEquals(List.of("enabled", "failed null"), ShadowStore.notified);

		// The callbacks below map ids to names as asserted: 000000010002 to unlock_all and
		// 000000010001 to dlc1, while an id with no mapping, such as other, passes through
		// unchanged.
		AMABillingClient client = AMABillingManager.getInstance().mClient;
		((PlasmaListener) client).onPurchaseItemFinished(2, 0, new PurchasedItemInformation("000000010002"));
		((PlasmaListener) client).onPurchaseItemFinished(3, 100, new PurchasedItemInformation("000000010001"));
		client.notifyRetrievedItemsOwned(AMARetrieveItemsStatus.RETRIEVE_STATUS_OWNED_ITEMS_SUCCEEDED,
				new ArrayList<String>(List.of("000000010001", "other")));
		assertEquals(List.of("enabled", "failed null", "done unlock_all", "canceled dlc1", "done dlc1", "done other"),
				ShadowStore.notified);

		store.onDestroyBilling();
		// Once billing is destroyed, buying reports nothing.
		store.storeBuyProduct("dlc1");
		assertEquals(6, ShadowStore.notified.size());
	}

	@Test
	public void theWildTangentChannelOffersToInstallTheMissingApp() {
		AMABillingClient client = AMABillingChannel.CHANNEL_WILDTANGENT.createBillingClientInstance(activity, new Handler());
		client.init();
		client.requestPurchase("dlc1");
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(true, shadowOf(dialog).getMessage().toString().contains("must be installed"));
		// Accepting the dialog opens the channel's web address.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://m.wildtangent.com", intent.getDataString());
	}
}
