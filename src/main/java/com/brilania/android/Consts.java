package com.brilania.android;

/**
 * Values shared between the launcher, the licensing activity and the stores.
 */
public final class Consts {

	/** The Play licensing key, loaded by the launcher. */
	public static String PLAY_LICENSING_KEY;
}
