/*
 * Reads an enable flag and an id from GameProperties, adds a bottom-anchored banner layout to the
 * activity's view_container and calls nativeSetupFlurry. startSession and endSession are guarded
 * by enabled and the started flag. startSession also sets up the ad listener and the takeover
 * container. logEvent runs only while started. It turns some event ids into banner visibility
 * changes, takeover ad requests or activity callbacks, and logs every other id through
 * FlurryAgent.
 */
package com.brilania.android.stats.flurry;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;
import com.brilania.android.GameActivity;
import com.brilania.android.stats.GameBehaviourLogger;
import com.brilania.android.stats.MyAdListener;
import com.brilania.ro1mobile.GameProperties;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class FlurryWrapper extends GameBehaviourLogger {

	static final boolean debug = false;

	private boolean enabled;
	private String id;
	private boolean started;
	/**
	 * Bound for the random takeover draw: nextInt(n)==1 has chance 1/n. It doubles after each
	 * successful fetch while below 60, going 2, 4, 8, 16, 32, 64, then stays at 64.
	 */
	private int takeover_promo_counter = 2;
	private Random takeoverAd_rnd = new Random();

	private Context context;
	private GameActivity activity;

	protected MyAdListener myAdListener;
	private LinearLayout banner_view;
	private FrameLayout takeover_container;

	public FlurryWrapper(Context context) {
		this.context = context;
		// The context must be a GameActivity, or this cast throws ClassCastException.
		this.activity = (GameActivity) context;

		GameProperties properties = new GameProperties(context);
		this.enabled = properties.getBooleanProperty("analytics.enable");
		this.id      = properties.getProperty("analytics.id");
		this.started = false;

		// Init layout for banner view:
		banner_view = new LinearLayout(this.context);

		/* Full width, wrapped height, anchored to the bottom. */
		final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM);

		banner_view.setLayoutParams(layoutParams);
		banner_view.setOrientation(LinearLayout.VERTICAL);
		banner_view.setGravity(Gravity.CENTER);

		// Needs view_container to exist already, since the banner is added here.
		activity.view_container.addView(banner_view);

		nativeSetupFlurry();
	}

	/**
	 * Flurry feature: start session.
	 */
	@Override
	public void startSession() {
		// A second call while started does nothing, and with enabled false no session, ads or
		// container are ever set up.
		if (enabled && !started) {
			 FlurryAgent.onStartSession(context, id);

			 FlurryAgent.setUseHttps(true);

			 FlurryAgent.getAgentVersion();

			 // Setup Flurry Ads
			 myAdListener = new MyAdListener();
			 myAdListener.receiv_ads = false;
			 FlurryAds.setAdListener (myAdListener);
			 FlurryAds.initializeAds(context);
			 FlurryAds.enableTestAds(false);

			 // Moves the banner above children added to its parent before it.
			 banner_view.bringToFront();

			 // getOneAd fills this container, which is created only here.
			 takeover_container = new FrameLayout(context);

			started = true;
		}
	}

	public boolean getOneAd(){
		String adSpaceName = "takeover adspace";
		int timeout = 3000;
		// Runs on the calling thread with a 3000 timeout, unlike the banner request, which is
		// posted to the UI thread with 0.
		return FlurryAds.getAd(context, adSpaceName, takeover_container, FlurryAdSize.FULLSCREEN, timeout);
	}

	public void requestAds(){
		// banner_view is a view, so the request is posted to the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				String adSpaceName = "banner adspace";
				boolean there_are_ads = FlurryAds.getAd(activity, adSpaceName, banner_view, FlurryAdSize.BANNER_BOTTOM, 0L);
				if(there_are_ads){
					Log.i("FlurryWrapper:"+there_are_ads, "");
				}
			}
		});
	}

	/**
	 * myAdListener is created in startSession, so that must run first. Showing also requests a
	 * banner, while hiding only flips visibility and the listener flag.
	 */
	public void allowBannerAds(boolean _allow){
		if (_allow) {
			myAdListener.receiv_ads = true;
			activity.runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					banner_view.setVisibility(View.VISIBLE);
				}
			});
			requestAds();
		}
		else{
			myAdListener.receiv_ads = false;
			activity.runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					banner_view.setVisibility(View.INVISIBLE);
				}
			});
		}
	}

	/**
	 * Flurry feature: stop session.
	 */
	@Override
	public void endSession() {
		if (enabled && started) {
			FlurryAgent.onEndSession(context);
			started = false;
		}
	}

	public void logEvent(String eventId, String[] paramKeys, String[] paramValues, boolean timed) {
		if (enabled && started) {
			// Keys and values must be non-null and of equal length, or the whole event is dropped,
			// special ids included; with duplicate keys the later value wins.
			if(paramKeys != null && paramValues != null && paramKeys.length == paramValues.length){
				Map<String, String> parameters = new HashMap<String, String>();
				for (int i = 0; i < paramKeys.length; i++) {
					parameters.put(paramKeys[i], paramValues[i]);
				}

				// For example, "flurry_visible_yes" shows the banner, while any other id with this
				// prefix, such as "flurry_visible_no", hides it.
				if(eventId.startsWith("flurry_visible")){
					if (eventId.equals("flurry_visible_yes")){
						allowBannerAds(true);
					}
					else{
						allowBannerAds(false);
					}
				}
				else if(eventId.equals("flurry_getAd_once")){

					// With the counter at 2, rnd is 0 or 1, so half of these events try a takeover
					// ad.
					int rnd = takeoverAd_rnd.nextInt(takeover_promo_counter);
					if(rnd==1){
						boolean ret = getOneAd();
						if(ret){
							if (takeover_promo_counter < 60){
								takeover_promo_counter *= 2;
							}
						}
					}
				}
				else if(eventId.equals("catalog_more_games")){
					activity.onMoreGamesPressed();
				}
				else if(eventId.equals("Charboost_rewardedVideo")){
					activity.onPlayPressed();
				}
				else if(eventId.equals("register_upn")){
					activity.registerPushNotification();
				}
				else if(eventId.equals("displayRaymanChannel")){
					activity.onDisplayRaymanChannel();
				}
				else
					FlurryAgent.logEvent(eventId, parameters, timed);
			}
		}
	}

	/**
	 * Ends a timed event that was logged with timed=true, and only while a session is started.
	 */
	public void endTimedEvent(String eventId) {
		if (enabled && started) {
			FlurryAgent.endTimedEvent(eventId);
		}
	}
}
