/*
 * OK-button handler for the edit-mode info dialog. It dismisses the dialog and stores false under
 * "firstLoadEditMode" in the default shared preferences, so the adapter's constructor stops
 * showing the dialog on later loads.
 */
package de.dorbevo.listeners;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

final class FirstLoadDialogClickListener implements View.OnClickListener {

	private PageAdapterEditModus adapter;
	private final MyStandardAlertDialog dialog;
	private final Activity activity;

	FirstLoadDialogClickListener(PageAdapterEditModus pageAdapterEditModus, MyStandardAlertDialog alert, Activity anleitungActivity) {
		adapter = pageAdapterEditModus;
		dialog = alert;
		this.activity = anleitungActivity;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor edit = sharedPrefs.edit();
		edit.putBoolean("firstLoadEditMode", false);
		// commit writes synchronously, so the flag is already stored when the next adapter is
		// constructed.
		edit.commit();
	}
}
