/*
 * Tracks the input state of one Android input device: which game keys are down, how they were
 * pressed, and the last joystick X/Y position. Static helpers classify a device's source bit mask
 * as gamepad, D-pad remote or joystick, and the receiver uses them to choose which devices get a
 * state object. Key events fill a map from key code to value: 0 means released, 1 means pressed
 * from a non-joystick source, and 2 means pressed from a joystick source. isDpadPressed reads that
 * map back.
 */
package com.dorrono.android;

import android.util.SparseIntArray;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class InputDeviceState {

	public static final int mTwoAxisXY = 2;
	private static final String GCITAG = "GameControllerInput";

	private final InputDevice mDevice;
	private final SparseIntArray mKeys;
	public final float []      mLastEvtAxisValues;
	public volatile boolean    mIsChecked;
	public volatile boolean    mIsRemote;
	/**
	 * Static, so it is shared by all instances; -1 means no id has been recorded.
	 */
	public static int		   mLastId = -1;

	public InputDeviceState(InputDevice device) {
		mDevice 		   = device;
		mIsChecked         = false;
		mLastEvtAxisValues = new float[mTwoAxisXY];
		mKeys = new SparseIntArray();
	}

	public static boolean isJoystickAxis(int source) {
		// The bit mask must contain both the joystick class bits and the full joystick source
		// bits.
		if (((source & InputDevice.SOURCE_CLASS_JOYSTICK) == InputDevice.SOURCE_CLASS_JOYSTICK) &&
			((source & InputDevice.SOURCE_JOYSTICK  ) == InputDevice.SOURCE_JOYSTICK  ))
			return true;
		else
			return false;
	}

    public static boolean isGamePadController(int _dev_sources) {
        // Requires both the joystick class bits and the gamepad source bits.
        if (((_dev_sources & InputDevice.SOURCE_CLASS_JOYSTICK) == InputDevice.SOURCE_CLASS_JOYSTICK) &&
            ((_dev_sources & InputDevice.SOURCE_GAMEPAD      ) == InputDevice.SOURCE_GAMEPAD))
            return true;
        else
            return false;
    }

    public static boolean isRemote(int _dev_sources) {
        // A device that reports both D-pad and gamepad bits counts as a gamepad, not a remote.
        return ((_dev_sources & InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD) &&
                !(isGamePadController(_dev_sources));

    }

	public InputDevice getDevice() {
		return mDevice;
	}

	public int getKeyCount() {
		return mKeys.size();
	}
	/**
	 * keyIndex is a position in the map (0 to getKeyCount() - 1), not a key code; positions follow
	 * ascending key code.
	 */
	public int getKeyCode(int keyIndex) {
		return mKeys.keyAt(keyIndex);
	}
	public int getKeyPressedValue(int keyIndex) {
		return mKeys.valueAt(keyIndex);
	}
	public boolean isKeyPressed(int keyIndex) {
		return mKeys.valueAt(keyIndex) == 0 ? false : true;
	}

	public boolean onKeyDown(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (InputDeviceState.isGameKey(keyCode)) {
			// Auto-repeat events are skipped, so a held key keeps the value from its first down
			// event. Game keys still return true, marking the event as handled.
			if (event.getRepeatCount() == 0) {
				if (isJoystickAxis(event.getSource()))
					mKeys.put(keyCode, 2);
				else
					mKeys.put(keyCode, 1);
			}
			return true;
		}
		return false;
	}

	public boolean onKeyUp(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (InputDeviceState.isGameKey(keyCode)) {
			int index = mKeys.indexOfKey(keyCode);
			// Only keys already in the map are set to 0, so a release with no earlier press adds
			// nothing. Entries are never removed, so released keys stay in the map with value 0.
			if (index >= 0) {
				mKeys.put(keyCode, 0);
			}
			return true;
		}
		return false;
	}

	public boolean onJoystickMotion(MotionEvent event) {
		// Rounds each axis to two decimals: 0.456 * 100 = 45.6 rounds to 46, and 46 * 0.01 gives
		// 0.46.
		mLastEvtAxisValues[0] = Math.round(event.getAxisValue(MotionEvent.AXIS_X) * 100) * 0.01f;
		mLastEvtAxisValues[1] = Math.round(event.getAxisValue(MotionEvent.AXIS_Y) * 100) * 0.01f;
		return true;
	}

	/**
	 * Only these fifteen codes are tracked; every other key returns false and is left unhandled.
	 */
	private static boolean isGameKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
		case KeyEvent.KEYCODE_BUTTON_A:
		case KeyEvent.KEYCODE_BUTTON_B:
		case KeyEvent.KEYCODE_BUTTON_X:
		case KeyEvent.KEYCODE_BUTTON_Y:
		case KeyEvent.KEYCODE_BUTTON_L1:
		case KeyEvent.KEYCODE_BUTTON_R1:
		case KeyEvent.KEYCODE_BUTTON_START:
			return true;
		}
		return false;
	}

	public boolean isDpadPressed() {
		boolean IsMiddle = false;
		for (int idx = 0; idx < getKeyCount(); idx++) {
			// A D-pad key counts only when its value equals mTwoAxisXY, which is 2, the
			// joystick-source press; a D-pad press stored as 1 does not count.
			IsMiddle = ((getKeyCode(idx) == KeyEvent.KEYCODE_DPAD_UP) ||
						(getKeyCode(idx) == KeyEvent.KEYCODE_DPAD_LEFT) ||
						(getKeyCode(idx) == KeyEvent.KEYCODE_DPAD_DOWN) ||
			            (getKeyCode(idx) == KeyEvent.KEYCODE_DPAD_RIGHT))
						? getKeyPressedValue(idx) == mTwoAxisXY : false;
			if (!IsMiddle)
				continue;

			return true;
		}
		return false;
	}
}
