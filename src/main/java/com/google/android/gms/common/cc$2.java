package com.google.android.gms.common;

final class cc$2 extends bg {
    cc$2(byte[] hash) {
        super(hash);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
