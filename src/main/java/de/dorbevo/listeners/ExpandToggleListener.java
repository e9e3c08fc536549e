/*
 * Toggles a view-mode detail area. The ViewRefs tag on the clicked view records the state in
 * label, with down meaning shown and right meaning hidden. Each click swaps the arrow background,
 * flips the label and hides or shows primaryView.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.R;
import de.dorbevo.data.ViewRefs;

/**
 * ClickListener fuer das Auf- und Zuklappen
 * von Detailbereichen einer Ansicht
 */
final class ExpandToggleListener implements View.OnClickListener {

	/** Parent PageAdapter */
	private ViewModusPagerAdapter owner;

	/**
	 * Konstruktor
	 *
	 * @param adapter Parent
	 */
	ExpandToggleListener(final ViewModusPagerAdapter adapter) {

		/** Parent setzen */
		owner = adapter;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(final View v) {

		/** ViewRefs */
		ViewRefs holder = (ViewRefs) v.getTag();

		// Any label other than these two leaves the view unchanged.
		if (holder.label.equals("down")) {
			v.setBackgroundDrawable(owner.activity.getResources().getDrawable(
					R.drawable.bt_image_right_selector));
			holder.label 			 = "right";
			holder.primaryView.setVisibility(View.GONE);
		}
		else if (holder.label.equals("right")) {
			v.setBackgroundDrawable(owner.activity.getResources().getDrawable(
					R.drawable.bt_image_down_selector));
			holder.label 			 = "down";
			holder.primaryView.setVisibility(View.VISIBLE);
		}
	}
}
