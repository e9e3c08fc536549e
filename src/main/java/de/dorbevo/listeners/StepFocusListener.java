package de.dorbevo.listeners;

import android.view.View;
import android.widget.EditText;

import de.dorbevo.data.TblStepCheckbox;

/**
 * Listener fuer das Verlassen 
 * (Speichern) von EditText Inhalten
 */
final class StepFocusListener implements View.OnFocusChangeListener {

	/** Parent */
	private ViewModusPagerAdapter owner;

	/**
	 * Konstruktor
	 *
	 * @param view Parent
	 */
	StepFocusListener(final ViewModusPagerAdapter view) {

		/** Parent setzen */
		owner = view;
	}

	/** {@inheritDoc} */
	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {

		if (!hasFocus) {

			/** TblStepCheckbox */
			TblStepCheckbox stepFeature = (TblStepCheckbox) v.getTag();

			/** Beschreibung */
			stepFeature.setDescription(((EditText)
					v).getText().toString());

			owner.checkboxRepository.update(stepFeature, owner.activity);
		}
	}
}
