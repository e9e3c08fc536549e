/*
 * Parcelable factory that produces TblFoto objects from a Parcel and typed TblFoto arrays.
 */
package de.dorbevo.data;

import android.os.Parcel;

final class TblFotoCreator implements android.os.Parcelable.Creator {
	TblFotoCreator() {
	}

	public final Object createFromParcel(final Parcel pIn) {
		return new TblFoto(pIn);
	}

	public final Object[] newArray(final int pSize) {
		return new TblFoto[pSize];
	}
}
