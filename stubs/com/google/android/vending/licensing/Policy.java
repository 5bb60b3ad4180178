/*
 * Stand-in for the Google Play licensing library's policy: the answers a licence check can give.
 */
package com.google.android.vending.licensing;

public interface Policy {
	/**
	 * The library's codes have other values.
	 */
	int LICENSED = 1;
	int NOT_LICENSED = 2;
	int RETRY = 3;

	boolean allowAccess();
}
