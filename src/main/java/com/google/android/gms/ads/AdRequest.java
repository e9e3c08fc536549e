/*
 * Immutable holder built from an AdRequestBuilder: it wraps the builder's data in a new
 * AdRequestData, which the package-private getData() returns.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.AdRequestData;

public final class AdRequest {

    private final AdRequestData data;

    AdRequest(final AdRequestBuilder builder) {
        data = new AdRequestData(builder.data);
    }

    final AdRequestData getData() {
        return data;
    }
}
