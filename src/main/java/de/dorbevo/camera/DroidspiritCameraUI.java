/*
 * A camera screen that builds a CameraController for the current photo's file and sets up its
 * picture size, shutter sound, focus-before-shot, flash modes and focus modes. It gives each
 * control button its own click listener. The flash and focus modes are restored from indices kept
 * in CameraSettings, which the flash and focus button listeners update on each change. Any
 * exception during setup goes to the PhotoHandler's exception handler, and the activity then
 * finishes. Taps on the preview trigger focusing only while the focus helper has touch focus
 * enabled.
 */
package de.dorbevo.camera;

import android.alliance.camera.CameraActivity;
import android.alliance.camera.CameraController;
import android.alliance.exceptions.AllianceExceptionType;
import android.alliance.helper.AutoFocusHelper;
import android.alliance.helper.AutoFocusMode;
import android.alliance.helper.CameraPreview;
import android.alliance.helper.FlashlightHelper.FlashMode;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.dorbevo.R;
import de.dorbevo.data.TblFoto;
import de.dorbevo.helper.AppSettings;
import de.dorbevo.helper.CameraSettings;
import de.dorbevo.category.FlashModeList;
import de.dorbevo.category.PhotoHandler;

import java.io.File;

public class DroidspiritCameraUI extends CameraActivity implements View.OnClickListener {

    // Handler
    private android.alliance.exceptions.ExceptionHandler errorHandler;

    /**
     * Absolute path of the target photo file. It is static so other classes can read it without a
     * reference to the activity, and it stays null until onCreate reaches that step.
     */
    public static String photoPath = null;
	
	/**
	 * The focus helper created in onCreate and handed to the camera controller; onClick uses it
	 * for touch focusing.
	 */
	private AutoFocusHelper focusController;

    /**
     * Reports the exception through the handler obtained from PhotoHandler and then closes the
     * activity. If no handler was obtained, nothing is reported and the activity stays open.
     */
    final void handleError(Exception ex, String message, AllianceExceptionType type) {

        // Handler muss vorhanden sein
        if (errorHandler != null) {
            errorHandler.handleException(ex, message);
            finish();
        }
    }

    /**
     * Maps the stored index back to a mode by counting through AutoFocusMode.values(), e.g. index
     * 1 selects the second constant. It sets that mode on the controller's focus helper and shows
     * its drawable on the focus button. An index of -1, or one past the last constant, leaves the
     * mode from onCreate unchanged. It must run after focusButton is assigned.
     */
    private void restoreAutoFocusMode() {
        if (CameraSettings.autofokus != -1) {
            int counter = 0;
            for (AutoFocusMode mode : AutoFocusMode.values()) {
                if (counter == CameraSettings.autofokus) {
                    cameraController.focusController.mode = mode;
                    focusButton.setImageResource(cameraController.focusController.mode.drawable);
                    break;
                }
                counter++;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the preview surface is handled here; the buttons have their own listeners.
        if (v == preview) {
            // A tap focuses only while touch focus is on; otherwise it is ignored.
            if (focusController.touchFocus) {
                focusController.focus();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        /**
         * Hides the window title.
         */
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The title feature is requested above, before any content is set, as Android requires.
        super.onCreate(savedInstanceState);

        try {
			// Handler
			errorHandler = PhotoHandler.getInstance().getExceptionHandler();

			// orientation and fullScreen are inherited fields and must be set before the
			// CameraController is constructed, since its constructor takes both.
			orientation = 0;

			fullScreen = false;

            /**
             * Inflates the View of the class with the xml designed in
             * /res/layout/.
             */
            setContentView(R.layout.droidspirit_camera_ui);

            /**
             * Gets a surface for camera preview.
             */
            preview = (SurfaceView) findViewById(R.id.sv_camera);

            // Foto-Handling
			PhotoHandler photoHandler = PhotoHandler.getInstance();
			// The current photo record supplies the target path. If it is null, getPath throws and
			// the catch below reports that the camera could not start.
			TblFoto currentFoto = photoHandler.getCurrentFoto();

			// Erstellt eine neue Datei, die für das Bild verwendet werden kann
			File photoFile = new File(currentFoto.getPath());
			// The same File object is passed to the controller below.
			photoPath = photoFile.getAbsolutePath();
			// photoPath - Ziel-Photodatei

			/**
             * Creates camera control extension with all the necessary
             * parameters.
             */
			cameraController = new CameraController(this, preview, orientation, fullScreen, photoFile,
					errorHandler);

            /**
             * Set Resolution and preview size
             */
            AppSettings.getInstance().parseCameraSettings();
            // Width and height come from CameraSettings after parseCameraSettings. A -1 in either
            // one selects the fallback setPictureSizeNear call, e.g. width 1920 with height -1
            // still takes the fallback.
            int width = CameraSettings.width;
            int height = CameraSettings.height;
            if (width != -1 && height != -1) {
				cameraController.setPictureSize(width, height);
            } else {
                /* Default */
				cameraController.setPictureSizeNear(3000000);
            }

			cameraController.setShutterSound(true);

			cameraController.setFocusBeforeShot(true);

			// The same list is given to the flash button listener, which writes the position of
			// the chosen mode back to CameraSettings.flashlight. setFlashModes receives that
			// stored index.
			FlashModeList flashModeList = new FlashModeList(this);
			flashModeList.addMode(FlashMode.FLASH_AUTO);
			flashModeList.addMode(FlashMode.FLASH_ON);
			flashModeList.addMode(FlashMode.FLASH_OFF);
			flashModeList.addMode(FlashMode.FLASH_TORCH);
			cameraController.setFlashModes(flashModeList, CameraSettings.flashlight);

            /**
             * Auto focus modes; focusing is triggered by touching the preview
             */
			focusController = new AutoFocusHelper(this);
			focusController.addMode(AutoFocusMode.AUTO);
			focusController.addMode(AutoFocusMode.OFF);
			focusController.setMode(AutoFocusMode.AUTO);
			cameraController.setFocusController(focusController);
            // The activity itself handles preview taps in onClick.
            preview.setOnClickListener(this);

            // Steuerelement einbinden
			cameraController.setPreview(new CameraPreview());

            // Zoomlayout holen
            zoomLayout = (LinearLayout) findViewById(R.id.layoutZoom);

            // ---> Kamera Steuerung holen <---
            shutterButton = (ImageView) findViewById(R.id.ivShutter);
            // Each listener holds this activity and reaches cameraController and the buttons
            // through it, so those fields must be assigned before any click.
            shutterButton.setOnClickListener(new ShutterClickListener(this));

            resolutionButton = (ImageView) findViewById(R.id.ivResolution);
            resolutionButton.setOnClickListener(new ResolutionClickListener(this));

            flashButton = (ImageView) findViewById(R.id.ivFlashlight);
            // The flash listener shares flashModeList so it can map the selected mode back to an
            // index.
            flashButton.setOnClickListener(new FlashlightClickListener(this, flashModeList));

            focusButton = (ImageView) findViewById(R.id.ivAutofocus);
            focusButton.setOnClickListener(new AutoFocusClickListener(this));

            // ---> Listener <---
            cameraController.setPictureListener(this);

            showModes();

            hideFlashButton();

            // AutoFokus wiederherstellen
            restoreAutoFocusMode();
        } catch (Exception ex) {
            // Any failure during setup, including a missing photo, is reported with the class and
            // method name appended. handleError then finishes the activity if a handler exists.
            handleError(
                    ex,
                    this.getResources().getString(R.string.exception_cameraCouldNotStart)
                            + " " + DroidspiritCameraUI.class.toString() + " onCreate(Bundle savedInstanceState)",
                    AllianceExceptionType.CAMERA_NOT_STARTED_EXCEPTION);
        }
    }
}
