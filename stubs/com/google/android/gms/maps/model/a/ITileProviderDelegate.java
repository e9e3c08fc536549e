/*
 * Stand-in for the maps SDK's remote tile provider interface.
 */
package com.google.android.gms.maps.model.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public interface ITileProviderDelegate extends IInterface {

    Tile getTile(int x, int y, int zoom) throws RemoteException;
}
