/*
 * Runs the actual deletion of one list entry when the loading indicator dispatches a message to
 * it. It then hides that indicator and queues a list refresh on the UI thread through
 * AnleitungRefreshRunnable, reaching the repository and the activity through the owning listener's
 * adapter.
 */
package de.dorbevo.listeners;

import android.os.Handler;
import android.os.Message;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.loading.LoadingIndicator;

final class AnleitungDeleteHandler extends Handler {
	/**
	 * Package-visible so AnleitungRefreshRunnable can walk from this handler to the adapter's
	 * activity.
	 */
	AnleitungDeleteListener listener;
	private final Object anleitung;
	private final LoadingIndicator progressDialog;

	AnleitungDeleteHandler(AnleitungDeleteListener listener,
			Object anleitung,
			LoadingIndicator progressDialog) {
		this.listener = listener;
		this.anleitung = anleitung;
		this.progressDialog = progressDialog;
	}

	@Override
	public void handleMessage(Message msg) {

		// Delete the instruction
		TblAnleitung currentObj = (TblAnleitung) anleitung;
		// The stored object must be a TblAnleitung, or the cast above throws ClassCastException.
		// The delete finishes before the refresh is queued, and runOnUiThread keeps that refresh
		// on the main thread whatever looper this handler is bound to.
		this.listener.adapter.anleitungRepository.deleteAnleitung(
				currentObj,
				this.listener.adapter.activity);

		// Hide progressdialog
		this.progressDialog.hide();

		// Refresh on the UI
		this.listener.adapter.activity.runOnUiThread(new AnleitungRefreshRunnable(this));
	}
}
