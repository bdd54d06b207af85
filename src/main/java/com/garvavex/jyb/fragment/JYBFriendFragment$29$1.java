package com.garvavex.jyb.fragment;

class JYBFriendFragment$29$1 implements Runnable {
    final JYBFriendFragment$29 outer;

    JYBFriendFragment$29$1(final JYBFriendFragment$29 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Clears filterChanged when this runnable executes, not when it is posted.
        outer.fragment.filterChanged = false;
    }
}
