/*
 * Builder holding fresh request data; build() makes an AdRequest from it.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.AdRequestBuilderData;

public class AdRequestBuilder {

    final AdRequestBuilderData data = new AdRequestBuilderData();

    public AdRequest build() {
        return new AdRequest(this);
    }
}
