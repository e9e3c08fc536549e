/*
 * Stand-in for the ad SDK's mediation extras interface.
 */
package com.google.ads.mediation;

public interface NetworkExtras {
}
