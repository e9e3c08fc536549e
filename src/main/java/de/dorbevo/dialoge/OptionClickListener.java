package de.dorbevo.dialoge;

import android.view.View;
import android.widget.RadioButton;

import de.dorbevo.data.SelectionItem;

final class OptionClickListener implements View.OnClickListener{
	private final RadioButton button;
	private ChoiceDialog dialog;

	OptionClickListener(final ChoiceDialog dlg, final RadioButton r){
		this.dialog = dlg;
		this.button = r;
	}

	@Override
	public final void onClick(final View view) {
		for (Object item : dialog.items) {
			final SelectionItem si = (SelectionItem) item;
			if (si.getKey() == this.button.getId()) {
				dialog.selected = si;
				break;
			}
		}
		dialog.dismiss();
	}
}
