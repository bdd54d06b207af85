package com.google.android.gms.common;

final class az$1 extends bg {
    az$1(byte[] bs) {
        super(bs);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
