package de.dorbevo.listeners;

import android.view.View;
import android.widget.EditText;

import de.dorbevo.data.TblStepCheckbox;

/**
 * Listener fuer den Focus des Step-EditTextes
 */
final class StepTextFocusListener implements View.OnFocusChangeListener {

	/** Parent */
	private PageAdapterEditModus parent;

	/**
	 * Konstruktor
	 * @param adapter Parent
	 */
	StepTextFocusListener(final PageAdapterEditModus adapter) {

		/** Parent setzen */
		parent = adapter;
	}

	/** {@inheritDoc} */
	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {

		if (!hasFocus) {

			/** TblStepCheckbox */
			TblStepCheckbox checkbox = (TblStepCheckbox) v.getTag();

			/** Beschreibung */
			checkbox.setDescription(((EditText) v)
					.getText().toString());

			parent.checkboxRepository.update(checkbox, parent.activity);
		}
	}
}
