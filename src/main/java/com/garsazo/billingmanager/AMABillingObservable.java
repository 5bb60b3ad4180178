package com.garsazo.billingmanager;

import java.util.ArrayList;

/**
 * Holds the observers a billing client reports to.
 */
public abstract class AMABillingObservable {
	/**
	 * Allows duplicates: an observer registered twice is held twice.
	 */
	protected ArrayList<AMABillingObserver> mBillingObserver = new ArrayList<AMABillingObserver>();

	protected boolean hasRegisteredObservers() {
		return !mBillingObserver.isEmpty();
	}

	protected void dispose() {
		mBillingObserver.clear();
	}
}
