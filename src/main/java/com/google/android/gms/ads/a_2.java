/*
 * Abstract callback base whose two a overloads do nothing until overridden.
 */
package com.google.android.gms.ads;

public abstract class a_2 {

    public void a(final int value) {
        // do nothing
    }

    public void a() {
        // do nothing
    }
}
