package com.calranor.crosspromotion;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Vector;

/**
 * Base of the cross-promotion components: the context and package they work for, their show
 * counter and their tracking listener.
 */
public abstract class NewsManagerBase {

	protected Context context;
	protected String packageName;
	protected int m_counter;
	protected DataTrackeringListener dataTrackingListener;

	protected NewsManagerBase(Context context, String packageName) {
		this.context = context;
		this.packageName = packageName;
		this.m_counter = 0;
	}

	public DataTrackeringListener getDataTrackingListener() {
		return dataTrackingListener;
	}

	/**
	 * A component only runs while the system is not low on memory.
	 */
	boolean isMemoryCriteriaSatisfied(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		return !memoryInfo.lowMemory;
	}

	/** Fetches the component's news from its address. */
	abstract void fetchNewsFromServer();

	/** Called by the DownloadManager when a download ends, with the ids of the ads it read. */
	abstract void downloadingCompleted(boolean isSuccess, Vector<Integer> vec_adsID);
}
