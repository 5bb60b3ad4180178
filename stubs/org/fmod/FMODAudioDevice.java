/*
 * Stand-in for the FMOD audio device: there is no sound device here, so start and stop do nothing.
 */
package org.fmod;

public class FMODAudioDevice {

	public void start() {
	}

	public void stop() {
	}
}
