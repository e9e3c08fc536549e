/*
 * Parcelable factory that rebuilds TblStep objects through their Parcel constructor and allocates
 * TblStep arrays.
 */
package de.dorbevo.data;

import android.os.Parcel;
import android.os.Parcelable;

final class TblStepCreator implements Parcelable.Creator {
	TblStepCreator() {
	}

	public final Object createFromParcel(final Parcel pIn) {
		return new TblStep(pIn);
	}

	public final Object[] newArray(final int pSize) {
		return new TblStep[pSize];
	}
}
