/*
 * Callbacks from a billing client: the initialization result, a change in a purchase's state for a
 * SKU, and the results of consuming an item and of fetching item details or owned SKUs. The last
 * three also name their channel.
 */
package com.garsazo.billingmanager;

import java.util.ArrayList;

/**
 * Receives what a billing channel reports; SKUs are the game's (mapped) ones.
 */
public interface AMABillingObserver {

	public void onInitializationFinished(AMAInitializationStatus initializationStatus);

	public void onPurchaseStateChanged(AMAPaymentStatus paymentStatus, String itemSku);

	public void onConsumedFinished(AMAConsumptionStatus consumptionStatus, String itemSku, AMABillingChannel billingChannel);

	public void onRetrieveItemsDetails(AMARetrieveItemsStatus retrieveItemsStatus, ArrayList<AMAItem> itemsInfo, AMABillingChannel billingChannel);

	public void onRetrieveItemsOwned(AMARetrieveItemsStatus retrieveOwnedItemsStatus, ArrayList<String> itemsSkuOwned, AMABillingChannel billingChannel);
}
