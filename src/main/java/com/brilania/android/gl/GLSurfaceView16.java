package com.brilania.android.gl;

import android.content.Context;

/**
 * GLSurfaceView for API level 16 and up.
 */
public class GLSurfaceView16 extends GLSurfaceView15 {

	/**
	 * Adds nothing to GLSurfaceView15, which inherits the handling of surface loss.
	 */
	public GLSurfaceView16(Context context) {
		super(context);
	}
}
