/*
 * Stand-in for the Moga controller SDK's key event: a key code and its action.
 */
package com.bda.controller;

public class KeyEvent {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;

	public static final int KEYCODE_DPAD_UP = 19;
	public static final int KEYCODE_DPAD_DOWN = 20;
	public static final int KEYCODE_DPAD_LEFT = 21;
	public static final int KEYCODE_DPAD_RIGHT = 22;

	private final int action;
	private final int keyCode;

	public KeyEvent(int action, int keyCode) {
		this.action = action;
		this.keyCode = keyCode;
	}

	public int getKeyCode() {
		return keyCode;
	}

	public int getAction() {
		return action;
	}
}
