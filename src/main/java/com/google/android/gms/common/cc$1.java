package com.google.android.gms.common;

final class cc$1 extends bg {
    cc$1(byte[] hash) {
        super(hash);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
