/*
 * Handles a tap on a ChoiceDialog radio button: stores the first item whose key equals the button
 * id as the dialog's selection, then dismisses; with no match the selection stays unchanged.
 */
package de.dorbevo.dialoge;

import android.view.View;
import android.widget.RadioButton;

import de.dorbevo.data.SelectionItem;

final class OptionClickListener implements View.OnClickListener{
	private final RadioButton button;
	private ChoiceDialog dialog;

	OptionClickListener(final ChoiceDialog dialog, final RadioButton button){
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public final void onClick(final View view) {
		for (Object item : dialog.items) {
			final SelectionItem selectionItem = (SelectionItem) item;
			if (selectionItem.getKey() == this.button.getId()) {
				dialog.selected = selectionItem;
				break;
			}
		}
		dialog.dismiss();
	}
}
