/*
 * Applies the rename: the typed text becomes the category's name, the change is written through
 * the category repository, the list is reloaded and the dialog is closed.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.data.TblKategorie;
import de.dorbevo.dialoge.MyStandardInputDialog;

final class CategoryRenameConfirmListener implements View.OnClickListener {

    private CategoryListAdapter owner;
    private final TblKategorie category;
    private final MyStandardInputDialog dialog;

    CategoryRenameConfirmListener(final CategoryListAdapter adapter, final TblKategorie category,
            final MyStandardInputDialog dialog) {

        this.owner = adapter;
        this.category = category;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View sender) {

        // The category is the same object as the adapter's list entry, so it is changed in place
        // before the reload.
        category.setName(dialog.getInputText());
        owner.categoryRepository.update(category, owner.activity);
        owner.activity.loadKategorien();
        dialog.dismiss();
    }
}
