/*
 * Game activity that loads the native library at class load and fills the inherited configuration
 * fields and the shared Store state from GameProperties. loadProperties overrides a hook of
 * GameActivity and rereads each key it uses on every call.
 */
package com.brilania.ro1mobile;

import com.brilania.android.GameActivity;
import com.brilania.android.store.Store;

public class RO1GameActivity extends GameActivity {

	private GameProperties gameProperties;

	static {
		// Loaded once, when the class is first initialized; the sleep that follows holds that
		// initializing thread for one second.
		System.loadLibrary("RO1Mobile");
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void loadProperties() {
		gameProperties = new GameProperties(this);

		propPixelTrackingEnabled = gameProperties.getBooleanProperty(
				GameProperties.PIXEL_TRACKING_NAME);
		propPixelTrackingId = gameProperties.getProperty(
				GameProperties.PIXEL_TRACKING_ID_NAME);

		propSocialEnabled = gameProperties.getBooleanProperty(
				GameProperties.SOCIAL_NAME);
		String socialTypeValue = gameProperties.getProperty(
				GameProperties.SOCIAL_TYPE_NAME);
		// Both branches assign GREE, so any social.type value, or none, yields GREE.
		if (GameProperties.SocialType.GREE.toString().equalsIgnoreCase(socialTypeValue)) {
			propSocialType = GameProperties.SocialType.GREE;
		} else {
			propSocialType = GameProperties.SocialType.GREE;
		}

		propMoreRaymanEnabled = gameProperties.getBooleanProperty(
				GameProperties.MORE_RAYMAN_NAME);
		propOfflineGalleryEnabled = gameProperties.getBooleanProperty(
				GameProperties.OFFLINE_GALLERY_NAME);
		propGalleryAsWallpaper = gameProperties.getBooleanProperty(
				GameProperties.GALLERY_AS_WALLPAPER);

		propProxyEnabled = gameProperties.getBooleanProperty(
				GameProperties.PROXY_NAME);
		propProxyURL = gameProperties.getProperty(
				GameProperties.PROXY_URL_NAME);

		propMoregamesURL = gameProperties.getProperty(
				GameProperties.MOREGAMES_URL_NAME);

		String techno = gameProperties.getProperty(GameProperties.INAPP_PURCHASE_TECHNO_NAME);
		// Clearing first keeps repeated loads from piling up entries; the add calls fix the order,
		// DLC first and unlock-all second.
		Store.billingDLCNames.clear();
		// The match is exact and case-sensitive, so google_play or a missing key lands in the NONE
		// branch with the single entry no; a missing product key adds whatever getProperty
		// returns, null.
		if ("GOOGLE_PLAY".equals(techno)) {
			Store.inapp_purchase_techno = Store.InAppPurchaseTechno.GOOGLE_PLAY;
			Store.billingDLCNames.add(gameProperties.getProperty(GameProperties.PLAY_BILLING_DLC1));
			Store.billingDLCNames.add(gameProperties.getProperty(GameProperties.PLAY_BILLING_UNLOCK_ALL));
		} else if ("AMA".equals(techno)) {
			Store.inapp_purchase_techno = Store.InAppPurchaseTechno.AMA;
			Store.billingDLCNames.add(gameProperties.getProperty(GameProperties.AMA_DLC1));
			Store.billingDLCNames.add(gameProperties.getProperty(GameProperties.AMA_UNLOCK_ALL));
		} else {
			Store.inapp_purchase_techno = Store.InAppPurchaseTechno.NONE;
			Store.billingDLCNames.add("no");
		}

		skinsEnabled = gameProperties.getBooleanProperty(GameProperties.SKINS_ENABLE);
		skinsInAppPurchase = gameProperties.getBooleanProperty(GameProperties.SKINS_INAPP_PURCHASE);

		keepScreenOn = gameProperties.getBooleanProperty(GameProperties.KEEP_SCREEN_ON);

		enablePushWoosh = gameProperties.getBooleanProperty(GameProperties.ENABLE_PUSH_WOOSH);
		pushWooshSenderId = gameProperties.getProperty(GameProperties.PUSH_WOOSH_SENDER_ID);
		pushWooshAppId = gameProperties.getProperty(GameProperties.PUSH_WOOSH_APP_ID);
	}

}
