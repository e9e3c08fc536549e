/*
 * Stand-in for the camera library's camera control on android.hardware.Camera: opens the camera,
 * picks the picture size through CameraConfig, holds the flash list and focus control,
 * takes a picture into the given file and tells the listener.
 */
package android.alliance.camera;

import android.alliance.exceptions.ExceptionHandler;
import android.alliance.helper.AutoFocusHelper;
import android.alliance.helper.CameraPreview;
import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceView;

import de.dorbevo.camera2.CameraConfig;
import de.dorbevo.category.FlashModeList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CameraController {

    public FlashModeList flashModes;
    public AutoFocusHelper focusController;
    private final SurfaceView view;
    private final File photoFile;
    private final ExceptionHandler errorHandler;
    private final Camera camera;
    private boolean focusBeforeShot;
    private PictureListener listener;

    public CameraController(final Activity activity, final SurfaceView surface, final int orientation,
            final boolean fullScreen, final File photo, final ExceptionHandler handler) {
        view = surface;
        photoFile = photo;
        errorHandler = handler;
        camera = Camera.open();
        camera.setDisplayOrientation(orientation);
        CameraConfig.getInstance().loadSizes(camera.getParameters().getSupportedPictureSizes());
    }

    /** Wants the picture size of these dimensions. */
    public void setPictureSize(final int width, final int height) {
        final CameraConfig config = CameraConfig.getInstance();
        config.targetPixels = 0;
        config.width = width;
        config.height = height;
        applySize(config);
    }

    /** Wants the picture size closest to this pixel count. */
    public void setPictureSizeNear(final int pixels) {
        final CameraConfig config = CameraConfig.getInstance();
        config.targetPixels = pixels;
        applySize(config);
    }

    private void applySize(final CameraConfig config) {
        config.applySelection();
        if (config.selectedSize != null) {
            final Camera.Parameters parameters = camera.getParameters();
            parameters.setPictureSize(config.selectedSize.size.width, config.selectedSize.size.height);
            camera.setParameters(parameters);
        }
    }

    /** Turns the shutter sound on or off. */
    public void setShutterSound(final boolean shutterSound) {
        camera.enableShutterSound(shutterSound);
    }

    /** Focuses before each picture when focusing is on. */
    public void setFocusBeforeShot(final boolean focus) {
        focusBeforeShot = focus;
    }

    /** Keeps the flash modes the camera has and restores the one at the index (-1: none). */
    public void setFlashModes(final FlashModeList flashModes, final int index) {
        this.flashModes = flashModes;
        final Camera.Parameters parameters = camera.getParameters();
        flashModes.removeUnsupportedModes(parameters);
        if (index >= 0 && index < flashModes.modes.size()) {
            flashModes.flashMode = (android.alliance.helper.FlashlightHelper.FlashMode) flashModes.modes.get(index);
        }
        if (flashModes.hasFlash && parameters.getSupportedFlashModes() != null) {
            flashModes.flashMode.setFlashMode(parameters);
            camera.setParameters(parameters);
        }
    }

    public void setFocusController(final AutoFocusHelper focus) {
        focusController = focus;
        focus.setCamera(camera);
    }

    public void setPreview(final CameraPreview preview) {
        preview.camera = camera;
        view.getHolder().addCallback(preview);
    }

    public void setPictureListener(final PictureListener pictureListener) {
        listener = pictureListener;
    }

    public Camera.Parameters getParameters() {
        return camera.getParameters();
    }

    public void setParameters(final Camera.Parameters parameters) {
        camera.setParameters(parameters);
    }

    public Camera getCamera() {
        return camera;
    }

    /** Takes a picture, writes it to the photo file and tells the listener. */
    public void takePicture() {
        if (focusBeforeShot && focusController != null && focusController.mode != android.alliance.helper.AutoFocusMode.OFF) {
            camera.autoFocus((success, cam) -> shoot());
        } else {
            shoot();
        }
    }

    private void shoot() {
        camera.takePicture(null, null, null, (data, cam) -> {
            try (FileOutputStream out = new FileOutputStream(photoFile)) {
                if (data != null) {
                    out.write(data);
                }
            } catch (IOException ex) {
                errorHandler.handleException(ex, ex.getMessage());
            }
            if (listener != null) {
                listener.onPictureSaved(photoFile);
            }
        });
    }

    /** Gives the camera back. */
    public void release() {
        camera.release();
    }
}
