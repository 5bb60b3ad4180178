/*
 * Connects the game's Store base class to an AMA billing manager singleton. onCreateBilling starts
 * the manager with a new Handler and registers this object as its observer; purchase, owned-item
 * and initialization results then come back through the observer callbacks. Each callback turns a
 * status into a native notification with quantity 1 and time 0. Purchases go through
 * requestPurchase, restores through getOwnedItems, and onActivityResult hands activity results to
 * the manager.
 */
package com.brilania.android.store.ama;

import android.content.Intent;
import android.os.Handler;

import com.garsazo.billingmanager.AMABillingChannel;
import com.garsazo.billingmanager.AMABillingManager;
import com.garsazo.billingmanager.AMABillingObserver;
import com.garsazo.billingmanager.AMAConsumptionStatus;
import com.garsazo.billingmanager.AMAInitializationStatus;
import com.garsazo.billingmanager.AMAItem;
import com.garsazo.billingmanager.AMAPaymentStatus;
import com.garsazo.billingmanager.AMARetrieveItemsStatus;
import com.brilania.android.GameActivity;
import com.brilania.android.store.Store;

import java.util.ArrayList;

public class AMAStore extends Store implements AMABillingObserver{
	
	private Handler mHandler = null;

	public AMAStore(GameActivity act){
		super(act);
	}

	@Override
	public void onCreateBilling() {
		// Handler() binds to the looper of the thread that calls onCreateBilling, so the manager's
		// work posted through it runs on that thread.
		mHandler = new Handler();
		AMABillingManager billingManager = AMABillingManager.getInstance();
		billingManager.init(activity, mHandler, this);
		billingManager.registerObserver(this);
	}

	@Override
	public void onDestroyBilling() {
		AMABillingManager.getInstance().dispose();
	}

	@Override
	public void onStartBilling() {
		// The store is enabled on start without waiting for onInitializationFinished, which does
		// nothing for any status.
		nativeEnableStore();
	}

	@Override
	public void onStopBilling() {
		// Nothing to do here
	}

	@Override
	public boolean isBillingTransactionsRestorable() {
		return true;
	}

	@Override
	public void storeBuyProduct(String productSku) {
		AMABillingManager.getInstance().requestPurchase(activity, productSku);
	}

	@Override
	public void restoreTransactions() {
		AMABillingManager.getInstance().getOwnedItems();
	}

	@Override
	public void onPurchaseStateChanged(AMAPaymentStatus paymentStatus,
			String itemSku) {
		switch (paymentStatus)
		{
			case PAYMENT_STATUS_SUCCEEDED:
				nativeNotifyPurchaseDone(itemSku, 1, 0); // no purchase time available
				break;

			case PAYMENT_STATUS_CANCELED:
				nativeNotifyPurchaseCanceled(itemSku, 1, 0); // no purchase time available
				break;

			// Intentional fall-through
			case PAYMENT_STATUS_FAILED:
			case PAYMENT_STATUS_ALREADY_ENTITLED:
			case PAYMENT_STATUS_INVALID_ITEM:
				// Failed, already-entitled and invalid-item outcomes all report a plain failure,
				// so an already-owned item is not re-granted by this callback; any other status
				// sends nothing to native code.
				nativeNotifyPurchaseFailed(itemSku);
				break;

			default:
				break;
		}
	}

	@Override
	public void onConsumedFinished(AMAConsumptionStatus consumptionStatus,
			String itemSku, AMABillingChannel billingChannel) {
	}

	@Override
	public void onInitializationFinished(AMAInitializationStatus initializationStatus) {
		switch (initializationStatus)
		{
			case INITIALIZATION_STATUS_SUCCEEDED:
				break;

			default:
				break;
		}
	}

	@Override
	public void onRetrieveItemsDetails(
			AMARetrieveItemsStatus retrieveItemsStatus,
			ArrayList<AMAItem> itemsInfo, AMABillingChannel billingChannel) {
	}

	@Override
	public void onRetrieveItemsOwned(
			AMARetrieveItemsStatus retrieveOwnedItemsStatus,
			ArrayList<String> itemsSkuOwned, AMABillingChannel billingChannel) {
		switch (retrieveOwnedItemsStatus)
		{
		case RETRIEVE_STATUS_OWNED_ITEMS_SUCCEEDED:
			// Every owned SKU is reported as a completed purchase, which is how
			// restoreTransactions re-grants items; a failed retrieval or an empty list reports
			// nothing.
			for (String sku: itemsSkuOwned)
			{	
				nativeNotifyPurchaseDone(sku, 1, 0); // no purchase time available
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		AMABillingManager billingManager = AMABillingManager.getInstance();
		// The boolean comes straight from the manager's handleActivityResult and is not changed
		// here.
		return billingManager.handleActivityResult(requestCode, resultCode, data);
	}
}
