/*
 * Status type that onConsumedFinished passes when an item is consumed.
 */
package com.garsazo.billingmanager;

public enum AMAConsumptionStatus {
}
