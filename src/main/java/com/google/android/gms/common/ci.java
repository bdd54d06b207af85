package com.google.android.gms.common;

final class ci {
    static final e[] a = {
        new ci$1(e.a("")),
        new ci$2(e.a(""))
    };
}
