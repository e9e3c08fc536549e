package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblStep;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.loading.LoadingIndicator;

/**
 * Listener fuer das Loeschen einer Anleitung oder eines Steps
 */
final class DeleteClickListener implements View.OnClickListener {

	/** Object */
	private final Object item;

	/** Parent */
	PageAdapterEditModus parent;

	/** Dialog */
	private final MyStandardAlertDialog dialog;

	/**
	 * Konstruktor
	 *
	 * @param parent Parent
	 * @param dummy  Anleitung oder Step
	 * @param dialog  Dialog
	 */
	DeleteClickListener(final PageAdapterEditModus parent,
	                    final Object item, final MyStandardAlertDialog dialog) {

		/** Parent setzen */
		this.parent = parent;

		this.item = item;
		this.dialog = dialog;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(final View v) {

		if (item instanceof TblAnleitung) {

			dialog.dismiss();

			LoadingIndicator loader = new LoadingIndicator(
					parent.activity);

			DeleteAnleitungHandler handler = new DeleteAnleitungHandler(this, item, loader);

			loader.runWithHandler(handler);

		}
		else if (item instanceof TblStep) {

			dialog.dismiss();

			LoadingIndicator loader = new LoadingIndicator(
					parent.activity);

			DeleteStepHandler handler = new DeleteStepHandler(this, item, loader);

			loader.runWithHandler(handler);
		}
	}


}
