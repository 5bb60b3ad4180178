/*
 * Loads key-value settings once from the raw resource game and serves them through typed getters
 * with fixed fallbacks. The constants are the key names callers pass in. A failed load leaves the
 * store null, after which every getter returns its fallback: null, false or -1.
 */
package com.brilania.ro1mobile;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public final class GameProperties {
	/**
	 * Each constant is only a lookup key into the game resource; the getter a caller picks decides
	 * how its value is read.
	 */
	public static final String ENABLE_PUSH_WOOSH = "push_woosh.enable";
	public static final String PUSH_WOOSH_SENDER_ID = "push_woosh.sendId";
	public static final String PUSH_WOOSH_APP_ID = "push_woosh.appId";
	public static final String PLAY_BILLING_DLC1 = "play_billing.dlc1";
	public static final String PLAY_BILLING_UNLOCK_ALL = "play_billing.unlock_all";
	public static final String AMA_DLC1 = "ama_billing.dlc1";
	public static final String AMA_UNLOCK_ALL = "ama_billing.unlock_all";

	public static final String PIXEL_TRACKING_NAME = "pixel_tracking.enable";
	public static final String PIXEL_TRACKING_ID_NAME = "pixel_tracking.id";

	public static final String SOCIAL_NAME = "social.enable";
	public static final String SOCIAL_TYPE_NAME = "social.type";
	/**
	 * Single-value enum; loadProperties in RO1GameActivity maps social.type onto it.
	 */
	public enum SocialType {GREE};
	public static final String MORE_RAYMAN_NAME = "more_rayman.enable";
	public static final String OFFLINE_GALLERY_NAME = "offline_gallery.enable";
	public static final String GALLERY_AS_WALLPAPER = "gallery_as_wallpaper.enable";
	public static final String PLAY_LICENSING_NAME = "play_licensing.enable";
	public static final String KEEP_SCREEN_ON = "keep_screen_on.enable";
	public static final String ANALYTICS_NAME = "analytics.enable";
	public static final String ANALYTICS_ID_NAME = "analytics.id";
	public static final String INAPP_PURCHASE_TECHNO_NAME = "inapp_purchase_mode.techno";
	public static final String GALLERY_PACKAGE_NAME_NAME = "package.rjr_gallery.name";
	public static final String GALLERY_PACKAGE_URL_NAME = "package.rjr_gallery.url";
	public static final String GALLERY_PACKAGE_FILE_NAME = "package.rjr_gallery.filename";
	public static final String GALLERY_PACKAGE_SIZE_NAME = "package.rjr_gallery.filesize";

	public static final String UPDATE1_PACKAGE_URL_NAME = "package.rjr_update1.url";
	public static final String UPDATE1_PACKAGE_NAME_NAME = "package.rjr_update1.name";
	public static final String UPDATE1_PACKAGE_FILE_NAME = "package.rjr_update1.filename";
	public static final String UPDATE1_PACKAGE_SIZE_NAME = "package.rjr_update1.filesize";

	public static final String MAIN_PACKAGE_URL_NAME = "package.rjr.url";
	public static final String MAIN_PACKAGE_NAME_NAME = "package.rjr.name";
	public static final String MAIN_PACKAGE_FILE_NAME = "package.rjr.filename";
	public static final String MAIN_PACKAGE_SIZE_NAME = "package.rjr.filesize";

	public static final String PROXY_NAME = "proxy.enable";
	public static final String PROXY_URL_NAME = "proxy.url";
	public static final String MOREGAMES_URL_NAME = "moregames.url";
	public static final String SKINS_ENABLE = "skins.enable";
	public static final String SKINS_INAPP_PURCHASE = "skins.inapp_purchase";

	/**
	 * Set to null when loading fails, which getProperty checks before every lookup.
	 */
	private Properties properties = new Properties();

	public GameProperties(Context context) {
        // Reading happens synchronously in the constructor, on the caller's thread; any exception,
        // including a missing resource or a malformed file, is swallowed after a stack trace.
        try {
        	InputStream fis = context.getResources().openRawResource(R.raw.game);
        	properties.load(fis);
        	fis.close();
        } catch (Exception e) {
        	properties = null;
            e.printStackTrace();
        }
	}

	public final String getProperty(String key) {
		String res = null;
		if (properties != null) {
			res = properties.getProperty(key);
		}
		return res;
	}

	public final boolean getBooleanProperty(String key) {
		String res = getProperty(key);
		if (res != null) {
			// Boolean.valueOf is true only for the text true in any letter case; yes, 1 or on all
			// read as false, as does an absent key.
			return Boolean.valueOf(res);
		}
		return false;
	}

	public final int getIntegerProperty(String key) {
		String res = getProperty(key);
		if (res != null) {
			// A present but non-numeric value such as 12kb makes Integer.valueOf throw
			// NumberFormatException to the caller; the -1 for an absent key cannot be told apart
			// from a stored -1.
			return Integer.valueOf(res);
		}
		return -1;
	}
}
