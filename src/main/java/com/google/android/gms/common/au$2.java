package com.google.android.gms.common;

final class au$2 extends bg
{
    au$2(final byte[] array) {
        super(array);
    }
    
    @Override
    protected byte[] b() {
        return e.a("");
    }
}
