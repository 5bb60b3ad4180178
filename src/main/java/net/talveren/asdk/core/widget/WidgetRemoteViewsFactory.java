/*
 * Supplies the rows of a widget's list from WidgetDataStorage. The constructor seeds 30 default
 * rows if the table is empty and opens a cursor. onDataSetChanged reopens the cursor and caches
 * its row count in mCount, which getViewAt uses to read rows in reverse, and onDestroy closes the
 * cursor.
 */
package net.talveren.asdk.core.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import net.talveren.asdk.R;
import net.talveren.asdk.core.GLog;

class WidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

	private static final String TAG = "WidgetRemoteViewsFactory";
	
	private WidgetDataStorage mWidgetData;
	private Cursor mCursor;
	private int mCount;
	private int mAppWidgetId;
	private Context mContext;
	
	WidgetRemoteViewsFactory(Context c, Intent i) {
		GLog.e(TAG, "WidgetRemoteViewsFactory");
		mContext = c;
		mAppWidgetId = i.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,AppWidgetManager.INVALID_APPWIDGET_ID);
		mWidgetData = new WidgetDataStorage(c);
		if(mWidgetData.getCount() == 0)
			mWidgetData.setDefaultWidgetData();
		mCursor = mWidgetData.getWidgetDataCursor();
	}

	@Override
	public int getCount() {
		GLog.e(TAG, "getCount");
		return mWidgetData.getCount();
	}

	@Override
	public long getItemId(int pos) {
		GLog.e(TAG, "getItemId");
		// Every item reports id 0, matching hasStableIds returning false.
		return 0;
	}

	@Override
	public RemoteViews getLoadingView() {
		GLog.e(TAG, "getLoadingView");
		// Null lets the host show its default loading view.
		return null;
	}

	@Override
	public RemoteViews getViewAt(int pos) {
		// With mCount 30, pos 0 reads row 29 and pos 29 reads row 0; column 3 is the text line and
		// column 2 the image, per getColums.
		GLog.e(TAG, "getViewAt " + pos);
		// 要求された位置を逆順にした行へカーソルを移動する
		
		mCursor.moveToPosition(mCount-pos-1);

		// 行のViewを作成
		final RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.gree_widget_line_item);
		// カーソルから取得したテキストを設定
		rv.setTextViewText(R.id.gree_line_text, mCursor.getString(3));

		Bitmap bmp = BitmapFactory.decodeByteArray(mCursor.getBlob(2), 0, mCursor.getBlob(2).length);
		// カーソルから取得した画像を設定
		rv.setImageViewBitmap(R.id.gree_line_image, bmp);

		return rv;
	}

	@Override
	public int getViewTypeCount() {
		GLog.e(TAG, "getViewTypeCount");
	    // Every row uses the single line item layout.
	    return 1;
	}

	@Override
	public boolean hasStableIds() {
		GLog.e(TAG, "hasStableIds");
	    return false;
	}

	@Override
	public void onCreate() {
		GLog.e(TAG, "onCreate");
	}

	@Override
	public void onDataSetChanged() {
		GLog.e(TAG, "onDataSetChanged");
		if(mCursor != null) {
			mCursor.close();
		}
		mCursor = mWidgetData.getWidgetDataCursor();
		// The old cursor is closed and replaced before the new rows are read, and mCount is
		// refreshed along with it.
		mCount = mCursor.getCount();
	}

	@Override
	public void onDestroy() {
		GLog.e(TAG, "onDestroy");
		if(mCursor != null) {
			mCursor.close();
		}
	}

}
