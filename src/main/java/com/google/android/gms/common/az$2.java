package com.google.android.gms.common;

final class az$2 extends bg {
    az$2(byte[] bs) {
        super(bs);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
