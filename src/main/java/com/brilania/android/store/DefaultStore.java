/*
 * Store used by Store.createStore for NONE and any unmatched techno value: every billing call does
 * nothing. It reports transactions as not restorable, and onActivityResult always returns false.
 */
package com.brilania.android.store;

import android.content.Intent;

import com.brilania.android.GameActivity;

public class DefaultStore extends Store {

	public DefaultStore(GameActivity activity) {
		super(activity);
	}

	@Override
	public void onCreateBilling() {
		// NOP
	}

	@Override
	public void onDestroyBilling() {
		// NOP
	}

	@Override
	public void onStartBilling() {
		// NOP
	}

	@Override
	public void onStopBilling() {
		// NOP
	}

	@Override
	public void storeBuyProduct(String productId) {
		// NOP
	}

	@Override
	public boolean isBillingTransactionsRestorable() {
		return false;
	}

	@Override
	public void restoreTransactions() {
		// NOP
	}

	/**
	 * Returns false for any request code, result or data.
	 */
	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// NOP
		return false;
	}
}
