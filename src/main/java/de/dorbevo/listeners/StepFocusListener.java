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
	 * @param adapter Parent
	 */
	StepFocusListener(final ViewModusPagerAdapter adapter) {

		/** Parent setzen */
		owner = adapter;
	}

	/** {@inheritDoc} */
	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {

		if (!hasFocus) {

			/** TblStepCheckbox */
			TblStepCheckbox checkbox = (TblStepCheckbox) v.getTag();

			/** Beschreibung */
			checkbox.setDescription(((EditText)
					v).getText().toString());

			owner.checkboxRepository.update(checkbox, owner.activity);
		}
	}
}
