package de.dorbevo.database2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.dorbevo.data.TblStepCheckbox;
import de.dorbevo.database.DatabaseHelper;
import de.dorbevo.enumerations.DirtyEnum;
import de.dorbevo.helper.DirtyTracker;

import java.util.Set;
import java.util.TreeSet;

/**
 * Data access for TBL_STEP_CHECKBOX
 *
 */
public final class StepCheckboxDao extends DatabaseWriter {

	// singleton
	private static StepCheckboxDao instance = null;

	private SQLiteDatabase database;

	public static StepCheckboxDao getInstance() {

		if (StepCheckboxDao.instance == null) {

			StepCheckboxDao.instance = new StepCheckboxDao();
		}

		return StepCheckboxDao.instance;
	}

	/**
	 * Execute a select by anleitungId and return the values (if any)
	 * 
	 * @param anleitungId
	 *            The anleitungId to search checkBoxes for
	 * @param c
	 *            The current Context
	 */

	public Set findByAnleitungId(Long anleitungId, Context c) {

		// get access to the database
		this.database = DatabaseHelper.getInstance(c).getDatabase();
		Set liste = new TreeSet<TblStepCheckbox>();

		if (this.database != null) {

			// select by anleitung
			Cursor mCursor = this.database.query("TBL_STEP_CHECKBOX", // The table to query
					TblStepCheckbox.getColumns(), // The columns to return from the query
					"tbl_anleitung_id = ?", // The columns for the where clause
					new String[] { anleitungId.toString() }, // The values for the where clause
					null, // group the rows
					null, // filter by row groups
					"_id" // The sort order
					);
			mCursor.moveToFirst();

			// fetch if any was found
			if (mCursor != null && mCursor.getCount() > 0) {

				do {
					liste.add(new TblStepCheckbox(mCursor));
				} while (mCursor.moveToNext());
			}

			// clean up
			this.closeQuietly(mCursor, this.database);
		}

		return liste;
	}

	public void update(TblStepCheckbox checkBox, Context c) {

		this.database = DatabaseHelper.getInstance(c).getDatabase();

		SQLiteStatement stmt = this.database.compileStatement("UPDATE TBL_STEP_CHECKBOX SET tbl_step_id = ?, beschreibung = ?, tbl_anleitung_id = ?  WHERE _id = ?");

		stmt.bindLong(1, checkBox.getStepId());
		stmt.bindString(2, checkBox.getDescription());
		stmt.bindLong(3, checkBox.getAnleitungId());
		stmt.bindLong(4, checkBox.getRowId());
		stmt.execute();
		stmt.close();


		DirtyTracker.getInstance().markDirty(checkBox, c, DirtyEnum.UPDATE);
	}

	public TblStepCheckbox save(TblStepCheckbox checkBox, Context c) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("_id", checkBox.getRowId());
		initialValues.put("tbl_anleitung_id", checkBox.getAnleitungId());
		initialValues.put("tbl_step_id", checkBox.getStepId());
		initialValues.put("beschreibung", checkBox.getDescription());

		// persist the object and get the id
		Long id = this.insertRow("TBL_STEP_CHECKBOX", initialValues, c);

		checkBox.setRowId(id);


		DirtyTracker.getInstance().markDirty(checkBox, c, DirtyEnum.INSERT);

		return checkBox;
	}

	/**
	 * Execute a select by step id and return the values (if any)
	 * 
	 * @param stepId
	 *            The requested step id.
	 * @param c
	 *            The current Context
	 */

	public Set findByStepId(Long stepId, Context c) {

		// get access to the database
		this.database = DatabaseHelper.getInstance(c).getDatabase();
		Set checkboxes = new TreeSet<TblStepCheckbox>();

		if (this.database != null) {

			// select by step
			Cursor mCursor = this.database.query("TBL_STEP_CHECKBOX", // The table to query
					TblStepCheckbox.getColumns(), // The columns to return from the query
					"tbl_step_id = ?", // The columns for the where clause
					new String[] { stepId.toString() }, // The values for the where clause
					null, // group the rows
					null, // filter by row groups
					"_id" // The sort order
					);
			mCursor.moveToFirst();

			// fetch if any was found
			if (mCursor != null && mCursor.getCount() > 0) {

				do {
					checkboxes.add(new TblStepCheckbox(mCursor));
				} while (mCursor.moveToNext());
			}

			// clean up
			this.closeQuietly(mCursor, this.database);
		}

		return checkboxes;
	}

	public void delete(TblStepCheckbox checkBox, Context c) {

		this.deleteRow("TBL_STEP_CHECKBOX", checkBox.getRowId(), c);

		DirtyTracker.getInstance().markDirty(checkBox, c, DirtyEnum.DELETE);
	}
}
