/*
 * Row object for a table whose columns are listed by getColumns, recording a table name, a primary
 * key, an action string and a timestamp. It is read from a Cursor or a Parcel and written back
 * through writeToParcel in the same field order. Getters return -1 for missing numbers and an
 * empty string for missing text, except getRowId, which returns the raw value. Sorting puts the
 * highest timestamp first.
 */
package de.dorbevo.data;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class TblDirty implements Parcelable, Comparable {
	/**
	 * Assigned in the static block below.
	 */
	public static final Parcelable.Creator CREATOR;
	private Long rowId;
	private String table;
	private Long primaryKey;
	private String action;
	private Long timestamp;

	public TblDirty() {
		super();
	}

	/**
	 * Every field is looked up by column name, so the cursor must contain all the columns from
	 * getColumns.
	 */
	public TblDirty(final Cursor pCursor) {
		super();
		this.rowId = Long
				.valueOf(pCursor.getLong(pCursor.getColumnIndex("_id")));
		this.table = pCursor.getString(pCursor
				.getColumnIndex("tabelle"));
		this.primaryKey = Long.valueOf(pCursor.getLong(pCursor
				.getColumnIndex("primaerschluessel")));
		this.action = pCursor.getString(pCursor
				.getColumnIndex("aktion"));
		this.timestamp = Long.valueOf(pCursor.getLong(pCursor
				.getColumnIndex("timestamp")));
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them, since a Parcel carries no
	 * field names.
	 */
	TblDirty(final Parcel pIn) {
		super();
		this.rowId = Long.valueOf(pIn.readLong());
		this.table = pIn.readString();
		this.primaryKey = Long.valueOf(pIn.readLong());
		this.action = pIn.readString();
		this.timestamp = Long.valueOf(pIn.readLong());
	}

	public static String[] getColumns() {
		return new String[] { "_id", "tabelle", "primaerschluessel",
				"aktion", "timestamp" };
	}

	static {
		CREATOR = new TblDirtyCreator();
	}

	public final Long getRowId() {
		return this.rowId;
	}

	public final void setRowId(final Long pRowId) {
		this.rowId = pRowId;
	}

	public final void setTable(final String pTabelle) {
		this.table = pTabelle;
	}

	public final String getTable() {
		String result;
		result = ((this.table == null) ? "" : this.table);
		return result;
	}

	public final void setPrimaryKey(final Long pPrimaerschluessel) {
		this.primaryKey = pPrimaerschluessel;
	}

	public final void setAction(final String pAction) {
		this.action = pAction;
	}

	public final Long getPrimaryKey() {
		Long result;
		// Returns -1 when no key has been set.
		result = ((this.primaryKey == null) ? Long.valueOf("-1") : this.primaryKey);
		return result;
	}

	public final void setTimestamp(final Long pTimestamp) {
		this.timestamp = pTimestamp;
	}

	public final String getAction() {
		String result;
		result = ((this.action == null) ? "" : this.action);
		return result;
	}

	public final Long getTimestamp() {
		Long result;
		result = ((this.timestamp == null) ? Long.valueOf("-1")
				: this.timestamp);
		return result;
	}

	@Override
	public String toString() {
		// rowId must be set, because toString is called on it directly.
		final String result = this.rowId.toString();
		return result;
	}

	@Override
	public int describeContents() {
		final int result = 0;
		return result;
	}

	@Override
	public void writeToParcel(final Parcel pOut, final int pFlags) {
		// rowId is unboxed with no null fallback, so it must be set before parceling; the other
		// fields go through getters that fall back to -1 or empty.
		pOut.writeLong(this.rowId.longValue());
		pOut.writeString(this.getTable());
		pOut.writeLong(this.getPrimaryKey().longValue());
		pOut.writeString(this.getAction());
		pOut.writeLong(this.getTimestamp().longValue());
	}

	// Newest entries first.
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public int compareTo(final Object pO) {
		final TblDirty other = (TblDirty) pO;
		// Negating Long.compareTo reverses the order. A missing timestamp counts as -1, so such
		// entries sort after all non-negative timestamps.
		final int result = -this.getTimestamp().compareTo(
				other.getTimestamp());
		return result;
	}
}
