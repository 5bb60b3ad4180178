/*
 * Serves as the base for store clients. It keeps the hosting activity and handler, a table that
 * translates between the SKUs the app uses and the store's own SKUs, and notify methods that fan
 * results out to the observers held by AMABillingObservable. Subclasses implement the store calls
 * and report back through the notify methods, which convert store SKUs to app SKUs before
 * observers see them. Those methods return false and deliver nothing when no observer is
 * registered. Translation applies only after setMappingAvailable(true); otherwise SKUs pass
 * through unchanged.
 */
package com.garsazo.billingmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AMABillingClient extends AMABillingObservable{
	private static final String TAG="AMABillingClient";
	protected Activity mActivity;
	protected Handler mHandler;
	protected boolean mbSupported;
	protected String 	mName;
	
	/**
	 * Keys are app-side mapped SKUs and values are store SKUs. Adding an existing key replaces its
	 * store SKU.
	 */
	Map<String, String> mMappedSku;
	boolean mMappingAvailable;
	
	protected AMABillingClient(Activity activity, Handler handler){
		mActivity=activity;
		mHandler = handler;
		mbSupported=true;
		mMappedSku = new HashMap<String, String>();
		mMappingAvailable=false;
	}
	
	protected void setMappingAvailable(boolean available){
		mMappingAvailable = available;
	}
	
	protected boolean getMappingAvailable(){
		return mMappingAvailable;
	}
	
	
	protected void addMappingEntry(String mappedSku, String sku){
		mMappedSku.put(mappedSku, sku);
	}
	
	/**
	 * The name comes from the channel matched by class name, so a client class not listed in
	 * AMABillingChannel gets "Unknown".
	 */
	protected String getName(){
		return AMABillingChannel.getChannelName(this);
	}
	
	protected abstract void configChannel(byte[] configData);
	
	/**
	 * Does nothing here; the shown subclasses call it first from their own init.
	 */
	protected void init(){
		
	}
	
	protected boolean notifyInitializationFinished(AMAInitializationStatus initializationStatus){
		Log.d(TAG,"Purchase state changed:"+initializationStatus);
		if (hasRegisteredObservers()){
			for (AMABillingObserver billingObserver : mBillingObserver) {
				 billingObserver.onInitializationFinished(initializationStatus);
			}
			return true;
		}else{
			return false;
		}
	}
	
	protected boolean notifyPurchaseStateChanged(AMAPaymentStatus paymentStatus, Object payloadData){
		Log.d(TAG,"Purchase state changed:"+paymentStatus);
		if (hasRegisteredObservers()){
			// The payload must be a String or null. Null stays null, so observers get no SKU,
			// while any other type throws ClassCastException.
			String itemSku = (String) payloadData;
			String itemMappedSku = (itemSku==null) ? null : getMappedSku(itemSku); 
			for (AMABillingObserver billingObserver : mBillingObserver) {
				 billingObserver.onPurchaseStateChanged(paymentStatus, itemMappedSku);
			}
			return true;
		}else{
			return false;
		}
	}
	
	protected abstract boolean requestPurchase(String productId);
	
	protected abstract void getItemsDetails(ArrayList<String> itemsSkuList);
	
	protected abstract void getOwnedItems();
	
	protected boolean notifyRetrievedItemsDetails( AMARetrieveItemsStatus retrieveItemsStatus, ArrayList<AMAItem> items){
		Log.d(TAG,"Retrieveng items state changed:"+retrieveItemsStatus);
		if (hasRegisteredObservers()){
			// Each item's mapped SKU is set on the passed objects themselves, so the caller's list
			// is changed in place. A null list is passed on as null.
			if (items!=null){
				for (AMAItem item : items) {
					item.setMappedSku(getMappedSku(item.getSku()));
				}
			}
			for (AMABillingObserver billingObserver : mBillingObserver) {
				 billingObserver.onRetrieveItemsDetails(retrieveItemsStatus, items, AMABillingChannel.getChannel(this));
			}
			return true;
		}else{
			return false;
		}
	}
	
	protected boolean notifyRetrievedItemsOwned( AMARetrieveItemsStatus retrieveItemsStatus, ArrayList<String> ownedItemsSku){
		Log.d(TAG,"Retrieveng items state changed:"+retrieveItemsStatus);
		if (hasRegisteredObservers()){
			ArrayList<String> lOwnedItems=null;
			// A new list is built so the caller's store SKUs are left untouched. Entries are
			// translated one by one, and their order is kept.
			if (ownedItemsSku != null){
				lOwnedItems = new ArrayList<String>();
				for (String ownedItemSku : ownedItemsSku) {
					lOwnedItems.add(getMappedSku(ownedItemSku));
				}
			}
			for (AMABillingObserver billingObserver : mBillingObserver) {
				 billingObserver.onRetrieveItemsOwned(retrieveItemsStatus, lOwnedItems, AMABillingChannel.getChannel(this));
			}
			return true;
		}else{
			return false;
		}
		
	}
	
	protected abstract void consumeItem(String itemSku);
	
	protected boolean notifyConsumedFinished( AMAConsumptionStatus consumptionStatus, String itemSku){
		Log.d(TAG,"Retrieveng items state changed:"+consumptionStatus);
		if (hasRegisteredObservers()){
			String itemMappedSku = null;
			if (itemSku == null){
				itemMappedSku = null;
			}else{
				itemMappedSku = getMappedSku(itemSku);
			}
			for (AMABillingObserver billingObserver : mBillingObserver) {
				 billingObserver.onConsumedFinished(consumptionStatus, itemMappedSku, AMABillingChannel.getChannel(this));
			}
			return true;
		}else{
			return false;
		}
		
	}

	
	/**
	 * Does a reverse lookup by scanning every entry for a value equal to sku, so the cost grows
	 * with the table size. With {"gold" -> "store.gold.1"}, "store.gold.1" returns "gold". An SKU
	 * found in no entry, or any SKU while mapping is off, comes back unchanged. If two keys share
	 * one store SKU, the key met first in HashMap order wins, and that order is unspecified.
	 */
	protected String getMappedSku(String sku){
		String mappedSku = sku;
		if (mMappingAvailable==true){
			Iterator<String> iterator = mMappedSku.keySet().iterator();
			while (iterator.hasNext()){
				mappedSku = iterator.next();
				if (mMappedSku.get(mappedSku).equals(sku)){
					return mappedSku;
				}	
			}
			mappedSku=sku;
		}
		return mappedSku;
		
	}
	
	/**
	 * Unlike getMappedSku, this has no fallback: with mapping on, an app SKU missing from the
	 * table gives null, so "silver" gives null when only "gold" is mapped.
	 */
	protected String getSku(String mappedSku){
		String sku;
		if (mMappingAvailable==true){
			sku = mMappedSku.get(mappedSku);
		}else{
			sku=mappedSku;
		}
		return sku;
	}
	
	/**
	 * Keeps the input order and may contain nulls from getSku. A null input list throws
	 * NullPointerException.
	 */
	protected ArrayList<String> getSkus(ArrayList<String> mappedSkus){
		ArrayList<String> skus = new ArrayList<String>();
		for (String mappedSku : mappedSkus) {
			skus.add(getSku(mappedSku));
		}
		return skus;
	}
	
	/**
	 * By default reports that the result was not handled; subclasses may override this to claim
	 * activity results.
	 */
	protected boolean handleActivityResult(int requestCode, int resultCode, Intent data){
		return false;
	}
	
	@Override
	protected void dispose(){
		// Base cleanup runs first, then the activity and handler are dropped, so no client method
		// that uses mActivity may run after dispose.
		super.dispose();
		mActivity=null;
		mHandler = null;
	}
}
