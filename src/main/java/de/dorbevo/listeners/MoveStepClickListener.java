package de.dorbevo.listeners;

import android.view.View;
import android.widget.Toast;

import de.dorbevo.R;
import de.dorbevo.data.TblStep;

/**
 * Listener fuer das verschieben eines Steps innerhalb der Anleitung
 */
final class MoveStepClickListener implements View.OnClickListener {

	/** PageAdapterEditModus */
	private PageAdapterEditModus parent;

	/** StepOrderDialog */
	private final de.dorbevo.dialoge.StepOrderDialog dialog;

	/** View */
	private final Object step;

	/**
	 * Konstruktor
	 *
	 * @param parent Parent
	 * @param dialog  Dialog
	 * @param step  Step
	 */
	MoveStepClickListener(final PageAdapterEditModus parent, final de.dorbevo.dialoge.StepOrderDialog dialog,
	                               final Object step) {

		/** Parent setzen */
		this.parent = parent;

		this.dialog = dialog;

		this.step = step;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(final View v) {

		/** Neuer Step-Index */
		int position = dialog.getPosition();

		/** StepPosition */
		int currentPosition = 0;

		/** Step */
		TblStep stepToMove = (TblStep) step;

		/** StepNummer */
		long stepNumber = stepToMove.getStepNumber();

		/** Ermittle alte Position */
		int oldPosition = 0;

		for (Object obj : parent.getSteps()) {

			if (obj instanceof TblStep
					&& ((TblStep) obj).getRowId().longValue() == stepToMove.getRowId().longValue()) {
				break;
			}
			oldPosition++;
		}

		/** Pruefe ob der Step bereits direkt hinter der Zielposition steht */
		if (oldPosition - position != 1) {

			for (Object obj : parent.getSteps()) {

				if (obj instanceof TblStep) {

					TblStep current = (TblStep) obj;

					/** Falls Step gefunden, StepNumber anpassen */
					if (current.getRowId().longValue() == stepToMove.getRowId().longValue()) {

						current.setStepNumber(Long.valueOf(position + 1));

						parent.stepRepository.update(current, parent.activity);
					}
					else if (currentPosition > position) {

						/** Steps hinter der neuen Position um eins erhoehen, nach vorn
						 *  verschoben nur die mit kleinerer StepNumber als der verschobene Step
						 */
						if (current.getStepNumber() < stepNumber || position >= stepNumber) {

							current.setStepNumber(Long.valueOf(
									current.getStepNumber().longValue() + 1L));

							parent.stepRepository.update(current, parent.activity);
						}
					}
				}

				currentPosition++;
			}

			/** Steps renumbern */
			parent.renumberSteps();

		}
		else {

			Toast.makeText(parent.activity, parent.activity.getResources().
							getString(R.string.stepVerschiebenFailed),
					Toast.LENGTH_SHORT).show();
		}

		/** Step anzeigen */
		parent.activity.showEditMode(Long.valueOf(position + 1));

		dialog.dismiss();
	}
}
