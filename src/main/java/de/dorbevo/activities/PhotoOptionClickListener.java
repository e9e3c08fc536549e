/*
 * When the user picks a photo option in the alert dialog, the current photo reference is removed
 * from the step, or from the instruction when no step is given, and the change is saved. Then
 * either the gallery or camera flow starts with the old photo passed along, or the edit mode is
 * shown. The dialog is closed in every case.
 */
package de.dorbevo.activities;

import android.view.View;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblFoto;
import de.dorbevo.data.TblStep;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.enumerations.CameraEnum;

/**
 * Holds the step or instruction whose photo is being replaced, the chosen camera, and whether a
 * camera or gallery flow should follow.
 */
final class PhotoOptionClickListener implements View.OnClickListener{	
	private final MyStandardAlertDialog dialog;
	private final CameraEnum camera;
	private final boolean showCamera;
	private final TblAnleitung anleitung;
	private final TblStep step;
	private AnleitungActivity activity;
	

	PhotoOptionClickListener(final AnleitungActivity activity, final TblStep step, final TblAnleitung anleitung, final boolean showCamera, final CameraEnum camera, final MyStandardAlertDialog dialog){
		this.activity = activity;
		this.step = step;
		this.anleitung = anleitung;
		this.showCamera = showCamera;
		this.camera = camera;
		this.dialog = dialog;
	}
	
	
	//Click-Event
	@Override
    public final void onClick(final View v) {
		//aktuelles zu löschendes Foto holen:
		TblFoto oldPhoto = null;
		// A non-null step takes priority; the instruction's photo is changed only when step is
		// null.
		if(step != null){
			// The old photo record is loaded before its id is cleared so it can still be passed to
			// the pick or take flow.
			oldPhoto = activity.fotoDao.findById(step.getFotoId(), activity.activity);
			//FotoId aus DB löschen:
			step.setFotoId(null);	
			activity.stepDao.update(step, activity.activity);
			
		}else{
			oldPhoto = activity.fotoDao.findById(anleitung.getFotoId(), activity.activity);
			//FotoId aus DB löschen:
			anleitung.setFotoId((Long) null);	
			activity.anleitungDao.update(anleitung, activity.activity);
		}
		
		//Kamera oder Galerie anzeigen:
		if(showCamera){			
			// GALLERY opens the picker and any other camera value starts a capture; a null camera
			// starts nothing, but the dialog still closes.
			if(camera != null){		
				if(camera.equals(CameraEnum.GALLERY)){
					activity.pickPhoto(anleitung, step, oldPhoto);
				}else{
					activity.takePhoto(anleitung, step, camera, oldPhoto);
				}
			}
		
		//Edit-Mode anzeigen:
		}else{
			// Without a camera request the screen returns to edit mode.
			activity.showEditMode(null);
		} 

		//Dialog schliessen:
		dialog.cancel();
	}
}
