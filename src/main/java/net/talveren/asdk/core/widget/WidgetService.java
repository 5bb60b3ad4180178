package net.talveren.asdk.core.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import net.talveren.asdk.core.GLog;
import net.talveren.asdk.core.RR;

/**
 * Shows the layout named by the "layout" extra in the widgets, where the list widget is not
 * available.
 */
public class WidgetService extends Service {
	private static final String TAG = "WidgetService";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_NOT_STICKY keeps the system from restarting the service with a null intent.
		String layout = intent.getStringExtra("layout");
		GLog.v(TAG, "onStartCommand " + layout);
		RemoteViews views = new RemoteViews(getPackageName(), RR.layout(layout));
		// Every widget of WidgetProvider gets the same views.
		AppWidgetManager.getInstance(this).updateAppWidget(new ComponentName(this, WidgetProvider.class), views);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
