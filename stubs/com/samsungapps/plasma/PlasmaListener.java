/*
 * Stand-in for the Samsung Plasma listener interface.
 */
package com.samsungapps.plasma;

import java.util.ArrayList;

public interface PlasmaListener {
	void onItemInformationListReceived(int transactionId, int errorCode, ArrayList<ItemInformation> itemInformationList);

	void onPurchaseItemInitialized(int transactionId, int errorCode, PurchaseTicket purchaseTicket);

	void onPurchaseItemFinished(int transactionId, int errorCode, PurchasedItemInformation purchasedItemInformation);

	void onPurchasedItemInformationListReceived(int transactionId, int errorCode, ArrayList<PurchasedItemInformation> purchasedItemInformationList);
}
