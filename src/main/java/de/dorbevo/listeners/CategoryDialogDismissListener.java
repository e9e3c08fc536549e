package de.dorbevo.listeners;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import de.dorbevo.R;
import de.dorbevo.data.SelectionItem;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.dialoge.ChoiceDialog;

/**
 * Listener fuer das Schliessen des Kategorie-Auswahldialogs
 */
final class CategoryDialogDismissListener implements DialogInterface.OnDismissListener  {

	/** Parent */
	private PageAdapterEditModus parent;

	/** Dialog */
	private final ChoiceDialog view;

	/** View */
	private final View v;

	/**
	 * Konstruktor
	 *
	 * @param parent Parent
	 * @param view Dialog
	 * @param dummy View
	 */
	CategoryDialogDismissListener(final PageAdapterEditModus parent,
	              final ChoiceDialog view, final View dummy) {

		/** Parent setzen */
		this.parent = parent;

		this.view = view;
		v 		  = dummy;
	}

	/** {@inheritDoc} */
	@Override
	public final void onDismiss(final DialogInterface dialog) {

		/** SelectionItem */
		SelectionItem selection = view.getSelected();

		if (selection != null) {

			/** Resources */
			Resources resources = parent.activity.getResources();

			if (selection.getText().equals(
					resources.getString(R.string.neu))) {

				PageAdapterEditModus.showNewCategoryDialog(parent, (View)v);
			}
			else {
				parent.anleitung.setKategorieId(Long.valueOf(
						selection.getKey()));

				parent.anleitungRepository.update(parent.anleitung,
						parent.activity);

				/** TblKategorie */
				TblKategorie category = parent.categoryRepository.findById(
						parent.anleitung.getKategorieId(), parent.activity);

				((TextView) v).setText(category.getName());
			}
		}
	}
}
