/*
 * Row object linking a description to a step and an anleitung by id, read from a Cursor or a
 * Parcel and written back by writeToParcel in the same order. Getters return -1 for missing ids
 * and an empty string for a missing description; rowId has no fallback. Instances sort by row id.
 */
package de.dorbevo.data;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class TblStepCheckbox implements Parcelable, Comparable {
	/**
	 * Initialized when the class loads; Android reads this public static field by name when
	 * unparceling.
	 */
	public static final Parcelable.Creator CREATOR = new TblStepCheckboxCreator();

	private Long rowId;
	private Long stepId;
	private Long anleitungId;
	private String description;

	public TblStepCheckbox() {
		super();
	}

	/**
	 * Each field is fetched by column name, so all four columns from getColumns must be present.
	 */
	public TblStepCheckbox(final Cursor pCursor) {
		super();
		this.rowId = Long.valueOf(pCursor.getLong(pCursor.getColumnIndex("_id")));
		this.stepId = Long.valueOf(pCursor.getLong(pCursor.getColumnIndex("tbl_step_id")));
		this.anleitungId = Long.valueOf(pCursor.getLong(pCursor.getColumnIndex("tbl_anleitung_id")));
		this.description = pCursor.getString(pCursor.getColumnIndex("beschreibung"));
	}

	/**
	 * The read order rowId, stepId, anleitungId, description mirrors writeToParcel.
	 */
	TblStepCheckbox(final Parcel pIn) {
		super();
		this.rowId = Long.valueOf(pIn.readLong());
		this.stepId = Long.valueOf(pIn.readLong());
		this.anleitungId = Long.valueOf(pIn.readLong());
		this.description = pIn.readString();
	}

	public static String[] getColumns() {
		return new String[] { "_id", "tbl_step_id", "tbl_anleitung_id", "beschreibung" };
	}

	public final Long getRowId() {
		return this.rowId;
	}

	public final void setRowId(final Long pRowId) {
		this.rowId = pRowId;
	}

	public final void setDescription(final String pDescription) {
		this.description = pDescription;
	}

	public final Long getAnleitungId() {
		return (this.anleitungId == null) ? Long.valueOf("-1") : this.anleitungId;
	}

	public final void setAnleitungId(final Long pTblAnleitungId) {
		this.anleitungId = pTblAnleitungId;
	}

	public final Long getStepId() {
		return (this.stepId == null) ? Long.valueOf("-1") : this.stepId;
	}

	public final void setStepId(final Long pStepId) {
		this.stepId = pStepId;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public int compareTo(final Object pO) {
		final TblStepCheckbox other = (TblStepCheckbox) pO;
		// Orders by rowId, ascending; both objects need a rowId.
		final int result = this.rowId.compareTo(other.rowId);
		return result;
	}

	public int describeContents() {
		final int result = 0;
		return result;
	}

	public final String getDescription() {
		String result;
		result = ((this.description == null) ? "" : this.description);
		return result;
	}

	@Override
	public void writeToParcel(final Parcel pOut, final int pFlags) {
		// rowId is unboxed with no fallback and must be set; the other fields go through getters
		// that default to -1 or empty.
		pOut.writeLong(this.rowId.longValue());
		pOut.writeLong(this.getStepId().longValue());
		pOut.writeLong(this.getAnleitungId().longValue());
		pOut.writeString(this.getDescription());
	}
}
