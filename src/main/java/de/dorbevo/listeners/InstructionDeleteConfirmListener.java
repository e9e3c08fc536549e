/*
 * Removes the confirmed instruction from the InstructionList singleton, refreshes the activity's
 * list and closes the dialog; no repository is called here.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.export.InstructionList;

final class InstructionDeleteConfirmListener implements View.OnClickListener {

    private InstructionDeleteClickListener host;
    private final TblAnleitung anleitung;
    private final MyStandardAlertDialog dialog;

    InstructionDeleteConfirmListener(final InstructionDeleteClickListener host, final TblAnleitung anleitung,
            final MyStandardAlertDialog dialog) {

        this.host = host;
        this.anleitung = anleitung;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View sender) {

        InstructionList.getInstance().removeInstruction(anleitung);
        // The activity is reached through the click listener and then its adapter.
        host.host.activity.refreshList();
        dialog.dismiss();
    }
}
