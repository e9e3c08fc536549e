/*
 * Handles the yes answer of the delete confirmation for one category. It first looks up the
 * instructions filed under the category. If there are any, it opens a second dialog whose delete,
 * abort and move buttons hand off to the three sibling listeners, passing itself so they can reach
 * the adapter. With none, it deletes the category directly, first moving the selection to the date
 * category when this one was selected, and then reloads the list.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.R;
import de.dorbevo.category.CategoryManager;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.dialoge.MyStandardAlertDialog;

import java.util.List;

final class CategoryDeleteClickListener implements View.OnClickListener {

    /**
     * Package-visible so the follow-up listeners can reach the adapter's repositories and activity
     * through owner.owner.
     */
    final CategoryListAdapter owner;
    private final TblKategorie category;
    private final MyStandardAlertDialog dialog;

    CategoryDeleteClickListener(final CategoryListAdapter owner, final TblKategorie category,
            final MyStandardAlertDialog dialog) {

        this.owner = owner;

        this.category = category;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View sender) {

        final List anleitungen = owner.instructionRepository.findByKategorieId(owner.activity, category.getRowId());
        if (anleitungen.size() > 0) {
            // Abfrage, ob die Anleitungen gelöscht werden sollen
            final String title = owner.activity.getResources().getString(R.string.info);
            final String message = owner.activity.getResources().getString(R.string.kategorieEnhaeltAnleitungen);
            final MyStandardAlertDialog dialog = new MyStandardAlertDialog(owner.activity, title,
                    message, 3, 1, true, false);

            // Delete Button
            dialog.createDeleteButton().setOnClickListener(new CategoryDeleteConfirmListener(this, category, dialog));

            // Abort Button
            dialog.createAbortButton().setOnClickListener(new CategoryDeleteCancelListener(this, dialog));

            // Move Button
            dialog.createMoveButton().setOnClickListener(
                    new CategoryDeleteWithDraftsListener(this, anleitungen, category, dialog));

            dialog.show();
        } else {

            // Löschen
            if (category.getSelectedKategorieId().longValue() == 1) {
                // Wenn sich der User die zu löschende Kategorie vorher selbst ausgewählt hatte, setzen wir nun wieder auf die default Kategorie
                final TblKategorie datum = owner.categoryRepository.findByName(owner.activity.getResources()
                        .getString(R.string.kategorieNachDatum), owner.activity);
                owner.categoryRepository.selectKategorie(datum, owner.activity);
            }
            CategoryManager.getInstance().deleteKategorie(category, true, owner.activity);

            owner.activity.loadKategorien();
        }
        // This refers to the field, not the inner dialog, so the yes/no confirmation is closed on
        // both paths while the second dialog stays open.
        dialog.dismiss();
    }
}
