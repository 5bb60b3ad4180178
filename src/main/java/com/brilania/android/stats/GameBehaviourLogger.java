package com.brilania.android.stats;

import android.content.Context;

import com.brilania.android.stats.flurry.FlurryWrapper;

/**
 * Base class for session analytics.
 */
public abstract class GameBehaviourLogger {

	/**
	 * Always returns a FlurryWrapper, whatever the context.
	 */
	public static GameBehaviourLogger createGameBehaviourLogger(Context context) {
		return new FlurryWrapper(context);
	}

	/**
	 * Flurry feature: start session
	 */
	public abstract void startSession();

	/**
	 * Flurry feature: stop session
	 */
	public abstract void endSession();

	/**
	 * Sets up the Flurry feature on the native side.
	 */
	protected native void nativeSetupFlurry();

}
