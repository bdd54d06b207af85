package com.google.android.gms.common;

final class az {
  static final e[] a;

  static {
    a =
        new e[] {
          new az$1(e.a("")),
          new az$2(e.a(""))
        };
  }
}
