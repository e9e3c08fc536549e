/*
 * Shows a LoadingDialog as soon as it is constructed with an activity, and hides it on request.
 * runWithHandler runs a handler's code on a new thread.
 */
package de.dorbevo.loading;

import android.os.Handler;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockListActivity;

public final class LoadingIndicator {
	private LoadingDialog dialog;
	
	/**
	 * Without an activity no dialog exists, so hide returns at once.
	 */
	public LoadingIndicator() {
	}
	
	
	public LoadingIndicator(SherlockActivity activity) {
		dialog = new LoadingDialog(activity);
		dialog.show();
	}
	
	public LoadingIndicator(SherlockListActivity activity) {
		dialog = new LoadingDialog(activity);
		dialog.show();
	}
	
	public final void hide() {
		if (dialog == null) {
			return;
		}
		dialog.stopAnimation();
		dialog.dismiss();
	}
	
	public final void runWithHandler(Handler handler) {
		Thread messageThread = new MessageThread(this, handler);
		messageThread.start();
	};
}
