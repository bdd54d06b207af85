package com.google.android.gms.common;

final class l$2 extends bg {
    l$2(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
