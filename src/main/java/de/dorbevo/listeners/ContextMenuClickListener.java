/*
 * Builds and shows a popup context menu for the clicked view based on its tag. An instruction tag
 * gets a delete entry, a step tag gets delete and move entries, and any other tag gets an empty
 * menu. The chosen item is handed, together with the tag, to ContextMenuItemListener.
 */
package de.dorbevo.listeners;

import android.content.res.Resources;
import android.view.View;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import de.dorbevo.R;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblStep;
import de.dorbevo.widgets.ContextMenuPopup;

/**
 * Listener fuer das Context Menu (Anleitung/Step loeschen, Step verschieben)
 */
final class ContextMenuClickListener implements View.OnClickListener {

	/** Parent */
	PageAdapterEditModus parent;

	/**
	 * Konstruktor
	 *
	 * @param parent Parent
	 */
	ContextMenuClickListener(final PageAdapterEditModus parent) {

		this.parent = parent;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(final View v) {

		Object tagOfSender = v.getTag();

		/** Resources */
		Resources resources = parent.activity.getResources();

		// A fresh menu replaces the parent's shared menu on every click, so entries never
		// accumulate across clicks.
		parent.menu = new MenuBuilder(parent.activity);

		if (tagOfSender instanceof TblAnleitung) {

			parent.menu.add(resources.getString(R.string.anleitungLoeschen));

		} else if (tagOfSender instanceof TblStep) {

			parent.menu.add(resources.getString(R.string.schrittLoeschen));

			parent.menu.add(resources.getString(R.string.schrittVerschieben));
		}

		ContextMenuPopup popup=new ContextMenuPopup(parent.activity, parent.menu, v);

		ContextMenuItemListener listener = new ContextMenuItemListener(this, tagOfSender);

		popup.setItemListener(listener);

		popup.show();
	}
}
