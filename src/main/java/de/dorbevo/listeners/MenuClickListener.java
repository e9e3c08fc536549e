package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.widgets.ContextMenuPopup;

final class MenuClickListener implements View.OnClickListener {

	AnleitungListAdapter adapter;

	MenuClickListener(AnleitungListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		// Store context object for the popup
		final Object tag = v.getTag();

		// Create and show list
		ContextMenuPopup popUpItemList = new ContextMenuPopup(
				this.adapter.activity,
				this.adapter.menu,
				v);

		// Subscribe context menu listener
		popUpItemList
				.setItemListener(new MenuItemSelectListener(this, tag));

		popUpItemList.show();
	}
}
