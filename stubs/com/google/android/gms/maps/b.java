/*
 * Stand-in for the camera library's focus control: the focus modes to cycle through, the current
 * one (c) and whether focusing on touch is on (b). It focuses only while c is not OFF.
 */
package com.google.android.gms.maps;

import android.alliance.helper.AutoFocusMode;
import android.content.Context;
import android.hardware.Camera;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public final class b {

    public boolean b;
    public AutoFocusMode c = AutoFocusMode.OFF;
    Camera a;
    private final List<AutoFocusMode> modes = new ArrayList<>();

    public b(final Context context) {
    }

    public void a(final AutoFocusMode mode) {
        modes.add(mode);
    }

    public void b(final AutoFocusMode mode) {
        c = mode;
        b = mode != AutoFocusMode.OFF;
    }

    /** Switches to the next mode and shows it. */
    public void b(final Camera camera, final ImageView icon) {
        a = camera;
        b(modes.get((modes.indexOf(c) + 1) % modes.size()));
        icon.setImageResource(c.drawable);
    }

    /** Focuses the camera once. */
    public void c() {
        if (a != null && c != AutoFocusMode.OFF) {
            a.autoFocus(null);
        }
    }

    /** Hands over the camera to focus. */
    public void a(final Camera camera) {
        a = camera;
    }
}
