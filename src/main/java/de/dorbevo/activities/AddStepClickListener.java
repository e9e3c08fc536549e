package de.dorbevo.activities;

import android.view.View;

import de.dorbevo.data.TblStep;
import de.dorbevo.dialoge.StepOrderDialog;

final class AddStepClickListener implements View.OnClickListener {

	private final StepOrderDialog dialog;
	private AnleitungActivity activity;
	
	AddStepClickListener(final AnleitungActivity activity, final StepOrderDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	
	//Click-Event
	@Override
    public final void onClick(final View v) {
		int index = dialog.getPosition();
		
		//Order der Steps nachträglich ändern (Update der Datenbank):
		int count = 0;
		for(Object item : activity.editAdapter.getSteps()){
			if(item instanceof TblStep){
				TblStep step = (TblStep) item;
				if(count > index){
					step.setStepNumber(step.getStepNumber()+1);
					activity.stepDao.update(step, activity.activity);	
				}
			}
			count++;
		}
		
		//Neuen Step in der Datenbank erstellen:
		TblStep newStep = new TblStep();
		newStep.setStepNumber(Long.valueOf(index+1));
		newStep.setAnleitungId(activity.anleitung.getRowId());
		newStep = activity.stepDao.save(newStep, activity.activity);
		
		//neuen Step in den Adapter aufnehmen:
		activity.editAdapter.addStep(newStep);
		activity.editAdapter.renumberSteps();	
		
		activity.showEditMode(null);
		
		//zur letzten Seite wechseln:
		activity.viewPager.setCurrentItem(activity.editAdapter.getCount(), false);
		
		//Dialog schliessen:
		dialog.dismiss();
	}

}
