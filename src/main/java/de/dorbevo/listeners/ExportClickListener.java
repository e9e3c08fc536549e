package de.dorbevo.listeners;

import android.os.Handler;
import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.loading.LoadingIndicator;

final class ExportClickListener implements View.OnClickListener {
	
	EinstellungenListAdapter adapter;
	private final MyStandardAlertDialog dialog;
	
	ExportClickListener(EinstellungenListAdapter adapter, MyStandardAlertDialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}
	
	public final void onClick(View v) {

        // ExampleData wird in der Datenbank eingetragen
		final LoadingIndicator exporter = new LoadingIndicator(adapter.activity);
		
		Handler handler = new ExportHandler(this, exporter);
		exporter.runWithHandler(handler);
		
		// Dialog soll verschwinden
		dialog.dismiss();
	}
}
