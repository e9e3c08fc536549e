/*
 * Closes the remove confirmation for an instruction without removing it when the user picks abort.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

final class InstructionDeleteCancelListener implements View.OnClickListener {

    private final MyStandardAlertDialog dialog;

    InstructionDeleteCancelListener(final InstructionDeleteClickListener host, final MyStandardAlertDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View sender) {

        dialog.dismiss();
    }
}
