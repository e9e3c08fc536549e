/*
 * Edit-mode variant of the expand toggle. The ItemTag on the clicked view holds the state in
 * label, and each click swaps the arrow drawable between right and down and hides or shows
 * labelView and detailView together.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.R;

/**
 * ClickListener fuer das Auf- und Zuklappen
 * von Detailbereichen einer Ansicht
 */
final class ExpandToggleWithDetailsListener implements View.OnClickListener {

	/** Parent */
	private PageAdapterEditModus parent;

	/**
	 * Konstruktor
	 * @param adapter Parent
	 */
	ExpandToggleWithDetailsListener(final PageAdapterEditModus adapter) {

		/** Parent setzen */
		parent = adapter;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(final View v) {

		/** ItemTag */
		ItemTag holder = (ItemTag) v.getTag();

		// Labels other than down and right make the click do nothing.
		if (holder.label.equals("down")) {

			v.setBackgroundDrawable(parent.activity.getResources().
					getDrawable(R.drawable.bt_image_right_selector));
			holder.label 			 = "right";
			holder.labelView.setVisibility(View.GONE);
			holder.detailView.setVisibility(View.GONE);
		}
		else if (holder.label.equals("right")) {

			v.setBackgroundDrawable(parent.activity.getResources().
					getDrawable(R.drawable.bt_image_down_selector));
			holder.label 			 = "down";
			holder.labelView.setVisibility(View.VISIBLE);
			holder.detailView.setVisibility(View.VISIBLE);
		}
	}
}
