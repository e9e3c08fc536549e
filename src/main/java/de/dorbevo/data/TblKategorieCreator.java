/*
 * Parcelable factory that rebuilds TblKategorie objects from a Parcel and allocates arrays of that
 * type.
 */
package de.dorbevo.data;

import android.os.Parcel;
import android.os.Parcelable;

final class TblKategorieCreator implements Parcelable.Creator {
	TblKategorieCreator() {
	}

	public final Object createFromParcel(final Parcel pIn) {
		return new TblKategorie(pIn);
	}

	public final Object[] newArray(final int pSize) {
		return new TblKategorie[pSize];
	}
}
