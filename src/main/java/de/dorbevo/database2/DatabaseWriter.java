/*
 * Wraps single-row inserts and deletes on the helper's database. Each one runs in its own
 * transaction, which is committed and then followed by closing the database.
 */
package de.dorbevo.database2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.dorbevo.database.DatabaseHelper;

public class DatabaseWriter {
	
	private SQLiteDatabase database;
	
	public DatabaseWriter() {
	}	

	protected static void closeQuietly(Cursor cursor,
			SQLiteDatabase database) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		if (database != null && database.isOpen()) {
			database.close();
		}
	}
	
	private static void closeDatabase(SQLiteDatabase database) {
		if (database != null && database.isOpen()) {
			database.close();
		}
	}
	
	
	
	public final Long insertRow(String tableName,
			ContentValues contentValues, Context context) {
		
		// The field is reassigned on each call, so it only refers to the database of the latest
		// operation.
		database = DatabaseHelper.getInstance(context).getDatabase();
		
		Long retValue = null;
		try {
			database.beginTransaction();
			
			// Returns the new row id, or -1 from SQLiteDatabase.insert when the insert fails.
			retValue = database.insert(tableName, null, contentValues);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		closeDatabase(database);
		return retValue;
	}
	
	

	
	public final void deleteRow(String tableName, long rowId, Context context) {
		database = DatabaseHelper.getInstance(context).getDatabase();
		
		try {
			database.beginTransaction();
			
			// Deletes by primary key. rowId is a long, so the concatenated where clause is always
			// numeric.
			database.delete(tableName, "_id = " + 
				rowId, null);
			database.setTransactionSuccessful(); 
		} finally {
			database.endTransaction();
		}
		closeDatabase(database);
	}
}
