/*
 * Forwards every click on the view it is attached to into the step order dialog's selection menu.
 */
package de.dorbevo.dialoge;

import android.view.View;

final class DialogButtonListener implements View.OnClickListener {

    private StepOrderDialog dialog;

    DialogButtonListener(StepOrderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.showSelectionMenu();
    }
}
