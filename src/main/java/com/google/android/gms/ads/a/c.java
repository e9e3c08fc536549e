/*
 * Builder holding a fresh q; a() builds a b from it.
 */
package com.google.android.gms.ads.a;

import com.google.android.gms.internal.q;

public class c {

    final q a = new q();

    public b a() {
        return new b(this, (byte) 0);
    }
}
