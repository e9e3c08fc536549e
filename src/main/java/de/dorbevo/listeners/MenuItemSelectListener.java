/*
 * Handles a choice in the row context menu by fetching the chosen item from the adapter's shared
 * menu and comparing its title with the delete and export strings. Delete opens a confirmation
 * whose yes button runs AnleitungDeleteListener. Export clears the InstructionList singleton,
 * starts ExportActivityStep1 with the entry and finishes the list activity.
 */
package de.dorbevo.listeners;

import android.content.Intent;
import android.content.res.Resources;

import com.actionbarsherlock.view.MenuItem;

import de.dorbevo.activities.ExportActivityStep1;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.export.InstructionList;
import de.dorbevo.helper.Navigation;
import de.dorbevo.widgets.ContextMenuItemSelectedListener;

final class MenuItemSelectListener implements ContextMenuItemSelectedListener {

	private MenuClickListener listener;
	/**
	 * The entry taken from the menu button's tag, kept as Object until export or the delete
	 * handler casts it.
	 */
	private final Object tag;

	MenuItemSelectListener(MenuClickListener listener, Object tag) {
		this.listener = listener;
		this.tag = tag;
	}

	@Override
	public void onItemSelected(int selectedItem) {

		AnleitungListAdapter adapter = this.listener.adapter;

		// Item clicked
		MenuItem item = adapter.menu.getItem(selectedItem);
		Resources res = adapter.activity.getResources();

		// Matching on the title rather than the index keeps this working if the items are
		// reordered, as long as the strings stay the same.
		if (item.getTitle().equals(res.getString(de.dorbevo.R.string.loeschen))) {

			String deleteTitle = res.getString(de.dorbevo.R.string.anleitungLoeschen);
			String deleteText = res.getString(de.dorbevo.R.string.anleitungLoeschenSicher);
			// Create and show dialog
			final MyStandardAlertDialog anleitungLoeschen = new MyStandardAlertDialog(
					adapter.activity, deleteTitle, deleteText,
					2, 1, true, false);

			// Set event handler for yes button click
			anleitungLoeschen
					.createYesButton()
					.setOnClickListener(
							new AnleitungDeleteListener(adapter,
														 anleitungLoeschen,
														 this.tag));

			// Set event handler for no button click
			anleitungLoeschen.createAbortButton()
					.setOnClickListener(
							new MenuDeleteCancelListener(adapter,
															anleitungLoeschen));

			// Shown only after both buttons have listeners.
			anleitungLoeschen.show();

		} else if (item.getTitle().equals(res.getString(de.dorbevo.R.string.exportieren))) {
			// Exportfunktion starten
			Intent sendActivity;
			InstructionList list = InstructionList.getInstance();
			list.resetList();

			sendActivity = new Intent(adapter.activity, ExportActivityStep1.class);
			sendActivity.putExtra(Navigation.navIntent, Navigation.navFromMain);
			sendActivity.putExtra("TBL_ANLEITUNG", (TblAnleitung) tag);
			adapter.activity.startActivity(sendActivity);
			// Finishing the list activity leaves the export screen in its place.
			adapter.activity.finish();
		}
	}
}
