/*
 * Abstract ad callback base whose two methods do nothing until overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(final int errorCode) {
        // do nothing
    }

    public void onAdLoaded() {
        // do nothing
    }
}
