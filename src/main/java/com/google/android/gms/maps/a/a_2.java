/*
 * a() always returns false, whatever the static field a holds.
 */
package com.google.android.gms.maps.a;

public final class a_2 {

  private static boolean a = false;

  public static boolean a() {
    return false;
  }
}
