/*
 * Handles the confirm button of the reminder dialog. It replaces any existing event for the entry
 * with a new one built from the dialog's title and selected time, shows a confirmation toast and
 * closes the dialog.
 */
package de.dorbevo.listeners;

import android.view.View;
import android.widget.Toast;

import de.dorbevo.category.ReminderScheduler;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.dialoge.ReminderDialog;

final class TerminConfirmListener implements View.OnClickListener {

	private BellClickListener listener;
	private final ReminderDialog dialog;
	private final TblAnleitung anleitung;

	TerminConfirmListener(BellClickListener listener,
			ReminderDialog dialog,
			TblAnleitung anleitung) {
		this.listener = listener;
		this.dialog = dialog;
		this.anleitung = anleitung;
	}

	@Override
	public void onClick(View v) {
		// Write title and date of the termin
		String terminTitle = dialog.getEventTitle();
		// -1 means there is no existing event. Any other id is deleted first, so confirming again
		// replaces the earlier event instead of adding a second one.
		long eventId = anleitung.getReminderEventId();

		// Delete old termin if necessary
		if (eventId != -1) {
			ReminderScheduler.deleteEvent(this.listener.adapter.activity, eventId);
		}
		// Note new termin
		long terminTimestamp = dialog.getSelectedTimeMillis();
		// The event is created from the entry, the title from the dialog and the selected
		// timestamp in milliseconds.
		ReminderScheduler.addEvent(anleitung, terminTitle, terminTimestamp,
							  this.listener.adapter.activity);


		// Send feedback
		Toast.makeText(this.listener.adapter.activity,
					   this.listener.adapter.activity.getString(de.dorbevo.R.string.terminWurdEingetragen),
					   Toast.LENGTH_SHORT).show();

		// The delete button state is refreshed before the dialog closes.
		dialog.updateDeleteButtonState();

		dialog.dismiss();
	}
}
