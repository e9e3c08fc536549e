/*
 * Stand-in for the ad SDK's view helper. There is no ad server, so every load ends with the
 * listener's failure callback (error code 3, no fill), after which the app shows its own banners.
 */
package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.a_2;

public final class r {

    private a_2 listener;
    private AdSize[] sizes;

    public r(final ViewGroup adView) {
    }

    public void a(final p request) {
        if (listener != null) {
            final a_2 target = listener;
            // the answer comes on the main thread, whether or not the ad view is shown yet
            new Handler(Looper.getMainLooper()).post(() -> target.a(3));
        }
    }

    public void a(final a_2 adListener) {
        listener = adListener;
    }

    public void a(final String adUnitId) {
    }

    public void a(final AdSize... adSizes) {
        sizes = adSizes;
    }

    public AdSize a() {
        return sizes == null ? null : sizes[0];
    }
}
