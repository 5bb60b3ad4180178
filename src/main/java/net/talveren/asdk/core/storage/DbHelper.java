package net.talveren.asdk.core.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens one table of a database file, creating the table when the file does not hold it yet:
 * several tables may share one file.
 */
public class DbHelper extends SQLiteOpenHelper {

	private final String mTableName;
	private final String mCreateSql;

	public DbHelper(Context context, String fileName, int version, String tableName, String createSql) {
		super(context, fileName, null, version);
		mTableName = tableName;
		mCreateSql = createSql;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(mCreateSql);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		// onCreate runs only for a new file, so a table sharing an existing file is created here.
		// A read-only database is left without the table.
		Cursor c = db.rawQuery("select name from sqlite_master where type = 'table' and name = ?", new String[] { mTableName });
		boolean exists = c.getCount() > 0;
		c.close();
		if (!exists && !db.isReadOnly()) {
			db.execSQL(mCreateSql);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// the stores have one version: nothing to upgrade
	}
}
