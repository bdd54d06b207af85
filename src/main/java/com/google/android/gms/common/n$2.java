package com.google.android.gms.common;

final class n$2 extends bg {
    n$2(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
