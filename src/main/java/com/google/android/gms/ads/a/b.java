/*
 * Immutable holder built from a c: it wraps the builder's q in a new p, which the package-private
 * a() returns.
 */
package com.google.android.gms.ads.a;

import com.google.android.gms.internal.p;

public final class b {

    static {
        String value = p.a;
    }

    private final p a;

    private b(final c builder) {
        a = new p(builder.a);
    }

    b(final c builder, final byte unused) {
        this(builder);
    }

    final p a() {
        return a;
    }
}
