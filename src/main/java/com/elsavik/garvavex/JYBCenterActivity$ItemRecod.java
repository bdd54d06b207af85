package com.elsavik.garvavex;

/**
 * Height and top of one item, both starting at 0.
 */
class JYBCenterActivity$ItemRecod {
    final JYBCenterActivity activity;
    int height;
    int top;

    JYBCenterActivity$ItemRecod(JYBCenterActivity activity) {
        this.activity = activity;
        this.height = 0;
        this.top = 0;
    }
}
