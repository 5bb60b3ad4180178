/*
 * Stands in for GameActivity's native engine methods under Robolectric: each one appends a single
 * string per call to a static list, such as "width 800" or "touch move 10,20 14,20". Tests read
 * that list to see which engine calls happened and in what order. nativePressBack records "back"
 * and answers false.
 */
package com.brilania.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Watches the calls that reach the native engine. */
@Implements(GameActivity.class)
public class ShadowGameActivity extends ShadowActivity {

	/**
	 * The list is synchronized because frames may be drawn on a thread other than the test's, and
	 * it is static and outlives each test, so every test clears it before use.
	 */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	@Implementation
	protected void nativeCreate() { calls.add("create"); }

	@Implementation
	protected void nativeStart() { calls.add("start"); }

	@Implementation
	protected void nativeResume() { calls.add("resume"); }

	@Implementation
	protected void nativePause() { calls.add("pause"); }

	@Implementation
	protected void nativeStop() { calls.add("stop"); }

	@Implementation
	protected void nativeDestroy() { calls.add("destroy"); }

	@Implementation
	protected void nativeRun() { calls.add("run"); }

	@Implementation
	protected void nativeSetWidth(int w) { calls.add("width " + w); }

	@Implementation
	protected void nativeTouchScrStart(int x, int y) { calls.add("touch start " + x + "," + y); }

	@Implementation
	protected void nativeTouchScrMove(int xp, int yp, int x, int y) { calls.add("touch move " + xp + "," + yp + " " + x + "," + y); }

	@Implementation
	protected void nativeTouchScrEnd(int x, int y) { calls.add("touch end " + x + "," + y); }

	@Implementation
	protected boolean nativePressBack() { calls.add("back"); return false; }

	@Implementation
	protected void nativePressKey(int key) { calls.add("press " + key); }

	@Implementation
	protected void nativeReleaseKey(int key) { calls.add("release " + key); }
}
