/*
 * When a description field loses focus, this copies its text into the instruction or step stored
 * as the view's tag and saves that record through the adapter's matching repository. Any failure,
 * including a view that is not an EditText, is shown in an error dialog.
 */
package de.dorbevo.listeners;

import android.view.View;
import android.widget.EditText;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblStep;
import de.dorbevo.camera2.CameraConfig;

final class DescriptionFocusListener implements View.OnFocusChangeListener {

	DescriptionFocusListener(PageAdapterEditModus pageAdapterEditModus) {
		adapter = pageAdapterEditModus;
	}

	@Override
	public final void onFocusChange(View item, boolean gotFocus) {
		// Saving only on focus loss writes the record once per editing pass rather than on every
		// keystroke.
		if (!gotFocus) {
			try {
				Object target = item.getTag();
				if (target instanceof TblAnleitung) {
					TblAnleitung anleitung = (TblAnleitung) target;
					anleitung.setDescription(((EditText) item).getText().toString());
					adapter.anleitungRepository.update(anleitung, adapter.activity);
				} else if (target instanceof TblStep) {
					TblStep step = (TblStep) target;
					step.setDescription(((EditText) item).getText().toString());
					adapter.stepRepository.update(step, adapter.activity);
				}
			} catch (Exception e) {
				CameraConfig.showErrorDialog(adapter.activity, e, "PageAdapterEditModus.java - txBeschreibung.setOnFocusChangeListener(new OnFocusChangeListener()");
			}
		}
	}

	private PageAdapterEditModus adapter;
}
