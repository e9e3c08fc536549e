/*
 * On any message, this handler inserts the example data and hides the loading indicator. It then
 * posts a LoadResultNotifier carrying the boolean outcome to the activity's UI thread.
 */
package de.dorbevo.activities;

import android.os.Handler;
import android.os.Message;

import com.actionbarsherlock.app.SherlockListActivity;

import de.dorbevo.database2.ExampleDataLoader;
import de.dorbevo.loading.LoadingIndicator;

final class LoadResultHandler extends Handler {
	private final SherlockListActivity activity;
	private final LoadingIndicator loader;
	/**
	 * Kept so that the notifier can reach the listener's mainActivity once loading is done.
	 */
	ShowDialogClickListener outer;

	LoadResultHandler(ShowDialogClickListener outer, SherlockListActivity activity, LoadingIndicator loader) {
		this.outer = outer;
		this.activity = activity;
		this.loader = loader;
	}

	@Override
	public final void handleMessage(Message msg) {
		boolean result = ExampleDataLoader.getInstance().insertExampleData(this.activity);
		this.loader.hide();

		this.activity.runOnUiThread(new LoadResultNotifier(this, result));
	}
}
