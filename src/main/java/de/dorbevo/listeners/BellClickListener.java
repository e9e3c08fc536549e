/*
 * Reacts to a row's bell button. Under the FREE license it only shows the pro dialog; otherwise it
 * marks the bell active and opens a ReminderDialog for the entry held in the button's tag.
 * Confirm, delete and cancel each get a listener that shares the dialog and the entry, and delete
 * and cancel also receive the bell view so they can reset its icon.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.dialoge.ReminderDialog;
import de.dorbevo.enumerations.LicenseType;
import de.dorbevo.helper.LicenseState;

final class BellClickListener implements View.OnClickListener {

	/**
	 * Package-visible because the three button listeners reach the activity and repositories
	 * through it.
	 */
	final AnleitungListAdapter adapter;

	BellClickListener(AnleitungListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		// Free version
		if (LicenseState.level == LicenseType.FREE) {
			// Only FREE is tested, so every other license level reaches the reminder dialog.
			this.adapter.activity.showProDialog();
		} else {
			v.setBackgroundDrawable(this.adapter.activity.getResources()
					.getDrawable(
							de.dorbevo.R.drawable.bt_bell_selector));

			// Create and show termin editing dialog
			final TblAnleitung anleitung = ((TblAnleitung) v.getTag());

			// Both this dialog and the local variable take the same tag object, so the listeners
			// and the dialog work on one entry instance.
			ReminderDialog terminUeberschreiben = new ReminderDialog(
					this.adapter.activity,
					(TblAnleitung) v.getTag());

			// Set event handlers and show the popup
			// Set confirm button handler
			terminUeberschreiben.createSetDateButton()
					.setOnClickListener(new TerminConfirmListener(this,
																   terminUeberschreiben,
																   anleitung));

			// Set delete button handler
			terminUeberschreiben.createDeleteButton()
					.setOnClickListener(new TerminDeleteListener(this,
																  anleitung,
																  terminUeberschreiben,
																  v));

			// Set cancel button handler
			terminUeberschreiben.createCancelButton()
					.setOnClickListener(new BellCancelListener(this,
																v,
																terminUeberschreiben));

			// Shown only after all three button listeners are attached.
			terminUeberschreiben.show();
		}
	}
}
