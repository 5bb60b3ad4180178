/*
 * Stand-in for the WildTangent SDK's client of the purchase service of the WildTangent Games App.
 * That app is not installed here, so binding fails.
 */
package com.garsazo.billing.wildtangent;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public abstract class PurchaseServiceClient implements ServiceConnection {
	static final String SERVICE_ACTION = "com.wildtangent.android.PURCHASE_SERVICE";

	protected final Activity activity;
	private boolean bound;

	protected PurchaseServiceClient(Activity activity) {
		this.activity = activity;
	}

	/** Binds to the app's purchase service; false when no installed app offers it. */
	public boolean bind() {
		Intent intent = new Intent(SERVICE_ACTION);
		if (activity.getPackageManager().resolveService(intent, 0) == null) {
			return false;
		}
		bound = activity.bindService(intent, this, Context.BIND_AUTO_CREATE);
		return bound;
	}

	public void unbind() {
		if (bound) {
			activity.unbindService(this);
			bound = false;
		}
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
	}

	public void onServiceDisconnected(ComponentName name) {
	}
}
