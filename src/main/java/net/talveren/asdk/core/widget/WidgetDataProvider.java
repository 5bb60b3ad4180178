/*
 * Content provider that rebuilds its table on creation with 30 rows, each an id, a PNG of one
 * drawable and a note, and returns all of them from query. Insert, update, delete and getType only
 * log and return 0 or null, so the rows change only in onCreate.
 */
package net.talveren.asdk.core.widget;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;

import net.talveren.asdk.R;
import net.talveren.asdk.core.GLog;
import net.talveren.asdk.core.storage.DbHelper;

public class WidgetDataProvider extends ContentProvider {

	private static final String TAG = "WidgetDataProvider";
	
	private DbHelper mDbHelper;

	private static final String DATABASE_NAME = "widget_data.db";
	private static final String TABLE_NAME = "widget_table";

	/* Columns */
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_BLOB = "image";
	private static final String COLUMN_NOTE = "note";

	public static final String WIDGET_TABLE = "create table " + TABLE_NAME + "("
					+ COLUMN_ID + " integer primary key,"
					+ COLUMN_BLOB + " blob,"
					+ COLUMN_NOTE + " text);";

	public static final String AUTHORITY = "net.talveren.asdk.core.widget.provider";

	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
			+ "/" + TABLE_NAME);

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		GLog.e(TAG, "delete");
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		GLog.e(TAG, "getType");
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		GLog.e(TAG, "insert");
		return null;
	}

	@Override
	public boolean onCreate() {
		GLog.e(TAG, "onCreate");
        mDbHelper = new DbHelper(getContext(), DATABASE_NAME, 1, TABLE_NAME, WIDGET_TABLE);

        SQLiteDatabase db = mDbHelper.getWritableDatabase();    
        // A null where clause removes every row, so the inserts below cannot clash on the primary
        // key id.
        db.delete(TABLE_NAME, null, null);
    
    	ContentValues cv = new ContentValues();
    	// Rows get ids 0 to 29 and notes "DB Item 0" to "DB Item 29"; cv is cleared each pass, and
    	// each pass decodes and compresses the drawable again.
    	for(int i = 0; i < 30; i++){
            cv.clear();
            cv.put(COLUMN_ID, i);
            cv.put(COLUMN_BLOB, getByteFromBitmap());
            cv.put(COLUMN_NOTE, "DB Item " + i);
            db.insert(TABLE_NAME, null, cv);
    	}
			db.close();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		GLog.e(TAG, "query");

		Cursor c = null;

		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		String table = TABLE_NAME;

		String[] columns = { COLUMN_ID, COLUMN_BLOB, COLUMN_NOTE };

		// Uri, projection, selection and sort order are ignored; every row comes back with id,
		// image and note as columns 0, 1 and 2, and the caller must close the cursor.
		c = db.query(table, columns , null, null, null, null, null);

		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		GLog.e(TAG, "update");
		return 0;
	}

	public byte[] getByteFromBitmap() {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		Bitmap bmp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gree_btn_subnavi_new_default);
		
		GLog.e(TAG, "ORIG " + bmp.getHeight() + " " + bmp.getWidth());
		
		// PNG is lossless, so quality 20 is ignored; compress also leaves the bitmap unchanged, so
		// both logs show the same size.
		bmp.compress(Bitmap.CompressFormat.PNG, 20, byteStream);
		
		GLog.e(TAG, "COMP " + bmp.getHeight() + " " + bmp.getWidth());
		byte[] imgbuf = byteStream.toByteArray();
		
		return imgbuf;
	}
}
