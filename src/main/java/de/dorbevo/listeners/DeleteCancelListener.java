/*
 * Handles the abort button of the reminder-delete confirmation. It only closes that confirmation,
 * leaving the reminder dialog and the stored reminder as they were.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

final class DeleteCancelListener implements View.OnClickListener {

	private final MyStandardAlertDialog dialog;

	DeleteCancelListener(TerminDeleteListener listener,
			MyStandardAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
