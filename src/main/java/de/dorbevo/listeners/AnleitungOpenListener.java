/*
 * Opens the tapped entry in AnleitungActivity, first adding one to each of two open counters in
 * the default shared preferences. The entry travels in the intent under "TBL_ANLEITUNG", and the
 * list activity finishes so the new screen replaces it.
 */
package de.dorbevo.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import de.dorbevo.activities.AnleitungActivity;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.helper.AppPreferences;

final class AnleitungOpenListener implements View.OnClickListener {

	private AnleitungListAdapter adapter;
	private final TblAnleitung anleitung;

	AnleitungOpenListener(AnleitungListAdapter adapter,
						  final TblAnleitung anleitung) {
		this.adapter = adapter;
		this.anleitung = anleitung;
	}

	@Override
	public void onClick(View v) {

		// Count the opened instructions for the rating and pro version prompts
		AppPreferences prefsPlaystoreProVersion = AppPreferences.getInstance();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(adapter.activity);
		SharedPreferences.Editor edit = prefs.edit();
		// The current count is read with a default of 0 and count + 1 is written back, so a fresh
		// install stores 1 after the first open. commit writes synchronously, before the activity
		// switch.
		edit.putInt("playstore_bewertung", prefs.getInt("playstore_bewertung", 0) + 1);
		edit.commit();

		AppPreferences prefsPlaystoreProVersion2 = AppPreferences.getInstance();
		SharedPreferences prefs2 = PreferenceManager
				.getDefaultSharedPreferences(adapter.activity);
		SharedPreferences.Editor edit2 = prefs2.edit();
		// The same read, increment and commit on the second key, so this method advances both
		// counters together.
		edit2.putInt("playstore_proversion", prefs2.getInt("playstore_proversion", 0) + 1);
		edit2.commit();
		
		// Load AnleitungActivity
		final Intent sendActivity = new Intent(adapter.activity,
				AnleitungActivity.class);

		// Putting the entry into an intent extra requires TblAnleitung to be Serializable or
		// Parcelable.
		sendActivity.putExtra("TBL_ANLEITUNG", anleitung);
		adapter.activity.startActivity(sendActivity);

		// Finishing removes the list from the back stack, so the detail screen does not return to
		// this instance.
		adapter.activity.finish();
	}
}
