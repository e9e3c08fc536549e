package de.dorbevo.listeners;

import android.os.Handler;
import android.os.Message;

import de.dorbevo.database2.ExampleDataLoader;
import de.dorbevo.loading.LoadingIndicator;

final class ExampleReloadHandler extends Handler {
	
	ExampleReloadClickListener outer;
	private final LoadingIndicator indicator;
	
	ExampleReloadHandler(ExampleReloadClickListener outer, LoadingIndicator indicator) {
		this.outer = outer;
		this.indicator = indicator;
	}

	@Override
	public final void handleMessage(Message msg) {
        // Beispieldaten werden in die Datenbank eingetragen
		boolean beispielLoaded = ExampleDataLoader.getInstance().insertExampleData(outer.adapter.activity);
		
		// Der LoadingIndicator soll verschwinden
		indicator.hide();
		
		// ---> UI-Thread <---
		outer.adapter.activity.runOnUiThread(new ExampleReloadToastRunnable(this, beispielLoaded));
	}
}
