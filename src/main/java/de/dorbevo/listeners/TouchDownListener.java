package de.dorbevo.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listener fuer das anklicken einer Checkbox
 */
final class TouchDownListener implements View.OnTouchListener {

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
	TouchDownListener(final PageAdapterEditModus adapter, final View parentView,
	                         final Object tag) {

		/** Parent setzen */
		parent = adapter;

		this.parentView = parentView;
		tagOfSender = tag;
	}

	/** {@inheritDoc} */
	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:

				PageAdapterEditModus.initNewCheckboxOnClick(parent, parentView, tagOfSender);
				break;
			default :
				break;
		}
	    return true;
	}
}
