/*
 * Does the same as the list refresh listener: a tap opens the reload info dialog of the given
 * adapter.
 */
package de.dorbevo.listeners;

import android.view.View;

final class SettingsRefreshClickListener implements View.OnClickListener {
	
	private EinstellungenListAdapter adapter;
	
	SettingsRefreshClickListener(EinstellungenListAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void onClick(View v) {
		EinstellungenListAdapter.showReloadInfoDialog(adapter);
	}
}
