/*
 * Forwards events from the controller library to one MogaPlayer and drops them while no player is
 * attached. Key events go into the player's key map, motion events copy four axis values, and
 * state events record connection and version values. Key and motion events also flag the player as
 * the active controller.
 */
package com.dorrono.android;

import com.bda.controller.ControllerListener;

public class MogaControllerListener implements ControllerListener {

	public MogaPlayer mMogaPlayer;

	public MogaControllerListener() {

		mMogaPlayer = null;
	}

	@Override
	public void onKeyEvent(com.bda.controller.KeyEvent _event) {

		if (mMogaPlayer != null) {
			mMogaPlayer.onKeyEvent(_event);
			mMogaPlayer.mIsTheActiveController = true;
		}
	}

	@Override
	public void onMotionEvent(com.bda.controller.MotionEvent _event) {

		if (mMogaPlayer != null) {
			mMogaPlayer.mAxisX = _event.getAxisValue(0);
			mMogaPlayer.mAxisY = _event.getAxisValue(1);
			// Axis indexes 0, 1, 11 and 14 fill X, Y, Z and RZ respectively.
			mMogaPlayer.mAxisZ = _event.getAxisValue(11);
			mMogaPlayer.mAxisRZ = _event.getAxisValue(14);
			mMogaPlayer.mIsTheActiveController = true;
		}
	}

	@Override
	public void onStateEvent(com.bda.controller.StateEvent _event) {

		// This is where we receive Connection events
		if (mMogaPlayer != null) {

			switch (_event.getState()) {

			// State 1 stores the action as the connection value and state 4 stores it as the
			// controller version; any other state is ignored.
			case 1:
				mMogaPlayer.mConnection = _event.getAction();
				break;

			case 4:
				mMogaPlayer.mControllerVersion = _event.getAction();
				break;
			default:
				break;
			}
		}
	}
}
