/*
 * Runs when the user chooses delete in the dialog about a category that still holds instructions:
 * it resets the selection if needed, deletes the category with the flag set to true, reloads the
 * category list and closes the dialog.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.R;
import de.dorbevo.category.CategoryManager;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.dialoge.MyStandardAlertDialog;

final class CategoryDeleteConfirmListener implements View.OnClickListener {

    private CategoryDeleteClickListener owner;
    private final TblKategorie category;
    private final MyStandardAlertDialog dialog;

    CategoryDeleteConfirmListener(final CategoryDeleteClickListener owner, final TblKategorie category,
            final MyStandardAlertDialog dialog) {

        this.owner = owner;
        this.category = category;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View sender) {

        // The adapter is reached through the click listener that opened this dialog.
        final CategoryListAdapter adapter = owner.owner;

        if (category.getSelectedKategorieId().longValue() == 1) {
            // Wenn sich der User die zu löschende Kategorie vorher selbst
            // ausgewählt hatte, setzen wir nun wieder auf die default
            // Kategorie
            final TblKategorie datum = adapter.categoryRepository.findByName(adapter.activity.getResources().getString(R.string.kategorieNachDatum), adapter.activity);
            adapter.categoryRepository.selectKategorie(datum, adapter.activity);
        }
        // Deletion comes after the selection switch, so the date category is already selected when
        // this one goes away.
        CategoryManager.getInstance().deleteKategorie(category, true, adapter.activity);

        adapter.activity.loadKategorien();

        dialog.dismiss();
    }
}
