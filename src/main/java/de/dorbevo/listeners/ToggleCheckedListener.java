package de.dorbevo.listeners;

import android.view.View;
import android.widget.CompoundButton;

import de.dorbevo.data.TblStepCheckbox;

/**
 * Listener fuer das abwaehlen einer Checkbox
 */
final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final View checkBox;
	private final Object tagOfSender;

	/** Parent */
	private PageAdapterEditModus parent;

	/**
	 * Konstruktor
	 *
	 * @param view Parent
	 * @param v    CheckBox
	 * @param tag  TagOfSender
	 */
	ToggleCheckedListener(final PageAdapterEditModus view, final View v,
	                              final Object tag) {

		/** Parent setzen */
		parent = view;

		checkBox  	= v;
		tagOfSender = tag;
	}

	/** {@inheritDoc} */
	@Override
	public final void onCheckedChanged(
			final CompoundButton buttonView, final boolean isChecked) {

		if (!isChecked) {

			parent.hideKeyboard();

			/** TblStepCheckbox */
			TblStepCheckbox stepFeature = (TblStepCheckbox) buttonView.getTag();

			parent.checkboxRepository.delete(stepFeature, parent.activity);
			parent.bindTarget(checkBox, tagOfSender, false);
		}
	}
}
