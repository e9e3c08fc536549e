package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.dialoge.MyStandardInputDialog;

/**
 * Listener zum Schliessen des StandardInputDialogs
 */
final class DialogCancelListener implements View.OnClickListener {

	/** Dialog */
	private final MyStandardInputDialog dialog;

	/**
	 * Konstruktor
	 *
	 * @param parent Parent
	 * @param dialog Dialog
	 */
	DialogCancelListener(final PageAdapterEditModus parent,
	                           final MyStandardInputDialog dialog) { this.dialog = dialog;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(final View v) {

		dialog.dismiss();
	}
}
