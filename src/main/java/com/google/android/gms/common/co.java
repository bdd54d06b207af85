package com.google.android.gms.common;

final class co {

  static final e[] a = new e[] {new co$1(e.a("")),
      new co$2(e.a(""))};
}
