/*
 * A tap opens the reload info dialog for the given adapter through the static
 * EinstellungenListAdapter.showReloadInfoDialog.
 */
package de.dorbevo.listeners;

import android.view.View;

final class ListRefreshClickListener implements View.OnClickListener {
	
	private EinstellungenListAdapter adapter;
	
	ListRefreshClickListener(EinstellungenListAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void onClick(View v) {
		EinstellungenListAdapter.showReloadInfoDialog(adapter);
	}
}
