package com.brilania.android.gl;

import android.opengl.GLSurfaceView;

/**
 * The game's renderer: the GLSurfaceView callbacks, and the loss of the surface.
 */
public interface Renderer extends GLSurfaceView.Renderer {

	/**
	 * Called from GLSurfaceView10.surfaceDestroyed, after the platform's own handling has run.
	 */
	public void onSurfaceLost();
}
