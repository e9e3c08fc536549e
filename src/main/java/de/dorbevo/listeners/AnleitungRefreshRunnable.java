/*
 * Runs on the UI thread after a delete and asks the main activity to reload its list, reaching it
 * through the delete handler's listener and adapter.
 */
package de.dorbevo.listeners;

final class AnleitungRefreshRunnable implements Runnable {
	private AnleitungDeleteHandler handler;

	AnleitungRefreshRunnable(AnleitungDeleteHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.listener.adapter.activity.refreshList();
	}
}
