/*
 * Parcelable factory that rebuilds TblDirty objects from a Parcel and allocates TblDirty arrays.
 */
package de.dorbevo.data;

import android.os.Parcel;

final class TblDirtyCreator implements android.os.Parcelable.Creator {
	TblDirtyCreator() {
	}

	public final Object createFromParcel(final Parcel pIn) {
		return new TblDirty(pIn);
	}

	public final Object[] newArray(final int pSize) {
		return new TblDirty[pSize];
	}
}
