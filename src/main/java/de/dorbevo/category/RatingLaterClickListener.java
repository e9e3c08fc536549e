/*
 * Handles the rating dialog's later button: resets playstore_bewertung to 0 with a synchronous
 * commit, then dismisses the dialog.
 */
package de.dorbevo.category;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.helper.CallTrace;

final class RatingLaterClickListener implements View.OnClickListener
{
	private final MyStandardAlertDialog dialog;
	private final Activity context;

	RatingLaterClickListener(final Activity context, final MyStandardAlertDialog dialog)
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
		// Zero is below the threshold of 60 in FlashModeList.showRatingDialog, so the dialog stays
		// hidden until the stored value reaches 60 again.
		currentUserEditor.putInt(
				"playstore_bewertung", 0);
		currentUserEditor.commit();
		this.dialog.dismiss();
	}
}
