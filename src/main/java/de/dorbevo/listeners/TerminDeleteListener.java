/*
 * Handles the delete button of the reminder dialog. It reads the entry's event id and asks for
 * confirmation in a second dialog, whose delete button gets a TerminDeleteConfirmListener carrying
 * that id, the reminder dialog, the entry, the confirmation and the bell view. Its abort button
 * only closes the confirmation.
 */
package de.dorbevo.listeners;

import android.content.res.Resources;
import android.view.View;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.dialoge.ReminderDialog;

final class TerminDeleteListener implements View.OnClickListener {

	/**
	 * Package-visible so TerminDeleteConfirmListener can reach the adapter through this listener.
	 */
	final BellClickListener listener;

	private final TblAnleitung anleitung;
	private final View view;
	private final ReminderDialog dialog;

	TerminDeleteListener(BellClickListener listener, 
                         TblAnleitung anleitung,
						 ReminderDialog dialog, 
                         View view) {
		this.listener = listener;
		this.anleitung = anleitung;
		this.dialog = dialog;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Read at click time, not when the reminder dialog was built, and handed to the confirm
		// listener as a fixed value.
		final long terminIdToDelete = anleitung.getReminderEventId();

		Resources res = this.listener.adapter.activity.getResources();
		String delete = res.getString(de.dorbevo.R.string.terminLoeschen);
		String toDelete = res.getString(de.dorbevo.R.string.sindSieSicher);

		// Create and show dialog
		final MyStandardAlertDialog terminLoeschen = new MyStandardAlertDialog(
				this.listener.adapter.activity,
                delete,
				toDelete,
				2, 1, true, false);

		// Set yes button handler
		terminLoeschen.createDeleteButton()
				.setOnClickListener(new TerminDeleteConfirmListener(this,
																	terminIdToDelete,
																	dialog,
																	anleitung,
																	terminLoeschen,
																	view));

		// Set no button handler
		terminLoeschen.createAbortButton()
				.setOnClickListener(new DeleteCancelListener(this,
						terminLoeschen));

		// Shown only after both its buttons have listeners; the reminder dialog stays open
		// underneath.
		terminLoeschen.show();
	}
}
