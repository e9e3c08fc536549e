/*
 * When the choice dialog closes, copies its selected item into the step order dialog: the key
 * becomes the position and the text fills the order label.
 */
package de.dorbevo.dialoge;

import android.content.DialogInterface;

import de.dorbevo.data.SelectionItem;

final class DialogDismissListener implements DialogInterface.OnDismissListener {

    private StepOrderDialog dialog;
	private final ChoiceDialog summarySource;

	DialogDismissListener(StepOrderDialog dialog, final ChoiceDialog summarySource) {
        this.dialog = dialog;
		this.summarySource = summarySource;
	}

    @Override
	public final void onDismiss(DialogInterface dialog) {
		final SelectionItem selectionItem = summarySource.getSelected();
		// With no item selected, the position and label keep their previous values.
		if (selectionItem != null) {
            this.dialog.position = selectionItem.getKey();
            this.dialog.orderLabel.setText(selectionItem.getText());
        }
	}
}
