package de.dorbevo.listeners;

import android.view.View;
import android.widget.CompoundButton;

import de.dorbevo.data.TblStepCheckbox;

/**
 * Listener fuer das abwaehlen einer Checkbox
 */
final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final View parentView;
	private final Object tagOfSender;

	/** Parent */
	private PageAdapterEditModus parent;

	/**
	 * Konstruktor
	 *
	 * @param adapter Parent
	 * @param parentView    Step-View
	 * @param tag  TagOfSender
	 */
	ToggleCheckedListener(final PageAdapterEditModus adapter, final View parentView,
	                              final Object tag) {

		/** Parent setzen */
		parent = adapter;

		this.parentView = parentView;
		tagOfSender = tag;
	}

	/** {@inheritDoc} */
	@Override
	public final void onCheckedChanged(
			final CompoundButton buttonView, final boolean isChecked) {

		if (!isChecked) {

			parent.hideKeyboard();

			/** TblStepCheckbox */
			TblStepCheckbox checkbox = (TblStepCheckbox) buttonView.getTag();

			parent.checkboxRepository.delete(checkbox, parent.activity);
			parent.bindTarget(parentView, tagOfSender, false);
		}
	}
}
