package com.google.android.gms.common;

final class cb {

    static final e[] a = new e[] {
            new cb$1(e.a("")),
            new cb$2(e.a(""))
    };
}
