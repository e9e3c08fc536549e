package de.dorbevo.listeners;

import android.view.View;

/**
 * Listener fuer das Anklicken eines Items
 */
final class ItemClickListener implements View.OnClickListener {

	/** Parent */
	private PageAdapterEditModus parent;

	/**
	 * Konstruktor
	 * @param adapter Parent
	 */
	ItemClickListener(final PageAdapterEditModus adapter) {

		/** Parent setzen */
		parent = adapter;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(final View v) {

		parent.clearFocus();

		/** ItemTag */
		Object tag = v.getTag();

		PageAdapterEditModus.pickFromGallery(parent, tag);
	}
}
