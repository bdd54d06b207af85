package com.google.android.gms.common;

final class cn_2 {
  static final e[] a = {
    new cn$1(e.a("")), new cn$2(e.a(""))
  };
}
