package de.dorbevo.listeners;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import de.dorbevo.database2.ExampleDataLoader;
import de.dorbevo.loading.LoadingIndicator;

final class ExportHandler extends Handler {
	
	ExportClickListener outer;
	private final LoadingIndicator exporter;
	
	ExportHandler(ExportClickListener outer, LoadingIndicator exporter) {
		this.outer = outer;
		this.exporter = exporter;
	}

	@Override
	public final void handleMessage(Message msg) {
        // Beispieldaten werden in die Datenbank eingetragen
		boolean beispielLoaded = ExampleDataLoader.getInstance().insertExampleData((Context) outer.adapter.activity);
		
		// Der LoadingIndicator soll verschwinden
		exporter.hide();
		
		// ---> UI-Thread <---
		outer.adapter.activity.runOnUiThread(new ExportToastRunnable(this, beispielLoaded));
	}
}
