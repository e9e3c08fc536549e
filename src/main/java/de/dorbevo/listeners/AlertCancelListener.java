package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

/**
 * Listener zum Schliessen des StandardAlertDialogs
 */
final class AlertCancelListener implements View.OnClickListener {

	/** Dialog */
	private final MyStandardAlertDialog dialog;

	/**
	 * Konstruktor
	 *
	 * @param parent Parent
	 * @param dialog  Dialog
	 */
	AlertCancelListener(final PageAdapterEditModus parent, final MyStandardAlertDialog dialog) {

		this.dialog = dialog;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(final View v) {

		dialog.dismiss();
	}
}
