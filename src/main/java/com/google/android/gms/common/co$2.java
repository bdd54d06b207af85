package com.google.android.gms.common;

final class co$2 extends bg {

  co$2(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return e.a("");
  }
}
