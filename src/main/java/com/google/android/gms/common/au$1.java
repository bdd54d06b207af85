package com.google.android.gms.common;

final class au$1 extends bg
{
    au$1(final byte[] array) {
        super(array);
    }
    
    @Override
    protected byte[] b() {
        return e.a("");
    }
}
