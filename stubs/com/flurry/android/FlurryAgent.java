/*
 * Stand-in for the Flurry analytics agent: it sends nothing anywhere and keeps the sessions it is
 * told of in memory.
 */
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FlurryAgent {

	private static final List<Context> sessions = new ArrayList<Context>();

	private FlurryAgent() {
	}

	public static synchronized void onStartSession(Context context, String apiKey) {
		sessions.add(context);
	}

	public static synchronized void onEndSession(Context context) {
		sessions.remove(context);
	}

	/** The contexts whose session is open. */
	public static synchronized List<Context> getSessions() {
		return new ArrayList<Context>(sessions);
	}
}
