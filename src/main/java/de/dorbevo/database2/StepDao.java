package de.dorbevo.database2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.dorbevo.data.TblStep;
import de.dorbevo.database.DatabaseHelper;
import de.dorbevo.enumerations.DirtyEnum;
import de.dorbevo.helper.DirtyTracker;

import java.util.Set;
import java.util.TreeSet;

/**
 * Data access for TBL_STEP
 *
 */
public final class StepDao extends DatabaseWriter {

	// singleton
	private static StepDao instance = null;

	private SQLiteDatabase database;

	public static StepDao getInstance() {

		if (StepDao.instance == null) {

			StepDao.instance = new StepDao();
		}

		return StepDao.instance;
	}

	/**
	 * Execute a select by anleitungId and return the next step number
	 * 
	 * @param anleitungId
	 *            The anleitungId to search steps for
	 * @param context
	 *            The current Context
	 */

	public int getNextStepNumber(Context context, Long anleitungId) {

		// get access to the database
		this.database = DatabaseHelper.getInstance(context).getDatabase();
		int naechsteNummer = 1;

		if (this.database != null) {

			// select the steps of the anleitung
			Cursor mCursor = this.database.query("TBL_STEP", // The table to query
					TblStep.getColumns(), // The columns to return from the query
					"tbl_anleitung_id = ?", // The columns for the where clause
					new String[] { anleitungId.toString() }, // The values for the where clause
					null, // group the rows
					null, // filter by row groups
					"step_nummer" // The sort order
					);

			// move to the end of the list
			mCursor.moveToLast();

			// fetch if any was found
			if (mCursor != null && mCursor.getCount() > 0) {

				TblStep lastStep = new TblStep(mCursor);
				Long lastStepNr = lastStep.getStepNumber();
				naechsteNummer = lastStepNr.intValue();
				naechsteNummer++;
			}

			// clean up
			this.closeQuietly(mCursor, this.database);
		}

		return naechsteNummer;
	}

	public TblStep findById(Long localId, Context c) {

		// get access to the database
		this.database = DatabaseHelper.getInstance(c).getDatabase();
		TblStep localStep = null;

		if (this.database != null) {

			// select by primary key
			Cursor mCursor = this.database.query("TBL_STEP", // The table to query
					TblStep.getColumns(), // The columns to return from the query
					"_id = ?", // The columns for the where clause
					new String[] { localId.toString() }, // The values for the where clause
					null, // group the rows
					null, // filter by row groups
					null // The sort order
					);
			mCursor.moveToFirst();

			// fetch if any was found
			if (mCursor != null && mCursor.getCount() == 1) {

				// correct entry found
				localStep = new TblStep(mCursor);
			}

			// clean up
			this.closeQuietly(mCursor, this.database);
		}

		return localStep;
	}

	public void update(TblStep step, Context c) {

		this.database = DatabaseHelper.getInstance(c).getDatabase();

		SQLiteStatement stmt = this.database.compileStatement("UPDATE TBL_STEP SET step_nummer = ?, step_beschreibung = ?, foto_id = ?, name = ?  WHERE _id = ?");

		stmt.bindLong(1, step.getStepNumber());
		stmt.bindString(2, step.getDescription());
		stmt.bindLong(3, step.getFotoId());
		stmt.bindString(4, step.getName());
		stmt.bindLong(5, step.getRowId());
		stmt.execute();
		stmt.close();


		DirtyTracker.getInstance().markDirty(step, c, DirtyEnum.UPDATE);
	}

	public TblStep save(TblStep step, Context c) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("_id", step.getRowId());
		initialValues.put("tbl_anleitung_id", step.getAnleitungId());
		initialValues.put("step_nummer", step.getStepNumber());
		initialValues.put("step_beschreibung", step.getDescription());
		initialValues.put("foto_id", step.getFotoId());
		initialValues.put("name", step.getName());

		// persist the object and get the id
		Long id = this.insertRow("TBL_STEP", initialValues, c);

		step.setRowId(id);


		DirtyTracker.getInstance().markDirty(step, c, DirtyEnum.INSERT);

		return step;
	}

	/**
	 * Execute a select by anleitungId and return the values
	 * 
	 * @param anleitungId
	 *            The anleitungId to search steps for
	 * @param c
	 *            The current Context
	 */

	public Set<TblStep> findByAnleitungId(Long anleitungId, Context c) {

		// get access to the database
		this.database = DatabaseHelper.getInstance(c).getDatabase();
		Set liste = new TreeSet<TblStep>();

		if (this.database != null) {

			// select the steps of the anleitung
			Cursor mCursor = this.database.query("TBL_STEP", // The table to query
					TblStep.getColumns(), // The columns to return from the query
					"tbl_anleitung_id = ?", // The columns for the where clause
					new String[] { anleitungId.toString() }, // The values for the where clause
					null, // group the rows
					null, // filter by row groups
					"step_nummer" // The sort order
					);
			mCursor.moveToFirst();

			// fetch if any was found
			if (mCursor != null && mCursor.getCount() > 0) {

				do {
					liste.add(new TblStep(mCursor));
				} while (mCursor.moveToNext());
			}

			// clean up
			this.closeQuietly(mCursor, this.database);
		}

		return liste;
	}

	public void delete(TblStep step, Context c) {

		this.deleteRow("TBL_STEP", step.getRowId(), c);


		DirtyTracker.getInstance().markDirty(step, c, DirtyEnum.DELETE);
	}
}
