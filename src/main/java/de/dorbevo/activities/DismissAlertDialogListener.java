/*
 * Click listener that only dismisses the given alert dialog when clicked; the MainActivity passed
 * in is not kept.
 */
package de.dorbevo.activities;

import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

final class DismissAlertDialogListener implements View.OnClickListener {
    private final MyStandardAlertDialog dialog;

    DismissAlertDialogListener(MainActivity activity, MyStandardAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
