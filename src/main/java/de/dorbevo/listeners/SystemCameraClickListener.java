/*
 * Saves the system camera preference from a checkbox. On each tap, the checkbox's new checked
 * state is written through the adapter's AppPreferences with the adapter's activity.
 */
package de.dorbevo.listeners;

import android.view.View;
import android.widget.CheckBox;

import de.dorbevo.helper.AppPreferences;

final class SystemCameraClickListener implements View.OnClickListener {
	
	private EinstellungenListAdapter adapter;
	
	SystemCameraClickListener(EinstellungenListAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void onClick(View v) {
			
		// Status ermitteln und speichern
		AppPreferences helper = adapter.helper;
		// The listener must be attached to a CheckBox, or the cast throws.
		CheckBox checkBox = (CheckBox) v;
		
		if (checkBox.isChecked()) {
			helper.setSystemCamera(adapter.activity, true);
		} else {
			helper.setSystemCamera(adapter.activity, false);
		}
	}
}
