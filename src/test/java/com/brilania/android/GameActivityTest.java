/*
 * Drives GameActivity under Robolectric with ShadowGameActivity in place of its native engine
 * methods, so each test checks the strings those methods append to the shared calls list. setUp
 * empties that list, turns off in-app purchases, signs GreePlatform in with a null user and no
 * achievements or leaderboards, and creates the activity. The tests feed it lifecycle steps,
 * surface sizes, frames, touches and keys, and compare the engine calls that result. The social
 * test also counts how often an achievement unlocks and which scores reach a leaderboard.
 */
package com.brilania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.brilania.android.store.Store;

import java.util.List;

import net.talveren.asdk.api.Achievement;
import net.talveren.asdk.api.GreePlatform;
import net.talveren.asdk.api.Leaderboard;
import net.talveren.asdk.api.ui.Dashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameActivity.class)
public class GameActivityTest {

	/**
	 * The list is static in the shadow and outlives each test, which is why setUp clears it first.
	 */
	private final List<String> calls = ShadowGameActivity.calls;
	private ActivityController<GameActivity> controller;
	private GameActivity activity;

	@Before
	public void setUp() {
		calls.clear();
		Store.inapp_purchase_techno = Store.InAppPurchaseTechno.NONE;
		// A null user leaves nobody signed in, which the first half of the social test relies on.
		GreePlatform.signIn(null, new Achievement[0], new Leaderboard[0]);
		controller = Robolectric.buildActivity(GameActivity.class).create();
		activity = controller.get();
	}

	/**
	 * The surface is 480 wide and 800 high, and the engine receives "width 800", the second of the
	 * two sizes; this first frame is also what creates and starts the engine.
	 */
	private void firstFrame() {
		activity.onSurfaceChanged(null, 480, 800);
		activity.onDrawFrame(null);
	}

	/**
	 * Builds an event with pointer ids 0 to pointers-1, each at x = 10 * (id + 1), y = 20; for 3
	 * pointers that gives (10,20), (20,20) and (30,20).
	 */
	private static MotionEvent touch(int action, int pointers) {
		int[] ids = new int[pointers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
		for (int i = 0; i < pointers; i++) {
			ids[i] = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 10 * (i + 1);
			coords[i].y = 20;
		}
		return MotionEvent.obtain(0, 0, action, pointers, ids, coords, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void lifeCycleReachesTheEngineInOrder() throws Exception {
		assertTrue(activity.view_container.getChildAt(0) instanceof GLSurfaceView);
		controller.start().resume();
		activity.onWindowFocusChanged(true);
		// Starting, resuming and gaining focus before any surface exists yields start, pause,
		// resume, in that order.
		assertEquals(List.of("start", "pause", "resume"), calls);

		calls.clear();
		firstFrame();
		assertEquals(List.of("width 800", "create", "start", "run"), calls);

		// Draws frames without a break on a second thread while the pause runs, as a render thread
		// would, so a pause that waits for a frame can return; the calls list is synchronized, so
		// this thread can append to it too.
		final Thread glThread = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				activity.onDrawFrame(null);
				Thread.yield();
			}
		});
		glThread.start();
		controller.pause();
		// Interrupting ends the loop at its next check, and join makes sure no frame is still
		// being drawn when calls is read.
		glThread.interrupt();
		glThread.join();
		assertTrue(calls.contains("pause"));

		calls.clear();
		activity.finish();
		controller.stop().destroy();
		assertEquals(List.of("stop", "destroy"), calls);
	}

	@Test
	public void aPauseBeforeTheSurfaceIsReadyDoesNotWaitForAFrame() throws Exception {
		controller.start().resume();
		// wakes a pause that waits for a frame that never comes
		Thread watchdog = new Thread(() -> {
			try {
				Thread.sleep(5000);
				synchronized (activity) {
					activity.notifyAll();
				}
			} catch (InterruptedException e) {
			}
		});
		watchdog.start();
		controller.pause();
		// Had pause blocked on the activity's monitor, only the watchdog's notifyAll after 5
		// seconds would have released it, and the watchdog would have ended by then; still alive
		// means pause returned without waiting.
		assertTrue(watchdog.isAlive());
		// Interrupting cuts the 5-second sleep short, and the empty catch lets the thread simply
		// end.
		watchdog.interrupt();
	}

	@Test
	public void touchesReachTheEngineOnlyAfterItIsCreated() {
		// Before the first frame no engine exists, so the touch is not consumed.
		assertFalse(activity.onTouch(activity.view_container.getChildAt(0), touch(MotionEvent.ACTION_DOWN, 1)));
		firstFrame();
		calls.clear();

		// Five pointers go down, yet only the first four reach the engine, at x 10, 20, 30 and 40.
		activity.notifyTouch(touch(MotionEvent.ACTION_POINTER_DOWN, 5));
		assertEquals(List.of("touch start 10,20", "touch start 20,20", "touch start 30,20", "touch start 40,20"), calls);

		calls.clear();
		// The index in the action bits picks pointer 1, at x 20, as the one lifted; it is reported
		// last and no other pointer is ended before it.
		activity.notifyTouch(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 5));
		assertEquals(List.of("touch end 20,20"), calls.subList(calls.size() - 1, calls.size()));
		assertFalse(calls.subList(0, calls.size() - 1).toString().contains("touch end"));

		calls.clear();
		// A move carrying only pointer 0 ends the tracked pointers it no longer holds, 2 and 3;
		// pointer 0 is still at 10,20, so no move is reported for it.
		activity.notifyTouch(touch(MotionEvent.ACTION_MOVE, 1));
		assertEquals(List.of("touch end 30,20", "touch end 40,20"), calls);

		// a finger that moves away and back reports both moves
		calls.clear();
		activity.notifyTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 14, 20, 0));
		activity.notifyTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 20, 0));
		// Each move gives the previous position, then the new one: 10 to 14, then 14 back to 10.
		assertEquals(List.of("touch move 10,20 14,20", "touch move 14,20 10,20"), calls);
	}

	@Test
	public void keysReachTheEngineAndBackFinishes() {
		// Left, right and centre reach the engine as keys 0, 1 and 2, pressed or released as the
		// event says.
		activity.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		activity.onKeyUp(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
		activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		// Volume keys are not consumed and send nothing to the engine.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(activity.isFinishing());
		// The shadow's back handler answers false, and the activity then finishes.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(List.of("press 0", "release 1", "press 2", "back"), calls);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void openURLInBrowserStartsAView() {
		activity.openURLInBrowser("http://127.0.0.1:8642/moregames.html");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://127.0.0.1:8642/moregames.html", intent.getDataString());
	}

	@Test
	public void socialGoesThroughGreeOnlyForASignedInUser() {
		// With no user signed in, none of these three calls starts an activity.
		activity.displayDashboard();
		activity.showAchievements();
		ShadowLooper.idleMainLooper();
		activity.showLeaderboards();
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(activity).getNextStartedActivity());

		CountingAchievement achievement = new CountingAchievement("a2");
		CountingLeaderboard leaderboard = new CountingLeaderboard("l1");
		GreePlatform.signIn("player", new Achievement[] { new CountingAchievement("a1"), achievement },
				new Leaderboard[] { leaderboard });
		activity.displayDashboard();
		// Idling runs whatever the first call posted to the main looper before the second call is
		// made.
		ShadowLooper.idleMainLooper();
		activity.displayDashboard();
		assertEquals(Dashboard.DASHBOARD, shadowOf(activity).getNextStartedActivity().getAction());

		// Three rounds unlock the same achievement and share the scores 100, 101 and 102.
		for (int i = 0; i < 3; i++) {
			activity.unlockAchievement("a2");
			assertTrue(activity.shareScore("l1", 100 + i));
			ShadowLooper.idleMainLooper();
		}
		// Over three requests the achievement unlocks once, and only 101 and 102 reach the
		// leaderboard.
		assertTrue(achievement.isUnlocked());
		assertEquals(1, achievement.unlocks);
		assertEquals(List.of(101L, 102L), leaderboard.scores);
	}

	/**
	 * Counts unlock calls and passes each one on to Achievement.
	 */
	static class CountingAchievement extends Achievement {
		int unlocks;

		CountingAchievement(String id) {
			super(id, id);
		}

		@Override
		public void unlock(AchievementChangeListener listener) {
			unlocks++;
			super.unlock(listener);
		}
	}

	/**
	 * Records each score handed to createScore and passes it on.
	 */
	static class CountingLeaderboard extends Leaderboard {
		final List<Long> scores = new java.util.ArrayList<Long>();

		CountingLeaderboard(String id) {
			super(id, id);
		}

		@Override
		public void createScore(long score, SuccessListener listener) {
			scores.add(score);
			super.createScore(score, listener);
		}
	}
}
