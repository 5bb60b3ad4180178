package com.brilania.android.stats;

import com.flurry.android.FlurryAdListener;

/**
 * The game's listener of Flurry ads; receiv_ads tells whether banner ads are wanted.
 */
public class MyAdListener implements FlurryAdListener {

	/**
	 * False unless set from outside, so banner ads are off by default.
	 */
	public boolean receiv_ads = false;
}
