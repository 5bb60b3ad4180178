/*
 * Receives GCM intents and turns each data message into a notification. While the game is not
 * running, it shows the notification and saves the message extras as JSON text in
 * SharedPreferences slots GCM_PN_0 to GCM_PN_9. A counter stored under GCM_PN_ID gives each data
 * message its notification id and is incremented once per message. GetPushes, called from the game
 * side, reads the filled slots back as one comma-joined string, marks the one that launched the
 * activity, clears the slots and cancels their notifications. Both sides share the preference
 * file, the slot prefix and the package-prefixed intent extras.
 */
package com.brilania.android;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkGcmReceiver extends BroadcastReceiver {
	
	private static final String TAG = "MSDK Comm";
	
	private static final String PREFERENCE_NAME = "msdk_gcm_push_notification";
	private static final String PROPERTY_PN_ID = "GCM_PN_ID";
	private static final String PROPERTY_PN = "GCM_PN_";
	
	public static final String MSDK_PN_TITLE = "title";
	public static final String MSDK_PN_BODY = "body";
	public static final String MSDK_PN_ICON = "icon";
	public static final String MSDK_PN_SOUND = "sound";
	public static final String MSDK_PN_ACTION = "action";
	public static final String MSDK_PN_TICKER = "ticker";
	public static final String MSDK_PN_URL = "url";
	public static final String MSDK_PN_TIME = "time";
	public static final String MSDK_PN_ID = "id";
	public static final String MSDK_IS_LOCAL = "isLocal";
	public static final String MSDK_PN_VIBRATE = "vibrate";
	
	public static String[] GetPushes()
	{
		String[] res = null;
		Log.i(TAG, "-> GetPushes()");
		if(GameActivity._instance.getApplication() != null)
		{
			final SharedPreferences prefs =
					GameActivity._instance.getApplicationContext().getSharedPreferences(
							PREFERENCE_NAME, Context.MODE_PRIVATE);
			int pushCount;
			int [] pnIds = new int[10];
			int appPushLeftToRead = 0;
			// The counter holds the next id to issue, so minus one gives the id of the newest
			// notification.
			int _id = prefs.getInt(PROPERTY_PN_ID, 0) - 1;
			// Counts consecutive filled slots from 0 and stops at the first gap, recording ids
			// that descend from the newest: with counter 7 and slots 0 to 2 filled, pnIds is {6,
			// 5, 4} and the count is 3.
			for(pushCount=0; pushCount<10 && prefs.contains(PROPERTY_PN+pushCount); ++pushCount)
			{
				pnIds[pushCount] = _id;
				_id--;
				appPushLeftToRead++;
			}

			// Returns null when slot 0 is empty, even if higher slots hold data.
			if(appPushLeftToRead == 0)
			{
				Log.e(TAG, "<- GetPushes: null");
				return res;
			}
			
			String startPNId = null;
			Intent i = null;
			if(GameActivity._instance != null)
			{
				i = GameActivity._instance.getIntent();
			}
			// The launching intent carries this extra only when it came from a notification that
			// onReceive built with a message id.
			if(i != null  && i.getExtras() != null && i.getExtras().containsKey(GameActivity._instance.getPackageName() + ".msdk_PN_id"))
			{
				startPNId = i.getStringExtra(GameActivity._instance.getPackageName() + ".msdk_PN_id");
			}

			Log.e(TAG, "nb pushes: " + appPushLeftToRead);
			
			// res[0] is the index of the slot that launched the activity, or "-1"; res[1] joins
			// the stored JSON texts with commas, so two pushes give "{...},{...}".
			res = new String[2];
			SharedPreferences.Editor ed = prefs.edit();
			
			res[0] = "-1";
			res[1] = "";
			NotificationManager mNotificationManager = (NotificationManager)GameActivity._instance.getSystemService(Context.NOTIFICATION_SERVICE);
			
			for(int j=0; j< appPushLeftToRead; ++j)
			{
				if(j > 0)
					res[1] += ",";
				res[1] += prefs.getString(PROPERTY_PN+j, "");
				Log.e(TAG, "push "+j+": "+res[1]);
				if(startPNId != null)
				{
					// Matches the id field of the stored JSON text.
					if(prefs.getString(PROPERTY_PN+j, "").contains("\"" + MSDK_PN_ID + "\":" + JSONObject.quote(startPNId)))
					{
						// If several slots match, the last one wins.
						res[0] = ""+j;
					}
				}
				
				// Removals are collected in one editor and written by the single apply after the
				// loop.
				ed.remove(PROPERTY_PN+j);
				// Slot j is paired with id newest - (count - 1 - j): with counter 7 and three
				// slots, slots 0, 1 and 2 cancel 4, 5 and 6. This assumes the stored slots are the
				// last notifications issued, in order.
				mNotificationManager.cancel(pnIds[appPushLeftToRead - j - 1]);
			}
			
			ed.apply();
			Log.e(TAG, "<- GetPushes");
			return res;
		}
		
		Log.e(TAG, "<- GetPushes: null");
		return res;
	}
	
    @Override
    public void onReceive(Context context, Intent intent) {
    	Log.e(TAG, "PUSH RECEIVED");
    	// A null context is only logged, so no notification is built and nothing is stored.
    	if(context == null)
    	{
        	Log.e(TAG, "GCM, received context is null");
    	}
    	else
    	{
	        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
	        String messageType = gcm.getMessageType(intent);
	
	        // Send-error and deleted messages are only logged; every other type is handled as a
	        // data message.
	        if(GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) 
	        {
	        	Log.e(TAG, "GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR");
	        }
	        else if(GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) 
	        {
	        	Log.e(TAG, "GoogleCloudMessaging.MESSAGE_TYPE_DELETED");
	        }
	        else 
	        {
	        	Log.e(TAG, "Received: " + intent.getExtras());
	        	
	        	NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
	
	            Bundle extras = intent.getExtras();
	            // With no extras, the else branch below sets only a title from the app label,
	            // empty text and the default sound.
	            if(extras != null) 
	            {
	            	String storedString = null;
	            	int stringId;
	            	int iconId;
	            	
	            	storedString = extras.getString(MsdkGcmReceiver.MSDK_PN_TITLE);
	            	if(storedString != null)
	            	{
	                	mBuilder.setContentTitle(storedString);
	            	}
	            	else
	            	{
	            		// The fallback title comes from the application's label resource.
	            		stringId = context.getApplicationInfo().labelRes;
	                	mBuilder.setContentTitle(context.getString(stringId));
	            	}
	
	            	storedString = extras.getString(MsdkGcmReceiver.MSDK_PN_BODY);
	            	if(storedString != null)
	            	{
	                	mBuilder.setContentText(storedString);
	            	}
	            	else
	            	{
	                	mBuilder.setContentText("");
	            	}
	            	
	            	storedString = extras.getString(MsdkGcmReceiver.MSDK_PN_ICON);
	            	if(storedString != null)
	            	{
	                	// getIdentifier returns 0 when no drawable has that name, which leads to
	                	// the fallback drawable named "icon".
	                	iconId = context.getResources().getIdentifier(storedString, "drawable", context.getPackageName());
	                	
	                	if(iconId != 0)
	                	{
	                        mBuilder.setSmallIcon(iconId);
	                	}
	                	else
	                	{
	                    	iconId = context.getResources().getIdentifier("icon", "drawable", context.getPackageName());
		                	mBuilder.setSmallIcon(iconId);
	                	}
	            	}
	            	else
	            	{
	                	iconId = context.getResources().getIdentifier("icon", "drawable", context.getPackageName());
	                	mBuilder.setSmallIcon(iconId);
	            	}
	            	
	            	storedString = extras.getString(MsdkGcmReceiver.MSDK_PN_SOUND);
	            	if(storedString != null)
	                {
	                	mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + storedString));
	                }
	                else
	                {
	            		mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
	                }
	            	
	            	storedString = extras.getString(MsdkGcmReceiver.MSDK_PN_TICKER);
	            	if(storedString != null)
	            	{
	                	mBuilder.setTicker(storedString);
	            	}
	            	else
	            	{
	            		stringId = context.getApplicationInfo().labelRes;
	                	mBuilder.setTicker(context.getString(stringId));
	            	}
	            	
	            	storedString = extras.getString(MsdkGcmReceiver.MSDK_PN_VIBRATE);
	            	if(storedString != null)
	            	{
	            		/*
	            		 * Check if the permission is provided
	            		 */
	            		int hasPerm = context.getPackageManager().checkPermission(
	            				"android.permission.VIBRATE",
	            	            context.getPackageName());
	            		// Vibration is added only when the app holds the VIBRATE permission;
	            		// otherwise the value is ignored apart from a log line.
	            		if (hasPerm == PackageManager.PERMISSION_GRANTED) 
	            		{
	            			// This is the fallback when the value does not parse; the pattern {0,
	            			// length} vibrates at once for length ms, so "300" gives {0, 300}.
	            			long vibrationLength = 500L;
	            			try{
	            				vibrationLength = Long.parseLong(storedString);
	            			}catch(NumberFormatException e)
	            			{
	    		            	Log.e(TAG, "The received push contain a key [vibrate]with value: "+storedString);
	    		            	Log.e(TAG, "It can't be parsed as a long !!!!");
	            			}
		                    mBuilder.setVibrate(new long[] { 0L, vibrationLength});
		            	  
	            		} else 
	            		{
	            			Log.e(TAG, "Can't add vibration to the push, you miss the permission android.permission.VIBRATE if you want to enable that optional functionality.");
	            	    }
	            	}
	            	
	            	storedString = extras.getString(MsdkGcmReceiver.MSDK_PN_ACTION);
	            	if(storedString != null)
	                {
	            		// Only LAUNCH and URL set a tap action; any other action value leaves the
	            		// notification with no content intent.
	            		if(storedString.equals("LAUNCH"))
	            		{
	            			// Without a running game there is no game activity to open.
	            			if(GameActivity._instance != null)
	                        {
	                        	
	                	        Intent msgIntent = new Intent(context, GameActivity._instance.getClass());
	    						msgIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        					// The extras and the message id go under package-prefixed keys,
	        					// which GetPushes later reads from the activity's intent.
	        					msgIntent.putExtra(context.getPackageName() + ".msdk_PN", extras);

	    						storedString = extras.getString(MsdkGcmReceiver.MSDK_PN_ID);
	    	            		if(storedString != null)
	    	            		{
	    	            			msgIntent.putExtra(context.getPackageName() + ".msdk_PN_id", storedString);
	    	            		}
	    						
	                	        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent
	                	        // for the game activity, so each new notification replaces the
	                	        // extras of older ones.
	                	        PendingIntent alarmIntent = PendingIntent.getActivity(context, 0, msgIntent,PendingIntent.FLAG_UPDATE_CURRENT);
	                	        mBuilder.setContentIntent(alarmIntent);
	                        }
	            		}
	            		else if(storedString.equals("URL"))
	            		{
	            			storedString = extras.getString(MsdkGcmReceiver.MSDK_PN_URL);
		            		if(storedString != null)
		            		{
		                        Intent msgIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storedString));
		                        // With a url, a tap opens it through ACTION_VIEW; without one, the
		                        // tap starts the game with no push extras.
		                        PendingIntent alarmIntent = PendingIntent.getActivity(context, 0, msgIntent, 0);
		                        mBuilder.setContentIntent(alarmIntent);
		            		}
		            		else if(GameActivity._instance != null)
	            			{
	                	        Intent launchIntent;
		            			launchIntent = new Intent(context, GameActivity._instance.getClass());
		                	    PendingIntent alarmIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
		                	    mBuilder.setContentIntent(alarmIntent);
	            			}
	            		}
	                }
	            	else
	            	{
	                	// A message without an action behaves like LAUNCH.
	                	if(GameActivity._instance != null)
                        {
                        	
                	        Intent msgIntent = new Intent(context, GameActivity._instance.getClass());
    						msgIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        					msgIntent.putExtra(context.getPackageName() + ".msdk_PN", extras);

    						storedString = extras.getString(MsdkGcmReceiver.MSDK_PN_ID);
    	            		if(storedString != null)
    	            		{
    	            			msgIntent.putExtra(context.getPackageName() + ".msdk_PN_id", storedString);
    	            		}
    						
                	        PendingIntent alarmIntent = PendingIntent.getActivity(context, 0, msgIntent,PendingIntent.FLAG_UPDATE_CURRENT);
                	        mBuilder.setContentIntent(alarmIntent);
                        }
	            	}
	            }
	            else
	            {
	            	int stringId = context.getApplicationInfo().labelRes;
	            	mBuilder.setContentTitle(context.getString(stringId));
	            	mBuilder.setContentText("");
	        		mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
	            }
	            
	            // The notification is removed when the user taps it.
	            mBuilder.setAutoCancel(true);
	    
	            NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	            
	            SharedPreferences prefs = 
	            					context.getSharedPreferences(
	                                		PREFERENCE_NAME, Context.MODE_PRIVATE);
	            // The current message uses the value read here, and the stored counter moves one
	            // past it, which is why GetPushes subtracts one.
	            int _id = prefs.getInt(PROPERTY_PN_ID, 0);
		        SharedPreferences.Editor ed = prefs.edit();
		        ed.putInt(PROPERTY_PN_ID, _id + 1);
		        ed.apply();
		        
		        JSONObject jsonObj = new JSONObject();
		        if(extras != null)
		        {
			        // Every extra is copied; a key that JSONObject.put rejects is logged and left
			        // out.
			        for(String key: extras.keySet())
			        {
			        	try {
							jsonObj.put(key, extras.get(key));			
						} catch (JSONException e) {
			            	Log.e(TAG, "Can't insert key-value: "+key);
						}
			        }
		        }
		        
		        // Messages without the isLocal key are tagged with IsLocalPn "0".
		        if(extras == null || extras.get(MSDK_IS_LOCAL) == null)
		        {
		        	try {
						jsonObj.put("IsLocalPn", "0");
					} catch (JSONException e) {
		            	Log.e(TAG, "Can't insert key-value: IsLocalPn");
					}
		        }
	            
	            // While the game is running, the counter still advances but the notification is
	            // neither shown nor stored.
	            if(!GameActivity.IsAppRunning)
	            {
	            	Log.e("aimdih test", "notify");
	            	mNotificationManager.notify(_id, mBuilder.build());
	            }
	            
	            if(!GameActivity.IsAppRunning)
	            {
	            	// store the push in the first free slot
	    	        for(int i=0; i<10; ++i)
		            {
		            	// If all ten slots are taken, this message's JSON text is not kept.
		            	if(!prefs.contains(PROPERTY_PN+i))
		            	{
		            		SharedPreferences.Editor ed2 = prefs.edit();
		         	        ed2.putString(PROPERTY_PN+i, jsonObj.toString());
		         	        ed2.apply();
		            		// Setting i to 10 ends the loop after the first write.
		            		i = 10;
		            	}
		            }
	            }
	        }
    	}
    }
}
