package com.brilania.android.store;

import android.content.Intent;

import com.brilania.android.GameActivity;
import com.brilania.android.store.ama.AMAStore;
import com.brilania.android.store.google.GooglePlayStore;

import java.util.Vector;

/**
 * Base class for in-app purchase backends.
 */
public abstract class Store {

	/**
	 *  Billing section
	 */
	public static enum InAppPurchaseTechno {
		NONE,
		GOOGLE_PLAY,
		AMA;
	}
	/**
	 * Must be set before createStore is called. If it is still null, the switch throws
	 * NullPointerException.
	 */
	public static InAppPurchaseTechno inapp_purchase_techno;

	/**
	 * Shared by every store. getDLCName indexes into it directly.
	 */
	public static Vector<String> billingDLCNames = new Vector<String>();

	/**
	 * Create the store manager matching inapp_purchase_techno.
	 * @param activity
	 * @return the created store
	 */
	public static Store createStore(GameActivity activity) {
		// NONE and any unlisted value both give a DefaultStore.
		switch (inapp_purchase_techno) {
		case NONE:
		default:
			return new DefaultStore(activity);
		case GOOGLE_PLAY:
			return new GooglePlayStore(activity);
		case AMA:
			return new AMAStore(activity);
		}
	}

	/**
	 * id must be a valid index into billingDLCNames; otherwise Vector.get throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getDLCName(int id) {
		return billingDLCNames.get(id);
	}

	protected GameActivity activity;

	public Store(GameActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Enables the store feature on the native side.
	 */
	public native void nativeEnableStore();

	/**
	 * Whether previous transactions can be restored.
	 */
	public abstract boolean isBillingTransactionsRestorable();

	/**
	 * Creates the billing.
	 */
	public abstract void onCreateBilling();

	/**
	 * Destroys the billing.
	 */
	public abstract void onDestroyBilling();

	/**
	 * Start the billing process.
	 */
	public abstract void onStartBilling();

	/**
	 * Stop the billing process.
	 */
	public abstract void onStopBilling();

	/**
	 * Try buying a product.
	 *
	 * @param productId Game identifier of the product (raw data)
	 */
	public abstract void storeBuyProduct(String productId);

	/**
	 * Notifies the native side that a product has been paid.
	 *
	 * @param productId Game identifier of the product (raw data)
	 * @param purchaseState Purchase state
	 */
	public native void nativeNotifyPurchaseDone(String productId,
			int purchaseState, long time);

	/**
	 * Notifies the native side that a purchase has been canceled.
	 *
	 * @param productId Game identifier of the product (raw data)
	 * @param purchaseState Purchase state
	 */
	public native void nativeNotifyPurchaseCanceled(String productId,
			int purchaseState, long time);

	/**
	 * Notifies the native side that a purchase has failed.
	 */
	public native void nativeNotifyPurchaseFailed(String productId);

	/**
	 * Restore the previous non-consumable transactions.
	 */
	public abstract void restoreTransactions();

	/**
	 * Returns whether this store handled the activity result.
	 */
	public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);

}
