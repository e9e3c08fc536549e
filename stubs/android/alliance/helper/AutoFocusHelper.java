/*
 * Stand-in for the camera library's focus control: the focus modes to cycle through, the current
 * one and whether focusing on touch is on. It focuses only while the mode is not OFF.
 */
package android.alliance.helper;

import android.content.Context;
import android.hardware.Camera;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public final class AutoFocusHelper {

    public boolean touchFocus;
    public AutoFocusMode mode = AutoFocusMode.OFF;
    Camera camera;
    private final List<AutoFocusMode> modes = new ArrayList<>();

    public AutoFocusHelper(final Context context) {
    }

    public void addMode(final AutoFocusMode mode) {
        modes.add(mode);
    }

    public void setMode(final AutoFocusMode mode) {
        this.mode = mode;
        touchFocus = mode != AutoFocusMode.OFF;
    }

    /** Switches to the next mode and shows it. */
    public void nextMode(final Camera camera, final ImageView icon) {
        this.camera = camera;
        setMode(modes.get((modes.indexOf(mode) + 1) % modes.size()));
        icon.setImageResource(mode.drawable);
    }

    /** Focuses the camera once. */
    public void focus() {
        if (camera != null && mode != AutoFocusMode.OFF) {
            camera.autoFocus(null);
        }
    }

    /** Hands over the camera to focus. */
    public void setCamera(final Camera camera) {
        this.camera = camera;
    }
}
