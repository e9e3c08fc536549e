/*
 * Row object for a step, holding its number, description, name, and links to an anleitung and a
 * foto by id. It is read from a Cursor or a Parcel and written by writeToParcel in the same order,
 * and it sorts by step number. The id and text getters replace null with -1 or an empty string.
 * rowId and stepNumber, however, are returned and parceled as stored.
 */
package de.dorbevo.data;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class TblStep implements Parcelable, Comparable {
	private Long rowId;

	private Long stepNumber;

	private String description;

	private Long anleitungId;

	private Long fotoId;

	private String name;

	public TblStep() {

	}

	/**
	 * Every column is looked up by name, so the query must select all six columns from getColumns.
	 */
	public TblStep(final Cursor pCursor) {
		this.rowId = pCursor.getLong(pCursor.getColumnIndex("_id"));
		this.stepNumber = pCursor.getLong(pCursor.getColumnIndex("step_nummer"));
		this.anleitungId = pCursor.getLong(pCursor.getColumnIndex("tbl_anleitung_id"));
		this.description = pCursor.getString(pCursor.getColumnIndex("step_beschreibung"));
		this.fotoId = pCursor.getLong(pCursor.getColumnIndex("foto_id"));
        this.name = pCursor.getString(pCursor.getColumnIndex("name"));
	}

	/**
	 * Autoboxes each long it reads, in the order writeToParcel writes: rowId, stepNumber,
	 * anleitungId, description, fotoId, name.
	 */
	TblStep(final Parcel pIn) {
		this.rowId = pIn.readLong();
		this.stepNumber = pIn.readLong();
        this.anleitungId = pIn.readLong();
        this.description = pIn.readString();
        this.fotoId = pIn.readLong();
        this.name = pIn.readString();
	}

	public static String[] getColumns() {
		return new String[] { "_id", "step_nummer", "tbl_anleitung_id", "step_beschreibung", "foto_id", "name" };
	}


	public final Long getRowId() {
		return this.rowId;
	}

	public final void setRowId(final Long pRowId) {
		this.rowId = pRowId;
	}

	public final void setDescription(final String pBeschreibung) {
		this.description = pBeschreibung;
	}

	public final Long getStepNumber() {
		return this.stepNumber;
	}

	public final void setAnleitungId(final Long pTblAnleitungId) {
		this.anleitungId = pTblAnleitungId;
	}

    public final void setName(final String pName) {
        this.name = pName;
    }

    public final Long getAnleitungId() {
		return (this.anleitungId == null) ? Long.valueOf("-1") : this.anleitungId;
	}


	public final void setFotoId(final Long pFotoId) {
		this.fotoId = pFotoId;
	}


	/**
	 * Orders by step number, ascending; both objects need a non-null stepNumber.
	 */
	public int compareTo(Object o) {
		final TblStep other = (TblStep) o;

		return this.stepNumber.compareTo(other.stepNumber);
	}

	public final Long getFotoId() {
		return (this.fotoId == null) ? Long.valueOf("-1") : this.fotoId;
	}

	public final void setStepNumber(final Long pStepNumber) {
		this.stepNumber = pStepNumber;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * rowId and stepNumber are unboxed directly and must be set before parceling; the remaining
	 * fields fall back to -1 or empty through their getters.
	 */
	public void writeToParcel(Parcel pOut, int pFlags) {
        pOut.writeLong(this.rowId);
        pOut.writeLong(this.stepNumber);
        pOut.writeLong(this.getAnleitungId());
        pOut.writeString(this.getDescription());
        pOut.writeLong(this.getFotoId());
        pOut.writeString(this.getName());
	}

	/**
	 * Parcelable factory field, created through the Parcel constructor above.
	 */
	public static final Parcelable.Creator CREATOR = new TblStepCreator();

	public final String getDescription() {
		return (this.description == null) ? "" : this.description;
	}

	public final String getName() {
		return (this.name == null) ? "" : this.name;
	}
}
