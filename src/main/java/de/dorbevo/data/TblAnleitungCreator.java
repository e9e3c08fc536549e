/*
 * Parcelable factory that rebuilds TblAnleitung objects through their Parcel constructor and
 * allocates typed arrays of them.
 */
package de.dorbevo.data;

import android.os.Parcel;
import android.os.Parcelable;

final class TblAnleitungCreator implements Parcelable.Creator {
	TblAnleitungCreator() {
	}

	public final Object createFromParcel(final Parcel pIn) {
		return new TblAnleitung(pIn);
	}

	public final Object[] newArray(final int pSize) {
		return new TblAnleitung[pSize];
	}
}
