package de.dorbevo.listeners;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Listener fuer das auswaehlen einer Checkbox
 */
final class CheckedListener implements CompoundButton.OnCheckedChangeListener {

	/** CheckBox View */
	private final View checkBox;

	/** Tag des Senders */
	private final Object tagOfSender;

	/** Parent PageAdapter */
	private PageAdapterEditModus parent;

	/**
	 * Konstruktor
	 *
	 * @param view Parent
	 * @param v    CheckBox
	 * @param tag  TagOfSender
	 */
	CheckedListener(final PageAdapterEditModus view, final View v,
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

		PageAdapterEditModus.initNewCheckboxOnClick(parent, checkBox, tagOfSender);
	}
}
