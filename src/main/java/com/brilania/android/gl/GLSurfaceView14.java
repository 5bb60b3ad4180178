/*
 * Adds no behaviour to GLSurfaceView10 beyond passing the context up.
 */
package com.brilania.android.gl;

import android.content.Context;

/**
 * GLSurfaceView for API level 14.
 */
public class GLSurfaceView14 extends GLSurfaceView10 {

	public GLSurfaceView14(Context context) {
		super(context);
	}
}
