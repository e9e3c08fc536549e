/*
 * Stand-in for the maps SDK's tile: size and image bytes, read from a Parcel through TileCreator.
 */
package com.google.android.gms.maps.model;

public final class Tile {

    public static final TileCreator CREATOR = new TileCreator();

    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(final int tileWidth, final int tileHeight, final byte[] bytes) {
        width = tileWidth;
        height = tileHeight;
        data = bytes;
    }
}
