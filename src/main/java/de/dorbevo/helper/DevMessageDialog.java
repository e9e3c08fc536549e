package de.dorbevo.helper;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 
 * Helper class to show dev messages if inside dev mode
 * 
 */
public final class DevMessageDialog
{
	/**
	 * Singelton instance linked to only allow one instance.
	 */
	private static DevMessageDialog instance;

	/**
	 * Singleton pattern, only one instance allowed.
	 * 
	 * @return the dev message dialog instance.
	 */
	public static DevMessageDialog getInstance()
	{
		if (instance == null)
		{
			instance = new DevMessageDialog();
		}

		return instance;
	}

	/**
	 * 
	 * Shows developers messages if dev mode == true
	 * 
	 * @param parActivity - ref. to the activity to show the alert dialog
	 * @param parDevMessage - the message to display to the developer
	 */
	public final void showDevMessage(final Activity parActivity, final String parDevMessage)
	{
		AppPreferences prefs = AppPreferences.getInstance();
		if (prefs.isDevMode(parActivity))
		{
			if (parActivity != null)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(parActivity);
				builder.setTitle("Dev");
				builder.setMessage(parDevMessage);
				builder.setPositiveButton("OK", new DismissClickListener(this));
				builder.show();
			}
		}
	}

}
