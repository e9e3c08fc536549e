package de.dorbevo.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listener fuer das anklicken einer Checkbox
 */
final class TouchDownListener implements View.OnTouchListener {

	private final View checkBox;
	private final Object tagOfSender;

	/** Parent */
	private PageAdapterEditModus parent;

	/**
	 * Konstruktor
	 *
	 * @param view Parent
	 * @param v    CheckBox
	 * @param tag  TagOfSender
	 */
	TouchDownListener(final PageAdapterEditModus view, final View v,
	                         final Object tag) {

		/** Parent setzen */
		parent = view;

		checkBox  	= v;
		tagOfSender = tag;
	}

	/** {@inheritDoc} */
	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:

				PageAdapterEditModus.initNewCheckboxOnClick(parent, checkBox, tagOfSender);
				break;
			default :
				break;
		}
	    return true;
	}
}
