/*
 * Handles confirming the new-category input dialog. Empty input is ignored and the dialog stays
 * open. If findByName already returns a category for the name, a toast is shown and the field is
 * cleared and refocused. Otherwise a new category is saved, updated and assigned to the current
 * instruction, the instruction is persisted, the label shows the new name and the dialog closes.
 */
package de.dorbevo.listeners;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import de.dorbevo.R;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.dialoge.MyStandardInputDialog;

/**
 * Listener fuer das erstellen einer neuen Kategorie
 */
final class CreateCategoryClickListener implements View.OnClickListener  {

	/** Parent */
	private PageAdapterEditModus parent;

	/** Dialog */
	private final MyStandardInputDialog dialog;

	/** View */
	private final View categoryView;

	/**
	 * Konstruktor
	 *
	 * @param parent Parent
	 * @param dialog Dialog
	 * @param categoryView View
	 */
	CreateCategoryClickListener(final PageAdapterEditModus parent,
																										 final MyStandardInputDialog dialog, final View categoryView) {

		/** Parent setzen */
		this.parent = parent;

		this.dialog = dialog;
		this.categoryView = categoryView;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(final View v) {

		if (!dialog.getInputText().isEmpty()) {

			/** Pruefe ob Kategorie bereits existiert */
			TblKategorie found = parent.categoryRepository.findByName(
					dialog.getInputText(), parent.activity);

			if (found == null) {

				/** TblKategorie */
				TblKategorie category = new TblKategorie();
				category.setName(dialog.getInputText());
				// New categories are stored with removable set to 0.
				category.setRemovable(new Long("0"));

				TblKategorie saved = parent.categoryRepository.save(category,
						parent.activity);

				parent.categoryRepository.update(saved, parent.activity);

				// This uses the row id of the object returned by save, so save has to provide it
				// before the instruction refers to it.
				parent.anleitung.setKategorieId(saved.getRowId());

				parent.anleitungRepository.update(parent.anleitung,
						parent.activity);

				((TextView) categoryView).setText(saved.getName());

				dialog.dismiss();
			}
			else {

				Toast.makeText(parent.activity, parent.activity.getResources()
						.getString(R.string.kategorieExistiertBereits),
						Toast.LENGTH_SHORT).show();

				/** Kategorie-Textfeld */
				TextView field = dialog.getInputField();
				field.setText("");
			 	field.requestFocus();
			}
		}
	}
}
