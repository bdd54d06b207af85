/*
 * Holds a fixed two-entry static array of anonymous bg subclasses, each built from an e.a result.
 */
package com.google.android.gms.common;

final class cc {
    static final e[] a = {
            new bg(e.a("")) {
            @Override
            protected byte[] b() {
                // Each call to b() runs e.a again rather than reusing the constructor's argument.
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
