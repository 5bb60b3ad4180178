/*
 * Holds the latest input from one controller: connection and version codes, four axis values, and
 * a map from each key code to the last action seen for it. The listener writes these fields.
 * isDPadPressed reads the map to report whether any direction key's last action was a press.
 */
package com.dorrono.android;

import android.util.SparseIntArray;

import com.bda.controller.KeyEvent;

public class MogaPlayer {

	public int mConnection;
	public volatile Boolean mIsTheActiveController;
	public int mControllerVersion;

	public float mAxisX;
	public float mAxisY;
	public float mAxisZ;
	public float mAxisRZ;
	public final SparseIntArray mKeys;

	/**
	 * Every numeric field starts at zero, and mIsTheActiveController starts true.
	 */
	public MogaPlayer(final float _right, final float _left, final float _vibration) {
		mConnection = 0;
		mIsTheActiveController = true;
		mControllerVersion = 0;

		mAxisX = 0.0f;
		mAxisY = 0.0f;
		mAxisZ = 0.0f;
		mAxisRZ = 0.0f;
		mKeys = new SparseIntArray();
	}

	public void onKeyEvent(KeyEvent _event) {

		// Each key keeps only its latest action; a new event overwrites the previous one.
		mKeys.put(getKeyCode(_event), _event.getAction());
	}

private static int getKeyCode(KeyEvent _event) {
	
	return _event.getKeyCode();
}

	public boolean isDPadPressed() {

		boolean keypressed = false;

		for (int idx = 0; idx < mKeys.size(); idx++) {
			if (mKeys.keyAt(idx) == KeyEvent.KEYCODE_DPAD_RIGHT
					|| mKeys.keyAt(idx) == KeyEvent.KEYCODE_DPAD_DOWN
					|| mKeys.keyAt(idx) == KeyEvent.KEYCODE_DPAD_LEFT
					|| mKeys.keyAt(idx) == KeyEvent.KEYCODE_DPAD_UP) {
				// Returns true at the first direction key whose last action is ACTION_DOWN, and
				// false when there is none or the map is empty.
				keypressed = mKeys.valueAt(idx) == KeyEvent.ACTION_DOWN ? true
						: false;
				if (keypressed)
					return keypressed;
			}
		}

		return keypressed;
	}
}
