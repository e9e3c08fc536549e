/*
 * Reacts to the category choice dialog closing. A null selection does nothing. A selection whose
 * text equals the localized new entry opens the new-category dialog. Any other selection's key
 * becomes the instruction's category id, the instruction is persisted, and the category name is
 * read back from the repository and shown in the category view.
 */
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
	private final ChoiceDialog choiceDialog;

	/** View */
	private final View categoryView;

	/**
	 * Konstruktor
	 *
	 * @param parent Parent
	 * @param choiceDialog Dialog
	 * @param categoryView View
	 */
	CategoryDialogDismissListener(final PageAdapterEditModus parent,
	              final ChoiceDialog choiceDialog, final View categoryView) {

		/** Parent setzen */
		this.parent = parent;

		this.choiceDialog = choiceDialog;
		this.categoryView = categoryView;
	}

	/** {@inheritDoc} */
	@Override
	public final void onDismiss(final DialogInterface dialog) {

		/** SelectionItem */
		SelectionItem selection = choiceDialog.getSelected();

		// The selection is null when the dialog closed without a choice, so dismissing leaves the
		// category unchanged.
		if (selection != null) {

			/** Resources */
			Resources resources = parent.activity.getResources();

			if (selection.getText().equals(
					resources.getString(R.string.neu))) {

				PageAdapterEditModus.showNewCategoryDialog(parent, categoryView);
			}
			else {
				// The key is converted with Long.valueOf, so a non-numeric key throws
				// NumberFormatException.
				parent.anleitung.setKategorieId(Long.valueOf(
						selection.getKey()));

				parent.anleitungRepository.update(parent.anleitung,
						parent.activity);

				/** TblKategorie */
				TblKategorie category = parent.categoryRepository.findById(
						parent.anleitung.getKategorieId(), parent.activity);

				((TextView) categoryView).setText(category.getName());
			}
		}
	}
}
