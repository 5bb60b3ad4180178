/*
 * Wraps a GL surface view and picks one of four SurfaceView subclasses from the running SDK level,
 * once, in the constructor. It then sets a config chooser and the renderer on it, and calls
 * setPreserveEGLContextOnPause(true) in every branch but the first. getView hands back the chosen
 * instance. onPause, onResume and queueEvent switch on the same stored level, so each call reaches
 * the instance the constructor built.
 */
package com.brilania.android.gl;

import android.content.Context;
import android.os.Build;
import android.view.SurfaceView;

public final class GLSurfaceViewWrapper {

	/**
	 * These constants have the same values as the platform's API level numbers and serve only as
	 * switch cases.
	 */
	public static final int GINGERBREAD_MR1 = 10;
    public static final int HONEYCOMB       = 11;
    public static final int HONEYCOMB_MR1   = 12;
    public static final int HONEYCOMB_MR2   = 13;
    public static final int ICE_CREAM_SANDWICH = 14;
	public static final int ICE_CREAM_SANDWICH_MR1 = 15;
	public static final int JELLY_BEAN = 16;

	/**
	 * Read once in the constructor; every later switch relies on it being unchanged.
	 */
	private int api;

	private SurfaceView view;
	/**
	 * Exactly one of these four is non-null after construction, and it is the same object as view.
	 */
	private GLSurfaceView10 glSurfaceView10 = null;
	private GLSurfaceView14 glSurfaceView14 = null;
	private GLSurfaceView15 glSurfaceView15 = null;
	private GLSurfaceView16 glSurfaceView16 = null;

	public GLSurfaceViewWrapper(Context context, Renderer renderer){
		api = Build.VERSION.SDK_INT;

		// SDK 10 to 13 maps to the 10 variant, 14 to the 14 variant and 15 to the 15 variant;
		// every other value, lower or higher, falls to the default.
		switch (api) {
			case GINGERBREAD_MR1:
			case HONEYCOMB:
			case HONEYCOMB_MR1:
        	case HONEYCOMB_MR2:
				glSurfaceView10 = new GLSurfaceView10(context);
				glSurfaceView10.setEGLConfigChooser(false);
				glSurfaceView10.setRenderer(renderer);
				view = glSurfaceView10;
				break;
			case ICE_CREAM_SANDWICH:
				glSurfaceView14 = new GLSurfaceView14(context);
				glSurfaceView14.setEGLConfigChooser(false);
				glSurfaceView14.setRenderer(renderer);
				glSurfaceView14.setPreserveEGLContextOnPause(true);
				view = glSurfaceView14;
				break;
			case ICE_CREAM_SANDWICH_MR1:
				glSurfaceView15 = new GLSurfaceView15(context);
				glSurfaceView15.setEGLConfigChooser(false);
				glSurfaceView15.setRenderer(renderer);
				glSurfaceView15.setPreserveEGLContextOnPause(true);
				view = glSurfaceView15;
				break;
			// For example, SDK_INT 19, or 9, matches no case above and gets the 16 variant.
			case JELLY_BEAN:
			default:
				glSurfaceView16 = new GLSurfaceView16(context);
				glSurfaceView16.setEGLConfigChooser(false);
				glSurfaceView16.setRenderer(renderer);
				glSurfaceView16.setPreserveEGLContextOnPause(true);
				view = glSurfaceView16;
				break;
		}
	}

	public final SurfaceView getView() {
		return view;
	}

	public final void onPause() {
		// The case groups must stay identical to the constructor's, or the field used here is the
		// null one.
		switch (api) {
			case GINGERBREAD_MR1:
			case HONEYCOMB:
			case HONEYCOMB_MR1:
			case HONEYCOMB_MR2:
				glSurfaceView10.onPause();
				break;
			case ICE_CREAM_SANDWICH:
				glSurfaceView14.onPause();
				break;
			case ICE_CREAM_SANDWICH_MR1:
				glSurfaceView15.onPause();
				break;
			case JELLY_BEAN:
			default:
				glSurfaceView16.onPause();
				break;
		}
	}

	public final void onResume() {
		switch (api) {
			case GINGERBREAD_MR1:
			case HONEYCOMB:
			case HONEYCOMB_MR1:
			case HONEYCOMB_MR2:
				glSurfaceView10.onResume();
				break;
			case ICE_CREAM_SANDWICH:
				glSurfaceView14.onResume();
				break;
			case ICE_CREAM_SANDWICH_MR1:
				glSurfaceView15.onResume();
				break;
			case JELLY_BEAN:
			default:
				glSurfaceView16.onResume();
				break;
		}
	}

	/**
	 * The runnable is passed through unchanged to whichever instance was built.
	 */
	public final void queueEvent(Runnable r) {
		switch (api) {
			case GINGERBREAD_MR1:
			case HONEYCOMB:
			case HONEYCOMB_MR1:
			case HONEYCOMB_MR2:
				glSurfaceView10.queueEvent(r);
				break;
			case ICE_CREAM_SANDWICH:
				glSurfaceView14.queueEvent(r);
				break;
			case ICE_CREAM_SANDWICH_MR1:
				glSurfaceView15.queueEvent(r);
				break;
			case JELLY_BEAN:
			default:
				glSurfaceView16.queueEvent(r);
				break;
		}
	}
}
