/*
 * Stand-in for the WildTangent SDK's item granter: the purchase client for one item.
 */
package com.garsazo.billing.wildtangent;

import android.app.Activity;

public class ItemGranter extends PurchaseServiceClient {
	final String productId;
	final WildTangentClient client;

	public ItemGranter(Activity activity, String productId, WildTangentClient client) {
		super(activity);
		this.productId = productId;
		this.client = client;
	}
}
