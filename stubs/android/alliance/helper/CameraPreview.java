/*
 * Stand-in for the camera library's preview control: shows the camera picture on the surface
 * while it exists.
 */
package android.alliance.helper;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraPreview implements SurfaceHolder.Callback {

    public Camera camera;

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width,
            final int height) {
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
