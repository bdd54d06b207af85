/*
 * Builds a fixed two-entry array once, at class initialization, from anonymous subclasses that
 * each override b().
 */
package com.google.android.gms.common;

final class n {
    static final e[] a;

    n() {
    }

    static {
        e[] entries = new e[2];
        entries[0] = new bg(e.a("")) {
            @Override
            protected byte[] b() {
                return e.a("");
            }
        };
        entries[1] = new bg(e.a("")) {
            @Override
            protected byte[] b() {
                return e.a("");
            }
        };
        // The static field is assigned only after both slots are filled.
        a = entries;
    }
}
