/*
 * Closes the rename input dialog without touching the category, so the name stays as it was.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.dialoge.MyStandardInputDialog;

final class CategoryRenameCancelListener implements View.OnClickListener {

    private final MyStandardInputDialog dialog;

    CategoryRenameCancelListener(final CategoryListAdapter adapter, final MyStandardInputDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View sender) {

        dialog.dismiss();
    }
}
