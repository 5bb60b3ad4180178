/*
 * Implements the game's Store on Google Play in-app billing through an IabHelper. onCreateBilling
 * builds the helper and starts its setup asynchronously, and the native store is enabled only once
 * that setup succeeds. onStartBilling creates the purchase, inventory and consume listeners, so it
 * must run before a purchase can finish. storeBuyProduct records the requested SKU in mCurrentSku
 * and launches the purchase flow, whose result reaches mPurchaseFinishedListener through
 * onActivityResult and is checked against that SKU. restoreTransactions queries the inventory and
 * reports each owned SKU, with its purchase time, as a completed purchase.
 */
package com.brilania.android.store.google;

import android.content.Intent;
import android.util.Log;

import com.brilania.android.Consts;
import com.brilania.android.GameActivity;
import com.brilania.android.store.Store;

import java.util.List;

public class GooglePlayStore extends Store{

	public static String getPlayBillingPublicKey() {
		return Consts.PLAY_LICENSING_KEY;
	}

	// Used to see in logcat !
	private final static String TAG = "GAME";

	/**
	 * Null before onCreateBilling and again after onDestroyBilling; restoreTransactions and
	 * onActivityResult check for that.
	 */
	IabHelper mHelper;
	
	private enum Managed { MANAGED, UNMANAGED, SUBSCRIPTION }
	private final static int DIALOG_CANNOT_CONNECT_ID = 1;
	private final static int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
	private final static int DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED_ID = 3;

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener;
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
	
	// All the purchased products are restored here
	IabHelper.QueryInventoryFinishedListener mRestoreInventoryListener = new IabHelper.QueryInventoryFinishedListener() 
	{
		public void onQueryInventoryFinished(IabResult result, Inventory inventory)
		{
			if (result.isFailure()) {
				Log.i("INAPP", "Failed to restore!!");
	            // Something bad happened
	         }
	         else if (inventory != null){
	        	 Log.i("INAPP", "Fetch inventory!!");

	            inventory.getAllOwnedSkus();
	 			List<String> ownedItems = inventory.getAllOwnedSkus();

	 			// Each owned SKU is reported done with quantity 1 and its stored purchase time; a
	 			// failed query or a null inventory reports nothing.
	 			for( int i = 0; i < ownedItems.size(); i++)	
	 			{
	 				nativeNotifyPurchaseDone(ownedItems.get(i), 1, inventory.getPurchase(ownedItems.get(i)).mPurchaseTime);
	 			}

	        }
		}
    };

	/**
	 * SKU of the purchase in flight, empty when none; set by storeBuyProduct and cleared after a
	 * cancellation, an inventory query or a failed consume.
	 */
	String mCurrentSku = "";
	
	public GooglePlayStore(GameActivity act){
		super(act);
	}
	
	public void onCreateBilling(){
	
	    String base64EncodedPublicKey = getPlayBillingPublicKey();

	    mHelper = new IabHelper(activity, base64EncodedPublicKey);
	 
	    mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
	        public void onIabSetupFinished(IabResult result) 
	        {
	            // A failed setup only logs, so nativeEnableStore is not called and the game's
	            // store stays disabled.
	            if (!result.isSuccess()) {
	                Log.d(TAG, "In-app Billing setup failed: " + result);
	            } 
	            else 
	            {
	            	// mHelper is checked again because onDestroyBilling may set it to null before
	            	// this asynchronous setup callback arrives.
	            	if(mHelper != null)
	            	{
	            		Log.d(TAG, "In-app Billing is set up OK");
	            		nativeEnableStore();
	            	}
	            	
	            }
	        }
	    });
	}

	public void onDestroyBilling(){
		if (mHelper != null)
		{
			mHelper.dispose();
		}
		// Clearing the field makes later restoreTransactions and onActivityResult calls skip the
		// disposed helper.
		mHelper = null;
	}

	public void onStartBilling(){
		mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener(){
			public void onIabPurchaseFinished(IabResult result, Purchase info) {

				// An already-owned item is reported as a failure with an empty SKU, then a restore
				// runs so the owned item is granted through mRestoreInventoryListener.
				if (result.mResponse == IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED)
				{
					nativeNotifyPurchaseFailed("");
					// Item already owned: restore the transactions
					restoreTransactions();
				}
				else if (result.mResponse == IabHelper.IABHELPER_USER_CANCELLED)
				{
					Log.i("INAPP", result.mMessage);
					
					// A cancellation may arrive without a Purchase, so the SKU recorded at launch
					// is reported instead, with time 0.
					if ( info != null)
					{
						nativeNotifyPurchaseCanceled(info.mSku,1, info.mPurchaseTime);
					}
					else 
					{
						nativeNotifyPurchaseCanceled(mCurrentSku,1, 0);
					}
					
					mCurrentSku = "";
				}
				else 
				{
					// Any other response counts as a purchase result: with no pending SKU it is
					// reported as canceled, otherwise it is reported done only when the purchased
					// SKU equals mCurrentSku, and a mismatch reports nothing.
					if (mCurrentSku.isEmpty())
					{
						Log.i("INAPP", "No SKU selected!!");
						nativeNotifyPurchaseCanceled(info.mSku,1, info.mPurchaseTime);
					}
					else 
					{
						if (info.getSku().equals(mCurrentSku))
						{
							nativeNotifyPurchaseDone(info.mSku,1, info.mPurchaseTime);
						}	
					}
				}
			}
		};

		// When the inventory query succeeds, the purchase for mCurrentSku is consumed so the item
		// can be bought again; the pending SKU is cleared whatever the outcome.
		mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
			public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			 
		         if (result.isFailure()) {
		        	 Log.i("INAPP", result.mMessage);
		         }
		         else {
				 	// We now consume the item immediately.
		            mHelper.consumeAsync(inventory.getPurchase(mCurrentSku), mConsumeFinishedListener);
		         }
		         
		         mCurrentSku = "";
		    }
		};
		
		mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener(){
			public void onConsumeFinished(Purchase purchase,IabResult result) {
			 			
				// A successful consume reports the purchase done with its time; a failed one
				// reports failure and clears the pending SKU.
				if (result.isSuccess()) 
				{
					nativeNotifyPurchaseDone(purchase.mSku,1, purchase.mPurchaseTime);
				}
				else
				{
					nativeNotifyPurchaseFailed(purchase.mSku);
					mCurrentSku = "";
				}
			}
		};		
	}

	public void onStopBilling(){
		// Nothing to do here
	}

	public boolean isBillingTransactionsRestorable(){
		return true;
	}

	/**
	 * Starts the purchase of the given product.
	 */
	public void storeBuyProduct(String sku) {
	    // launch the purchase UI flow.
	    // We will be notified of completion via purchaseFinishedListener

	    if (Managed.MANAGED == Managed.SUBSCRIPTION)
	    {
	    	 activity.showDialog(DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED_ID);
	    	 return;
	    }

		// Until setup is done, or while another asynchronous helper operation is running, the
		// purchase is refused at once with a failure notice and mCurrentSku stays unchanged.
		if (!mHelper.isSetupDone() || mHelper.isAsyncInProgress()) 
		{
			nativeNotifyPurchaseFailed(sku);
			return;
		}
		
		// Stored before launch so the purchase listener can tell whether the result belongs to
		// this request.
		mCurrentSku = sku;
		mHelper.launchPurchaseFlow(activity, sku, 10001,
				mPurchaseFinishedListener, "mypurchasetoken");
	}

	public void restoreTransactions(){
		if (mHelper != null)
		{
			// The setup and busy checks run on the UI thread inside the posted task, so a restore
			// asked for before setup or while busy is dropped without notice.
			activity.runOnUiThread(new Runnable() {
				public void run() 
				{
					if (mHelper.isSetupDone() && !mHelper.isAsyncInProgress())
					{
						mHelper.queryInventoryAsync(mRestoreInventoryListener);
					}
				}
			});
		}
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

		// Results the helper does not handle go back to the activity; the method returns false
		// whether or not the helper handled them.
		if (mHelper != null && !mHelper.handleActivityResult(requestCode, resultCode, data)) 
		{
			activity.onActivityResult(requestCode, resultCode, data);
		}

		return false;
	}
}
