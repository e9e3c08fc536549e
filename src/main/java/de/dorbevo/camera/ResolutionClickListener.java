package de.dorbevo.camera;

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
		int sizeAmount = config.sizes.size();

		// Mindestens eine Aufloesung
		if (sizeAmount > 0) {
			android.alliance.b.a_2 resolutionDialog = new android.alliance.b.a_2(
					activity, R.style.MyResolutionDialog);
			resolutionDialog.show();
		}
	}
}
