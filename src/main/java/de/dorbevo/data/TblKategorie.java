/*
 * Row object holding a row id, a name, a selected_kategorie_id and a removable value, read from a
 * Cursor or a Parcel. The three numeric fields go through writeValue and readValue, so a null
 * survives a Parcel round trip, while a null name is written as an empty string. Instances sort by
 * name and print as their raw name.
 */
package de.dorbevo.data;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class TblKategorie implements Parcelable, Comparable {
	private Long rowId;

	private String name;

	private Long selectedKategorieId;

	private Long removable;

	public TblKategorie() {

	}

	public TblKategorie(final Cursor pCursor) {
		this.rowId = pCursor.getLong(pCursor.getColumnIndex("_id"));
		this.name = pCursor.getString(pCursor.getColumnIndex("name"));
		this.selectedKategorieId = pCursor.getLong(pCursor.getColumnIndex("selected_kategorie_id"));
		this.removable = pCursor.getLong(pCursor.getColumnIndex("removable"));
	}

	/**
	 * The order must match writeToParcel: value, string, value, value.
	 */
	TblKategorie(final Parcel pIn) {
		this.rowId = (Long) pIn.readValue(null);
		this.name = pIn.readString();
		this.selectedKategorieId = (Long) pIn.readValue(null);
		this.removable = (Long) pIn.readValue(null);
	}

	public static String[] getColumns() {
		return new String[] { "_id", "name", "selected_kategorie_id", "removable" };
	}

	public final Long getRowId() {
		return this.rowId;
	}

	public final void setRowId(final Long pRowId) {
		this.rowId = pRowId;
	}

	public final void setName(final String pName) {
		this.name = pName;
	}

	public final String getName() {
		return (this.name == null) ? "" : this.name;
	}

	public final void setRemovable(final Long pRemovable) {
		this.removable = pRemovable;
	}

	/**
	 * Returns the raw name, which can be null, whereas getName returns an empty string for null.
	 */
	@Override
	public String toString() {
		return this.name;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel pOut, int pFlags) {
        pOut.writeValue(this.rowId);
        pOut.writeString(this.getName());
        pOut.writeValue(this.selectedKategorieId);
        pOut.writeValue(this.removable);
	}

	public static final Parcelable.Creator CREATOR = new TblKategorieCreator();

	/**
	 * Case-sensitive ordering by String.compareTo, with null names treated as empty.
	 */
	public int compareTo(Object o) {
		final TblKategorie other = (TblKategorie) o;

		return this.getName().compareTo(other.getName());
	}

	public final Long getRemovable() {
		return this.removable;
	}

	public final Long getSelectedKategorieId() {
		return selectedKategorieId;
	}
}
