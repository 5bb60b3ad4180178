package com.brilania.android.gl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

/**
 * GLSurfaceView for API levels 10 to 13; tells the renderer when its surface is lost.
 */
public class GLSurfaceView10 extends GLSurfaceView {

	private com.brilania.android.gl.Renderer renderer;

	public GLSurfaceView10(Context context) {
		super(context);
	}

	/**
	 * Keeps the renderer for surfaceDestroyed. One set through the platform's own setRenderer
	 * leaves this null and never hears onSurfaceLost.
	 */
	public void setRenderer(com.brilania.android.gl.Renderer renderer) {
		this.renderer = renderer;
		super.setRenderer(renderer);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		if (renderer != null) {
			renderer.onSurfaceLost();
		}
	}
}
