/*
 * Shows a promotional image read from the app's external storage folder and turns rectangles
 * listed in a JSON file into transparent click targets over it. onCreate checks the packageName
 * extra and builds the empty views. getDataAndPreApareUI then reads urgentNews.json and passes it
 * to parseAndProcessJson, which loads and scales the dialog image and adds it, plus one button per
 * entry, to mFrameLayout. The views must exist before parsing because parsing adds children to
 * them, and the frame becomes the content view afterwards. A click either opens the button's URL
 * or, for an untagged button, only closes; both paths log through the tracking listener and
 * finish.
 */
package com.calranor.crosspromotion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class UrgentNewsActivity extends Activity implements View.OnClickListener
{
	FrameLayout	mFrameLayout;
	ImageView	mImageURL;
	ImageView	mImageURLDlg;
	/**
	 * The folder under Android/data named by the packageName extra. Both the JSON file and the
	 * images are looked up here, so it must be set before getDataAndPreApareUI runs.
	 */
	String		mStrDirPath;
	String		mStrFileName;
	
	private static final String	TAG					= "UrgentNewsActivity";
	
	/**
	 * Taken from the UrgentNews singleton in onCreate; onClick checks it for null before each use.
	 */
	protected DataTrackeringListener dataTrackingListener;
	
	public void setDataTrackingListener(DataTrackeringListener dataTrackingListener)
	{
		this.dataTrackingListener = dataTrackingListener;		
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setDataTrackingListener(UrgentNews.getInstance().getDataTrackingListener());		
		final FrameLayout.LayoutParams flParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		flParam.gravity = Gravity.CENTER;
		mImageURLDlg = new ImageView(UrgentNewsActivity.this);
		mImageURLDlg.setLayoutParams(flParam);
		
		mImageURL = new ImageView(UrgentNewsActivity.this);
		mImageURL.setLayoutParams(flParam);
		
		final FrameLayout.LayoutParams frmLayParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		frmLayParam.gravity = Gravity.CENTER;		
		mFrameLayout = new FrameLayout(UrgentNewsActivity.this);
		mFrameLayout.setLayoutParams(frmLayParam);
				
		Intent urgentnewsintent = getIntent();
		String packageName = urgentnewsintent.getStringExtra("packageName");		
		// A name that is not a single path segment finishes the activity before any file is read;
		// for example, "../other" could otherwise leave Android/data.
		if (!isSinglePathName(packageName))
		{
			Log.d(TAG, "Invalid packageName");
			finish();
			return;
		}
		mStrDirPath = Environment.getExternalStorageDirectory().toString()+"/Android/data/"+packageName;
		mStrFileName = "urgentNews.json";
		getDataAndPreApareUI();
				
		setContentView(mFrameLayout, frmLayParam);
	}
	
	
	
	/**
	 * Expects a JSON array whose first object holds imageUrl, imageUrlDlg, a buttons count N and,
	 * for each i from 1 to N, xi, yi, widthi and heighti in source-image pixels, plus targetUrli
	 * for every button but the last. Returns true only when the dialog image loads and scales and
	 * every button is read. False makes the caller finish the activity.
	 */
	boolean parseAndProcessJson(String strJson)
	{
		String strTemp;
		String strImageUrl = "";
		String strImageUrlDlg = "";		
						
		JSONObject jobj;
		try {
			final JSONArray jsonReply = new JSONArray(strJson);
			jobj = jsonReply.getJSONObject(0);

		}
		catch (Exception e)
		{
			Log.d(TAG, "parseAndProcessJson "+e.getMessage());
			return false;
		}

		try
		{
			strTemp = jobj.getString("imageUrl");
			// Only the text after the last '/' is kept, so a value ending in /a/news.png becomes
			// news.png inside mStrDirPath. A missing imageUrl is only logged, while a missing
			// imageUrlDlg fails the parse.
			strImageUrl = strTemp.substring((strTemp.lastIndexOf('/')+1));			
		} catch (Exception e) {
			Log.d(TAG, "parseAndProcessJson "+e.getMessage());
		}
		
		try
		{
			strTemp = jobj.getString("imageUrlDlg");
			strImageUrlDlg = strTemp.substring((strTemp.lastIndexOf('/')+1));
		} catch (Exception e) {
			Log.d(TAG, "parseAndProcessJson "+e.getMessage());
			return false;
		}
				
		strImageUrl = mStrDirPath+"/"+strImageUrl;
		strImageUrlDlg = mStrDirPath+"/"+strImageUrlDlg;

		Bitmap bmlocal = LoadImage(strImageUrlDlg);
			
		if (bmlocal != null)
		{
			Display display = getWindowManager().getDefaultDisplay(); 
		    int displayWidth = display.getWidth();  // deprecated
		    int displayHeight = display.getHeight();  // deprecated
		    float bmWidth = bmlocal.getWidth();
			float bmHeight = bmlocal.getHeight();
			float newWidth;
			float newHeight;

			float scalefactor;
			
								
			Bitmap dest;
			// Fits the image to 90% of the shorter screen side and keeps its aspect ratio; the
			// integer division drops remainders. For example, a 1080x1920 portrait screen and an
			// 800x600 image give newWidth 1080-108=972, a scale of 1.215 and a 972x729 bitmap. On
			// a 1920x1080 landscape screen, newHeight is 972, the scale is 1.62 and the bitmap is
			// 1296x972.
			if (displayWidth < displayHeight)
			{		
				newWidth = displayWidth-(displayWidth/10);
				scalefactor = newWidth /bmWidth;
			}
			else
			{
				newHeight = displayHeight-(displayHeight/10);
				scalefactor = newHeight/bmHeight;
			}
				

			int scaledWidth = (int)(bmWidth * scalefactor);
			int scaledHeight = (int)(bmHeight * scalefactor);		
			
			try
			{
				dest = Bitmap.createScaledBitmap(bmlocal, scaledWidth, scaledHeight, false);
			}
			catch(Exception e)
			{
				Log.d(TAG, "Bitmap not created "+e.getMessage());
				return false;
			}
			mImageURLDlg.setImageBitmap(dest);
			mFrameLayout.addView(mImageURLDlg);
			int iButtons;
			try
			{
				// A missing or non-integer key, including any needed targetUrl, reaches the catch
				// below and fails the parse, although the image and earlier buttons stay added.
				// Button sizes use the image's scale, so each area covers the same part of the
				// picture.
				iButtons = jobj.getInt("buttons");
				int newImgWidth = dest.getWidth();
				int newImgHeight = dest.getHeight();

				for (int i=1; i<=iButtons; i++)
				{
					final float xOrg = jobj.getInt("x"+i);
					final float yOrg = jobj.getInt("y"+i);
					final float btnWidth = jobj.getInt("width"+i);
					final float btnHeight = jobj.getInt("height"+i);

					Button btn = new Button(UrgentNewsActivity.this);
					btn.setBackgroundColor(android.graphics.Color.TRANSPARENT);
					btn.setWidth((int)(btnWidth*scalefactor));
					btn.setHeight((int)(btnHeight*scalefactor));

					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);

					lp.gravity = Gravity.TOP |  Gravity.LEFT;
					// The centred image's top-left corner is the display centre minus half the
					// scaled image, and the scaled source offset is added to it. This assumes the
					// frame spans the whole display. With the 972x729 example and x1=100,
					// leftMargin is (540-486)+121.5, truncated to 175.
					lp.leftMargin = (int)((displayWidth/2-newImgWidth/2) + (xOrg * scalefactor));
					lp.topMargin = (int)((displayHeight/2-newImgHeight/2) + (yOrg * scalefactor));

					// The last button has no target URL and closes the news
					if (i != iButtons)
						btn.setTag(jobj.getString("targetUrl"+i));

					mFrameLayout.addView(btn, lp);
					Log.d(TAG, "Button Added "+i+"leftMargin "+lp.leftMargin+"topMargin "+lp.topMargin);
					btn.setOnClickListener(this);
				}
				return true;

			} catch (Exception e) {
				Log.d(TAG, "parseAndProcessJson "+e.getMessage());
				return false;
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) 
	{
		// Buttons carry their URL as a tag; a null tag marks the close button.
		Object obj = v.getTag();
		if(obj == null)
		{
			if(dataTrackingListener!=null)
				dataTrackingListener.onLogEvent("CrossPromotion : UrgentNews Closed");
			finish();
			return;
		}
		String strURL = (String)obj;
		
		if(dataTrackingListener!=null)
		{
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("URL", strURL);
			dataTrackingListener.onLogEvent("CrossPromotion : UrgentNews continued to URL", params);
		}
		
		// Hands the URL to whatever app handles ACTION_VIEW, then closes this activity.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strURL));
		startActivity(browserIntent);
		finish();
	}
	
	/**
	 * Joins the file's lines without line breaks and parses the result. A missing file or a failed
	 * parse finishes the activity and returns false; an IOException is only logged, and the method
	 * still returns true.
	 */
	private boolean getDataAndPreApareUI()
	{
		String strJson = null;
		File file = new File(mStrDirPath, mStrFileName);
		StringBuilder text = new StringBuilder();
		try 
		{
				if (!file.exists())
				{
					Log.d(TAG, " !file.exists()");
					finish();
					return false;
				}
				else
				{
					try (BufferedReader br = new BufferedReader(new FileReader(file))) {
					    String line;
					    while ((line = br.readLine()) != null) 
					    {
					        text.append(line);				        
					    }
					}

				    strJson = new String(text);
				    Log.d(TAG,strJson);

					if (!parseAndProcessJson(strJson))
					{
						Log.d(TAG, " !parseAndProcessJson");
						finish();
						return false;
					}
				}
		}
		catch (IOException e) 
		{
			Log.d(TAG, "Exception "+e.getMessage());
		}
		return true;
	}
		
	/**
	 * Accepts names such as com.example.app. It refuses null, empty, "." and "..", and any name
	 * containing '/' or the platform separator.
	 */
	private static boolean isSinglePathName(String name)
	{
		return name != null && name.length() > 0
				&& !name.equals(".") && !name.equals("..")
				&& name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0;
	}

	/**
	 * BitmapFactory.decodeFile gives null when the file is missing or cannot be decoded, and a
	 * caught exception also leaves null, so callers must check the result.
	 */
	private Bitmap LoadImage(String strURL) 
	{
		Bitmap bitmap=null;		
		try
		{
			bitmap = BitmapFactory.decodeFile(strURL);
		}
		catch(Exception e)
		{
			Log.d(TAG,"LoadImage Could not load "+strURL+"Execption: "+e.getMessage());
		}
		if (bitmap == null)
			Log.e(TAG,"LoadImage NULL");

		return bitmap;
	}	
	
}
