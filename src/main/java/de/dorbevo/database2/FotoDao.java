package de.dorbevo.database2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.dorbevo.data.TblFoto;
import de.dorbevo.database.DatabaseHelper;
import de.dorbevo.enumerations.DirtyEnum;
import de.dorbevo.helper.DirtyTracker;

import java.util.Set;
import java.util.TreeSet;

/**
 * Data access for TBL_FOTO
 *
 */
public final class FotoDao extends DatabaseWriter {

	// singleton
	private static FotoDao instance = null;

	private SQLiteDatabase database;

	public static FotoDao getInstance() {

		if (FotoDao.instance == null) {

			FotoDao.instance = new FotoDao();
		}

		return FotoDao.instance;
	}

	/**
	 * Execute a select by primary key and return the value (if any)
	 * 
	 * @param primaerschluessel
	 *            The requested primaryKey
	 * @param c
	 *            The current Context
	 */

	public TblFoto findById(Long primaerschluessel, Context c) {

		TblFoto fotoLocal = null;

		try {

			// get access to the database
			this.database = DatabaseHelper.getInstance(c).getDatabase();

			if (this.database != null) {

				// select by primary key
				Cursor mCursor = this.database.query("TBL_FOTO", // The table to query
						TblFoto.getColumns(), // The columns to return from the query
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
						fotoLocal = new TblFoto(mCursor);
					} while (mCursor.moveToNext());
				}

				// clean up
				this.closeQuietly(mCursor, this.database);
			}
		} catch (Exception ex) {

			return null;
		}

		return fotoLocal;
	}

	public void update(TblFoto foto, Context c) {

		this.database = DatabaseHelper.getInstance(c).getDatabase();

		SQLiteStatement stmt = this.database.compileStatement("UPDATE TBL_FOTO SET tbl_step_id = ?, pfad = ?, pfad_vorschau = ?, pfad_vorschau_mini = ?, speicherort = ?, tbl_anleitung_id = ?  WHERE _id = ?");

		stmt.bindLong(1, foto.getStepId());
		stmt.bindString(2, foto.getPath());
		stmt.bindString(3, foto.getPreviewPath());
		stmt.bindString(4, foto.getMiniPreviewPath());
		stmt.bindString(5, foto.getStorageLocation());
		stmt.bindLong(6, foto.getAnleitungId());
		stmt.bindLong(7, foto.getRowId());
		stmt.execute();
		stmt.close();


		DirtyTracker.getInstance().markDirty(foto, c, DirtyEnum.UPDATE);
	}

	public TblFoto save(TblFoto foto, Context c) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("_id", foto.getRowId());
		initialValues.put("tbl_step_id", foto.getStepId());
		initialValues.put("pfad", foto.getPath());
		initialValues.put("pfad_vorschau", foto.getPreviewPath());
		initialValues.put("speicherort", foto.getStorageLocation());
		initialValues.put("tbl_anleitung_id", foto.getAnleitungId());
		initialValues.put("pfad_vorschau_mini", foto.getMiniPreviewPath());

		// persist the object and get the id
		Long id = this.insertRow("TBL_FOTO", initialValues, c);

		foto.setRowId(id);


		DirtyTracker.getInstance().markDirty(foto, c, DirtyEnum.INSERT);

		return foto;
	}

	/**
	 * Execute a select by anleitungId and return the values (if any)
	 * 
	 * @param anleitungId
	 *            The anleitungId to search fotos for
	 * @param c
	 *            The current Context
	 */

	public Set findByAnleitungId(Long anleitungId, Context c) {

		Set liste = new TreeSet<TblFoto>();

		try {

			// get access to the database
			this.database = DatabaseHelper.getInstance(c).getDatabase();
			TblFoto foto = null;

			if (this.database != null) {

				// select by anleitung
				Cursor mCursor = this.database.query("TBL_FOTO", // The table to query
						TblFoto.getColumns(), // The columns to return from the query
						"tbl_anleitung_id = ?", // The columns for the where clause
						new String[] { anleitungId.toString() }, // The values for the where clause
						null, // group the rows
						null, // filter by row groups
						null // The sort order
						);
				mCursor.moveToFirst();

				// fetch if any was found
				if (mCursor != null && mCursor.getCount() > 0) {

					do {
						foto = new TblFoto(mCursor);
						liste.add(foto);
					} while (mCursor.moveToNext());
				}

				// clean up
				this.closeQuietly(mCursor, this.database);
			}
		} catch (Exception ex) {

		}

		return liste;
	}

	public void delete(TblFoto foto, Context c) {

		this.deleteRow("TBL_FOTO", foto.getRowId(), c);

		DirtyTracker.getInstance().markDirty(foto, c, DirtyEnum.DELETE);
	}
}
