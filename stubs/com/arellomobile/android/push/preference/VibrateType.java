/*
 * Stand-in for PushWoosh's vibration setting.
 */
package com.arellomobile.android.push.preference;

public enum VibrateType {
	NO_VIBRATE
}
