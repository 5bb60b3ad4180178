/*
 * Drives the game activity's Flurry behaviour logger and reads back what FlurryAgent and FlurryAds
 * record. Their lists may already hold entries, so each test notes their size first and compares
 * only what is added after it. The first test checks that events count only inside a session and
 * only when keys and values pair up. The second checks that certain event names make the game act,
 * not just record.
 */
package com.brilania.android.stats.flurry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brilania.android.GameActivity;
import com.brilania.ro1mobile.RO1GameActivity;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FlurryWrapperTest {

	/**
	 * Returns a view of the entries appended after index from; when from equals the size it is
	 * empty.
	 */
	private static List<String> since(List<String> all, int from) {
		return all.subList(from, all.size());
	}

	@Test
	public void theGameScreensLoggerRunsOneSessionAndLogsMatchingEvents() {
		ActivityController<RO1GameActivity> game = Robolectric.buildActivity(RO1GameActivity.class).create();
		FlurryWrapper logger = (FlurryWrapper) game.get().gameBehaviourLogger;
		int events = FlurryAgent.getEvents().size();
		// Logged before the session starts, so it must not appear among the recorded events.
		logger.logEvent("early", new String[0], new String[0], false);

		game.start();
		logger.startSession();
		// The activity's start and the explicit startSession together must leave exactly one
		// session open for this activity.
		assertEquals(1, FlurryAgent.getSessions().stream().filter(c -> c == game.get()).count());
		logger.logEvent("level_done", new String[] { "level", "time" }, new String[] { "3", "42" }, false);
		logger.logEvent("boss_fight", new String[] { "boss" }, new String[] { "dragon" }, true);
		// Two keys with one value, and a null key array, are both expected to be dropped, leaving
		// only the two well-formed events.
		logger.logEvent("mismatched", new String[] { "a", "b" }, new String[] { "1" }, false);
		logger.logEvent("missing", null, new String[0], false);
		assertEquals(List.of("level_done {level=3, time=42}", "boss_fight {boss=dragon} timed"), since(FlurryAgent.getEvents(), events));
		assertTrue(FlurryAgent.getTimedEvents().contains("boss_fight"));
		logger.endTimedEvent("boss_fight");
		assertFalse(FlurryAgent.getTimedEvents().contains("boss_fight"));

		game.stop();
		logger.endSession();
		assertFalse(FlurryAgent.getSessions().contains(game.get()));
		// Once endSession has run nothing more is recorded, so the count stays at the two events
		// logged inside the session.
		logger.logEvent("late", new String[0], new String[0], false);
		assertEquals(2, since(FlurryAgent.getEvents(), events).size());
	}

	@Test
	public void gameEventsReachTheirActions() {
		Intent launch = new Intent().putExtra("PUSH_RECEIVE_EVENT", "{}").putExtra("title", "Welcome back");
		RO1GameActivity game = Robolectric.buildActivity(RO1GameActivity.class, launch).create().start().get();
		FlurryWrapper logger = (FlurryWrapper) game.gameBehaviourLogger;
		// The banner is the view container's second child.
		View banner = game.view_container.getChildAt(1);
		int requests = FlurryAds.getRequests().size();
		String[] none = new String[0];

		logger.logEvent("flurry_visible_yes", none, none, false);
		// The visibility change is posted to the main looper, so the looper must run before the
		// check.
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(List.of("banner adspace"), since(FlurryAds.getRequests(), requests));
		logger.logEvent("flurry_visible_no", none, none, false);
		ShadowLooper.idleMainLooper();
		assertEquals(View.INVISIBLE, banner.getVisibility());

		for (int i = 0; i < 40; i++) {
			logger.logEvent("flurry_getAd_once", none, none, false);
		}
		// The takeover request is made on some calls and not on others, so forty calls must give
		// between one and thirty-nine requests.
		long takeovers = since(FlurryAds.getRequests(), requests).stream().filter("takeover adspace"::equals).count();
		assertTrue(takeovers > 0 && takeovers < 40);

		logger.logEvent("Charboost_rewardedVideo", none, none, false);
		assertEquals("takeover adspace", FlurryAds.getRequests().get(FlurryAds.getRequests().size() - 1));

		logger.logEvent("catalog_more_games", none, none, false);
		assertEquals("http://127.0.0.1:8642/moregames.html", shadowOf(game).getNextStartedActivity().getDataString());

		// Cleared first, so the check proves register_upn copied the launch intent's title extra.
		GameActivity.pushMessage = null;
		logger.logEvent("register_upn", none, none, false);
		assertEquals("Welcome back", GameActivity.pushMessage);
	}
}
