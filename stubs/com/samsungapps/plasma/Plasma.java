/*
 * Stand-in for Samsung's in-app purchase library (Plasma). There is no Samsung store here: every
 * purchase request ends unpaid, answered on the main looper with an error code.
 */
package com.samsungapps.plasma;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Plasma {

	/** The error code of a purchase that could not be made. */
	public static final int STATUS_CODE_UNPAID = 1;

	private PlasmaListener listener;

	public Plasma(String itemGroupId, Activity activity) {
	}

	public void setPlasmaListener(PlasmaListener listener) {
		this.listener = listener;
	}

	public boolean requestPurchaseItem(final int transactionId, String itemId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onPurchaseItemFinished(transactionId, STATUS_CODE_UNPAID, null);
				}
			}
		});
		return true;
	}
}
