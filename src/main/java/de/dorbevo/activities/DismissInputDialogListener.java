/*
 * Click listener that only dismisses the given input dialog when clicked; the activity passed in
 * is not kept.
 */
package de.dorbevo.activities;

import android.view.View;

import de.dorbevo.dialoge.MyStandardInputDialog;

final class DismissInputDialogListener implements View.OnClickListener {
    private final MyStandardInputDialog dialog;

    DismissInputDialogListener(KategorieVerwaltungActivity activity, MyStandardInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
