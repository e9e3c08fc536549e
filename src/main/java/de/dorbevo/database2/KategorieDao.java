package de.dorbevo.database2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.dorbevo.R;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.database.DatabaseHelper;
import de.dorbevo.enumerations.DirtyEnum;
import de.dorbevo.helper.DirtyTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Data access for TBL_KATEGORIE
 *
 */
public final class KategorieDao extends DatabaseWriter {

	// singleton
	private static KategorieDao instance = null;

	private SQLiteDatabase database;

	public static KategorieDao getInstance() {

		if (KategorieDao.instance == null) {

			KategorieDao.instance = new KategorieDao();
		}

		return KategorieDao.instance;
	}

	/**
	 * Execute a select by primary key and return the value (if any)
	 * 
	 * @param primaerschluessel
	 *            The requested primaryKey
	 * @param c
	 *            The current Context
	 */

	public TblKategorie findById(Long primaerschluessel, Context c) {

		// get access to the database
		this.database = DatabaseHelper.getInstance(c).getDatabase();
		TblKategorie kategorie = null;

		if (this.database != null) {

			// select by primary key
			Cursor mCursor = this.database.query("TBL_KATEGORIE", // The table to query
					TblKategorie.getColumns(), // The columns to return from the query
					"_id = ?", // The columns for the where clause
					new String[] { primaerschluessel.toString() }, // The values for the where clause
					null, // group the rows
					null, // filter by row groups
					null // The sort order
					);
			mCursor.moveToFirst();

			// fetch if any was found
			if (mCursor != null && mCursor.getCount() > 0) {

				do {
					kategorie = new TblKategorie(mCursor);
				} while (mCursor.moveToNext());
			}

			// clean up
			this.closeQuietly(mCursor, this.database);
		}

		return kategorie;
	}

	/**
	 * Execute a select by name and return the value (if any)
	 * 
	 * @param name
	 *            The name of the kategorie
	 * @param c
	 *            The current Context
	 */

	public TblKategorie findByName(String name, Context c) {

		// get access to the database
		this.database = DatabaseHelper.getInstance(c).getDatabase();
		TblKategorie kategorie = null;

		if (this.database != null) {

			// select by name
			Cursor mCursor = this.database.query("TBL_KATEGORIE", // The table to query
					TblKategorie.getColumns(), // The columns to return from the query
					"name = ?", // The columns for the where clause
					new String[] { name.toString() }, // The values for the where clause
					null, // group the rows
					null, // filter by row groups
					null // The sort order
					);
			mCursor.moveToFirst();

			// fetch if any was found
			if (mCursor != null && mCursor.getCount() > 0) {

				do {
					kategorie = new TblKategorie(mCursor);
				} while (mCursor.moveToNext());
			}

			// clean up
			this.closeQuietly(mCursor, this.database);
		}

		return kategorie;
	}

	public List getAllSorted(Context context, boolean showDateCategorie, boolean showEntwuerfeCategorie) {

		this.database = DatabaseHelper.getInstance(context).getDatabase();

		Set tempList = new TreeSet<TblKategorie>();
		List returnList = new ArrayList<TblKategorie>();
		TblKategorie entwuerfe = null;
		TblKategorie nachDatum = null;

		// localized string for drafts category
		String kategorieEntwuerfe = context.getResources().getString(R.string.kategorieEntwuerfe);

		// localized string for category date
		String kategorieNachDatum = context.getResources().getString(R.string.kategorieNachDatum);

		if (this.database != null) {

			// select all categories
			Cursor mCursor = this.database.query("TBL_KATEGORIE", // The table to query
					TblKategorie.getColumns(), // The columns to return from the query
					null, // The columns for the where clause
					null, // The values for the where clause
					null, // group the rows
					null, // filter by row groups
					null // The sort order
					);
			mCursor.moveToFirst();

			// fetch if any was found
			if (mCursor != null && mCursor.getCount() > 0) {

				do {
					TblKategorie tempItem = new TblKategorie(mCursor);

					if (tempItem.getRemovable().longValue() == 0) {

						// category that cannot be removed
						tempList.add(tempItem);

					} else if (tempItem.getName().equals(kategorieNachDatum)) {

						// category for sorting by date
						nachDatum = tempItem;

					} else if (tempItem.getName().equals(kategorieEntwuerfe)) {

						// category for drafts
						entwuerfe = tempItem;
					}
				} while (mCursor.moveToNext());
			}

			// clean up
			this.closeQuietly(mCursor, this.database);
		}

		// date category only, if requested
		if (showDateCategorie) {

			if (nachDatum != null) {

				returnList.add(nachDatum);
			}
		}

		// add the collected categories
		for (Iterator iterator = tempList.iterator(); iterator.hasNext();) {

			TblKategorie kategorie = (TblKategorie) iterator.next();
			returnList.add(kategorie);
		}

		// drafts category only, if requested
		if (showEntwuerfeCategorie) {

			if (entwuerfe != null) {

				returnList.add(entwuerfe);
			}
		}


		return returnList;
	}

	public void update(TblKategorie kategorie, Context c) {

		this.database = DatabaseHelper.getInstance(c).getDatabase();

		SQLiteStatement stmt = this.database.compileStatement(
				"UPDATE TBL_KATEGORIE SET name = ?  WHERE _id = ?");

		stmt.bindString(1, kategorie.getName());
		stmt.bindLong(2, kategorie.getRowId());
		stmt.execute();
		stmt.close();

		DirtyTracker.getInstance().markDirty(kategorie, c, DirtyEnum.UPDATE);
	}

	public TblKategorie save(TblKategorie kategorie, Context c) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("_id", kategorie.getRowId());
		initialValues.put("name", kategorie.getName());
		initialValues.put("removable", kategorie.getRemovable());

		// persist the object and get the id
		Long id = this.insertRow("TBL_KATEGORIE", initialValues, c);

		kategorie.setRowId(id);

		DirtyTracker.getInstance().markDirty(kategorie, c, DirtyEnum.INSERT);

		return kategorie;
	}

	public void selectKategorie(TblKategorie kategorie, Context c) {

		this.database = DatabaseHelper.getInstance(c).getDatabase();

		// clear all categories
		SQLiteStatement stmt = this.database
				.compileStatement("UPDATE TBL_KATEGORIE SET selected_kategorie_id = 0");
		stmt.execute();
		stmt.close();

		this.database = DatabaseHelper.getInstance(c).getDatabase();

		// select the categorie to be shown
		stmt = this.database.compileStatement(
				"UPDATE TBL_KATEGORIE SET selected_kategorie_id = 1  WHERE _id = ?");
		stmt.bindLong(1, kategorie.getRowId());
		stmt.execute();
		stmt.close();

		DirtyTracker.getInstance().markDirty(kategorie, c, DirtyEnum.UPDATE);
	}
}
