/*
 * Keeps the host adapter's dataManager selection in step with a checkbox. Checking adds the
 * TblAnleitung stored in the button's tag and unchecking removes it; each change logs the new
 * selection size.
 */
package de.dorbevo.listeners;

import android.util.Log;
import android.widget.CompoundButton;

import de.dorbevo.data.TblAnleitung;

final class AnleitungCheckListener implements CompoundButton.OnCheckedChangeListener {
    private PageExpandableListAdapter host;

    AnleitungCheckListener(PageExpandableListAdapter host) {
        this.host = host;
    }


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag must hold a TblAnleitung; the cast fails on any other object.
        TblAnleitung anleitung = (TblAnleitung) buttonView.getTag();
        if (isChecked) {
            this.host.dataManager.addInstruction(anleitung);
            Log.d("#", "" + this.host.dataManager.getInstructions().size());
        } else if (!isChecked) {
            this.host.dataManager.removeInstruction(anleitung);
            Log.d("#", "" + this.host.dataManager.getInstructions().size());
        }
    }

}
