/*
 * Stand-in for the Moga controller SDK's motion event: the values of the controller's axes.
 */
package com.bda.controller;

import android.util.SparseArray;

public class MotionEvent {
	private final SparseArray<Float> axes = new SparseArray<Float>();

	/** axisValues: axis, value, axis, value, ... */
	public MotionEvent(float... axisValues) {
		for (int i = 0; i + 1 < axisValues.length; i += 2) {
			axes.put((int) axisValues[i], axisValues[i + 1]);
		}
	}

	public float getAxisValue(int axis) {
		return axes.get(axis, 0f);
	}
}
