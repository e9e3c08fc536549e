/*
 * Implements NetworkExtras; getExtras() returns the private Bundle of extras.
 */
package com.google.android.gms.ads.c.a;

import android.os.Bundle;

import com.google.ads.mediation.NetworkExtras;

public final class AdMobExtras implements NetworkExtras {
    private Bundle extras;

    public final Bundle getExtras() {
        return this.extras;
    }
}
