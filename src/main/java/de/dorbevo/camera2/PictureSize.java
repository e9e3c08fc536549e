/*
 * One camera picture size in a list: its position, the Camera.Size (also read through getSize())
 * and its pixel count.
 */
package de.dorbevo.camera2;

import android.hardware.Camera;

public final class PictureSize {

    public final int index;
    public final Camera.Size size;
    private final int pixels;

    public PictureSize(final int index, final Camera.Size size, final int pixels) {
        this.index = index;
        this.size = size;
        this.pixels = pixels;
    }

    public final Camera.Size getSize() {
        return size;
    }

    public final int getPixels() {
        return pixels;
    }
}
