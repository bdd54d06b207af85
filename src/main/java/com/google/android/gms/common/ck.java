package com.google.android.gms.common;

final class ck {
  static final e[] a = {
    new ck$1(e.a("")), new ck$2(e.a(""))
  };
}
