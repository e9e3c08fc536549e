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
		activity.g_2.d.b(activity.g_2.e(), activity.c);
		
		// Herausfinden, welcher Autofokus ausgewaehlt ist
		// Index merken
		for (AutoFocusMode mode : AutoFocusMode.values()) {
			if (mode.equals(activity.g_2.d.c)) {
				CameraSettings.autofokus = counter;
				break;
			}
			counter++;
		}
	}
}
