/*
 * Opens the resolution dialog on tap, but only when CameraConfig holds at least one picture size;
 * with an empty list the tap does nothing.
 */
package de.dorbevo.camera;

import android.alliance.camera.ResolutionDialog;
import android.view.View;

import de.dorbevo.R;
import de.dorbevo.camera2.CameraConfig;

final class ResolutionClickListener implements View.OnClickListener {
	
	private DroidspiritCameraUI activity;
	
	ResolutionClickListener(DroidspiritCameraUI activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// Anzahl der Aufloesungen
		CameraConfig config = CameraConfig.getInstance();
		// The sizes come from the CameraConfig singleton, not from this activity.
		int sizeAmount = config.sizes.size();

		// Mindestens eine Aufloesung
		if (sizeAmount > 0) {
			ResolutionDialog resolutionDialog = new ResolutionDialog(
					activity, R.style.MyResolutionDialog);
			resolutionDialog.show();
		}
	}
}
