package com.google.android.gms.common;

final class au
{
    static final e[] a;
    
    static 
    {
        a = new e[] { new au$1(e.a("")), new au$2(e.a("")) };
    }
}
