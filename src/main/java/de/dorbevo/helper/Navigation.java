/*
 * Starts the activity that a navigation key names, copying the record object and a page count into
 * the intent for the instruction-screen keys, and falls back to the main activity for null or
 * unknown keys. The key strings are static fields, and the Parcelable support writes and reads all
 * fifteen of them, so unparcelling an instance replaces the class-wide keys that navigate compares
 * against. writeToParcel and the Parcel constructor must keep the same field order, or each value
 * lands in the wrong key.
 */
package de.dorbevo.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import de.dorbevo.activities.AnleitungActivity;
import de.dorbevo.activities.EinstellungenActivity;
import de.dorbevo.activities.EinstellungenFontsAndGraphicsActivity;
import de.dorbevo.activities.ExportActivityStep1;
import de.dorbevo.activities.ExportActivityStep2;
import de.dorbevo.activities.ImportActivity;
import de.dorbevo.activities.KategorieVerwaltungActivity;
import de.dorbevo.activities.MainActivity;
import de.dorbevo.data.TblAnleitung;

/**
 * 
 * Helps to navigate from every Activity on resume to the desired Parent-Activity
 * via the Navigation-Static-Strings and Creator,Parcelable Implementation
 * 
 * 
 */
public class Navigation implements Parcelable
{
	/**
	 * The Parcelable mechanism finds this field by name and uses it to rebuild instances.
	 */
	public static final Parcelable.Creator CREATOR = new NavigationCreator();
	
	// Das ist der Key mit dem der Parent-Activity ( wo es hin gehen soll ) festgelegt wird ...
	public static String navIntent = "NAVIGATION_INTENT";
	
	// Values mit dem wir festlegen zu welcher Activity gehen soll
	public static String navFromMain = "NAV_FROM_MAIN";
	/**
	 * This key and the cloud key are private, so outside code cannot pass them to navigate; the
	 * info key has no branch below and leads to the main activity.
	 */
	private static String navFromInfo = "NAV_FROM_INFO";
	public static String navFromEinstellungen = "NAV_FROM_EINSTELLUNGEN";
	public static String navFromEinstellungenFontsAndGraphics = "NAV_FROM_EINSTELLUNGEN_FONTS_AND_GRAPHICS";
	private static String navFromAnleitung = "NAV_FROM_ANLEITUNG";
	public static String navFromKategorieverwaltung = "NAV_FROM_KATEGORIEVERWALTUNG";
	public static String navFromExportStep1 = "NAV_FROM_EXPORT_STEP1";
	public static String navFromExportStep2 = "NAV_FROM_EXPORT_STEP2";
	public static String navFromImport = "NAV_FROM_IMPORT";
	private static String navFromCloud = "NAV_FROM_CLOUD";
	public static String navFromAnleitungEdit = "NAV_FROM_ANLEITUNG_EDIT";
	public static String navFromAnleitungView = "NAV_FROM_ANLEITUNG_VIEW";
	public static String navFromAnleitungPageCount = "NAV_FROM_ANLEITUNG_PAGE_COUNT";
	
	/**
	 * This key is not used by navigate; it only travels through the parcel.
	 */
	public static String navParentObject = "NAV_PARENT_OBJECT";
	
	// Constructor for the creator implementation
	public Navigation(Parcel parPc)
	{
		// Each read assigns a static field, so every instance created from a parcel changes the
		// keys for the whole class.
		navIntent = parPc.readString();
		navFromMain = parPc.readString();
		navFromInfo =parPc.readString();
		navFromEinstellungen = parPc.readString();
		navFromAnleitung = parPc.readString();		
		navParentObject = parPc.readString();
		navFromKategorieverwaltung = parPc.readString();
		navFromEinstellungenFontsAndGraphics = parPc.readString();	
		navFromAnleitungEdit = parPc.readString();
		navFromAnleitungView = parPc.readString();
		navFromAnleitungPageCount = parPc.readString();
		navFromExportStep1 = parPc.readString();
		navFromImport = parPc.readString();
		navFromExportStep2 = parPc.readString();
		navFromCloud = parPc.readString();
	}
	
	/**
	 * The target is chosen by comparing the key with the current static values; parCallAct is only
	 * used by the edit and view branches, where it is stored under the page-count key.
	 */
	public static void navigate(String parFromActivity, Object parNavObj, Context parCon, int parCallAct)
	{
		Intent intent = null;
		
		// A null key skips every comparison and opens the main activity.
		if(parFromActivity != null)
		{
		    if(parFromActivity.equals(Navigation.navFromMain))
				intent = new Intent(parCon,MainActivity.class);
		    else if(parFromActivity.equals(Navigation.navFromAnleitung))
		    {
				intent = new Intent(parCon,AnleitungActivity.class);
				
				// The object is cast to TblAnleitung, so it must be that type or null.
				if(parNavObj != null)
				    intent.putExtra("TBL_ANLEITUNG",(TblAnleitung)parNavObj);
		    }
		    else if(parFromActivity.equals(Navigation.navFromEinstellungen))
		    {
				intent = new Intent(parCon,EinstellungenActivity.class);
		    }
		    else if(parFromActivity.equals(Navigation.navFromEinstellungenFontsAndGraphics))
		    {
				intent = new Intent(parCon,EinstellungenFontsAndGraphicsActivity.class);
		    }
		    else if(parFromActivity.equals(Navigation.navFromKategorieverwaltung))
		    {
				intent = new Intent(parCon,KategorieVerwaltungActivity.class);
		    }
		    else if(parFromActivity.equals(Navigation.navFromAnleitungEdit))
		    {
				intent = new Intent(parCon,AnleitungActivity.class);
				
				// With a null object the edit target opens with no extras at all, not even the key
				// that tells it the mode.
				if(parNavObj != null)
				{
				    intent.putExtra("TBL_ANLEITUNG",(TblAnleitung)parNavObj);
				    intent.putExtra(Navigation.navIntent,Navigation.navFromAnleitungEdit);
				    // For example, passing 3 makes the opened activity receive the integer 3 under
				    // the page-count key.
				    intent.putExtra(Navigation.navFromAnleitungPageCount, parCallAct);
				}
		    }
		    else if(parFromActivity.equals(Navigation.navFromAnleitungView))
		    {
				intent = new Intent(parCon,AnleitungActivity.class);
				
				if(parNavObj != null)
				{
				    intent.putExtra("TBL_ANLEITUNG",(TblAnleitung)parNavObj);
				    intent.putExtra(Navigation.navIntent,Navigation.navFromAnleitungView);
				    intent.putExtra(Navigation.navFromAnleitungPageCount, parCallAct);
				}
		    }
		    else if(parFromActivity.equals(Navigation.navFromExportStep1))
		    {
				intent = new Intent(parCon,ExportActivityStep1.class);
		    }
		    else if(parFromActivity.equals(Navigation.navFromExportStep2))
		    {
				intent = new Intent(parCon,ExportActivityStep2.class);
		    }
		    else if(parFromActivity.equals(Navigation.navFromImport))
		    {
				intent = new Intent(parCon,ImportActivity.class);
		    }
		    else if(parFromActivity.equals(Navigation.navFromCloud))
		    {
		    	// The cloud key leads to the main activity, just as an unknown key does.
		    	intent = new Intent(parCon,MainActivity.class);
		    }
		  else
		  {
				intent = new Intent(parCon,MainActivity.class);			
		  }
		}
		else
			intent = new Intent(parCon,MainActivity.class);	
		
		// Every path has set an intent by this point, so startActivity always gets a target.
		parCon.startActivity(intent);
	}

	@Override
	public int describeContents()
	{
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parDest, int parFlags)
	{
		// The fifteen writes must stay in the same order as the reads in the Parcel constructor.
		parDest.writeString(navIntent);
		parDest.writeString(navFromMain);
		parDest.writeString(navFromInfo);
		parDest.writeString(navFromEinstellungen);
		parDest.writeString(navFromAnleitung);
		parDest.writeString(navParentObject);
		parDest.writeString(navFromKategorieverwaltung);
		parDest.writeString(navFromEinstellungenFontsAndGraphics);
		parDest.writeString(navFromAnleitungEdit);
		parDest.writeString(navFromAnleitungView);
		parDest.writeString(navFromAnleitungPageCount);
		parDest.writeString(navFromExportStep1);
		parDest.writeString(navFromImport);
		parDest.writeString(navFromExportStep2);
		parDest.writeString(navFromCloud);
	}
}
