/*
 * Reads ama_billing.properties from the assets, turns its channel number into an AMABillingChannel
 * and creates that channel's client. The client receives the key and attribute entries packed into
 * bytes, then the sku. entries as a mapping, and only then init. The observer passed to init hears
 * success or failure. Every later call passes through to the client and is a no-op while there is
 * none; handleActivityResult then returns false.
 */
package com.garsazo.billingmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Runs the billing channel that the configuration asset names: it creates the channel's client,
 * hands it its configuration and SKU mapping, and passes the game's requests on to it.
 */
public class AMABillingManager {
	private static final String TAG = "AMABillingManager";
	/** channel (AMABillingChannel index), key, attribute.NAME=value, sku.GAME_SKU=CHANNEL_SKU */
	private static final String CONFIG_FILE = "ama_billing.properties";
	private static final String ATTRIBUTE = "attribute.";
	private static final String SKU = "sku.";

	private static AMABillingManager sInstance;

	AMABillingClient mClient;

	public static synchronized AMABillingManager getInstance() {
		if (sInstance == null) {
			sInstance = new AMABillingManager();
		}
		return sInstance;
	}

	public void init(Activity activity, Handler handler, AMABillingObserver observer) {
		Properties config = new Properties();
		try {
			InputStream is = activity.getAssets().open(CONFIG_FILE);
			config.load(is);
			is.close();
		} catch (IOException e) {
			// A missing file leaves config empty, so the channel falls back to -1 below.
			Log.e(TAG, "No billing configuration", e);
		}
		// A channel value that is not an integer makes parseInt throw NumberFormatException.
		AMABillingChannel channel = AMABillingChannel.valueOf(Integer.parseInt(config.getProperty("channel", "-1")));
		mClient = (channel == AMABillingChannel.CHANNEL_NONE) ? null : channel.createBillingClientInstance(activity, handler);
		// No client when the channel is CHANNEL_NONE or the channel creates none.
		if (mClient == null) {
			observer.onInitializationFinished(AMAInitializationStatus.INITIALIZATION_STATUS_FAILED);
			return;
		}
		mClient.configChannel(packConfig(config));
		for (String name : config.stringPropertyNames()) {
			if (name.startsWith(SKU)) {
				// For example, sku.coins=store.coins maps game SKU coins to channel SKU
				// store.coins. Any one such entry marks the mapping available.
				mClient.addMappingEntry(name.substring(SKU.length()), config.getProperty(name));
				mClient.setMappingAvailable(true);
			}
		}
		mClient.init();
		observer.onInitializationFinished(AMAInitializationStatus.INITIALIZATION_STATUS_SUCCEEDED);
	}

	/** The length-prefixed form the clients read: the key, then the count of name/value pairs. */
	private static byte[] packConfig(Properties config) {
		// Layout: the key as an int byte length followed by its bytes, then an int pair count,
		// then each name and value written the same way, with the attribute. prefix removed from
		// the name. Example: key "k" with attribute.appId=42 gives 1,"k",1,5,"appId",2,"42". Pairs
		// follow the set's iteration order, which Properties does not fix.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			writeString(out, config.getProperty("key", ""));
			int count = 0;
			for (String name : config.stringPropertyNames()) {
				if (name.startsWith(ATTRIBUTE)) {
					count++;
				}
			}
			out.writeInt(count);
			for (String name : config.stringPropertyNames()) {
				if (name.startsWith(ATTRIBUTE)) {
					writeString(out, name.substring(ATTRIBUTE.length()));
					writeString(out, config.getProperty(name));
				}
			}
		} catch (IOException e) {
			Log.e(TAG, "Cannot pack the configuration", e);
		}
		return bytes.toByteArray();
	}

	private static void writeString(DataOutputStream out, String value) throws IOException {
		// getBytes uses the platform default charset, so the length counts bytes, not characters.
		byte[] data = value.getBytes();
		out.writeInt(data.length);
		out.write(data);
	}

	public void registerObserver(AMABillingObserver observer) {
		if (mClient != null) {
			// init does not add its own observer to this list.
			mClient.mBillingObserver.add(observer);
		}
	}

	public void requestPurchase(Activity activity, String sku) {
		if (mClient != null) {
			mClient.requestPurchase(mClient.getSku(sku));
		}
	}

	public void getOwnedItems() {
		if (mClient != null) {
			mClient.getOwnedItems();
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return mClient != null && mClient.handleActivityResult(requestCode, resultCode, data);
	}

	public void dispose() {
		if (mClient != null) {
			mClient.dispose();
			// Cleared so that later calls become no-ops until init runs again.
			mClient = null;
		}
	}
}
