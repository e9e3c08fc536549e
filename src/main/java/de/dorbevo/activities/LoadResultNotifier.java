/*
 * Runnable posted by LoadResultHandler that reports the outcome of the example-data load as a
 * short toast on MainActivity.activity, then reloads the category spinner.
 */
package de.dorbevo.activities;

import android.widget.Toast;

import de.dorbevo.R;

final class LoadResultNotifier implements Runnable {
	private final boolean loaded;
	private LoadResultHandler parent;

	LoadResultNotifier(LoadResultHandler parent, boolean loaded) {
		this.parent = parent;
		this.loaded = loaded;
	}

	@Override
	public final void run() {
		// On failure, the toast joins two strings with a line break. The spinner reload below runs
		// in both cases.
		if (this.loaded) {
			Toast.makeText(MainActivity.activity,
					MainActivity.activity.getResources().getString(R.string.cheesecake_wurde_geladen),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(
					MainActivity.activity,
					MainActivity.activity.getResources().getString(R.string.beispielKonnteNichtGeladenWerden) + "\n"
							+ MainActivity.activity.getResources().getString(R.string.keineSDKarte),
					Toast.LENGTH_SHORT).show();
		}

		this.parent.outer.mainActivity.loadKategorieSpinner();
	}
}
