/*
 * Rebuilds Navigation objects from parcels; each rebuild rewrites Navigation's static keys, and
 * newArray gives typed arrays of the requested size.
 */
package de.dorbevo.helper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Navigation creator implementation
 * 
 */
final class NavigationCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parPc)
    {
        return new Navigation(parPc);
    }

    @Override
    public final Object[] newArray(final int parSize)
    {
        return new Navigation[parSize];
    }
}
