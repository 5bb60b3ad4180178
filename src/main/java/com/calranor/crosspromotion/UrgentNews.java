package com.calranor.crosspromotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton that launches UrgentNewsActivity at most once per downloaded set of ads, after the
 * configured number of launches.
 */
public class UrgentNews extends NewsManagerBase {

	private static final String TAG 					= "UrgentNews";

	private static final String PREFS_NAME 				= "UrgentNewsPrefFile";

	private static final String PREFS_ID_ADS_ID 		= "UrgentNews_adsID";
	private static final String PREFS_ID_COUNTER 		= "UrgentNews_Counter";
	private static final String PREFS_ID_ISLAUNCHED 	= "UrgentNews_isLaunched";
	private static final String PREFS_ID_IS_SUCCESS 	= "UrgentNews_isSuccess";
	
	private String mURL;
	private long mUpdateInterval;

	private static UrgentNews mObjUrgentNews;
	
	private DownloadManager mDThread;

	public void setURL(String URL) {
		mURL = URL;
	}

	public void setMinimumUpdateIntervalSeconds(long updateInterval) {
		mUpdateInterval = updateInterval;
	}

	private UrgentNews(Context context, String packageName_) {
		super(context, packageName_);
	}

	public static void createInstance(Context context, String packageName_) {
		if (mObjUrgentNews != null) {
			mObjUrgentNews = null;
		}
		mObjUrgentNews = new UrgentNews(context, packageName_);
	}

	/**
	 * This function launches a thread through which the urgent news json is downloaded from the server.
	 */
	void fetchNewsFromServer() {
		
		// A fetch is skipped while the previous download thread is alive.
		if(mDThread!=null && mDThread.isAlive())
		{
			Log.d(TAG, "fetchNewsFromServer returning");
			return;
		}
		
		try{
			Log.d(TAG, "fetchNewsFromServer started");
			SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
			Boolean isSuccess = settings.getBoolean(PREFS_ID_IS_SUCCESS, false);
			String strCurSavedAdsIDs = settings.getString(PREFS_ID_ADS_ID, "-1");
			// Saved ids are sent only after a successful download; otherwise "-1" is sent, as when
			// none are saved.
			if (isSuccess) 
			{		
				mDThread = new DownloadManager(mURL, packageName,
						"urgentNews.json", this, strCurSavedAdsIDs);
			} 
			else 
			{
				mDThread = new DownloadManager(mURL, packageName,
						"urgentNews.json", this, "-1");
			}
			mDThread.setUrgentNewsDownloader(true);
			mDThread.start();
		}
		catch (Exception ex) {
			Log.d(TAG, "fetchNewsFromServer exception "+ex.getMessage());
		}
		Log.d(TAG, "fetchNewsFromServer end");
	}

	/**
	 * To get the created instance of Urgent News
	 * @return Instance of UrgentNews
	 */
	public static UrgentNews getInstance() {
		if (mObjUrgentNews == null) {
			Log.e(TAG, "Urgent News Instance is not created Call create instance first ");
		}
		return mObjUrgentNews;
	}
	/**
	 * Call this function right after creating the instance of UrgentNews and other necessary property settings. 
	 * This function initiates the downloading of the urgent news json at the interval of updateInterval value.
	 * The updateInterval can be set through setMinimumUpdateIntervalSeconds function.
	 */
	public void startComponent() {
		Log.e(TAG, "UrgentNews started");
		if (isMemoryCriteriaSatisfied(context) == true) {
			if (null != mObjUrgentNews) {
				// Copied so the timer keeps the value in force now; Timer.schedule reads it as
				// milliseconds, and 0 disables fetching.
				final long updateInterval = mUpdateInterval;
				((Activity) context).runOnUiThread(new Runnable() 
				{
					public void run() {
						if (updateInterval != 0) 
						{
							Timer timer = new Timer();
							timer.schedule(
								new TimerTask() {
									@Override
									public void run() {
										fetchNewsFromServer();
									}
								}, 0, updateInterval);
						}
					}
				});
			}
		}
	}

	/**
	 * This function returns whether the urgent news may be shown, depending on whether it was already launched
	 * and on the launch counter compared with the "launchesUntilView" value in the json file.
	 * @return true if the urgent news can be shown
	 */
	boolean canLaunchUrgentNews() {
		
		// Each call increments and saves the launch counter, even when it returns false. With
		// launchesUntilView 3, the first two calls return false and the third returns true.
		boolean isAlreadyLaunched = false;
		boolean	hasToBeCalled     =	false;
		int counter = 0 , counterFromFile;
		
		SharedPreferences settings = context.getSharedPreferences("UrgentNewsPrefFile", Context.MODE_PRIVATE);
		isAlreadyLaunched = settings.getBoolean("UrgentNews_isLaunched", false);	
		
		// Once launched, this returns false until downloadingCompleted clears the flag after a
		// successful download with new ids.
		if(isAlreadyLaunched == true)
		{	
			Log.e(TAG, "canLaunchUrgentNews isAlreadyLaunched");
			return hasToBeCalled;
		}
		
		m_counter = settings.getInt("UrgentNews_Counter", 0);
		String strDirPath 	= Environment.getExternalStorageDirectory().toString()+"/Android/data/"+packageName;
		String strFileName 	= "urgentNews.json";
			
		File file 			= new File(strDirPath, strFileName);
		StringBuilder text 	= new StringBuilder();
		try 
		{
			if (file.exists()) 
			{
				try (BufferedReader br = new BufferedReader(new FileReader(file))) {
					String line;
					while ((line = br.readLine()) != null) {
						text.append(line);
					}
				}
				String strJson = new String(text);

				JSONArray jsonReply = new JSONArray(strJson);
				// Only the first entry's launchesUntilView counts. An empty array, a missing file
				// or a read error leaves counter at 0, which allows the launch.
				JSONObject jobj = jsonReply.getJSONObject(0);

				counterFromFile = jobj.getInt("launchesUntilView");
				counter = counterFromFile;				
			}
			
		}
		catch(Exception e)
		{
			Log.e(TAG, "Error while checking can launch counter parameter."+e.getMessage());
		}
		
		m_counter		+= 1;
		
		if(counter == 0)
		{
			hasToBeCalled = true;
		}
		
		if( (m_counter >= counter))
		{
			hasToBeCalled = true;
		}
				
		SharedPreferences.Editor editor 	= settings.edit();
		editor.putInt(PREFS_ID_COUNTER, m_counter);
		
		if(hasToBeCalled == true)
		{
			// The reset comes after putInt, so the stored counter keeps the incremented value.
			m_counter = 0;
		}
				
		editor.commit();
		
		return hasToBeCalled;
	}
	
	
	/**
	 * To show the Urgent News dialog based on the counter value and DataSource(urgentNews.json)
	 */
	public void showUrgentNewsDialog() {
		
		// canLaunchUrgentNews is evaluated first, so the counter advances even when no finished
		// download exists.
		if(canLaunchUrgentNews() == true &&  ((mDThread!=null) && (mDThread.isAlive() == false)))
		{	
			m_counter++;
			if(null != dataTrackingListener)
			{
				dataTrackingListener.onLogEvent("CrossPromotion : UrgentNews shown");
			}
			
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					
					SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
					SharedPreferences.Editor editor = settings.edit();
					// Set before the activity starts, so later calls return false at once.
					editor.putBoolean(PREFS_ID_ISLAUNCHED, true);
					editor.commit();
					
					Intent intent 			= new Intent(context, UrgentNewsActivity.class);
					intent.putExtra("packageName", packageName);
					context.startActivity(intent);	
				}
			});
		}
	}

	void downloadingCompleted(boolean isSuccess, Vector<Integer> vec_adsID) {
		String strAds = "";
		for (int i = 0, size = vec_adsID.size(); i < size; i++) {
			if (i != 0) {
				
				strAds += ",";
			}
			strAds += vec_adsID.elementAt(i);
		}

		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				0);
		
		// If the ids are unchanged, nothing is written, so the counter and the launched flag are
		// kept and the same news is not shown again.
		String downloadedStrAds = settings.getString(PREFS_ID_ADS_ID, "");
		
		//Check the ads id's are same then no need to save the data again through editor
		if(downloadedStrAds.equalsIgnoreCase(strAds))
		{
			return;
		}
		
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(PREFS_ID_IS_SUCCESS, isSuccess);
		editor.putString(PREFS_ID_ADS_ID, strAds);
		// New ids restart the counter. The launched flag is cleared only on success.
		editor.putInt(PREFS_ID_COUNTER, 0);
		
		if(isSuccess)
		{
			editor.putBoolean(PREFS_ID_ISLAUNCHED, false);
		}
		editor.commit();
	}
}
