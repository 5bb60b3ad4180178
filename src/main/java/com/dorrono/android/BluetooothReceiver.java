/*
 * Keeps a shared table of gamepads and D-pad remotes, keyed by input device id. Bluetooth link
 * connect and disconnect broadcasts set a check counter. checkBtdeviceConnected rebuilds the table
 * from the platform's current device list: it adds qualifying devices it has not seen and drops
 * those no longer listed. getGameControllerIdx maps the last device id recorded in
 * InputDeviceState to a position in that table.
 */
package com.dorrono.android;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.SparseArray;
import android.view.InputDevice;

@SuppressLint("NewApi")
public class BluetooothReceiver extends BroadcastReceiver {
	public static final String GCITAG = "GameControllerInput";

	public static final int mDeviceCheckPeriod = 15;
	/**
	 * 15 * 10 gives 150, the value the counter is set to on each link event.
	 */
	public static final int mDeviceCheckTrials = mDeviceCheckPeriod * 10;

	/**
	 * Static and shared by all callers, and entries persist between scans, so a device's key state
	 * survives for as long as the device stays listed.
	 */
	public static volatile SparseArray<InputDeviceState> mInputDeviceStates = new SparseArray<InputDeviceState>();
	public static volatile int mCheckBtdeviceConnected = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
			// Connect and disconnect are handled the same way: both set the counter to the same
			// value.
			mCheckBtdeviceConnected = mDeviceCheckTrials;
		} else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
			mCheckBtdeviceConnected = mDeviceCheckTrials;
		}

		return;
	}

	public static void checkBtdeviceConnected(boolean _isAmazonStreamingBox) {
		int[] deviceids = InputDevice.getDeviceIds();

		// Every mark is cleared first so the scan below re-marks only devices still reported;
		// whatever stays unmarked is removed afterwards.
		for (int i = 0; i < mInputDeviceStates.size(); i++) {
			mInputDeviceStates.valueAt(i).mIsChecked = false;
		}

		for (int i = 0; i < deviceids.length; i++) {
			InputDevice tempDevice = InputDevice.getDevice(deviceids[i]);
			// a device gone since the id list was read
			if (tempDevice == null)
				continue;
			InputDeviceState state;
			boolean IsVirtual = false;
			boolean IsValidRemote = false;


			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				IsVirtual = tempDevice.isVirtual();

			// A remote must report the D-pad source without the gamepad bits and must not be
			// virtual. The virtual check only runs on Jelly Bean and later; earlier versions treat
			// every device as physical. Its name also must not equal athome_remote in any letter
			// case.
			IsValidRemote = InputDeviceState.isRemote(tempDevice.getSources()) &&
					!IsVirtual &&
					!tempDevice.getName().equalsIgnoreCase("athome_remote");

			if (!InputDeviceState.isGamePadController(tempDevice.getSources()) &&
					!IsValidRemote)
				continue;

			state = mInputDeviceStates.get(deviceids[i]);
			// Existing entries are kept unchanged, so mIsRemote is fixed when the id is first
			// seen.
			if (state == null) {
				state = new InputDeviceState(tempDevice);
				state.mIsRemote = IsValidRemote;
				mInputDeviceStates.put(deviceids[i], state);
			}

			state.mIsChecked = true;
		}

		boolean IsDone = false;
		// removeAt shifts later entries down, so each pass removes one unmarked entry and the
		// check loop decides whether to repeat. With two unmarked entries among three, this takes
		// two removal passes before the check finds none.
		while (!IsDone) {
			for (int i = 0; i < mInputDeviceStates.size(); i++) {
				if (!mInputDeviceStates.valueAt(i).mIsChecked) {
					mInputDeviceStates.removeAt(i);
					break;
				}
			}

			IsDone = true;
			for (int i = 0; i < mInputDeviceStates.size(); i++) {
				if (!mInputDeviceStates.valueAt(i).mIsChecked) {
					IsDone = false;
					break;
				}
			}
		}

		return;
	}

	public static int getGameControllerIdx(boolean _isAmazonStreamingBox, int _pad_idx) {
		// Returns the table position, not the device id, of the marked entry matching mLastId.
		// SparseArray keeps keys in ascending order, so with ids 5 and 9 and mLastId 9 the result
		// is 1.
		for (int i = 0; i < mInputDeviceStates.size(); i++) {
			int device_id = mInputDeviceStates.keyAt(i);
			InputDeviceState state = mInputDeviceStates.get(device_id);
			if (state != null && state.mIsChecked && device_id == InputDeviceState.mLastId)
				return i;
		}

		// Falls back to the caller's index when mLastId is -1 or is not a marked entry.
		return _pad_idx;
	}
}
