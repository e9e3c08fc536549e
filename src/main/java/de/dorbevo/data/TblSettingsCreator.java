package de.dorbevo.data;

import android.os.Parcel;
import android.os.Parcelable;

final class TblSettingsCreator implements Parcelable.Creator {
	TblSettingsCreator() {
	}

	public final Object createFromParcel(final Parcel pIn) {
		return new TblSettings(pIn);
	}

	public final Object[] newArray(final int pSize) {
		return new TblSettings[pSize];
	}
}
