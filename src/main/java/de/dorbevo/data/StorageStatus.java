/*
 * Plain holder for external-storage flags, both false by default, and the storage state read at
 * construction.
 */
package de.dorbevo.data;

import android.os.Environment;

public final class StorageStatus {
	public boolean externalAvailable = false;
	public boolean externalWritable = false;
	public String storageState = Environment.getExternalStorageState();
}
