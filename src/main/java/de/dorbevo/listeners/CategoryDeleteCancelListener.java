/*
 * Dismisses the three-button category deletion dialog when the user picks abort, leaving the
 * category and its instructions untouched.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

final class CategoryDeleteCancelListener implements View.OnClickListener {

    private final MyStandardAlertDialog dialog;

    CategoryDeleteCancelListener(final CategoryDeleteClickListener owner, final MyStandardAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View sender) {

        dialog.dismiss();
    }
}
