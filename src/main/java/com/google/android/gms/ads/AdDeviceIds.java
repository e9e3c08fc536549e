/*
 * Republishes AdRequestData.DEVICE_ID_EMULATOR as the public constant EMULATOR.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.AdRequestData;

public final class AdDeviceIds {

    public static final String EMULATOR = AdRequestData.DEVICE_ID_EMULATOR;
}
