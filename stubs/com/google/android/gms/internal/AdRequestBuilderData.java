/*
 * Stand-in for the ad SDK's request builder state (no ad server here).
 */
package com.google.android.gms.internal;

public final class AdRequestBuilderData {
}
