/*
 * Parcelable creator that rebuilds a TblStepCheckbox from a Parcel through its constructor and
 * allocates TblStepCheckbox arrays of the requested size.
 */
package de.dorbevo.data;

import android.os.Parcel;
import android.os.Parcelable;

final class TblStepCheckboxCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return new TblStepCheckbox(in);
	}

	@Override
	public Object[] newArray(int size) {
		return new TblStepCheckbox[size];
	}
}
