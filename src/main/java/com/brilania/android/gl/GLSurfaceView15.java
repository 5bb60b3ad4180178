/*
 * Adds no behaviour to GLSurfaceView14 beyond passing the context up.
 */
package com.brilania.android.gl;

import android.content.Context;

/**
 * GLSurfaceView for API level 15.
 */
public class GLSurfaceView15 extends GLSurfaceView14 {

	public GLSurfaceView15(Context context) {
		super(context);
	}
}
