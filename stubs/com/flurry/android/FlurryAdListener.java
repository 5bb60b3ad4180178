/*
 * Stand-in for Flurry's ad listener type. The stand-in serves no ad, so it has no callback to make.
 */
package com.flurry.android;

public interface FlurryAdListener {
}
