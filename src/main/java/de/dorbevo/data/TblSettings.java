/*
 * Name-value pair with a row id, read from a Cursor or a Parcel. It defines no ordering, and its
 * getters return unset fields as null, unchanged.
 */
package de.dorbevo.data;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class TblSettings implements Parcelable {
	private Long rowId;

	private String name;

	private String value;

	public TblSettings() {

	}

	/**
	 * Each column is found by name, so the cursor must include _id, name and value.
	 */
	public TblSettings(final Cursor pCursor) {
		this.rowId = pCursor.getLong(pCursor.getColumnIndex("_id"));
		this.name = pCursor.getString(pCursor.getColumnIndex("name"));
		this.value = pCursor.getString(pCursor.getColumnIndex("value"));
	}

	/**
	 * readValue lets a null rowId survive the round trip; the read order must match writeToParcel.
	 */
	TblSettings(final Parcel pIn) {
		this.rowId = (Long) pIn.readValue(null);
		this.name = pIn.readString();
		this.value = pIn.readString();
	}

	public static final Parcelable.Creator CREATOR = new TblSettingsCreator();

	public static String[] getColumns() {
		return new String[] { "_id", "name", "value" };
	}

	public final void setRowId(final Long pRowId) {
		this.rowId = pRowId;
	}

	public final void setName(final String pName) {
		this.name = pName;
	}

	public final Long getRowId() {
		return this.rowId;
	}

	public final void setValue(final String pValue) {
		this.value = pValue;
	}

	public final String getName() {
		return this.name;
	}

	public final String getValue() {
		return this.value;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the raw fields with no fallbacks, so a null name or value goes into the Parcel as it
	 * is.
	 */
	public void writeToParcel(Parcel pOut, int pFlags) {
        pOut.writeValue(this.rowId);
        pOut.writeString(this.name);
        pOut.writeString(this.value);
	}

}
