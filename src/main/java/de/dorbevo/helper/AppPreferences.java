package de.dorbevo.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 
 * Singelton class to give easy access to the config parameters.
 * 
 */
public final class AppPreferences
{
	private static AppPreferences instance; // Singelton instance linked to only allow one instance

	/** Singleton pattern, only one instance allowed. */
	public static AppPreferences getInstance()
	{
		if (instance == null)
		{
			instance = new AppPreferences();
		}

		return instance;
	}

	/**
	 * @param parContext - the context by which this config is called.
	 * @return configuration status of the dev mode.
	 */
	public static boolean isDevMode(final Context parContext)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parContext);
		return prefs.getBoolean("dev_mode", false);
	}

	/**
	 * Sets the configuration status for the dev mode to true / false.
	 * 
	 * @param parContext - context by which this config is called.
	 * @param parValue the value for the new status.
	 */
	public static void setDevMode(final Context parContext, final boolean parValue)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parContext);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("dev_mode", parValue);
		editor.commit();
	}

	/**
	 * Sets the configuration status for the proversion.
	 * 
	 * @param parActivity - activity by which this config is called.
	 */
	public static void setProVersion(final Activity parActivity)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parActivity);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("playstore_proversion", 666);
		editor.commit();
	}

	/**
	 * @param parContext - the context by which this config is called.
	 * @return configuration status of the used camera version.
	 */
	public static boolean isSystemCamera(final Context parContext)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parContext);
		return prefs.getBoolean("system_kamera", true);
	}

	/**
	 * Sets the configuration status for the kamera mode to system / mi cam.
	 * 
	 * @param parContext - context by which this config is called.
	 * @param parValue the value for the new status.
	 */
	public static void setSystemCamera(final Context parContext, final boolean parValue)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parContext);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("system_kamera", parValue);
		editor.commit();
	}

	/**
	 * @param parContext - the context by which this config is called.
	 * @return configuration status of the used speed up view paging stratigie.
	 */
	public static boolean isSpeedUpViewPaging(final Context parContext)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parContext);
		return prefs.getBoolean("speed_up_view_paging", false);
	}

	/**
	 * Sets the configuration status for the view speed up paging strategie to fast / loose.
	 * 
	 * @param parContext - the context by which this config is called.
	 * @param parValue the value for the new status.
	 */
	public static void setSpeedUpViewPaging(final Context parContext, final boolean parValue)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parContext);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("speed_up_view_paging", parValue);
		editor.commit();
	}

	/**
	 * Getter Property for first load recognition.
	 * 
	 * @param parContext - the context by which this config is called.
	 * @return whether this is the first load.
	 */
	public static boolean isFirstLoad(final Context parContext)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parContext);
		return prefs.getBoolean("first_load", true);
	}

}
