package de.dorbevo.listeners;

import android.view.View;

/**
 * Listener um Spinner Dialog aufzurufen
 */
final class ClickDelegateListener implements View.OnClickListener {

	/** Parent */
	private PageAdapterEditModus parent;

	/**
	 * Konstruktor
	 *
	 * @param view Parent
	 */
	ClickDelegateListener(final PageAdapterEditModus view) {

		/** Parent setzen */
		parent = view;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(final View v) {

		parent.showCategoryDialog(v);
	}
}
