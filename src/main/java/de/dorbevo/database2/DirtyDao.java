package de.dorbevo.database2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.dorbevo.data.TblDirty;
import de.dorbevo.database.DatabaseHelper;

/**
 * Data access for TBL_DIRTY
 *
 */
public final class DirtyDao extends DatabaseWriter {

	// singleton
	private static DirtyDao instance = null;

	private SQLiteDatabase database;

	public static DirtyDao getInstance() {

		if (DirtyDao.instance == null) {

			DirtyDao.instance = new DirtyDao();
		}

		return DirtyDao.instance;
	}

	/**
	 * Execute a select by table and primary key and return the value (if any)
	 * 
	 * @param tabelle
	 *            The requested table
	 * @param primaerschluessel
	 *            The requested primaryKey
	 * @param c
	 *            The current Context
	 */

	public TblDirty findByTabelleAndSchluessel(String tabelle, String primaerschluessel, Context c) {

		// get access to the database
		this.database = DatabaseHelper.getInstance(c).getDatabase();
		TblDirty returnValue = null;

		if (this.database != null) {

			// select by table and primary key
			Cursor mCursor = this.database.query("TBL_DIRTY", // The table to query
					TblDirty.getColumns(), // The columns to return from the query
					"tabelle = ? and primaerschluessel = ? ", // The columns for the where clause
					new String[] { tabelle, primaerschluessel }, // The values for the where clause
					null, // group the rows
					null, // filter by row groups
					null // The sort order
					);
			mCursor.moveToFirst();

			// fetch if any was found
			if (mCursor != null && mCursor.getCount() > 0) {

				do {
					returnValue = new TblDirty(mCursor);
				} while (mCursor.moveToNext());
			}

			// clean up
			this.closeQuietly(mCursor, this.database);
		}

		return returnValue;
	}
}
