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
	 * @param view Parent
	 */
	StepTextFocusListener(final PageAdapterEditModus view) {

		/** Parent setzen */
		parent = view;
	}

	/** {@inheritDoc} */
	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {

		if (!hasFocus) {

			/** TblStepCheckbox */
			TblStepCheckbox stepFeature = (TblStepCheckbox) v.getTag();

			/** Beschreibung */
			stepFeature.setDescription(((EditText) v)
					.getText().toString());

			parent.checkboxRepository.update(stepFeature, parent.activity);
		}
	}
}
