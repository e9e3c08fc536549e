/*
 * Binder proxy for a remote tile provider. getTile(x, y, zoom) writes the interface token and three
 * ints, sends transaction code 1 to the held IBinder, and reads an optional Tile from the reply.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileCreator;

/* package */ final class TileProviderProxy implements ITileProviderDelegate {
  private IBinder remote;

  /* package */ TileProviderProxy(final IBinder remote) {
    this.remote = remote;
  }

  @Override
  public Tile getTile(final int x, final int y, final int zoom) throws RemoteException {
    final Parcel data = Parcel.obtain();
    final Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
      data.writeInt(x);
      data.writeInt(y);
      data.writeInt(zoom);
      remote.transact(1, data, reply, 0);
      // Rethrows any exception the remote side wrote before the result is read.
      reply.readException();
      // A nonzero int means a Tile follows and is read by TileCreator.createFromParcel; zero yields null.
      if (0 != reply.readInt()) {
        return TileCreator.createFromParcel(reply);
      }
      return null;
    } finally {
      // The finally block recycles both parcels, even when transact or the read throws.
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }
}
