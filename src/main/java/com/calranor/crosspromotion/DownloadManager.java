/*
 * Runs on its own thread to download a JSON feed, parse it as urgent news or as info badges, and
 * save it together with its images under the package's folder in external storage. Before start(),
 * the caller chooses the parser with setUrgentNewsDownloader or setInfoBadgeDownloader. Parsing
 * fills mVecAdsID and mVecStrImgs. isNewContentOnServer then compares the first ID with the first
 * saved ID, and only when they differ are the feed file and images written. run always ends by
 * passing the success flag and the collected IDs to the news manager's downloadingCompleted, even
 * after a failure.
 */
package com.calranor.crosspromotion;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DownloadManager extends Thread {
	private static final String TAG = "DownloadManager";
	private static final int CONNECTION_TIMEOUT = 20000;
	String 							mStrOutputFile;
	String 							mDownloadUrl; 
	String							mPackageName;
	String							mStrCurSavedAdsIDs;
	/**
	 * First ID from the saved comma-separated list, or -1 when no list or an empty first entry is
	 * given.
	 */
	int								mCurSavedAdId;
	NewsManagerBase 				mNewsmanager;
	boolean 						mIsUrgentNewsDownloader;
	public boolean isUrgentNewsDownloader() 
	{
		return mIsUrgentNewsDownloader;
	}

	public void setUrgentNewsDownloader(boolean isUrgentNewsDownloader)
	{
		this.mIsUrgentNewsDownloader = isUrgentNewsDownloader;
	}
	
	boolean mIsInfoBadgeDownloader;
	public boolean isInfoBadgeDownloader() {
		return mIsInfoBadgeDownloader;
	}

	public void setInfoBadgeDownloader(boolean isInfoBadgeDownloader) {
		this.mIsInfoBadgeDownloader = isInfoBadgeDownloader;
	}


	/**
	 * IDs in feed order; only element 0 is compared with the saved ID.
	 */
	Vector<Integer>		mVecAdsID;
	Vector<String>		mVecStrImgs;

	// Constructor to store the download URL and output filename.
	// Note: No connection is made here.
	public DownloadManager(String downloadUrl,
			String packageName, 
			String strOutputFile,
			NewsManagerBase 	newsmanager,
			String strCurSavedAdsIDs
	) {
		mDownloadUrl 		= downloadUrl;
		mPackageName 		= packageName;
		mStrOutputFile 		= strOutputFile;
		mNewsmanager 		= newsmanager;
		mStrCurSavedAdsIDs 	= strCurSavedAdsIDs;
		mVecAdsID 			= new Vector<Integer>();
		mVecStrImgs 		= new Vector<String>();
		mCurSavedAdId 		= -1;

		// Only the first saved ad ID is used.
		if(mStrCurSavedAdsIDs != null)
		{
			int iCharPos = mStrCurSavedAdsIDs.indexOf(',');
			String strCurSavedAdID;
			if(iCharPos != -1)
			{
				strCurSavedAdID = mStrCurSavedAdsIDs.substring(0, iCharPos);
			}
			else
			{
				strCurSavedAdID = mStrCurSavedAdsIDs;
			}
			if(strCurSavedAdID.equalsIgnoreCase("")) strCurSavedAdID = "-1"; 
			mCurSavedAdId = Integer.parseInt(strCurSavedAdID);
		}
	}



	public void run() 
	{
		boolean isSuccess = downloadData();
		mNewsmanager.downloadingCompleted(isSuccess, mVecAdsID);
		Log.d(TAG,"DownloadManager Run() isSuccess = " + isSuccess);
	}

	public boolean downloadData() 
	{
		int count;
		boolean isSuccess = true;

		InputStream input = null;
		OutputStream output = null;

		// Let's download the news from web 
		try 
		{
			String 				strPath 	= Environment.getExternalStorageDirectory().toString()+"/Android/data/" + mPackageName;
			String 				strFileName = mStrOutputFile;
			File dir = new File(strPath);

			// Creates multiple directories if necessary
			dir.mkdirs();

			String	 		strURl 			= mDownloadUrl;
			Log.d(TAG,"DownloadManager URL " + strURl);


			URL url = new URL(strURl);
			URLConnection connection = url.openConnection();
			connection.setConnectTimeout(CONNECTION_TIMEOUT);
			connection.connect();
			// the response is read up to this length, when the server reports one
			int fileLength = connection.getContentLength();

			// download the file   
			input = new BufferedInputStream(connection.getInputStream());
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte chunk[] 	= new byte[1024];
			count = 0;
			int read;
			// A negative length means the server sent none, so reading goes on to end of stream;
			// otherwise each read is capped at the bytes still due, e.g. 2500 bytes reads 1024,
			// 1024, then 452 and stops.
			while((fileLength < 0 || count < fileLength)
					&& (read = input.read(chunk, 0, fileLength < 0 ? chunk.length : Math.min(chunk.length, fileLength - count))) != -1)
			{
				buffer.write(chunk, 0, read);
				count += read;
			}
			input.close();
			byte data[] 	= buffer.toByteArray();


			File  	file  = new File(strPath,strFileName);
			// With neither flag set, no parsing happens and isSuccess stays true; mVecAdsID stays
			// empty, so the feed is written and no images are fetched.
			if(isUrgentNewsDownloader())
			{
				isSuccess = parseUrgentNews(data);
			}
			else if (isInfoBadgeDownloader())
			{
				isSuccess = parseInfoBadge(data);
			}


			// A parse failure prevents any write; matching IDs also skip the write, yet the method
			// still returns true.
			if(isNewContentOnServer() && isSuccess)
			{

				output = new FileOutputStream(file);
				// count equals the number of buffered bytes, so the whole response is written.
				output.write(data,0,count);
				// flushing output
				output.flush();
				// closing output stream
				output.close();

				int iCount = mVecStrImgs.size();
				for(int i=0;i<iCount;i++)
				{
					String strImageUrl = mVecStrImgs.elementAt(i);
					// The first failed image stops the loop and the result becomes false, but the
					// feed file has already been written.
					if(!downloadImage(strImageUrl))
					{
						isSuccess = false;
						break;
					}
				}
			}

		} 

		catch (Exception e) 
		{
			Log.e(TAG, "Exception:" + e);
			// onFailed runs for any exception here or when closing the streams, but not for image
			// failures, which downloadImage handles itself.
			onFailed();
			isSuccess = false;
		}
		finally
		{
			try 
			{
	             if (output != null)
	                 output.close();
       
	            if (input != null)
	                input.close();
	        }
	        catch (Exception e)
	        {
	        	Log.e(TAG, "Close Exception:" + e);	        
	        	onFailed();
	        	isSuccess = false;
	        }
		}	

		return isSuccess;
	}

	public boolean isNewContentOnServer() {
		boolean retDownload = true;

		// Let's ensure there is a new content on the server!
		if (mVecAdsID.size() > 0)
		{
			int iCurAdID = mVecAdsID.elementAt(0);
			retDownload = mCurSavedAdId != iCurAdID;
		}
		return retDownload;
	}

	public boolean parseUrgentNews(byte[] data)
	{
		boolean ifSuccess = true;
		String strv = new String(data);
		JSONArray jArray =null;
		JSONObject jobj =null;
		try {
			jArray = new JSONArray(strv);
			// Only the first array element is read; a parse failure is the only case that makes
			// the result false.
			jobj = jArray.getJSONObject(0);
		} catch (JSONException e) {
			ifSuccess = false;
			Log.d(TAG,"DownloadManager " + e.getMessage());
		}
		int id = -1;
		try {
			// Each later lookup has its own catch, so a missing id or image key is only logged and
			// the remaining keys are still tried.
			id = jobj.getInt("id");
			mVecAdsID.add(id);	
		} catch (Exception e) {
			Log.d(TAG,"DownloadManager " + e.getMessage());
		}
		String imgURLDlg=null;
		try {
			imgURLDlg = jobj.getString("imageUrlDlg");
			// Empty image URLs are skipped; the dialog image is queued ahead of the main image.
			if(!imgURLDlg.equals(""))
			{
				mVecStrImgs.add(jobj.getString("imageUrlDlg"));	
			}
			Log.d(TAG,"DownloadManager ImageURLDLG" + imgURLDlg);
		} catch (Exception e) {
			Log.d(TAG,"DownloadManager " + e.getMessage());
		}

		String imgURL=null;
		try {
			imgURL = jobj.getString("imageUrl");	
			if(!imgURL.equals(""))
			{
				mVecStrImgs.add(jobj.getString("imageUrl"));	
			}
			Log.d(TAG,"DownloadManager ImageURL " + imgURL);
		} catch (Exception e) {
			Log.d(TAG,"DownloadManager " + e.getMessage());
		}
		return ifSuccess;
	}

	public boolean parseInfoBadge(byte[] data)
	{
		boolean ifSuccess = true;
		try
		{
			String strv = new String(data);
			JSONArray jArray = new JSONArray(strv);
			for(int i=0; i < jArray.length(); i++) 
			{
				// Every element needs both id and adImage; the first bad one ends parsing with
				// false, and entries added before it stay in both vectors.
				JSONObject jobj = jArray.getJSONObject(i);
				int id = jobj.getInt("id");
				
				mVecAdsID.add(id);
				mVecStrImgs.add(jobj.getString("adImage"));
			}
		} catch (Exception e) 
		{
			ifSuccess = false;
			System.out.println("" + e.toString());
		}
		return ifSuccess;
	}

	protected void onSuccess() 
	{
		//Called when we were successful in downloading the file. Override to do extra work.
	}

	protected void onFailed() 
	{
		//Called when we failed to download the file. Override to do extra work.
	}


	public boolean downloadImage(String strImageUrl)
	{
		boolean ifImgDownload = true;
		String 				strImgOutFile;
		String 				strImgDownloadURL = strImageUrl;
		int index = strImageUrl.lastIndexOf('/');
		// The saved name is the text after the last '/', e.g. ".../img/a.png" becomes "a.png";
		// with no '/' the index is -1 and the whole URL is used. A file with the same name is
		// overwritten.
		strImgOutFile = strImageUrl.substring(index + 1);
		InputStream 		inputStream = null;
		OutputStream 		outstream 	= null;
		try
		{

			String strPath = Environment.getExternalStorageDirectory().toString()+"/Android/data/" + mPackageName;
			String strFileName = strImgOutFile;

			File dir = new File(strPath);
			//Creates multiple directories if necessary
			dir.mkdirs();

			URL url = new URL(strImgDownloadURL);       
			URLConnection conection = url.openConnection();
			conection.setConnectTimeout(CONNECTION_TIMEOUT);
			conection.connect();
			// getting file length
			conection.getContentLength();
			// input stream to read file
			inputStream = new BufferedInputStream(conection.getInputStream());

			File  	file  = new File(strPath,strFileName);

			// Output stream to write file
			outstream = new FileOutputStream(file);
			byte data[] = new byte[1024];
			long total = 0;
			int count;

			while ((count = inputStream.read(data)) != -1) 
			{
				total +=  count;
				outstream.write(data, 0, count);
			}
			outstream.flush();
			outstream.close();
		}
		catch (Exception e)
		{
			Log.d(TAG, "Exception while downloading image :"+ strImgDownloadURL +":" + e);
			ifImgDownload = false;
		}
		finally
		{
			try 
			{
	             if (outstream != null)
	                 outstream.close();
	             
	            if (inputStream != null)
	                inputStream.close();
	        }
	        catch (Exception e)
	        {
	        	Log.d(TAG, "Close Exception:" + e);
	        	ifImgDownload = false;
	        }
		}


		return ifImgDownload;
	}

}
