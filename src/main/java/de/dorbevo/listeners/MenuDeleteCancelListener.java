/*
 * Handles the abort button of the delete confirmation opened from the row menu; it closes the
 * dialog and nothing is deleted.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

final class MenuDeleteCancelListener implements View.OnClickListener {

	private final MyStandardAlertDialog dialog;

	MenuDeleteCancelListener(AnleitungListAdapter adapter,
			MyStandardAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
