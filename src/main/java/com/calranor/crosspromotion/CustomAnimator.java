package com.calranor.crosspromotion;

import android.graphics.Point;
import android.view.View;

/**
 * Animates the view of a component in and out.
 */
public interface CustomAnimator {

	public void startAnimationForSource(AnimationSource source, View view, Point margin, int width, int height);

	public void startReverseAnimationForSource(AnimationSource source, View view, Point margin, int width, int height);

	/** The length of an animation, in milliseconds. */
	public long getDuration();
}
