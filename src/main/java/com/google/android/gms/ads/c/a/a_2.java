/*
 * Implements f; a() returns the private Bundle field a.
 */
package com.google.android.gms.ads.c.a;

import android.os.Bundle;

import com.google.ads.mediation.f;

public final class a_2 implements f {
    private Bundle a;

    public final Bundle a() {
        return this.a;
    }
}
