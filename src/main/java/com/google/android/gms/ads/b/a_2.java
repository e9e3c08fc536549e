/*
 * One camera picture size in a list: its position a, the Camera.Size b (also read through b())
 * and its pixel count, read through c().
 */
package com.google.android.gms.ads.b;

import android.hardware.Camera;

public final class a_2 {

    public final int a;
    public final Camera.Size b;
    private final int c;

    public a_2(final int index, final Camera.Size size, final int pixels) {
        a = index;
        b = size;
        c = pixels;
    }

    public final Camera.Size b() {
        return b;
    }

    public final int c() {
        return c;
    }
}
