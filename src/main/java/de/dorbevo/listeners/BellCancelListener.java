/*
 * Handles the cancel button of the reminder dialog. It switches the row's bell back to the
 * disabled icon and closes the dialog, without changing the stored reminder.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.dialoge.ReminderDialog;

final class BellCancelListener implements View.OnClickListener {

	private BellClickListener listener;
	private final View view;
	private final ReminderDialog dialog;

	BellCancelListener(BellClickListener listener,
			View view,
			ReminderDialog dialog) {
		this.listener = listener;
		this.view = view;
		this.dialog = dialog;
	}

	/**
	 * Resets the active icon that BellClickListener set when the dialog opened, whether or not the
	 * entry still holds a reminder.
	 */
	@Override
	public void onClick(View v) {
		// Inaktive Klingel setzen
		view.setBackgroundDrawable(this.listener.adapter.activity
				.getResources().getDrawable(
						de.dorbevo.R.drawable.ab_bell_disabled));
		dialog.dismiss();
	}
}
