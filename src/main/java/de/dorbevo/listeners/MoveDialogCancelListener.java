package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.dialoge.StepOrderDialog;

/**
 * Listener fuer den Abbrechen-Button im Step verschieben Dialog
 */
final class MoveDialogCancelListener implements View.OnClickListener {

	/** Dialog */
	private final StepOrderDialog dialog;

	/**
	 * Konstruktor
	 *
	 * @param parent Parent
	 * @param view   Dialog
	 */
	MoveDialogCancelListener(final PageAdapterEditModus parent,
	                               final StepOrderDialog dialog) { this.dialog = dialog; }

	/** {@inheritDoc} */
	@Override
	public final void onClick(final View v) {

		dialog.dismiss();
	}
}
