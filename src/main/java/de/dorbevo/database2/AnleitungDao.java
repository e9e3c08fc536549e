package de.dorbevo.database2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.database.DatabaseHelper;
import de.dorbevo.enumerations.DirtyEnum;
import de.dorbevo.helper.DirtyTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for TBL_ANLEITUNG
 *
 */
public final class AnleitungDao extends DatabaseWriter {

	// singleton
	private static AnleitungDao instance = null;

	private SQLiteDatabase database;

	public static AnleitungDao getInstance() {

		if (AnleitungDao.instance == null) {

			AnleitungDao.instance = new AnleitungDao();
		}

		return AnleitungDao.instance;
	}

	/**
	 * Execute a select by primary key and return the value (if any)
	 * 
	 * @param primaerschluessel
	 *            The requested primaryKey
	 * @param c
	 *            The current Context
	 */

	public TblAnleitung findById(Long primaerschluessel, Context c) {

		// get access to the database
		this.database = DatabaseHelper.getInstance(c).getDatabase();
		TblAnleitung anleitungLocal = null;

		if (this.database != null) {

			// select by primary key
			Cursor mCursor = this.database.query("TBL_ANLEITUNG", // The table to query
					TblAnleitung.getColumns(), // The columns to return from the query
					"_id = ?", // The columns for the where clause
					new String[] { primaerschluessel.toString() }, // The values for the where clause
					null, // group the rows
					null, // filter by row groups
					null // The sort order
					);
			mCursor.moveToFirst();

			// fetch if any was found
			if (mCursor != null && mCursor.getCount() == 1) {

				anleitungLocal = new TblAnleitung(mCursor);
			}

			// clean up
			this.closeQuietly(mCursor, this.database);
		}

		return anleitungLocal;
	}

	/**
	 * Select all anleitungen sorted by reminder date, except those of the drafts category
	 * 
	 * @param c
	 *            The current Context
	 */

	public List findAll(Context c) {

		// get access to the database
		this.database = DatabaseHelper.getInstance(c).getDatabase();
		List anleitungenLocal = new ArrayList<TblAnleitung>();

		if (this.database != null) {

			// select all entries
			Cursor mCursor = this.database.query("TBL_ANLEITUNG", // The table to query
					TblAnleitung.getColumns(), // The columns to return from the query
					null, // The columns for the where clause
					null, // The values for the where clause
					null, // group the rows
					null, // filter by row groups
					"erinnerungDatum" // The sort order
					);
			mCursor.moveToFirst();

			// fetch if any was found
			if (mCursor != null && mCursor.getCount() > 0) {

				do {
					TblAnleitung lAnl;

					lAnl = new TblAnleitung(mCursor);

					// don't return anleitungen from category drafts
					if (lAnl.getKategorieId().longValue() != 1) {

						anleitungenLocal.add(lAnl);
					}
				} while (mCursor.moveToNext());
			}

			// clean up
			this.closeQuietly(mCursor, this.database);
		}

		return anleitungenLocal;
	}

	/**
	 * Execute a select by kategorie and return the values (if any)
	 * 
	 * @param kategorieId
	 *            The requested kategorie id
	 * @param c
	 *            The current Context
	 */

	public List findByKategorieId(Context c, Long kategorieId) {

		// get access to the database
		this.database = DatabaseHelper.getInstance(c).getDatabase();
		List liste = new ArrayList<TblAnleitung>();

		if (this.database != null) {

			// select by kategorie
			Cursor mCursor = this.database.query("TBL_ANLEITUNG", // The table to query
					TblAnleitung.getColumns(), // The columns to return from the query
					"tbl_kategorie_id = ? ", // The columns for the where clause
					new String[] { kategorieId.toString() }, // The values for the where clause
					null, // group the rows
					null, // filter by row groups
					null // The sort order
					);
			mCursor.moveToFirst();

			// fetch if any was found
			if (mCursor != null && mCursor.getCount() > 0) {

				do {
					liste.add(new TblAnleitung(mCursor));
				} while (mCursor.moveToNext());
			}

			// clean up
			this.closeQuietly(mCursor, this.database);
		}

		return liste;
	}

	public void update(TblAnleitung anleitung, Context c) {

		this.database = DatabaseHelper.getInstance(c).getDatabase();

		SQLiteStatement stmt = this.database
				.compileStatement("UPDATE TBL_ANLEITUNG SET name = ?, erinnerungDatum = ?, tbl_kategorie_id = ?, beschreibung = ?, foto_id = ?, erinnerungEventId = ?  WHERE _id = ?");

		stmt.bindString(1, anleitung.getName());
		stmt.bindLong(2, anleitung.getReminderDate());
		stmt.bindLong(3, anleitung.getKategorieId());
		stmt.bindString(4, anleitung.getDescription());
		stmt.bindLong(5, anleitung.getFotoId());
		stmt.bindLong(6, anleitung.getReminderEventId());
		stmt.bindLong(7, anleitung.getRowId());
		stmt.execute();
		stmt.close();

		DirtyTracker.getInstance().markDirty(anleitung, c, DirtyEnum.UPDATE);
	}

	/**
	 * Check if the given name is already used in a specified kategorie
	 * 
	 * @param c
	 *            The current Context
	 */

	public boolean existsByNameInKategorie(Context c, String name, Long kategorieId) {

		this.database = DatabaseHelper.getInstance(c).getDatabase();
		boolean isKnown = false;

		if (this.database != null) {

			// select by name and kategorie
			Cursor mCursor = this.database.query("TBL_ANLEITUNG", // The table to query
					TblAnleitung.getColumns(), // The columns to return from the query
					"name = ? and tbl_kategorie_id = ?", // The columns for the where clause
					new String[] { name, kategorieId.toString() }, // The values for the where clause
					null, // group the rows
					null, // filter by row groups
					null // The sort order
					);
			mCursor.moveToFirst();

			// fetch if any was found
			if (mCursor != null && mCursor.getCount() > 0) {

				isKnown = true;
			}

			// clean up
			this.closeQuietly(mCursor, this.database);
		}

		return isKnown;
	}

	public TblAnleitung save(TblAnleitung anleitung, Context c) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("_id", anleitung.getRowId());
		initialValues.put("tbl_kategorie_id", anleitung.getKategorieId());
		initialValues.put("name", anleitung.getName());
		initialValues.put("erinnerungDatum", anleitung.getReminderDate());
		initialValues.put("beschreibung", anleitung.getDescription());
		initialValues.put("foto_id", anleitung.getFotoId());
		initialValues.put("erinnerungEventId", anleitung.getReminderEventId());

		// persist the object and get the id
		Long id = this.insertRow("TBL_ANLEITUNG", initialValues, c);

		anleitung.setRowId(id);

		DirtyTracker.getInstance().markDirty(anleitung, c, DirtyEnum.INSERT);

		return anleitung;
	}
}
