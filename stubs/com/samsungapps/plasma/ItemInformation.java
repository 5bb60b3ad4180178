/*
 * Stand-in for Samsung Plasma's item information.
 */
package com.samsungapps.plasma;

public class ItemInformation {
}
