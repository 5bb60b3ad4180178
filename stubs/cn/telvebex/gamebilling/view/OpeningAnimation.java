/*
 * Stand-in for the carrier billing SDK's opening animation: it only works out the ratio the SDK's
 * screens scale their sizes by, from the display density (1 on platforms without densities).
 */
package cn.telvebex.gamebilling.view;

import android.content.Context;

public class OpeningAnimation {
	public static float sRatio = 1f;

	private final Context mContext;

	public OpeningAnimation(Context context) {
		mContext = context;
	}

	public void getDpiRatio(boolean isHigh) {
		sRatio = isHigh ? 1f : mContext.getResources().getDisplayMetrics().density;
	}

	public void destroySplash() {
	}
}
