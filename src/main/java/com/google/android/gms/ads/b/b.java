/*
 * Immutable pair of a string and a flag, set only by the package-private constructor and read
 * through a() and b().
 */
package com.google.android.gms.ads.b;

public final class b {
    private final String a;
    private final boolean b;

    b(final String id, final boolean flag) {
        this.a = id;
        b = flag;
    }

    public final String a() {
        return a;
    }

    public final boolean b() {
        return b;
    }

}
