/*
 * Stand-in for Samsung Plasma's purchase ticket.
 */
package com.samsungapps.plasma;

public class PurchaseTicket {
	private final String purchaseId;

	public PurchaseTicket(String purchaseId) {
		this.purchaseId = purchaseId;
	}

	public String getPurchaseId() {
		return purchaseId;
	}
}
