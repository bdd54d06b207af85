package com.garvavex.jyb.fragment;

class JYBPropertyFragment$2$1 implements Runnable {
    final JYBPropertyFragment$2 owner;

    JYBPropertyFragment$2$1(JYBPropertyFragment$2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.fragment.pendingState == -1) {
            owner.fragment.refreshSummary();
        }
    }
}
