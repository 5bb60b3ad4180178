/*
 * Home-screen widget provider that, on each update, attaches a list adapter backed by
 * WidgetRemoteViewService to every widget on newer systems, or starts WidgetService with a layout
 * name on older ones. It stops that service when the last widget is removed. The other callbacks
 * only log and hand on to the base class.
 */
package net.talveren.asdk.core.widget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import net.talveren.asdk.R;
import net.talveren.asdk.core.GLog;

public class WidgetProvider extends AppWidgetProvider {
	
    private static String TAG = "GreeWidgetProvider";
    
    @Override
    public void onEnabled(Context context){
		GLog.v(TAG, "onEnabled");
    	super.onEnabled(context);
    }
    
    @SuppressLint("NewApi")
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		GLog.v(TAG, "onUpdate " + appWidgetIds.length);
   		super.onUpdate(context, appWidgetManager, appWidgetIds);
    	Intent i = new Intent();
        // Above HONEYCOMB, that is API 12 and later, each widget gets its list; onDisabled uses
        // the same check, so start and stop target the same service.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
    		GLog.v(TAG, "onUpdate list");
    		i.setClassName(context, WidgetRemoteViewService.class.getName());
            for(int j = 0;j < appWidgetIds.length;j++) {
            	i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[j]);
            	// Intent equality ignores extras, so setting data from the intent's own URI makes
            	// each widget's intent distinct and gives it its own factory.
            	i.setData(Uri.parse(i.toUri(Intent.URI_INTENT_SCHEME)));
        		RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.gree_widget_list_layout);
        		rv.setRemoteAdapter(appWidgetIds[j], R.id.gree_widget_list, i);
                RemoteViews header = new RemoteViews(context.getPackageName(), R.layout.gree_widget_custom_header);
                // The header layout is inflated into the gree_widget_header container of the list
                // layout.
                rv.addView(R.id.gree_widget_header, header);
                appWidgetManager.updateAppWidget(appWidgetIds[j], rv);
            }
        } else {
    		GLog.v(TAG, "onUpdate init");
    		i.putExtra("layout", "gree_widget_default_layout");
    		i.setClassName(context, WidgetService.class.getName());
        }
        // One intent is started after the loop, so on newer systems it carries the last widget's
        // id.
        context.startService(i);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds){
		GLog.v(TAG, "onDeleted");
    	super.onDeleted(context, appWidgetIds);
    }
    
    @Override
    public void onDisabled(Context context){
		GLog.v(TAG, "onDisabled");
    	super.onDisabled(context);
    	Intent i = new Intent();
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
    		i.setClassName(context, WidgetRemoteViewService.class.getName());
        } else {
    		i.setClassName(context, WidgetService.class.getName());
        }
        context.stopService(i);
    }
    
    @Override
    public void onReceive(Context context, Intent intent){
		GLog.v(TAG, "onReceive " + intent.getAction());
    	super.onReceive(context, intent);
    }
}
