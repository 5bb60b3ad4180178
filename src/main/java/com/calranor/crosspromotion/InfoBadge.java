/*
 * Shows a downloaded promotional image in a popup over an activity, choosing one entry from a
 * locally stored JSON array by weighted random choice. A single static instance is made with
 * createInstance and read with getInstance. startComponent schedules repeated calls to
 * fetchNewsFromServer, which starts a DownloadManager thread and is answered through
 * downloadingCompleted, which saves the delivered ad IDs in shared preferences for the next
 * request. showInfoBadge acts only after that thread has finished: it reads the JSON file under
 * the app's external data directory, scales and places the chosen image by mAlignment, and adds
 * transparent buttons whose tags hold target URLs. hideInfoBadge dismisses the popup, after the
 * animator's reverse animation when an animator is set.
 */
package com.calranor.crosspromotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoBadge extends NewsManagerBase implements AnimationSource, View.OnClickListener {
	
	/**
	 * Set by showInfoBadge; hideInfoBadge needs it to reach the UI thread and only logs while it
	 * is still null.
	 */
	Activity 		mCurrentActivity		= null;
	/**
	 * Both fetching and showing check isAlive, so a new download starts only when none is running
	 * and the badge is shown only after one has finished.
	 */
	DownloadManager mDmThread;
	String			mStrDirPath;
	String			mStrFileName;
	/**
	 * Codes 0 to 4 select a gravity in parseAndProcessJson; any other value keeps the top-left
	 * layout params and the previous mGravity.
	 */
	private int				mAlignment = 0;
	/**
	 * Read by every alignment case and handed to the animator, so it must be set before the badge
	 * is shown.
	 */
	private Point			mMargin;
	private String			mURL;
	/**
	 * Passed to Timer.schedule as the period, which Timer reads in milliseconds; zero means no
	 * scheduling at all.
	 */
	private long			mUpdateInterval;
	
	/**
	 * Keeps showInfoBadge from building a second popup while one is up; removeInfoBadge clears it.
	 */
	private boolean			mIsInfoBadgeShown 		= false;
	PopupWindow				mPopUp;
	private static InfoBadge	mObjInfoBadge;
	FrameLayout				frameLayout;
	/**
	 * Size of the scaled bitmap, reused as the popup size and as the animator's image size.
	 */
	int						mInfoBadgeImgWidth = 0;
	int						mInfoBadgeImgHeight = 0;
	int						mGravity = Gravity.CENTER;
	
	private static final String TAG = "InfoBadge";
	
	private static final String PREFS_NAME				= "InfoBadgePrefFile";
	private static final String PREFS_ID_ADS_ID 		= "InfoBadge_adsID";
	private static final String PREFS_ID_IS_SUCCESS 	= "InfoBadge_isSuccess";
	
	/**
	 * Offset from mGravity given to showAtLocation; must be set before showing.
	 */
	Point					mPosition;
	CustomAnimator			mAnimator;

	
	public void setURL(String URL)
	{
		mURL = URL;
	}
	
	public void setAlignment(int alignment)
	{
		mAlignment = alignment;		
	}
	
	public void setMargin(Point margin)
	{
		mMargin = margin;
	}
	
	public void setPosition(Point position)
	{
		mPosition = position;
	}
	
	public void setMinimumUpdateIntervalSeconds(long updateInterval)
	{
		mUpdateInterval = updateInterval;
	}
	
	public CustomAnimator getAnimator() {
		return mAnimator;
	}

	public void setAnimator(CustomAnimator mAnimator) {
		this.mAnimator = mAnimator;
	}

	/**
	 * This function is used to create the instance of the Info Badge class.
	 * @param context This is the current Context of your activity.
	 * @param packageName_ This is your package name.
	 */
	public static void createInstance(Context context, String packageName_)
	{
		// Each call builds a fresh instance, so setters applied to the previous one must be called
		// again.
		if(mObjInfoBadge != null)
		{
			mObjInfoBadge = null;
		}
		mObjInfoBadge = new InfoBadge(context, packageName_);
	}
	
	private InfoBadge(Context context, String packageName_) {
		super(context, packageName_);
		// Both the JSON file and the ad images are looked up in this directory.
		mStrDirPath = Environment.getExternalStorageDirectory().toString()+"/Android/data/"+packageName_;
		mStrFileName = "infoBadge.json";
		mAlignment = 0;
		mIsInfoBadgeShown	= false;
		mInfoBadgeImgWidth	= 0;
		mInfoBadgeImgHeight	= 0;
		mGravity			= Gravity.CENTER;
	}
	
	/**
	 * This function launches a thread through which the info badge json is downloaded from the server.
	 */
	void fetchNewsFromServer()
	{
		if((mDmThread == null) || (mDmThread.isAlive() == false))
		{
			Log.d(TAG, "fetchNewsFromServer started");
			// Mode 0 is private mode; the saved ad ID list, or "-1" when nothing is saved, is sent
			// along with the request.
			SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
			String strCurSavedAdsIDs	= settings.getString(PREFS_ID_ADS_ID, "-1");
			mDmThread = new DownloadManager(mURL, packageName, mStrFileName, this, strCurSavedAdsIDs);
			mDmThread.setInfoBadgeDownloader(true);
			mDmThread.start();
		}
	}
	
	/**
	 * To get the created instance of Info Badge
	 * @return Instance of InfoBadge
	 */
	public static InfoBadge getInstance()
	{
		if(mObjInfoBadge == null)
		{
			Log.e(TAG, "Info Badge Instance is not created. : ");
		}		
		return mObjInfoBadge;
	}
	
	/**
	 * Call this function right after creating the instance of InfoBadge and other necessary property settings. 
	 * This function initiates the downloading of the info badge json at the interval of updateInterval value.
	 * The updateInterval can be set through setMinimumUpdateIntervalSeconds function.
	 */
	public void startComponent()
	{
		// Scheduling happens only when the memory check passes and an instance exists.
		if(isMemoryCriteriaSatisfied(context) == true)
		{
			if(null != mObjInfoBadge)
			{
				final long updateInterval = mUpdateInterval;
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						if (updateInterval != 0) 
						{
							Timer timer = new Timer();
							timer.schedule(new TimerTask() {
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
	 * To show the Info Badge on Activity. If an ad is downloaded, one of the images, randomly selected depending 
	 * on their defined probability, is shown on the given activity in a popup window.
	 * @param currentActivity The current activity, on which the Info Badge is to be shown. 
	 */
	public void showInfoBadge(Activity currentActivity)
	{		
		// Nothing is shown before the first download thread has been started and has finished.
		if((mIsInfoBadgeShown == false) && (mDmThread != null) && (mDmThread.isAlive() == false))
		{
			mCurrentActivity = currentActivity;		
			mCurrentActivity.runOnUiThread(new Runnable() {
				public void run() {	
					frameLayout		= new FrameLayout(mCurrentActivity);
					File file 		= new File(mStrDirPath, mStrFileName);
					StringBuilder text = new StringBuilder();
					try 
					{
						if(file.exists())
						{
							// Lines are joined without newlines, which JSON parsing does not need.
							try (BufferedReader br 	= new BufferedReader(new FileReader( file ))) {
								String line;
								while((line = br.readLine()) != null)
								{
									text.append(line);
								}
							}
							String strJson		= new String(text);
							parseAndProcessJson(strJson);
						}
						// Taken from the real popup state, so a missing file, bad JSON or missing
						// image leaves the flag false and a later call can retry.
						mIsInfoBadgeShown	= mPopUp != null && mPopUp.isShowing();
					} catch (IOException ex) {
					}				
				}
			});
		}
	}
	
	void parseAndProcessJson(String strJson)
	{
		try 
		{
			// First pass sums every entry's "probability"; a total of 0, including an empty array,
			// returns without showing anything.
			JSONArray jsonReply = new JSONArray(strJson);
			int i;
			int iTotalProbability = 0, iTemp;
			JSONObject jobj = null;
			for(i = 0; i < jsonReply.length(); i ++)
			{
				jobj = jsonReply.getJSONObject(i);
				int iTempProbability = jobj.getInt("probability");
				iTotalProbability += iTempProbability;
			}		
			if (iTotalProbability == 0)
			{
				return;
			}
			
			// Weighted pick: probabilities 2, 3, 5 give total 10 and iRandom in 0..9; running sums
			// are 2, 5, 10, so iRandom 4 selects the second entry.
			int iRandom = Math.abs(new Random().nextInt()) % iTotalProbability;
			jobj = null;
			iTemp= 0;
			for(i = 0; i < jsonReply.length(); i ++)
			{
				jobj = jsonReply.getJSONObject(i);
				int iTempProbability = jobj.getInt("probability");
				iTemp += iTempProbability;
				// Stops at the first entry whose running sum exceeds iRandom; jobj keeps that
				// entry.
				if (iRandom < iTemp) 
				{
					break;
				}
			}
			
			String strTemp;
			strTemp 			= jobj.getString("adImage");
			// Only the file name after the last slash is kept, so "x/y/banner.png" is loaded as
			// mStrDirPath + "/banner.png".
			String strImageUrl = strTemp.substring(strTemp.lastIndexOf('/') + 1);
			strImageUrl  = mStrDirPath+"/"+strImageUrl;
			ImageView	imgView = new ImageView(context);
			Bitmap bm = LoadImage(strImageUrl);
			// A missing or undecodable image returns before any popup is created.
			if (bm == null)
			{
				return;
			}
			
			Display display = mCurrentActivity.getWindowManager().getDefaultDisplay(); 
            int displayWidth = display.getWidth();
            int displayHeight = display.getHeight();
            
            float scaleFactor			= 1.0f;
            float bitmapWidth			= (float)bm.getWidth();
            float bitmapHeight			= (float)bm.getHeight();
           
            // Scales so the image spans four fifths of the shorter display side, keeping its
            // aspect ratio: a 1080-wide portrait display and a 540-wide bitmap give (1080 - 216) /
            // 540 = 1.6, so 864 pixels wide.
            if(displayWidth < displayHeight)
            {
            	scaleFactor = ((float)(displayWidth - (displayWidth / 5)) / bitmapWidth);
            }
            else
            {
            	scaleFactor = ((float)(displayHeight - (displayHeight / 5)) / bitmapHeight);
            }
             
            int finalWidth 				= (int)(bitmapWidth * scaleFactor);
            int finalHeight 			= (int)(bitmapHeight * scaleFactor);
                      
            Bitmap bitmap				= null; 
            try{
            	bitmap =  Bitmap.createScaledBitmap(bm,finalWidth,finalHeight,false);
            }catch(Exception ex)
            {
            	Log.d("InfoBadge", "Bitmap not created "+ex.getMessage());
            }
           
            mInfoBadgeImgWidth = bitmap.getWidth();
			mInfoBadgeImgHeight = bitmap.getHeight();
			
			imgView.setImageBitmap(bitmap);
			
			// Used only when mAlignment is outside 0 to 4.
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
			
			switch (mAlignment) {
			case 0:
				mGravity	 = Gravity.CENTER;
				layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, mGravity);
				layoutParams.leftMargin  = mMargin.x;
				layoutParams.bottomMargin  = mMargin.y;
				break;
			case 1:
				mGravity	 = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
				layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, mGravity);
				layoutParams.leftMargin  = mMargin.x;
				layoutParams.topMargin  = mMargin.y;
				break;
			case 2:
				mGravity	 = Gravity.LEFT | Gravity.CENTER_VERTICAL;
				layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, mGravity);
				layoutParams.leftMargin  = mMargin.x;
				layoutParams.bottomMargin  = mMargin.y;
				break;
			case 3:
				mGravity	 = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, mGravity);
				layoutParams.leftMargin  = mMargin.x;
				layoutParams.bottomMargin  = mMargin.y;
				break;
			case 4:
				mGravity	 = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
				layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, mGravity);
				layoutParams.rightMargin  = mMargin.x;
				layoutParams.bottomMargin  = mMargin.y;
				break;
				
			default:
				break;
			}
			frameLayout.setLayoutParams(layoutParams);
			// The shown event is logged before the popup is actually displayed.
			if(null != dataTrackingListener)
			{
				dataTrackingListener.onLogEvent("CrossPromotion : InfoBadge shown");
			}
			// The animator receives the image view before it is added to the layout.
			if(mAnimator != null)
			{
				mAnimator.startAnimationForSource(this, imgView, mMargin,mInfoBadgeImgWidth,mInfoBadgeImgHeight);
			}
			// The popup is sized exactly to the scaled image and has no background drawable.
			mPopUp			= new PopupWindow(mCurrentActivity);
			mPopUp.setWidth(mInfoBadgeImgWidth);
			mPopUp.setHeight(mInfoBadgeImgHeight);
			mPopUp.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);	
			mPopUp.setBackgroundDrawable(null);
			frameLayout.addView(imgView,layoutParams);
			mPopUp.setContentView(frameLayout);
			mPopUp.showAtLocation(frameLayout, mGravity, mPosition.x,mPosition.y);
			mPopUp.update();
			// Buttons are added after the image so the image stays child 0, which hideInfoBadge
			// relies on.
			addButtonsOnFrameLayout(frameLayout, jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}
    
	private void addButtonsOnFrameLayout(FrameLayout frameLayout, JSONObject jobj)
	{
		int iButtons,i,x,y,width,height;
		try
		{			
			if(jobj != null)
			{
				// Keys are 1-based: "buttons" gives the count, then x1, y1, width1, height1 and
				// optional url1, and so on; a missing key throws and stops adding the rest, while
				// buttons already added stay.
				iButtons = jobj.getInt("buttons");
				for(i = 1; i <= iButtons; i++)
				{
					x = jobj.getInt("x"+i);
					y = jobj.getInt("y"+i);
					width = jobj.getInt("width"+i);
					height = jobj.getInt("height"+i);
					
					Button btn = new Button(context);
					btn.setBackgroundColor(Color.TRANSPARENT);
					// A button without a URL keeps a null tag, which onClick treats as a close
					// click.
					if(jobj.has("url"+i))
					{
						String url = jobj.getString("url"+i);
						btn.setTag(url);
					}
					
					btn.setWidth(width);
					btn.setHeight(height);
					
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					lp.gravity = Gravity.TOP | Gravity.LEFT;
					lp.leftMargin = x;
					lp.topMargin = y;
					frameLayout.addView(btn,lp);				
					btn.setOnClickListener(this);
				}
			}
		}
		catch (Exception e) {
			System.out.println("Exception while adding InfoBadge Buttons: " + e.toString());
		}
		
	}

	@Override
	public void onClick(View v) {
		// A null tag only logs the close event; dismissing the popup is left to hideInfoBadge.
		Object obj = v.getTag();
		
		if(obj == null)
		{	
			if(null != dataTrackingListener)
			{
				dataTrackingListener.onLogEvent("CrossPromotion : InfoBadge Closed");
			}	
		}
		else
		{
			String strURL = (String)obj;
			if(null != dataTrackingListener)
			{
				HashMap<String,String> data = new HashMap<String,String>();
				data.put("URL", strURL);
				dataTrackingListener.onLogEvent("CrossPromotion : InfoBadge continued to URL",data);
			}
			// Any tagged URL is opened with ACTION_VIEW through the stored context.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strURL));
			context.startActivity(browserIntent);
		}						
	}
	
	/**
	 * Returns null when the file is missing or cannot be decoded, which parseAndProcessJson uses
	 * to skip showing.
	 */
	private Bitmap LoadImage(String strURL) { 
		Bitmap bitmap = null;
		try {
			
			bitmap = BitmapFactory.decodeFile(strURL);
	    } catch (Exception e) {
	    }
	    return bitmap;
	}
	
	/**
	 * To dismiss the InfoBadge from the Activity.
	 */
	public void hideInfoBadge()
	{
		// Calling this before showInfoBadge has ever run only logs.
		if(mCurrentActivity == null)
		{
			Log.d(TAG, "hideInfoBadge() call misplaced");
			
		}
		else
		{
			mCurrentActivity.runOnUiThread(new Runnable() {
				@SuppressWarnings("deprecation")
				public void run() {			
					// Child 0 is the image view added in parseAndProcessJson.
					if((frameLayout != null) && (frameLayout.getChildCount() > 0))
					{
						ImageView imgView = (ImageView) frameLayout.getChildAt(0);
						if(mAnimator != null)
						{
							mAnimator.startReverseAnimationForSource(InfoBadge.this, imgView, mMargin, mInfoBadgeImgWidth, mInfoBadgeImgHeight);
							// The Handler is made on the UI thread, so removeInfoBadge runs there
							// once the animator's duration has passed.
							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
							   
								public void run() {
										
								removeInfoBadge();
							   }
							}, mAnimator.getDuration());
						}
						else
						{
							removeInfoBadge();
						}
					}
				}
			});
		}
			
	}
	
	private void removeInfoBadge()
	{
		// Expects a popup to exist; it is reached only when the layout has children, which happens
		// after the popup is created.
		frameLayout.removeAllViewsInLayout();
		mPopUp.dismiss();
		mIsInfoBadgeShown	= false;
	}
	
	void downloadingCompleted(boolean isSuccess, Vector<Integer> vec_adsID)
	{
		// Joins the IDs with commas, so [4, 7, 9] becomes "4,7,9" and an empty vector gives an
		// empty string; fetchNewsFromServer sends this back on the next download.
		String strAds 				= "";
		for(int i = 0, size = vec_adsID.size(); i < size; i ++)
		{
			if(i != 0)
			{
				strAds+=",";
			}
			strAds+=vec_adsID.elementAt(i);
		}
		
		SharedPreferences settings 	= context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor 	= settings.edit();
		// This class reads back only the ID string, not the success flag.
		editor.putBoolean(PREFS_ID_IS_SUCCESS, isSuccess);
		editor.putString(PREFS_ID_ADS_ID, strAds);
		editor.commit();
		
	}

	/**
	 * Left empty; removal after the reverse animation is driven by the delayed runnable in
	 * hideInfoBadge.
	 */
	@Override
	public void animationDidFinishReversed(boolean finished) {
		
	}

	/**
	 * Lets the animator read the alignment code set through setAlignment.
	 */
	@Override
	public int getAlignment() {
		
		return mAlignment;
	}
}
