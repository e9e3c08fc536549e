/*
 * Takes a picture through the activity's camera controller whenever the shutter button is tapped.
 */
package de.dorbevo.camera;

import android.view.View;

final class ShutterClickListener implements View.OnClickListener {
	
	private DroidspiritCameraUI activity; 
	
	ShutterClickListener(DroidspiritCameraUI activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.cameraController.takePicture();
	}
}
