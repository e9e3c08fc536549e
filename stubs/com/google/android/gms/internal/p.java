/*
 * Stand-in for the ad SDK's request holder (no ad server here): keeps the builder's q.
 */
package com.google.android.gms.internal;

public final class p {

    public static final String a = "emulator";

    final q b;

    public p(final q builder) {
        b = builder;
    }
}
