/*
 * Saves an edited title when its field loses focus. An instruction tag gets its name set from the
 * text and is updated through the instruction repository, and a step tag is handled the same way
 * through the step repository. Other tags are ignored. Any exception is shown in an error dialog
 * instead of propagating.
 */
package de.dorbevo.listeners;

import android.view.View;
import android.widget.EditText;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblStep;
import de.dorbevo.camera2.CameraConfig;

/**
 * Listener fuer das Speichern 
 * des Anleitungstitels/Stepnamens
 */
final class EditTextFocusListener implements View.OnFocusChangeListener {

	/** Parent */
	private PageAdapterEditModus parent;

	/**
	 * Konstruktor
	 *
	 * @param adapter Parent
	 */
	EditTextFocusListener(final PageAdapterEditModus adapter) {

		/** Parent setzen */
		parent = adapter;
	}

	/** {@inheritDoc} */
	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {

		// Gaining focus does nothing; saving happens only when focus is lost.
		if (!hasFocus) {

			try {

				/** Tag des EditTextes */
				Object tagOfSender = v.getTag();

				/** tagOfSender nach TblAnleitung oder TblStep casten */
				if (tagOfSender instanceof TblAnleitung) {

					/** Anleitung */
					TblAnleitung anleitung = (TblAnleitung) tagOfSender;
					// The text is written into the tagged object itself, so the in-memory instance
					// matches what is saved.
					anleitung.setName(((EditText) v).getText().toString());

					parent.anleitungRepository.update(anleitung, parent.activity);
				}
				else if (tagOfSender instanceof TblStep) {

					/** StepName */
					TblStep step = (TblStep) tagOfSender;
					step.setName(((EditText) v).getText().toString());

					parent.stepRepository.update(step, parent.activity);
				}

			} catch (Exception e) {

				CameraConfig.showErrorDialog(parent.activity,
								e, "PageAdapterEditModus.java - " +
								"txUeberschrift.setOnFocusChangeListener(" +
								"new OnFocusChangeListener()");
			}

		}
	}
}
