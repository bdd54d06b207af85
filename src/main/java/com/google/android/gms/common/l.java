package com.google.android.gms.common;

final class l {

    static final e[] a = {new l$1(e.a("")),
            new l$2(e.a(""))};

}
