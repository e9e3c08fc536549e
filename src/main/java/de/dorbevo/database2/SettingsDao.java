package de.dorbevo.database2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.dorbevo.data.TblSettings;
import de.dorbevo.database.DatabaseHelper;

/**
 * Data access for TBL_SETTINGS
 *
 */
public final class SettingsDao extends DatabaseWriter {

	// singleton
	private static SettingsDao instance = null;

	private SQLiteDatabase database;

	public static SettingsDao getInstance() {

		if (SettingsDao.instance == null) {

			SettingsDao.instance = new SettingsDao();
		}

		return SettingsDao.instance;
	}

	/**
	 * Execute a select by name and return the value (if any)
	 * 
	 * @param name
	 *            The name of the setting
	 * @param c
	 *            The current Context
	 */

	public TblSettings findByName(String name, Context c) {

		// get access to the database
		this.database = DatabaseHelper.getInstance(c).getDatabase();
		TblSettings ret = null;

		if (this.database != null) {

			// select by name
			Cursor mCursor = this.database.query("TBL_SETTINGS", // The table to query
					TblSettings.getColumns(), // The columns to return from the query
					"name = ?", // The columns for the where clause
					new String[] { name }, // The values for the where clause
					null, // group the rows
					null, // filter by row groups
					null // The sort order
					);
			mCursor.moveToFirst();

			// fetch if any was found
			if (mCursor != null && mCursor.getCount() > 0) {

				do {
					ret = new TblSettings(mCursor);
				} while (mCursor.moveToNext());
			}

			// clean up
			this.closeQuietly(mCursor, this.database);
		}

		return ret;
	}

	public void update(TblSettings settings, Context c) {

		this.database = DatabaseHelper.getInstance(c).getDatabase();

		SQLiteStatement stmt = this.database
				.compileStatement("UPDATE TBL_SETTINGS SET value = ?  WHERE _id = ?");

		stmt.bindString(1, settings.getValue());
		stmt.bindLong(2, settings.getRowId());
		stmt.execute();
		stmt.close();
	}

	public TblSettings save(TblSettings kategorie, Context c) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("name", kategorie.getName());
		initialValues.put("value", kategorie.getValue());

		// persist the object and get the id
		Long id = this.insertRow("TBL_SETTINGS", initialValues, c);

		kategorie.setRowId(id);

		return kategorie;
	}
}
