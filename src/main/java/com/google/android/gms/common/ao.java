/*
 * Builds, once at class load, a fixed two-entry table whose entries are anonymous subclasses
 * overriding b().
 */
package com.google.android.gms.common;

final class ao {
    static final e[] a;

    static {
        e[] bytes = new e[2];
        bytes[0] = new bg(e.a("")) {
            @Override
            protected byte[] b() {
                return e.a("");
            }
        };
        bytes[1] = new bg(e.a("")) {
            @Override
            protected byte[] b() {
                return e.a("");
            }
        };
        // The static field is set only after both slots are filled.
        a = bytes;
    }
}
