package net.talveren.asdk.core.widget;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViewsService;

import net.talveren.asdk.core.GLog;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class WidgetRemoteViewService extends RemoteViewsService {
	private static final String TAG = "WidgetRemoteViewService";

	/**
	 * The factory of the latest call; each widget's intent gets its own, so destroying one widget's
	 * factory leaves the others' cursors open.
	 */
	private WidgetRemoteViewsFactory mFactory;

	/* 最初に呼ばれる */
	@Override
	public void onCreate() {
		super.onCreate();
		GLog.e(TAG, "onCreate");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// super is not called here.
		GLog.e(TAG, "onStart: " + startId);		
	}

	/* factoryオブジェクトの取得 */
	@Override
	public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
		GLog.e(TAG, "onGetViewFactory");
		mFactory = new WidgetRemoteViewsFactory(getApplicationContext(), intent);
		return mFactory;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		GLog.e(TAG, "onDestroy");
	}
}
