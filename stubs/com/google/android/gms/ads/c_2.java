/*
 * Stand-in for the ad SDK's size constants: a is the standard 320x50 banner.
 */
package com.google.android.gms.ads;

public final class c_2 {

    public static final AdSize a = new AdSize(320, 50);
}
