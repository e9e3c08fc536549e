package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.dialoge.MyStandardInputDialog;

/**
 * Listener zum Schliessen des StandardInputDialogs
 */
final class DialogCancelListener implements View.OnClickListener {

	/** Dialog */
	private final MyStandardInputDialog view;

	/**
	 * Konstruktor
	 *
	 * @param parent Parent
	 * @param dummy Dialog
	 */
	DialogCancelListener(final PageAdapterEditModus parent,
	                           final MyStandardInputDialog dummy) { view = dummy;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(final View v) {

		view.dismiss();
	}
}
