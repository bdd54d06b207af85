/*
 * Builds a fixed, package-private static array of two anonymous bg instances, each giving e.a("")
 * to its constructor and from b().
 */
package com.google.android.gms.common;

final class cb {

    static final e[] a = new e[] {
            new bg(e.a("")) {
            @Override
            protected byte[] b() {
                return e.a("");
            }
        },
            new bg(e.a("")) {
            @Override
            protected byte[] b() {
                return e.a("");
            }
        }
    };
}
