package com.google.android.gms.common;

final class cg {

    static final e[] a = {
        new cg$1(e.a("")),
        new cg$2(e.a(""))
    };
}
