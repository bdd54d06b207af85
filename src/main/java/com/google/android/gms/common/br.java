package com.google.android.gms.common;

final class br {
  static final e[] a = {new br$1(e.a("")),
      new br$2(e.a(""))};
}
