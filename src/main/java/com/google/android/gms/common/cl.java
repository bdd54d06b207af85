package com.google.android.gms.common;

final class cl {
  static final e[] a = {new cl$1(e.a(""))};
}
