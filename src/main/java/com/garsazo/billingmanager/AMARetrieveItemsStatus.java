/*
 * Status sent along with fetched item details or owned SKUs.
 */
package com.garsazo.billingmanager;

public enum AMARetrieveItemsStatus {
	RETRIEVE_STATUS_OWNED_ITEMS_SUCCEEDED
}
