/*
 * Stand-in for Flurry's ads: it serves no ad. It keeps the ad spaces it is asked to fill.
 */
package com.flurry.android;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class FlurryAds {

	private static final List<String> requests = new ArrayList<String>();

	private FlurryAds() {
	}

	/**
	 * Dropped; the real library calls it on ad events.
	 */
	public static void setAdListener(FlurryAdListener listener) {
	}

	public static void initializeAds(Context context) {
	}

	public static void enableTestAds(boolean enable) {
	}

	/** Always false: no ad is served. */
	public static synchronized boolean getAd(Context context, String adSpace, ViewGroup container, FlurryAdSize size, long timeout) {
		requests.add(adSpace);
		return false;
	}

	/** The ad spaces asked for. */
	public static synchronized List<String> getRequests() {
		return new ArrayList<String>(requests);
	}
}
