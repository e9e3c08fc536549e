/*
 * Stand-in for the ad SDK's request holder (no ad server here): keeps the builder's data.
 */
package com.google.android.gms.internal;

public final class AdRequestData {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    final AdRequestBuilderData builderData;

    public AdRequestData(final AdRequestBuilderData builder) {
        builderData = builder;
    }
}
