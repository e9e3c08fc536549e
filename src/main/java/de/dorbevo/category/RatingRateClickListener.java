/*
 * Handles the rating dialog's rate button: stores 666 under playstore_bewertung, opens the app's
 * store details page with an ACTION_VIEW intent, and dismisses the dialog.
 */
package de.dorbevo.category;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.helper.CallTrace;

final class RatingRateClickListener implements View.OnClickListener
{
	private final MyStandardAlertDialog dialog;
	private final Activity context;

	RatingRateClickListener(final Activity context, final MyStandardAlertDialog dialog)
	{
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v)
	{
		CallTrace.enter();
		SharedPreferences.Editor currentUserEditor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		// 666 lies outside the 60 to 665 range that showRatingDialog checks, so the dialog is not
		// offered again.
		currentUserEditor.putInt(
				"playstore_bewertung", 666);
		// Committed synchronously, so the value is saved before the store activity starts.
		currentUserEditor.commit();
		Intent goToMarket = new Intent(Intent.ACTION_VIEW)
		 .setData(Uri.parse("market://details?id=de.dorbevo"));
		try {
			context.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			// no app handles store links
		}
		this.dialog.dismiss();
	}
}
