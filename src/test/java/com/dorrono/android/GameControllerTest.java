/*
 * Checks the controller input layer in three parts. The Moga listener updates one attached player,
 * the Bluetooth receiver rebuilds its device table from the system's input devices, and
 * InputDeviceState tracks key and stick state per device. The receiver's table and check counter,
 * and InputDeviceState.mLastId, are static, so values set in one step carry into the next.
 */
package com.dorrono.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.input.InputManager;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.bda.controller.StateEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.InputDeviceBuilder;
import org.robolectric.shadows.ShadowInputManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameControllerTest {

	/**
	 * Source flags of a device that the table test expects to count as a game controller.
	 */
	private static final int GAMEPAD = InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK;

	@Test
	public void mogaEventsUpdateTheAttachedPlayerOnly() {
		// With no player attached, key and state events are expected to be ignored without error.
		MogaControllerListener listener = new MogaControllerListener();
		listener.onKeyEvent(new com.bda.controller.KeyEvent(com.bda.controller.KeyEvent.ACTION_DOWN, 19));
		listener.onStateEvent(new StateEvent(1, 1));

		MogaPlayer player = new MogaPlayer(0, 0, 0);
		// Starts inactive so the test can see a key press mark it active.
		player.mIsTheActiveController = false;
		listener.mMogaPlayer = player;
		listener.onKeyEvent(new com.bda.controller.KeyEvent(com.bda.controller.KeyEvent.ACTION_DOWN, com.bda.controller.KeyEvent.KEYCODE_DPAD_LEFT));
		listener.onKeyEvent(new com.bda.controller.KeyEvent(com.bda.controller.KeyEvent.ACTION_DOWN, 96));
		assertTrue(player.mIsTheActiveController);
		assertTrue(player.isDPadPressed());
		listener.onKeyEvent(new com.bda.controller.KeyEvent(com.bda.controller.KeyEvent.ACTION_UP, com.bda.controller.KeyEvent.KEYCODE_DPAD_LEFT));
		assertFalse(player.isDPadPressed());
		// Two different keys were pressed, and releasing one keeps its entry, so the map still
		// holds two.
		assertEquals(2, player.mKeys.size());

		// The four values are expected to land in X, Y, Z and RZ, as the asserts below show.
		listener.onMotionEvent(new com.bda.controller.MotionEvent(0, 0.5f, 1, -0.25f, 11, 1f, 14, -1f));
		assertEquals(0.5f, player.mAxisX, 0f);
		assertEquals(-0.25f, player.mAxisY, 0f);
		assertEquals(1f, player.mAxisZ, 0f);
		assertEquals(-1f, player.mAxisRZ, 0f);

		// Of the three state events, only the first sets the connection and only the second sets
		// the version; the third changes neither.
		listener.onStateEvent(new StateEvent(1, 1));
		listener.onStateEvent(new StateEvent(4, 2));
		listener.onStateEvent(new StateEvent(3, 7));
		assertEquals(1, player.mConnection);
		assertEquals(2, player.mControllerVersion);
	}

	@Test
	public void theDeviceTableFollowsTheSystemsInputDevices() {
		Context app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED));
		ShadowLooper.idleMainLooper();
		// The connect broadcast resets the remaining check count to the full number of trials.
		assertEquals(BluetooothReceiver.mDeviceCheckTrials, BluetooothReceiver.mCheckBtdeviceConnected);

		ShadowInputManager input = shadowOf((InputManager) app.getSystemService(Context.INPUT_SERVICE));
		input.addInputDevice(InputDeviceBuilder.newBuilder().setId(5).setName("pad").setSources(GAMEPAD).build());
		input.addInputDevice(InputDeviceBuilder.newBuilder().setId(6).setName("remote").setSources(InputDevice.SOURCE_DPAD).build());
		input.addInputDevice(InputDeviceBuilder.newBuilder().setId(7).setName("athome_remote").setSources(InputDevice.SOURCE_DPAD).build());
		input.addInputDevice(InputDeviceBuilder.newBuilder().setId(-3).setName("virtual").setSources(InputDevice.SOURCE_DPAD).build());
		input.addInputDevice(InputDeviceBuilder.newBuilder().setId(8).setName("keyboard").setSources(InputDevice.SOURCE_KEYBOARD).build());
		// Of the five devices, only the gamepad and the remote named remote enter the table;
		// athome_remote, the negative id and the keyboard are left out.
		BluetooothReceiver.checkBtdeviceConnected(false);
		assertEquals(2, BluetooothReceiver.mInputDeviceStates.size());
		InputDeviceState pad = BluetooothReceiver.mInputDeviceStates.get(5);
		assertFalse(pad.mIsRemote);
		assertTrue(BluetooothReceiver.mInputDeviceStates.get(6).mIsRemote);

		// Marks device 6 as last used; it sits at index 1 in the table.
		InputDeviceState.mLastId = 6;
		assertEquals(1, BluetooothReceiver.getGameControllerIdx(false, 3));
		input.removeInputDevice(6);
		BluetooothReceiver.checkBtdeviceConnected(false);
		assertEquals(1, BluetooothReceiver.mInputDeviceStates.size());
		// Refreshing keeps the existing state object for a device that is still present.
		assertSame(pad, BluetooothReceiver.mInputDeviceStates.get(5));
		// With the last-used device gone, the call returns its second argument, 3.
		assertEquals(3, BluetooothReceiver.getGameControllerIdx(false, 3));
	}

	/**
	 * Builds a key event with the given repeat count and source, and zero meta state, device id,
	 * scan code and flags.
	 */
	private static KeyEvent key(int action, int code, int repeat, int source) {
		long now = SystemClock.uptimeMillis();
		return new KeyEvent(now, now, action, code, repeat, 0, 0, 0, 0, source);
	}

	@Test
	public void inputDeviceStateTracksGameKeysAndSticks() {
		InputDeviceState state = new InputDeviceState(null);
		assertTrue(state.onKeyDown(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, InputDevice.SOURCE_GAMEPAD)));
		assertTrue(state.onKeyDown(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, 0, InputDevice.SOURCE_JOYSTICK)));
		// Volume keys are not game keys, so onKeyDown returns false and they are not counted.
		assertFalse(state.onKeyDown(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP, 0, InputDevice.SOURCE_GAMEPAD)));
		assertTrue(state.isDpadPressed());
		assertEquals(2, state.getKeyCount());

		state.onKeyUp(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP, 0, InputDevice.SOURCE_JOYSTICK));
		assertFalse(state.isDpadPressed());
		// A repeat, with count 1, does not mark the DPad pressed again.
		state.onKeyDown(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, 1, InputDevice.SOURCE_JOYSTICK));
		assertFalse(state.isDpadPressed());
		// Releasing a key that was never pressed leaves the key count at two.
		state.onKeyUp(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_B, 0, InputDevice.SOURCE_GAMEPAD));
		assertEquals(2, state.getKeyCount());
		state.onKeyDown(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, 0, InputDevice.SOURCE_GAMEPAD));
		// A DPad key from a gamepad source is expected not to set the DPad state.
		assertFalse(state.isDpadPressed());

		MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
		coords.setAxisValue(MotionEvent.AXIS_X, 0.4567f);
		coords.setAxisValue(MotionEvent.AXIS_Y, -0.123f);
		MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
		state.onJoystickMotion(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] { properties },
				new MotionEvent.PointerCoords[] { coords }, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_JOYSTICK, 0));
		// Axis values are kept to two decimals: 0.4567 becomes 0.46 and -0.123 becomes -0.12.
		assertEquals(0.46f, state.mLastEvtAxisValues[0], 0.0001f);
		assertEquals(-0.12f, state.mLastEvtAxisValues[1], 0.0001f);
	}
}
