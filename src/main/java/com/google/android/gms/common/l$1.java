package com.google.android.gms.common;

final class l$1 extends bg {
    l$1(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
