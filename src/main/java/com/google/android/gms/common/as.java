package com.google.android.gms.common;

final class as {
    // Each entry wraps one decoded byte array and supplies a second one through b().
    static final e[] a = {
            new bg(e.a(
  
  ""
            )) {
                @Override
                protected byte[] b() {
                    return e.a(
  
  ""
                    );
                }
            },
            new bg(e.a(
  
  ""
            )) {
                @Override
                protected byte[] b() {
                    return e.a(
  
  ""
                    );
                }
            },
    };
}
