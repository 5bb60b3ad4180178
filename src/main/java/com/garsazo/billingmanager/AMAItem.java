package com.garsazo.billingmanager;

/**
 * An item of a billing channel: its SKU on the channel and the game's SKU mapped to it.
 */
public class AMAItem {
	private String mSku;
	private String mMappedSku;

	/**
	 * The mapped SKU equals the channel SKU until setMappedSku changes it.
	 */
	public AMAItem(String sku) {
		mSku = sku;
		mMappedSku = sku;
	}

	public String getSku() {
		return mSku;
	}

	public void setMappedSku(String mappedSku) {
		mMappedSku = mappedSku;
	}
}
