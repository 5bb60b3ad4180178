/*
 * Stores widget list rows, each an id, a date string, image bytes, a text line and a JSON string,
 * in a table opened through DbHelper. setDefaultWidgetData seeds 30 rows through setWidgetData.
 * Reads go through getWidgetDataPosition, getWidgetDataCursor and getCount, which all query every
 * row with the columns from getColums, so column indexes 0 to 4 follow that order.
 */
package net.talveren.asdk.core.widget;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.Time;

import java.io.ByteArrayOutputStream;

import net.talveren.asdk.core.GLog;
import net.talveren.asdk.core.RR;
import net.talveren.asdk.core.storage.DbHelper;

public class WidgetDataStorage {
	private final static String TAG = "WidgetDataStorage";
	
	private static final String mDbName = "widget_data.db";
	private static final String mTableName = "widget_data";
	
	private static final String COLUM_ID = "id";
	private static final String COLUM_DATE = "date";
	private static final String COLUM_BLOB = "image";
	private static final String COLUM_TEXT = "text_line";
	private static final String COLUM_JSON = "json_string";

	private DbHelper mDbHelper;
	private Context mContext;
	
	public WidgetDataStorage(Context context) {
		mContext = context;
		mDbHelper = new DbHelper(mContext, mDbName, 1, mTableName,
			"create table " + mTableName + "("
					+ COLUM_ID + " integer primary key,"
					+ COLUM_DATE + " text,"
					+ COLUM_BLOB + " blob,"
					+ COLUM_TEXT + " text,"
					+ COLUM_JSON + " text);");
	}

	public void setDefaultWidgetData() {
		WidgetData wd = new WidgetData();
		Time now = new Time("Asia/Tokyo");
		now.setToNow();
		// Time.month counts from 0, hence the +1; fields are not zero-padded, so minute 7 prints
		// as "7", not "07".
		String date = now.year + "/" + (now.month+1) + "/" + now.monthDay + " " + now.hour + ":" + now.minute + ":" + now.second; 
		wd.date = date;
		wd.image = getByteFromBitmap("gree_notification_logo");
		wd.json_string = "no json string";
		// One WidgetData is reused: setWidgetData copies its fields into ContentValues before the
		// next pass changes id and text_line, giving ids 0 to 29 that share one date and one
		// image.
		for(int i = 0;i < 30;i++) {
			wd.id = i;
			wd.text_line = "Default Data " + i;
			setWidgetData(wd);
		}
	}
	
	public WidgetData getWidgetDataPosition(int pos) {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();

		Cursor c = db.query(mTableName, getColums(), null, null, null, null, null);
		
		WidgetData ret = new WidgetData();
		
		try {
			// pos must lie in 0 to getCount()-1, or the column reads below fail; the finally block
			// closes the cursor either way.
			c.moveToPosition(pos);
			ret.id = c.getInt(0);
			ret.date = c.getString(1);
			ret.image = c.getBlob(2);
			ret.text_line = c.getString(3);
			ret.json_string = c.getString(4);
		} finally {
			c.close();
		}
		
		return ret;
	}
	
	public long setWidgetData(WidgetData data) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put(COLUM_ID, data.id);
		cv.put(COLUM_DATE, data.date);
		cv.put(COLUM_BLOB, data.image);
		cv.put(COLUM_TEXT, data.text_line);
		cv.put(COLUM_JSON, data.json_string);
		// Returns the new row id, or -1 if the insert fails, for example when the id already
		// exists as primary key.
		long retId = db.insert(mTableName, null, cv);

		db.close();
		
		return retId;
	}
	
	public int updateWidgetDataId(String where, WidgetData data) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put(COLUM_ID, data.id);
		cv.put(COLUM_DATE, data.date);
		cv.put(COLUM_BLOB, data.image);
		cv.put(COLUM_TEXT, data.text_line);
		cv.put(COLUM_JSON, data.json_string);
		// where is raw SQL with no bound arguments, and null updates every row; the result is the
		// number of rows changed.
		int retId = db.update(mTableName, cv, where, null);
		
		return retId;
	}
		
	public Cursor getWidgetDataCursor() {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();

		Cursor c = db.query(mTableName, getColums(), null, null, null, null, null);
		
		// The caller owns the returned cursor and must close it.
		return c;
	}
	
    public byte[] getByteFromBitmap(String assetName) {
    	ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), RR.drawable(assetName));
		
		GLog.e(TAG, "ORIG " + bmp.getHeight() + " " + bmp.getWidth());
		
		bmp.compress(Bitmap.CompressFormat.PNG, 20, byteStream);
		
		GLog.e(TAG, "COMP " + bmp.getHeight() + " " + bmp.getWidth());
		byte[] imgbuf = byteStream.toByteArray();
		
		return imgbuf;
	}
	
	public int getCount() {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();

		Cursor c = db.query(mTableName, getColums(), null, null, null, null, null);
		
		// Counts by running the full query rather than a COUNT statement.
		int ret = c.getCount();
		
		c.close();
		
		return ret;
	}
	
	public String[] getColums() {
		String[] columns = { COLUM_ID, COLUM_DATE, COLUM_BLOB, COLUM_TEXT, COLUM_JSON };
		return columns;
	}
	
	/**
	 * Inner, not static, so each instance belongs to a WidgetDataStorage; its fields are
	 * package-private.
	 */
	public class WidgetData {
		int id;
		String date;
		byte[] image;
		String text_line;
		String json_string;
	}
}
