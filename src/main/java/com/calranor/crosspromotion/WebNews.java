/*
 * Keeps one app-wide instance that loads a news page in a WebView, reads a version number from the
 * page and decides whether that version is new. startComponent creates the WebView on the UI
 * thread and starts a Timer that calls fetchNewsFromServer, which posts loadUrl back to the UI
 * thread. When a page starts loading, mIsNewsAvailable becomes true. When it finishes, injected
 * script sends the 'version' element's text to receiveVersionFromJs, which flags news as new if it
 * differs from the id saved in preferences. showWebNewsDialog saves that id and opens
 * WebNewsActivity on the URL.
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

public class WebNews extends NewsManagerBase 
{
	private static final String TAG = "WebNews";
	private static WebNews mObjWebNews;
	private static final String PREFS_NAME = "WebNewsPrefFile";
	private String mURL;
	/**
	 * The version last reported by the page, or -1 until one arrives; showWebNewsDialog stores it
	 * as the seen id.
	 */
	private int mCurAdOnServer ;
	private boolean mHasNewWebNews;
	private boolean mIsNewsAvailable;
	private long mUpdateInterval;
	private WebView mWebView ;
	private static final String PREFS_ID_ADS_ID = "WebNews_ID";
	
	public boolean isNewsAvailable()
	{
		return this.mIsNewsAvailable;
	}
	
	public boolean hasNewWebNews() 
	{
		return this.mHasNewWebNews;
	}
	
	public void setURL(String URL)
	{
		this.mURL = URL;
	}
	
	public void setMinimumUpdateIntervalSeconds(long updateInterval)
	{
		mUpdateInterval = updateInterval;
	}
	
	/**
	 * With no stored id (the default is -1), nothing has been shown yet, so news counts as new
	 * from the start.
	 */
	private WebNews(Context context, String packageName_) {
		super(context, packageName_);
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
   	    int iPrevAdID = settings.getInt(PREFS_ID_ADS_ID, -1 ); 
   	    mHasNewWebNews = (iPrevAdID == -1 ? true : false);
   	    this.mIsNewsAvailable = false;
   	    this.mCurAdOnServer = -1;
	}

	/**
	 * Replaces any earlier instance. The context must be an Activity, because later calls cast it
	 * to one.
	 */
	public static void createInstance(Context context, String packageName_)
	{
		if(mObjWebNews != null) 
    		mObjWebNews = null;
    	
		mObjWebNews = new WebNews(context, packageName_);
	}

	private void createWebView()
	{
		try
		{
			mWebView = new WebView(context);
			mWebView.getSettings().setJavaScriptEnabled(true);

			// below API 17 a page could reach every public method of the bridge
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
				mWebView.addJavascriptInterface(this, "MY_JS");
			mWebView.setWebViewClient(new WebViewClient(){
				@Override
				public void onPageFinished(WebView view, String url){
					Log.v(TAG, "onPageFinished");
					// Relies on the page having an element with id 'version', whose inner HTML
					// goes through the MY_JS bridge.
					view.loadUrl(
							"javascript:window.MY_JS.receiveVersionFromJs(document.getElementById('version').innerHTML);");
				}
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon){
					Log.v(TAG, "onPageStarted ");
					mIsNewsAvailable = true; 
				}
			});
		}
		catch(Exception e)
		{
			Log.e(TAG, "exception " + e.getMessage());
		}
	}

	@Override
	void fetchNewsFromServer() 
	{
		Log.d(TAG, "fetchNewsFromServer started");

		// Runs on the Timer thread, and a WebView must be used on the UI thread, so the load is
		// posted there.
		Activity currentActivity = (Activity)context;
		final String url = mURL;
		currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				mWebView.loadUrl(url);
			}
		});
	}

	@Override
	void downloadingCompleted(boolean isSuccess, Vector<Integer> vec_adsID) {
	}
	
	@JavascriptInterface
	public void receiveVersionFromJs(String str) 
	{
		Log.v(TAG, "receiveVersionFromJs " + str);
		// The text must parse as an integer, such as "42". Only a value that differs from the
		// stored id sets the flag; this method never clears it.
		int iAdID = Integer.parseInt(str);
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
   	    int iPrevAdID = settings.getInt(PREFS_ID_ADS_ID, -1 ); 
   	    mCurAdOnServer = iAdID;
   	    if(iPrevAdID != iAdID)
   	    	mHasNewWebNews = true;
	}
		
	public static WebNews getInstance()
	{
		if(mObjWebNews == null)
			Log.e(TAG, "Web News Instance is not created. : ");
		return mObjWebNews;
	}

	public void startComponent()
	{
		if(!isMemoryCriteriaSatisfied(context))
			return;
		
		if(mObjWebNews == null)
			return;
		Log.v(TAG, "WebNews Started");
		Activity currentActivity = (Activity)context;
		final long updateInterval = mUpdateInterval;
		currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				createWebView();
				// An interval of 0 starts no timer, so the page is never fetched. Otherwise the
				// first fetch is immediate, and fetches repeat with the interval as the Timer
				// period.
				if(updateInterval != 0)
				{
					Timer timer = new Timer();
					timer.schedule(new TimerTask() 
					{
			             @Override
			             public void run()
			             {
			            	 fetchNewsFromServer();
			             }
					}, 
					0, 
					updateInterval);
				}
			}
		});
	}
	
	public void showWebNewsDialog(){
		Log.v(TAG, "showWebNewsDialog");
		if(!mIsNewsAvailable)
			return;
		m_counter++;
		
		if(this.dataTrackingListener!=null)
			this.dataTrackingListener.onLogEvent("CrossPromotion : WebNews shown");
		
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// After the shown version is saved, receiveVersionFromJs flags news as new again only when
		// the page reports a different version.
		editor.putInt(PREFS_ID_ADS_ID, mCurAdOnServer);
   		editor.commit();
		
		Intent intent = new Intent(context,WebNewsActivity.class);
        intent.putExtra("URL", mURL );
        context.startActivity(intent);
        Log.v(TAG , "Started WebNewsActivity Intent"); 
	    mHasNewWebNews = false;
	}
}
