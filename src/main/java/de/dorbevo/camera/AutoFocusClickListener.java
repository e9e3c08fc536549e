/*
 * Handles taps on the focus button. It advances the camera controller's focus helper to its next
 * mode, then stores that mode's position in AutoFocusMode.values() in CameraSettings.autofokus.
 */
package de.dorbevo.camera;

import android.alliance.helper.AutoFocusMode;
import android.view.View;

import de.dorbevo.helper.CameraSettings;

final class AutoFocusClickListener implements View.OnClickListener {
	
	private DroidspiritCameraUI activity;
	
	AutoFocusClickListener(DroidspiritCameraUI activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		int counter = 0;
		
		// Autofokus schalten
		activity.cameraController.focusController.nextMode(activity.cameraController.getCamera(), activity.focusButton);
		
		// Herausfinden, welcher Autofokus ausgewaehlt ist
		// Index merken
		for (AutoFocusMode mode : AutoFocusMode.values()) {
			if (mode.equals(activity.cameraController.focusController.mode)) {
				// The stored value is the position among all enum constants, e.g. the second
				// constant gives 1. restoreAutoFocusMode in the activity maps it back. If nothing
				// matches, the old value stays.
				CameraSettings.autofokus = counter;
				break;
			}
			counter++;
		}
	}
}
