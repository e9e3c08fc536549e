package de.dorbevo.camera;

import android.alliance.a.e;
import android.alliance.a.f;
import android.alliance.exceptions.AllianceExceptionType;
import android.alliance.helper.AutoFocusMode;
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

public class DroidspiritCameraUI extends f implements View.OnClickListener {

    // Handler
    private android.alliance.exceptions.ExceptionHandler errorHandler;

    public static String photoPath = null;
	
	private com.google.android.gms.maps.b focusController;

    final void handleError(Exception ex, String message, AllianceExceptionType type) {

        // Handler muss vorhanden sein
        if (errorHandler != null) {
            errorHandler.handleException(ex, message);
            finish();
        }
    }

    private void restoreAutoFocusMode() {
        if (CameraSettings.autofokus != -1) {
            int counter = 0;
            for (AutoFocusMode mode : AutoFocusMode.values()) {
                if (counter == CameraSettings.autofokus) {
                    g_2.d.c = mode;
                    c.setImageResource(g_2.d.c.drawable);
                    break;
                }
                counter++;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == i) {
            if (focusController.b) {
                focusController.c();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        /**
         * Hides the window title.
         */
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        try {
			// Handler
			errorHandler = PhotoHandler.getInstance().getExceptionHandler();

			e = 0;

			f_2 = false;

            /**
             * Inflates the View of the class with the xml designed in
             * /res/layout/.
             */
            setContentView(R.layout.droidspirit_camera_ui);

            /**
             * Gets a surface for camera preview.
             */
            i = (SurfaceView) findViewById(R.id.sv_camera);

            // Foto-Handling
			PhotoHandler photoHandler = PhotoHandler.getInstance();
			TblFoto currentFoto = photoHandler.getCurrentFoto();

			// Erstellt eine neue Datei, die für das Bild verwendet werden kann
			File photoFile = new File(currentFoto.getPath());
			photoPath = photoFile.getAbsolutePath();
			// photoPath - Ziel-Photodatei

			/**
             * Creates camera control extension with all the necessary
             * parameters.
             */
			g_2 = new android.alliance.a.a_2(this, i, e, f_2, photoFile,
					errorHandler);

            /**
             * Set Resolution and preview size
             */
            AppSettings.getInstance().parseCameraSettings();
            int width = CameraSettings.width;
            int height = CameraSettings.height;
            if (width != -1 && height != -1) {
				g_2.a(width, height);
            } else {
                /* Default */
				g_2.c(3000000);
            }

			g_2.a(true);

			g_2.b(true);

			FlashModeList flashModeList = new FlashModeList(this);
			flashModeList.addMode(FlashMode.FLASH_AUTO);
			flashModeList.addMode(FlashMode.FLASH_ON);
			flashModeList.addMode(FlashMode.FLASH_OFF);
			flashModeList.addMode(FlashMode.FLASH_TORCH);
			g_2.a(flashModeList, CameraSettings.flashlight);

            /**
             * Auto focus modes; focusing is triggered by touching the preview
             */
			focusController = new com.google.android.gms.maps.b(this);
			focusController.a(AutoFocusMode.AUTO);
			focusController.a(AutoFocusMode.OFF);
			focusController.b(AutoFocusMode.AUTO);
			g_2.a(focusController);
            i.setOnClickListener(this);

            // Steuerelement einbinden
			g_2.a(new android.alliance.helper.c());

            // Zoomlayout holen
            h = (LinearLayout) findViewById(R.id.layoutZoom);

            // ---> Kamera Steuerung holen <---
            a = (ImageView) findViewById(R.id.ivShutter);
            a.setOnClickListener(new ShutterClickListener(this));

            b = (ImageView) findViewById(R.id.ivResolution);
            b.setOnClickListener(new ResolutionClickListener(this));

            d = (ImageView) findViewById(R.id.ivFlashlight);
            d.setOnClickListener(new FlashlightClickListener(this, flashModeList));

            c = (ImageView) findViewById(R.id.ivAutofocus);
            c.setOnClickListener(new AutoFocusClickListener(this));

            // ---> Listener <---
            g_2.a((e) this);

            c();

            d();

            // AutoFokus wiederherstellen
            restoreAutoFocusMode();
        } catch (Exception ex) {
            handleError(
                    ex,
                    this.getResources().getString(R.string.exception_cameraCouldNotStart)
                            + " " + DroidspiritCameraUI.class.toString() + " onCreate(Bundle savedInstanceState)",
                    AllianceExceptionType.CAMERA_NOT_STARTED_EXCEPTION);
        }
    }
}
