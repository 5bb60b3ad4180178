/*
 * Stand-in for Google Play billing's result of an operation.
 */
package com.brilania.android.store.google;

public class IabResult {
	public int mResponse;
	public String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		// The message is stored as given; the Play billing sample's IabResult adds the response's
		// description to it.
		mMessage = message;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String toString() {
		return "IabResult: " + mMessage + " (response: " + mResponse + ")";
	}
}
