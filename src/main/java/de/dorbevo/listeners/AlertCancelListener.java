package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

/**
 * Listener zum Schliessen des StandardAlertDialogs
 */
final class AlertCancelListener implements View.OnClickListener {

	/** Dialog */
	private final MyStandardAlertDialog view;

	/**
	 * Konstruktor
	 *
	 * @param parent Parent
	 * @param dummy  Dialog
	 */
	AlertCancelListener(final PageAdapterEditModus parent, final MyStandardAlertDialog dummy) {

		view = dummy;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(final View v) {

		view.dismiss();
	}
}
