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
	private final de.dorbevo.dialoge.StepOrderDialog view;

	/** View */
	private final Object v;

	/**
	 * Konstruktor
	 *
	 * @param parent Parent
	 * @param view1  Dialog
	 * @param dummy  Step
	 */
	MoveStepClickListener(final PageAdapterEditModus parent, final de.dorbevo.dialoge.StepOrderDialog view1,
	                               final Object dummy) {

		/** Parent setzen */
		this.parent = parent;

		view = view1;

		v = dummy;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(final View v1) {

		/** Neuer Step-Index */
		int position = view.getPosition();

		/** StepPosition */
		int currentPosition = 0;

		/** Step */
		TblStep stepToMove = (TblStep) v;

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

					TblStep step1 = (TblStep) obj;

					/** Falls Step gefunden, StepNumber anpassen */
					if (step1.getRowId().longValue() == stepToMove.getRowId().longValue()) {

						step1.setStepNumber(Long.valueOf(position + 1));

						parent.stepRepository.update(step1, parent.activity);
					}
					else if (currentPosition > position) {

						/** Steps hinter der neuen Position um eins erhoehen, nach vorn
						 *  verschoben nur die mit kleinerer StepNumber als der verschobene Step
						 */
						if (step1.getStepNumber() < stepNumber || position >= stepNumber) {

							step1.setStepNumber(Long.valueOf(
									step1.getStepNumber().longValue() + 1L));

							parent.stepRepository.update(step1, parent.activity);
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

		view.dismiss();
	}
}
