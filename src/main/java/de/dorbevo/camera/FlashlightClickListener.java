/*
 * Handles taps on the flash button. It reads the camera parameters and lets the controller's flash
 * mode list advance to the next mode and update the button. It then writes the parameters back and
 * stores the new mode's position in CameraSettings.flashlight. Any exception goes to the
 * activity's handleError, which may close the activity.
 */
package de.dorbevo.camera;

import android.alliance.exceptions.AllianceExceptionType;
import android.alliance.helper.FlashlightHelper.FlashMode;
import android.hardware.Camera;
import android.view.View;

import de.dorbevo.R;
import de.dorbevo.helper.CameraSettings;
import de.dorbevo.category.FlashModeList;

final class FlashlightClickListener implements View.OnClickListener {
	
	private DroidspiritCameraUI activity;
	private final FlashModeList flashModeList;
	
	FlashlightClickListener(DroidspiritCameraUI activity, FlashModeList flashModeList) {
		this.activity = activity;
		this.flashModeList = flashModeList;
	}

	public void onClick(View v) {
		try {
			int i = 0;
			
			// Parameter holen
			Camera.Parameters parameters = activity.cameraController.getParameters();

			// Add Flashlight Parameter
			activity.cameraController.flashModes.nextFlashMode(parameters, activity.flashButton);

			// Parameter übernehmen
			activity.cameraController.setParameters(parameters);

			// Vergleichen mit allen vorhandenen Blitzeinstellungen
			for (FlashMode currentMode : flashModeList.modes) {
				// Einstellung gefunden? -> Dann brauche ich mich nicht weiter umschauen
				if (currentMode.equals(flashModeList.flashMode)) {
						// The index is the position in the list the activity built, e.g. the third
						// added mode gives 2. If nothing matches, the stored index stays
						// unchanged.
						CameraSettings.flashlight = i;
						break;
					}
				i++;
			}

		} catch (Exception e) {
			activity.handleError(e, 
					activity.getResources().getString(R.string.exception_flashlight) + " " 
					+ DroidspiritCameraUI.class.toString() + " ivFlashlight onClick(View v)", 
					AllianceExceptionType.FLASHLIGHT_EXCEPTION);
		}
			
	}
}
