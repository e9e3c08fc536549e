/*
 * Handles the move button. Before deleting a category that still holds instructions, it points
 * each of those instructions at the drafts category, writes each one back, and only then deletes
 * the category, reloads the list and closes the dialog. The instruction list is the one fetched
 * when the dialog was opened.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.R;
import de.dorbevo.category.CategoryManager;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.dialoge.MyStandardAlertDialog;

import java.util.Iterator;
import java.util.List;

final class CategoryDeleteWithDraftsListener implements View.OnClickListener {

    private CategoryDeleteClickListener owner;
    private final List anleitungen;
    private final TblKategorie category;
    private final MyStandardAlertDialog dialog;

    CategoryDeleteWithDraftsListener(final CategoryDeleteClickListener owner, final List anleitungen,
            final TblKategorie category, final MyStandardAlertDialog dialog) {
                
                this.owner = owner;
        this.anleitungen = anleitungen;
        this.category = category;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View sender) {

        final CategoryListAdapter adapter = owner.owner;

        // The drafts category is found by its localized name, and each moved instruction gets that
        // category's row id.
        final TblKategorie entwuerfe = adapter.categoryRepository.findByName(adapter.activity.getResources()
                .getString(R.string.kategorieEntwuerfe), adapter.activity);
        for (final Iterator iterator = anleitungen.iterator(); iterator.hasNext();) {
            final TblAnleitung anleitung = (TblAnleitung) iterator.next();
            anleitung.setKategorieId(entwuerfe.getRowId());
            adapter.instructionRepository.update(anleitung, adapter.activity);
        }
        if (category.getSelectedKategorieId().longValue() == 1) {
            // Wenn sich der User die zu löschende Kategorie vorher selbst
            // ausgewählt hatte, setzen wir nun wieder auf die default
            // Kategorie
            final TblKategorie datum = adapter.categoryRepository.findByName(adapter.activity.getResources().getString(R.string.kategorieNachDatum), adapter.activity);
            adapter.categoryRepository.selectKategorie(datum, adapter.activity);
        }
        // Passes false here, while the other two delete paths pass true; by now the loop has
        // pointed every fetched instruction at the drafts category.
        CategoryManager.getInstance().deleteKategorie(category, false, adapter.activity);

        adapter.activity.loadKategorien();

        dialog.dismiss();
    }
}
