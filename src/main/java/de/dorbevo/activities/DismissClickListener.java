/*
 * Closes the given step-order dialog when its view is clicked and does nothing else; the activity
 * argument is accepted but never stored.
 */
package de.dorbevo.activities;

import android.view.View;

import de.dorbevo.dialoge.StepOrderDialog;

final class DismissClickListener implements View.OnClickListener {

	private final StepOrderDialog dialog;
	
	DismissClickListener(final AnleitungActivity activity, final StepOrderDialog dialog) {
		this.dialog = dialog;
	}

	
	//Click-Event
	@Override
    public final void onClick(final View v) {
		//Dialog schliessen:
		dialog.dismiss();
	}

}
