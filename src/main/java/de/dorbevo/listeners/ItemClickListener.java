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
	 * @param view Parent
	 */
	ItemClickListener(final PageAdapterEditModus view) {

		/** Parent setzen */
		parent = view;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(final View v) {

		parent.clearFocus2();

		/** ItemTag */
		Object tag = v.getTag();

		PageAdapterEditModus.pickFromGallery(parent, tag);
	}
}
