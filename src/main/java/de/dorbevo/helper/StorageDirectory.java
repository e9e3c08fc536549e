package de.dorbevo.helper;

import android.content.Context;

import java.io.File;

/**
 * 
 * Keeps the external files directory
 * 
 */
public final class StorageDirectory
{

	private File cachedDir;

	public final File getDirectory(Context parContext)
	{
		if (cachedDir == null)
		{
			cachedDir = parContext.getExternalFilesDir(null);
		}
		return cachedDir;
	}

	// Singelton instance linked to only allow one instance
	private static StorageDirectory instance;

	/** Singleton pattern, only one instance allowed. */
	public static StorageDirectory getInstance()
	{
		if (instance == null)
		{
			instance = new StorageDirectory();
		}

		return instance;
	}
}
