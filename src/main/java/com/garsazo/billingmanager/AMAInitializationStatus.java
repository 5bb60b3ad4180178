/*
 * Outcome that AMABillingManager.init reports to its observer.
 */
package com.garsazo.billingmanager;

public enum AMAInitializationStatus {
	INITIALIZATION_STATUS_SUCCEEDED,
	INITIALIZATION_STATUS_FAILED
}
