package com.calranor.crosspromotion;

/**
 * A component whose view a CustomAnimator animates.
 */
public interface AnimationSource {

	public void animationDidFinishReversed(boolean finished);

	public int getAlignment();
}
