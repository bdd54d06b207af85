package com.google.android.gms.common;

final class m_2 {
    static final e[] a = {new m$1(e.a("")), new m$2(e.a(""))};
}
