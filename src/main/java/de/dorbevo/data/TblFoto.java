/*
 * Row object whose columns are listed by getColumns: three path strings, a storage location, and
 * step and anleitung ids. It is filled from a Cursor or a Parcel and written back by writeToParcel
 * in the same order. Getters give empty strings and -1 for unset values, except getRowId, which
 * returns the raw value. Instances sort by row id.
 */
package de.dorbevo.data;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class TblFoto implements Parcelable, Comparable {
	/**
	 * Set in the static block below; Android looks up this public static field by name when
	 * unparceling.
	 */
	public static final Parcelable.Creator CREATOR;

	private Long rowId;
	private String path;
	private Long stepId;
	private String previewPath;
	private String storageLocation;
	private Long anleitungId;
	private String miniPreviewPath;

	public TblFoto() {
	}

	/**
	 * Looks up each column by name, so the query must select every column from getColumns.
	 */
	public TblFoto(final Cursor pCursor) {
		this.rowId = Long.valueOf(pCursor.getLong(pCursor
				.getColumnIndex("_id")));
		this.path = pCursor
				.getString(pCursor.getColumnIndex("pfad"));
		this.stepId = Long.valueOf(pCursor.getLong(pCursor
				.getColumnIndex("tbl_step_id")));
		this.previewPath = pCursor.getString(pCursor
				.getColumnIndex("pfad_vorschau"));
		this.storageLocation = pCursor.getString(pCursor
				.getColumnIndex("speicherort"));
		this.anleitungId = Long.valueOf(pCursor.getLong(pCursor
				.getColumnIndex("tbl_anleitung_id")));
		this.miniPreviewPath = pCursor.getString(pCursor
				.getColumnIndex("pfad_vorschau_mini"));
	}

	/**
	 * The read order here and the write order in writeToParcel must stay identical, because a
	 * Parcel holds no field names.
	 */
	TblFoto(final Parcel pIn) {
		this.rowId = Long.valueOf(pIn.readLong());
		this.path = pIn.readString();
		this.stepId = Long.valueOf(pIn.readLong());
		this.previewPath = pIn.readString();
		this.storageLocation = pIn.readString();
		this.anleitungId = Long.valueOf(pIn.readLong());
		this.miniPreviewPath = pIn.readString();
	}

	public static String[] getColumns() {
		final String[] result = new String[] { "_id", "pfad",
				"tbl_step_id", "pfad_vorschau", "speicherort",
				"tbl_anleitung_id", "pfad_vorschau_mini" };
		return result;
	}

	static {
		CREATOR = new TblFotoCreator();
	}

	public final Long getRowId() {
		return this.rowId;
	}

	public final void setRowId(final Long pRowId) {
		this.rowId = pRowId;
	}

	public final void setPreviewPath(final String pVorschau) {
		this.previewPath = pVorschau;
	}

	/**
	 * The string getters substitute an empty string for null, so their callers, writeToParcel
	 * included, receive no null text.
	 */
	public final String getPath() {
		String result;
		result = ((this.path == null) ? "" : this.path);
		return result;
	}

	public final void setAnleitungId(final Long pTblAnleitungId) {
		this.anleitungId = pTblAnleitungId;
	}

	public final void setMiniPreviewPath(final String pMiniVorschau) {
		this.miniPreviewPath = pMiniVorschau;
	}

	public final void setPath(final String pPfad) {
		this.path = pPfad;
	}

	public final void setStepId(final Long pTblStepId) {
		this.stepId = pTblStepId;
	}

	/**
	 * Returns -1 when no step id has been set; getAnleitungId below follows the same rule.
	 */
	public final Long getStepId() {
		Long result;
		result = ((this.stepId == null) ? Long.valueOf("-1")
				: this.stepId);
		return result;
	}

	public final Long getAnleitungId() {
		Long result;
		result = ((this.anleitungId == null) ? Long.valueOf("-1")
				: this.anleitungId);
		return result;
	}

	public final void setStorageLocation(final String pSpeicherort) {
		this.storageLocation = pSpeicherort;
	}

	public final String getMiniPreviewPath() {
		String result;
		result = ((this.miniPreviewPath == null) ? "" : this.miniPreviewPath);
		return result;
	}

	public final String getPreviewPath() {
		String result;
		result = ((this.previewPath == null) ? "" : this.previewPath);
		return result;
	}

	public final String getStorageLocation() {
		String result;
		result = ((this.storageLocation == null) ? ""
				: this.storageLocation);
		return result;
	}

	@Override
	public int describeContents() {
		final int result = 0;
		return result;
	}

	@Override
	public void writeToParcel(final Parcel pOut, final int pFlags) {
		// rowId is unboxed with no fallback and must be set; every other field goes through a
		// getter with an empty or -1 default.
		pOut.writeLong(this.rowId.longValue());
		pOut.writeString(this.getPath());
		pOut.writeLong(this.getStepId().longValue());
		pOut.writeString(this.getPreviewPath());
		pOut.writeString(this.getStorageLocation());
		pOut.writeLong(this.getAnleitungId().longValue());
		pOut.writeString(this.getMiniPreviewPath());
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public int compareTo(final Object pO) {
		final TblFoto other = (TblFoto) pO;
		// Orders by row id, ascending; both objects need a row id.
		final int result = this.rowId.compareTo(other.rowId);
		return result;
	}
}
