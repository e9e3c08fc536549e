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
	 * @param adapter Parent
	 */
	ClickDelegateListener(final PageAdapterEditModus adapter) {

		/** Parent setzen */
		parent = adapter;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(final View v) {

		parent.showCategoryDialog(v);
	}
}
