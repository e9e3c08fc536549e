/*
 * Closes the given dialog when its button is tapped.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

final class DismissDialogClickListener implements View.OnClickListener {
	
	private final MyStandardAlertDialog dialog;
	
	DismissDialogClickListener(EinstellungenListAdapter adapter, MyStandardAlertDialog dialog) {
		this.dialog = dialog;
	}
	
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
