/*
 * Stand-in for the Moga controller SDK's listener: the controller is a device, which is not here.
 */
package com.bda.controller;

public interface ControllerListener {
	void onKeyEvent(KeyEvent event);

	void onMotionEvent(MotionEvent event);

	void onStateEvent(StateEvent event);
}
