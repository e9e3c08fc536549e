/*
 * Stand-in for the maps SDK's Tile creator: reads width, height and bytes from a Parcel.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;

public final class TileCreator {

    public static Tile createFromParcel(final Parcel in) {
        final int width = in.readInt();
        final int height = in.readInt();
        return new Tile(width, height, in.createByteArray());
    }
}
