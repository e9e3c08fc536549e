/*
 * Handles the yes button of the delete confirmation. It closes the dialog, then hands the deletion
 * to an AnleitungDeleteHandler run by a new LoadingIndicator, keeping the entry typed as Object
 * until the handler casts it.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.loading.LoadingIndicator;

final class AnleitungDeleteListener implements View.OnClickListener {

	/**
	 * Package-visible because AnleitungDeleteHandler and its refresh runnable reach the repository
	 * and activity through this field.
	 */
	AnleitungListAdapter adapter;
	private final MyStandardAlertDialog dialog;
	private final Object anleitung;

	AnleitungDeleteListener(AnleitungListAdapter adapter, 
                            MyStandardAlertDialog dialog,
			                Object anleitung) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.anleitung = anleitung;
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();

		LoadingIndicator progressDialog = new LoadingIndicator(this.adapter.activity);
		// The same indicator instance goes to the handler so that it can hide the indicator once
		// the delete returns.
		progressDialog.runWithHandler(new AnleitungDeleteHandler(this, 
                                                                     anleitung, 
                                                                     progressDialog));
	}
}
