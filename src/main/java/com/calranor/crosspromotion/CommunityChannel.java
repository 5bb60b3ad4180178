/*
 * Shows a community page in a WebView and tracks whether its version is new to this device.
 * startComponent builds the WebView on the UI thread and, when an interval is set, starts a Timer
 * that calls fetchNewsFromServer, which posts the page load back to the UI thread. When the page
 * finishes loading, injected JavaScript passes the page's 'version' element to
 * receiveVersionFromJs, which compares it with the ID stored in SharedPreferences.
 * showCommunityChannelDialog saves the last reported ID, opens CommunityChannelActivity and clears
 * the new flag. A single static instance, made by createInstance, is shared.
 */
package com.calranor.crosspromotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class CommunityChannel extends NewsManagerBase
{
	private final static String TAG  = "CommunityChannel";
	private final static String PREFS_NAME = "CommunityChannelPrefFile";
	/**
	 * Key holding the last version ID the user was shown; -1 when nothing has been saved.
	 */
	private final static String PREFS_ID_ADS_ID				= "CommunityChannel_ID";

	private static CommunityChannel mObjCommunityChannel;

	private WebView			mWebView;
	private long 			  		mUpdateInterval;
	private String 			  	mURL; 
	/**
	 * Set true on first run or when the page reports an ID that differs from the saved one;
	 * cleared only by showCommunityChannelDialog.
	 */
	private boolean mHasNewCommunityChannel;
	private boolean mIsNewsAvailable;
	/**
	 * Last ID reported by the page, or -1 until receiveVersionFromJs runs; this value is what gets
	 * saved when the dialog is shown.
	 */
	private int mCurAdOnServer;

	public boolean isNewsAvailable() {

		return mIsNewsAvailable;
	}

	public boolean hasNewCommunityChannel() {
		return mHasNewCommunityChannel;
	}


	public void setURL(String URL)
	{
		mURL = URL;
	}

	public void setMinimumUpdateIntervalSeconds(long updateIntervalSeconds)
	{
		mUpdateInterval = updateIntervalSeconds;
	}

	private CommunityChannel(Context c, String packageName)
	{
		super(c,packageName);

		// Restore preferences
		SharedPreferences settings = c.getSharedPreferences(PREFS_NAME, 0);
		int iPrevAdID  = settings.getInt(PREFS_ID_ADS_ID, -1);
		// With nothing saved yet, the channel counts as new before any page has loaded.
		mHasNewCommunityChannel  = (iPrevAdID == -1) ? true : false;

		mIsNewsAvailable = false;
		mCurAdOnServer = -1;
	}

	/**
	 * Replaces any earlier instance, so callers holding the old one keep a separate object that
	 * getInstance no longer returns.
	 */
	public static void createInstance(Context c, String packageName)
	{
		if(mObjCommunityChannel!=null)
		{
			mObjCommunityChannel = null;
		}
		mObjCommunityChannel = new CommunityChannel(c, packageName);

	}

	private void createWebView()
	{
		try {
			
			mWebView = new WebView(context);
			mWebView.getSettings().setJavaScriptEnabled(true);
			// below API 17 a page could reach every public method of the bridge
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
				mWebView.addJavascriptInterface(this, "MY_JS");

			mWebView.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageFinished(WebView view, String url)
				{
					Log.v(TAG, "onPageFinished");
					// Reads the innerHTML of the element with id 'version' and hands it to the
					// bridge; on API levels below 17 no bridge is registered, so no ID is
					// reported.
					view.loadUrl("javascript:window.MY_JS.receiveVersionFromJs(document.getElementById('version').innerHTML);");
				}

				@Override        
				public void onPageStarted(WebView view, String url, Bitmap favicon) 
				{
					Log.v(TAG, "onPageStarted "); 
					// Marks news as available as soon as loading begins, before any version has
					// been reported.
					mIsNewsAvailable = true; 
				}


			});     
		} 
		catch (Exception e)
		{
			Log.e(TAG, "exception " + e.getMessage());
		}
	}

	@Override
	void downloadingCompleted(boolean isSuccess, Vector<Integer> vec_adsID) 
	{
		//do nothing 

	}

	/**
	 * The context must be an Activity, because loadUrl is posted to its UI thread; this runs on
	 * the Timer thread.
	 */
	@Override
	void fetchNewsFromServer()
	{
		Log.d(TAG,"fetchNewsFromServer started");
		final String url = mURL;
		Activity currentActivity = (Activity) context ; 
		currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run ()
			{
				mWebView.loadUrl(url);
			}
		});
	}



	@JavascriptInterface
	public void receiveVersionFromJs(String adID)
	{
		Log.v(TAG, "receiveVersionFromJs " + adID);
		 // The text must be a plain integer; otherwise parseInt throws before any state changes.
		 int iAdID    = Integer.parseInt(adID);
		// Restore preferences
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		int iPrevAdID  = settings.getInt(PREFS_ID_ADS_ID, -1);
		mCurAdOnServer = iAdID;


		// The flag is only ever raised here, so a later matching ID does not clear a flag already
		// set.
		if(iPrevAdID!= iAdID)
		{
			mHasNewCommunityChannel = true;
		}
	}

	public static  CommunityChannel getInstance()
	{
		if(null == mObjCommunityChannel)
		{
			Log.e(TAG, "Web News Instance is not created. : " );
		}
		return mObjCommunityChannel;
	}

	public void startComponent() 
	{
		// Setup stops here when isMemoryCriteriaSatisfied reports false or createInstance has not
		// run; either way no WebView or timer is made.
		if(!isMemoryCriteriaSatisfied(context))
		{
			return;
		}

		if(null==mObjCommunityChannel)
		{
			return;
		}

		Log.v(TAG,"CommunityChannel Started");
		Activity currentActivity = (Activity) context ; 
		final long updateInterval = mUpdateInterval;
	
		currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run ()
			{
				// The WebView is created inside the UI-thread runnable, because Android requires
				// WebView to be built on the UI thread.
				createWebView();
			
				if(updateInterval != 0)
				{
					Timer myTimer = new Timer();
					myTimer.schedule(new TimerTask()
					{
						@Override       
						public void run()
						{
							fetchNewsFromServer();
						}
					}, 0, updateInterval);
				}
			}
		});
	}

	public void showCommunityChannelDialog()
	{
		Log.v(TAG,"showCommunityChannelDialog");
		if(mIsNewsAvailable)
		{
			m_counter+=1;
			if(null != dataTrackingListener)
			{
				dataTrackingListener.onLogEvent("CrossPromotion : " + "CommunityChannel shown");
			} 

			// Save preferences
			SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
			SharedPreferences.Editor editor = settings.edit();
			// Stores mCurAdOnServer even when it is still -1, in which case the next constructor
			// again treats the channel as new.
			editor.putInt(PREFS_ID_ADS_ID, mCurAdOnServer);
			editor.commit();
			Intent intent = new Intent(context, CommunityChannelActivity.class);
			intent.putExtra("URL",mURL);
			context.startActivity(intent);
			Log.v(TAG,"Started CommunityChannelActivity Intent");
			mHasNewCommunityChannel = false;
		}
	}

}
