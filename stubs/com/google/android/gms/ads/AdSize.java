/*
 * Stand-in for the ad SDK's banner size: a width and height in dp.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;

public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(final int widthDp, final int heightDp) {
        width = widthDp;
        height = heightDp;
    }

    public int getHeightInPixels(final Context context) {
        return toPixels(context, height);
    }

    public int getWidthInPixels(final Context context) {
        return toPixels(context, width);
    }

    private static int toPixels(final Context context, final int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
