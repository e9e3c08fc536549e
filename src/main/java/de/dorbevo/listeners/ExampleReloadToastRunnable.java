package de.dorbevo.listeners;

import android.widget.Toast;

import de.dorbevo.R;

/**
 * Zeigt einen Toast mit dem Ergebnis des Ladens der Beispieldaten
 * 
 */
final class ExampleReloadToastRunnable implements Runnable {
	
	private final boolean success;
	private ExampleReloadHandler handler;
	
	ExampleReloadToastRunnable(ExampleReloadHandler handler, boolean beispielLoaded) {
		this.handler = handler;
		this.success = beispielLoaded;
	}
	
	public final void run() {
		if (success) {
			Toast.makeText(handler.outer.adapter.activity,
			// Toast: Cheesecake wurde geladen...
					handler.outer.adapter.activity.getResources().getString(R.string.cheesecake_wurde_geladen),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(
					handler.outer.adapter.activity,
					// Toast: Beispiel konnte nicht geladen
					// werden...
					handler.outer.adapter.activity.getResources().getString(R.string.beispielKonnteNichtGeladenWerden) + "\n"
							+ handler.outer.adapter.activity.getResources().getString(R.string.keineSDKarte), Toast.LENGTH_SHORT).show();
		}
	}
}
