/*
 * Keeps an ordered cycle of FlashMode values and the one currently selected. Callers add modes
 * with addMode, drop those the camera's Parameters do not list, then step through the rest with
 * nextFlashMode. That call applies the chosen mode to the Parameters and shows its drawable in an
 * ImageView. hasFlash is set once from the camera-flash system feature. The two static helpers
 * show a rating dialog or a pro-version dialog when an int in the default shared preferences lies
 * in a given range.
 */
package de.dorbevo.category;

import android.alliance.helper.FlashlightHelper.FlashMode;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import de.dorbevo.R;
import de.dorbevo.activities.MainActivity;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.helper.CallTrace;

import java.util.ArrayList;
import java.util.List;

public class FlashModeList {
	/**
	 * Raw list whose order defines the cycle; nextFlashMode compares its entries by identity.
	 */
	public List<FlashMode> modes = new ArrayList();
	/**
	 * Starts as FLASH_AUTO even if that mode is never added; removeUnsupportedModes may change it
	 * to FLASH_OFF.
	 */
	public FlashMode flashMode = FlashMode.FLASH_AUTO;
	public boolean hasFlash = false;
	public FlashModeList(Context context){
		if (context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH)) {
			this.hasFlash = true;
		}
	}
	
	public static void showRatingDialog(Activity activity){
		CallTrace.enter();
		int bewertung = PreferenceManager
			.getDefaultSharedPreferences(activity)
			.getInt("playstore_bewertung", 0);
		// The dialog shows only for stored values 60 to 665. RatingRateClickListener writes 666,
		// which ends the range, while RatingLaterClickListener writes 0, which falls below it.
		if (bewertung >= 60 && bewertung < 666) {
			String title = activity.getResources().getString(R.string.playstoreBewertung).toUpperCase();
			String message = activity.getResources().getString(R.string.dialogBewertungMessage);
			MyStandardAlertDialog alert = new MyStandardAlertDialog(activity, title, message, 2, 0, true,false);
			alert.createLaterButton().setOnClickListener(new RatingLaterClickListener(activity, alert));
			alert.createRateButton().setOnClickListener(new RatingRateClickListener(activity, alert));
		    alert.show();
		}
	}
	
	public static void showProVersionDialog(MainActivity activity){
		CallTrace.enter();
		int proversion = PreferenceManager
						.getDefaultSharedPreferences(activity)
						.getInt("playstore_proversion", 0);
		// Same pattern as showRatingDialog, using a separate key and the range 100 to 665.
		if(proversion >= 100 && proversion < 666){
			String title = activity.getResources().getString(R.string.proVersionTitel).toUpperCase();
			String message = activity.getResources().getString(R.string.proVersionValue);
			MyStandardAlertDialog alert = new MyStandardAlertDialog(activity, title, message, 2, 1, true,false);
			alert.createCloseButton().setOnClickListener(new ResetDataClickListener(activity, alert));
			alert.createContinueButton().setOnClickListener(new ResetDataAndOpenClickListener(activity, alert));
		    alert.show();
		}
	}
	
	public Camera.Parameters applyFlashMode(Camera.Parameters para, ImageView imgFlash){
		// The mode writes itself into the Parameters, which are returned for the caller to hand
		// back to the camera.
		this.flashMode.setFlashMode(para);
		imgFlash.setImageResource(this.flashMode.drawable);
		return para;
	}
	
	public void addMode(FlashMode mode){
		this.modes.add(mode);
	}
	
	public void removeUnsupportedModes(Camera.Parameters para){
		List<String> supportedFlashModes = para.getSupportedFlashModes();
		// A null list of supported modes leaves both modes and flashMode unchanged.
		if(supportedFlashModes != null){
			if(!supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)){
				this.modes.remove(FlashMode.FLASH_ON);
			}
			if(!supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)){
				this.modes.remove(FlashMode.FLASH_OFF);
			}
			if(!supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)){
				this.modes.remove(FlashMode.FLASH_AUTO);
				// Without auto support, the current selection also moves off FLASH_AUTO so it
				// cannot point at a removed mode.
				this.flashMode = FlashMode.FLASH_OFF;
			}
			if(!supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)){
				this.modes.remove(FlashMode.FLASH_TORCH);
			}
		}
	}
	
	public Camera.Parameters nextFlashMode(Camera.Parameters parameters, ImageView imgFlash){
		// Moves to the entry after the current one and wraps at the end. For example, with [AUTO,
		// ON, OFF] and current OFF at index 2, index 0 (AUTO) is chosen. If the current mode is
		// not in the list, it stays as it is but is still applied.
		for (int i = 0; i < this.modes.size(); i++) {
			if(this.modes.get(i) == this.flashMode){	
				if(i == this.modes.size()-1){
					this.flashMode = this.modes.get(0);
				}else{
					this.flashMode = this.modes.get(i+1);
				}
				break;
			}
		}
		return applyFlashMode(parameters, imgFlash);
	}
	
}
