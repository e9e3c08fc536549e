/*
 * Republishes AdRequestData.DEVICE_ID_EMULATOR as the public constant a.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.AdRequestData;

public final class b_2 {

    public static final String a = AdRequestData.DEVICE_ID_EMULATOR;
}
