/*
 * Stand-in for Google Play billing's purchase.
 */
package com.brilania.android.store.google;

public class Purchase {
	public String mSku;
	public long mPurchaseTime;

	Purchase(String sku, long purchaseTime) {
		mSku = sku;
		mPurchaseTime = purchaseTime;
	}

	public String getSku() {
		return mSku;
	}
}
