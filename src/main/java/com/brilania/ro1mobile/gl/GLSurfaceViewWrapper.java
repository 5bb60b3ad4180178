/*
 * Creates one of four GL surface view classes, chosen by the device's SDK level, and forwards
 * pause, resume and queued events to it. The level is read once into api, and every method
 * switches on it the same way. Each call therefore reaches the object the constructor filled,
 * while the other three fields stay null. Levels 10 to 13 use GLSurfaceView10, levels 14 and 15
 * use their own classes, and 16 or any other value, including levels below 10, use
 * GLSurfaceView16.
 */
package com.brilania.ro1mobile.gl;

import android.content.Context;
import android.os.Build;
import android.view.SurfaceView;

public final class GLSurfaceViewWrapper {

    public static final int GINGERBREAD_MR1 = 10;

	public static final int HONEYCOMB = 11;

    public static final int HONEYCOMB_MR1 = 12;

	public static final int HONEYCOMB_MR2 = 13;

	public static final int ICE_CREAM_SANDWICH = 14;

	public static final int ICE_CREAM_SANDWICH_MR1 = 15;
	
	public static final int JELLY_BEAN = 16;

	/**
	 * Read once when the object is created. The later switches rely on it matching the
	 * constructor's branch, since only that branch's field is non-null.
	 */
	private int api = Build.VERSION.SDK_INT;

	private GLSurfaceView10 glSurfaceView10 = null;

	private GLSurfaceView14 glSurfaceView14 = null;
	
	private GLSurfaceView15 glSurfaceView15 = null;
	
	private GLSurfaceView16 glSurfaceView16 = null;

	private SurfaceView view;

	/**
	 * Example: SDK 12 takes the first case and builds GLSurfaceView10; SDK 19 matches no case and
	 * falls to default, building GLSurfaceView16.
	 */
	public GLSurfaceViewWrapper(Context context, Renderer renderer) {
		switch (api) {
		case GINGERBREAD_MR1:
		case HONEYCOMB:
		case HONEYCOMB_MR1:
		case HONEYCOMB_MR2:
			// from API Level 10-13
			glSurfaceView10 = new GLSurfaceView10(context);

			// Unlike the three later branches, this one does not call
			// setPreserveEGLContextOnPause.
			glSurfaceView10.setEGLConfigChooser(false);

			glSurfaceView10.setRenderer(renderer);

			view = glSurfaceView10;
			break;
		case ICE_CREAM_SANDWICH:
			// from API Level 14
			glSurfaceView14 = new GLSurfaceView14(context);

			glSurfaceView14.setEGLConfigChooser(false);

			glSurfaceView14.setRenderer(renderer);

			glSurfaceView14.setPreserveEGLContextOnPause(true);

			view = glSurfaceView14;
			break;
		case ICE_CREAM_SANDWICH_MR1:
			// from API Level 15
			glSurfaceView15 = new GLSurfaceView15(context);

			glSurfaceView15.setEGLConfigChooser(false);

			glSurfaceView15.setRenderer(renderer);

			glSurfaceView15.setPreserveEGLContextOnPause(true);

			view = glSurfaceView15;
			break;
		case JELLY_BEAN:
		default:
			// from API Level 16
			glSurfaceView16 = new GLSurfaceView16(context);

			glSurfaceView16.setEGLConfigChooser(false);

			glSurfaceView16.setRenderer(renderer);

			glSurfaceView16.setPreserveEGLContextOnPause(true);

			view = glSurfaceView16;
			break;
		}
	}

	/**
	 * Never null after construction, because every SDK value reaches some branch of the
	 * constructor's switch, including default.
	 */
	public final SurfaceView getView() {
		return view;
	}

	/**
	 * Uses the same switch as the constructor, so it calls the only view that was built.
	 */
	public void onPause() {
		switch (api) {
		case GINGERBREAD_MR1:
		case HONEYCOMB:
		case HONEYCOMB_MR1:
		case HONEYCOMB_MR2:
			// from API Level 10-13
			glSurfaceView10.onPause();
			break;
		case ICE_CREAM_SANDWICH:
			// from API Level 14
			glSurfaceView14.onPause();
			break;
		case ICE_CREAM_SANDWICH_MR1:
			// from API Level 15
			glSurfaceView15.onPause();
			break;
		case JELLY_BEAN:
		default:
			// from API Level 16
			glSurfaceView16.onPause();
			break;
		}
	}

	public void onResume() {
		switch (api) {
		case GINGERBREAD_MR1:
		case HONEYCOMB:
		case HONEYCOMB_MR1:
		case HONEYCOMB_MR2:
			// from API Level 10-13
			glSurfaceView10.onResume();
			break;
		case ICE_CREAM_SANDWICH:
			// from API Level 14
			glSurfaceView14.onResume();
			break;
		case ICE_CREAM_SANDWICH_MR1:
			// from API Level 15
			glSurfaceView15.onResume();
			break;
		case JELLY_BEAN:
		default:
			// from API Level 16
			glSurfaceView16.onResume();
			break;
		}
	}

	/**
	 * Hands r to the chosen view's queueEvent, following the same api dispatch as onPause and
	 * onResume.
	 */
	public final void queueEvent(Runnable r) {
		switch (api) {
		case GINGERBREAD_MR1:
		case HONEYCOMB:
		case HONEYCOMB_MR1:
		case HONEYCOMB_MR2:
			// from API Level 10-13
			glSurfaceView10.queueEvent(r);
			break;
		case ICE_CREAM_SANDWICH:
			// from API Level 14
			glSurfaceView14.queueEvent(r);
			break;
		case ICE_CREAM_SANDWICH_MR1:
			// from API Level 15
			glSurfaceView15.queueEvent(r);
			break;
		case JELLY_BEAN:
		default:
			// from API Level 16
			glSurfaceView16.queueEvent(r);
			break;
		}

	}

}
