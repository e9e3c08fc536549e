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
	private final MyStandardInputDialog view;

	/** View */
	private final View v;

	/**
	 * Konstruktor
	 *
	 * @param parent Parent
	 * @param view Dialog
	 * @param dummy View
	 */
	CreateCategoryClickListener(final PageAdapterEditModus parent,
																										 final MyStandardInputDialog view, final View dummy) {

		/** Parent setzen */
		this.parent = parent;

		this.view = view;
		v 		  = dummy;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(final View view1) {

		if (!view.getInputText().isEmpty()) {

			/** Pruefe ob Kategorie bereits existiert */
			TblKategorie found = parent.categoryRepository.findByName(
					view.getInputText(), parent.activity);

			if (found == null) {

				/** TblKategorie */
				TblKategorie category;
				category = new TblKategorie();
				category.setName(view.getInputText());
				category.setRemovable(new Long("0"));

				TblKategorie kategorie2 = parent.categoryRepository.save(category,
						parent.activity);

				parent.categoryRepository.update(kategorie2, parent.activity);

				parent.anleitung.setKategorieId(Long.valueOf(kategorie2.
						getRowId().longValue()));

				parent.anleitungRepository.update(parent.anleitung,
						parent.activity);

				((TextView) v).setText(kategorie2.getName());

				view.dismiss();
			}
			else {

				Toast.makeText(parent.activity, parent.activity.getResources()
						.getString(R.string.kategorieExistiertBereits),
						Toast.LENGTH_SHORT).show();

				/** Kategorie-Textfeld */
				TextView field = view.getInputField();
				field.setText("");
			 	field.requestFocus();
			}
		}
	}
}
