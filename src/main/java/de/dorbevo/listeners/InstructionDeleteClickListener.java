/*
 * Opens a confirmation dialog titled with the instruction held in the clicked view's tag; its
 * remove button goes to InstructionDeleteConfirmListener and its abort button only closes the
 * dialog.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.R;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.dialoge.MyStandardAlertDialog;

final class InstructionDeleteClickListener implements View.OnClickListener {

    /**
     * Package-visible so the confirm listener can reach the adapter's activity through host.host.
     */
    final ExportListAdapter host;

    InstructionDeleteClickListener(final ExportListAdapter host) {
        this.host = host;
    }

    @Override
    public final void onClick(final View sender) {

        // A tag that is not a TblAnleitung fails this cast.
        final TblAnleitung anleitung = (TblAnleitung) sender.getTag();
        final String message = host.activity.getResources().getString(R.string.sindSieSicher);
        final MyStandardAlertDialog dialog = new MyStandardAlertDialog(host.activity, anleitung.getName(),
                message, 2, 1, true, false);

        dialog.createRemoveButton().setOnClickListener(new InstructionDeleteConfirmListener(this, anleitung, dialog));

        dialog.createAbortButton().setOnClickListener(new InstructionDeleteCancelListener(this, dialog));

        dialog.show();
    }
}
