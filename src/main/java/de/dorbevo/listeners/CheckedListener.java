package de.dorbevo.listeners;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Listener fuer das auswaehlen einer Checkbox
 */
final class CheckedListener implements CompoundButton.OnCheckedChangeListener {

	/** CheckBox View */
	private final View parentView;

	/** Tag des Senders */
	private final Object tagOfSender;

	/** Parent PageAdapter */
	private PageAdapterEditModus parent;

	/**
	 * Konstruktor
	 *
	 * @param adapter Parent
	 * @param parentView    Step-View
	 * @param tag  TagOfSender
	 */
	CheckedListener(final PageAdapterEditModus adapter, final View parentView,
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

		PageAdapterEditModus.initNewCheckboxOnClick(parent, parentView, tagOfSender);
	}
}
