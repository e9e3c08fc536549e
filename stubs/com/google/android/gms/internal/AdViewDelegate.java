/*
 * Stand-in for the ad SDK's view helper. There is no ad server, so every load ends with the
 * listener's failure callback (error code 3, no fill), after which the app shows its own banners.
 */
package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdListener;

public final class AdViewDelegate {

    private AdListener listener;
    private AdSize[] sizes;

    public AdViewDelegate(final ViewGroup adView) {
    }

    public void loadAd(final AdRequestData request) {
        if (listener != null) {
            final AdListener target = listener;
            // the answer comes on the main thread, whether or not the ad view is shown yet
            new Handler(Looper.getMainLooper()).post(() -> target.onAdFailedToLoad(3));
        }
    }

    public void setAdListener(final AdListener adListener) {
        listener = adListener;
    }

    public void setAdUnitId(final String adUnitId) {
    }

    public void setAdSizes(final AdSize... adSizes) {
        sizes = adSizes;
    }

    public AdSize getAdSize() {
        return sizes == null ? null : sizes[0];
    }
}
