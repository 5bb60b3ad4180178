/*
 * Stand-in for the Flurry analytics agent: it sends nothing anywhere and keeps the sessions and
 * events it is told of in memory.
 */
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FlurryAgent {

	private static final List<Context> sessions = new ArrayList<Context>();
	private static final List<String> events = new ArrayList<String>();
	private static final List<String> timedEvents = new ArrayList<String>();

	private FlurryAgent() {
	}

	/**
	 * apiKey is ignored here.
	 */
	public static synchronized void onStartSession(Context context, String apiKey) {
		sessions.add(context);
	}

	public static synchronized void onEndSession(Context context) {
		sessions.remove(context);
	}

	public static void setUseHttps(boolean useHttps) {
	}

	/**
	 * Fixed here; the real agent reports its own version.
	 */
	public static int getAgentVersion() {
		return 1;
	}

	public static synchronized void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
		events.add(eventId + " " + new TreeMap<String, String>(parameters) + (timed ? " timed" : ""));
		if (timed) {
			timedEvents.add(eventId);
		}
	}

	public static synchronized void endTimedEvent(String eventId) {
		timedEvents.remove(eventId);
	}

	/** The contexts whose session is open. */
	public static synchronized List<Context> getSessions() {
		return new ArrayList<Context>(sessions);
	}

	/** The events logged: "id {parameters}", with " timed" for timed ones. */
	public static synchronized List<String> getEvents() {
		return new ArrayList<String>(events);
	}

	/** The timed events not ended yet. */
	public static synchronized List<String> getTimedEvents() {
		return new ArrayList<String>(timedEvents);
	}
}
