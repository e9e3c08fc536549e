/*
 * Passes a tap on an import row to the import activity, with the row's position and the tapped
 * view.
 */
package de.dorbevo.listeners;

import android.view.View;

final class ImportItemClickListener implements View.OnClickListener {

    private ImportInstructionAdapter host;
    private final int position;

    ImportItemClickListener(final ImportInstructionAdapter host, final int position) {

        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View sender) {

        host.activity.onEntryClick(position, sender);
    }
}
