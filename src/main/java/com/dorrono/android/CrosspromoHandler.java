/*
 * Sets up the cross-promotion wrapper for a game activity and offers a call that shows its
 * community channel dialog. While the integration flag is true, construction runs the setup in
 * this order: register the activity, init, set the channel address, set update intervals, start
 * components, then set info-badge parameters.
 */
package com.dorrono.android;

import com.brilania.android.GameActivity;
import com.calranor.crosspromotion.CrossPromotionWrapper;
import com.calranor.crosspromotion.DataTrackeringListener;

import java.util.Locale;
import java.util.Map;

public class CrosspromoHandler implements DataTrackeringListener {

	private boolean integrateCrosspromoUsingMagnet = true;
	private GameActivity activity;

	// Crosspromotion
	String		strWebNews			= "http://games-news.example/moregames/moregames_android_amazon_rollercoaster.html";
	String		strUrgentNews		= "http://games-news.example/news_android_amazon_rollercoaster.json";
	String		strUrgentNews_hd	= "http://games-news.example/news_android_amazon_rollercoaster_hd.json";
	String		strInfoBadge		= "http://games-news.example/infobadge/infobadge_android_googleplay_motoheroz.json";
	String		strInfoBadge_hd		= "http://games-news.example/infobadge/infobadge_android_googleplay_motoheroz_hd.json";

	/**
	 * Runs the constructor, which performs the wrapper setup; the instance itself is not returned.
	 */
	public static void initCrosspromo(GameActivity _activity) {
		new CrosspromoHandler(_activity);
	}

	public CrosspromoHandler(GameActivity _activity) {
		activity = _activity;
		initCrosspromoMagnet();
	}

	private void initCrosspromoMagnet() {
		if (integrateCrosspromoUsingMagnet) {
			CrossPromotionWrapper _crossPromotion = CrossPromotionWrapper.getInstance();
			// setCurrentActivity is called before init, and the remaining static setters follow
			// init.
			CrossPromotionWrapper.setCurrentActivity(activity);
			_crossPromotion.init();
			String language = java.util.Locale.getDefault().getLanguage();
			String paramsWebnews = "?lang=" + language;

			CrossPromotionWrapper.setURL("",
					"http://channel-host.example/?a=rayman-channel", "", "",
					"", "");

			// Each of the four intervals is 300 * 1000 = 300000.
			CrossPromotionWrapper.setUpdateTimeInterval(300 * 1000, 300 * 1000, 300 * 1000, 300 * 1000);
			// Of the four component flags, only the third is enabled.
			CrossPromotionWrapper.startComponents(false, false, true, false);
			CrossPromotionWrapper.setInfoBadgeParameters(4, 0, 0, 0, 0);
		}
	}

	public void MagnetCrossPromo_showWebNews() {
	}

	/**
	 * The dialog call is posted to the UI thread, so this method can be called from a non-UI
	 * thread.
	 */
	public void MagnetCrossPromo_showCommunityChannel() {
		if (integrateCrosspromoUsingMagnet)
			activity.runOnUiThread(new Runnable() {
				public final void run() {
					CrossPromotionWrapper.showCommunityChannelDialog();
				}
			});
	}

	public void MagnetCrossPromo_showUrgentNews() {
	}

	public void MagnetCrossPromo_showInfoBadge() {
	}

	public void MagnetCrossPromo_hideInfoBadge() {
	}

	public void onLogEvent(String strEvent) {

	};

	public void onLogEvent(String strEvent, Map<String, String> params) {

	}

}
