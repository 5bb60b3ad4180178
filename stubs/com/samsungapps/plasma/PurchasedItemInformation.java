/*
 * Stand-in for Samsung Plasma's purchased item information.
 */
package com.samsungapps.plasma;

public class PurchasedItemInformation {
	private final String itemId;

	public PurchasedItemInformation(String itemId) {
		this.itemId = itemId;
	}

	public String getItemId() {
		return itemId;
	}
}
