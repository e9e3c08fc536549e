/*
 * Handles a click that should open the camera. While the shared preference info_system_kamera is
 * true, it first shows a one-button tip dialog whose OK listener takes the photo; otherwise it
 * takes the photo straight away. The clicked view's tag is passed through to the photo call in
 * both cases.
 */
package de.dorbevo.listeners;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;

import de.dorbevo.R;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.helper.AppPreferences;

/**
 * Listener fuer das direkte aufrufen der Kamera <br/>
 */
final class CameraInfoClickListener implements View.OnClickListener {

	/** Parent */
	final PageAdapterEditModus parent;

	/**
	 * Konstruktor
	 *
	 * @param adapter Parent
	 */
	CameraInfoClickListener(final PageAdapterEditModus adapter) {

		parent = adapter;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(final View v) {

		parent.clearFocus();

		/** ItemTag */
		Object tag = v.getTag();

		AppPreferences preferences = parent.deviceHelper;
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(parent.activity);

		// An absent key counts as true, so the tip appears on first use until the confirm listener
		// stores false.
		boolean showInfo = sharedPreferences.getBoolean("info_system_kamera", true);

		if (showInfo) {

			/** Resources */
			Resources resources = parent.activity.getResources();

			String title   = resources.getString(R.string.tipp);
			String message = resources.getString(R.string.camerWechselDialog);

			/** Info Dialog (noch nicht informiert) */
			MyStandardAlertDialog infoDialog = new MyStandardAlertDialog(
					parent.activity, title, message, 1, -1, true, false);

			infoDialog.createOkButton().setOnClickListener(
					new CameraInfoConfirmListener(this, infoDialog, tag));

			infoDialog.show();

		}
		else {

			PageAdapterEditModus.takePhoto(parent, tag);
		}
	}
}
