/*
 * Republishes the static value p.a as the public constant a.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.p;

public final class b_2 {

    public static final String a = p.a;
}
