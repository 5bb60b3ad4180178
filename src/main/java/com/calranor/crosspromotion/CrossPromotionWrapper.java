/*
 * Keeps the cross-promotion settings in static fields and hands them to each component the game
 * asks for. A caller sets the current activity, can clear old settings with init, fills in
 * addresses, intervals and badge placement, and then calls startComponents. Each chosen component
 * is created for the activity's package, given its address and interval, and started. The urgent
 * news and info badge addresses switch to their HD versions on large screens.
 */
package com.calranor.crosspromotion;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;

/**
 * Sets up and starts the cross-promotion components. Addresses come in the order web news,
 * community channel, urgent news (and its HD version), info badge (and its HD version); switches
 * and update intervals in the order web news, urgent news, community channel, info badge.
 */
public class CrossPromotionWrapper {

	/**
	 * All state is static, so the single instance serves only as a handle for init.
	 */
	private static CrossPromotionWrapper mInstance;
	/**
	 * Must be set before startComponents, which reads it without a null check.
	 */
	private static Activity mCurrentActivity;

	private static String mWebNewsURL;
	private static String mCommunityChannelURL;
	private static String mUrgentNewsURL;
	private static String mUrgentNewsHdURL;
	private static String mInfoBadgeURL;
	private static String mInfoBadgeHdURL;

	private static long[] mUpdateIntervals = new long[4];

	private static int mInfoBadgeAlignment;
	private static Point mInfoBadgeMargin = new Point();
	private static Point mInfoBadgePosition = new Point();

	public static synchronized CrossPromotionWrapper getInstance() {
		if (mInstance == null) {
			mInstance = new CrossPromotionWrapper();
		}
		return mInstance;
	}

	public static void setCurrentActivity(Activity activity) {
		mCurrentActivity = activity;
	}

	/** Forgets the addresses and intervals of an earlier set-up. */
	public void init() {
		// Puts back null addresses and zero intervals, the same state the fields hold before any
		// setter has run.
		setURL(null, null, null, null, null, null);
		setUpdateTimeInterval(0, 0, 0, 0);
	}

	public static void setURL(String webNews, String communityChannel, String urgentNews, String urgentNewsHd,
			String infoBadge, String infoBadgeHd) {
		mWebNewsURL = webNews;
		mCommunityChannelURL = communityChannel;
		mUrgentNewsURL = urgentNews;
		mUrgentNewsHdURL = urgentNewsHd;
		mInfoBadgeURL = infoBadge;
		mInfoBadgeHdURL = infoBadgeHd;
	}

	public static void setUpdateTimeInterval(long webNews, long urgentNews, long communityChannel, long infoBadge) {
		mUpdateIntervals = new long[] { webNews, urgentNews, communityChannel, infoBadge };
	}

	public static void setInfoBadgeParameters(int alignment, int marginX, int marginY, int positionX, int positionY) {
		mInfoBadgeAlignment = alignment;
		// Fresh Points on each call, so this class never changes a Point it handed to InfoBadge
		// earlier.
		mInfoBadgeMargin = new Point(marginX, marginY);
		mInfoBadgePosition = new Point(positionX, positionY);
	}

	/** The HD address on large screens, when there is one. */
	private static String pick(String url, String hdUrl) {
		// screenLayout packs several fields, and the mask keeps only the size class; both LARGE
		// and XLARGE pass the test below. Example: an XLARGE tablet with a non-empty HD address
		// gets the HD one, while a NORMAL phone, or an HD address that is null or "", gets url.
		int size = mCurrentActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return (size >= Configuration.SCREENLAYOUT_SIZE_LARGE && hdUrl != null && !hdUrl.isEmpty()) ? hdUrl : url;
	}

	public static void startComponents(boolean webNews, boolean urgentNews, boolean communityChannel, boolean infoBadge) {
		String packageName = mCurrentActivity.getPackageName();
		if (webNews) {
			WebNews.createInstance(mCurrentActivity, packageName);
			WebNews.getInstance().setURL(mWebNewsURL);
			// Each component gets its settings before startComponent is called.
			WebNews.getInstance().setMinimumUpdateIntervalSeconds(mUpdateIntervals[0]);
			WebNews.getInstance().startComponent();
		}
		if (urgentNews) {
			UrgentNews.createInstance(mCurrentActivity, packageName);
			UrgentNews.getInstance().setURL(pick(mUrgentNewsURL, mUrgentNewsHdURL));
			UrgentNews.getInstance().setMinimumUpdateIntervalSeconds(mUpdateIntervals[1]);
			UrgentNews.getInstance().startComponent();
		}
		if (communityChannel) {
			CommunityChannel.createInstance(mCurrentActivity, packageName);
			CommunityChannel.getInstance().setURL(mCommunityChannelURL);
			CommunityChannel.getInstance().setMinimumUpdateIntervalSeconds(mUpdateIntervals[2]);
			CommunityChannel.getInstance().startComponent();
		}
		if (infoBadge) {
			InfoBadge.createInstance(mCurrentActivity, packageName);
			InfoBadge.getInstance().setURL(pick(mInfoBadgeURL, mInfoBadgeHdURL));
			InfoBadge.getInstance().setMinimumUpdateIntervalSeconds(mUpdateIntervals[3]);
			InfoBadge.getInstance().setAlignment(mInfoBadgeAlignment);
			InfoBadge.getInstance().setMargin(mInfoBadgeMargin);
			InfoBadge.getInstance().setPosition(mInfoBadgePosition);
			InfoBadge.getInstance().startComponent();
		}
	}

	public static void showCommunityChannelDialog() {
		// Does nothing while CommunityChannel.getInstance() returns null.
		if (CommunityChannel.getInstance() != null) {
			CommunityChannel.getInstance().showCommunityChannelDialog();
		}
	}
}
