/*
 * Handles the delete button of the reminder-delete confirmation. It removes the scheduled event
 * when an id is known, clears and saves the entry's reminder fields, closes both dialogs and
 * disables the bell icon. It reaches the activity and repository two levels up, through
 * TerminDeleteListener and BellClickListener.
 */
package de.dorbevo.listeners;

import android.view.View;
import android.widget.Toast;

import de.dorbevo.category.ReminderScheduler;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.dialoge.ReminderDialog;

final class TerminDeleteConfirmListener implements View.OnClickListener {

	private TerminDeleteListener listener;
	/**
	 * Captured when the confirmation was built, not reread from the entry.
	 */
	private final long terminId;
	private final ReminderDialog dialog;
	private final TblAnleitung anleitung;
	private final MyStandardAlertDialog confirmDialog;
	private final View view;

	TerminDeleteConfirmListener(TerminDeleteListener listener,
			long terminId,
			ReminderDialog dialog,
			TblAnleitung anleitung,
			MyStandardAlertDialog confirmDialog,
			View view) {
		this.listener = listener;
		this.terminId = terminId;
		this.dialog = dialog;
		this.anleitung = anleitung;
		this.confirmDialog = confirmDialog;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Hintergrunddaten loeschen
		if (terminId != -1) {
			// The toast appears only when deleteEvent returns a count above zero; a count of 0
			// stays silent.
			if (ReminderScheduler.deleteEvent(this.listener.listener.adapter.activity, terminId) > 0) {

				// Send feedback
				Toast.makeText(this.listener.listener.adapter.activity,
							   this.listener.listener.adapter.activity.getString(de.dorbevo.R.string.terminWurdeGeloescht),
							   Toast.LENGTH_SHORT).show();
			}
		}

		dialog.updateDeleteButtonState();

		// Update object database
		anleitung.setReminderDateFromText("");
		anleitung.setReminderEventId(null);
		this.listener.listener.adapter.terminRepository.update(anleitung,
				this.listener.listener.adapter.activity);

		// Close dialogs
		confirmDialog.dismiss();
		// Both the confirmation and the reminder dialog under it close, returning straight to the
		// list.
		dialog.dismiss();

		// Disable bell icon
		this.view.setBackgroundDrawable(this.listener.listener.adapter.activity.getResources()
										.getDrawable(de.dorbevo.R.drawable.ab_bell_disabled));
	}
}
