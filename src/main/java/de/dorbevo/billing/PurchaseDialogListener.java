/*
 * Handles the OK button of the purchase-success dialog by dismissing the dialog and finishing the
 * given activity.
 */
package de.dorbevo.billing;

import android.app.Activity;
import android.view.View;

import de.dorbevo.activities.MainActivity;
import de.dorbevo.dialoge.MyStandardAlertDialog;

final class PurchaseDialogListener implements View.OnClickListener {
	private final MyStandardAlertDialog dialog;
	private final Activity activity;
	PurchaseDialogListener(final MyStandardAlertDialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		activity.finish();
		// The static main activity reference may be null, so it is finished only when present.
		if (MainActivity.activity != null) {
			MainActivity.activity.finish();
		}
	}
}
