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
	 * One factory is cached for the service's lifetime, so the intent of the first call decides
	 * mAppWidgetId for all later widgets.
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
		if (mFactory == null) {
			mFactory = new WidgetRemoteViewsFactory(getApplicationContext(), intent);
		}
		return mFactory;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		GLog.e(TAG, "onDestroy");
	}
}
