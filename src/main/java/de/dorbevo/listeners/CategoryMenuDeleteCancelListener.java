/*
 * Closes the first delete confirmation when the user answers no, leaving the category as it is.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

final class CategoryMenuDeleteCancelListener implements View.OnClickListener {

    private final MyStandardAlertDialog dialog;

    CategoryMenuDeleteCancelListener(final CategoryListAdapter adapter, final MyStandardAlertDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View sender) {

        dialog.dismiss();
    }
}
