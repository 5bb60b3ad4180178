/*
 * Connects a billing client to the Samsung Plasma SDK. configChannel may replace the item group
 * id, and init builds the Plasma object from that id and registers this object as its listener.
 * requestPurchase starts a purchase whose outcome arrives later through the listener callbacks,
 * which turn SDK error codes into payment statuses passed on through notifyPurchaseStateChanged.
 * The id is read only in init, so configChannel has to run before init to have any effect.
 */
package com.garsazo.billing.samsung;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.garsazo.billingmanager.AMABillingClient;
import com.garsazo.billingmanager.AMAPaymentStatus;
import com.samsungapps.plasma.ItemInformation;
import com.samsungapps.plasma.Plasma;
import com.samsungapps.plasma.PlasmaListener;
import com.samsungapps.plasma.PurchaseTicket;
import com.samsungapps.plasma.PurchasedItemInformation;

import java.nio.ByteBuffer;
import java.util.ArrayList;

class SamsungClient extends AMABillingClient implements PlasmaListener {
	private static final String TAG ="SamsungClient";
	private static final int MAX_ITEMS=64;
	private Plasma mPlasma;
	private String mItemGroupId = "100000008752";
	/**
	 * Transaction ids handed to Plasma; init resets this to 1, and each purchase request takes the
	 * current value and then increments it.
	 */
	private int mTransactionId = 0;
	
	public SamsungClient(Activity activity, Handler handler) {
		super(activity, handler);
	}
	@Override
	public void init(){
		super.init();
		mTransactionId = 1;
		mPlasma = new Plasma(mItemGroupId, mActivity);
		mPlasma.setPlasmaListener(this);
	}
	@Override
	public boolean requestPurchase(String productId) {
		// Needs init to have run first, since mPlasma is null before init and after dispose; the
		// first request after init uses transaction id 1, the next uses 2.
		mPlasma.requestPurchaseItem(mTransactionId++, productId);
		// SENT is reported as soon as the request is handed over, before the SDK answers, and true
		// is returned whatever happens afterwards.
		notifyPurchaseStateChanged(AMAPaymentStatus.PAYMENT_STATUS_SENT, productId);
		return true;
	}
	
	@Override
	public void onItemInformationListReceived(int transactionId, int errorCode,
			ArrayList<ItemInformation> itemInformationList) {
	}
	
	@Override
	public void onPurchaseItemInitialized(int transactionId, int errorCode,
			PurchaseTicket purchaseTicket) {
		if (errorCode == 0) {
			purchaseTicket.getPurchaseId();
			Log.d(TAG, "Purchase transaction is successfully initialized");
		} else {
			// A start that fails reports FAILED with a null product id, so observers receive a
			// null SKU.
			Log.e(TAG, "Purchase transaction failed to initialize. Reason: "+errorCode);
			notifyPurchaseStateChanged(AMAPaymentStatus.PAYMENT_STATUS_FAILED,null);
		}
	}
	
	@Override
	public void onPurchaseItemFinished(int transactionId, int errorCode,
			PurchasedItemInformation purchasedItemInformation) {
		
		// Error code 100 is handled as a user cancel and 0 as success, and both report the item id
		// from the purchase information; any other code reports FAILED with a null id.
		if (errorCode==100){
			notifyPurchaseStateChanged(AMAPaymentStatus.PAYMENT_STATUS_CANCELED, purchasedItemInformation.getItemId());
			Log.d(TAG, "Transaction canceled by user");
		}else if (errorCode==0) {
			notifyPurchaseStateChanged(AMAPaymentStatus.PAYMENT_STATUS_SUCCEEDED, purchasedItemInformation.getItemId());
			Log.d(TAG, "Transaction finished successfully");
		}else{
			notifyPurchaseStateChanged(AMAPaymentStatus.PAYMENT_STATUS_FAILED,null);
			Log.d(TAG, "Transaction failed Reason: "+errorCode);
		}
		
	}
	
	@Override
	public void onPurchasedItemInformationListReceived(int transactionId, int errorCode,
			ArrayList<PurchasedItemInformation> purchasedItemInformationList) {
	}

	@Override
	public void configChannel(byte[] configData) {
		// Config holds the length-prefixed item group id
		ByteBuffer buf = ByteBuffer.wrap(configData);
        // The length is read as 4 big-endian bytes and the key bytes are decoded with the platform
        // default charset; for example 00 00 00 03 followed by the bytes of "abc" sets the id to
        // "abc". A negative length or a buffer shorter than the length throws.
        int keyLenght = buf.getInt();
        byte [] key = new byte[keyLenght];
        buf.get(key);
        mItemGroupId =  new String(key); 
	}
	
	@Override
	public void dispose(){
		super.dispose();
		mPlasma = null;
	}

	@Override
	public void getOwnedItems() {
		
	}
	@Override
	public void consumeItem(String item) {
		
	}
	@Override
	public void getItemsDetails(ArrayList<String> itemsSkuList) {
		
	} 
}
