/*
 * Holds a two-element array of e values, filled once by the static initializer when the class
 * loads.
 */
package com.google.android.gms.common;

final class az {
  static final e[] a;

  static {
    a =
        new e[] {
          new bg(e.a("")) {
            // The override calls e.a again on each invocation instead of storing a result.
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
}
