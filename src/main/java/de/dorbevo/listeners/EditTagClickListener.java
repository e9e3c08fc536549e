/*
 * Click handler for a view tagged with the instruction or a step, such as the page's delete-photo
 * button. It calls the activity's confirmPhotoAction with no camera choice and false; for a step,
 * the adapter's instruction is passed along as its owner.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblStep;

final class EditTagClickListener implements View.OnClickListener {

	EditTagClickListener(PageAdapterEditModus pageAdapterEditModus) {
		adapter = pageAdapterEditModus;
	}

	@Override
	public final void onClick(View view) {
		Object item = view.getTag();
		if (item instanceof TblAnleitung) {
			adapter.activity.confirmPhotoAction((TblAnleitung) item, null, null, false);
		} else if (item instanceof TblStep) {
			adapter.activity.confirmPhotoAction(adapter.anleitung, (TblStep) item, null, false);
		}
	}

	private PageAdapterEditModus adapter;
}
