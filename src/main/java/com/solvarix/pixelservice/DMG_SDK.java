/*
 * Handles the install-referrer broadcast by sending one report per install to a pixel endpoint. It
 * parses the referrer as a query string, reads the Android ID and the telephony device ID, and
 * sends them with the app id, a master value from resources and the referrer's ymid in an HTTP
 * GET. A flag in default shared preferences prevents later submissions; it is set as soon as the
 * request thread starts, not when the request succeeds. A string resource chooses between the
 * debug and production endpoints.
 */
package com.solvarix.pixelservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.talveren.asdk.R;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class DMG_SDK extends BroadcastReceiver {

	private static final String TAG = "SDK";
	private static final String PROD_URL = "http://pixel.prod.example/pixel/serverPixels.php";
	private static final String DEBUG_URL = "http://pixel.debug.example/pixel/serverPixels.php";
	/**
	 * Preference key for the submitted flag; the referrer's ymid is stored separately under
	 * "context".
	 */
	private static final String SHAREDPREFERENCE = "SUBMIT_PREFERENCE";

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "entered onRecive");

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		// only submit once; the flag is set after the first submission
		if (!(prefs.getBoolean(SHAREDPREFERENCE, false))) {
			
			String action = intent.getAction();
			
			if (action.equals("com.android.vending.INSTALL_REFERRER")) {
				// pull out the referrer extra as a query string
				String referrer = intent.getStringExtra("referrer");

				// A missing or empty referrer leaves the flag unset, so a later broadcast can
				// still submit.
				if ((referrer != null) && (referrer.length() != 0)) {

					Log.d(TAG, "Generating Ymid from referrel");
					// For example, "utm_source=x&ymid=abc" becomes {utm_source=x, ymid=abc}.
					Map<String, String> referralmap = createHashMapFromQueryString(referrer);

					Log.d(TAG, "Ymid is: " + referralmap.get("ymid"));

					// Both IDs default to empty strings, so the query is still built when a lookup
					// fails.
					String android_id = "";
					String device_id = "";

					// The android id of the device
					Log.d(TAG, "Generating uid from android_id");
					try {
						android_id = Settings.Secure.getString(
								context.getContentResolver(),
								Settings.Secure.ANDROID_ID);
						Log.d(TAG, "android_id is: " + android_id);
					} catch (Exception e) {
						Log.w(TAG, "Failed to get android id", e);
					}

					// The device id assigned to the phone by telephony service
					Log.d(TAG, "Generating device_id from telephony device id");
					try {
						TelephonyManager mTelephonyMgr = (TelephonyManager) context
								.getSystemService(Context.TELEPHONY_SERVICE);

						// Any exception, for example from a missing permission, is caught below
						// and leaves device_id empty.
						device_id = mTelephonyMgr.getDeviceId();

						Log.d(TAG, "device id is: " + device_id);
					} catch (Exception e) {
						Log.w(TAG, "Failed to get device id", e);
					}

					String Ymid = referralmap.get("ymid");
					String app_id = context.getPackageName();
					// The master value is read as a string from the resource
					// R.anim.gree_activity_open_enter.
					String master = context.getResources().getString(R.anim.gree_activity_open_enter);

					String querystring = "?master="
							+ master
							+ "&device_id="
							+ device_id
							+ "&android_id="
							+ android_id
							+ "&appid=" + app_id 
							+ "&context=" + Uri.encode(Ymid);
					
					final HttpClient httpclient = new DefaultHttpClient();

					// a resource flag set to "yes" selects the debug server
					final String uri;
					String debug = context.getResources().getString(R.anim.gree_activity_open_exit);
					if (debug.equalsIgnoreCase("yes"))
					{
						uri = DEBUG_URL;
					} 
					else 
					{
						uri = PROD_URL;
					}

					// the request blocks, so it runs off the main thread and the broadcast is held open until it ends
					final PendingResult pending = goAsync();
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
						
								HttpGet httpget = new HttpGet(uri + querystring);
						
								Log.d(TAG, "executing request: " + httpget.getURI());

								// Create a response handler
								ResponseHandler<String> responseHandler = new BasicResponseHandler();

								String responseBody = httpclient.execute(httpget,
										responseHandler);

								Log.d(TAG, "response from http call: " + responseBody);
							} catch (ClientProtocolException e) {
								Log.w(TAG, "ClientProtocolException ", e);

							} catch (IOException e) {
								Log.w(TAG, "IOException ", e);
							} finally {
								// When HttpClient instance is no longer needed,
								// shut down the connection manager to ensure
								// immediate deallocation of all system resources
								httpclient.getConnectionManager().shutdown();
								// Inside finally, so the held broadcast is always released,
								// whether the request succeeds or fails.
								pending.finish();
							}
						}
					}).start();

					Log.w(TAG, "Total referrel was " + referrer);

					Log.w(TAG, "setting shared prefences " + referrer);

					// Runs right after the thread starts, so a failed request is never retried.
					setShaedPreference(context, Ymid);
				}
			}

		}
	}

	/**
	 * Splits on "&" and then on "="; a key with no "=" maps to "". In "a=1=2" only "1" is kept,
	 * later duplicate keys overwrite earlier ones, and values are not URL-decoded.
	 */
	private Map<String, String> createHashMapFromQueryString(String to_Map) {
		Map<String, String> map = new HashMap<String, String>();

		String[] params = to_Map.split("&");

		for (String string : params) {
			String[] pair = string.split("=");
			map.put(pair[0], pair.length > 1 ? pair[1] : "");
		}

		return map;
	}

	private void setShaedPreference(Context context, String ymid) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Two separate edits, each committed synchronously.
		prefs.edit().putBoolean(SHAREDPREFERENCE, true).commit();
		prefs.edit().putString("context", ymid).commit();
	}

}
