/*
 * Row object for a table whose columns are listed by getColumns. It is built from a Cursor, a
 * Parcel or another instance and passed between components as a Parcelable. Most getters replace
 * null: strings become empty, ids become -1 and the reminder date becomes 0. The reminder date is
 * stored as epoch milliseconds and converted through one "dd.MM.yyyy HH:mm" formatter for both
 * display and parsing. Instances sort by reminder date, with a missing date counting as 0.
 */
package de.dorbevo.data;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TblAnleitung implements Parcelable, Comparable {
	private Long rowId;

	private String name;

	private Long kategorieId;

	private Long reminderDate;

	private String description;

	private Long fotoId;

	private Long reminderEventId;

	/**
	 * Per-instance formatter using the default locale and time zone for both printing and parsing.
	 * The pattern has no seconds, so parsed dates fall on a whole minute.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");

	public TblAnleitung() {

	}

	/**
	 * Reads each column by name, so the cursor must include every column from getColumns.
	 */
	public TblAnleitung(final Cursor pCursor) {
		this.rowId = pCursor.getLong(pCursor.getColumnIndex("_id"));
		this.name = pCursor.getString(pCursor.getColumnIndex("name"));
		this.kategorieId = pCursor.getLong(pCursor
				.getColumnIndex("tbl_kategorie_id"));
		this.reminderDate = pCursor.getLong(pCursor
				.getColumnIndex("erinnerungDatum"));
		this.description = pCursor.getString(pCursor
				.getColumnIndex("beschreibung"));
		this.fotoId = pCursor.getLong(pCursor
				.getColumnIndex("foto_id"));
		this.reminderEventId = pCursor.getLong(pCursor
				.getColumnIndex("erinnerungEventId"));
	}

	/**
	 * Reads in the order writeToParcel writes. Only rowId goes through readValue and can come back
	 * null; the other ids arrive already replaced by -1 or 0 if they were null when written.
	 */
	TblAnleitung(final Parcel pIn) {
		this.rowId = (Long) pIn.readValue(null);
		this.name = pIn.readString();
		this.kategorieId = pIn.readLong();
		this.reminderDate = pIn.readLong();
		this.description = pIn.readString();
		this.fotoId = pIn.readLong();
		this.reminderEventId = pIn.readLong();
	}

	/**
	 * Copies through the getters, so a null name or description becomes empty, null ids become -1
	 * and a null reminder date becomes 0; rowId is copied as is.
	 */
	public TblAnleitung(final TblAnleitung pTblAnleitung) {
		this.rowId = pTblAnleitung.rowId;
		this.name = pTblAnleitung.getName();
		this.kategorieId = pTblAnleitung.getKategorieId();
		this.description = pTblAnleitung.getDescription();
		this.setReminderDate(pTblAnleitung.getReminderDateValue());
		this.reminderEventId = pTblAnleitung.getReminderEventId();
		this.fotoId = pTblAnleitung.getFotoId();
	}

	public static String[] getColumns() {
		return new String[] { "_id", "name",
				"tbl_kategorie_id", "erinnerungDatum",
				"beschreibung", "foto_id",
				"erinnerungEventId" };
	}

	/**
	 * Required by Parcelable; it creates instances through the Parcel constructor.
	 */
	public static final Parcelable.Creator CREATOR = new TblAnleitungCreator();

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

	public final void setReminderDate(final Date pDate) {
		// pDate must not be null, since its time is read directly.
		this.reminderDate = pDate.getTime();
	}

	/**
	 * A null and a zero reminder date both format as an empty string; any other value is printed
	 * with the shared pattern.
	 */
	public final String getReminderDateFormatted() {

		String result = "";

		if (this.reminderDate != null) {
			if (this.reminderDate == 0L) {
				result = "";
			} else {
				result = this.dateFormat.format(this.reminderDate);
			}
		} else {
			result = "";
		}

		return result;
	}

	/**
	 * Never null: a missing reminder becomes a Date at epoch millisecond 0.
	 */
	public final Date getReminderDateValue() {
		return new Date(this.getReminderDate());
	}

	public final Long getReminderDate() {
		return (this.reminderDate == null) ? 0L : this.reminderDate;
	}

	public final void setFotoId(final Long pFotoId) {
		this.fotoId = pFotoId;
	}

	public final Long getFotoId() {
		return (this.fotoId == null) ? -1 : this.fotoId;
	}

	public final void setDescription(final String pDescription) {
		this.description = pDescription;
	}

	public final String getDescription() {
		return (this.description == null) ? "" : this.description;
	}

	public final void setKategorieId(final Long pKategorieId) {
		this.kategorieId = pKategorieId;
	}

	public final Long getKategorieId() {
		return (this.kategorieId == null) ? -1 : this.kategorieId;
	}

	public final void setReminderEventId(final Long pReminderEventId) {
		this.reminderEventId = pReminderEventId;
	}

	public final Long getReminderEventId() {
		return (this.reminderEventId == null) ? -1 : this.reminderEventId;
	}

	/**
	 * Text that does not match the pattern clears the date to null instead of throwing
	 * ParseException.
	 */
	public final void setReminderDateFromText(final String pDate) {

		try {
			this.reminderDate = this.dateFormat.parse(pDate).getTime();
		} catch (ParseException e) {
			this.reminderDate = null;
		}
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The write order must match the Parcel constructor. The getters keep nulls away from
	 * writeLong, and writeValue preserves a null rowId.
	 */
	public void writeToParcel(Parcel pOut, int pFlags) {
		pOut.writeValue(this.rowId);
		pOut.writeString(this.getName());
		pOut.writeLong(this.getKategorieId());
		pOut.writeLong(this.getReminderDate());
		pOut.writeString(this.getDescription());
		pOut.writeLong(this.getFotoId());
		pOut.writeLong(this.getReminderEventId());
	}

	/**
	 * Orders by reminder date, ascending; the cast throws ClassCastException for any other type.
	 */
	public int compareTo(Object o) {
		final TblAnleitung other = (TblAnleitung) o;

		return this.getReminderDateValue().compareTo(other.getReminderDateValue());
	}
}
