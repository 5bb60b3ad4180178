/*
 * Robolectric shadow that replaces Store's native callbacks and records each one as a short
 * string, so tests can assert the order of store notifications.
 */
package com.brilania.android.store;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Watches what the stores tell the native engine. */
@Implements(Store.class)
public class ShadowStore {

	/**
	 * Static and shared by every test that installs this shadow, so each test must clear it before
	 * use.
	 */
	public static final List<String> notified = new ArrayList<String>();

	@Implementation
	protected void nativeEnableStore() { notified.add("enabled"); }

	@Implementation
	protected void nativeNotifyPurchaseDone(String productId, int purchaseState, long time) { notified.add("done " + productId); }

	@Implementation
	protected void nativeNotifyPurchaseCanceled(String productId, int purchaseState, long time) { notified.add("canceled " + productId); }

	@Implementation
	protected void nativeNotifyPurchaseFailed(String productId) { notified.add("failed " + productId); }
}
