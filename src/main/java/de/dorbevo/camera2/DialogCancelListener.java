/*
 * Click handler that cancels the dialog it was built with; it serves as the close button of the
 * error dialog.
 */
package de.dorbevo.camera2;

import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

final class DialogCancelListener implements android.view.View.OnClickListener {
	private final MyStandardAlertDialog dialog;

	DialogCancelListener(final MyStandardAlertDialog pDialog) {
		this.dialog = pDialog;
	}

	public final void onClick(final View pView) {
		this.dialog.cancel();
	}
}
