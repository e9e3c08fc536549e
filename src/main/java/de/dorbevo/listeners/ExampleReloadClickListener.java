/*
 * On tap, starts loading the example data behind a loading indicator and closes the dialog at once
 * without waiting for the result. An ExampleReloadHandler gets this listener and the indicator to
 * handle the outcome.
 */
package de.dorbevo.listeners;

import android.os.Handler;
import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.loading.LoadingIndicator;

final class ExampleReloadClickListener implements View.OnClickListener {
	
	/**
	 * Package-visible so that code holding this listener, such as the toast runnable via
	 * handler.outer.adapter, can reach the activity.
	 */
	EinstellungenListAdapter adapter;
	private final MyStandardAlertDialog dialog;
	
	ExampleReloadClickListener(EinstellungenListAdapter adapter, MyStandardAlertDialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}
	
	public final void onClick(View v) {

        // ExampleData wird in der Datenbank eingetragen
		final LoadingIndicator indicator = new LoadingIndicator(adapter.activity);
		
		Handler handler = new ExampleReloadHandler(this, indicator);
		indicator.runWithHandler(handler);
		
		// Dialog soll verschwinden
		dialog.dismiss();
	}
}
