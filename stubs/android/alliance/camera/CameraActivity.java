/*
 * Stand-in for the camera library's camera screen: holds the camera controller, the shutter,
 * resolution, flash and focus buttons, orientation, full screen flag, zoom layout and preview. A saved picture ends the screen with RESULT_OK.
 */
package android.alliance.camera;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

public abstract class CameraActivity extends Activity implements PictureListener {

    public CameraController cameraController;
    public ImageView shutterButton;
    public ImageView resolutionButton;
    public ImageView focusButton;
    public ImageView flashButton;
    protected int orientation;
    protected boolean fullScreen;
    protected LinearLayout zoomLayout;
    protected SurfaceView preview;

    /** Shows the current flash and focus modes on their buttons. */
    protected void showModes() {
        flashButton.setImageResource(cameraController.flashModes.flashMode.drawable);
        focusButton.setImageResource(cameraController.focusController.mode.drawable);
    }

    /** Hides the flash button on a camera without flash. */
    protected void hideFlashButton() {
        if (!cameraController.flashModes.hasFlash) {
            flashButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPictureSaved(final File photo) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (cameraController != null) {
            cameraController.release();
        }
        super.onDestroy();
    }
}
