/*
 * Routes purchases through a purchase service client that is bound on demand. The attributes map
 * starts with fixed keys and empty defaults; configChannel overwrites matching entries, and init
 * hands them to GameSettings, so configuration must come before init. requestPurchase creates an
 * ItemGranter for the product and binds it, and when binding fails it offers the user a download
 * link on the UI thread. notifyStateChanged forwards payment statuses to observers, and dispose
 * unbinds the current service client.
 */
package com.garsazo.billing.wildtangent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.garsazo.billingmanager.AMABillingClient;
import com.garsazo.billingmanager.AMAPaymentStatus;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

class WildTangentClient extends AMABillingClient {
	private static final String TAG ="WildTangentClient";
	private PurchaseServiceClient _client;
	private static final String NO_APP_MSG = "The WildTangent Games App must be installed for item purchases. Would you like to visit wildtangent.com to download it?"; 
	private static final String NO_APP_URL = "http://m.wildtangent.com";
	
	/**
	 * Only these five keys are ever stored: configChannel changes their values but never adds
	 * keys. All values are strings, and USE_SIGNATURES is turned into a boolean in init.
	 */
	private HashMap<String, Object> attributes = new HashMap<String, Object>();
	
	protected WildTangentClient(Activity activity, Handler handler) {
		super(activity, handler);

		attributes.put("PARTNER_NAME", "");
	    attributes.put("SITE_NAME",    "");
	    attributes.put("GAME_NAME",    "");
	    attributes.put("USE_SIGNATURES", "false");
	    attributes.put("WT_SIGNATURE",   "");	
	}
	
	@Override
	protected void init(){
		super.init();
		// Boolean.parseBoolean yields true only for "true" in any letter case, so any other text,
		// including the empty default, turns signatures off.
		GameSettings.initGameSettings((String) attributes.get("PARTNER_NAME"), 
								      (String) attributes.get("SITE_NAME"), 
								      (String) attributes.get("GAME_NAME"), 
								      Boolean.parseBoolean((String) attributes.get("USE_SIGNATURES")),
								      (String) attributes.get("WT_SIGNATURE"));
	}
	@Override
	protected boolean requestPurchase(String productId) {
		// Each request replaces _client with a new ItemGranter built from the activity, the
		// product id and this client.
		_client = new ItemGranter(mActivity, productId, this);
		
    	// pause for a bit to give the android time to acquire the binding 
    	try
        {
	        	Thread.yield();
	        	// Together the two 200 ms sleeps block the calling thread for about 400 ms per
	        	// request. An interrupt only prints a stack trace, and the request goes on.
	        	Thread.sleep(200);
        } 
        catch (InterruptedException e)
        {
        	e.printStackTrace();
        }
		boolean bindSuccess = _client.bind();

        // pause for a bit to let android acquire the binding 
    	try
        {
	        Thread.yield();
	        Thread.sleep(200);
        } 
        catch (InterruptedException e)
        {
        	e.printStackTrace();
        }
    	    	
		// A dialog must be built and shown on the UI thread, hence runOnUiThread. YES opens
		// NO_APP_URL with an ACTION_VIEW intent and NO just closes the dialog. Either way the
		// method still returns true.
		if (!bindSuccess) {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					Log.d(TAG, " !bind success, show the dialog");	
				
			        DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			            	try
			            	{
			            		Log.d(TAG, " before intent start");
				                Intent i = new Intent(Intent.ACTION_VIEW);
				                Uri u = Uri.parse(NO_APP_URL);
				                Log.d(TAG, " after intent parse");
				                i.setData( u );
				                mActivity.startActivity(i);
				                Log.d(TAG, " after intent start");
				                dialog.dismiss();
			            	}
			            	catch( Exception e )
			            	{
			            		Log.d(TAG, " exception  intent start ");
			            		e.printStackTrace();
			            	}
			            }
			        };
	
	        		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
	        		builder.setMessage(NO_APP_MSG);
	        		builder.setPositiveButton("YES",dialogListener);        			
	        		builder.setNegativeButton("NO", null);
	
	        		builder.create().show();
    			
	
				}
			});
		}
		return true;
	}
	
	@Override
	protected void getOwnedItems() {
	}
	@Override
	protected void consumeItem(String itemSku) {
	}
	@Override
	protected void getItemsDetails(ArrayList<String> itemsSkuList) {
	}
	
	@Override
	protected void configChannel(byte[] configData){
		// Length-prefixed key (skipped), then a count of length-prefixed name/value attribute pairs
		ByteBuffer buf = ByteBuffer.wrap(configData);
        int keyLenght = buf.getInt();
        byte [] key = new byte[keyLenght];
        buf.get(key);

        // After the skipped key comes the pair count. For example, a count of 1 followed by
        // "game_name" and "Puzzle", each after its own 4-byte length, sets GAME_NAME to "Puzzle".
        // Strings use the platform default charset.
        int attrNo = buf.getInt();
        for (int i=0; i<attrNo; i++){
        	int nameL = buf.getInt();
        	byte [] attrName = new byte[nameL];
        	buf.get(attrName);
        	String name = new String(attrName);
        	
        	int valL = buf.getInt();
        	byte [] attrVal = new byte[valL];
        	buf.get(attrVal);
        	String val = new String(attrVal);
        	Set<String> keys = attributes.keySet();
        	Iterator<String> itert=keys.iterator();
        	while (itert.hasNext()){
        		String tag = itert.next();
        		// The comparison ignores case, so "site_name" matches SITE_NAME. Names that match
        		// no existing key are dropped.
        		if (tag.toLowerCase().equalsIgnoreCase(name)){
        			attributes.put(tag, val);
        		}
        	}
        }
	}
	
	/**
	 * Only AMAPaymentStatus values are forwarded, with data cast to String. Other status types are
	 * ignored, and data that is not a String throws ClassCastException.
	 */
	protected void notifyStateChanged(Object status, Object data){
		if (status instanceof AMAPaymentStatus){
			String productId = (String) data;
			notifyPurchaseStateChanged((AMAPaymentStatus) status, productId);
		}
	}
	
	@Override
	protected void dispose(){
		super.dispose();
		
		// The null check covers a dispose before any purchase request, and clearing _client
		// afterwards stops a second dispose from unbinding again.
		if( _client != null )
		{
			_client.unbind();
			_client = null;
		}
	}
	
}
